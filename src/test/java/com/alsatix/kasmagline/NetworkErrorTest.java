/*
 * Checks the toast messages the app shows for three kinds of failed request: a search the backend
 * rejects, a reply with no body, and no server at all. toastOf clears earlier toasts, builds the
 * screen fresh and waits for a toast, so each check reads only the message from that launch. The
 * order of steps matters. The empty-reply server takes BackendServer's port only after
 * BackendServer.stop. Once it is stopped in the finally block, nothing listens on that port, which
 * gives the connection failure checked last.
 */
package com.alsatix.kasmagline;

import android.app.Activity;
import android.content.Intent;

import com.alsatix.kasmagline.config.GlobalValue;
import com.alsatix.kasmagline.view.activity.HistoryActivity;
import com.alsatix.kasmagline.view.activity.ResultActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NetworkErrorTest extends AppTest {

	private static String toastOf(Class<? extends Activity> screen, Intent intent) throws InterruptedException {
		// Resetting first keeps lastToast from returning a message left by an earlier launch,
		// which would let the wait below succeed at once.
		ShadowToast.reset();
		Robolectric.buildActivity(screen, intent).setup();
		assertTrue(idleUntil(() -> lastToast() != null));
		return lastToast();
	}

	@Test
	public void failedRepliesReachTheUserAsErrorNetworkHandlersMessage() throws Exception {
		LocalDate today = LocalDate.now();
		String shown = today.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
		GlobalValues.from = "99";
		GlobalValues.to = "3";
		Intent search = new Intent(app, ResultActivity.class).putExtra("type", "1").putExtra("Seat", "1")
				.putExtra("TimeFrom", shown).putExtra("TimeTo", shown).putExtra("TimeFromSend", today.toString());
		assertEquals("The server could not handle the request.", toastOf(ResultActivity.class, search));

		GlobalValue.pref.putStringValue("listId", "1");
		Intent history = new Intent(app, HistoryActivity.class);
		BackendServer.stop();
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", BackendServer.PORT), 0);
		empty.createContext("/", ex -> {
			// A length of -1 sends the 204 status with no response body, which the history screen
			// is expected to report as no data.
			ex.sendResponseHeaders(204, -1);
			ex.close();
		});
		empty.start();
		try {
			assertEquals("The server sent no data.", toastOf(HistoryActivity.class, history));
		} finally {
			empty.stop(0);
		}
		assertEquals("Cannot connect to the server. Please check your connection.", toastOf(HistoryActivity.class, history));
	}
}
