package cn.uc.gamesdk.demo.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the given looper that carries a name, shown by toString.
 */
public class HandlerEx extends Handler {

	private final String mName;

	public HandlerEx(String name, Looper looper) {
		super(looper);
		mName = name;
	}

	@Override
	public String toString() {
		// For example, the name "net" prints as "HandlerEx(net)".
		return "HandlerEx(" + mName + ")";
	}
}
