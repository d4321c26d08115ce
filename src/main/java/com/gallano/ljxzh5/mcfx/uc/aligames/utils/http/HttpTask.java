/*
 * Starts asynchronous HTTP requests through MCTask. It can show them behind one loading dialog
 * that is created in the constructor and shared by every request from the same instance. Form
 * posts go through post. Its wrapper callback parses the raw response as a LogResp and then its
 * result body, and turns the outcome into a success, server-error or network-error call on an
 * MCCallback. JSON posts go through postJson and pass the raw response string straight to a plain
 * Callback.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils.http;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gallano.ljxzh5.mcfx.uc.aligames.bean.NormalResp;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.HttpUtils;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.LoadingBuilder;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.http.response.LogResp;

import java.util.HashMap;

public class HttpTask<T> {
    private Context context;
    /**
     * Passed to every task this instance starts; it is null when no dialog was requested.
     */
    private Dialog dialog;

    public HttpTask(Context content, boolean hasDialog, boolean cancelable) {
        this.context = content.getApplicationContext();
        if (hasDialog && content != null) {
            dialog = LoadingBuilder.createDialog(content
                    , "Loading...");
            dialog.setCancelable(cancelable);
        }
    }

    public HttpTask(Context content, boolean cancelable) {
        this(content, true, cancelable);
    }

    public HttpTask(Context content) {
        this(content, true, false);
    }

    public void post(String url, HashMap<String, String> params, MCCallback callback) {
        request(HttpUtils.METHOD_POST, url, params, callback);
    }

    public void postJson(String url, String postBody, Callback callback) {
        requestJson(HttpUtils.METHOD_POST, url, postBody, callback);
    }

    private void requestJson(String method, String url, String postBody, Callback callback) {
        MCTask task = new MCTask(method, url, postBody, callback, dialog);
        task.asyncExecute();
    }

    private void request(String method, String url, HashMap<String, String> params, final MCCallback callback) {
        MCTask task = new MCTask(method, url, params, new Callback() {

            @Override
            public void callback(String resp) {
                LogResp logResp = JSON.parseObject(resp, LogResp.class);
                // Only status 200 goes on to body parsing; any other status sends the status code
                // and error text to onNetError.
                if (logResp.isSucc()) {
                    try {
                        // The body must carry a ret code. For example, result
                        // {"ret":0,"data":{"uid":"7"}} calls onSuccess with {"uid":"7"} and an
                        // empty message, while ret 3 calls onError(3, "").
                        NormalResp normalResp = JSON.parseObject(logResp.result, NormalResp.class);
                        if (normalResp.getRet() == 0) {
                            String data = JSONObject.parseObject(logResp.result).getString("data");
                            callback.onSuccess(data, "");
                        } else {
                            callback.onError(normalResp.getRet(), "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A body that fails to parse here is reported with the LogResp error text.
                        callback.onNetError(logResp.error);
                    }
                } else {
                    callback.onNetError("http status:" + logResp.httpStatus + ", error:" + logResp.error);
                }
            }
        }, dialog);
        task.asyncExecute();
    }
}
