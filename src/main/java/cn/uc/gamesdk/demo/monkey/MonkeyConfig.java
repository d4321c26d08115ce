package cn.uc.gamesdk.demo.monkey;

import cn.uc.gamesdk.open.UCOrientation;

/**
 * Values that MonkeyService reads from the MonkeyConfig file for the actions.
 */
public class MonkeyConfig {
	/**
	 * These defaults stay in place until MonkeyService sets the fields.
	 */
	public static String mApiKey = "";
	public static UCOrientation mOrientation = UCOrientation.PORTRAIT;
	public static int mGameid = 0;
}
