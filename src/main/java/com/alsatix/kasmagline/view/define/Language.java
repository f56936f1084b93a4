/*
 * Switches the app's language. An integer code indexes a language tag, which becomes the JVM
 * default locale and is then pushed into the given activity's configuration and resources.
 */
package com.alsatix.kasmagline.view.define;

import android.content.res.Configuration;

import com.alsatix.kasmagline.view.BaseActivity;

import java.util.Locale;

public class Language {

	public static int ENGLISH = 0;
	public static int VIETNAMESE = 1;
	private static String arrLocalCode[] = { "en", "vi"};
	
	public static void setLocale(int type, BaseActivity screen) {
		
		// Only codes 0 and 1 are valid here; any other value throws
		// ArrayIndexOutOfBoundsException.
		Locale locale = new Locale(arrLocalCode[type]);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		screen.onConfigurationChanged(config);
		screen.getResources().updateConfiguration(config, screen.getResources().getDisplayMetrics());
	}
}
