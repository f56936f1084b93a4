/*
 * Tests the search screen, MainActivity, reached from Home through a framework Request. Helpers
 * open the screen, answer the stop pickers with a code, set dates through the date dialog and tap
 * search, returning the latest toast. The tests cover first-launch and saved language and
 * currency, picking stops and searching a round trip, and the refusal messages for bad stops and
 * dates. They also cover the history list, and how joined trip legs add up their times and prices
 * and survive a Parcel.
 */
package com.alsatix.kasmagline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import com.alsatix.kasmagline.config.GlobalValue;
import com.alsatix.kasmagline.controller.Controller;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.objects.TripOneWay;
import com.alsatix.kasmagline.objects.TripRoundTrip;
import com.alsatix.kasmagline.view.ActivityID;
import com.alsatix.kasmagline.view.activity.ChoosingBusStopActivity;
import com.alsatix.kasmagline.view.activity.HistoryActivity;
import com.alsatix.kasmagline.view.activity.HomeActivity;
import com.alsatix.kasmagline.view.activity.MainActivity;
import com.alsatix.kasmagline.view.activity.ResultActivity;
import com.alsatix.kasmagline.view.define.Currency;
import com.alsatix.kasmagline.view.define.Language;
import com.android.framework.common.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

	/** Opens the search screen as the framework does: a Request for screen 1001 from another screen. */
	private MainActivity open() throws InterruptedException {
		// A new Home is built on each call, so calling open twice in one test restarts the search
		// screen and rereads the saved settings.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Request request = new Request("HomeActivity", null);
		request.setActivityID(ActivityID.MAIN_ACTIVITY);
		home.go(1, request, false, false, false);
		MainActivity main = next(home, MainActivity.class);
		// Runs the main looper until the departure label reads FROM before the test goes on.
		assertTrue(idleUntil(() -> "FROM".equals(text(main, R.id.lblDepartCityCode))));
		return main;
	}

	/** Taps a stop field and answers the picker with the stop code, as ChoosingBusStopActivity does. */
	private static int pick(MainActivity main, int field, String code) {
		main.findViewById(field).performClick();
		// The picker is started for a result; receiveResult then delivers the code under the
		// "result" extra, as the picker would on OK.
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ChoosingBusStopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("result", code));
		return started.requestCode;
	}

	private static void setDate(MainActivity main, int field, int daysFromToday) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, daysFromToday);
		main.findViewById(field).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar.MONTH counts from 0, as DatePickerDialog does, so it is passed through
		// unchanged.
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String search(MainActivity main) {
		main.findViewById(R.id.btnSearchFlights).performClick();
		// Each refused search shows a toast, and the latest one is returned for the caller to
		// compare.
		return lastToast();
	}

	@Test
	public void firstLaunchSetsEnglishAndUsdLaterLaunchesRestoreTheSavedSettings() throws Exception {
		Controller controller = (Controller) app;
		// The default locale is set to Vietnamese first, so finding "en" afterwards shows that the
		// first launch sets English itself.
		Locale.setDefault(new Locale("vi"));
		open();
		assertEquals("en", Locale.getDefault().getLanguage());
		assertEquals("10.0 $", controller.getStringPrice(10));

		Config saved = new Config(app);
		saved.putLanguage(Language.VIETNAMESE);
		saved.putCurrentcy(Currency.EUR);
		MainActivity again = open();
		assertEquals("vi", again.getResources().getConfiguration().locale.getLanguage());
		assertEquals("7.5 €", controller.getStringPrice(10));
		// The default Locale is JVM-wide, so it is put back for later tests.
		Locale.setDefault(Locale.US);
	}

	@Test
	public void picksStopsAndSearchesRoundTripFromTheStationList() throws Exception {
		MainActivity main = open();
		assertEquals(6, GlobalValues.arrAllBus.size());
		// The departure picker uses request code 12 and the return picker 13; the lowercase "ojt"
		// is shown as OJT.
		assertEquals(12, pick(main, R.id.layoutDepartCity, "ojt"));
		assertEquals(13, pick(main, R.id.layoutReturnCity, "IWR"));
		assertEquals("OJT", text(main, R.id.lblDepartCityCode));
		assertEquals("IWR", text(main, R.id.lblReturnCityCode));
		main.findViewById(R.id.layoutTabOneWay).performClick();
		// idleFor advances the looper clock by two seconds, so delayed work after a tab tap runs
		// before the next tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		main.findViewById(R.id.layoutTabRoudTrip).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// In round-trip mode the one-way date row is gone.
		assertEquals(View.GONE, main.findViewById(R.id.layoutChooseDateOneWay).getVisibility());

		search(main);
		ResultActivity result = next(main, ResultActivity.class);
		ListView list = result.findViewById(R.id.lsvResultFlight);
		assertTrue(idleUntil(() -> list.getAdapter() != null));
		// One round-trip result, whose outbound leg leaves at 07:00 and whose return leg leaves at
		// 17:00.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("07:00", text(row, R.id.lblDepartTimeFromItemResultRoundTrip));
		assertEquals("17:00", text(row, R.id.lblReturnTimeFromItemResultRoundTrip));
	}

	/** A leg leaving at the given "dd/MM/yyyy HH:mm" and taking the given minutes. */
	private static Trip leg(String timeFrom, int minutes, String price) {
		Trip trip = new Trip();
		trip.setTimeFrom(timeFrom);
		trip.setTimeDuration(minutes);
		trip.setPrice(price);
		return trip;
	}

	@Test
	public void joinedLegsSpanTheirTimesAndComeBackWholeFromAParcel() {
		Trip first = leg("31/12/2026 12:30", 60, "3500.00");
		Trip second = leg("31/12/2026 23:00", 90, "2000.00");
		// 23:00 plus 90 minutes rolls into the next day and year, at 00:30.
		assertEquals("01/01/2027 00:30", second.getTimeTo());
		TripOneWay out = new TripOneWay(first, second);
		// A one-way trip spans first departure to last arrival, 12:30 to 00:30 = 720 minutes, not
		// the legs' 60 + 90.
		assertEquals(720, out.getTimeDuration());
		TripRoundTrip round = new TripRoundTrip(out, new TripOneWay(leg("05/01/2027 07:00", 150, "3500.00")));

		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(round, 0);
		parcel.setDataPosition(0);
		TripRoundTrip back = parcel.readParcelable(TripRoundTrip.class.getClassLoader());
		// The total is 720 + 150 = 870 minutes and the price 3500 + 2000 + 3500 = 9000, read after
		// writing and rewinding the Parcel.
		assertEquals(870, back.getTimeDurationTotal());
		assertEquals(9000, back.getPrice(), 0);
		assertEquals("31/12/2026 23:00", back.getTripDepart().getArrayTrip()[1].getTimeFrom());
		// Leg times survive the Parcel: the 150-minute return leg from 07:00 still ends at 09:30.
		assertEquals("05/01/2027 09:30", back.getTripReturn().getArrayTrip()[0].getTimeTo());
	}

	@Test
	public void searchIsRefusedUntilStopsAndDatesAreValid() throws Exception {
		MainActivity main = open();
		assertEquals(app.getString(R.string.Error_From_Empty), search(main));
		pick(main, R.id.layoutDepartCity, "OJT");
		assertEquals(app.getString(R.string.Error_Destination_Empty), search(main));
		// The same stop on both sides gets its own message.
		pick(main, R.id.layoutReturnCity, "OJT");
		assertEquals(app.getString(R.string.Error_From_And_Destination_Empty), search(main));
		pick(main, R.id.layoutReturnCity, "IWR");
		setDate(main, R.id.layoutDepartDate, -1);
		assertEquals("The departure date must be set to the present date or later !", search(main));
		// A departure six days ahead is refused as later than the return date.
		setDate(main, R.id.layoutDepartDate, 6);
		assertEquals("Return date must be greater than or equal departure date", search(main));
		setDate(main, R.id.layoutDepartDate, 0);
		setDate(main, R.id.layoutReturnDate, -1);
		assertEquals("The return date must be set to the present date or later !", search(main));
		// No refused search starts the results screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void historyButtonListsTheKeptBookings() throws Exception {
		// listId holds the ids of the kept bookings, separated by commas.
		GlobalValue.pref.putStringValue("listId", "1,2");
		MainActivity main = open();
		main.findViewById(R.id.btnHistory).performClick();
		HistoryActivity history = next(main, HistoryActivity.class);
		ListView list = history.findViewById(R.id.lsvHistory);
		assertTrue(idleUntil(() -> list.getAdapter() != null));
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Ada Okafor", text(first, R.id.lblName));
		assertEquals("Iwo Road", text(first, R.id.lblDesDestination));
		assertEquals("#KM101-0001", text(first, R.id.tvTicketCode));
		assertEquals("$7000.00", text(first, R.id.tvTotal));
		View second = list.getAdapter().getView(1, null, list);
		// The second booking is a round trip; the first row shows the name, destination, ticket
		// code and total.
		assertEquals("Round trip", text(second, R.id.lblType));
	}
}
