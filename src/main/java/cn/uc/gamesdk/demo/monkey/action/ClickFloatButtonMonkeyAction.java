/*
 * Finds the SDK's floating button among the fetched views and clicks it, but only when the app
 * reports initialization and, if the monkey service requires login, a logged-in user. The first
 * view whose class name starts with the float-button class name is clicked, and the search stops
 * there.
 */
package cn.uc.gamesdk.demo.monkey.action;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.uc.gamesdk.demo.DemoApplication;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.monkey.AbstractMonkeyAction;
import cn.uc.gamesdk.demo.monkey.MonkeyService;
import cn.uc.gamesdk.demo.monkey.ViewFetcher;

import java.util.List;

/**
 * 点击悬浮按钮
 */

public class ClickFloatButtonMonkeyAction extends AbstractMonkeyAction {

	/**
	 * Set once a button is clicked and never cleared, so it stays true for the rest of this
	 * action's life.
	 */
	boolean mClicked;

	public boolean isClicked() {
		return mClicked;
	}

	@Override
	public void open(Context context) {
		super.open(context);
		// 若未初始化，直接退出检测
		if (!DemoApplication.getInstance().isInit()) {
			Log.e(getTag(), context.getString(R.string.monkey_not_init));
			return;
		}

		// 需要登录而当前未登录时，直接退出检测
		if (MonkeyService.getInstance().isNeedLogin()
				&& !DemoApplication.getInstance().isLogin()) {
			Log.e(getTag(), context.getString(R.string.monkey_not_login));
			return;
		}

		// 获取所有的view
		List<View> views = ViewFetcher.getAllViews(true);

		for (View v : views) {
			if (v.getClass().getName()
					.startsWith("cn.uc.gamesdk.floater.view.SdkFloatButton")) {
				v.performClick();
				mClicked = true;
				break;
			}
		}
	}

	@Override
	protected String getTag() {
		return ClickFloatButtonMonkeyAction.class.getSimpleName();
	}

	@Override
	public boolean isWindowShowing() {
		return false;
	}
}
