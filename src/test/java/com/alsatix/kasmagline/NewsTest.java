/*
 * Drives the News and Promotions screens of HomeActivity against the test backend and the detail
 * screen each row opens. open picks a menu item, stores the HomeActivity in home and waits until
 * the list shows its rows. text reads one label of a row. tap clicks a row and returns the
 * NewsDetailActivity started from home, so open must run first in each test. Each test checks row
 * order and contents, then that the detail screen shows the title, the HTML body loaded into its
 * WebView and, for news, the image.
 */
package com.alsatix.kasmagline;

import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatix.kasmagline.view.activity.HomeActivity;
import com.alsatix.kasmagline.view.activity.NewsDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTest {
	private HomeActivity home;

	/** Home with the given menu item picked; returns its list once the backend's items are in. */
	private ListView open(int item, int listId) throws Exception {
		home = openMenuItem(item);
		ListView list = home.findViewById(listId);
		// Both lists are expected to hold exactly three items; any other count makes idleUntil
		// report false and the assert fail.
		assertTrue(idleUntil(() -> list.getChildCount() == 3));
		return list;
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	/** Taps the row and returns the detail screen it opens. */
	private NewsDetailActivity tap(ListView list, int row) {
		list.performItemClick(list.getChildAt(row), row, row);
		return next(home, NewsDetailActivity.class);
	}

	@Test
	public void newsListNewestFirstAndOpensDetail() throws Exception {
		ListView list = open(2, R.id.lv_news);
		assertEquals("New Lagos - Abuja day coach", text(list, 0, R.id.lbl_title_news));
		assertEquals("Jibowu terminal reopens", text(list, 1, R.id.lbl_title_news));
		assertEquals("The Yaba stop is back in service.", text(list, 1, R.id.lbl_description));
		// The second item's date is expected four days before today, so the check holds on any run
		// date.
		assertEquals(java.time.LocalDate.now().minusDays(4).toString(), text(list, 1, R.id.lbl_date_time));
		assertEquals("Book from your phone", text(list, 2, R.id.lbl_title_news));
		// The row's image arrives later than its text, so the ImageView is polled until it holds a
		// BitmapDrawable.
		assertTrue(idleUntil(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.img_News))
				.getDrawable() instanceof BitmapDrawable));

		NewsDetailActivity detail = tap(list, 1);
		assertEquals("Jibowu terminal reopens", text(detail, R.id.lblTitleResult));
		assertEquals("<p>Jibowu terminal has reopened after works; shuttles to Challenge leave at 10:00.</p>",
				shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadData().data);
		ImageView image = detail.findViewById(R.id.imgDetail);
		assertTrue(idleUntil(() -> image.getDrawable() instanceof BitmapDrawable));
	}

	@Test
	public void promotionsListOnlyPromotionsAndOpenDetail() throws Exception {
		ListView list = open(3, R.id.lv_promotion);
		assertEquals("10% off Ibadan return trips", text(list, 0, R.id.lbl_title_news));
		assertEquals("Children ride half price", text(list, 1, R.id.lbl_title_news));
		assertEquals("Free seat on your tenth trip", text(list, 2, R.id.lbl_title_news));

		NewsDetailActivity detail = tap(list, 2);
		assertEquals("Free seat on your tenth trip", text(detail, R.id.lblTitleResult));
		assertEquals("<p>Every tenth trip booked with the same e-mail is free.</p>",
				shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadData().data);
	}
}
