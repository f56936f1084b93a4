/*
 * Taps the about link on the screen for menu item 7 and checks that it starts an ACTION_VIEW
 * intent whose data is the about_link string, which opens a browser.
 */
package com.alsatix.kasmagline;

import android.content.Intent;

import com.alsatix.kasmagline.view.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutUsTest extends AppTest {

	@Test
	public void linkOpensTheAboutPageInABrowser() {
		HomeActivity home = openMenuItem(7);
		home.findViewById(R.id.lblLinkHome).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(app.getString(R.string.about_link), intent.getDataString());
	}
}
