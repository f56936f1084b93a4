/*
 * Checks the Near me map with a device location and without one. The map view's first child lists
 * a camera line and one line per marker. Tapping a marker adds its info window, with name,
 * address, type and an image loaded later. Without a location the screen asks for location
 * services and shows only the default camera.
 */
package com.alsatix.kasmagline;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alsatix.kasmagline.view.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NearMeTest extends AppTest {

	/** Home with Near me picked from its menu; returns the map's list of camera line and markers. */
	private ViewGroup openNearMe() {
		HomeActivity home = openMenuItem(1);
		Fragment nearMe = home.getSupportFragmentManager().findFragmentById(R.id.fragmentNearMe);
		assertTrue(nearMe.isVisible());
		View map = nearMe.getChildFragmentManager().findFragmentById(R.id.mapView).getView();
		return (ViewGroup) ((ViewGroup) map).getChildAt(0);
	}

	private static String line(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void stopsInRangeShowAsMarkersWhoseWindowShowsTheStop() throws Exception {
		deviceAtJibowu();
		ViewGroup map = openNearMe();
		// From the simulated position two stops are in range, giving three lines: the camera at
		// zoom 13 and two markers.
		assertTrue(idleUntil(() -> map.getChildCount() == 3));
		assertEquals("Camera: 6.55, 3.37 zoom 13.0", line(map.getChildAt(0)));
		assertEquals("Jibowu Terminal (6.518, 3.3719)", line(map.getChildAt(1)));
		assertEquals("Ojota Motor Park (6.5874, 3.3792)", line(map.getChildAt(2)));

		map.getChildAt(2).performClick();
		assertEquals("Ojota Motor Park", text(map.getChildAt(3), R.id.lblnameBusStop));
		assertEquals("Ikorodu Road, Ojota, Lagos, Lagos", text(map.getChildAt(3), R.id.lblcityBusStop));
		assertEquals("Main Stop", text(map.getChildAt(3), R.id.lbltyleBusStop));
		// The window's image arrives later, so the test waits until it is a bitmap.
		assertTrue(idleUntil(() -> map.getChildCount() == 4 && ((ImageView) map.getChildAt(3)
				.findViewById(R.id.img_map)).getDrawable() instanceof BitmapDrawable));

		map.getChildAt(1).performClick();
		// Tapping the other marker keeps the count at four: one window is shown, now placed right
		// after the marker tapped.
		assertEquals(4, map.getChildCount());
		assertEquals("Jibowu Terminal", text(map.getChildAt(2), R.id.lblnameBusStop));
		assertEquals("Ikorodu Road, Yaba, Lagos, Lagos", text(map.getChildAt(2), R.id.lblcityBusStop));
		assertEquals("Intermediate Stop", text(map.getChildAt(2), R.id.lbltyleBusStop));
	}

	@Test
	public void withoutLocationAsksToTurnItOnAndShowsNoStops() {
		ViewGroup map = openNearMe();
		assertEquals("Please turn on location services", lastToast());
		shadowOf(Looper.getMainLooper()).idle();
		// Only the camera line remains, at 0, 0 with zoom 2.
		assertEquals(1, map.getChildCount());
		assertEquals("Camera: 0.0, 0.0 zoom 2.0", line(map.getChildAt(0)));
	}
}
