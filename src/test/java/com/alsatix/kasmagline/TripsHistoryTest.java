/*
 * Checks the trips-history screen reached from the home menu: with booking ids 1 and 2 kept under
 * listId, it expects two rows and checks each row's fields; with no ids kept, it expects the
 * no-data panel and no list adapter.
 */
package com.alsatix.kasmagline;

import android.view.View;
import android.widget.ListView;

import com.alsatix.kasmagline.config.GlobalValue;
import com.alsatix.kasmagline.view.activity.HomeActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TripsHistoryTest extends AppTest {

	/**
	 * Both tests take item 5 of the home menu to be the history screen.
	 */
	private HomeActivity openHistory() {
		HomeActivity home = openMenuItem(5);
		return home;
	}

	@Test
	public void listsTheKeptBookings() throws Exception {
		// The kept ids are written before the screen opens, and the rows checked below are
		// expected in this order.
		GlobalValue.pref.putStringValue("listId", "1,2");
		HomeActivity home = openHistory();
		ListView list = home.findViewById(R.id.lvTripsHistory);
		// Waits for both rows instead of reading the list right after the screen opens.
		assertTrue(idleUntil(() -> list.getChildCount() == 2));
		assertFalse(home.findViewById(R.id.llNoData).isShown());

		View oneWay = list.getChildAt(0);
		assertEquals("#KM101-0001", text(oneWay, R.id.tvTicketCode));
		assertEquals("Ada Okafor", text(oneWay, R.id.lblName));
		assertEquals("One way", text(oneWay, R.id.lblType));
		// Expected dates are counted from today: the one-way trip today, and the round trip
		// tomorrow and the day after.
		assertEquals(LocalDate.now().toString(), text(oneWay, R.id.lblStarDate));
		assertEquals("Ojota", text(oneWay, R.id.lblDesFrom));
		assertEquals("Iwo Road", text(oneWay, R.id.lblDesDestination));
		assertEquals("$7000.00", text(oneWay, R.id.tvTotal));
		// A one-way row hides its return block, while the round-trip row below shows it.
		assertFalse(oneWay.findViewById(R.id.LinearLayoutReturn).isShown());

		View round = list.getChildAt(1);
		assertEquals("Tunde Bello", text(round, R.id.lblName));
		assertEquals("Round trip", text(round, R.id.lblType));
		assertEquals(LocalDate.now().plusDays(1).toString(), text(round, R.id.lblStarDate));
		assertEquals(LocalDate.now().plusDays(2).toString(), text(round, R.id.lblStarEnd));
		assertTrue(round.findViewById(R.id.LinearLayoutReturn).isShown());
		assertEquals("$7000.00", text(round, R.id.tvTotal));
	}

	@Test
	public void withoutBookingsShowsTheNoDataPanel() throws Exception {
		// This test stores no listId.
		HomeActivity home = openHistory();
		View noData = home.findViewById(R.id.llNoData);
		assertTrue(idleUntil(noData::isShown));
		// The list is expected to have no adapter at all, not an empty one.
		assertNull(((ListView) home.findViewById(R.id.lvTripsHistory)).getAdapter());
	}
}
