/*
 * Offers two buttons that call the game SDK's execute entry point through ReflectionUtils and
 * shows SDK callbacks in a result TextView. onCreate registers three SDKEventReceiver objects,
 * whose annotated methods format messages for printMsg, and onDestroy unregisters them. printMsg
 * posts each line to the main looper before appending it. The show-page button opens a dialog of
 * mBusiness names and passes the chosen one to handleShowPage, which builds SDKParams with action,
 * business and orientation; the other button calls execute with null params. A caught
 * AliLackActivityException or AliNotInitException is reported as text; other exceptions are only
 * printed.
 */
package cn.uc.gamesdk.demo.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.constants.SDKActionEventKey;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.param.SDKParams;

public class ExecuteFragment extends Fragment {

	/**
	 * Created before the receivers are registered, since every callback posts its text through it.
	 */
	private Handler mMainHandler;
	private TextView mResultText;
	private Dialog mDialog;
	/**
	 * Entries shown in the dialog; the chosen string is sent unchanged as the business parameter.
	 */
	private String[] mBusiness = new String[] { "login", "pay", "userCenter", "alpha_code", "game_not_open", "bindPhone", "errorBusiness" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMainHandler = new Handler(Looper.getMainLooper());
		
		UCGameSdk gamesdk = UCGameSdk.defaultSdk();
		
		// Each of the three receivers is passed to both method names, registerSDKEventReceiver and
		// registeSDKEventReceiver, through ReflectionUtils with a single SDKEventReceiver
		// parameter type.
		ReflectionUtils.invoke(gamesdk, UCGameSdk.class, "registerSDKEventReceiver",
		new Class[] { SDKEventReceiver.class }, initReceiver);
		ReflectionUtils.invoke(gamesdk, UCGameSdk.class, "registerSDKEventReceiver",
		new Class[] { SDKEventReceiver.class }, executeReceiver);
		ReflectionUtils.invoke(gamesdk, UCGameSdk.class, "registerSDKEventReceiver",
		new Class[] { SDKEventReceiver.class }, showPageReceiver);
		
		ReflectionUtils.invoke(gamesdk, UCGameSdk.class, "registeSDKEventReceiver",
		new Class[] { SDKEventReceiver.class }, initReceiver);
		ReflectionUtils.invoke(gamesdk, UCGameSdk.class, "registeSDKEventReceiver",
		new Class[] { SDKEventReceiver.class }, executeReceiver);
		ReflectionUtils.invoke(gamesdk, UCGameSdk.class, "registeSDKEventReceiver",
		new Class[] { SDKEventReceiver.class }, showPageReceiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Mirrors the three registrations made in onCreate, calling the SDK method directly rather
		// than through reflection.
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(initReceiver);
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(executeReceiver);
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(showPageReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so layout attributes on the root element that need a parent are
		// not applied.
		return inflater.inflate(R.layout.execute, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Button btn_show_page = (Button) view.findViewById(R.id.btn_show_page);
		btn_show_page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());

				builder.setTitle("showPage");
				builder.setItems(mBusiness, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which indexes mBusiness because the same array fed setItems; the dialog
						// is dismissed before the SDK call.
						dialog.dismiss();
						handleShowPage(mBusiness[which]);
					}
				});

				// Kept in mDialog so onDestroyView can dismiss it if it is still showing when the
				// view is torn down.
				mDialog = builder.create();
				mDialog.setCancelable(true);
				mDialog.setCanceledOnTouchOutside(true);
				mDialog.show();
			}
		});

		Button btn_no_action = (Button) view.findViewById(R.id.btn_no_action);
		btn_no_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					UCGameSdk gamesdk = UCGameSdk.defaultSdk();
					// Calls execute with a null SDKParams instead of a built action.
					ReflectionUtils.invoke(gamesdk, UCGameSdk.class, "execute", new Class[] { Activity.class, SDKParams.class }, getActivity(),  null);
				}catch(Exception e){
					e.printStackTrace();
					// Only these two exception types produce a visible message; any other is just
					// printed.
					if(e instanceof AliLackActivityException){
						printMsg("需要activity");
					}else if(e instanceof AliNotInitException){
						printMsg("需要初始化");
					}
				}
			}
		});

		mResultText = (TextView) view.findViewById(R.id.txt_result);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}

	private void handleShowPage(String business) {
		// Null or empty business names return before any SDKParams is built.
		if (TextUtils.isEmpty(business))
			return;

		SDKParams sdkParams = new SDKParams();
		sdkParams.put("action", "showPage");
		sdkParams.put("business", business);
		sdkParams.put("orientation", 1);

		try{
			UCGameSdk gamesdk = UCGameSdk.defaultSdk();
			ReflectionUtils.invoke(gamesdk, UCGameSdk.class, "execute", new Class[] { Activity.class, SDKParams.class }, getActivity(),  sdkParams);
		}catch(Exception e){
			e.printStackTrace();
			if(e instanceof AliLackActivityException){
				printMsg("需要activity");
			}else if(e instanceof AliNotInitException){
				printMsg("需要初始化");
			}
		}
	}

	/**
	 * Field initialisers run when the fragment is constructed, so these receivers already exist
	 * when onCreate registers them.
	 */
	private SDKEventReceiver executeReceiver = new SDKEventReceiver() {
		@Subscribe(event = 20)
		private void onExecuteSucc(String msg) {
			printMsg("onExecuteSucc msg=" + msg);
		}

		@Subscribe(event = 21)
		private void onExecuteFailed(String msg) {
			printMsg("onExecuteFailed msg=" + msg);
		}
	};

	private SDKEventReceiver showPageReceiver = new SDKEventReceiver() {
		// Receives the showPage result with the business name and its result.
		@Subscribe(event = SDKActionEventKey.ShowPageAction.ON_SHOW_PAGE_RESULT)
		private void onShowPageResult(String business, String result) {
			printMsg("onShowPageResult business=" + business + " result=" + result);
		}
	};

	private SDKEventReceiver initReceiver = new SDKEventReceiver() {

		@Subscribe(event = 1)
		private void onInitSucc() {
			printMsg(">> 初始化成功");
		}

		@Subscribe(event = 2)
		private void onInitFailed(String data) {
			String result = String.format(">> 初始化失败:%s", data);

			printMsg(result);
		}
	};

	private void printMsg(final String msg) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Each message is appended with a trailing newline, so results pile up as separate
				// lines in the TextView.
				mResultText.append(msg + "\n");
			}
		});
	}
}
