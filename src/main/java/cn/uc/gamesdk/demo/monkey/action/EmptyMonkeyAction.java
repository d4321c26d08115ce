/*
 * Does nothing beyond the base class open and close, and unlike the other actions here reports its
 * window as showing.
 */
package cn.uc.gamesdk.demo.monkey.action;

import android.content.Context;

import cn.uc.gamesdk.demo.monkey.AbstractMonkeyAction;

public class EmptyMonkeyAction extends AbstractMonkeyAction {
 
	@Override
	public void open(Context context) {
		super.open(context);
	}

	@Override
	protected String getTag() {
		return EmptyMonkeyAction.class.getSimpleName();
	}

	@Override
	public void close() {
		super.close();
	}

	@Override
	public boolean isWindowShowing() {
		return true;
	}
}
