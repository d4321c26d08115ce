/*
 * Reads the code and msg of a reply's state object. Missing keys or errors leave code at -1 and
 * msg empty.
 */
package cn.uc.gamesdk.demo.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * SDK返回包的Body中的State字段解析类
 */

public class SDKServerResponseState implements Serializable {

    public SDKServerResponseState(JSONObject jObject) {
	try {
	    // The defaults are set before jObject is touched, so a null argument still leaves code at
	    // -1.
	    code = -1;
	    msg = "";

	    if (jObject.has("code")) {
		code = jObject.getInt("code");
	    }

	    if (jObject.has("msg")) {
		msg = jObject.getString("msg");
	    }

	} catch (Exception e) {
		
		e.printStackTrace();
	
	}

    }

    private static final long serialVersionUID = -3920983373547594348L;
    private int code;
    private String msg;

    public int getCode() {
	return code;
    }

    public String getMsg() {
	return msg;
    }

}
