/*
 * Parses an SDK server reply from JSON text into an id, a state and a raw data value. Missing keys
 * or malformed input leave the defaults in place, and no exception is thrown.
 */
package cn.uc.gamesdk.demo.data;

import org.json.JSONObject;

/**
 * SDK返回包的body解析处理
 * 
 */
public class SDKServerResponseBody {
    public SDKServerResponseBody(String str) {
	JSONObject jObject = null;
	
	// Defaults: id 0, a state with code -1, and a plain Object as data, so getters never return
	// null.
	long _id = 0;
	SDKServerResponseState _state = new SDKServerResponseState(new JSONObject());
	Object _data = new Object();

	 try {
			jObject = new JSONObject(str);
		}catch (Exception e){
			e.printStackTrace();
	}
		

	// Errors here are swallowed silently. Values parsed before the failure are kept, and the rest
	// stay at their defaults.
	try {

	    if (jObject != null) {

		if (jObject.has("id")) {
			_id = jObject.getLong("id");
		}

		if (jObject.has("state")) {
			_state = new SDKServerResponseState(jObject.getJSONObject("state"));
		}

		if (jObject.has("data")) {
			_data = jObject.get("data");
		}

	    }
	} catch (Exception e) {
	}
	this.id = _id;
	this.state = _state;
	this.data = _data;
    }

    private long id = 0;
    private SDKServerResponseState state;
    private Object data;

    public long getId() {
	return id;
    }

    public SDKServerResponseState getState() {
	return state;
    }

    public Object getData() {
	return data;
    }
}
