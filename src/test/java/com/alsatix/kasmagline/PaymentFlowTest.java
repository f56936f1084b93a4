/*
 * Walks one round-trip booking from the summary screen through the payment web page to the success
 * screen and back to Home. chooseRoundTrip fetches a trip from the search endpoint and writes it
 * into GlobalValues, along with the route ids, trip mode and dates. The booking and success
 * screens read those values, so chooseRoundTrip must run before BookingTicketActivity is built.
 * The payment page is fetched over HTTP from the URL the WebView was given, and its first link is
 * handed to the WebView client as a tap would be. The test ends by checking that leaving the
 * success screen clears the chosen route.
 */
package com.alsatix.kasmagline;

import android.content.Intent;
import android.webkit.WebView;

import com.alsatix.kasmagline.config.WebServiceConfig;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.view.activity.BookingTicketActivity;
import com.alsatix.kasmagline.view.activity.HomeActivity;
import com.alsatix.kasmagline.view.activity.PaymentActivity;
import com.alsatix.kasmagline.view.activity.PaymentSuccessActivity;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentFlowTest extends AppTest {

	/** The round trip OJT <-> IWR (today, +5) for two, as the result screen leaves it chosen. */
	private void chooseRoundTrip(LocalDate depart, LocalDate back) throws InterruptedException {
		// A one-element array lets the anonymous listener store the reply. onError leaves it null,
		// so a failed request ends with the idleUntil assert failing.
		String[] reply = new String[1];
		ModelManager.getTrip(app, false, new ModelManagerListener() {
			@Override
			public void onError(VolleyError error) {
			}

			@Override
			public void onSuccess(String s) {
				reply[0] = s;
			}
		}, WebServiceConfig.GET_URL_SEARCH(app) + "1&duration_id=3&from_time=" + depart + "&seat=2&type=2&duration_time=" + back);
		assertTrue(idleUntil(() -> reply[0] != null));
		GlobalValues.selectedTrip = ParserUtility.getTrip(reply[0]).get(0);
		// Trip dates are stored with a two-digit year, while time1 and time2 below use four
		// digits. The success screen's date line is checked against the short form.
		DateTimeFormatter stored = DateTimeFormatter.ofPattern("MM/dd/yy");
		GlobalValues.selectedTrip.setDateDepart(depart.format(stored));
		GlobalValues.selectedTrip.setDateReturn(back.format(stored));
		GlobalValues.tripMode = "2";
		GlobalValues.from = "1";
		GlobalValues.to = "3";
		DateTimeFormatter shown = DateTimeFormatter.ofPattern("MM/dd/yyyy");
		GlobalValues.time1 = depart.format(shown);
		GlobalValues.time2 = back.format(shown);
		GlobalValues.fromTime = depart.toString();
		GlobalValues.toTime = back.toString();
	}

	@Test
	public void bookingSummaryLeadsThroughThePaymentPageToTheBookingNumberAndBackHome() throws Exception {
		LocalDate depart = LocalDate.now();
		LocalDate back = depart.plusDays(5);
		chooseRoundTrip(depart, back);
		Intent intent = new Intent(app, BookingTicketActivity.class).putExtra("busfromName", "OJT")
				.putExtra("bustoName", "IWR").putExtra("Vehicle", "Marcopolo Coach").putExtra("person", 2)
				.putExtra("totalticker", 7000f).putExtra("total", 14000f).putExtra("id", 1).putExtra("id2", 12)
				.putExtra("fromtimehours", "07:00").putExtra("totimehours", "17:00");
		BookingTicketActivity booking = Robolectric.buildActivity(BookingTicketActivity.class, intent).setup().get();
		assertEquals("OJT <-> IWR", text(booking, R.id.lblFlightName));
		assertEquals(GlobalValues.time2 + " at 17:00", text(booking, R.id.lblFlightTimeReturn));
		assertEquals("2", text(booking, R.id.lblNumeberPassenger));
		assertEquals("$ 14000.00", text(booking, R.id.lblTotalTripCost));
		// The booking screen is expected to finish once it starts the payment screen, so it does
		// not stay on the back stack.
		assertTrue(booking.isFinishing());

		PaymentActivity payment = next(booking, PaymentActivity.class);
		WebView web = payment.findViewById(R.id.paymentwebiew);
		// Robolectric's WebView records the loaded URL but does not render it, so the page is read
		// here with a plain HTTP connection.
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		String html;
		try (InputStream in = page.getInputStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(html, html.contains("Round trip: Ojota - Iwo Road") && html.contains("Seats: 2, total: 14000.00"));
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
		assertTrue(link.find());
		// A true result means the app's client takes over the link; that is expected to finish the
		// payment screen and start the success screen.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
		assertTrue(payment.isFinishing());

		PaymentSuccessActivity success = next(payment, PaymentSuccessActivity.class);
		DateTimeFormatter shortDate = DateTimeFormatter.ofPattern("MM/dd/yy");
		assertEquals("Booking Number : 3", text(success, R.id.lblBookingNumber));
		assertEquals("OJT to IWR", text(success, R.id.lblRouteSummary));
		assertEquals(depart.format(shortDate) + "-" + back.format(shortDate), text(success, R.id.lblDateSummary));
		assertEquals("2", text(success, R.id.lblNumberPassenger));
		assertEquals("$ 14000.00", text(success, R.id.lblTotalFare));
		// The departure line pairs the long form of the date with the first leg's times, 07:00 to
		// 09:30.
		assertEquals(depart.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy")) + "\nOJT 07:00 -> IWR 09:30",
				text(success, R.id.lblTimeDepart));

		success.onBackPressed();
		assertEquals(HomeActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", GlobalValues.from);
		assertEquals("", GlobalValues.to);
	}
}
