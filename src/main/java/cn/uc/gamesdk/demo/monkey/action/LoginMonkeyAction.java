/*
 * Starts an SDK login from an Activity and lets a test thread wait for the result through the same
 * latch protocol as the init action: newLock, open, waitLock, then close. The receiver records
 * success or failure in the application and releases the latch. On success it also hands
 * AccountIDManager a query URL built from the session id. open releases the latch itself whenever
 * it starts no login.
 */
package cn.uc.gamesdk.demo.monkey.action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.DemoApplication;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.data.AccountIDManager;
import cn.uc.gamesdk.demo.fragment.ReflectionUtils;
import cn.uc.gamesdk.demo.monkey.AbstractMonkeyAction;
import cn.uc.gamesdk.demo.monkey.MonkeyConfig;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;

import java.util.concurrent.CountDownLatch;

public class LoginMonkeyAction extends AbstractMonkeyAction {

	private boolean isLock;
	private CountDownLatch mLock;
	/**
	 * Set only after open passes the Activity check; the success handler needs it to update
	 * account IDs.
	 */
	private Context mContext;

	private SDKEventReceiver loginReceiver = new SDKEventReceiver() {
		// Marks the app logged in. When a non-empty sid arrives and a context is known, it passes
		// the account ID query URL to AccountIDManager before releasing the latch.
		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			DemoApplication.getInstance().setLogin(true);
			if (mContext != null && !TextUtils.isEmpty(sid))
				AccountIDManager
						.instance()
						.update(mContext, buildAccountIDQueryUrl(sid));
			unLock();
		}

		@Subscribe(event = 5)
		private void onLoginFailed(String data) {
			DemoApplication.getInstance().setLogin(false);
			unLock();
		}
	};

	public boolean isLock() {
		return isLock;
	}

	/**
	 * Call before open: a latch created after the result has arrived is never counted down.
	 */
	public void newLock() {
		if (mLock == null || mLock.getCount() == 0) {
			mLock = new CountDownLatch(1);
		}
	}
	
	public void waitLock() throws InterruptedException{
		if(mLock != null){
			isLock = true;
			mLock.await();
		}
	}
	
	private void unLock(){
		if(mLock != null){
			isLock = false;
			mLock.countDown();
		}
	}

	@Override
	public void open(Context context) {

		super.open(context);
		
		UCGameSdk sdk = UCGameSdk.defaultSdk();
		ReflectionUtils.invoke(sdk, UCGameSdk.class, "registerSDKEventReceiver", new Class<?>[]{SDKEventReceiver.class}, loginReceiver);
		ReflectionUtils.invoke(sdk, UCGameSdk.class, "registeSDKEventReceiver", new Class<?>[]{SDKEventReceiver.class}, loginReceiver);
		
		if (!(context instanceof Activity)) {
			unLock();
			return;
		}

		Activity activity = (Activity) context;

		if (activity == null) {
			unLock();
			return;
		}

		this.mContext = context;

		// Not initialized or already logged in: no login is started and the latch is released at
		// once.
		if (!DemoApplication.getInstance().isInit()) {
			Log.e(getTag(), context.getString(R.string.monkey_not_init));
			unLock();
			return;
		}

		if (DemoApplication.getInstance().isLogin()) {
			Log.e(getTag(), context.getString(R.string.monkey_logined));
			unLock();
			return;
		}

		try {
			UCGameSdk.defaultSdk().login(activity, null);

		} catch (AliLackActivityException e) {
			// Both refusals release the latch for the same reason.
			e.printStackTrace();
			// No login event follows a refused call, so the waiter is released here.
			unLock();

		} catch (AliNotInitException e) {
			e.printStackTrace();
			unLock();
		}

	}

	@Override
	public void close() {
		super.close();
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(loginReceiver);
	}

	@Override
	protected String getTag() {
		return LoginMonkeyAction.class.getSimpleName();
	}

	@Override
	public boolean isWindowShowing() {
		return false;
	}

	/**
	 * With game id 1234 and sid abc the query part is gameId=1234&sid=abc after the verifySession
	 * path on the fixed test host; the sid is appended exactly as given.
	 */
	private String buildAccountIDQueryUrl(String sid) {

		// gameId is the one read from the MonkeyConfig file.
		int gameID = MonkeyConfig.mGameid;
		String host = "sdk.test.example:8030";
		String url = "http://" + host
				+ "/test/client/cp/verifySession?gameId=" + gameID + "&sid="
				+ sid;
		return url;
	}
}
