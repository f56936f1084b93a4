/*
 * Tests choosing departure and destination stops. Home starts ChoosingBusStopActivity for a
 * result, and the picker filters its stop list by typed text or hands off to MapActivity. Results
 * are fed back by hand through receiveResult, because activities built separately under
 * Robolectric do not pass results to each other. home waits until GlobalValues.arrAllBus is
 * loaded. open checks the request's target and its Place extra before building the picker from the
 * same intent. The last two tests cover a picker whose stop fetch failed and a map opened with an
 * empty id.
 */
package com.alsatix.kasmagline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatix.kasmagline.view.activity.ChoosingBusStopActivity;
import com.alsatix.kasmagline.view.activity.HomeActivity;
import com.alsatix.kasmagline.view.activity.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PickStopTest extends AppTest {

	private HomeActivity home() throws InterruptedException {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Home's stop list lands in the shared GlobalValues.arrAllBus; tests that want the picker
		// to fetch stops itself clear it after this wait.
		assertTrue(idleUntil(() -> GlobalValues.arrAllBus != null));
		return home;
	}

	/** Taps the Home row, starts the picker it asked for and returns it with the request. */
	private ChoosingBusStopActivity open(HomeActivity home, int row, String place, IntentForResult[] request) {
		home.findViewById(row).performClick();
		// The request goes out through the array so the caller can later pass the same intent to
		// receiveResult, which uses it to find Home's request code.
		request[0] = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(ChoosingBusStopActivity.class.getName(), request[0].intent.getComponent().getClassName());
		assertEquals(place, request[0].intent.getStringExtra("Place"));
		return Robolectric.buildActivity(ChoosingBusStopActivity.class, request[0].intent).setup().get();
	}

	private static String rowCode(ListView list, int i) {
		// Builds a fresh row view from the adapter instead of reading ListView children, so no
		// layout pass is needed.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.lblBusStopCode)).getText().toString();
	}

	@Test
	public void pickingFromTheFilteredListFillsDeparture() throws Exception {
		HomeActivity home = home();
		IntentForResult[] request = new IntentForResult[1];
		ChoosingBusStopActivity choose = open(home, R.id.layoutDepartCity, "From", request);
		ListView list = choose.findViewById(R.id.lsvBusStop);
		assertEquals(6, list.getAdapter().getCount());
		EditText keyword = choose.findViewById(R.id.txtKeywordBusStop);
		// Filtering is expected to ignore case: "jB" keeps only the stop coded JBW out of six, and
		// "ojo" keeps only Ojota.
		keyword.setText("jB");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("JBW", rowCode(list, 0));
		keyword.setText("ojo");
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Ojota, LA", text(row, R.id.lblBusStopName));
		row.performClick();
		assertTrue(choose.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		// Hands the picker's result to Home under the original request. Home is then expected to
		// show the stop's code and name, hide the prompt and set GlobalValues.from to the stop id
		// 1.
		shadowOf(home).receiveResult(request[0].intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		assertEquals("OJT", text(home, R.id.lblDepartCityCode));
		assertEquals("Ojota, LA", text(home, R.id.lblDepartCityName));
		assertEquals(View.GONE, home.findViewById(R.id.tvSelectCityFrom).getVisibility());
		assertEquals("1", GlobalValues.from);
	}

	@Test
	public void pickingThroughTheMapFillsDestination() throws Exception {
		HomeActivity home = home();
		GlobalValues.arrAllBus = null; // as before Home's list arrives: the picker loads it itself
		IntentForResult[] request = new IntentForResult[1];
		ChoosingBusStopActivity choose = open(home, R.id.layoutReturnCity, "To", request);
		ListView list = choose.findViewById(R.id.lsvBusStop);
		// The adapter is set only after the picker's own fetch, so the test waits for it before
		// reading row 2.
		assertTrue(idleUntil(() -> list.getAdapter() != null));
		assertEquals("IWR", rowCode(list, 2));
		list.getAdapter().getView(2, null, list).findViewById(R.id.lblBusStopMap).performClick();
		IntentForResult toMap = shadowOf(choose).getNextStartedActivityForResult();
		assertEquals(MapActivity.class.getName(), toMap.intent.getComponent().getClassName());
		MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap.intent).setup().get();
		// The map fragment's view holds a container. Its first child reports the camera, and the
		// other six children, one per stop, are markers. Child 3 is the one whose click shows the
		// Iwo Road stop.
		ViewGroup markers = (ViewGroup) ((ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getChildAt(0);
		assertEquals("Camera: 7.405, 3.933 zoom 15.0", ((TextView) markers.getChildAt(0)).getText().toString());
		assertEquals(7, markers.getChildCount());
		markers.getChildAt(3).performClick();
		assertEquals("Iwo Road Terminal", text(map, R.id.lblnameBusStop));
		assertEquals("Main Stop", text(map, R.id.lbltyleBusStop));
		((View) map.findViewById(R.id.lblnameBusStop).getParent().getParent()).performClick();
		assertTrue(map.isFinishing());
		// Results travel back in two hops: the map's result goes to the picker, which is expected
		// to finish and pass a result on, and that code and intent then go to Home.
		shadowOf(choose).receiveResult(toMap.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
		assertTrue(choose.isFinishing());
		Intent picked = shadowOf(choose).getResultIntent();
		shadowOf(home).receiveResult(request[0].intent, shadowOf(choose).getResultCode(), picked);
		assertEquals("IWR", text(home, R.id.lblReturnCityCode));
		assertEquals("Iwo Road, OY", text(home, R.id.lblReturnCityName));
		assertEquals("3", GlobalValues.to);
	}

	@Test
	public void typingAfterTheStopsFailedToLoadListsNothing() throws Exception {
		HomeActivity home = home();
		GlobalValues.arrAllBus = null;
		BackendServer.stop();
		ChoosingBusStopActivity choose = open(home, R.id.layoutDepartCity, "From", new IntentForResult[1]);
		// With the server stopped, the failed stop fetch is expected to raise a toast. Typing
		// afterwards must still leave the list without an adapter.
		assertTrue(idleUntil(() -> lastToast() != null));
		((EditText) choose.findViewById(R.id.txtKeywordBusStop)).setText("iw");
		assertNull(((ListView) choose.findViewById(R.id.lsvBusStop)).getAdapter());
	}

	@Test
	public void mapWithNoStopAskedForFollowsTheDevice() throws Exception {
		home();
		// An empty id asks for no stop. The camera is then expected to follow the device, and
		// deviceAtJibowu is called only after the map is built, so the wait sees the camera move
		// to the device's position.
		MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("id", "")).setup().get();
		TextView camera = (TextView) ((ViewGroup) ((ViewGroup) map.getSupportFragmentManager()
				.findFragmentById(R.id.map).getView()).getChildAt(0)).getChildAt(0);
		deviceAtJibowu();
		assertTrue(idleUntil(() -> "Camera: 6.55, 3.37 zoom 15.0".equals(camera.getText().toString())));
	}
}
