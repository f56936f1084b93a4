/*
 * Host side, not part of the app: the README's start command. Starts the backend stand-in, then
 * launches SplashActivity under Robolectric (this machine's Android) and follows the app through
 * Login to Home, printing what each screen shows, then to Choose bus stop and, through All trips,
 * to a trip's detail and Fill information. Run by name only (not a test of the suite).
 */
package com.alsatix.kasmagline.host;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Backend.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		print(activity, activity.getClass().getSimpleName());
		for (int i = 0; i < 2; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Activity next = follow(activity);
			if (next == null) {
				break;
			}
			activity = next;
		}
		View menuButton = activity.findViewById(R.id.img_home);
		if (menuButton != null) {
			activity.findViewById(R.id.layoutDepartCity).performClick();
			follow(activity);
			menuButton.performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			print(activity, "HomeActivity-menu");
			// All trips, its first trip, then Choose this bus: the screens with Back, Fewer and More.
			((ListView) activity.findViewById(R.id.lv_main_menu)).performItemClick(null, 4, 4);
			ListView trips = activity.findViewById(R.id.lv_alltrip);
			if (Backend.idleUntil(() -> trips.getAdapter() != null, 3000)) {
				trips.performItemClick(trips.getAdapter().getView(0, null, trips), 0, 0);
				Activity detail = follow(activity);
				detail.findViewById(R.id.btnChooseThisBus).performClick();
				follow(detail);
			}
		}
	}

	/** Starts the screen that the given one asked for, as Android would, and prints it; null if none. */
	private static Activity follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		Backend.idleUntil(() -> false, 1500);
		print(activity, activity.getClass().getSimpleName());
		return activity;
	}

	private static void print(Activity activity, String name) throws Exception {
		System.out.println("=== " + name);
		View root = activity.getWindow().getDecorView();
		print(root, "");
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("(picture: target/" + name + ".png)");
		}
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() == 0) {
				text = ((TextView) view).getHint();
			}
			if (text != null && text.length() > 0) {
				System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
			}
		} else if (view instanceof ImageView && view.getId() != View.NO_ID) {
			System.out.println(indent + "[" + view.getResources().getResourceEntryName(view.getId()) + "]");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
