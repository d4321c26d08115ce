/*
 * Runs a randomized stress loop over SDK actions, configured by a JSON file on external storage.
 * The singleton reads that file once, when it is built. On success it builds a weighted list of
 * actions, a background "Monkey" thread and a handler on the main looper. The thread waits,
 * optionally runs init and login, then keeps picking an action by cumulative weight, keeping its
 * window open for a time slice and reopening it whenever it closes. Every open, close and window
 * check is sent to the UI thread through the handler, while the monkey thread waits on sLock until
 * the handler calls notify.
 */
package cn.uc.gamesdk.demo.monkey;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.uc.gamesdk.demo.DemoApplication;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.monkey.action.ClickFloatButtonMonkeyAction;
import cn.uc.gamesdk.demo.monkey.action.EmptyMonkeyAction;
import cn.uc.gamesdk.demo.monkey.action.ExitSdkMonkeyAction;
import cn.uc.gamesdk.demo.monkey.action.InitSdkMonkeyAction;
import cn.uc.gamesdk.demo.monkey.action.LoginMonkeyAction;
import cn.uc.gamesdk.demo.monkey.action.LogoutMonkeyAction;
import cn.uc.gamesdk.demo.monkey.action.PayMonkeyAction;
import cn.uc.gamesdk.demo.util.HandlerEx;
import cn.uc.gamesdk.demo.util.Prefs;
import cn.uc.gamesdk.open.UCOrientation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class MonkeyService {
	private final static String TAG = "MonkeyService";
	/**
	 * Replaced by the "interval" config value when that value is positive.
	 */
	private long INTERVAL = 20;
	/**
	 * Milliseconds the monkey thread sleeps before doing anything; the "delay" config key replaces
	 * it when positive.
	 */
	private long DELAY = 10 * 1000;
	/**
	 * How long each chosen action is kept open, five minutes by default; set by the "screenwait"
	 * key.
	 */
	private long mTimeSlice = 5 * 60 * 1000;
	/**
	 * Milliseconds between window checks during a slice; set by the "checkinterval" key.
	 */
	private long mCheckInterval = 5 * 1000;
	private static final String KEY_WORDS_DELAY = "delay";
	private static final String KEY_WORDS_INTERVAL = "interval";
	private static final String KEY_WORDS_CHECK_INTERVAL = "checkinterval";
	private static final String KEY_WORDS_SCREEN_WAIT = "screenwait";
	private boolean mNeedLogin = false;
	private String mAccount;
	private String mPassword;
	private boolean mDebug;
	private boolean mReady;
	/**
	 * Zero-length array used only as a monitor, shared by the monkey thread (wait) and the UI
	 * handler (notify).
	 */
	private static byte[] sLock = new byte[0];

	final private int MSG_DO_OPEN_IN_UI = 1;
	final private int MSG_DO_CLOSE_IN_UI = 2;
	final private int MSG_DO_IS_SHOWING_IN_UI = 3;
	private Handler mForegroundHandler = null;
	private Thread mMonkeyThread = null;
	private Activity mActivity;
	private boolean mShouldExit = false;
	private boolean mHasStarted = false;

	/**
	 * Kept in the order readConfig met the JSON keys, with the EmptyMonkeyAction entry appended
	 * last; getNextAction depends on this order.
	 */
	private List<Factor> mFactorList = new ArrayList<Factor>();
	private InitSdkMonkeyAction mInitSdkMonkeyAction;
	private LoginMonkeyAction mLoginMonkeyAction;
	private DemoApplication mApplication;

	private class Factor {
		Factor(long weight, IMonkeyAction action) {
			mWeight = weight;
			mAction = action;
		}

		IMonkeyAction mAction;
		long mWeight;
		// cumulative probability bound, -1 when the weight is not positive
		float mFactor;
	}

	/**
	 * Carries an action to the UI thread and, for the window check, carries the result back;
	 * retValue is written under sLock before notify, so the waiting thread reads it after wait
	 * returns.
	 */
	private class ActionResult {
		public IMonkeyAction action = null;
		public boolean retValue = false;
	}

	/**
	 * When readConfig fails, mReady stays false and the thread and handler stay null, so start()
	 * does nothing.
	 */
	private MonkeyService() {
		mApplication = DemoApplication.getInstance();
		Prefs.init(mApplication);
		if (!readConfig()) {
			mReady = false;
		} else {
			mReady = true;
			mInitSdkMonkeyAction = new InitSdkMonkeyAction();
			mInitSdkMonkeyAction.setDebug(mDebug);
			mLoginMonkeyAction = new LoginMonkeyAction();
			mMonkeyThread = new Thread(new MonkeyRunnable(), "Monkey");
			// The handler body runs only while mActivity is set; inside it, each case calls notify
			// even when msg.obj is null, so the blocked caller still wakes.
			mForegroundHandler = new HandlerEx(getClass().getName(),
					Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (mActivity != null) {
						TextView tvResult = (TextView) mActivity
								.findViewById(R.id.tv_result);
						ScrollView svResult = (ScrollView) mActivity
								.findViewById(R.id.result_sv);
						switch (msg.what) {
						case MSG_DO_OPEN_IN_UI:
							synchronized (sLock) {
								if (msg.obj != null) {
									ActionResult act = (ActionResult) msg.obj;
									if (act != null && act.action != null) {
										if (mActivity != null) {
											act.action.open(mActivity);
										} else {
											act.action.open(mApplication);
										}
										printLog(
												tvResult,
												act.action.getClass()
														.getSimpleName()
														+ " open");
										scrollTo(svResult);
									}
								}
								sLock.notify();
							}
							break;
						case MSG_DO_CLOSE_IN_UI:
							synchronized (sLock) {
								if (msg.obj != null) {
									ActionResult act = (ActionResult) msg.obj;
									if (act != null && act.action != null) {
										act.action.close();
										printLog(
												tvResult,
												act.action.getClass()
														.getSimpleName()
														+ " close");
										scrollTo(svResult);
									}
								}
								sLock.notify();
							}
							break;
						case MSG_DO_IS_SHOWING_IN_UI:
							synchronized (sLock) {
								if (msg.obj != null) {
									ActionResult act = (ActionResult) msg.obj;
									if (act != null && act.action != null) {
										act.retValue = act.action
												.isWindowShowing();
									}
								}
								sLock.notify();
							}
							break;
						}
					}
				}
			};
		}

	}

	/**
	 * The holder class is initialized on the first getInstance call, so the config is read at that
	 * moment, exactly once.
	 */
	private static class SingletonHolder {
		private final static MonkeyService INSTANCE = new MonkeyService();
	}

	public final static MonkeyService getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public void setActivity(Activity activity) {
		this.mActivity = activity;
	}

	public boolean isDebug() {
		return this.mDebug;
	}

	public boolean isNeedLogin() {
		return this.mNeedLogin;
	}

	public boolean isReady() {
		return mReady;
	}

	private long getTimeSlice() {
		return mTimeSlice;
	}

	/**
	 * The message is sent while sLock is still held, so the handler's synchronized block cannot
	 * reach notify until wait() releases the monitor; a notify can never come before the wait. An
	 * interrupt goes to processFatalException and the method returns.
	 */
	private void syncOpen(IMonkeyAction act) {
		synchronized (sLock) {
			try {
				ActionResult result = new ActionResult();
				result.action = act;
				Message msg = Message.obtain();
				msg.what = MSG_DO_OPEN_IN_UI;
				msg.obj = result;
				mForegroundHandler.sendMessage(msg);
				sLock.wait();
			} catch (InterruptedException e) {
				AbstractMonkeyAction.processFatalException(e);
			}
		}
	}

	/**
	 * Same handshake as syncOpen; returns false if the wait is interrupted.
	 */
	private boolean syncIsWindowShowing(IMonkeyAction act) {
		boolean retValue = false;
		synchronized (sLock) {
			try {
				ActionResult result = new ActionResult();
				result.action = act;
				Message msg = Message.obtain();
				msg.what = MSG_DO_IS_SHOWING_IN_UI;
				msg.obj = result;
				mForegroundHandler.sendMessage(msg);
				sLock.wait();
				retValue = result.retValue;
			} catch (InterruptedException e) {
				AbstractMonkeyAction.processFatalException(e);
			}
		}
		return retValue;
	}

	private void syncClose(IMonkeyAction act) {
		synchronized (sLock) {
			try {
				ActionResult result = new ActionResult();
				result.action = act;
				Message msg = Message.obtain();
				msg.what = MSG_DO_CLOSE_IN_UI;
				msg.obj = result;
				mForegroundHandler.sendMessage(msg);
				sLock.wait();
			} catch (InterruptedException e) {
				AbstractMonkeyAction.processFatalException(e);
			}
		}
	}

	/**
	 * Turns positive weights into cumulative bounds in the range 0 to 1. Example weights 30, 0,
	 * 50, 20 give total 100 and factors 0.3, -1, 0.8, 1.0. Returns false when no weight is
	 * positive, and the run then does nothing.
	 */
	private boolean validate() {
		float total = 0;
		for (Factor factor : mFactorList) {
			if (factor.mWeight > 0) {
				total += factor.mWeight;
			}
		}

		if (total <= 0) {
			return false;
		}

		float sum = 0;
		for (Factor factor : mFactorList) {
			if (factor.mWeight > 0) {
				sum += factor.mWeight / total;
				factor.mFactor = sum;
			} else {
				factor.mFactor = -1;
			}
		}
		return true;
	}

	/**
	 * Y is in [0,1). With factors 0.3, -1, 0.8, 1.0: Y=0.2 stops at index 0. Y=0.5 fails index 1
	 * (Y<-1) and matches index 2, because the bound below it is -1. Y=0.9 reaches the last entry,
	 * which is returned without checking its bound.
	 */
	private IMonkeyAction getNextAction(final Random random) {
		float Y = random.nextFloat();
		if (mFactorList.size() == 0) {
			return null;
		} else if (mFactorList.size() == 1) {
			return mFactorList.get(0).mAction;
		} else {
			for (int i = 0; i < mFactorList.size(); i++) {
				if (i == 0) {
					if (Y < mFactorList.get(i).mFactor) {
						return mFactorList.get(i).mAction;
					}
				} else if (i >= mFactorList.size() - 1) {
					return mFactorList.get(i).mAction;
				} else {
					if (Y >= mFactorList.get(i - 1).mFactor
							&& Y < mFactorList.get(i).mFactor) {
						return mFactorList.get(i).mAction;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Fixed path: a file named MonkeyConfig at the root of external storage.
	 */
	private File getConfigFile() {
		File sd = Environment.getExternalStorageDirectory();
		return new File(sd.getAbsolutePath() + "/MonkeyConfig");
	}

	/**
	 * Lines are joined without separators and parsed as one JSON object. Each value is also tried
	 * as a long, so account, password and apiKey are stored as strings first. Non-numeric values
	 * then give -1 and skip the numeric keys.
	 */
	private boolean readConfig() {
		BufferedReader br = null;
		try {
			File config = getConfigFile();
			if (!config.exists()) {
				Log.d(TAG, "config file not exists");
				return false;
			}
			if (!config.canRead()) {
				Log.d(TAG, "config file not can read");
				return false;
			}
			final StringBuilder configSb = new StringBuilder();
			br = new BufferedReader(new FileReader(config));
			String line = null;
			while ((line = br.readLine()) != null) {
				configSb.append(line);
			}

			String configStr = configSb.toString();
			if (TextUtils.isEmpty(configStr)) {
				return false;
			}
			JSONObject jsonConfig = new JSONObject(configStr);
			Iterator<String> iterator = jsonConfig.keys();
			long emptyMonkeyFactor = 20;
			while (iterator.hasNext()) {
				String key = iterator.next();
				// The value is looked up under the key as written; the key is trimmed afterwards,
				// so a JSON key with surrounding spaces still matches.
				String value = jsonConfig.get(key).toString().trim();
				key = key.trim();
				if (key.equals("account")) {
					mAccount = value;
				} else if (key.equals("password")) {
					mPassword = value;
				} else if (key.equals("apiKey")) {
					MonkeyConfig.mApiKey = value;
				}
				Long number = readLong(value);
				// Negative values are skipped but zero is kept. Zero leaves timing defaults in
				// place and adds a zero-weight Factor, which validate marks with -1.
				if (number < 0) {
					continue;
				}
				if (key.equals(KEY_WORDS_DELAY)) {
					DELAY = number > 0 ? number : DELAY;
				} else if (key.equals(KEY_WORDS_SCREEN_WAIT)) {
					mTimeSlice = number > 0 ? number : mTimeSlice;
				} else if (key.equals(KEY_WORDS_INTERVAL)) {
					INTERVAL = number > 0 ? number : INTERVAL;
				} else if (key.equals(KEY_WORDS_CHECK_INTERVAL)) {
					mCheckInterval = number > 0 ? number : mCheckInterval;
				} else if (key.equals(EmptyMonkeyAction.class.getSimpleName())) {
					// Weight of the always-added empty action, 20 unless the config gives it.
					emptyMonkeyFactor = number;
				} else if (key.equals("needLogin")) {
					// Only the value 1 turns this on; any other non-negative number turns it off.
					mNeedLogin = number == 1;
				} else if (key.equals("orientation")) {
					// 1 selects landscape; any other non-negative value selects portrait.
					MonkeyConfig.mOrientation = (number == 1 ? UCOrientation.LANDSCAPE
							: UCOrientation.PORTRAIT);
				} else if (key.equals("debug")) {
					mDebug = number == 1;
				} else if (key.equals("gameId")) {
					MonkeyConfig.mGameid = number.intValue();
				} else if (key.equals(InitSdkMonkeyAction.class.getSimpleName())) {
					// Each recognised action key adds one Factor holding a fresh instance of that
					// action class.
					AbstractMonkeyAction monkeyAction = InitSdkMonkeyAction.class
							.newInstance();
					mFactorList.add(new Factor(number, monkeyAction));
				}else if (key.equals(ExitSdkMonkeyAction.class.getSimpleName())) {
					AbstractMonkeyAction monkeyAction = ExitSdkMonkeyAction.class
							.newInstance();
					mFactorList.add(new Factor(number, monkeyAction));
				} else if (key.equals(LoginMonkeyAction.class.getSimpleName())) {
					AbstractMonkeyAction monkeyAction = LoginMonkeyAction.class
							.newInstance();
					mFactorList.add(new Factor(number, monkeyAction));
				} else if (key.equals(LogoutMonkeyAction.class.getSimpleName())) {
					AbstractMonkeyAction monkeyAction = LogoutMonkeyAction.class
							.newInstance();
					mFactorList.add(new Factor(number, monkeyAction));
				} else if (key.equals(ClickFloatButtonMonkeyAction.class
						.getSimpleName())) {
					AbstractMonkeyAction monkeyAction = ClickFloatButtonMonkeyAction.class
							.newInstance();
					mFactorList.add(new Factor(number, monkeyAction));
				} else if (key.equals(PayMonkeyAction.class.getSimpleName())) {
					AbstractMonkeyAction monkeyAction = PayMonkeyAction.class
							.newInstance();
					mFactorList.add(new Factor(number, monkeyAction));
				}
			}

			// Appended after the loop, so the empty action is always present and always last, even
			// with no key for it.
			AbstractMonkeyAction monkeyAction = EmptyMonkeyAction.class
					.newInstance();
			mFactorList.add(new Factor(emptyMonkeyFactor, monkeyAction));
		} catch (Throwable t) {
			AbstractMonkeyAction.processFatalException(t);
			return false;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					AbstractMonkeyAction.processFatalException(e);
				}
			}
		}
		return true;
	}

	/**
	 * Returns -1 when the text does not parse; a null argument also lands in the catch and gives
	 * -1.
	 */
	private long readLong(String line) {
		long number = -1;
		try {
			number = Long.parseLong(line.trim());
		} catch (Exception e) {
			AbstractMonkeyAction.processFatalException(e);
		}
		return number;
	}

	/**
	 * Only the first call starts the thread, and only if the constructor created it; a thread
	 * cannot be started twice.
	 */
	public void start() {
		if (mMonkeyThread != null && !mHasStarted) {
			mHasStarted = true;
			mMonkeyThread.start();
		}
	}

	/**
	 * The loop checks this flag only between actions, so the current slice runs to its end first;
	 * the service cannot be started again after it stops.
	 */
	public void stop() {
		mShouldExit = true;
	}

	private class MonkeyRunnable implements Runnable {

		@Override
		public void run() {
			try {
				// An interrupt here is reported, and the run goes on without the full delay.
				Thread.sleep(DELAY);
			} catch (InterruptedException e) {
				AbstractMonkeyAction.processFatalException(e);
			}
			// The thread ends here when no weight is positive or no activity has been set.
			if (validate()) {
				if (mActivity != null) {
					// The lock is created before the open is posted, and waitLock blocks this
					// thread until the init action releases it.
					if (!mApplication.isInit()) {
						mInitSdkMonkeyAction.newLock();
						mForegroundHandler.post(new Runnable() {
							@Override
							public void run() {
								mInitSdkMonkeyAction.open(mActivity);
							}
						});
						try {
							mInitSdkMonkeyAction.waitLock();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
					// Login goes through the same lock handshake as init, after init has finished.
					if (mNeedLogin) {
						mLoginMonkeyAction.newLock();
						mForegroundHandler.post(new Runnable() {
							@Override
							public void run() {
								mLoginMonkeyAction.open(mActivity);
							}
						});
						try {
							mLoginMonkeyAction.waitLock();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					while (!mShouldExit) {
						try {
							// A new generator, seeded with the current time, is made for each
							// pick.
							Random random = new Random(
									System.currentTimeMillis());
							IMonkeyAction action = getNextAction(random);
							if (action != null) {
								syncOpen(action);
								// With the defaults, a 300000 ms slice checked every 5000 ms gives
								// about 60 window checks before the final close.
								long slice = getTimeSlice();
								long start = System.currentTimeMillis();
								// reopen the action's window whenever it has been closed during the slice
								try {
									while (slice > System.currentTimeMillis()
											- start) {
										Thread.sleep(mCheckInterval);
										// A window that has closed is closed, given a 500 ms
										// pause, then opened again, so the action stays on screen
										// for the whole slice.
										if (!syncIsWindowShowing(action)) {
											syncClose(action);
											Thread.sleep(500);
											syncOpen(action);
										}
									}
								} catch (Exception e) {
									AbstractMonkeyAction.processFatalException(e);
								}
								// Runs even when the check loop stopped on an exception, so each
								// opened action is closed before the next pick.
								syncClose(action);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

	}

	/**
	 * Appends one timestamped line. "hh" is a 12-hour clock without AM/PM, so morning and evening
	 * times look the same.
	 */
	public void printLog(TextView tv, String msg) {
		if (tv != null) {
			String time = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
					.format(Calendar.getInstance().getTime());
			tv.setText(tv.getText() + "\n" + time + " > " + msg);
		}
	}

	/**
	 * Posted rather than run at once, so the scroll happens in a later main-thread message, after
	 * the handler case that appended the text has finished.
	 */
	public void scrollTo(final ScrollView sv) {
		if (sv != null) {
			mForegroundHandler.post(new Runnable() {
				@Override
				public void run() {
					sv.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
		}
	}
}
