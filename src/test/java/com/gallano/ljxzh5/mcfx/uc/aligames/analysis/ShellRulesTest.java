/*
 * Checks, one at a time under Robolectric, the parts the H5 shell rests on. Unsent step logs are
 * kept in the SharedPreferences files error_db and error_count_db, and MCService resends them. The
 * other tests cover LogConst's step numbers, DBUtil's typed storage, DigestUtil's hex digests,
 * RequestBuilder's reflection over LoadParams and its query building, and the three outcomes of
 * HttpTask.post. Tests that use LocalServer wait for its background work through waitFor and
 * settle.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.analysis;

import android.content.Context;
import android.os.Looper;

import com.gallano.ljxzh5.mcfx.uc.aligames.AppStaticData;
import com.gallano.ljxzh5.mcfx.uc.aligames.LoadParams;
import com.gallano.ljxzh5.mcfx.uc.aligames.LocalServer;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.DBUtil;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.DigestUtil;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.RequestBuilder;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.http.HttpTask;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.http.MCCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The step logs' retry service, and the rules the H5 shell rests on. */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() throws Exception {
		// settle lets outstanding posts finish; clearing http.proxyHost and http.proxyPort makes
		// later connections direct again.
		LocalServer.settle();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * True once the setup step's log is stored in error_db and its counter in error_count_db
	 * equals count. The containsKey check makes countIs(0) mean a counter written as zero, not one
	 * never written.
	 */
	private Callable<Boolean> countIs(final int count) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !DBUtil.getString(app, "error_db", LogConst.SETUP_STEP_NAME).isEmpty()
						&& DBUtil.getInteger(app, "error_count_db", LogConst.SETUP_STEP_NAME) == count
						&& DBUtil.getExtras(app, "error_count_db").containsKey(LogConst.SETUP_STEP_NAME);
			}
		};
	}

	@Test
	public void unsentLogIsKeptAndRetriedByMCServiceUntilItsCountPassesFive() throws Exception {
		LocalServer.resetAnalysis();
		// With the proxy leading nowhere, the setup step's post fails and the log is kept with
		// counter 0.
		LocalServer.proxyToNothing();
		AppStaticData.getInstance().init(app, "", "");
		Analysis.getInstance().setup();
		LocalServer.waitFor(countIs(0));

		// Retries run on the main looper's clock, so each idled hour must move the counter up by
		// one: a failed resend at count n stores n+1, giving 1 through 6.
		Robolectric.buildService(MCService.class).create().startCommand(0, 1);
		for (int count = 1; count <= 6; count++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
			LocalServer.waitFor(countIs(count));
		}
		// One more hour with the counter at 6, which is past five, drops the log: its text and its
		// counter are both gone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		assertTrue(DBUtil.getExtras(app, "error_db").isEmpty());
		assertTrue(DBUtil.getExtras(app, "error_count_db").isEmpty());

		// kept again, then sent by the next run once the collector answers: the success clears it
		Analysis.getInstance().setup();
		LocalServer.waitFor(countIs(0));
		LocalServer server = new LocalServer();
		server.proxy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		LocalServer.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return DBUtil.getExtras(app, "error_db").isEmpty();
			}
		});
		assertEquals(1, server.bodies.size());
		assertTrue(server.bodies.get(0).contains(LogConst.SETUP_STEP_NAME));
		server.stop();
	}

	@Test
	public void logConstNamesEachStep() {
		assertEquals(16000, LogConst.getStep(LogConst.SETUP_STEP_NAME));
		assertEquals(16009, LogConst.getStep(LogConst.INIT_STEP_NAME));
		assertEquals(16109, LogConst.getStep(LogConst.LOGIN_START_STEP_NAME));
		assertEquals(16110, LogConst.getStep(LogConst.LOGIN_SUCC_STEP_NAME));
		assertEquals(16130, LogConst.getStep(LogConst.GAME_STEP_NAME));
		assertEquals(16800, LogConst.getStep(LogConst.TOTAL_REQUEST_LOGIN_OR_REGISTER));
		assertEquals(16801, LogConst.getStep(LogConst.TOTAL_REQUEST_LOGIN_OR_REGISTER_RETURN_ERR));
		assertEquals(16802, LogConst.getStep(LogConst.TOTAL_REQUEST_LOGIN_OR_REGISTER_NET_ERR));
		assertEquals(-1, LogConst.getStep("unknown"));
		assertEquals(-1, LogConst.getStep(null));
		assertEquals("log_client_loss", LogConst.getLogHeaderType());
	}

	@Test
	public void dbUtilKeepsEachTypeAndTextForTheOthers() {
		DBUtil.setDouble(app, "t", "d", 2.5);
		DBUtil.setCharacter(app, "t", "c", 'x');
		DBUtil.setFloat(app, "t", "f", 1.5f);
		DBUtil.setLong(app, "t", "l", 7L);
		DBUtil.setBoolean(app, "t", "b", true);
		DBUtil.setString(app, "t", "i", "text");
		// setInteger replaces the string stored under i, so a key's type is that of its last
		// write.
		DBUtil.setInteger(app, "t", "i", 3);
		Map<String, ?> all = DBUtil.getExtras(app, "t");
		// SharedPreferences has no double or char type, so getExtras returns these two as text,
		// "2.5" and "x". getDouble and getCharacter still give 2.5 and 'x'.
		assertEquals("2.5", all.get("d"));
		assertEquals(2.5, DBUtil.getDouble(app, "t", "d"), 0);
		assertEquals("x", all.get("c"));
		assertEquals('x', DBUtil.getCharacter(app, "t", "c"));
		assertEquals(1.5f, all.get("f"));
		assertEquals(7L, all.get("l"));
		assertEquals(true, all.get("b"));
		assertEquals(3, all.get("i"));
		// Absent keys give the empty string, '\0' and 0.0 rather than null.
		assertEquals("", DBUtil.getString(app, "t", "absent"));
		assertEquals('\0', DBUtil.getCharacter(app, "t", "absent"));
		assertEquals(0.0, DBUtil.getDouble(app, "t", "absent"), 0);

		Map<String, Object> extras = new HashMap<String, Object>();
		extras.put("d", null);
		extras.put("s", "v");
		// A null value in saveExtras removes its key, and the other entries are stored.
		DBUtil.saveExtras(app, "t", extras);
		assertFalse(DBUtil.getExtras(app, "t").containsKey("d"));
		assertEquals("v", DBUtil.getString(app, "t", "s"));
	}

	@Test
	public void digestsAreHexStrings() {
		// Lower-case hex of the standard "abc" test vectors; md5 and encodeMD5 give the same text.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtil.encodeMD5("abc"));
		assertEquals(DigestUtil.md5("abc"), DigestUtil.encodeMD5("abc"));
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", DigestUtil.encodeSHA256("abc"));
	}

	@Test
	public void requestBuilderReadsTheParamsFieldsButSignAndBuildsTheQuery() {
		LoadParams params = new LoadParams();
		params.openId = "o 1";
		params.login_type = 1;
		params.sign = "secret";
		// Every LoadParams field except sign becomes a string entry: the int 1 gives "1", and an
		// unset field gives the text "null" rather than a missing key.
		HashMap<String, String> map = RequestBuilder.builderParams(params, LoadParams.class);
		assertEquals(new HashSet<String>(Arrays.asList("openId", "openKey", "refreshToken", "rspsig", "expire",
				"login_type", "avatar", "nick")), map.keySet());
		assertEquals("o 1", map.get("openId"));
		assertEquals("1", map.get("login_type"));
		assertEquals("null", map.get("nick"));

		HashMap<String, String> one = new HashMap<String, String>();
		one.put("k", "a b&c");
		// Appends with '&' when the URL already has a '?' and with '?' otherwise, form-encoding
		// the value: a space becomes + and & becomes %26.
		assertEquals("a.php?x=1&k=a+b%26c", RequestBuilder.loadWebRequest("a.php?x=1", one));
		assertEquals("a.php?k=a+b%26c", RequestBuilder.loadWebRequest("a.php", one));
	}

	@Test
	public void httpTaskPostAnswersDataRetOrNetError() throws Exception {
		LocalServer server = new LocalServer();
		server.answer("/ok", 200, "{\"ret\":0,\"data\":{\"id\":5}}");
		server.answer("/refused", 200, "{\"ret\":3}");
		server.answer("/down", 500, "");
		final List<String> got = new ArrayList<String>();
		MCCallback callback = new MCCallback() {
			@Override
			public void onSuccess(String data, String msg) {
				got.add("data " + data);
			}

			@Override
			public void onError(int ret, String msg) {
				got.add("ret " + ret);
			}

			@Override
			public void onNetError(String msg) {
				got.add("net " + msg);
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "1");
		HttpTask task = new HttpTask(app, false, false);
		// Each post waits until the callback list has grown by one, so the answers are recorded in
		// path order.
		for (String path : new String[]{"/ok", "/refused", "/down"}) {
			final int size = got.size() + 1;
			task.post(server.url(path), params, callback);
			LocalServer.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return got.size() == size;
				}
			});
		}
		// A ret of 0 gives onSuccess with the data object's JSON text, any other ret gives onError
		// with that ret, and HTTP 500 gives onNetError with a message naming the status.
		assertEquals(Arrays.asList("data {\"id\":5}", "ret 3", "net http status:500, error:"), got);
		// The params travel as a form-encoded request body.
		assertEquals("a=1", server.bodies.get(0));
		server.stop();
	}
}
