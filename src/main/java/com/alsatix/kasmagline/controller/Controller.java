/*
 * Holds app-wide state for the application's lifetime: it keeps itself in a static field so other
 * code can reach it through getInstance, sets up shared preferences and config, registers each
 * screen class and the SQL select command under their IDs, and sets the database name. It also
 * keeps the chosen language and currency, turning prices into display strings with the currency's
 * rate and unit. Network requests go through a single Volley queue, created on first use and
 * tagged so they can be cancelled by group.
 */
package com.alsatix.kasmagline.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.framework.Controller.AbstractController;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.alsatix.kasmagline.Config;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.model.CommandID;
import com.alsatix.kasmagline.model.SelectSQLiteCommand;
import com.alsatix.kasmagline.utility.MySharedPreferences;
import com.alsatix.kasmagline.view.ActivityID;
import com.alsatix.kasmagline.view.activity.BookingTicketActivity;
import com.alsatix.kasmagline.view.activity.ChoosingBusStopActivity;
import com.alsatix.kasmagline.view.activity.FillInformationActivity;
import com.alsatix.kasmagline.view.activity.MainActivity;
import com.alsatix.kasmagline.view.activity.ResultActivity;
import com.alsatix.kasmagline.view.activity.TripDetailActivity;
import com.alsatix.kasmagline.view.define.Currency;

import java.text.DecimalFormat;

public class Controller extends AbstractController {
	public static final String TAG = Controller.class.getSimpleName();
	/**
	 * Set only in onCreate, so getInstance returns null until the application object has been
	 * created.
	 */
	private static Controller controller;


	public Config config;

	private RequestQueue requestQueue;

	/**
	 * Language
	 */
	private int language;
	/**
	 * Currency
	 */
	private int currency;
	/**
	 * Rate and unit stay at their defaults (0 and null) until setCurrency runs, so getStringPrice
	 * depends on setCurrency being called first.
	 */
	private double rate;
	/**
	 * The ".0" pattern keeps one decimal and no forced integer digit: 12.34 becomes "12.3", while
	 * 0.5 becomes ".5".
	 */
	private DecimalFormat df;
	private String unitCurrency;

	public final String CHOOSE_CITY_AIRPORT = "choose_city_airport";

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before the setup below so the instance is reachable while the rest of onCreate
		// runs.
		controller = this;
		GlobalValues.sharedPreferences = new MySharedPreferences(this);
		config = new Config(this);




		this.registerActivity(ActivityID.MAIN_ACTIVITY, MainActivity.class);
		this.registerActivity(ActivityID.CHOOSING_BUS_STOP_ACTIVITY, ChoosingBusStopActivity.class);
		this.registerActivity(ActivityID.RESULT_ACTIVITY, ResultActivity.class);
		this.registerActivity(ActivityID.TRIP_DETAIL_ACTIVITY, TripDetailActivity.class);
		this.registerActivity(ActivityID.FILL_INFOMATION_ACTIVITY, FillInformationActivity.class);
		this.registerActivity(ActivityID.BOOKING_TICKET_ACTIVITY, BookingTicketActivity.class);


		this.registerCommand(CommandID.SQL_SELECT_COMMAND,
				SelectSQLiteCommand.class);

		df = new DecimalFormat(".0");
		this.setShowLogger(true);
		this.setDatabaseName("dbBus.sqlite");


	}

	@Override
	protected void gotoActivity(Activity currentActivity, Class<?> c) {
		// Starts the target screen from the controller's tracked currentActivity and plays a left
		// slide animation in place of the default transition.
		Intent intent = new Intent(this.currentActivity, c);
		this.currentActivity.startActivity(intent);
		this.currentActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

	}

	public int getLanguage() {
		return language;
	}

	public void setLanguage(int id) {
		language = id;
		config.putLanguage(id);
	}

	public int getCurrency() {
		return currency;
	}

	/**
	 * Stores the choice in config as well as in memory, then caches the rate and unit that
	 * getStringPrice reads.
	 */
	public void setCurrency(int id) {
		currency = id;
		config.putCurrentcy(id);

		rate = Currency.getRate(id);
		unitCurrency = Currency.getunitCurrency(id);
	}

	public String getStringPrice(double price) {

		// Converts, then formats; for example a price of 10 at rate 1.5 gives 15, shown as "15.0"
		// followed by a space and the unit.
		return df.format(price * rate) + " " + unitCurrency;
	}

	@Override
	public void onTerminate() {
		System.exit(0);
	}

	public static Controller getInstance() {
		return controller;
	}

	private RequestQueue getRequestQueue() {
		// Lazy creation means the queue is built on the first request, using the application
		// context so it does not hold on to any screen.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to TAG, so such requests can be cancelled together with
		// the untagged ones.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	public void cancelRequest(Object tag) {
		// If no request was ever added, the queue does not exist yet and there is nothing to
		// cancel.
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}
}
