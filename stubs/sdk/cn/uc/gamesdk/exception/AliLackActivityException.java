// Stand-in for the game SDK (not the real library): thrown by calls made without an activity.
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {

	private static final long serialVersionUID = 1L;

	public AliLackActivityException() {
		super("activity is null");
	}
}
