/*
 * Builds an SDKParams order from the page's inputs, hands it to UCGameSdk.pay and reports the
 * outcome in the output text. Two callbacks from outside feed the page: the SDK receiver logs
 * events 7 and 8, and the AccountIDManager listener writes new account ids into the input. Both
 * are attached in onCreate and detached in onDestroy. Both send UI work through mMainHandler, so
 * onCreate must create it before attaching them.
 */
package cn.uc.gamesdk.demo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.data.AccountIDManager;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

/**
 * Pay page: Charge sends the entered order to the SDK's pay and prints the pay events. The account
 * id field follows AccountIDManager.
 */
public class PayFragment extends Fragment implements View.OnClickListener {

	private EditText mAmount;
	private EditText mNotifyUrl;
	private EditText mCallbackInfo;
	private EditText mAccountId;
	private TextView mOutput;

	/**
	 * Bound to the main looper, so anything posted through it runs on the UI thread whatever
	 * thread the callback came from.
	 */
	private Handler mMainHandler;

	private AccountIDManager.Listener mAccountIDListener = new AccountIDManager.Listener() {

		@Override
		public void onUpdate(final String accountID) {
			// Volley delivers on the main thread, but reset() may come from any thread.
			mMainHandler.post(new Runnable() {

				@Override
				public void run() {
					// The listener is registered in onCreate, before onCreateView has set this
					// field, so an update may arrive with no view yet.
					if (mAccountId != null) {
						mAccountId.setText(accountID);
					}
				}
			});
		}
	};

	private SDKEventReceiver receiver = new SDKEventReceiver() {

		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo info) {
			printMsg("订单已生成，获取支付结果请留意服务端回调" + dumpOrderInfo(info));
		}

		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo info) {
			printMsg("支付界面关闭" + dumpOrderInfo(info));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMainHandler = new Handler(Looper.getMainLooper());
		// Registered by name through ReflectionUtils, so a UCGameSdk without that method makes
		// this a silent no-op; onDestroy unregisters with a direct call.
		ReflectionUtils.invoke(UCGameSdk.defaultSdk(), UCGameSdk.class, "registerSDKEventReceiver",
				new Class[] { SDKEventReceiver.class }, receiver);
		AccountIDManager.instance().registerListener(mAccountIDListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
		AccountIDManager.instance().unregisterListener(mAccountIDListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pay, container, false);
		mAmount = (EditText) view.findViewById(R.id.editTextAmount);
		mNotifyUrl = (EditText) view.findViewById(R.id.editTextNotifyUrl);
		mCallbackInfo = (EditText) view.findViewById(R.id.editTextPayCustomInfo);
		mAccountId = (EditText) view.findViewById(R.id.editTextAccountId);
		mOutput = (TextView) view.findViewById(R.id.textViewPayOutputs);
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.buttonCharge) {
			charge();
		} else if (id == R.id.buttonReset) {
			// Reset empties the inputs and the log only; the account id field is filled again on
			// the next AccountIDManager update.
			mAmount.setText("");
			mNotifyUrl.setText("");
			mCallbackInfo.setText("");
			mAccountId.setText("");
			mOutput.setText("");
		}
	}

	private void charge() {
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("callbackInfo", mCallbackInfo.getText().toString());
		sdkParams.put("amount", mAmount.getText().toString());	// 订单总价
		sdkParams.put("notifyUrl", mNotifyUrl.getText().toString());	// 回调地址
		// The order id takes the current millisecond count, so each Charge press sends a distinct
		// id: the word demo followed by the clock value.
		sdkParams.put("cpOrderId", "demo" + System.currentTimeMillis());
		sdkParams.put("accountId", mAccountId.getText().toString());
		try {
			UCGameSdk.defaultSdk().pay(getActivity(), sdkParams);
		} catch (Exception e) {
			// 金额为空或不是数字、未初始化等
			e.printStackTrace();
			printMsg("充值失败:" + e.getMessage());
		}
	}

	private String dumpOrderInfo(OrderInfo info) {
		// A null order turns into an empty suffix, so the event message is printed without
		// details.
		if (info == null) {
			return "";
		}
		return info.getOrderAmount() + "," + info.getOrderId() + "," + info.getPayWay() + "," + info.getPayWayName();
	}

	private void printMsg(final String msg) {
		// 回调可能在非主线程，切换到主线程更新UI
		mMainHandler.post(new Runnable() {

			@Override
			public void run() {
				mOutput.append(msg + "\n");
			}
		});
	}
}
