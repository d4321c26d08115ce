package cn.uc.gamesdk.demo.monkey;

import android.content.Context;
import android.util.Log;

/**
 * Base of the monkey actions: open and close are logged under the action's tag.
 */
public abstract class AbstractMonkeyAction implements IMonkeyAction {
	private static final String TAG = "MonkeyAction";

	@Override
	public void open(Context context) {
		Log.i(getTag(), "open");
	}

	@Override
	public void close() {
		Log.i(getTag(), "close");
	}

	/**
	 * The log tag that open and close use.
	 */
	protected abstract String getTag();

	/**
	 * Only logs. The caller carries on with whatever it returns next.
	 */
	public static void processFatalException(Throwable t) {
		Log.e(TAG, "monkey exception: " + t, t);
	}
}
