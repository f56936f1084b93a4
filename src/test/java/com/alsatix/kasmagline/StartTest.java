/*
 * Covers app start and navigation: splash to login to Home, the side menu's eight screens, the
 * no-network dialog on splash, the back key, and replies that arrive after Home is destroyed.
 * startToHome idles two seconds so the splash's timed hand-off runs, then follows each started
 * activity with next. Some tests change shared state, namely the connectivity service's active
 * network or the backend server. The no-network test puts the network back before resuming the
 * splash.
 */
package com.alsatix.kasmagline;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alsatix.kasmagline.Entry.LoginActivity;
import com.alsatix.kasmagline.host.Backend;
import com.alsatix.kasmagline.view.activity.HomeActivity;
import com.alsatix.kasmagline.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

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
		// Items are clicked from last to first, so the first click already leaves the Home screen
		// the app opens on and every step changes the visible fragment.
		for (int item = screens.length - 1; item >= 0; item--) {
			menu.performItemClick(null, item, 0);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(titles[item], text(home, R.id.lbl_title));
			for (int i = 0; i < screens.length; i++) {
				// After each click, only the fragment matching the item may be visible among the
				// eight.
				assertEquals("screen " + i + " after item " + item, i == item,
						home.getSupportFragmentManager().findFragmentById(screens[i]).isVisible());
			}
			// The menu adapter is expected to record the picked position.
			assertEquals(item, ((com.alsatix.kasmagline.view.adapter.MainMenuAdapter) menu.getAdapter()).getPosition());
		}
	}

	@Test
	public void withoutNetworkSplashAsksToOpenSettingsAndGoesOnOnceBack() {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		// Keeps the current network info so it can be restored for the retry below.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
		SplashActivity splash = screen.get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals("No network connection", shadowOf(dialog).getTitle().toString());
		// Without a network, the splash must not move on to login.
		assertNull(shadowOf(splash).getNextStartedActivity());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button is expected to start the wireless settings screen.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
		shadowOf(cm).setActiveNetworkInfo(network);
		// Takes the splash through pause, stop, restart, start and resume, as when the user
		// returns from settings. With the network back, it then moves on to login.
		screen.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		next(splash, LoginActivity.class);
	}

	@Test
	public void backOnAScreenOpensHomeAndOnHomeLeaves() {
		HomeActivity home = openMenuItem(2);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// On a screen other than Home, back is expected to finish this HomeActivity and start a
		// fresh one. A second back on that one finishes it without starting anything.
		home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
		HomeActivity again = next(home, HomeActivity.class);
		again.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void repliesThatComeAfterHomeIsClosedAreDropped() throws Exception {
		deviceAtJibowu();
		// Runs twice: with the server up so the submit gets a reply, and with it down so the
		// submit fails. Neither outcome may show a toast once Home is gone.
		for (boolean serverUp : new boolean[]{true, false}) {
			if (!serverUp) {
				BackendServer.stop();
			}
			ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
			View form = screen.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContactUs).getView();
			((EditText) form.findViewById(R.id.txtFullName)).setText("Ada Okafor");
			((EditText) form.findViewById(R.id.txtEmailAdress)).setText("ada.okafor@example.com");
			((EditText) form.findViewById(R.id.txtSubject)).setText("Lost bag");
			((EditText) form.findViewById(R.id.txtMessage)).setText("Left a bag on KM101.");
			form.findViewById(R.id.btnSubmit).performClick();
			// Destroys Home before the reply is handled, then resets toasts so only a toast raised
			// afterwards would count.
			screen.pause().stop().destroy();
			ShadowToast.reset();
			// A condition that never holds makes Backend.idleUntil run until its 2000 timeout,
			// giving a late reply time to arrive.
			Backend.idleUntil(() -> false, 2000);
			assertNull(lastToast());
		}
	}
}
