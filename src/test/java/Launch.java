/*
 * Each test names a package prefix. start finds the launcher activity through the package manager
 * and drives it with Robolectric to resumed and visible. It then advances the main looper's clock,
 * walks the decor view tree for text and draws the same view into a bitmap saved as PNG.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a program under Robolectric, its host here: finds the program's launcher activity in the
 * manifest, builds it under the manifest's application, lets the main looper run, then prints the
 * texts on screen and writes a screenshot to target/NAME.png.
 * Run as: mvn -q test -Dtest=Launch#demo (or Launch#shell).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void demo() throws Exception {
		// The trailing dot keeps the prefix from matching a longer package name that merely starts
		// the same way.
		start("cn.uc.gamesdk.demo.", "demo");
	}

	@Test
	public void shell() throws Exception {
		start("com.gallano.ljxzh5.mcfx.uc.aligames.", "shell");
	}

	private void start(String packagePrefix, String name) throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		String launcher = null;
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0)) {
			// A later match overwrites an earlier one, so with several launchers the last one
			// queried wins; with none, launcher stays null and Class.forName fails.
			if (info.activityInfo.name.startsWith(packagePrefix)) {
				launcher = info.activityInfo.name;
			}
		}
		System.out.println("== " + name + ": " + launcher + " under "
				+ RuntimeEnvironment.getApplication().getClass().getName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher).asSubclass(Activity.class)).setup().get();
		// Runs the queued tasks and those delayed by up to two seconds of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// Uses the decor view's laid-out size; createBitmap throws if either side is 0.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target", name + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	private void printTexts(View view) {
		// An invisible or gone view hides its whole subtree, so the walk stops here.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof WebView) {
			// Prints the last URL given to the WebView, not the page's text.
			System.out.println("  [page] " + shadowOf((WebView) view).getLastLoadedUrl());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
