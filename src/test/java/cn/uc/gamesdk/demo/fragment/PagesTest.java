/*
 * Tests the Pay (pager index 1), WebView (2), extend-data (4) and select-server (5) pages of
 * GameActivity, using the view helpers from GameActivityTest. Each test resets the SDK and builds
 * a new activity; tests that call the SDK click init on the API page first, through init. Results
 * are read from the pages' output views, toasts, the last UCGameSdk log entry and a WebView
 * shadow.
 */
package cn.uc.gamesdk.demo.fragment;

import static cn.uc.gamesdk.demo.GameActivityTest.click;
import static cn.uc.gamesdk.demo.GameActivityTest.page;
import static cn.uc.gamesdk.demo.GameActivityTest.text;
import static cn.uc.gamesdk.demo.GameActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.GameActivity;
import cn.uc.gamesdk.demo.R;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	private GameActivity activity;

	@Before
	public void setUp() {
		UCGameSdk.resetForTest();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/**
	 * Clicks init on the API page. Package-private, so other tests in this package can call it
	 * too.
	 */
	static void init(GameActivity activity) {
		click(page(activity, 0), R.id.buttonInit);
	}

	@Test
	public void chargePrintsTheOrderOfTheClosedPayWindowAndResetClears() {
		init(activity);
		View pay = page(activity, 1);
		type(pay, R.id.editTextAmount, "6.00");
		type(pay, R.id.editTextNotifyUrl, "http://localhost/notify");
		type(pay, R.id.editTextPayCustomInfo, "info");
		type(pay, R.id.editTextAccountId, "acc");
		click(pay, R.id.buttonCharge);
		// The amount "6.00" is parsed as a number and printed as 6.0 in the pay-window-closed
		// line.
		assertTrue(text(pay, R.id.textViewPayOutputs), text(pay, R.id.textViewPayOutputs).startsWith("支付界面关闭6.0,"));

		// Reset empties the input fields and the output.
		click(pay, R.id.buttonReset);
		assertEquals("", text(pay, R.id.editTextAmount));
		assertEquals("", text(pay, R.id.editTextAccountId));
		assertEquals("", text(pay, R.id.textViewPayOutputs));
	}

	@Test
	public void chargeWithAnAmountThatIsNotANumberReportsTheError() {
		init(activity);
		View pay = page(activity, 1);
		// "1.2.3" cannot be parsed as a number. The failure is printed, and the pay window is
		// never opened, so no closed-window line follows.
		type(pay, R.id.editTextAmount, "1.2.3");
		click(pay, R.id.buttonCharge);
		String out = text(pay, R.id.textViewPayOutputs);
		assertTrue(out, out.startsWith("充值失败:"));
		assertFalse(out, out.contains("支付界面关闭"));
	}

	@Test
	public void webviewTestLoadsTheTypedUrl() {
		View web = page(activity, 2);
		type(web, R.id.editText, "http://localhost/page.html");
		click(web, R.id.loadurl);
		// The WebView shadow records the URL passed to loadUrl.
		assertEquals("http://localhost/page.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void submitExtendDataSendsTheRoleAndResetClears() {
		init(activity);
		View data = page(activity, 4);
		type(data, R.id.roleIdEdit2, "r1");
		type(data, R.id.roleNameEdit2, "name");
		type(data, R.id.roleLevelEdit2, "12");
		type(data, R.id.zoneIdEdit2, "100");
		type(data, R.id.zoneNameEdit2, "server1");
		click(data, R.id.submit);
		assertEquals("已提交", ShadowToast.getTextOfLatestToast());
		// The submit is the last entry under the UCGameSdk tag; its fields appear as name=value
		// pairs.
		String sent = ShadowLog.getLogsForTag("UCGameSdk").get(ShadowLog.getLogsForTag("UCGameSdk").size() - 1).msg;
		assertTrue(sent, sent.contains("roleId=r1") && sent.contains("roleLevel=12") && sent.contains("zoneName=server1"));

		click(data, R.id.reset2);
		assertEquals("", text(data, R.id.roleIdEdit2));
		assertEquals("", text(data, R.id.roleLevelEdit2));
	}

	@Test
	public void submitExtendDataReportsALevelThatIsNotANumber() {
		// No init here: a non-numeric level is rejected with a toast before anything is sent.
		View data = page(activity, 4);
		type(data, R.id.roleLevelEdit2, "ten");
		click(data, R.id.submit);
		assertEquals("角色等级必须是数字", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void selectServerSetsThePickedServerOnTheSavedGameId() throws Exception {
		// The game ID is only typed on the API page, not inited; the select-server page reads it
		// from there.
		type(page(activity, 0), R.id.editTextGameId, "123");
		View select = page(activity, 5);
		click(select, R.id.selectServer);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The second item of the server dialog gives serverId 101; idling lets the result reach
		// the output view.
		shadowOf(dialog).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		// The output view holds JSON with the game ID and the chosen server.
		JSONObject json = new JSONObject(text(select, R.id.selectServerOutputText));
		assertEquals(123, json.getInt("gameId"));
		assertEquals(101, json.getInt("serverId"));
	}
}
