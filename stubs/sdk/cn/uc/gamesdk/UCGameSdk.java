// Stand-in for the game SDK (not the real library): sign-in and billing are not rebuilt, the calls
// only keep the state that the game sees and answer through events (see EventPublisher).
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import cn.uc.gamesdk.even.EventPublisher;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

/**
 * Events: 1/2 init succeeded/failed, 4 login succeeded, 7/8 order paid/pay window closed unpaid,
 * 13/14 logout succeeded/failed, 15 exit, 20/21 execute succeeded/failed, 110001 showPage result,
 * 110002 anti-addiction result.
 */
public class UCGameSdk {

	private static final String TAG = "UCGameSdk";

	private static final String[] ROLE_KEYS = { "roleId", "roleName", "roleLevel", "zoneId", "zoneName", "roleCTime" };

	// The pages that showPage knows.
	private static final List<String> PAGES = Arrays.asList("login", "pay", "userCenter", "alpha_code",
			"game_not_open", "bindPhone");

	private static final UCGameSdk INSTANCE = new UCGameSdk();

	private boolean mInited;
	private boolean mPaid;
	private String mSid;
	private long mLoginTime;
	private int mOrderCount;
	private SDKParams mRoleData;

	public static UCGameSdk defaultSdk() {
		return INSTANCE;
	}

	/** For tests only: true makes pay answer with the order paid (event 7) instead of unpaid (event 8). */
	public static void setPaidForTest(boolean paid) {
		INSTANCE.mPaid = paid;
	}

	/** For tests only: forgets init, login, role data, the paid switch and every registered receiver. */
	public static void resetForTest() {
		INSTANCE.mInited = false;
		INSTANCE.mPaid = false;
		INSTANCE.mSid = null;
		INSTANCE.mRoleData = null;
		EventPublisher.instance().unregisterAll();
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		EventPublisher.instance().register(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		EventPublisher.instance().unregister(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		Object gameParams = params == null ? null : params.get("gameParams");
		mInited = gameParams instanceof GameParamInfo && ((GameParamInfo) gameParams).getGameId() > 0;
		Log.i(TAG, "initSdk " + params + (mInited ? " ok" : " failed"));
		// Init answers after the call returns, on the main thread, as an SDK that inits in the
		// background does: the caller may register its receiver right after initSdk.
		final boolean inited = mInited;
		final String reason = gameParams instanceof GameParamInfo
				? "游戏ID无效: " + ((GameParamInfo) gameParams).getGameId() : "缺少游戏参数gameParams";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (inited) {
					publish(1);
				} else {
					publish(2, reason);
				}
			}
		});
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		mSid = UUID.randomUUID().toString().replace("-", "");
		mLoginTime = System.currentTimeMillis();
		Log.i(TAG, "login sid=" + mSid);
		publish(4, mSid);
	}

	public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		if (mSid == null) {
			publish(14);
		} else {
			mSid = null;
			publish(13);
		}
	}

	/** The stand-in has no exit dialog: exit is always confirmed. */
	public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		publish(15, "退出游戏");
	}

	/**
	 * With no amount the pay window lets the player choose; the stand-in has no window and closes it
	 * unpaid (event 8, amount 0). An amount that is given must be a number; otherwise IllegalArgumentException.
	 */
	public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		Object amount = params == null ? null : params.get("amount");
		boolean chosenInWindow = amount == null || amount.toString().trim().length() == 0;
		float value = 0;
		if (!chosenInWindow) {
			try {
				value = Float.parseFloat(amount.toString().trim());
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("amount is not a number: " + amount);
			}
		}
		boolean paid = mPaid && !chosenInWindow;
		OrderInfo order = new OrderInfo(System.currentTimeMillis() + "" + (++mOrderCount), value, 0, "stand-in");
		Log.i(TAG, "pay " + params + " order=" + order.getOrderId() + (paid ? " paid" : " unpaid"));
		publish(paid ? 7 : 8, order);
	}

	public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		mRoleData = new SDKParams();
		if (params != null) {
			mRoleData.putAll(params);
		}
		for (String key : ROLE_KEYS) {
			if (mRoleData.get(key) == null) {
				Log.e(TAG, "submitRoleData: missing " + key);
			}
		}
		Log.i(TAG, "submitRoleData " + mRoleData);
	}

	public void execute(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		Object action = params == null ? null : params.get("action");
		if ("showPage".equals(action)) {
			Object business = params.get("business");
			publish(110001, business, PAGES.contains(business) ? "success" : "fail");
		} else if ("checkAddiction".equals(action)) {
			publish(110002, addictionDescription());
		} else if ("openSDKView".equals(action)) {
			Object url = params.get("url");
			boolean hasUrl = url != null && url.toString().length() > 0;
			publish(hasUrl ? 20 : 21, hasUrl ? "已打开 " + url : "缺少url");
		} else {
			publish(21, action == null ? "缺少action" : "不支持的action: " + action);
		}
	}

	/** Earnings rate by time online since login: full under 3 hours, half under 5, then none. */
	private String addictionDescription() {
		if (mSid == null) {
			return "未登录";
		}
		long minutes = (System.currentTimeMillis() - mLoginTime) / 60000;
		int rate = minutes < 180 ? 100 : minutes < 300 ? 50 : 0;
		return rate + "% (在线" + minutes + "分钟)";
	}

	private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		if (!mInited) {
			throw new AliNotInitException();
		}
	}

	private void publish(int event, Object... args) {
		EventPublisher.instance().publish(event, args);
	}
}
