/*
 * Main demo screen that hosts a ViewPager of fragments from DemoAdapter and routes layout-declared
 * onClick and onChange callbacks to the listener of whichever page is showing. It registers an SDK
 * event receiver on creation and unregisters it on destroy. Back press asks the SDK to exit, and
 * event 15 makes the receiver finish the activity and kill the process. An instance created only
 * because an existing task was brought to front finishes at once, and its flag reduces the other
 * lifecycle callbacks to logging.
 */
package cn.uc.gamesdk.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.fragment.DemoAdapter;
import cn.uc.gamesdk.demo.fragment.ReflectionUtils;
import cn.uc.gamesdk.demo.monkey.MonkeyService;
import cn.uc.gamesdk.even.EventPublisher;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliNotInitException;

public class GameActivity extends ActionBarActivity {
	private static final String CLASS_NAME = GameActivity.class.getSimpleName();
	private static final String TAG = "GameActivity";

	private ViewPager mViewPager;
	private DemoAdapter mFragmentStatePagerAdapter = null;
	private View mApiView = null;
	/**
	 * True only for an instance that finished itself in onCreate. onDestroy checks it so it does
	 * not unregister a receiver that was never registered.
	 */
	public boolean mRepeatCreate = false;

	/**
	 * Static, so it holds the value from the last non-repeat onCreate and is shared by every
	 * reader in the process.
	 */
	public static String pullupInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 重复创建的Activity直接finish
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
			mRepeatCreate = true;
			finish();
			return;
		}

		mRepeatCreate = false;
		pullupInfo = getPullupInfo(getIntent());
		
		setContentView(R.layout.demo);
		{
			mViewPager = (ViewPager) findViewById(R.id.pager);
			mFragmentStatePagerAdapter = new DemoAdapter(
					getSupportFragmentManager());
			mViewPager.setAdapter(mFragmentStatePagerAdapter);
			// 保留所有页面，页面的 Fragment 实例不会被销毁后再次创建
			mViewPager.setOffscreenPageLimit(mFragmentStatePagerAdapter.getCount());
		}
		{
			// 注册事件
			UCGameSdk gamesdk = UCGameSdk.defaultSdk();
			// Registration goes through ReflectionUtils by method name and parameter types, while
			// onDestroy unregisters with a direct call.
			ReflectionUtils.invoke(gamesdk, UCGameSdk.class,
					"registerSDKEventReceiver",
					new Class[] { SDKEventReceiver.class }, receiver);
		}
		if (BuildConfig.ENABLE_MONKEY_TEST) {
			// Monkey 测试：没有 MonkeyConfig 文件时 start 不做任何事
			MonkeyService monkeyService = MonkeyService.getInstance();
			monkeyService.setActivity(this);
			monkeyService.start();
		}
		
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Prefers the intent's data URI string and falls back to the "data" string extra when that is
	 * null or empty. An intent with no URI and extra data=abc yields abc, and one with neither
	 * yields null.
	 */
	private String getPullupInfo(Intent intent) {
		if (null == intent) {
			return null;
		}

		String gameId = intent.getDataString();
		if (TextUtils.isEmpty(gameId)) {
			gameId = intent.getStringExtra("data");
		}

		return gameId;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mRepeatCreate) {
			Log.i(TAG, "onStart is repeat activity!");
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (mRepeatCreate) {
			Log.i(TAG, "onRestart is repeat activity!");
			return;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mRepeatCreate) {
			Log.i(TAG, "onStop is repeat activity!");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (mRepeatCreate) {
			Log.i(TAG, "onNewIntent is repeat activity!");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mRepeatCreate) {
			Log.i(TAG, "onActivityResult is repeat activity!");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mRepeatCreate) {
			Log.i("onResume", "is repeat activity!");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// 不保存状态
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (mRepeatCreate) {
			Log.i(TAG, "AppActivity:onPause is repeat activity!");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mRepeatCreate) {
			Log.i(TAG, "onDestroy is repeat activity!");
		} else {
			final UCGameSdk gamesdk = UCGameSdk.defaultSdk();
			gamesdk.unregisterSDKEventReceiver(receiver);
			receiver = null;
			if (BuildConfig.ENABLE_MONKEY_TEST) {
				MonkeyService.getInstance().stop();
			}
		}
	}

	/**
	 * Shared click handler. The page at the current pager index supplies the listener, and the
	 * click is dropped when that page returns none.
	 */
	public void onClick(View v) {
		int curItemIndex = mViewPager.getCurrentItem();
		View.OnClickListener clickableItem = mFragmentStatePagerAdapter
				.getClickableItem(curItemIndex);
		if (null != clickableItem) {
			clickableItem.onClick(v);
		}
	}

	public void onChange(View v) {
		int curItemIndex = mViewPager.getCurrentItem();
		CompoundButton.OnCheckedChangeListener checkItem = mFragmentStatePagerAdapter
				.getCheckedItem(curItemIndex);
		// Only CheckBox views are forwarded, together with their current checked state.
		if (null != checkItem && v instanceof CheckBox) {
			CheckBox cb = (CheckBox) v;
			boolean isChecked = cb.isChecked();
			checkItem.onCheckedChanged(cb, isChecked);
		}
	}

	@Override
	public void onBackPressed() {
		exit();
	}

	private void exit() {

		try {
			UCGameSdk.defaultSdk().exit(this, null);
		} catch (AliNotInitException e) {
			// When the SDK is not initialised, exit throws, so event 15 is published here instead.
			// That is the same event number the receiver's onExit subscribes to.
			EventPublisher.instance().publish(15, "not init");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	SDKEventReceiver receiver = new SDKEventReceiver() {

		// 收到事件后结束Activity并杀掉进程
		@Subscribe(event = 15)
		private void onExit(String data) {
			GameActivity.this.finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	};

}
