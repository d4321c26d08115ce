/*
 * Logs out through the SDK when the app is initialized and logged in. On the SDK's success event
 * it clears the login flag and resets AccountIDManager. Unlike the init and login actions it has
 * no latch, so a caller cannot wait for the outcome. The receiver stays registered from open until
 * close.
 */
package cn.uc.gamesdk.demo.monkey.action;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.DemoApplication;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.data.AccountIDManager;
import cn.uc.gamesdk.demo.fragment.ReflectionUtils;
import cn.uc.gamesdk.demo.monkey.AbstractMonkeyAction;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;

public class LogoutMonkeyAction extends AbstractMonkeyAction {

	private SDKEventReceiver logoutReceiver = new SDKEventReceiver() {
		// Only the success handler changes state; the failure handler leaves everything as it was.
		@Subscribe(event = 13)
		private void onLogoutSucc() {
			DemoApplication.getInstance().setLogin(false);
			AccountIDManager.instance().reset();
		}

		@Subscribe(event = 14)
		private void onLogoutFailed() {
		}
	};

	@Override
	public void open(Context context) {
		super.open(context);
		
		UCGameSdk sdk = UCGameSdk.defaultSdk();
		// Registration happens before the context checks, so the receiver is in place even when no
		// logout is started.
		ReflectionUtils.invoke(sdk, UCGameSdk.class, "registerSDKEventReceiver", new Class<?>[]{SDKEventReceiver.class}, logoutReceiver);
		ReflectionUtils.invoke(sdk, UCGameSdk.class, "registeSDKEventReceiver", new Class<?>[]{SDKEventReceiver.class}, logoutReceiver);
		
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity != null) {
				// These checks log and return without calling the SDK, so no event follows and
				// login state is unchanged.
				if (!DemoApplication.getInstance().isInit()) {
					Log.e(getTag(), context.getString(R.string.monkey_not_init));
					return;
				}

				if (!DemoApplication.getInstance().isLogin()) {
					Log.e(getTag(), context.getString(R.string.monkey_not_login));
					return;
				}
				
				try {
					// Refused calls are only printed, and no state changes.
					UCGameSdk.defaultSdk().logout(activity, null);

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
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(logoutReceiver);
	}

	@Override
	protected String getTag() {
		return LogoutMonkeyAction.class.getSimpleName();
	}

	@Override
	public boolean isWindowShowing() {
		return false;
	}

}
