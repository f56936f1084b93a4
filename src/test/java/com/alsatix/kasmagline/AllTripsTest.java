/*
 * Opens menu item 4 and checks the list in the today-trip fragment. It expects four trips in code
 * order, KM101 to KM104, and checks the first row's operator, price, stops, times and today's
 * date. Tapping that row opens TripDetailActivity as a one-way trip, with its return section
 * hidden.
 */
package com.alsatix.kasmagline;

import android.view.View;
import android.widget.ListView;

import com.alsatix.kasmagline.view.activity.HomeActivity;
import com.alsatix.kasmagline.view.activity.TripDetailActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AllTripsTest extends AppTest {

	@Test
	public void allTripsListsTodaysTripsAndARowOpensItsDetail() throws Exception {
		HomeActivity home = openMenuItem(4);
		assertEquals("All trips", text(home, R.id.lbl_title));
		ListView list = home.getSupportFragmentManager().findFragmentById(R.id.fragmentTodayTrip).getView().findViewById(R.id.lv_alltrip);
		assertTrue(list.isShown());
		// The list fills only after the backend reply reaches the main looper, so the test waits
		// for the adapter before counting rows.
		assertTrue(idleUntil(() -> list.getAdapter() != null));
		assertEquals(4, list.getAdapter().getCount());
		String[] codes = {"KM101", "KM102", "KM103", "KM104"};
		for (int i = 0; i < codes.length; i++) {
			assertEquals(codes[i], text(list.getAdapter().getView(i, null, list), R.id.tvCode));
		}
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Marcopolo Coach $3500.00 OJT 07:00 IWR 09:30", text(row, R.id.lblNameAirlineItemResultOneWay) + " "
				+ text(row, R.id.lblPriceItemResultOneWay) + " " + text(row, R.id.lblCityCodeFromItemResultOneWay) + " "
				+ text(row, R.id.lblTimeFromItemResultOneWay) + " " + text(row, R.id.lblCityCodeToItemResultOneWay) + " "
				+ text(row, R.id.lblTimeToItemResultOneWay));
		// The row's date is the current day in MM/dd/yy, so the listed trips are dated today.
		assertEquals(new SimpleDateFormat("MM/dd/yy").format(new Date()), text(row, R.id.lblDateFromItemResultOneWay));
		list.performItemClick(row, 0, 0);
		TripDetailActivity detail = next(home, TripDetailActivity.class);
		View screen = detail.getWindow().getDecorView();
		assertEquals("OJT to IWR", text(screen, R.id.lblRouterDepart));
		assertEquals("07:00 - 09:30", text(screen, R.id.lbl_time_1));
		assertEquals("$3500.00/ticket", text(screen, R.id.lbl_price_1));
		assertEquals("Ojota Motor Park", text(screen, R.id.lbl_departion_1));
		// A trip picked from this list has no return leg, so the round-trip section stays hidden.
		assertFalse(detail.findViewById(R.id.layouReturnRoundTriptDetail).isShown());
	}
}
