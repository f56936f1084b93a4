/*
 * Exercises Home's search form and the ResultActivity it opens. pick fakes the stop picker's reply
 * with a result extra holding a stop code. setDate moves a DatePickerDialog a number of days from
 * today and confirms it. search taps the button and returns the latest toast, and results waits
 * for the result list's adapter. The first test walks the validation messages in the order Home
 * checks them, fixing each before the next appears. The others check one-way and round-trip rows
 * against the backend's trips. startHome sets home, so every test calls it first.
 */
package com.alsatix.kasmagline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alsatix.kasmagline.view.activity.HomeActivity;
import com.alsatix.kasmagline.view.activity.ResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {
	private HomeActivity home;

	private void startHome() throws InterruptedException {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// pick sends only a stop code, so Home's stop list is expected in GlobalValues.arrAllBus
		// before any pick.
		assertTrue(idleUntil(() -> GlobalValues.arrAllBus != null));
	}

	/** Taps a stop row and answers it as the picker does, with the stop's code. */
	private void pick(int row, String code) {
		home.findViewById(row).performClick();
		Intent request = shadowOf(home).getNextStartedActivity();
		// The request intent is passed back so receiveResult can find the request code Home used;
		// only the result extra carries data.
		shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("result", code));
	}

	private static Calendar day(int fromToday) {
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls month and year as needed, so -1 on the first of a month gives the
		// last day of the month before.
		c.add(Calendar.DATE, fromToday);
		return c;
	}

	private void setDate(int row, int fromToday) {
		home.findViewById(row).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = day(fromToday);
		// updateDate takes a zero-based month, which Calendar.MONTH already is, so no adjustment
		// is needed.
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs any work the confirm click posted before the next step reads the form.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String search() {
		home.findViewById(R.id.btnSearchFlights).performClick();
		// Toasts are not reset here, so a message from an earlier search can come back. The
		// validation test expects a different message at each step.
		return lastToast();
	}

	private ResultActivity results() throws InterruptedException {
		ResultActivity result = next(home, ResultActivity.class);
		ListView list = result.findViewById(R.id.lsvResultFlight);
		assertTrue(idleUntil(() -> list.getAdapter() != null));
		return result;
	}

	private static View row(Activity a, int i) {
		ListView list = a.findViewById(R.id.lsvResultFlight);
		return list.getAdapter().getView(i, null, list);
	}

	private static String shortDate(int fromToday) {
		// Uses the same MM/dd/yy form as the result screen. For example, shortDate(1) is tomorrow
		// with a two-digit year.
		return new SimpleDateFormat("MM/dd/yy").format(day(fromToday).getTime());
	}

	@Test
	public void searchChecksTheFormInOrderThenReportsNoTrip() throws Exception {
		startHome();
		assertEquals("Please choose a departure stop.", search());
		pick(R.id.layoutDepartCity, "OJT");
		assertEquals("Please choose a destination stop.", search());
		pick(R.id.layoutReturnCity, "OJT");
		// OJT at both ends trips the same-stop check; JAB then clears it so the date checks can be
		// reached.
		assertEquals("Departure and destination must be different stops.", search());
		pick(R.id.layoutReturnCity, "JAB");
		setDate(R.id.layoutDepartDate, -1);
		assertEquals("The departure date must be set to the present date or later !", search());
		setDate(R.id.layoutDepartDate, 0);
		setDate(R.id.layoutReturnDate, -1);
		assertEquals("The return date must be set to the present date or later !", search());
		setDate(R.id.layoutDepartDate, 3);
		setDate(R.id.layoutReturnDate, 1);
		assertEquals("Return date must be greater than or equal departure date", search());
		// None of the six rejected searches may have started ResultActivity.
		assertNull(shadowOf(home).getNextStartedActivity());
		// One-way mode drops the return-date check, so the same form now searches; OJT to JAB is
		// expected to find no trip.
		home.findViewById(R.id.layoutTabOneWay).performClick();
		search();
		ResultActivity result = next(home, ResultActivity.class);
		assertTrue(idleUntil(() -> "No trip found.".equals(lastToast())));
		// With no trips, the list is expected to get no adapter at all rather than an empty one.
		assertNull(((ListView) result.findViewById(R.id.lsvResultFlight)).getAdapter());
	}

	@Test
	public void oneWaySearchListsTheDaysTrips() throws Exception {
		startHome();
		pick(R.id.layoutDepartCity, "OJT");
		pick(R.id.layoutReturnCity, "IWR");
		home.findViewById(R.id.layoutTabOneWay).performClick();
		setDate(R.id.layoutDepartDateOneWay, 1);
		// One tap of btnAdd is expected to show 2 travelers, and the search then runs for two
		// seats.
		home.findViewById(R.id.btnAdd).performClick();
		assertEquals("2 travelers", text(home, R.id.tvNumberPassenger));
		search();
		ResultActivity result = results();
		assertEquals("One way", text(result, R.id.lblTripTypeResult));
		assertEquals("OJT", text(result, R.id.lblBusStopFromResult));
		assertEquals("IWR", text(result, R.id.lblCityToResult));
		assertEquals(shortDate(1), text(result, R.id.lblDepartDateResult));
		// One-way results hide the return date with INVISIBLE, which keeps its space in the
		// layout.
		assertEquals(View.INVISIBLE, result.findViewById(R.id.lblReturnDateResult).getVisibility());
		assertEquals(2, ((ListView) result.findViewById(R.id.lsvResultFlight)).getAdapter().getCount());
		String[][] rows = {{"KM105", "Marcopolo Coach", "$3500.00", "07:00", "09:30"},
				{"KM106", "Toyota Hiace", "$3200.00", "13:00", "15:30"}};
		for (int i = 0; i < rows.length; i++) {
			View row = row(result, i);
			assertEquals(rows[i][0], text(row, R.id.tvCode));
			assertEquals(rows[i][1], text(row, R.id.lblNameAirlineItemResultOneWay));
			assertEquals(rows[i][2], text(row, R.id.lblPriceItemResultOneWay));
			assertEquals("OJT", text(row, R.id.lblCityCodeFromItemResultOneWay));
			assertEquals(rows[i][3], text(row, R.id.lblTimeFromItemResultOneWay));
			assertEquals("IWR", text(row, R.id.lblCityCodeToItemResultOneWay));
			assertEquals(rows[i][4], text(row, R.id.lblTimeToItemResultOneWay));
			assertEquals(shortDate(1), text(row, R.id.tvDateDepart));
		}
	}

	@Test
	public void roundTripSearchListsOutboundAndReturnPairs() throws Exception {
		startHome();
		pick(R.id.layoutDepartCity, "OJT");
		pick(R.id.layoutReturnCity, "IWR");
		home.findViewById(R.id.layoutTabOneWay).performClick();
		// Two seconds of main-looper time let the tab switch's delayed work finish before
		// visibility is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, home.findViewById(R.id.layoutChooseDateRoundTrip).getVisibility());
		home.findViewById(R.id.layoutTabRoudTrip).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, home.findViewById(R.id.layoutChooseDateOneWay).getVisibility());
		// No dates were set, so the search runs on the form's defaults. The checks below expect
		// today outbound and five days later for the return.
		search();
		ResultActivity result = results();
		assertEquals("Round trip", text(result, R.id.lblTripTypeResult));
		assertEquals(shortDate(5), text(result, R.id.lblReturnDateResult));
		assertEquals(1, ((ListView) result.findViewById(R.id.lsvResultFlight)).getAdapter().getCount());
		View row = row(result, 0);
		assertEquals("$7000.00", text(row, R.id.lblPriceItemResultRoundTrip));
		// A round-trip row shows both legs. The outbound leg's five fields are joined with spaces
		// so one assert covers them all.
		assertEquals("OJT 07:00 IWR 09:30 " + shortDate(0), text(row, R.id.lblDepartCityCodeFromItemResultRoundTrip) + " "
				+ text(row, R.id.lblDepartTimeFromItemResultRoundTrip) + " " + text(row, R.id.lblDepartCityCodeToItemResultRoundTrip)
				+ " " + text(row, R.id.lblDepartTimeToItemResultRoundTrip) + " " + text(row, R.id.tvDateDepart));
		assertEquals("IWR 17:00 OJT 19:30 " + shortDate(5), text(row, R.id.lblReturnCityCodeFromItemResultRoundTrip) + " "
				+ text(row, R.id.lblReturnTimeFromItemResultRoundTrip) + " " + text(row, R.id.lblReturnCityCodeToItemResultRoundTrip)
				+ " " + text(row, R.id.lblReturnTimeToItemResultRoundTrip) + " " + text(row, R.id.tvDateReturn));
		assertEquals("KM101", text(row, R.id.tvCode));
	}
}
