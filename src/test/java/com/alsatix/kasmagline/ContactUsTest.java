/*
 * Drives the contact form on menu item 6: it fills the four fields, taps submit and reads the
 * latest toast. sent() counts the feedback the backend server has recorded. A valid form is sent
 * once, with its fields under fname, femail, ftitle and fcontent, and is then cleared; an invalid
 * one is refused with a toast and nothing reaches the server.
 */
package com.alsatix.kasmagline;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alsatix.kasmagline.view.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactUsTest extends AppTest {
	private View form;

	private void openContactUs() {
		HomeActivity home = openMenuItem(6);
		form = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContactUs).getView();
	}

	private EditText field(int id) {
		return form.findViewById(id);
	}

	private void fill(String name, String email, String subject, String message) {
		field(R.id.txtFullName).setText(name);
		field(R.id.txtEmailAdress).setText(email);
		field(R.id.txtSubject).setText(subject);
		field(R.id.txtMessage).setText(message);
		form.findViewById(R.id.btnSubmit).performClick();
	}

	/**
	 * Turns the checked exception into an AssertionError so the count can be used inside an
	 * idleUntil lambda.
	 */
	private static int sent() {
		try {
			return BackendServer.feedback().length();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void sendsFeedbackAndClearsTheForm() throws Exception {
		openContactUs();
		fill("Ada Okafor", "ada.okafor@example.com", "Lost bag", "Left a bag on KM101.");
		// Sending is asynchronous, so the test waits for both the recorded feedback and the
		// thank-you toast.
		assertTrue(idleUntil(() -> sent() == 1 && "Thanks You  !".equals(lastToast())));
		JSONObject f = BackendServer.feedback().getJSONObject(0);
		assertEquals("Ada Okafor", f.getString("fname"));
		assertEquals("ada.okafor@example.com", f.getString("femail"));
		assertEquals("Lost bag", f.getString("ftitle"));
		assertEquals("Left a bag on KM101.", f.getString("fcontent"));
		for (int id : new int[]{R.id.txtFullName, R.id.txtEmailAdress, R.id.txtSubject, R.id.txtMessage}) {
			assertEquals("", field(id).getText().toString());
		}
	}

	@Test
	public void checksEveryFieldThenTheEmail() {
		openContactUs();
		// A message of spaces alone counts as empty.
		fill("Ada Okafor", "ada.okafor@example.com", "Lost bag", "   ");
		assertEquals("Please, input all fields !", lastToast());
		fill("Ada Okafor", "", "Lost bag", "Left a bag.");
		assertEquals("Please, input all fields !", lastToast());
		// This address passes the empty-field check but fails the email format check, and the
		// field keeps what was typed.
		fill("Ada Okafor", "ada.okafor@example", "Lost bag", "Left a bag.");
		assertEquals("Please, input correct form of Email !", lastToast());
		assertEquals("ada.okafor@example", field(R.id.txtEmailAdress).getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, sent());
	}
}
