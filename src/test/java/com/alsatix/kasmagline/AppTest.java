package com.alsatix.kasmagline;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatix.kasmagline.config.FruitySharedPreferences;
import com.alsatix.kasmagline.config.GlobalValue;
import com.alsatix.kasmagline.host.Backend;
import com.alsatix.kasmagline.view.activity.HomeActivity;
import com.squareup.picasso.Picasso;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh backend stand-in (its data file reloaded) for each test, the
 * permissions that SplashActivity asks for, a device id, and the app's shared state cleared
 * (Picasso's too: Robolectric ends the threads of one made in an earlier test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Application app;

	@Before
	public void setUpApp() throws Exception {
		Backend.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
		GlobalValue.pref = new FruitySharedPreferences(app);
		GlobalValues.arrAllBus = null;
		GlobalValues.from = "";
		GlobalValues.to = "";
		GlobalValues.selectedTrip = null;
		Field picasso = Picasso.class.getDeclaredField("singleton");
		picasso.setAccessible(true);
		picasso.set(null, null);
	}

	@AfterClass
	public static void stopBackend() {
		BackendServer.stop();
	}

	/** Runs the main looper, where Volley hands its replies, until the condition holds. */
	protected static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
		return Backend.idleUntil(condition, 5000);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Home with the given item picked from its menu, as a user opens a screen. */
	protected static HomeActivity openMenuItem(int item) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.img_home).performClick();
		((ListView) home.findViewById(R.id.lv_main_menu)).performItemClick(null, item, item);
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** Reports the device near Jibowu, Lagos, as its GPS would. */
	protected void deviceAtJibowu() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(6.55);
		here.setLongitude(3.37);
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Starts the screen that the given one asked for, as Android would, and checks its class. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(expected, intent).setup().get();
	}
}
