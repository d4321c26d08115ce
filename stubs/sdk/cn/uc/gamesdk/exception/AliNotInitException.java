// Stand-in for the game SDK (not the real library): thrown by calls made before a successful init.
package cn.uc.gamesdk.exception;

public class AliNotInitException extends Exception {

	private static final long serialVersionUID = 1L;

	public AliNotInitException() {
		super("SDK not initialised");
	}
}
