/*
 * Helpers for driving the app's UI with synthetic touch: they turn a View into on-screen
 * coordinates, inject taps and drags through Instrumentation at those coordinates, and hide the
 * soft keyboard. Screen width and height are kept in static fields once found. They are also saved
 * in a private preferences file, so a later process reads the stored value before it asks the
 * display metrics.
 */
package cn.uc.gamesdk.demo.monkey;

import android.app.Instrumentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.uc.gamesdk.demo.DemoApplication;

import java.util.Random;

import junit.framework.Assert;

public class ViewUtils {

	/**
	 * Preferences handle opened lazily by whichever size getter or setter runs first, then reused
	 * by all four.
	 */
	private static SharedPreferences sdkPref = null;
	/**
	 * -1 means not yet known; any negative value makes getDeviceWidth consult the stored
	 * preference and then the display metrics again.
	 */
	private static int DEVICE_WIDTH = -1;
	private static int DEVICE_HEIGHT = -1;

	/**
	 * Returns a random point in the top-left quarter of the view, not its center; the computed
	 * center is only logged.
	 */
	public static Coordinate getViewPoint(View v) {
		Coordinate leftLocation = getViewCoordinate(v);
		// 计算控件中心坐标值
		int viewCenterHorizontalX = leftLocation.getX() + v.getWidth() / 2;
		int viewCenterVerticalY = leftLocation.getY() + v.getHeight() / 2;

		Log.d("ViewUtils", "view center is : (" + viewCenterHorizontalX + ", "
				+ viewCenterVerticalY + ")");

		// 在控件左上四分之一区域内随机取一点
		Random rnd = new Random();
		// Half the size is taken by integer division before scaling, so for a view at (100, 200)
		// sized 81 by 40 the point falls in x 100..140 and y 200..220, with Math.round giving
		// whole pixels.
		viewCenterHorizontalX = leftLocation.getX()
				+ Math.round(v.getWidth() / 2 * rnd.nextFloat());
		viewCenterVerticalY = leftLocation.getY()
				+ Math.round(v.getHeight() / 2 * rnd.nextFloat());

		return new Coordinate(viewCenterHorizontalX, viewCenterVerticalY);
	}

	/**
	 * Integer center of the view on screen: a view at (100, 200) sized 81 by 40 yields (140, 220),
	 * the odd pixel dropped by integer division.
	 */
	public static Coordinate getViewCenter(View v) {
		Coordinate leftLocation = getViewCoordinate(v);
		// 计算控件中心坐标值
		int viewCenterHorizontalX = leftLocation.getX() + v.getWidth() / 2;
		int viewCenterVerticalY = leftLocation.getY() + v.getHeight() / 2;

		return new Coordinate(viewCenterHorizontalX, viewCenterVerticalY);
	}

	/**
	 * Top-left corner of the view in absolute screen pixels, the base that both point helpers add
	 * their offsets to.
	 */
	public static Coordinate getViewCoordinate(View v) {
		int xy[] = new int[2];
		v.getLocationOnScreen(xy);
		return new Coordinate(xy[0], xy[1]);
	}

	/**
	 * Injects a tap as a down and an up event at the same point with identical timestamps. It
	 * reports false instead of throwing when the system refuses the injection with a
	 * SecurityException. sendPointerSync waits for the events to be handled and cannot be called
	 * on the main thread.
	 */
	public static boolean clickOnScreen(float x, float y) {
		Instrumentation inst = new Instrumentation();

		long downTime = SystemClock.uptimeMillis();
		long eventTime = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(downTime, eventTime,
				MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent event1 = MotionEvent.obtain(downTime, eventTime,
				MotionEvent.ACTION_UP, x, y, 0);

		try {
			inst.sendPointerSync(event);
			inst.sendPointerSync(event1);
			return true;

		} catch (SecurityException e) {
			return false;

		} finally {
			// Both events go back to the MotionEvent pool whether or not injection succeeded.
			event.recycle();
			event1.recycle();
		}

	}

	/**
	 * Resolves the width in order: cached field, stored preference, then the application's display
	 * metrics, which are written back to the preference. Once a width is stored, later processes
	 * reuse it without reading the display. If the metrics cannot be read, the field stays -1 and
	 * the next call repeats the lookup.
	 */
	public static int getDeviceWidth() {
		if (DEVICE_WIDTH < 0) {
			if (sdkPref == null) {
				sdkPref = DemoApplication.getInstance()
						.getSharedPreferences("ucsdk_test",
								Context.MODE_PRIVATE);
			}

			DEVICE_WIDTH = sdkPref.getInt("deviceWidth", -1);
		}

		if (DEVICE_WIDTH < 0) {
			try {
				DisplayMetrics dm = DemoApplication.getInstance()
						.getResources().getDisplayMetrics();
				DEVICE_WIDTH = dm.widthPixels;
				setDeviceWidth(DEVICE_WIDTH);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("ViewUtils", "fail to get DisplayMetrics");
			}
		}

		return DEVICE_WIDTH;
	}

	/**
	 * Same three-step lookup as getDeviceWidth, using the height key and heightPixels.
	 */
	public static int getDeviceHeight() {
		if (DEVICE_HEIGHT < 0) {
			if (sdkPref == null) {
				sdkPref = DemoApplication.getInstance()
						.getSharedPreferences("ucsdk_test",
								Context.MODE_PRIVATE);
			}

			DEVICE_HEIGHT = sdkPref.getInt("deviceHeight", -1);
		}

		if (DEVICE_HEIGHT < 0) {
			try {
				DisplayMetrics dm = DemoApplication.getInstance()
						.getResources().getDisplayMetrics();
				DEVICE_HEIGHT = dm.heightPixels;
				setDeviceHeight(DEVICE_HEIGHT);

				Log.e("ViewUtils", "succ to get DisplayMetrics");

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("ViewUtils", "fail to get DisplayMetrics");
			}
		}

		return DEVICE_HEIGHT;
	}

	/**
	 * commit writes synchronously, so the stored size is on disk before the getter returns.
	 */
	private static void setDeviceWidth(int width) {
		if (sdkPref == null) {
			sdkPref = DemoApplication.getInstance().getSharedPreferences(
					"ucsdk_test", Context.MODE_PRIVATE);
		}

		Editor editor = sdkPref.edit();
		editor.putInt("deviceWidth", width);
		editor.commit();
	}

	private static void setDeviceHeight(int height) {
		if (sdkPref == null) {
			sdkPref = DemoApplication.getInstance().getSharedPreferences(
					"ucsdk_test", Context.MODE_PRIVATE);
		}

		Editor editor = sdkPref.edit();
		editor.putInt("deviceHeight", height);
		editor.commit();
	}

	/**
	 * Injects a drag: one down at the start, stepCount evenly spaced moves toward the end, and one
	 * up where the last move landed, all sharing the down time. A refused injection at any stage
	 * fails a JUnit assertion, which throws and ends the drag there.
	 */
	public static void slide(float fromX, float toX, float fromY, float toY,
			int stepCount) {

		Instrumentation inst = new Instrumentation();

		long downTime = SystemClock.uptimeMillis();
		long eventTime = SystemClock.uptimeMillis();

		float y = fromY;
		float x = fromX;

		// From (0, 0) to (100, 40) in 4 steps the moves go to (25, 10), (50, 20), (75, 30) and
		// (100, 40). With stepCount 0 no move is sent and the up lands on the start point.
		float yStep = (toY - fromY) / stepCount;
		float xStep = (toX - fromX) / stepCount;

		MotionEvent event = MotionEvent.obtain(downTime, eventTime,
				MotionEvent.ACTION_DOWN, x, y, 0);

		try {
			inst.sendPointerSync(event);
			Log.i(ViewUtils.class.getSimpleName(),
					"after inst.sendPointerSync");

		} catch (SecurityException e) {
			e.printStackTrace();
			Log.e(ViewUtils.class.getSimpleName(),
					"drag action happend exception, msg: " + e.getMessage()
							+ ", fromX:" + fromX + ", toX:" + toX + ", fromY:"
							+ fromY + ", toY:" + toY);
			Assert.assertTrue("drag action happend exception, msg: "
					+ e.getMessage() + ", fromX:" + fromX + ", toX:" + toX
					+ ", fromY:" + fromY + ", toY:" + toY, false);

		}

		for (int i = 0; i < stepCount; i++) {
			y += yStep;
			x += xStep;

			eventTime = SystemClock.uptimeMillis();
			event = MotionEvent.obtain(downTime, eventTime,
					MotionEvent.ACTION_MOVE, x, y, 0);

			try {
				inst.sendPointerSync(event);
				Log.i(ViewUtils.class.getSimpleName(),
						"after inst.sendPointerSync");

			} catch (SecurityException e) {
				e.printStackTrace();
				Log.e(ViewUtils.class.getSimpleName(),
						"drag action happend exception, msg: " + e.getMessage()
								+ ", fromX:" + fromX + ", toX:" + toX
								+ ", fromY:" + fromY + ", toY:" + toY);
				Assert.assertTrue("drag action happend exception, msg: "
						+ e.getMessage() + ", fromX:" + fromX + ", toX:" + toX
						+ ", fromY:" + fromY + ", toY:" + toY, false);

			}
		}

		// The release uses the last accumulated position rather than toX and toY, so float
		// rounding from the step sums carries into it.
		eventTime = SystemClock.uptimeMillis();
		event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP,
				x, y, 0);

		try {
			inst.sendPointerSync(event);
			Log.i(ViewUtils.class.getSimpleName(),
					"after inst.sendPointerSync");

		} catch (SecurityException e) {
			e.printStackTrace();
			e.printStackTrace();
			Log.e(ViewUtils.class.getSimpleName(),
					"drag action happend exception, msg: " + e.getMessage()
							+ ", fromX:" + fromX + ", toX:" + toX + ", fromY:"
							+ fromY + ", toY:" + toY);
			Assert.assertTrue("drag action happend exception, msg: "
					+ e.getMessage() + ", fromX:" + fromX + ", toX:" + toX
					+ ", fromY:" + fromY + ", toY:" + toY, false);

		}
	}

	/**
	 * Hides the keyboard for the window holding the view. Any error, such as a null view, is
	 * logged and swallowed, so callers never see it.
	 */
	public static void hideSoftInputFromWindow(View view) {
		try {
			InputMethodManager manager = (InputMethodManager) DemoApplication
					.getInstance().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden from the window that holds the given view.
			boolean hidden = manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			Log.i("ViewUtils", (hidden ? "succ" : "fail") + " to hideSoftInputFromWindow");

		} catch (Throwable e) {
			Log.i("ViewUtils", "fail to hideSoftInputFromWindow :" + e);
		}
	}

}
