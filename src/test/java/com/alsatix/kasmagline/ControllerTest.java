/*
 * Checks the application's Controller: price strings for each currency, currency and language
 * saved through Config, and cancelling queued Volley requests by tag.
 */
package com.alsatix.kasmagline;

import com.alsatix.kasmagline.controller.Controller;
import com.alsatix.kasmagline.config.WebServiceConfig;
import com.alsatix.kasmagline.view.define.Currency;
import com.alsatix.kasmagline.view.define.Language;
import com.android.volley.toolbox.StringRequest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ControllerTest extends AppTest {

	@Test
	public void pricesFollowEachCurrencyAndBothSettingsAreKept() {
		Controller controller = (Controller) app;
		controller.setCurrency(Currency.USD);
		// Prices show one decimal with the symbol after, and no leading zero below 1: 0.5 gives
		// ".5 $".
		assertEquals("12.3 $", controller.getStringPrice(12.34));
		assertEquals(".5 $", controller.getStringPrice(0.5));
		controller.setCurrency(Currency.EUR);
		assertEquals("9.2 €", controller.getStringPrice(12.34));
		controller.setCurrency(Currency.VND);
		assertEquals("256116.7 VND", controller.getStringPrice(12.34));
		// A fresh Config reads the currency back, which shows the setting was stored and not only
		// held in memory.
		assertEquals(Currency.VND, new Config(app).getCurrency());
		controller.setLanguage(Language.VIETNAMESE);
		assertEquals(Language.VIETNAMESE, new Config(app).getLanguage());
	}

	@Test
	public void requestsAreCancelledByTheirTag() {
		StringRequest request = new StringRequest(WebServiceConfig.GET_URL_SEARCH(app), reply -> {
		}, error -> {
		});
		Controller.getInstance().addToRequestQueue(request, "search");
		Controller.getInstance().cancelRequest("search");
		// Cancelling by the tag given when the request was queued marks that request as cancelled.
		assertTrue(request.isCanceled());
	}
}
