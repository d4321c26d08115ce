/*
 * Asks the SDK to exit, and when the SDK answers, closes the app itself. open registers the
 * receiver, keeps the Activity, checks initialization and calls exit. The receiver then finishes
 * that Activity, sends the user to the home screen and kills the process. close unregisters the
 * receiver, so it belongs after open.
 */
package cn.uc.gamesdk.demo.monkey.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.DemoApplication;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.fragment.ReflectionUtils;
import cn.uc.gamesdk.demo.monkey.AbstractMonkeyAction;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;

public class ExitSdkMonkeyAction extends AbstractMonkeyAction {

	/**
	 * Set only when open receives an Activity; while it is null the exit handler does nothing.
	 */
	Activity mActivity;
	private SDKEventReceiver exitReceiver = new SDKEventReceiver() {
		// The Activity is finished and the home intent started before killProcess, because no code
		// after that call runs.
		@Subscribe(event = 15)
		private void onExit(String data) {
			// 外部处理关闭主程序
			if (mActivity != null) {
				mActivity.finish();

				// 模拟回到桌面
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mActivity.startActivity(intent);

				Process.killProcess(Process.myPid());
			}
		}

		@Subscribe(event = 16)
		private void onExitCanceled(String data) {
			// 不需要处理
		}
	};

	@Override
	public void open(Context context) {
		super.open(context);
		
		UCGameSdk sdk = UCGameSdk.defaultSdk();
		// The receiver is registered through reflection under two method names. This happens
		// before the context checks, so even a non-Activity context leaves it registered until
		// close.
		ReflectionUtils.invoke(sdk, UCGameSdk.class, "registerSDKEventReceiver", new Class<?>[]{SDKEventReceiver.class}, exitReceiver);
		ReflectionUtils.invoke(sdk, UCGameSdk.class, "registeSDKEventReceiver", new Class<?>[]{SDKEventReceiver.class}, exitReceiver);
		
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity != null) {
				this.mActivity = activity;
				
				if (!DemoApplication.getInstance().isInit()) {
					Log.e(getTag(), context.getString(R.string.monkey_not_init));
					return;
				}
				try {
					// Failures are only printed, so the action then ends without exiting or any
					// event arriving.
					UCGameSdk.defaultSdk().exit(activity, null);

				} catch (AliLackActivityException e) {
					e.printStackTrace();

				} catch (AliNotInitException e) {
					e.printStackTrace();
				}

			}

		}
	}

	@Override
	public void close() {
		super.close();
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(exitReceiver);
	}

	@Override
	protected String getTag() {
		return ExitSdkMonkeyAction.class.getSimpleName();
	}

	@Override
	public boolean isWindowShowing() {
		return false;
	}

}
