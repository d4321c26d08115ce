/*
 * Tests MonkeyService: reading the MonkeyConfig JSON file from external storage, choosing the next
 * action by weight, and a full run started from GameActivity. It also covers LoginMonkeyAction
 * releasing its lock when login fails and ViewUtils caching the display width. Private fields and
 * methods are reached by reflection through get, call and pick. newService writes a config and
 * then calls the private constructor, so every test reads its own file instead of sharing the
 * singleton's.
 */
package cn.uc.gamesdk.demo.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.DemoApplication;
import cn.uc.gamesdk.demo.GameActivity;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.monkey.action.EmptyMonkeyAction;
import cn.uc.gamesdk.demo.monkey.action.LoginMonkeyAction;
import cn.uc.gamesdk.demo.monkey.action.LogoutMonkeyAction;
import cn.uc.gamesdk.demo.monkey.action.PayMonkeyAction;
import cn.uc.gamesdk.open.UCOrientation;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MonkeyServiceTest {

	/**
	 * The whole run as GameActivity starts it: init, login, then the only positively weighted
	 * action (pay) opened and closed in slices, logged into tv_result, until stop().
	 */
	@Test
	public void runInitsLogsInAndCyclesWeightedActionUntilStopped() throws Exception {
		UCGameSdk.resetForTest();
		// Only Pay has a positive weight, so it is the only action the run can pick. Exit and
		// Empty are kept at weight 0, and the timings are small so a pay cycle finishes within the
		// wait below.
		writeConfig("{\"gameId\":1234, \"delay\":50, \"interval\":10, \"screenwait\":300,"
				+ " \"checkinterval\":100, \"needLogin\":1, \"apiKey\":\"key\", \"ExitSdkMonkeyAction\":0,"
				+ " \"PayMonkeyAction\":5, \"EmptyMonkeyAction\":0}");
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		MonkeyService service = MonkeyService.getInstance();
		assertTrue(service.isReady());
		service.setActivity(activity);
		service.start();

		TextView result = (TextView) activity.findViewById(R.id.tv_result);
		TextView apiOutput = (TextView) activity.findViewById(R.id.editTextOutputs);
		// The worker posts its UI updates to the main thread, so the main looper is idled while
		// polling, for up to 15 seconds, until a pay close line appears.
		long deadline = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < deadline
				&& !result.getText().toString().contains("PayMonkeyAction close")) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// After stop(), the worker thread, read from mMonkeyThread, must end within 5 seconds; the
		// main looper keeps being idled so posted work cannot hold it up.
		service.stop();
		Thread worker = (Thread) get(service, "mMonkeyThread");
		deadline = System.currentTimeMillis() + 5000;
		while (worker.isAlive() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertFalse("worker still running after stop()", worker.isAlive());

		String api = apiOutput.getText().toString();
		assertTrue(api, api.contains("初始化成功"));
		assertTrue(api, api.contains("登录成功"));
		String log = result.getText().toString();
		assertTrue(log, log.contains("PayMonkeyAction open"));
		assertTrue(log, log.contains("PayMonkeyAction close"));
		// The actions with weight 0 are never picked.
		assertFalse(log, log.contains("ExitSdkMonkeyAction"));
		assertFalse(log, log.contains("EmptyMonkeyAction"));
		// the pay went through the SDK: the stand-in answers unpaid (event 8)
		boolean payExit = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PayMonkeyAction")) {
			payExit |= item.msg.startsWith("pay exit");
		}
		assertTrue(payExit);
	}

	@Test
	public void readConfigTakesEveryKey() throws Exception {
		// The delay comes as a string with spaces around it and is still read as 1500, so both
		// quoted and plain numbers are accepted.
		MonkeyService service = newService("{\"delay\":\" 1500 \", \"interval\":7,"
				+ " \"screenwait\":900, \"checkinterval\":300, \"needLogin\":1, \"debug\":1,"
				+ " \"gameId\":123, \"orientation\":1, \"apiKey\":\"k1\", \"account\":\"a\","
				+ " \"password\":\"p\", \"PayMonkeyAction\":5, \"LogoutMonkeyAction\":3}");
		assertTrue(service.isReady());
		assertEquals(1500L, get(service, "DELAY"));
		assertEquals(7L, get(service, "INTERVAL"));
		assertEquals(900L, get(service, "mTimeSlice"));
		assertEquals(300L, get(service, "mCheckInterval"));
		assertTrue(service.isNeedLogin());
		assertTrue(service.isDebug());
		assertEquals(123, MonkeyConfig.mGameid);
		// orientation 1 gives LANDSCAPE; the next test shows 0 gives PORTRAIT.
		assertSame(UCOrientation.LANDSCAPE, MonkeyConfig.mOrientation);
		assertEquals("k1", MonkeyConfig.mApiKey);
		assertEquals("a", get(service, "mAccount"));
		assertEquals("p", get(service, "mPassword"));
		// actions in file order, the idle action last with its default weight 20
		List<?> factors = (List<?>) get(service, "mFactorList");
		assertEquals(3, factors.size());
		assertFactor(factors.get(0), PayMonkeyAction.class, 5);
		assertFactor(factors.get(1), LogoutMonkeyAction.class, 3);
		assertFactor(factors.get(2), EmptyMonkeyAction.class, 20);
	}

	@Test
	public void readConfigKeepsDefaultsForZeroNegativeAndNonNumbers() throws Exception {
		// Zero, negative and non-numeric values keep the defaults checked below. needLogin 2
		// counts as off, as does debug 0.
		MonkeyService service = newService("{\"delay\":0, \"interval\":-3, \"screenwait\":\"x\","
				+ " \"checkinterval\":0, \"needLogin\":2, \"debug\":0, \"orientation\":0,"
				+ " \"PayMonkeyAction\":-1, \"EmptyMonkeyAction\":0}");
		assertTrue(service.isReady());
		assertEquals(10000L, get(service, "DELAY"));
		assertEquals(20L, get(service, "INTERVAL"));
		assertEquals(300000L, get(service, "mTimeSlice"));
		assertEquals(5000L, get(service, "mCheckInterval"));
		assertFalse(service.isNeedLogin());
		assertFalse(service.isDebug());
		assertSame(UCOrientation.PORTRAIT, MonkeyConfig.mOrientation);
		// a negative weight drops the action; a zero one is kept
		List<?> factors = (List<?>) get(service, "mFactorList");
		assertEquals(1, factors.size());
		// An EmptyMonkeyAction given 0 keeps that 0 and is not replaced by its default of 20.
		assertFactor(factors.get(0), EmptyMonkeyAction.class, 0);
	}

	@Test
	public void missingOrBrokenConfigLeavesServiceNotReady() throws Exception {
		// No file (null), an empty file and truncated JSON each leave the service not ready, with
		// no worker thread; start() must then return without effect.
		for (String config : new String[] { null, "", "{\"delay\":" }) {
			MonkeyService service = newService(config);
			assertFalse(String.valueOf(config), service.isReady());
			assertNull(get(service, "mMonkeyThread"));
			service.start(); // does nothing without a worker
		}
	}

	@Test
	public void weightedPickSkipsZeroAndNegativeWeights() throws Exception {
		MonkeyService service = newService("{\"LoginMonkeyAction\":0, \"PayMonkeyAction\":3,"
				+ " \"ExitSdkMonkeyAction\":0, \"LogoutMonkeyAction\":1, \"EmptyMonkeyAction\":0}");
		// Login and Exit weigh 0, Pay 3, Logout 1, Empty 0: bounds -1, 0.75, -1, 1.0, -1
		assertTrue((Boolean) call(service, "validate"));
		// With a total of 4, Pay covers [0, 0.75) and Logout covers [0.75, 1.0). So 0 and 0.74
		// pick Pay, and 0.75 and 0.99 pick Logout: the first bound greater than y wins.
		assertEquals(PayMonkeyAction.class, pick(service, 0f).getClass());
		assertEquals(PayMonkeyAction.class, pick(service, 0.74f).getClass());
		assertEquals(LogoutMonkeyAction.class, pick(service, 0.75f).getClass());
		assertEquals(LogoutMonkeyAction.class, pick(service, 0.99f).getClass());

		// only non-positive weights: the run stops before any pick
		service = newService("{\"PayMonkeyAction\":0, \"EmptyMonkeyAction\":0}");
		// When no weight is positive, validate fails.
		assertFalse((Boolean) call(service, "validate"));
	}

	@Test
	public void loginReleasesItsWaiterWhenTheSdkRefusesTheCall() throws Exception {
		UCGameSdk.resetForTest();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// the app holds the SDK inited, the SDK does not: login throws AliNotInitException
		DemoApplication.getInstance().setInit(true);
		final LoginMonkeyAction login = new LoginMonkeyAction();
		// The lock is made before open, so the waiter below has something to wait on; open must
		// release it even though the SDK rejects the login.
		login.newLock();
		login.open(activity);
		Thread waiter = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					login.waitLock();
				} catch (InterruptedException e) {
					// ends the waiter
				}
			}
		});
		waiter.start();
		// Waits up to 5 seconds for the waiter. The interrupt ends a waiter that is still blocked,
		// so it cannot outlive the test, and the assert comes after it.
		waiter.join(5000);
		boolean hung = waiter.isAlive();
		waiter.interrupt();
		assertFalse("waitLock still blocked", hung);
	}

	@Test
	public void displaySizeIsCachedInPreferencesThatNewerTargetsAccept() {
		Application app = DemoApplication.getInstance();
		// from target 24 on, world-readable or -writable preferences throw SecurityException
		app.getApplicationInfo().targetSdkVersion = 24;
		// The width comes from the display metrics and is also stored under deviceWidth in the
		// "ucsdk_test" preferences, which the next line reads in private mode.
		int width = ViewUtils.getDeviceWidth();
		assertEquals(app.getResources().getDisplayMetrics().widthPixels, width);
		assertEquals(width, app.getSharedPreferences("ucsdk_test", Context.MODE_PRIVATE).getInt("deviceWidth", -1));
	}

	private static void writeConfig(String json) throws Exception {
		// The config sits at the root of external storage. It is deleted first, so a null config
		// leaves no file at all.
		File file = new File(Environment.getExternalStorageDirectory(), "MonkeyConfig");
		file.getParentFile().mkdirs();
		file.delete();
		if (json != null) {
			FileWriter writer = new FileWriter(file);
			writer.write(json);
			writer.close();
		}
	}

	/** A fresh service reading the given config (null: no file), apart from the singleton. */
	private static MonkeyService newService(String json) throws Exception {
		writeConfig(json);
		// The constructor is private; calling it here builds a service apart from getInstance's
		// shared one.
		Constructor<MonkeyService> constructor = MonkeyService.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	private static IMonkeyAction pick(MonkeyService service, final float y) throws Exception {
		// nextFloat always returns y, so getNextAction's choice is fixed and each boundary can be
		// tested exactly.
		Random random = new Random() {
			@Override
			public float nextFloat() {
				return y;
			}
		};
		Method method = MonkeyService.class.getDeclaredMethod("getNextAction", Random.class);
		method.setAccessible(true);
		return (IMonkeyAction) method.invoke(service, random);
	}

	private static Object call(Object target, String name) throws Exception {
		Method method = target.getClass().getDeclaredMethod(name);
		method.setAccessible(true);
		return method.invoke(target);
	}

	private static Object get(Object target, String name) throws Exception {
		// getDeclaredField looks only at the target's own class, not its superclasses.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	private static void assertFactor(Object factor, Class<?> action, long weight) throws Exception {
		assertEquals(action, get(factor, "mAction").getClass());
		// weight is boxed to a Long, so it compares equal to the field's value.
		assertEquals(weight, get(factor, "mWeight"));
	}
}
