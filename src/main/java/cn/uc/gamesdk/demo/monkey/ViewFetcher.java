package cn.uc.gamesdk.demo.monkey;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the views of all the app's windows, dialogs and popups included.
 */
public class ViewFetcher {

	/**
	 * @param onlyShown true keeps only the views that are shown
	 * @return every view of every window, each decor view followed by its descendants
	 */
	public static List<View> getAllViews(boolean onlyShown) {
		List<View> views = new ArrayList<View>();
		// An empty list of windows gives an empty result.
		for (View decorView : getWindowDecorViews()) {
			addViews(decorView, onlyShown, views);
		}
		return views;
	}

	/**
	 * WindowManagerGlobal keeps the root view of each window the app has added in mViews.
	 */
	@SuppressWarnings("unchecked")
	private static List<View> getWindowDecorViews() {
		try {
			Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
			Object global = globalClass.getMethod("getInstance").invoke(null);
			Field viewsField = globalClass.getDeclaredField("mViews");
			viewsField.setAccessible(true);
			// Copied, so the loop does not walk the list that windows being added or removed
			// change.
			return new ArrayList<View>((List<View>) viewsField.get(global));
		} catch (Exception e) {
			AbstractMonkeyAction.processFatalException(e);
			return new ArrayList<View>();
		}
	}

	private static void addViews(View view, boolean onlyShown, List<View> views) {
		// isShown also needs every ancestor to be visible. A skipped view's whole subtree is
		// skipped with it.
		if (onlyShown && !view.isShown()) {
			return;
		}
		// Pre-order: each parent comes before its children, and the children keep their index
		// order.
		views.add(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				addViews(group.getChildAt(i), onlyShown, views);
			}
		}
	}
}
