/*
 * Runs one HTTP request through the MCAsyncTask base. doInBackground chooses GET, JSON POST or
 * form POST and returns the response text. onPostExecute then hides the loading dialog, logs the
 * response and hands it to the Callback. onPreExecute shows the dialog first, and onCancelled
 * hides it. Each instance carries either a JSON body or a form map, depending on which constructor
 * built it.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils.http;

import android.app.Dialog;

import com.gallano.ljxzh5.mcfx.uc.aligames.utils.HttpUtils;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.Logger;

import java.util.HashMap;

public class MCTask extends MCAsyncTask {

    private Callback callback;
    private Dialog dialog;
    private String url;
    private String method;
    private String postBody;
    private HashMap<String, String> params;

    public MCTask(String method, String url, String postBody, Callback callback, Dialog dialog) {
        this.url = url;
        this.postBody = postBody;
        this.dialog = dialog;
        this.callback = callback;
        this.method = method;
    }

    public MCTask(String method, String url, HashMap<String, String> params, Callback callback, Dialog dialog) {
        this.url = url;
        this.params = params;
        this.dialog = dialog;
        this.callback = callback;
        this.method = method;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Dismissing before showing leaves a single visible dialog when the shared dialog
                // is already up from another request.
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Only this task's reference is cleared; the dialog object stays with the HttpTask
            // that made it, so later tasks can show it again.
            dialog = null;
        }
        Logger.d("post方式请求，resp ---> " + response);
        callback.callback(response);
    }

    @Override
    protected String doInBackground(String... strings) {
        // GET ignores both postBody and params; for any other method, a non-null postBody takes
        // precedence over params.
        if (HttpUtils.METHOD_GET.equals(method)) {
            return HttpUtils.get(url);
        }

        if (postBody != null) {
            return HttpUtils.postJson(url, postBody);
        } else {
            return HttpUtils.post(url, params);
        }
    }
}
