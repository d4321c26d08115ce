/*
 * Hosts an H5 game in a web view behind the mobile game SDK's login, payment and exit flows.
 * onCreate starts the SDK and builds a login view and a hidden web view. The SDK receiver answers
 * init success by logging in, and login success by building the game URL from the session ID and
 * loading it. The page calls back through the JsUIListener methods to log out, report role data
 * and pay, and the SDK replies through the same receiver. An instance launched only to bring an
 * existing task forward sets mRepeatCreate, finishes at once, and then skips the work of its later
 * lifecycle callbacks.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.gallano.ljxzh5.mcfx.uc.R;
import com.gallano.ljxzh5.mcfx.uc.aligames.analysis.Analysis;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.ChannelUtil;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.Logger;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.RequestBuilder;
import com.gallano.ljxzh5.mcfx.uc.aligames.view.MCWebView;

import java.net.URLEncoder;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity implements MCWebView.JsUIListener {

    static String TAG = "UCGame";
    /**
     * Holds one %s, which onCreate fills with the channel ID; configUrl then appends its login
     * query to the result.
     */
    static String url = "https://game-server.example/server_list/Ljxz.php?agentName=h5yy&pfName=%s";

    private LinearLayout contentView;
    private MCLoginView loginView;
    private MCWebView gameWebView;

    /**
     * Main-looper handler; the SDK callbacks post through it so login and URL loading run on the
     * UI thread.
     */
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means this launch only brought an existing task forward,
        // so this second instance marks itself and finishes before any layout, SDK or view setup.
        int rFlags = getIntent().getFlags();
        if ((rFlags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            mRepeatCreate = true;
            finish();
            return;
        }

        setContentView(R.layout.activity_main);


        AppStaticData.getInstance().init(this, "", "");
        Analysis.getInstance().setup();

        String channelID = ChannelUtil.getChannel(this, "ucand");
        // Replaces the %s in url, so the query carries this install's channel as pfName.
        url = String.format(url, channelID);
        AppStaticData.getInstance().channel_id = channelID;

        initUCSDK();

        initViews();
    }

    private void initViews(){
        contentView = (LinearLayout) findViewById(R.id.mc_layout_content);

        // The login view fills the content area; its button starts SDK login by hand, the same
        // call onInitSucc makes automatically.
        loginView = new MCLoginView(this);
        contentView.addView(loginView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        loginView.loginBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analysis.getInstance().startSDKLogin();
                login();
            }
        });

        // The web view starts hidden and detached; onResume attaches it to contentView and
        // loadGame makes it visible.
        gameWebView = new MCWebView(this);
        gameWebView.setVisibility(View.GONE);

    }

    private void initUCSDK() {
        Analysis.getInstance().initSDK();
        // 获取游戏拉起时传入的启动参数
        Intent intent = getIntent();
        // Launch parameters come from the intent's data URI string, falling back to the "data"
        // extra; if both are absent, null is passed as pullup_info.
        String ucPullupInfo = intent.getDataString();
        if (TextUtils.isEmpty(ucPullupInfo)) {
            ucPullupInfo = intent.getStringExtra("data");
        }
        // 设定游戏ID和横竖屏参数
        GameParamInfo gpi = new GameParamInfo();
        // 游戏ID
        gpi.setGameId(540398);
        // 横竖屏参数
        gpi.setOrientation(UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("pullup_info", ucPullupInfo);
        sdkParams.put("gameParams", gpi);
        try {
            // A missing-activity error is only printed; otherwise the init result arrives as event
            // 1 or 2 on receiver.
            UCGameSdk.defaultSdk().initSdk(this, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

        // The handler is set before the receiver is registered, since onInitSucc and onLoginSucc
        // post through it.
        handler = new Handler(Looper.getMainLooper());
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);

    }

    private void login() {
        try {
            // The outcome comes back as event 4 with the session ID, or event 5, on receiver
            // rather than as a return value.
            UCGameSdk.defaultSdk().login(this,null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }


    /**
     * True only for the brought-to-front duplicate from onCreate; the lifecycle overrides below
     * check it and return early.
     */
    public boolean mRepeatCreate = false;

    @Override
    protected void onStart() {
        super.onStart();
        if (mRepeatCreate) {
            Log.i(TAG, "onStart is repeat activity!");
            return;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mRepeatCreate) {
            Log.i(TAG, "onRestart is repeat activity!");
            return;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mRepeatCreate) {
            Log.i(TAG, "onStop is repeat activity!");
            return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mRepeatCreate) {
            Log.i(TAG, "onNewIntent is repeat activity!");
            return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRepeatCreate) {
            Log.i(TAG, "AppActivity:onPause is repeat activity!");
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mRepeatCreate) {
            Log.i(TAG, "onResume is repeat activity!");
            return;
        }

        // The parent check keeps repeated onResume calls from adding the view again, which addView
        // would reject with IllegalStateException because the view already has a parent.
        if(gameWebView.getParent() == null){
            contentView.addView(gameWebView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mRepeatCreate) {
            Log.i(TAG,"onActivityResult is repeat activity!");
            return;
        }

        // 把选中的图片交回页面的文件选择回调，取消时交回null
        if (requestCode == MCWebView.RESULT_LOAD_IMAGE) {
            // A cancelled pick or an empty result gives null, and the page callbacks receive null
            // so the file chooser can close.
            Uri uri = (resultCode == RESULT_OK && data != null) ? data.getData() : null;
            // Each callback is answered once and then cleared, so a later result cannot reach an
            // old chooser; the array form wraps the single URI, so one picked image becomes a
            // one-element array.
            if (MCWebView.valueCallback != null) {
                MCWebView.valueCallback.onReceiveValue(uri);
                MCWebView.valueCallback = null;
            }
            if (MCWebView.valueCallbackV5 != null) {
                MCWebView.valueCallbackV5.onReceiveValue(uri == null ? null : new Uri[]{uri});
                MCWebView.valueCallbackV5 = null;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Returning here matters: a duplicate's process kill would also end the live instance in
        // the same process.
        if (mRepeatCreate) {
            Log.i(TAG,"onDestroy is repeat activity!");
            return;
        }

        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        receiver=null;
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    @Override
    public void onBackPressed() {
        try {
            // super is not called, so back never closes the activity directly; the SDK's exit flow
            // answers with event 15 (exit) or 16 (cancelled).
            UCGameSdk.defaultSdk().exit(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadGame(String openId, String url){

        Logger.e("Game URL :" + url);

        // Swaps the login view for the game view; onLogoutSucc swaps them back.
        loginView.setVisibility(View.GONE);
        gameWebView.setVisibility(View.VISIBLE);
        gameWebView.loadUrl(url);

        Analysis.getInstance().loadGameURL("");
    }


    /**
     * Appends params to path as a query. Keys follow HashMap order, which is unspecified, and only
     * values are URL-encoded as UTF-8. For path "a.php?x=1" and {k="v w"} the result is
     * "a.php?x=1&k=v+w". An empty map leaves a trailing '?' or '&'. If encoding throws, the pairs
     * appended so far are kept.
     */
    private static String loadWebRequest(String path, HashMap<String, String> params) {

        StringBuilder data = new StringBuilder();
        try {
            int index = 0;
            for (String key : params.keySet()) {
                String item = "";
                // A '&' goes before every pair but the first.
                if(index > 0)
                    item = "&";
                item += String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8"));
                data.append(item);
                index++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String param = data.toString();
        // A path that already has a query, like url with pfName, gets '&' instead of a second '?'.
        if(path.contains("?"))
            path += "&";
        else
            path += "?";
        return path + param;
    }


    @Override
    public void logout(int type) {
        try {
            // The result arrives as event 13, which returns to the login view, or as event 14.
            UCGameSdk.defaultSdk().logout(this, null);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logoutWithoutReq() {
        try {
            // Makes the same SDK logout call as logout.
            UCGameSdk.defaultSdk().logout(this, null);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void report(String roleId, String roleName, String roleLevel, String roleCTime, String zoneId, String zoneName) {
        SDKParams data = new SDKParams();
        data.put("roleId", roleId);
        data.put("roleName", roleName);
        // roleLevel and roleCTime must be decimal integers: Long.valueOf throws
        // NumberFormatException for anything else, which is not among the exceptions caught below,
        // so it reaches the caller.
        data.put("roleLevel", Long.valueOf(roleLevel));
        data.put("roleCTime", Long.valueOf(roleCTime));
        data.put("zoneId", zoneId);
        data.put("zoneName", zoneName);
        try {
            UCGameSdk.defaultSdk().submitRoleData(this, data);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(String callbackInfo, String amount, String notifyUrl, String cpOrderId, String accountId, String signType, String sign) {

        SDKParams data = new SDKParams();

        // Values go to the SDK exactly as the page sent them, signature included; nothing is
        // checked or signed here.
        data.put("callbackInfo", callbackInfo);
        data.put("amount", amount);    // 订单总价
        data.put("notifyUrl", notifyUrl);    // 回调地址
        data.put("cpOrderId", cpOrderId);
        data.put("accountId", accountId);
        data.put("signType", signType);
        data.put("sign", sign);

        try {
            // Argument, init and activity errors are dropped without a message; order results
            // arrive as event 7 or 8 on receiver.
            UCGameSdk.defaultSdk().pay(this, data);
        } catch (IllegalArgumentException e) {
        } catch (AliNotInitException e) {
        } catch (AliLackActivityException e) {
        }

    }


    // 拼接登录参数并加载游戏地址
    private void configUrl(String openId) {
        // The SDK session ID is the only credential: it fills openId, openKey and refreshToken,
        // with login_type 1 and the other fields empty.
        LoadParams params = new LoadParams();
        params.login_type = 1;
        params.avatar = "";
        params.nick = "";
        params.openId = openId;
        params.openKey = openId;
        params.refreshToken = openId;
        params.expire = "";
        params.rspsig = "";

        // The map built from params becomes the query that loadWebRequest appends to url.
        HashMap<String, String> loadMap = RequestBuilder.builderParams(params,params.getClass());
        String gameURL = loadWebRequest(url, loadMap);

        loadGame(params.openId,gameURL);
    }

    /**
     * 转储订单信息.
     */
    private void dumpOrderInfo(OrderInfo orderInfo) {
        // Entries are joined with no separator, e.g. 'orderId':'A1''orderAmount':'6'...; a null
        // order logs nothing.
        if (orderInfo != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
            sb.append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()));
            sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
            sb.append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()));
            Log.i(TAG, "callback orderInfo = " + sb);
        }
    }


    private SDKEventReceiver receiver = new SDKEventReceiver() {

        // Init success starts login at once on the main thread, so the login button is only needed
        // after a failure or logout.
        @Subscribe(event = 1) private void onInitSucc() {
            handler.post(new Runnable() {

                @Override public void run() {
                    Analysis.getInstance().startSDKLogin();
                    login();
                }
            });
        }

        @Subscribe(event = 2) private void onInitFailed(String data) {
            Toast.makeText(MainActivity.this, "SDK初始化失败", Toast.LENGTH_SHORT).show();
        }

        // The session ID is captured as final for the posted runnable, which builds and loads the
        // game URL.
        @Subscribe(event = 4) private void onLoginSucc(final String sid) {
            handler.post(new Runnable() {

                @Override public void run() {
                    Analysis.getInstance().SDKLoginSucc("");
                    configUrl(sid);
                }
            });
        }

        // Shows the SDK's failure text; the login view stays so the button can retry.
        @Subscribe(event = 5) private void onLoginFailed(String data) {
            Toast.makeText(MainActivity.this, data, Toast.LENGTH_SHORT).show();
        }

        // Shows amount, order ID and pay way joined by commas; the final payment result comes from
        // the server callback, not from this event.
        @Subscribe(event = 7) private void onCreateOrderSucc(OrderInfo info) {
            dumpOrderInfo(info);
            if (info != null) {
                String orderMsg = info.getOrderAmount() + "," + info.getOrderId() + "," + info
                        .getPayWay();
                Toast.makeText(MainActivity.this, "订单已生成，获取支付结果请留意服务端回调" + orderMsg, Toast.LENGTH_SHORT).show();
            }
            Log.i(TAG, "pay create succ");
        }

        // Closing the payment screen shows the same order summary.
        @Subscribe(event = 8) private void onPayUserExit(OrderInfo info) {
            dumpOrderInfo(info);
            if (info != null) {
                String orderMsg = info.getOrderAmount() + "," + info.getOrderId() + "," + info
                        .getPayWay();
                Toast.makeText(MainActivity.this, "支付界面关闭" + orderMsg, Toast.LENGTH_SHORT).show();
            }
            Log.i(TAG, "pay exit");
        }

        @Subscribe(event = 13) private void onLogoutSucc() {
            Toast.makeText(MainActivity.this, "注销成功", Toast.LENGTH_SHORT).show();

            // Reverses loadGame; the page stays loaded in the hidden web view.
            loginView.setVisibility(View.VISIBLE);
            gameWebView.setVisibility(View.GONE);
        }

        @Subscribe(event = 14) private void onLogoutFailed() {
            Toast.makeText(MainActivity.this, "注销失败,请重试", Toast.LENGTH_SHORT).show();
        }

        // Confirmed exit: finishes, sends the user to the home screen, then kills the process.
        @Subscribe(event = 15) private void onExit(String data) {
            Toast.makeText(MainActivity.this, data, Toast.LENGTH_SHORT).show();
            finish();
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // Cancelling exit only shows the message; the activity keeps running.
        @Subscribe(event = 16) private void onExitCanceled(String data) {
            Toast.makeText(MainActivity.this, data, Toast.LENGTH_SHORT).show();
        }
    };
}
