/*
 * Web view that links a page to its host activity in both directions. Page scripts call the bridge
 * registered as "mch", which forwards logout, login-page, payment and role-report requests to the
 * activity, as a JsUIListener, on the UI thread. Native code answers through paySuccess,
 * refreshTokenSucc and similar methods, which run named JavaScript functions through loadUrl.
 * File-chooser requests are stored in static ValueCallback fields and answered by an image pick
 * launched with RESULT_LOAD_IMAGE. The context given to any constructor must be an Activity, and
 * bridge calls also require that Activity to implement JsUIListener.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.gallano.ljxzh5.mcfx.uc.aligames.utils.BitmapUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

public class MCWebView extends WebView {
    /**
     * Request code for the image picker; the pick result comes back to the host activity's
     * onActivityResult under this code.
     */
    public static final int RESULT_LOAD_IMAGE = 100;
    private Activity activity;
    /**
     * Static, so the pending chooser callback can be reached without a reference to this view; the
     * older openFileChooser overloads set valueCallback, and onShowFileChooser sets
     * valueCallbackV5.
     */
    public static ValueCallback valueCallback;
    public static ValueCallback valueCallbackV5;
    private OnFinishListener mListn;

    public MCWebView(Context context) {
        super(context);
        // The cast throws ClassCastException for any context that is not an Activity, such as an
        // application context.
        activity = (Activity) context;
        initView();
    }

    public MCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        initView();
    }

    public MCWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        initView();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.mListn = listener;
    }

    /**
     * Does nothing without a listener. Otherwise it sends a JSON string such as
     * {"token":"t1","isNew":"1","type":"2"}; org.json's put drops any key whose value is null.
     */
    public void onLoginSuccess(String token, String isNew, String type) {
        if (mListn != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("isNew", isNew);
                jsonObject.put("type", type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String result = jsonObject.toString();
            mListn.finish(result);
        }
    }


    private void initView() {
        setWebChromeClient(new MCWebChromeClient());
        setWebViewClient(new MCWebViewClient());

        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setAllowContentAccess(true);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        // JavaScript must be enabled for the "mch" bridge and the javascript: calls below to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);

        setFadingEdgeLength(0);
        // Registered under the name "mch", so page scripts call methods such as mch.pay(...); the
        // bridge acts on the constructor's Activity.
        addJavascriptInterface(new JSBridge(activity), "mch");
    }

    private class MCWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        /**
         * Returning true tells the view that the app will answer filePathCallback itself, through
         * the image pick.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            valueCallbackV5 = filePathCallback;
            chooseImage();
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
            valueCallback = uploadMsg;
            chooseImage();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            valueCallback = uploadMsg;
            chooseImage();
        }

        public void openFileChooser(ValueCallback uploadMsg) {
            valueCallback = uploadMsg;
            chooseImage();
        }

        private void chooseImage() {
            // Permission handling runs before the picker starts; the pick then uses ACTION_PICK
            // over external image media.
            BitmapUtils.checkAndRequestPermissionAbove23(activity);
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(i, MCWebView.RESULT_LOAD_IMAGE);
        }
    }

    private class MCWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }
    }

    private class JSBridge {

        private Activity activity;

        public JSBridge(Activity a) {
            this.activity = a;
        }

        @JavascriptInterface
        public void logout(final int type) {
            // Bridge methods run on a WebView background thread, so each one moves its work to the
            // activity's UI thread before calling the listener.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener) activity).logout(type);
                }
            });
        }

        @JavascriptInterface
        public void showLoginPage() {
            // Forwards to logoutWithoutReq rather than logout, and passes no type code.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener) activity).logoutWithoutReq();
                }
            });
        }

        @JavascriptInterface
        public void pay(final String callbackInfo, final String amount, final String notifyUrl, final String cpOrderId,
                        final String accountId, final String signType, final String sign) {
            // All seven payment strings pass through unchanged; the bridge neither checks nor
            // parses them.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener) activity).pay(callbackInfo, amount, notifyUrl, cpOrderId,
                            accountId, signType, sign);
                }
            });
        }

        @JavascriptInterface
        public void report(final String roleId, final String roleName, final String roleLevel, final String roleCTime,
                           final String zoneId, final String zoneName) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener) activity).report(roleId, roleName, roleLevel, roleCTime, zoneId, zoneName);
                }
            });
        }
    }

    /**
     * Must be implemented by the host activity, since every bridge method casts the activity to
     * this type on the UI thread.
     */
    public interface JsUIListener {
        public void pay(String callbackInfo, String amount, String notifyUrl, String cpOrderId,
                        String accountId, String signType, String sign);

        public void logout(int type);

        public void report(String roleId, String roleName, String roleLevel, String roleCTime,
                           String zoneId, String zoneName);

        public void logoutWithoutReq();
    }

    public void paySuccess() {
        // post queues the script on the view's own thread, so these result methods can be called
        // from any thread.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:__paySuccess()");
            }
        });
    }

    public void payError() {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:__payError()");
            }
        });
    }

    public void payClose() {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:__payClose()");
            }
        });
    }

    public void shareSucc() {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:shareSucc()");
            }
        });
    }

    public void shareFail() {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:shareFail()");
            }
        });
    }

    public void refreshTokenSucc(final String key, final long leftTime) {
        post(new Runnable() {
            @Override
            public void run() {
                // For key abc123 and leftTime 3600 this builds
                // javascript:refreshSucc('abc123',3600); the key is quoted as a string and
                // leftTime is emitted as a bare number.
                loadUrl("javascript:refreshSucc('" + key + "'," + leftTime + ")");
            }
        });
    }

    public void refreshTokenFail() {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:refreshFail()");
            }
        });
    }

    /**
     * Receives the login JSON string built by onLoginSuccess.
     */
    public interface OnFinishListener {
        public void finish(String data);
    }
}
