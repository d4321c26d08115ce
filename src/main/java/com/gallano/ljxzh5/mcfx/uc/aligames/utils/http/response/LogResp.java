/*
 * Holds the result of one HTTP exchange; isSucc treats only status 200 as success, so 201 or 204
 * count as failure.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils.http.response;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class LogResp {

    public int httpStatus;
    public Map<String, String> headers = new HashMap<String, String>() {};
    public String result;
    public String error;

    public Boolean isSucc() {
        return httpStatus == HttpURLConnection.HTTP_OK;
    }
}
