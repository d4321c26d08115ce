/*
 * Starts SDK initialization from an Activity and lets a test thread block until the outcome is
 * known. A CountDownLatch is released either by the receiver when the SDK posts its success or
 * failure event, which also records the result in the application, or directly by open when it
 * returns early or the call is refused. Callers run newLock, then open, then waitLock, and finally
 * close to unregister the receiver.
 */
package cn.uc.gamesdk.demo.monkey.action;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.DemoApplication;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.fragment.ReflectionUtils;
import cn.uc.gamesdk.demo.monkey.AbstractMonkeyAction;
import cn.uc.gamesdk.demo.monkey.MonkeyConfig;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.util.concurrent.CountDownLatch;

public class InitSdkMonkeyAction extends AbstractMonkeyAction {
	/**
	 * Passed to the SDK as debugMode and, when true, also sets the debug host in genGameParams; it
	 * must be set before open to take effect.
	 */
	private boolean isDebug = true;
	private CountDownLatch mLock;
	/**
	 * True from the moment waitLock starts waiting until unLock releases the latch.
	 */
	private boolean isLock;

	public void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	public boolean isLock() {
		return isLock;
	}


	/**
	 * Creates a latch only when none exists or the previous one has been released. Call it before
	 * open: if it runs after the result has arrived, the fresh latch is never counted down and
	 * waitLock blocks forever.
	 */
	public void newLock() {
		if (mLock == null || mLock.getCount() == 0) {
			mLock = new CountDownLatch(1);
		}
	}

	/**
	 * Blocks until an init result, an early return or a refused call in open releases the latch.
	 * Without newLock first it returns immediately.
	 */
	public void waitLock() throws InterruptedException {
		if (mLock != null) {
			isLock = true;
			mLock.await();
		}
	}

	private void unLock() {
		// Without a latch this does nothing, so a result arriving before newLock is not
		// remembered.
		if (mLock != null) {
			isLock = false;
			mLock.countDown();
		}
	}

	private SDKEventReceiver initReceiver = new SDKEventReceiver() {
		@Subscribe(event = 1)
		private void onInitSucc() {
			DemoApplication.getInstance().setInit(true);
			unLock();
		}

		@Subscribe(event = 2)
		private void onInitFailed(String data) {
			DemoApplication.getInstance().setInit(false);
			unLock();
		}
	};

	@Override
	public void open(Context context) {
		super.open(context);
		
		UCGameSdk sdk = UCGameSdk.defaultSdk();
		ReflectionUtils.invoke(sdk, UCGameSdk.class, "registerSDKEventReceiver", new Class<?>[]{SDKEventReceiver.class}, initReceiver);
		ReflectionUtils.invoke(sdk, UCGameSdk.class, "registeSDKEventReceiver", new Class<?>[]{SDKEventReceiver.class}, initReceiver);
		
		// Every early return releases the latch, so a waiter is not left blocked.
		if (!(context instanceof Activity)) {
			unLock();
			return;
		}

		Activity activity = (Activity) context;

		if (activity == null) {
			unLock();
			return;
		}

		// Already initialized: no new init is started, and the stored flag is left as it is.
		if (DemoApplication.getInstance().isInit()) {
			Log.e(getTag(), context.getString(R.string.monkey_inited));
			unLock();
			return;
		}

		GameParamInfo gameParamInfo = genGameParams();
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("debugMode", isDebug);
		sdkParams.put("gameParams", gameParamInfo);

		try {
			UCGameSdk.defaultSdk().initSdk(activity, sdkParams);

		} catch (AliLackActivityException e) {
			e.printStackTrace();
			// No init event follows a refused call, so the waiter is released here.
			unLock();
		}

	}

	@Override
	public void close() {
		super.close();
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(initReceiver);
	}

	@Override
	protected String getTag() {
		return InitSdkMonkeyAction.class.getSimpleName();
	}

	@Override
	public boolean isWindowShowing() {
		return false;
	}

	/**
	 * @return 启动游戏需要的参数gameParamInfo
	 */
	private GameParamInfo genGameParams() {
		// Game id and orientation come from MonkeyConfig; pay history and user change are always
		// enabled.
		GameParamInfo gpi = new GameParamInfo();
		gpi.setGameId(MonkeyConfig.mGameid);
		gpi.setOrientation(MonkeyConfig.mOrientation);
		gpi.setEnablePayHistory(true);
		gpi.setEnableUserChange(true);
		// 调试模式下使用调试服务器
		if (this.isDebug) {
			gpi.setDebugHost("sdk.test.example:8030");
		}
		return gpi;
	}
}
