/*
 * Drives a demo screen for the game SDK: buttons and checkboxes call the SDK's init, login,
 * logout, exit, pay and execute entry points, and an SDKEventReceiver turns the SDK's numbered
 * events back into lines in an on-screen log. Settings come from two stores, the SharedPreferences
 * file opened in onCreate and the Prefs helper, and onCreateView reads them back into the widgets.
 * onCreate must run before onCreateView, because the preferences and main-thread handler it
 * creates are used there. Init and login cooperate through shared flags: a login that finds the
 * SDK uninitialized sets mLoginAfterInit and runs init, and the init-success event then retries
 * login once.
 */
package cn.uc.gamesdk.demo.fragment;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.ComboBox;
import cn.uc.gamesdk.demo.GameActivity;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.activity.CPActivity;
import cn.uc.gamesdk.demo.data.AccountIDManager;
import cn.uc.gamesdk.demo.data.FeatureSwitch;
import cn.uc.gamesdk.demo.util.Prefs;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ApiFragment extends Fragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Name of the SharedPreferences file, and also the prefix of most keys below.
	 */
	static final String DEF_PREF_NAME = "cn.uc.gamesdk.pref.demo";
	
	private static final String PREF_KEY_DEBUG_MODE = DEF_PREF_NAME + ".debug.mode";
	
	static final String PREF_KEY_GAME_ID = DEF_PREF_NAME + ".gameid";
	
	private static final String PREF_KEY_DEBUG_HOST = DEF_PREF_NAME + ".debug.host";
	
	private static final String PREF_KEY_AUTO_INIT = DEF_PREF_NAME + ".auto.init";
	
	private static final String PREF_KEY_DEMO_FEE_GAME = "cn.uc.gamesdk.demo.fee.game";
	
	private String DEFAULT_GAME_ID = "119474";
	
	private CheckBox mDebug;
	
	private CheckBox mOrientation;
	
	private CheckBox mAutoInit;
	
	/**
	 * Snapshot of the debug checkbox taken when init starts in callInit, so later login events
	 * follow the mode the SDK was initialized with even if the box was toggled since.
	 */
	private boolean mCurrentInDebugMode;
	
	/**
	 * Set when a login attempt hits an uninitialized SDK; the init-success handler clears it
	 * before retrying, and init failure clears it so no login stays pending.
	 */
	private boolean mLoginAfterInit;
	
	/**
	 * Written only by the init events; onLoginFailed reads it to decide whether to reinitialize.
	 */
	private boolean mInitSucc;
	
	private Handler mMainHandler;
	
	private FeatureSwitch mFeatureSwitch;
	
	private SharedPreferences mPrefs;
	
	/**
	 * Wall-clock time in ms taken just before initSdk; onInitSucc subtracts it to log how long
	 * init took.
	 */
	private long startInitTime;	

	private String[] mBrands = {
			"DEFAULT", "SA_U", 
			"UC", "JY", 
			"PP", "WDJ", 
			"ALIYUN", "UGC", 
			"YK", "ALIGAME", 
			"SX", "SQ",
			"RT", "ALIPAY"
	};
	
	private boolean enterUserCenterAfterLogin = false;

	private TextView mResultOutput = null;

	
	/**
	 * Filled by an instance initializer on an anonymous ArrayList subclass; onCreateView may
	 * insert the last saved host at index 0 before handing the list to the host ComboBox.
	 */
	private List<String> mDebugHosts = new ArrayList<String>() {
		{
			add("sdkcore1.test.example");
			add("sdkserver2.test.example");
			add("sdk-robot.mock.example:8024");
			add("sdkserver3.test.example");
			add("sdkserver4.test.example");
			add("sdk.mock.example:8024");
			add("sdk.dev.example");

		}
	};
	
	private ComboBox mDebugHost = null;
	
	private ComboBox mChannel = null;
	
	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void onClick(View v) {
		// Dispatches by view id; the fee checkbox branch and any id without a branch do nothing.
		int id = v.getId();
		// 初始化
		if (id == R.id.buttonInit) {
			clickInit();
		}
		// 调用登录接口
		else if (id == R.id.buttonLogin) {
			callLogin();
		}
		// 调用退出接口
		else if (id == R.id.buttonExit) {
			callExit(true);
		}
		// 常规Activity跳转
		else if (id == R.id.buttonNewActivity) {
			startNewActivity();
		}
		// 注销登录
		else if (id == R.id.logoutButton) {
			callLogout();
		} else if (id == R.id.checkBoxFee) {
			
		}
		else if (id == R.id.buttonClearOutput) {
			// 清空输出窗口
			mResultOutput.setText("");
		}

		else if (id == R.id.clear_data) {
			// clearApplicationUserData exists only from API 19, so older devices skip this
			// silently.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
				am.clearApplicationUserData();
			}
		}
		
		else if (id == R.id.crash) {
			String s = null;
			Log.e("demonk", s);
		}
		else if (id == R.id.addiction) {
			try {
				// The "action" key selects what the SDK's generic execute call does; failures only
				// go to the stack trace, never to the output view.
				SDKParams sdkParams = new SDKParams();
				sdkParams.put("action", "checkAddiction");
			    UCGameSdk.defaultSdk().execute(getActivity(), sdkParams);
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			} catch (AliNotInitException e) {
				// UC SDK尚未初始化或初始化失败
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (id == R.id.open_view) {
			try {
				SDKParams sdkParams = new SDKParams();
				sdkParams.put("action", "openSDKView");
				sdkParams.put("url", "http://9game.cn/?sdk_param_str=%7B%22bizId%22:%22welfare%22%7D");
			    UCGameSdk.defaultSdk().execute(getActivity(), sdkParams);
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			} catch (AliNotInitException e) {
				// UC SDK尚未初始化或初始化失败
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only portrait, the two feature switches and full screen act here; the debug checkbox
		// gets its own listener in onCreateView.
		int id = buttonView.getId();
		if (id == R.id.checkBoxDebugMode) {
			
		} else if (id == R.id.checkBoxPortrait) {
			if (isChecked) {
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (id == R.id.checkBoxEnablePayHistory) {
			// These only update mFeatureSwitch; genGameParams copies them into the game params, so
			// a change takes effect at the next init.
			mFeatureSwitch.setEnablePayHistory(isChecked);
		} else if (id == R.id.checkBoxEnableUserChange) {
			mFeatureSwitch.setEnableUserChange(isChecked);
		} else if (id == R.id.checkBoxPayAfterLogin) {
			
		} else if (id == R.id.checkBoxFullScreen) {
			Window window = getActivity().getWindow();
			if (isChecked) {
	            // FLAG_FULLSCREEN is set on the attributes object and written back with
	            // setAttributes; unchecking undoes both that flag and FLAG_LAYOUT_NO_LIMITS.
	            WindowManager.LayoutParams params = window.getAttributes();
				params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				window.setAttributes(params);
				window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			} else {
	            WindowManager.LayoutParams params = window.getAttributes();
				params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
				window.setAttributes(params);
				window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			}
		}

	}
	
	SDKEventReceiver receiver = new SDKEventReceiver() {
		
		@Subscribe(event = 1)
		private void onInitSucc() {
			Log.i("init_time", "cost time: " + (System.currentTimeMillis() - startInitTime));
			mInitSucc = true;
			printMsg(">> 初始化成功");
			// Clearing the flag before callLogin means a second init-success event will not log in
			// again; if login again finds the SDK uninitialized, callLogin sets the flag afresh.
			if (mLoginAfterInit) {
				mLoginAfterInit = false;
				callLogin();
			}
		}

		@Subscribe(event = 2)
		private void onInitFailed(String data) {
			mInitSucc = false;
			mLoginAfterInit = false;
			String result = String.format(">> 初始化失败:%s", data);
			printMsg(result);
		}

		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			// Uses mCurrentInDebugMode rather than the checkbox, so the check matches how the SDK
			// was initialized.
			if (mCurrentInDebugMode) {
				// 当前处于测试环境下，通过游戏自己的接口做一次验证取得游戏自己的用户ID并缓存（请仅测试使用）
				AccountIDManager.instance().update(getActivity(), buildAccountIDQueryUrl(sid));
			}
			String consoleText = "登录成功。获取sid=" + sid;
			printMsg(consoleText);
			
			// 登录成功客户端处理代码，用户可以在这里读取sid，并自行进一步处理
			if (enterUserCenterAfterLogin) {
				enterUserCenterAfterLogin = false;
			}
			else if (mPayAfterLoginSwitch.isChecked()) {
				// 如果开关打开，登录成功后马上发起充值
				SDKParams sdkParams = new SDKParams();
				try {
				    UCGameSdk.defaultSdk().pay(getActivity(), sdkParams);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		@Subscribe(event = 110002)
		private void checkAddictionResult(String desc) {
			printMsg("防沉迷返回收益率: " + desc);
		}

		@Subscribe(event = 5)
		private void onLoginFailed(String desc) {
			printMsg(desc);
			
			// Reinitializes without setting mLoginAfterInit, so no login follows automatically.
			if (!mInitSucc) {
				// 尚未初始化成功，重新初始化
				clickInit();
			}
			
		}
		
		@Subscribe(event = 13)
		private void onLogoutSucc() {
			// Drops the account ID cached by onLoginSucc in debug mode.
			AccountIDManager.instance().reset();
			printMsg("退出登录成功");
		}
		
		@Subscribe(event = 14)
		private void onLogoutFailed() {
			printMsg("退出登录失败");
		}
		
		@Subscribe(event = 15)
		private void onExit(String desc) {
			printMsg(desc);
		}

		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {
			printMsg(desc);
		}
		
		@Subscribe(event = 23)
		private void onPrivilege(String privilegeInfo) {
			printMsg("receive privilegeInfo: " + privilegeInfo);
		}
		
		
		@Subscribe(event = 23)
		private void onRequestCP(String jsonString) {
			printMsg("请求CP执行:" + jsonString);
		}
	};
	
	private String buildAccountIDQueryUrl(String sid) {
		int gameID =Integer.valueOf(mGameId.getText().toString());
		String host = mDebugHost.getText();
		String url = "http://" + host + "/test/client/cp/verifySession?gameId=" + gameID + "&sid=" + sid;
		return url;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before onCreateView reads the debug mode and game ID from it.
		mPrefs = getActivity().getSharedPreferences(DEF_PREF_NAME, Context.MODE_PRIVATE);
		// Bound to the main looper so printMsg and the delayed auto-login run on the UI thread,
		// whatever thread posts them.
		mMainHandler = new Handler(Looper.getMainLooper());
		mFeatureSwitch = new FeatureSwitch();
		mFeatureSwitch.setEnablePayHistory(false);
		mFeatureSwitch.setEnableUserChange(false);
		UCGameSdk gamesdk = UCGameSdk.defaultSdk();
		// The receiver is offered through ReflectionUtils under two method names,
		// registerSDKEventReceiver and registeSDKEventReceiver.
		ReflectionUtils.invoke(gamesdk, UCGameSdk.class, "registerSDKEventReceiver", 
				new Class[]{SDKEventReceiver.class}, receiver);
		ReflectionUtils.invoke(gamesdk, UCGameSdk.class, "registeSDKEventReceiver", 
				new Class[]{SDKEventReceiver.class}, receiver);
		Prefs.init(getActivity());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering and nulling the field stops the SDK from delivering events into a
		// destroyed fragment.
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
		receiver = null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.api, container, false);
		// 初始化 Demo UI
		mDebug = (CheckBox) view.findViewById(R.id.checkBoxDebugMode);
		// Debug mode defaults to on when never saved; each toggle is committed synchronously.
		boolean debugModeOpened = mPrefs.getBoolean(PREF_KEY_DEBUG_MODE, true);
		mDebug.setChecked(debugModeOpened);
		mDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mPrefs.edit().putBoolean(PREF_KEY_DEBUG_MODE, isChecked).commit();
			}
		});

		mOrientation = (CheckBox) view.findViewById(R.id.checkBoxPortrait);
		mAutoInit = (CheckBox) view.findViewById(R.id.checkBoxAutoInit);
		// Auto-init is kept in the Prefs helper rather than mPrefs and defaults to off.
		mAutoInit.setChecked(Prefs.get(PREF_KEY_AUTO_INIT, false));
		mAutoInit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Prefs.put(PREF_KEY_AUTO_INIT, isChecked);
				
			}
		});
		
		mDebugHost = (ComboBox) view.findViewById(R.id.comboBoxDebugHost);
		mChannel = (ComboBox) view.findViewById(R.id.editTextChannel);

		mIsFeeCheckBox = (CheckBox) view.findViewById(R.id.checkBoxFee);
		mIsFeeCheckBox.setChecked(Prefs.get(PREF_KEY_DEMO_FEE_GAME, false));
		// The fee checkbox still gets its saved value but is disabled and hidden, and both ad
		// buttons are disabled.
		view.findViewById(R.id.checkBoxFee).setEnabled(false);
		view.findViewById(R.id.shell_load_ad).setEnabled(false);
		view.findViewById(R.id.shell_show_ad).setEnabled(false);
		mIsFeeCheckBox.setVisibility(View.GONE);


		mGameId = (EditText) view.findViewById(R.id.editTextGameId);
		// Restores the last typed game ID, falling back to DEFAULT_GAME_ID.
		String text = mPrefs.getString(PREF_KEY_GAME_ID, DEFAULT_GAME_ID);
		mGameId.setText(text);
		mGameId.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence text, int start, int before,
					int count) {
				if (!DEFAULT_GAME_ID.equals(text)) {
					// Committed on each text change, so the field survives to the next
					// onCreateView.
					mPrefs.edit().putString(PREF_KEY_GAME_ID, text.toString()).commit();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		mGameId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

		mPayAfterLoginSwitch = (CheckBox)view.findViewById(R.id.checkBoxPayAfterLogin);
		
		mResultOutput = (TextView) view.findViewById(R.id.editTextOutputs);
		
		// A host saved by clickInit is put first in the list; an empty string means none was
		// saved.
		String debugHost = Prefs.get(PREF_KEY_DEBUG_HOST, "");
		if (!TextUtils.isEmpty(debugHost)) {
			mDebugHosts.add(0, debugHost);
		}
		mDebugHost.setData(mDebugHosts);
		mChannel.setData(mBrands, 0);
		// With auto-init on, login is posted 500 ms after the view is built; if the SDK reports it
		// is not initialized, callLogin runs init and onInitSucc then logs in.
		if (mAutoInit.isChecked()) {
			mMainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					callLogin();
				}
			}, 500);

		}

		return view;
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void initiateClearUserData(){
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void callInit() throws AliLackActivityException{
		// WebView remote debugging needs API 19 or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		GameParamInfo gameParamInfo = genGameParams();
		// Captured here so that onLoginSucc later follows this init's mode.
		mCurrentInDebugMode = mDebug.isChecked();
		
		SDKParams sdkParams = new SDKParams();
		// 设置日志级别
		sdkParams.put("logLevel", UCLogLevel.DEBUG);
		// 设置调试模式
		sdkParams.put("debugMode", mCurrentInDebugMode);
		// 设置游戏参数
		sdkParams.put("gameParams", gameParamInfo);
		
		sdkParams.put("pullup_info", GameActivity.pullupInfo);
		sdkParams.put("launch_from", "launcher");
		// Taken just before initSdk so onInitSucc's log covers only the SDK init and its callback.
		startInitTime = System.currentTimeMillis();
		UCGameSdk.defaultSdk().initSdk(getActivity(), sdkParams);
	}
	
	
	/**
	 * 初始化按钮的回调函数
	 */
	public void clickInit() {
		// clean runs first so any check files it deletes are gone before initSdk is called; the
		// chosen debug host is saved so the next onCreateView lists it first.
		clean();
		Prefs.put(PREF_KEY_DEBUG_HOST, mDebugHost.getText());
		// 调用SDK初始化接口
		try {
			callInit();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}
	
	private void clean() {
		try {
			// CLEAN_MODULES is read reflectively; getBoolean on a static field ignores its object
			// argument. If the class or field is missing, the catch below logs it and nothing is
			// deleted.
			Class buildConfigClass = Class.forName("cn.uc.gamesdk.demo.BuildConfig");
			Field field_clean_modules = buildConfigClass.getField("CLEAN_MODULES");
			boolean clean_modules = field_clean_modules.getBoolean(buildConfigClass);

			PackageManager pm = getActivity().getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(getActivity().getPackageName(), 0);
			String appFile = appInfo.sourceDir;
			// The APK file's last-modified time marks an install or update; the stored value
			// defaults to -1, so the first run with the flag on always cleans.
			long installed = new File(appFile).lastModified();  //安装包修改时间
			long oldTime = Prefs.get("update_time", -1L);

			//仅在安装包变化后才删除模块校验文件
			if (clean_modules && installed != oldTime) {
				// Saved before deleting so later inits with the same APK skip the deletion.
				Prefs.put("update_time", installed);
				Log.i("demonk", "clean!");
				// Both paths sit under the parent of filesDir, e.g. <data
				// dir>/ucgamesdk/modules/stable/.verify; File.delete just returns false when a
				// file is absent.
				String stable_verify_path = getActivity().getFilesDir().getParent() + File.separator + "ucgamesdk" + File.separator + "modules" + File.separator + "stable" + File.separator + ".verify";
				String updates_verify_path = getActivity().getFilesDir().getParent() + File.separator + "ucgamesdk" + File.separator + "modules" + File.separator + "updates" + File.separator + ".verify";
				File svf = new File(stable_verify_path);
				File uvf = new File(updates_verify_path);
				svf.delete();
				uvf.delete();
			} else {
				Log.i("demonk", "not clean!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	/**
	 * 退出登录按钮的回调函数
	 */
	private void callLogout() {
		// 调用注销接口
		try {
			UCGameSdk.defaultSdk().logout(getActivity(), null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 新Activity按钮的回调函数
	 */
	private void startNewActivity() {
		try {
			Intent intent = new Intent(getActivity(),CPActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出按钮的回调函数。根据参数，选择是否启用UC SDK自带的退出界面
	 * 
	 * @param hasUI
	 *            是否启用UC SDK的退出界面
	 */
	private void callExit(boolean hasUI) {
		// onClick always passes true, so exit goes through the activity's back handling; the false
		// branch asks the SDK to exit with exitWithUI set to false.
		if (hasUI) {
			getActivity().onBackPressed();
		} else {
			try {
			    UCGameSdk.defaultSdk().exit(getActivity(), new SDKParams("exitWithUI", false));
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			} catch (AliNotInitException e) {
				// UC SDK尚未初始化或初始化失败
				e.printStackTrace();
			}
		}
	}

	
	private void callLogin() {
		// 调用登陆接口
		try {
			// On a not-initialized error this prints a notice, sets mLoginAfterInit and runs
			// clickInit so onInitSucc can retry; other exceptions are shown in the output view.
			UCGameSdk.defaultSdk().login(getActivity(), null);
		} catch (AliNotInitException e) {
			// UC SDK尚未初始化或初始化失败
			// 这里在Demo中采取的做法是重新调用一遍init，并设置成功后自动登录
			e.printStackTrace();
			
			printMsg("初始化后发起登录...");
			
			mLoginAfterInit = true;
			
			clickInit();
		} catch (Exception e) {
			e.printStackTrace();
			String msg = "Exception: " + e.getMessage();
			printMsg(msg);
		}

	}
	
	private GameParamInfo genGameParams() {
		String txtGameid = mGameId.getText().toString();
		int gameid = 0;
		// An empty field gives game ID 0; non-numeric text throws NumberFormatException out of
		// genGameParams and callInit.
		if (null != txtGameid && txtGameid.length() > 0) {
			gameid = Integer.parseInt(txtGameid);
		}
		// 设置游戏的方向：
		// UCOrientation.PORTRAIT 竖屏
		// UCOrientation.LANDSCAPE 横屏
		GameParamInfo gpi = new GameParamInfo();
		gpi.setGameId(gameid);
		// Checked portrait box gives PORTRAIT, unchecked gives LANDSCAPE, matching what
		// onCheckedChanged applies to the activity.
		gpi.setOrientation(mOrientation.isChecked() ? UCOrientation.PORTRAIT
				: UCOrientation.LANDSCAPE);
		gpi.setEnablePayHistory(mFeatureSwitch.isEnablePayHistory());
		gpi.setEnableUserChange(mFeatureSwitch.isEnableUserChange());
		// The debug host is read from the combo box at init time, not when it is edited.
		gpi.setDebugHost(mDebugHost.getText());
		return gpi;
	}
	
	private void printMsg(final String msg) {
		// 回调可能在非主线程，切换到主线程更新UI
		mMainHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// Runnables run in post order, so messages appear in the order printMsg was
				// called.
				mResultOutput.append(msg + "\n");
			}
		});
	}
	

	/**
	 * Assigned in onCreateView; onLoginSucc reads mPayAfterLoginSwitch, and buildAccountIDQueryUrl
	 * and genGameParams read mGameId.
	 */
	private CheckBox mIsFeeCheckBox;
	private EditText mGameId;
	private CheckBox mPayAfterLoginSwitch;
	private CheckBox mFee = null;
}
