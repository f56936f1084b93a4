/*
 * Follows a booking from search results to payment. The detail helper starts ResultActivity with
 * the extras Home sends, waits for the results, taps the first one and returns the
 * TripDetailActivity it started; both tests build on it. One test checks the outbound leg for
 * one-way and round trips, and the return leg only for round trips. The other walks the quantity
 * stepper and the Done button through to the payment screen.
 */
package com.alsatix.kasmagline;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatix.kasmagline.config.GlobalValue;
import com.alsatix.kasmagline.payment.Paystack;
import com.alsatix.kasmagline.view.activity.FillInformationActivity;
import com.alsatix.kasmagline.view.activity.ResultActivity;
import com.alsatix.kasmagline.view.activity.TripDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookTest extends AppTest {

	/**
	 * Today shifted by fromToday days and formatted; e.g. date(5, "MM/dd/yy") is the day five days
	 * ahead in that pattern.
	 */
	private static String date(int fromToday, String format) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, fromToday);
		return new SimpleDateFormat(format).format(c.getTime());
	}

	/** Searches OJT -> IWR today (back in 5 days) as Home asks ResultActivity, and taps the first result. */
	private TripDetailActivity detail(String type, String seat) throws InterruptedException {
		GlobalValues.from = "1";
		GlobalValues.to = "3";
		// Each date is passed twice, once as MM/dd/yyyy and once as yyyy-MM-dd, and the return
		// date is five days after departure.
		Intent search = new Intent(app, ResultActivity.class).putExtra("NameFromBusTop", "OJT").putExtra("NameToBusTop", "IWR")
				.putExtra("type", type).putExtra("Seat", seat)
				.putExtra("TimeFrom", date(0, "MM/dd/yyyy")).putExtra("TimeFromSend", date(0, "yyyy-MM-dd"))
				.putExtra("TimeTo", date(5, "MM/dd/yyyy")).putExtra("TimeToSend", date(5, "yyyy-MM-dd"));
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, search).setup().get();
		ListView list = result.findViewById(R.id.lsvResultFlight);
		assertTrue(idleUntil(() -> list.getAdapter() != null));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return next(result, TripDetailActivity.class);
	}

	@Test
	public void detailShowsTheOutboundLegAndTheReturnOnlyForRoundTrips() throws Exception {
		TripDetailActivity detail = null;
		for (String type : new String[]{"1", "2"}) {
			detail = detail(type, "1");
			assertEquals(date(0, "MM/dd/yy"), text(detail, R.id.lblDateTitleDepart));
			assertEquals("OJT to IWR", text(detail, R.id.lblRouterDepart));
			assertEquals("07:00 - 09:30", text(detail, R.id.lbl_time_1));
			assertEquals("$3500.00/ticket", text(detail, R.id.lbl_price_1));
			assertEquals("Ojota Motor Park, Ikorodu Road, Ojota", text(detail, R.id.lbl_departion_1) + ", "
					+ text(detail, R.id.lbl_departure_location_1));
			assertEquals("Iwo Road Terminal, Iwo Road Interchange", text(detail, R.id.lbl_destination_1) + ", "
					+ text(detail, R.id.lbl_destination_location_1));
			assertEquals("Morning express to Ibadan", text(detail, R.id.lbl_description_1));
			// Type "1" leaves the return section hidden and type "2" shows it; after the loop,
			// detail holds the round trip, whose return leg is checked next.
			assertEquals(type.equals("2"), detail.findViewById(R.id.layouReturnRoundTriptDetail).isShown());
		}
		assertEquals(date(5, "MM/dd/yy"), text(detail, R.id.lblDateTitleReturn));
		assertEquals("IWR to OJT", text(detail, R.id.lblRouteReturn));
		assertEquals("17:00 - 19:30", text(detail, R.id.lbl_time_2));
		assertEquals("$3500.00/ticket", text(detail, R.id.lbl_price_2));
		assertEquals("Iwo Road Terminal, Iwo Road Interchange", text(detail, R.id.lbl_departure_2) + ", "
				+ text(detail, R.id.lbl_departure_location_2));
		assertEquals("Ojota Motor Park, Ikorodu Road, Ojota", text(detail, R.id.lbl_destination_2) + ", "
				+ text(detail, R.id.lbl_destination_location_2));

		GlobalValues.selectedTrip = null;
		// Rebuilt from the same intent with no selected trip, the screen still starts and shows
		// its choose button.
		TripDetailActivity none = Robolectric.buildActivity(TripDetailActivity.class, detail.getIntent()).setup().get();
		assertTrue(none.findViewById(R.id.btnChooseThisBus).isShown());
	}

	@Test
	public void quantityStaysWithin1To10WithItsTotalAndDoneReachesUnpaidPaystack() throws Exception {
		TripDetailActivity detail = detail("2", "2");
		detail.findViewById(R.id.btnChooseThisBus).performClick();
		FillInformationActivity fill = next(detail, FillInformationActivity.class);
		// The per-ticket price adds both legs, 3500 + 3500 = 7000, and the quantity starts at the
		// seat count 2, giving a total of 14000.
		assertEquals("$7000.00/ticket", text(fill, R.id.tvPrice));
		assertEquals("2", text(fill, R.id.tvQuatity));
		assertEquals("$14000.0", text(fill, R.id.tvTotal));
		// Nine taps up from 2 would reach 11, but the count stops at 10, and the total follows at
		// 7000 per ticket.
		for (int i = 0; i < 9; i++) {
			fill.findViewById(R.id.imgAdd).performClick();
		}
		assertEquals("10", text(fill, R.id.tvQuatity));
		assertEquals("$70000.0", text(fill, R.id.tvTotal));
		// Ten taps down from 10 stop at 1, not 0.
		for (int i = 0; i < 10; i++) {
			fill.findViewById(R.id.imgSub).performClick();
		}
		assertEquals("1", text(fill, R.id.tvQuatity));
		assertEquals("$7000.0", text(fill, R.id.tvTotal));
		fill.findViewById(R.id.btnDone).performClick();
		Paystack paystack = next(fill, Paystack.class);
		ViewGroup screen = (ViewGroup) ((ViewGroup) paystack.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Payment not completed: no payment service is available here.",
				((TextView) screen.getChildAt(1)).getText().toString());
		// The payment screen reports failure with RESULT_CANCELED, and the listId preference stays
		// empty, so no booking is kept.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(paystack).getResultCode());
		assertEquals("", GlobalValue.pref.getStringValue("listId"));
	}
}
