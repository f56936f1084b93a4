package com.alsatix.kasmagline;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.alsatix.kasmagline.Entry.LoginActivity;
import com.alsatix.kasmagline.view.activity.HomeActivity;
import com.alsatix.kasmagline.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

	private HomeActivity startToHome() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		LoginActivity login = next(splash, LoginActivity.class);
		return next(login, HomeActivity.class);
	}

	@Test
	public void splashLeadsThroughLoginToHomeSearch() {
		HomeActivity home = startToHome();
		assertEquals("Home", text(home, R.id.lbl_title));
		assertTrue(home.findViewById(R.id.btnSearchFlights).isShown());
	}

	@Test
	public void eachMenuItemShowsItsScreenAloneWithItsTitle() {
		HomeActivity home = startToHome();
		home.findViewById(R.id.img_home).performClick();
		ListView menu = home.findViewById(R.id.lv_main_menu);
		assertEquals(8, menu.getAdapter().getCount());
		int[] screens = {R.id.fragmentHome, R.id.fragmentNearMe, R.id.fragmentNews, R.id.fragmentPromotion,
				R.id.fragmentTodayTrip, R.id.fragmentMyTrip, R.id.fragmentContactUs, R.id.fragmentAbout};
		String[] titles = {"Home", "Near me", "News", "Promotions", "All trips", "Trips history", "Contact us", "About us"};
		for (int item = screens.length - 1; item >= 0; item--) {
			menu.performItemClick(null, item, 0);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(titles[item], text(home, R.id.lbl_title));
			for (int i = 0; i < screens.length; i++) {
				assertEquals("screen " + i + " after item " + item, i == item,
						home.getSupportFragmentManager().findFragmentById(screens[i]).isVisible());
			}
			assertEquals(item, ((com.alsatix.kasmagline.view.adapter.MainMenuAdapter) menu.getAdapter()).getPosition());
		}
	}

	@Test
	public void withoutNetworkSplashAsksToOpenSettings() {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals("No network connection", shadowOf(dialog).getTitle().toString());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
