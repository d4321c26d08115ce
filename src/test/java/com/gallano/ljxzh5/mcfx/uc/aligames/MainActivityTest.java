/*
 * Robolectric tests that start MainActivity and drive it from outside: through the JavaScript
 * object bound as "mch" on its web view, the login button, back press and the web chrome client's
 * file choosers. Each test then checks the views, the last loaded URL, toasts, logs and what
 * LocalServer received. setUp resets the SDK and LocalServer's analysis state, routes HTTP through
 * a fresh LocalServer and builds the activity. It then idles the main looper, so the work the SDK
 * posts there has already run when a test begins.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gallano.ljxzh5.mcfx.uc.R;
import com.gallano.ljxzh5.mcfx.uc.aligames.view.MCWebView;
import com.tencent.smtt.sdk.ValueCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import cn.uc.gamesdk.UCGameSdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 shell as it starts: MainActivity under the manifest's application, the SDK stand-in and
 * a local server in place of the log collector (never destroyed: onDestroy ends the process).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private LocalServer server;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// Done before building the activity: resetForTest clears init, the session id and every
		// event receiver, so no earlier test's activity can receive this test's events.
		UCGameSdk.resetForTest();
		LocalServer.resetAnalysis();
		server = new LocalServer();
		server.proxy();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// initSdk answers on a post to the main looper, not inside the call; idling runs that
		// answer and what follows from it, which is how the first test finds the game URL already
		// loaded.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		UCGameSdk.resetForTest();
	}

	private View loginView() {
		return ((LinearLayout) activity.findViewById(R.id.mc_layout_content)).getChildAt(0);
	}

	private MCWebView webView() {
		return (MCWebView) ((LinearLayout) activity.findViewById(R.id.mc_layout_content)).getChildAt(1);
	}

	private String loadedUrl() {
		return shadowOf((android.webkit.WebView) webView().getView()).getLastLoadedUrl();
	}

	/**
	 * Calls the first public method with this name on the "mch" object by reflection. Overloads
	 * are not told apart, and invoke converts arguments only by unboxing and widening, so they
	 * must fit that method's parameters. The looper is idled afterwards so that posted work is
	 * done before the caller asserts.
	 */
	private void js(String name, Object... args) throws Exception {
		Object bridge = shadowOf((android.webkit.WebView) webView().getView()).getJavascriptInterface("mch");
		for (Method method : bridge.getClass().getMethods()) {
			if (method.getName().equals(name)) {
				method.setAccessible(true);
				method.invoke(bridge, args);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("mch has no " + name);
	}

	/**
	 * Splits everything after the first '?' on '&', and each pair on its first '=', decoding
	 * values as UTF-8: "u?a=1&b=x%20y+z" gives a=1 and b="x y z". A pair with no '=' throws, and a
	 * repeated key keeps its last value.
	 */
	private static Map<String, String> query(String url) throws Exception {
		Map<String, String> pairs = new HashMap<String, String>();
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			String[] kv = pair.split("=", 2);
			pairs.put(kv[0], java.net.URLDecoder.decode(kv[1], "utf-8"));
		}
		return pairs;
	}

	@Test
	public void startLogsInByItselfAndLoadsTheGameUrlInPlaceOfTheLoginView() throws Exception {
		assertEquals(View.GONE, loginView().getVisibility());
		assertEquals(View.VISIBLE, webView().getVisibility());
		String url = loadedUrl();
		assertTrue(url, url.startsWith("https://game-server.example/server_list/Ljxz.php?agentName=h5yy&pfName=ucand&"));
		Map<String, String> q = query(url);
		String sid = q.get("openId");
		// login builds the session id from a random UUID with its dashes removed: 36 characters
		// minus 4 gives 32.
		assertEquals(32, sid.length());
		assertEquals(sid, q.get("openKey"));
		assertEquals(sid, q.get("refreshToken"));
		assertEquals("1", q.get("login_type"));
		assertEquals("", q.get("avatar"));
		// Exact key set: agentName and pfName come from the base URL and the other eight are
		// LoadParams fields, so sign must never appear in the query.
		assertEquals(new HashSet<String>(Arrays.asList("agentName", "pfName", "openId", "openKey", "refreshToken",
				"rspsig", "expire", "login_type", "avatar", "nick")), q.keySet());
	}

	@Test
	public void jsBridgeReachesTheSdkAndTheLoginButtonLogsInAgain() throws Exception {
		// After resetForTest the SDK's paid switch is off, so pay answers with event 8, the window
		// closed unpaid, and the activity shows its toast for that case.
		js("pay", "cb", "6", "http://notify.example/", "cp1", "acc", "MD5", "sig");
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("支付界面关闭"));

		// Clearing first leaves only what report logs; the SDK logs submitRoleData with the whole
		// role map, so the level and role id show up in that text.
		ShadowLog.clear();
		js("report", "r1", "hero", "12", "1700000000", "z1", "zone one");
		boolean submitted = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
			submitted |= item.msg.startsWith("submitRoleData") && item.msg.contains("roleLevel=12") && item.msg.contains("r1");
		}
		assertTrue(submitted);

		// The auto-login left a session, so the SDK answers logout with event 13 (success) rather
		// than 14.
		js("logout", 1);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, loginView().getVisibility());
		assertEquals(View.GONE, webView().getVisibility());

		// A new login draws a new random session id, so the reloaded URL must differ from the one
		// shown before logout.
		String before = loadedUrl();
		activity.findViewById(R.id.mc_login_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, webView().getVisibility());
		assertTrue(!loadedUrl().equals(before));

		js("showLoginPage");
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, loginView().getVisibility());
	}

	@Test
	public void backExitsThroughTheSdk() {
		// The SDK confirms exit at once with event 15. In answer the activity finishes, starts the
		// home screen and kills its own process, which ShadowProcess only records.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void eachStepLogIsPostedToTheLogUrl() throws Exception {
		LocalServer.settle();
		assertEquals(6, server.bodies.size());
		List<String> steps = new ArrayList<String>();
		for (int i = 0; i < server.bodies.size(); i++) {
			assertEquals("http://log-collector.example/metl/v1", server.uris.get(i));
			JSONObject log = JSON.parseObject(server.bodies.get(i));
			JSONObject headers = log.getJSONObject("headers");
			assertEquals("log_client_loss", headers.getString("log_type"));
			assertEquals(android.os.Build.MODEL, headers.getString("device_type"));
			JSONObject body = log.getJSONArray("logs").getJSONObject(0);
			steps.add(body.getString("step_name") + "=" + body.getIntValue("step"));
			if (body.getString("step_name").equals("SDK登录成功")) {
				assertEquals("ucand", headers.getString("channel_id"));
			}
		}
		// Compared as sets, so the order in which the six posts arrive does not matter; each step
		// name must carry the number LogConst gives it.
		assertEquals(new HashSet<String>(Arrays.asList("应用启动=16000", "SDK初始化开始=16009", "点击SDK登录/注册=16800",
				"调用SDK登录=16109", "SDK登录成功=16110", "跳转到选服页=16130")), new HashSet<String>(steps));
		// Logs that fail to send are kept in error_db, so an empty file means none of the six
		// failed.
		assertTrue(activity.getSharedPreferences("error_db", Activity.MODE_PRIVATE).getAll().isEmpty());
	}

	@Test
	public void fileChooserHandsThePickedImageOrNullToThePage() throws Exception {
		final List<Object> got = new ArrayList<Object>();
		ValueCallback<Uri[]> page = new ValueCallback<Uri[]>() {
			@Override
			public void onReceiveValue(Uri[] value) {
				got.add(value);
			}
		};
		// The chooser is opened with null chooser params, so the handler must not need them. The
		// picked uri reaches the page as a one-element array, and the static valueCallbackV5 is
		// cleared so a later result cannot reach this callback.
		webView().getWebChromeClient().onShowFileChooser(webView(), page, null);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Uri image = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
		assertArrayEquals(new Uri[]{image}, (Uri[]) got.get(0));
		assertNull(MCWebView.valueCallbackV5);

		// The older single-uri chooser: a cancelled pick with no data gives the callback null and
		// clears the static valueCallback too.
		webView().getWebChromeClient().openFileChooser(new ValueCallback<Uri>() {
			@Override
			public void onReceiveValue(Uri value) {
				got.add(value);
			}
		}, "image/*", "");
		pick = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertEquals(2, got.size());
		assertNull(got.get(1));
		assertNull(MCWebView.valueCallback);
	}
}
