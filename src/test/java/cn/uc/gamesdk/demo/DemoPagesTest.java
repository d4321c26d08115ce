/*
 * Robolectric tests for GameActivity's game-data (pager index 3), execute (6) and crash (7) pages,
 * for DemoActivity, for CPActivity's file browser and for ReflectionUtils.invoke. They drive the
 * views through the static helpers of GameActivityTest: page switches the pager and idles the main
 * looper, click performs a click and idles, type sets text directly, and text reads it back.
 * Results are checked in view text, toasts, alert dialogs and entries logged under the UCGameSdk
 * tag. Each test resets the SDK first, so init and login state never carry over between tests.
 */
package cn.uc.gamesdk.demo;

import static cn.uc.gamesdk.demo.GameActivityTest.click;
import static cn.uc.gamesdk.demo.GameActivityTest.idle;
import static cn.uc.gamesdk.demo.GameActivityTest.page;
import static cn.uc.gamesdk.demo.GameActivityTest.text;
import static cn.uc.gamesdk.demo.GameActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.activity.CPActivity;
import cn.uc.gamesdk.demo.fragment.ReflectionUtils;

/** GameData, Execute and Crash pages, DemoActivity, CPActivity, ReflectionUtils. */
@RunWith(RobolectricTestRunner.class)
public class DemoPagesTest {

	@Before
	public void setUp() {
		// Runs before each test, so an SDK inited or logged in by an earlier test in the same JVM
		// cannot change the outcome here.
		UCGameSdk.resetForTest();
	}

	private static GameActivity start() {
		// setup() takes the activity through create, start and resume, so the pager and its pages
		// exist before any lookup.
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	@Test
	public void gameDataAddsDeletesClearsAndSubmits() {
		GameActivity activity = start();
		// Submitting game data needs an inited SDK, so init is clicked on the API page before the
		// data page is used.
		click(page(activity, 0), R.id.buttonInit);
		View data = page(activity, 3);
		type(data, R.id.editTextKey, "k");
		type(data, R.id.editTextValue, "v");
		click(data, R.id.buttonAdd);
		type(data, R.id.editTextKey, "k2");
		// No value is typed for k2, and the JSON below shows an empty value for it, so the value
		// field is empty after each add.
		click(data, R.id.buttonAdd);
		// Keys are listed in the order they were added.
		assertEquals("{\"k\":\"v\",\"k2\":\"\"}", text(data, R.id.gameDataJsonText));
		type(data, R.id.editTextKey, "k2");
		click(data, R.id.buttonDel);
		assertEquals("{\"k\":\"v\"}", text(data, R.id.gameDataJsonText));
		click(data, R.id.buttonClear);
		// After a clear the text is empty, while a page where nothing was added shows "{}", as the
		// missing-key test checks.
		assertEquals("", text(data, R.id.gameDataJsonText));
		click(data, R.id.buttonSubmit);
		assertEquals("多数据已异步提交", ShadowToast.getTextOfLatestToast());
		boolean sent = false;
		// The toast says the submit is asynchronous, so every UCGameSdk log entry is scanned; the
		// OR makes any single matching submitRoleData entry enough to pass.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
			sent |= item.msg.startsWith("submitRoleData") && item.msg.contains("alisdk_user");
		}
		assertTrue(sent);
	}

	@Test
	public void gameDataDeletingAMissingKeyShowsADialog() {
		// No init is done here: deleting a key that is not present is reported in a dialog and
		// leaves the JSON as "{}".
		View data = page(start(), 3);
		type(data, R.id.editTextKey, "none");
		click(data, R.id.buttonDel);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("没有对应的key去删除", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("{}", text(data, R.id.gameDataJsonText));
	}

	@Test
	public void executeShowPagePrintsItsResultAndNoActionNeedsInit() {
		GameActivity activity = start();
		View exec = page(activity, 6);
		click(exec, R.id.btn_no_action);
		// Before init, the no-action button prints only the init-needed line.
		assertEquals("需要初始化\n", text(exec, R.id.txt_result));
		click(page(activity, 0), R.id.buttonInit);
		// The page is looked up again after moving to page 0, so the view used below is the one
		// the pager now shows.
		exec = page(activity, 6);
		click(exec, R.id.btn_show_page);
		// The show-page button opens a choice dialog; picking its third item produces the
		// userCenter line checked below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		idle();
		click(exec, R.id.btn_no_action);
		// txt_result only grows: it keeps the pre-init line, gains the init-success line from the
		// API page, then the show-page result, then the failure for the call without an action.
		assertEquals("需要初始化\n>> 初始化成功\nonShowPageResult business=userCenter result=success\n"
				+ "onExecuteFailed msg=缺少action\n", text(exec, R.id.txt_result));
	}

	@Test
	public void crashPageListsItsItemsOnceAndItsJavaCrashThrows() {
		GameActivity activity = start();
		View crash = page(activity, 7);
		// The crash page's root holds the thread RadioGroup at child 0 and the ListView at child
		// 1; these child indexes follow the layout.
		ListView list = (ListView) ((ViewGroup) crash).getChildAt(1);
		assertEquals(8, list.getAdapter().getCount());
		RadioGroup threads = (RadioGroup) ((ViewGroup) crash).getChildAt(0);
		// With the second thread option picked, item 0's crash is thrown on the calling thread, so
		// assertThrows sees the NullPointerException.
		threads.getChildAt(1).performClick();
		NullPointerException e = assertThrows(NullPointerException.class, () -> list.performItemClick(null, 0, 0));
		assertEquals("test nullpoint", e.getMessage());
	}

	@Test
	public void pagesSwipedAwayAndBackKeepWorking() {
		GameActivity activity = start();
		// Moves to the far page and back before the checks, so the crash list and the API page
		// must still work after their pages have been left.
		page(activity, 7);
		page(activity, 0);
		View crash = page(activity, 7);
		assertEquals(8, ((ListView) ((ViewGroup) crash).getChildAt(1)).getAdapter().getCount());
		View api = page(activity, 0);
		click(api, R.id.buttonInit);
		assertEquals(">> 初始化成功\n", text(api, R.id.editTextOutputs));
	}

	@Test
	public void demoActivityOpensAndLogsTheCleanSwitch() {
		assertFalse(Robolectric.buildActivity(DemoActivity.class).setup().get().isFinishing());
		// The first entry under the demonk tag must be the clean message.
		assertEquals("clean!", ShadowLog.getLogsForTag("demonk").get(0).msg);
	}

	/**
	 * Returns the first row whose label ends with the given text. Rows are built fresh by getView
	 * with no recycled view. If no row matches, it throws an AssertionError carrying the label.
	 */
	private static int position(ListView list, String label) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().endsWith(label)) {
				return i;
			}
		}
		throw new AssertionError(label);
	}

	@Test
	public void fileBrowserOpensAFolderAndBackClimbsThenLeavesAtTheRoot() throws Exception {
		// This first launch is used only to find the app data folder, the parent of getFilesDir,
		// which the browser shows as "/".
		CPActivity cp = Robolectric.buildActivity(CPActivity.class).setup().get();
		File root = cp.getFilesDir().getParentFile();
		new File(root, "saves/slot").mkdirs();
		// Launched again after the folders are made, so they appear in the listing built at
		// startup.
		cp = Robolectric.buildActivity(CPActivity.class).setup().get();
		ListView list = (ListView) cp.findViewById(R.id.lv_files);
		TextView path = (TextView) cp.findViewById(R.id.tv_file_path);
		assertEquals("/", path.getText().toString());
		// Folder rows carry the "口: " prefix and file rows carry "目: ", as the copy test below
		// shows.
		list.performItemClick(null, position(list, "口: saves"), 0);
		list.performItemClick(null, position(list, "口: slot"), 0);
		assertEquals("/saves/slot/", path.getText().toString());
		// Each back press climbs one folder. At "/" the first press does not finish the activity;
		// only the third press, made at the root, does.
		cp.onBackPressed();
		assertEquals("/saves/", path.getText().toString());
		cp.onBackPressed();
		assertEquals("/", path.getText().toString());
		assertFalse(cp.isFinishing());
		cp.onBackPressed();
		assertTrue(cp.isFinishing());
	}

	@Test
	public void fileBrowserLongPressCopiesAFileToExternalStorage() throws Exception {
		CPActivity cp = Robolectric.buildActivity(CPActivity.class).setup().get();
		File src = new File(cp.getFilesDir().getParentFile(), "save.dat");
		Files.write(src.toPath(), "slot-1".getBytes(StandardCharsets.UTF_8));
		// Relaunched so the file written above is listed.
		cp = Robolectric.buildActivity(CPActivity.class).setup().get();
		ListView list = (ListView) cp.findViewById(R.id.lv_files);
		int pos = position(list, "目: save.dat");
		// no app views the copy: it is still made, and no viewer is started
		shadowOf(cp.getApplication()).checkActivities(true);
		// The listener reports the long press as handled both times. The first time, with no
		// viewer installed, it makes the copy and shows the toast but starts nothing.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, pos, pos));
		// The copy goes to the root of external storage under the file's own name.
		File copy = new File(Environment.getExternalStorageDirectory(), "save.dat");
		assertEquals("slot-1", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
		assertEquals("文件拷贝到sdcard:save.dat", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cp).getNextStartedActivity());

		// Registers an activity matching ACTION_VIEW with the default category and any MIME type,
		// so the second long press resolves to it.
		ComponentName viewer = new ComponentName("viewer.app", "viewer.app.View");
		shadowOf(cp.getPackageManager()).addActivityIfNotPresent(viewer);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("*/*");
		shadowOf(cp.getPackageManager()).addIntentFilterForActivity(viewer, filter);
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, pos, pos));
		Intent view = shadowOf(cp).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The started viewer intent points at the copy in external storage, not at the app-private
		// source.
		assertEquals(Uri.fromFile(copy), view.getData());
		// With no app handling it installed, the tv_RE button shows only a toast.
		cp.findViewById(R.id.tv_RE).performClick();
		assertEquals("没有安装RE", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reflectionToleratesAMissingMethodAndPassesOnWhatTheMethodThrows() {
		// A method that does not exist yields null instead of an exception.
		assertNull(ReflectionUtils.invoke("s", String.class, "noSuchMethod", new Class[0]));
		// With a null target the static Class.forName is called; its ClassNotFoundException
		// reaches the caller as is, not wrapped, with the requested name as its message.
		ClassNotFoundException e = assertThrows(ClassNotFoundException.class, () -> ReflectionUtils.invoke(null,
				Class.class, "forName", new Class[] { String.class }, "no.such.Type"));
		assertEquals("no.such.Type", e.getMessage());
	}
}
