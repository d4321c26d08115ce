package cn.uc.gamesdk.demo.monkey;

/**
 * A point on the screen, in pixels.
 */
public class Coordinate {
	private final int mX;
	private final int mY;

	/**
	 * Neither value is checked, so either may be negative.
	 */
	public Coordinate(int x, int y) {
		mX = x;
		mY = y;
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}
}
