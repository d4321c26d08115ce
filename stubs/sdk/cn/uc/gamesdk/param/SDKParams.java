// Stand-in for the game SDK (not the real library): the key-value parameters of each SDK call.
package cn.uc.gamesdk.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public SDKParams() {
	}

	public SDKParams(String key, Object value) {
		put(key, value);
	}
}
