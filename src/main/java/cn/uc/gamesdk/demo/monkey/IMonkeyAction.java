package cn.uc.gamesdk.demo.monkey;

import android.content.Context;

/**
 * One step of the monkey test. MonkeyService calls all three methods on the UI thread.
 */
public interface IMonkeyAction {

	/**
	 * PayMonkeyAction pays only when context is an Activity.
	 */
	void open(Context context);

	void close();

	/**
	 * False makes MonkeyService close the action and open it again.
	 */
	boolean isWindowShowing();
}
