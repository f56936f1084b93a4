package com.alsatix.kasmagline;

import com.alsatix.kasmagline.controller.Controller;
import com.alsatix.kasmagline.view.define.Currency;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ControllerTest extends AppTest {

	@Test
	public void pricesAreConvertedAndFormattedInEachCurrency() {
		Controller controller = (Controller) app;
		controller.config = new Config(app);
		controller.setCurrency(Currency.USD);
		assertEquals("12.3 $", controller.getStringPrice(12.34));
		assertEquals(".5 $", controller.getStringPrice(0.5));
		controller.setCurrency(Currency.EUR);
		assertEquals("9.2 €", controller.getStringPrice(12.34));
		controller.setCurrency(Currency.VND);
		assertEquals("256116.7 VND", controller.getStringPrice(12.34));
		assertEquals(Currency.VND, new Config(app).getCurrency());
	}
}
