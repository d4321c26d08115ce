/*
 * Tests GameActivity and its API page (pager index 0), and holds the static helpers that the other
 * test classes import. setUp resets the SDK, builds the activity and keeps the API page's view in
 * api. Each action on that page appends lines to editTextOutputs, and output() reads them back.
 * Most checks look at the end of that text or match it whole with a regex.
 */
package cn.uc.gamesdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.activity.CPActivity;
import cn.uc.gamesdk.demo.data.AccountIDManager;
import cn.uc.gamesdk.demo.fragment.DemoAdapter;

/** GameActivity and its API page. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Rebuilt for every test in setUp; the restart test replaces both fields.
	 */
	private GameActivity activity;
	private View api;

	@Before
	public void setUp() {
		UCGameSdk.resetForTest();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The API page's view, used by host(), output() and the clicks.
		api = page(activity, 0);
	}

	/** Shows the pager's page index and returns its view. */
	public static View page(GameActivity activity, int index) {
		// Moves without animation, then idles the main looper so the fragment for that index has
		// created its view before getView is called.
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setCurrentItem(index, false);
		idle();
		// Relies on the adapter's getItem returning the fragment that the pager shows; the
		// swipe-away test exercises this after leaving a page and coming back.
		return ((DemoAdapter) pager.getAdapter()).getItem(index).getView();
	}

	public static void idle() {
		// Runs every main-looper task that is due, so posted UI updates and SDK callbacks are
		// applied before a test reads the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(View page, int id) {
		// Idles after the click because the handlers post work to the main looper.
		page.findViewById(id).performClick();
		idle();
	}

	public static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	public static void type(View page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	private TextView host() {
		// The debug host is a combo view; its editable text is the comboEditText inside
		// comboBoxDebugHost.
		return (TextView) api.findViewById(R.id.comboBoxDebugHost).findViewById(R.id.comboEditText);
	}

	private String output() {
		return text(api, R.id.editTextOutputs);
	}

	@Test
	public void startShowsEveryPageAndBackBeforeInitStillExits() {
		DemoAdapter adapter = (DemoAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
		// Eight pages; their titles for indexes 6 and 7 are checked next.
		assertEquals(8, adapter.getCount());
		assertEquals("Execute", adapter.getPageTitle(6));
		assertEquals("Crash", adapter.getPageTitle(7));
		for (int i = 0; i < 8; i++) {
			assertTrue("page " + i, page(activity, i) != null);
		}
		// Back without init still finishes the activity and asks to kill the process.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// killProcess is shadowed: it is recorded, the test JVM lives on
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exitButtonGoesThroughTheSdkExit() {
		click(api, R.id.buttonInit);
		click(api, R.id.buttonExit);
		// Exit goes through the SDK: its line ends the output and the activity finishes.
		assertTrue(output().endsWith("退出游戏\n"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void initSucceedsAndAnEmptyGameIdFails() {
		click(api, R.id.buttonInit);
		assertEquals(">> 初始化成功\n", output());
		((TextView) api.findViewById(R.id.editTextGameId)).setText("");
		click(api, R.id.buttonInit);
		assertTrue(output(), output().endsWith(">> 初始化失败:游戏ID无效: 0\n"));
	}

	@Test
	public void loginBeforeInitInitsFirstAndPayAfterLoginOpensThePayWindow() {
		// Pay-after-login is checked before logging in; since init was not done, login inits
		// first.
		click(api, R.id.checkBoxPayAfterLogin);
		click(api, R.id.buttonLogin);
		// The whole output must be exactly the three lines; \w+ allows any word-character sid.
		assertTrue(output(), output().matches("初始化后发起登录...\n>> 初始化成功\n登录成功。获取sid=\\w+\n"));
		// no amount: the player chooses in the pay window, which the stand-in closes unpaid
		String pay = text(page(activity, 1), R.id.textViewPayOutputs);
		assertTrue(pay, pay.startsWith("支付界面关闭0.0,"));
	}

	@Test
	public void loginInDebugModeFetchesTheAccountIdAndLogoutResetsIt() throws Exception {
		// Port 0 lets the OS pick a free port. The handler answers state code 1 with the request's
		// query as accountId, so the account ID shows exactly what the app sent.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/test/client/cp/verifySession", exchange -> {
			String q = exchange.getRequestURI().getQuery();
			byte[] body = ("{\"state\":{\"code\":1},\"data\":{\"accountId\":\"" + q + "\"}}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			// Pointing the debug host at this server makes the debug-mode login send its session
			// check here.
			host().setText("127.0.0.1:" + server.getAddress().getPort());
			click(api, R.id.buttonInit);
			click(api, R.id.buttonLogin);
			// Takes the sid from the last sid= line; (?s) lets .* cross the earlier lines.
			String sid = output().replaceAll("(?s).*sid=(\\w+)\n", "$1");
			// The account lookup answers asynchronously, so the test polls for up to 10 seconds,
			// idling the main looper between checks so its callback can run.
			long end = System.currentTimeMillis() + 10000;
			while (AccountIDManager.instance().getCurrentAccountID() == null && System.currentTimeMillis() < end) {
				Thread.sleep(20);
				idle();
			}
			// The app's query is gameId=119474 and the sid, so the echoed ID must equal that exact
			// text.
			assertEquals("gameId=119474&sid=" + sid, AccountIDManager.instance().getCurrentAccountID());
			// the Pay page's listener fills its account field
			assertEquals("gameId=119474&sid=" + sid, text(page(activity, 1), R.id.editTextAccountId));
			// Returns to the API page, whose view api holds, before clicking on it again.
			page(activity, 0);
		} finally {
			// The server is stopped before logout, which must succeed without it.
			server.stop(0);
		}
		click(api, R.id.logoutButton);
		assertTrue(output().endsWith("退出登录成功\n"));
		assertNull(AccountIDManager.instance().getCurrentAccountID());
		// A second logout with nobody logged in reports failure, and the Pay page's account field
		// stays empty.
		click(api, R.id.logoutButton);
		assertTrue(output().endsWith("退出登录失败\n"));
		assertEquals("", text(page(activity, 1), R.id.editTextAccountId));
	}

	@Test
	public void addictionCheckPrintsAndOpenViewRunsOnTheExecutePage() {
		((CheckBox) api.findViewById(R.id.checkBoxDebugMode)).setChecked(false);
		click(api, R.id.buttonLogin);
		click(api, R.id.addiction);
		// Right after login the addiction check reports 100% with 0 minutes online.
		assertTrue(output(), output().endsWith("防沉迷返回收益率: 100% (在线0分钟)\n"));
		click(api, R.id.open_view);
		// open_view writes its result on the execute page (index 6), not in the API output.
		assertTrue(text(page(activity, 6), R.id.txt_result).contains("onExecuteSucc msg=已打开 http://9game.cn/"));
	}

	@Test
	public void optionCheckBoxesReachTheApiPageAndClearOutputEmptiesIt() {
		click(api, R.id.checkBoxPortrait);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// A second click unchecks portrait, and the activity returns to landscape.
		click(api, R.id.checkBoxPortrait);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		click(api, R.id.checkBoxFullScreen);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		click(api, R.id.buttonInit);
		// Clearing after init leaves the output completely empty.
		click(api, R.id.buttonClearOutput);
		assertEquals("", output());
	}

	@Test
	public void optionsAreKeptAcrossARestartAndAutoInitLogsIn() {
		// The debug box starts checked, so this click turns it off; auto-init is turned on the
		// same way.
		click(api, R.id.checkBoxDebugMode);
		click(api, R.id.checkBoxAutoInit);
		((TextView) api.findViewById(R.id.editTextGameId)).setText("777");
		host().setText("127.0.0.1:1");
		click(api, R.id.buttonInit);

		// The SDK is reset and the activity built again, like a fresh launch. Only what was saved
		// at init remains, as the next asserts show: debug off, auto-init on, and the game ID and
		// host kept.
		UCGameSdk.resetForTest();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		api = page(activity, 0);
		assertFalse(((CheckBox) api.findViewById(R.id.checkBoxDebugMode)).isChecked());
		assertTrue(((CheckBox) api.findViewById(R.id.checkBoxAutoInit)).isChecked());
		assertEquals("777", text(api, R.id.editTextGameId));
		assertEquals("127.0.0.1:1", host().getText().toString());
		assertEquals("", output());
		// Auto-init does not run right away, since the output is still empty; idling 500 ms of
		// looper time lets it init and then log in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(output(), output().matches("初始化后发起登录...\n>> 初始化成功\n登录成功。获取sid=\\w+\n"));
	}

	@Test
	public void channelComboShowsThePickedEntry() {
		View channel = api.findViewById(R.id.editTextChannel);
		// Defaults: channel DEFAULT and the test host.
		assertEquals("DEFAULT", text(channel, R.id.comboEditText));
		assertEquals("sdkcore1.test.example", host().getText().toString());
		click(channel, R.id.comboButton);
		// The combo button opens a ListPopupWindow; clicking its third row puts UC in the channel
		// field.
		ListView list = shadowOf(activity.getApplication()).getLatestListPopupWindow().getListView();
		list.performItemClick(null, 2, 2);
		assertEquals("UC", text(channel, R.id.comboEditText));
	}

	@Test
	public void newActivityOpensTheFileBrowser() {
		click(api, R.id.buttonNewActivity);
		// The new-activity button starts CPActivity, the file browser.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CPActivity.class.getName(), started.getComponent().getClassName());
	}
}
