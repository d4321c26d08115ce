/*
 * On open, attaches a logging SDK event receiver and, if the app reports both init and login,
 * builds a fixed 1.00 order, signs it and starts UCGameSdk.pay from the given Activity. The order
 * fields sit in a TreeMap, so the copy into SDKParams and the signed text follow the same key
 * order. close only unregisters the receiver, and isWindowShowing is always false.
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
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import com.gallano.ljxzh5.mcfx.uc.aligames.utils.DigestUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 发起充值
 */
public class PayMonkeyAction extends AbstractMonkeyAction {

	/**
	 * Event 7: the order was created; event 8: the pay window was closed.
	 */
	private SDKEventReceiver payReceiver = new SDKEventReceiver() {
		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo info) {
			Log.i(getTag(), "pay create succ: " + dumpOrderInfo(info));
		}

		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo info) {
			Log.i(getTag(), "pay exit: " + dumpOrderInfo(info));
		}
	};

	@Override
	public void open(Context context) {
		super.open(context);

		UCGameSdk sdk = UCGameSdk.defaultSdk();
		// Both names are tried; ReflectionUtils returns null for a name UCGameSdk lacks, so either
		// existing name attaches payReceiver.
		ReflectionUtils.invoke(sdk, UCGameSdk.class, "registerSDKEventReceiver", new Class<?>[]{SDKEventReceiver.class}, payReceiver);
		ReflectionUtils.invoke(sdk, UCGameSdk.class, "registeSDKEventReceiver", new Class<?>[]{SDKEventReceiver.class}, payReceiver);

		// The receiver is attached before these checks, so an early return still leaves it for
		// close to remove; a non-Activity context ends here with no order.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (!DemoApplication.getInstance().isInit()) {
				Log.e(getTag(), context.getString(R.string.monkey_not_init));
				return;
			}

			if (!DemoApplication.getInstance().isLogin()) {
				Log.e(getTag(), context.getString(R.string.monkey_not_login));
				return;
			}

			// 订单参数按键名排序，用于签名
			Map<String, String> order = new TreeMap<String, String>();
			order.put("callbackInfo", "monkey");
			order.put("amount", "1.00");
			order.put("notifyUrl", "");
			order.put("cpOrderId", "monkey" + System.currentTimeMillis());
			order.put("accountId", AccountIDManager.instance().getCurrentAccountID());

			SDKParams sdkParams = new SDKParams();
			for (Map.Entry<String, String> entry : order.entrySet()) {
				sdkParams.put(entry.getKey(), entry.getValue());
			}
			// signType and sign are added after signing, so neither is part of the signed text.
			sdkParams.put("signType", "MD5");
			sdkParams.put("sign", sign(order, MonkeyConfig.mApiKey));

			try {
				UCGameSdk.defaultSdk().pay(activity, sdkParams);

			} catch (AliLackActivityException e) {
				e.printStackTrace();

			} catch (AliNotInitException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void close() {
		super.close();
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(payReceiver);
	}

	@Override
	protected String getTag() {
		return PayMonkeyAction.class.getSimpleName();
	}

	@Override
	public boolean isWindowShowing() {
		// Per IMonkeyAction, false has MonkeyService close and reopen the action, and each open
		// builds a new order with a new cpOrderId.
		return false;
	}

	/**
	 * MD5 (lower-case hex) of the non-empty pairs as key=value in key order, followed by the api
	 * key.
	 */
	private static String sign(Map<String, String> order, String apiKey) {
		// With accountId a1 the text is
		// accountId=a1amount=1.00callbackInfo=monkeycpOrderId=monkeyT plus the api key, where T is
		// the open time in ms; the empty notifyUrl is left out and pairs get no separator.
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : order.entrySet()) {
			if (!TextUtils.isEmpty(entry.getValue())) {
				text.append(entry.getKey()).append('=').append(entry.getValue());
			}
		}
		text.append(apiKey);
		return DigestUtil.md5(text.toString());
	}

	private static String dumpOrderInfo(OrderInfo info) {
		if (info == null) {
			// Returns null, not an empty string, so the log line shows the word null.
			return null;
		}
		return info.getOrderId() + "," + info.getOrderAmount() + "," + info.getPayWay();
	}
}
