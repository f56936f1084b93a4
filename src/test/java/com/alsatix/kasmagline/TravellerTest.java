/*
 * Calls ModelManager's traveller and trip requests directly and checks the parsed replies. call
 * wraps one request in a listener that stores either the success body or "error: " plus
 * ErrorNetworkHandler.processError's message. It waits until one is set, so every reply comes back
 * as a string. The first test adds, lists, edits and fetches a traveller using the id the backend
 * assigns. The second checks that sendTrips returns the same trip codes, in the same order, as
 * ResultActivity lists for the same search.
 */
package com.alsatix.kasmagline;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.objects.AccountInfo;
import com.alsatix.kasmagline.objects.SendObject;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.view.activity.ResultActivity;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TravellerTest extends AppTest {

	/** Makes one ModelManager call and waits for its reply (or ErrorNetworkHandler's message). */
	private static String call(Consumer<ModelManagerListener> request) throws InterruptedException {
		// A one-element array lets the anonymous listener pass the reply out; the wait ends when
		// either callback has run.
		String[] reply = new String[1];
		request.accept(new ModelManagerListener() {
			@Override
			public void onError(VolleyError error) {
				// The prefix keeps error messages apart from success bodies, which here are JSON.
				reply[0] = "error: " + ErrorNetworkHandler.processError(error);
			}

			@Override
			public void onSuccess(String s) {
				reply[0] = s;
			}
		});
		assertTrue(idleUntil(() -> reply[0] != null));
		return reply[0];
	}

	@Test
	public void travellerIsAddedListedByKeyEditedAndFetchedById() throws Exception {
		AccountInfo bola = new AccountInfo();
		bola.setKey("k-42");
		bola.setFirstName("Bola");
		bola.setLastName("Adeyemi");
		bola.setPhone("08020000000");
		bola.setEmail("bola@example.com");
		// The add reply carries the new traveller's id, 2, which the edit and fetch below rely on.
		assertEquals("{\"data\":2}", call(l -> ModelManager.sendTraveler(app, bola, false, l)));

		// Listing by the key sent on add returns one traveller, whose key field now holds the id 2
		// instead of k-42.
		ArrayList<AccountInfo> listed = ParserUtility.getAllTraveller(call(l -> ModelManager.sendKey(app, "k-42", false, l)));
		assertEquals(1, listed.size());
		AccountInfo saved = listed.get(0);
		assertEquals("2", saved.getKey());
		assertEquals("Adeyemi", saved.getLastName());
		assertEquals("bola@example.com", saved.getEmail());

		saved.setFirstName("Bolaji");
		// The edit's reply is ignored. The change is checked by fetching id 2 and comparing the
		// toString form of name, email and phone.
		call(l -> ModelManager.sendEditTraveler(app, saved, false, l));
		assertEquals("Bolaji Adeyemi <bola@example.com> 08020000000",
				ParserUtility.getUser(call(l -> ModelManager.sendIdTraveler(app, "2", false, l))).toString());
		// A different key is still expected to list exactly one traveller.
		assertEquals(1, ParserUtility.getAllTraveller(call(l -> ModelManager.sendKey(app, "guest", false, l))).size());
	}

	@Test
	public void sendTripsFindsTheTripsTheSearchScreenLists() throws Exception {
		LocalDate tomorrow = LocalDate.now().plusDays(1);
		String shown = tomorrow.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
		GlobalValues.from = "1";
		GlobalValues.to = "3";
		Intent intent = new Intent(app, ResultActivity.class).putExtra("type", "1").putExtra("Seat", "1")
				.putExtra("TimeFrom", shown).putExtra("TimeTo", shown).putExtra("TimeFromSend", tomorrow.toString())
				.putExtra("TimeToSend", tomorrow.toString()).putExtra("NameFromBusTop", "OJT").putExtra("NameToBusTop", "IWR");
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		ListView list = result.findViewById(R.id.lsvResultFlight);
		assertTrue(idleUntil(() -> list.getAdapter() != null));
		List<String> listed = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			listed.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvCode)).getText().toString());
		}

		SendObject search = new SendObject();
		search.setFromId("1");
		search.setDurationId("3");
		// SendObject gets the MM/dd/yyyy dates, while the screen's TimeFromSend and TimeToSend
		// extras carry ISO dates.
		search.setFromTime(shown);
		search.setDurationTime(shown);
		search.setSeat("1");
		search.setType("1");
		List<String> sent = new ArrayList<>();
		for (Trip trip : ParserUtility.getTrip(call(l -> ModelManager.sendTrips(app, search, false, l)))) {
			sent.add(trip.getCode());
		}
		// Both sides are first compared to fixed codes, so two empty lists cannot pass the
		// equality check below.
		assertEquals(List.of("KM105", "KM106"), listed);
		assertEquals(listed, sent);
	}
}
