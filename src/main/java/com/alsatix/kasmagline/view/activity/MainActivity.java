/*
 * Drives the bus search screen: the user picks departure and destination stops, dates and a
 * passenger count, and the screen checks them and opens the result screen. Startup runs config,
 * view lookup, listener and default-date setup, animation loading and a stop-list request in that
 * order, because later steps use the views and locale that earlier ones set. Stop choices come
 * back through onActivityResult into shared GlobalValues fields, which the search checks and
 * getDataToSearch read. The tripType flag is switched by the two tab handlers and blocked by
 * isAnimation while a tab slide runs; it decides whether the return date is checked and sent. A
 * separate filterData path builds one-way and round-trip combinations from a trip list that
 * arrives in onSuccess.
 */
package com.alsatix.kasmagline.view.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.framework.common.Request;
import com.android.framework.common.Response;
import com.android.framework.common.log.Logger;
import com.android.volley.VolleyError;
import com.alsatix.kasmagline.Config;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.objects.Bus;
import com.alsatix.kasmagline.objects.SendObject;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.objects.TripOneWay;
import com.alsatix.kasmagline.objects.TripRoundTrip;
import com.alsatix.kasmagline.objects.UserInfo;
import com.alsatix.kasmagline.utility.FileUtility;
import com.alsatix.kasmagline.utility.StringUtility;
import com.alsatix.kasmagline.utility.indexlistview.IndexSectionListViewAdapter;
import com.alsatix.kasmagline.view.ActivityID;
import com.alsatix.kasmagline.view.BaseActivity;
import com.alsatix.kasmagline.view.define.Currency;
import com.alsatix.kasmagline.view.define.Language;
import com.alsatix.kasmagline.view.define.MyAnimation;
import com.alsatix.kasmagline.view.widget.AutoBgButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MainActivity extends BaseActivity implements View.OnClickListener
{
	private static MainActivity instance;
	public static final MainActivity seft = MainActivity.instance;
	/**
	 * Set in onAfterCreate and used as the Context for the stop-picker intents and the history
	 * navigation.
	 */
	public static Activity self;
	private LinearLayout layoutReturnCity, layoutDepartCity,
	layoutReturnDate, layoutDepartDate, layoutDepartDateOneWay, layoutSelectTabRoudTrip, layoutSelectTabOneWay, layoutChooseDateOneWay, layoutChooseDateRoudTrip;
	private TextView lblTitle, lblTabRoundTrip, lblTabOneWay, lblDepartCityCode, lblDepartCityName,
	lblReturnCityCode, lblReturnCityName, lblDepartDayOneWay, lblDepartMonthOneWay, lblDepartDateOneWay, lblDepartDay, lblDepartMonth, lblDepartDate,
	lblReturnDay, lblReturnMonth, lblReturnDate, lblTitleDepartDateRoundTrip, lblTitleReturnDateRoundTrip, lblTitleDepartDateOneWay, lblPassenger;
	private Button btnSearchTrips;
	private RelativeLayout layoutTabRoudTrip, layoutTabOneWay;
	private Bundle bundle;
	private Spinner spnPassenger;
	/**
	 * Response tags that onSuccess compares case-insensitively to decide whether the payload is
	 * the stop list or the trip list.
	 */
	private static String id, name, description;
	private static String idfrom;
	private static String idTo;
	private UserInfo acc;
	private static final String GET_ALL_BUS = "GET_ALL_BUS";
	private static final String GET_ALL_TRIP = "GET_ALL_TRIP";
	private IndexSectionListViewAdapter indexSectionListViewAdapter;
	/**
	 * True when the round-trip tab is selected; setBackgroundTab keeps it in step with which tab
	 * highlight is visible.
	 */
	private boolean trip = true;
	/**
	 * Month fields are zero-based Calendar months and the Date fields hold the day of month.
	 * numberPassenger is the zero-based spinner position, so the seat count sent is one more.
	 */
	private int departYear, departMonth, departDate, departDay,
	returnYear, returnMonth, returnDate, returnDay, numberPassenger;
	private AutoBgButton btnLogOut, btnHistory;
	/**
	 * Indexed by Calendar.MONTH (0 to 11) and by DAY_OF_WEEK minus one (Sunday is 1), so both
	 * arrays must keep this order for the labels to match.
	 */
	private String[] months = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
	private String[] days = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
	private Animation animationTranslateToLeftIn, animationTranslateToLeftOut, animationTranslateToRightIn, animationTranslateToRightOut;
	private MyAnimation myAnimation;
	/**
	 * isAnimation is true while a tab slide runs and blocks further tab switches until the slide's
	 * end listener clears it.
	 */
	private boolean isAnimation, tripType;
	private Bus busFrom, busTo;
	private ArrayList<Trip> triparr, listTrip;

	/**
	 * DatePicker and GregorianCalendar both count months from zero, so the picked values go
	 * straight into the calendar and on to the label update.
	 */
	private DatePickerDialog.OnDateSetListener mDepartDateSetListener =
		new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth)
		{
			GregorianCalendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
			setDateForLayout(newDate, true);
		}
	};
	private DatePickerDialog.OnDateSetListener mReturnDateSetListener =
		new DatePickerDialog.OnDateSetListener()
	{
		public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth)
		{
			GregorianCalendar newDate2 = new GregorianCalendar(year, monthOfYear, dayOfMonth);
			setDateForLayout(newDate2, false);
		}
	};

	@Override
	protected void onAfterCreate(Bundle savedInstanceState)
	{
		super.onAfterCreate(savedInstanceState);
		// GlobalValues are reset before the views are built, so the search checks find no stop
		// selected and Clean blanks both stop-name labels.
		FileUtility.enableStrictMode();
		self = this;
		GlobalValues.namefrombustop = "";
		GlobalValues.nametobustop = "";
		GlobalValues.from = "";
		GlobalValues.to = "";
		// config must run before initUI and initControl, because setTextActivity reads string
		// resources that depend on the locale set here.
		config();
		initUI();
		initControl();
		initAnimation();
		initData();
		 Clean();
		showToastMessage("create");
	}

	@Override
	public void processData(Response response)
	{
		String tag = response.getTag().toString();
		Logger.e(TAG, "from :" + tag);
	}

	@Override
	public void onSuccess(Response response)
	{
		String tag = response.getTag().toString();
		// The stop list replaces the shared list that onActivityResult searches. A trip list goes
		// on to filterData, which reads the current stop, date and passenger fields.
		if (tag.equalsIgnoreCase(GET_ALL_BUS))
		{
			GlobalValues.arrAllBus = (ArrayList<Bus>) response.getData();
		}
		else
			if (tag.equalsIgnoreCase(GET_ALL_TRIP))
			{
				listTrip = (ArrayList<Trip>) response.getData();
				filterData();
			}
		// Runs for both tags and for unknown tags alike, so the progress indicator is hidden after
		// every successful response.
		hideProgress();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, including the return from the stop picker, which comes first.
		// Only the name labels of stops not yet picked are cleared; the codes and the GlobalValues
		// selections stay.
		Clean();
		showToastMessage("abc");
	}

	@Override
	public void onClick(View v)
	{
		// Dispatches by comparing the clicked view with the stored references, so a view must be
		// registered in initControl and listed here to react.
		if (v == layoutTabRoudTrip)
		{
			onClickRoudTrip();
		}
		else
			if (v == btnHistory)
			{
				Bundle result = new Bundle();
				gotoActivity(self, HistoryActivity.class, result);
			}
			else
				if (v == layoutTabOneWay)
				{
					onClickOneWay();
				}
				else
					if (v == layoutDepartCity)
					{
						onClickDepartCity();
						if (trip == true)
						{}
					}
					else
						if (v == layoutReturnCity)
						{
							onClickReturnCity();
							if (trip == true)
							{}
						}
						else
							if (v == layoutDepartDateOneWay)
							{
								onClickDepartDate();
							}
							else
								if (v == layoutDepartDate)
								{
									onClickDepartDate();
								}
								else
									if (v == layoutReturnDate)
									{
										onClickReturnDate();
									}
									else
										if (v == btnSearchTrips)
										{
											// Today is formatted as yyyy-MM-dd to match the
											// strings built below from the year field, the month
											// label turned into two digits by converMonth, and the
											// padded day label.
											Calendar c = Calendar.getInstance();
											String datenow = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
											// The checks below treat a result of -1 as "the first
											// date is earlier than the second".
											int departVsToday =
												StringUtility.compareDate("yyyy-MM-dd",
													departYear + "-" + converMonth(lblDepartMonth.getText().toString()) + "-"
													+ lblDepartDate.getText().toString(), datenow);
											int returnVsToday =
												StringUtility.compareDate("yyyy-MM-dd",
													returnYear + "-" + converMonth(lblReturnMonth.getText().toString()) + "-"
													+ lblReturnDate.getText().toString(), datenow);
											int returnVsDepart =
												StringUtility.compareDate("yyyy-MM-dd",
													returnYear + "-" + converMonth(lblReturnMonth.getText().toString()) + "-"
													+ lblReturnDate.getText().toString(),
													departYear + "-" + converMonth(lblDepartMonth.getText().toString()) + "-"
													+ lblDepartDate.getText().toString());
											Log.d("", "Date === " + returnVsDepart);
											Log.d("", "Date2 === " + returnVsToday);
											Log.d("", "Date1 === " + departVsToday);
											// The checks run in order: departure stop chosen,
											// destination chosen, the two differ, departure not
											// before today. A round trip then also needs the
											// return date to be today or later and not before
											// departure. Only the first failing check is shown.
											if (GlobalValues.from.equals(""))
											{
												Toast.makeText(MainActivity.this, getString(R.string.Error_From_Empty),
													Toast.LENGTH_LONG).show();
											}
											else
												if (GlobalValues.to.equals(""))
												{
													Toast.makeText(MainActivity.this,
														getString(R.string.Error_Destination_Empty),
														Toast.LENGTH_LONG).show();
												}
												else
												{
													// GlobalValues.from and to hold stop ids set in
													// onActivityResult, so picking the same stop for
													// both ends is rejected here.
													if (GlobalValues.from.equalsIgnoreCase(GlobalValues.to))
													{
														Toast.makeText(MainActivity.this,
															getString(R.string.Error_From_And_Destination_Empty),
															Toast.LENGTH_LONG).show();
													}
													else
													{
														if (departVsToday == -1)
														{
															Toast.makeText(MainActivity.this,
																"The departure date must be set to the present date or later !",
																Toast.LENGTH_LONG).show();
														}
														else
														{
															if (tripType)
															{
																if (returnVsToday == -1)
																{
																	Toast.makeText(MainActivity.this,
																		"The return date must be set to the present date or later !",
																		Toast.LENGTH_LONG).show();
																}
																else
																{
																	if (returnVsDepart == -1)
																	{
																		Toast.makeText(MainActivity.this,
																			"Return date must be greater than or equal departure date",
																			Toast.LENGTH_LONG).show();
																	}
																	else
																	{
																		onClickSearchTrips();
																	}
																}
															}
															else
																if (tripType)
																{
																	if (returnVsDepart == -1)
																	{
																		Toast.makeText(MainActivity.this,
																			"Return date must be greater than or equal departure date",
																			Toast.LENGTH_LONG).show();
																	}
																	else
																	{
																		if (returnVsToday == -1)
																		{
																			Toast.makeText(MainActivity.this,
																				"The return date must be set to the present date or later !",
																				Toast.LENGTH_LONG).show();
																		}
																		else
																		{
																			onClickSearchTrips();
																		}
																	}
																}
																else
																{
																	onClickSearchTrips();
																}
														}
													}
												}
										}
	}

	private void config()
	{
		getController().config = new Config(this);
		// On the first launch the install flag is stored and English with US dollars is applied;
		// on later launches the saved language and currency are restored.
		if (getController().config.getFirstInstallStatus() == false)
		{
			getController().config.putFirstIstallStatus();
			Language.setLocale(Language.ENGLISH, this);
			getController().setCurrency(Currency.USD);
		}
		else
		{
			Language.setLocale(getController().config.getLanguage(), this);
			getController().setCurrency(getController().config.getCurrency());
		}
	}

	private void initUI()
	{
		btnHistory = (AutoBgButton) findViewById(R.id.btnHistory);
		layoutTabRoudTrip = (RelativeLayout) findViewById(R.id.layoutTabRoudTrip);
		layoutTabOneWay = (RelativeLayout) findViewById(R.id.layoutTabOneWay);
		layoutSelectTabRoudTrip = (LinearLayout) findViewById(R.id.layoutSelectRoundTrip);
		layoutSelectTabOneWay = (LinearLayout) findViewById(R.id.layoutSelectOneWay);
		layoutDepartCity = (LinearLayout) findViewById(R.id.layoutDepartCity);
		layoutReturnCity = (LinearLayout) findViewById(R.id.layoutReturnCity);
		layoutDepartDate = (LinearLayout) findViewById(R.id.layoutDepartDate);
		layoutReturnDate = (LinearLayout) findViewById(R.id.layoutReturnDate);
		layoutDepartDateOneWay = (LinearLayout) findViewById(R.id.layoutDepartDateOneWay);
		layoutChooseDateOneWay = (LinearLayout) findViewById(R.id.layoutChooseDateOneWay);
		layoutChooseDateRoudTrip = (LinearLayout) findViewById(R.id.layoutChooseDateRoundTrip);
		lblTitle = (TextView) findViewById(R.id.lblTitleSearch);
		lblTabRoundTrip = (TextView) findViewById(R.id.lblTabRoundTripSearch);
		lblTabOneWay = (TextView) findViewById(R.id.lblTabOneWaySearch);
		lblTitleDepartDateRoundTrip = (TextView) findViewById(R.id.lblTitleDepartDateRoundTripSearch);
		lblTitleReturnDateRoundTrip = (TextView) findViewById(R.id.lblTitleReturnDateRoundTripSearch);
		lblTitleDepartDateOneWay = (TextView) findViewById(R.id.lblTitleDepartDateOneWaySearch);
		lblDepartCityCode = (TextView) findViewById(R.id.lblDepartCityCode);
		lblDepartCityName = (TextView) findViewById(R.id.lblDepartCityName);
		lblReturnCityCode = (TextView) findViewById(R.id.lblReturnCityCode);
		lblReturnCityName = (TextView) findViewById(R.id.lblReturnCityName);
		lblDepartDayOneWay = (TextView) findViewById(R.id.lblDepartDayOneWay);
		lblDepartMonthOneWay = (TextView) findViewById(R.id.lblDepartMonthOneWay);
		lblDepartDateOneWay = (TextView) findViewById(R.id.lblDepartDateOneWay);
		lblDepartDay = (TextView) findViewById(R.id.lblDepartDay);
		lblDepartMonth = (TextView) findViewById(R.id.lblDepartMonth);
		lblDepartDate = (TextView) findViewById(R.id.lblDepartDate);
		lblReturnDay = (TextView) findViewById(R.id.lblReturnDay);
		lblReturnMonth = (TextView) findViewById(R.id.lblReturnMonth);
		lblReturnDate = (TextView) findViewById(R.id.lblReturnDate);
		lblPassenger = (TextView) findViewById(R.id.lblPassenger);
		btnSearchTrips = (Button) findViewById(R.id.btnSearchFlights);
		spnPassenger = (Spinner) findViewById(R.id.spnPassenger);
	}

	private void initControl()
	{
		layoutTabRoudTrip.setOnClickListener(this);
		layoutTabOneWay.setOnClickListener(this);
		layoutDepartCity.setOnClickListener(this);
		layoutReturnCity.setOnClickListener(this);
		layoutDepartDate.setOnClickListener(this);
		layoutReturnDate.setOnClickListener(this);
		layoutDepartDateOneWay.setOnClickListener(this);
		btnSearchTrips.setOnClickListener(this);
		btnHistory.setOnClickListener(this);
		setTextActivity();
		// Selected state is set on these labels so that long stop codes and names can scroll as
		// marquee text.
		lblDepartCityCode.setSelected(true);
		lblDepartCityName.setSelected(true);
		lblReturnCityCode.setSelected(true);
		lblReturnCityName.setSelected(true);
		// Cleared first so that the following setBackgroundTab(true) sees a change and switches
		// the highlight to round trip; the screen then starts in round-trip mode with the one-way
		// date row hidden.
		tripType = false;
		setBackgroundTab(true);
		layoutChooseDateOneWay.setVisibility(View.GONE);
		numberPassenger = 0;
		spnPassenger.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					// Stores the zero-based position. Position 2, for example, sends a seat count
					// of 3 from getDataToSearch but needs only 2 free seats in filterData.
					numberPassenger = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{}
			});
		// The depart fields are copied out of the calendar before it is moved, so adding five days
		// afterwards sets only the return date, five days after today by default.
		Calendar departCalendar = Calendar.getInstance();
		setDateForLayout(departCalendar, true);
		departCalendar.add(Calendar.DAY_OF_MONTH, 5);
		setDateForLayout(departCalendar, false);
		busFrom = new Bus();
		busTo = new Bus();
		myAnimation = MyAnimation.FLIGHT_TYPE;
	}

	private void setBus(String id, boolean isFrom)
	{
		setBus(new Bus(id), isFrom);
	}

	/**
	 * The departure code is shown upper-cased and the destination code as given. Each stored Bus
	 * takes the fields through setInfo, and filterData later matches trips against these codes.
	 */
	private void setBus(Bus bus, boolean isFrom)
	{
		if (isFrom)
		{
			lblDepartCityCode.setText(bus.getCode().toUpperCase());
			lblDepartCityName.setText(bus.getBusStop() + ", " + bus.getState_name() + "| " + bus.getBusName());
			busFrom.setInfo(bus);
		}
		else
		{
			lblReturnCityCode.setText(bus.getCode());
			lblReturnCityName.setText(bus.getBusStop() + ", " + bus.getState_name() + "| " + bus.getBusName());
			busTo.setInfo(bus);
		}
	}

	private void setTextActivity()
	{
		lblTitle.setText(R.string.home);
		lblTabRoundTrip.setText(R.string.roundTrip);
		lblTabOneWay.setText(R.string.oneWay);
		lblTitleDepartDateOneWay.setText(R.string.depart_date);
		lblTitleDepartDateRoundTrip.setText(R.string.depart_date);
		lblTitleReturnDateRoundTrip.setText(R.string.return_);
		lblPassenger.setText(R.string.passenger);
		btnSearchTrips.setText(R.string.searchBus);
	}

	/*************************************************************************
	 * Set animation for two form search trip when having
	 * choosen two trip types
	 * 
	 ************************************************************************/
	private void initAnimation()
	{
		isAnimation = false;
		animationTranslateToLeftIn = AnimationUtils.loadAnimation(this, R.anim.translate_to_left_in);
		animationTranslateToLeftOut = AnimationUtils.loadAnimation(this, R.anim.translate_to_left_out);
		animationTranslateToRightIn = AnimationUtils.loadAnimation(this, R.anim.translate_to_right_in);
		animationTranslateToRightOut = AnimationUtils.loadAnimation(this, R.anim.translate_to_right_out);
		// Each slide repeats with RESTART mode and an infinite count.
		animationTranslateToLeftIn.setRepeatMode(Animation.RESTART);
		animationTranslateToLeftIn.setRepeatCount(Animation.INFINITE);
		animationTranslateToLeftOut.setRepeatMode(Animation.RESTART);
		animationTranslateToLeftOut.setRepeatCount(Animation.INFINITE);
		animationTranslateToRightIn.setRepeatMode(Animation.RESTART);
		animationTranslateToRightIn.setRepeatCount(Animation.INFINITE);
		animationTranslateToRightOut.setRepeatMode(Animation.RESTART);
		animationTranslateToRightOut.setRepeatCount(Animation.INFINITE);
		// Only the two incoming slides have listeners, so they alone raise and clear isAnimation;
		// the outgoing slides run alongside without changing it.
		animationTranslateToLeftIn.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{
					isAnimation = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					isAnimation = false;
					// After sliding left into round-trip view, the one-way date row is hidden so
					// it no longer takes up space.
					switch (myAnimation)
					{
						case FLIGHT_TYPE:
							layoutChooseDateOneWay.setVisibility(View.GONE);
							break;
						default:
							break;
					}
				}
			});
		animationTranslateToRightIn.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{
					isAnimation = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					isAnimation = false;
					// After sliding right into one-way view, the round-trip date row is hidden in
					// the same way.
					switch (myAnimation)
					{
						case FLIGHT_TYPE:
							layoutChooseDateRoudTrip.setVisibility(View.GONE);
							break;
						default:
							break;
					}
				}
			});
	}

	/*************************************************************************
	 * Get Data From API
	 * 
	 ************************************************************************/
	private void initData()
	{
		// Fills the shared stop list that onActivityResult searches by code, then shows
		// placeholder codes in both stop labels; on failure only a short toast is shown and the
		// list stays as it was.
		ModelManager.getbusList(this, true, new ModelManagerListener()
			{
				@Override
				public void onSuccess(String response)
				{
					GlobalValues.arrAllBus = ParserUtility.getAllBus(response);
					lblDepartCityCode.setText("FROM");
					lblReturnCityCode.setText("TO");
				}

				@Override
				public void onError(VolleyError error)
				{
					Toast.makeText(getApplicationContext(), ErrorNetworkHandler.processError(error), Toast.LENGTH_SHORT).show();
				}
			});
	}

	private void getDataToSearch()
	{
		Bundle bundle = new Bundle();
		SendObject send = new SendObject();
		send.setFromId(GlobalValues.from);
		send.setDurationId(GlobalValues.to);
		// The sent times use month/day/year order, for example a MAR label, day label 05 and year
		// Y give "03/05/Y". The bundle also carries a year-month-day form of the same values.
		send.setFromTime(converMonth(lblDepartMonth.getText().toString()) + "/" + lblDepartDate.getText().toString() + "/"
			+ departYear);
		send.setDurationTime(converMonth(lblReturnMonth.getText().toString()) + "/" + lblReturnDate.getText().toString() + "/"
			+ returnYear);
		// The zero-based spinner position plus one becomes the seat count string, so the first
		// entry sends "1".
		send.setSeat((numberPassenger + 1) + "");
		// The type is "1" for one way and "2" for round trip, and it is set only when no tab slide
		// is running.
		if (isAnimation == false && tripType == false)
		{
			send.setType("1");
		}
		else
			if (isAnimation == false && tripType == true)
			{
				send.setType("2");
			}
		bundle.putString("NameFromBusTop", GlobalValues.namefrombustop);
		Log.d("", "Type ===" + send.getType());
		bundle.putString("type", send.getType());
		bundle.putString("NameToBusTop", GlobalValues.nametobustop);
		bundle.putString("TimeFrom", send.getFromTime());
		bundle.putString("TimeFromSend", departYear + "-" + converMonth(lblDepartMonth.getText().toString()) + "-"
			+ lblDepartDate.getText().toString());
		bundle.putString("TimeTo", send.getDurationTime());
		bundle.putString("TimeToSend", returnYear + "-" + converMonth(lblReturnMonth.getText().toString()) + "-"
			+ lblReturnDate.getText().toString());
		// The same month/day/year strings are also kept in GlobalValues for screens that read them
		// there instead of from the bundle.
		GlobalValues.time1 = converMonth(lblDepartMonth.getText().toString()) + "/" + lblDepartDate.getText().toString() + "/"
			+ departYear;
		GlobalValues.time2 = converMonth(lblReturnMonth.getText().toString()) + "/" + lblReturnDate.getText().toString() + "/"
			+ returnYear;
		if (send.getSeat().equalsIgnoreCase("0"))
		{
			bundle.putString("Seat", "1");
		}
		else
		{
			bundle.putString("Seat", send.getSeat());
		}
		// The zero-based passenger position is shared, not the seat count placed in the bundle.
		GlobalValues.Person = numberPassenger;
		 Clean();
		showToastMessage("clean");
		gotoActivity(this, ResultActivity.class, bundle);
	}

	/*************************************************************************
	 * Format for layout search round trip when user click
	 * on the layout round trip
	 * 
	 ************************************************************************/
	@SuppressWarnings("deprecation")
	private void onClickRoudTrip()
	{
		// Acts only from one-way mode with no slide running, so repeated taps on the round-trip
		// tab or taps during a slide do nothing.
		if (isAnimation == false && tripType == false)
		{
			myAnimation = MyAnimation.FLIGHT_TYPE;
			setBackgroundTab(true);
			trip = true;
			// The round-trip row is made visible before its slide starts, otherwise the incoming
			// animation would run on a hidden view.
			layoutChooseDateRoudTrip.setVisibility(View.VISIBLE);
			layoutChooseDateOneWay.startAnimation(animationTranslateToLeftOut);
			layoutChooseDateRoudTrip.startAnimation(animationTranslateToLeftIn);
		}
	}

	/*************************************************************************
	 * Format for layout search one way when user click
	 * on the layout one way
	 * 
	 ************************************************************************/
	@SuppressWarnings("deprecation")
	private void onClickOneWay()
	{
		// The mirror of onClickRoudTrip: acts only from round-trip mode with no slide running. It
		// does not change the trip field.
		if (isAnimation == false && tripType == true)
		{
			myAnimation = MyAnimation.FLIGHT_TYPE;
			setBackgroundTab(false);
			layoutChooseDateOneWay.setVisibility(View.VISIBLE);
			layoutChooseDateOneWay.startAnimation(animationTranslateToRightIn);
			layoutChooseDateRoudTrip.startAnimation(animationTranslateToRightOut);
		}
	}

	/*************************************************************************
	 * Format for layout search when user click on the
	 * layout departure city
	 * 
	 ************************************************************************/
	private void onClickDepartCity()
	{
		Intent intent = new Intent(self, ChoosingBusStopActivity.class);
		intent.putExtra("Place", "From");
		// Request code 12 is the one onActivityResult treats as a departure-stop choice.
		startActivityForResult(intent, 12);
	}

	/*************************************************************************
	 * Format for layout search when user click on the
	 * layout return city
	 * 
	 ************************************************************************/
	private void onClickReturnCity()
	{
		Intent intent = new Intent(self, ChoosingBusStopActivity.class);
		intent.putExtra("Place", "To");
		// Request code 13 is the one onActivityResult treats as a destination-stop choice.
		startActivityForResult(intent, 13);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 12)
		{
			if (resultCode == RESULT_OK)
			{
				// The returned code is matched case-insensitively against every stop in the shared
				// list. Each match overwrites the shared fields, so the last match wins; if none
				// matches, the earlier selection and labels stay as they were.
				String result = data.getStringExtra("result");
				for (int i = 0; i < GlobalValues.arrAllBus.size(); i++)
				{
					if (GlobalValues.arrAllBus.get(i).getCode().equalsIgnoreCase(result))
					{
						GlobalValues.namefrombustop = GlobalValues.arrAllBus.get(i).getCode();
						GlobalValues.stateNameFrom = GlobalValues.arrAllBus.get(i).getState_name();
						GlobalValues.namefrom = GlobalValues.arrAllBus.get(i).getBusName();
						GlobalValues.addressfrom = GlobalValues.arrAllBus.get(i).getAddress();
						lblDepartCityCode.setText(GlobalValues.arrAllBus.get(i).getCode().toUpperCase());
						lblDepartCityName.setText(GlobalValues.arrAllBus.get(i).getBusStop() + ", "
							+ GlobalValues.arrAllBus.get(i).getState_code());
						// GlobalValues.from takes the stop id rather than the code; the search
						// checks compare these ids.
						GlobalValues.from = GlobalValues.arrAllBus.get(i).getId();
					}
				}
				Log.e("", "result: " + result);
			}
		}
		else
			if (requestCode == 13)
			{
				if (resultCode == RESULT_OK)
				{
					String result = data.getStringExtra("result");
					for (int i = 0; i < GlobalValues.arrAllBus.size(); i++)
					{
						if (GlobalValues.arrAllBus.get(i).getCode().equalsIgnoreCase(result))
						{
							GlobalValues.nametobustop = GlobalValues.arrAllBus.get(i).getCode();
							GlobalValues.nameto = GlobalValues.arrAllBus.get(i).getBusName();
							GlobalValues.addressTo = GlobalValues.arrAllBus.get(i).getAddress();
							GlobalValues.stateNameTo = GlobalValues.arrAllBus.get(i).getState_name();
							GlobalValues.to = GlobalValues.arrAllBus.get(i).getId();
							lblReturnCityCode.setText(GlobalValues.arrAllBus.get(i).getCode());
							lblReturnCityName.setText(GlobalValues.arrAllBus.get(i).getBusStop() + ", "
								+ GlobalValues.arrAllBus.get(i).getState_code());
						}
					}
					Log.e("", "result: " + result);
				}
				// Only the destination picker reports a cancelled choice; a cancelled departure
				// pick leaves everything unchanged without a message.
				if (resultCode == RESULT_CANCELED)
				{
					showToastMessage("no result");
				}
			}
	}

	/*************************************************************************
	 * Format for layout search when user click on the
	 * layout departure date
	 * 
	 ************************************************************************/
	@SuppressWarnings("deprecation")
	private void onClickDepartDate()
	{
		// The dialog opens on the stored departure year, zero-based month and day of month, so it
		// starts at the date last chosen.
		new DatePickerDialog(this, mDepartDateSetListener,
			departYear, departMonth, departDate).show();
	}

	/*************************************************************************
	 * Format for layout search when user click on the
	 * layout return date
	 * 
	 ************************************************************************/
	@SuppressWarnings("deprecation")
	private void onClickReturnDate()
	{
		new DatePickerDialog(this, mReturnDateSetListener,
			returnYear, returnMonth, returnDate).show();
	}

	/*************************************************************************
	 * Format for layout search when user click on the
	 * button "Search bus"
	 * 
	 ************************************************************************/
	private void onClickSearchTrips()
	{
		getDataToSearch();
		 Clean();
		showToastMessage("onclick");
		// Placed after getDataToSearch has started the result screen, so the custom slide replaces
		// the default transition for that start.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/*************************************************************************
	 * Set date for Date Picker when user choose date 
	 * @param date
	 * @param isDepart
	 ************************************************************************/
	private void setDateForLayout(Calendar date, boolean isDepart)
	{
		if (isDepart)
		{
			departYear = date.get(Calendar.YEAR);
			departMonth = date.get(Calendar.MONTH);
			departDate = date.get(Calendar.DATE);
			departDay = date.get(Calendar.DAY_OF_WEEK);
			// Days below 10 get a leading zero, for example 7 becomes "07", so converMonth's
			// two-digit month and this label together form a valid yyyy-MM-dd string.
			if (departDate < 10)
			{
				lblDepartDate.setText("0" + departDate);
				lblDepartDateOneWay.setText("0" + departDate);
			}
			else
			{
				lblDepartDate.setText(departDate + "");
				lblDepartDateOneWay.setText(departDate + "");
			}
			// The departure labels of both the round-trip and the one-way rows are updated
			// together, so switching tabs shows the same departure date; the return date exists
			// only in the round-trip row.
			lblDepartDay.setText(days[departDay - 1]);
			lblDepartDayOneWay.setText(days[departDay - 1]);
			lblDepartMonth.setText(months[departMonth]);
			lblDepartMonthOneWay.setText(months[departMonth]);
		}
		else
		{
			returnYear = date.get(Calendar.YEAR);
			returnMonth = date.get(Calendar.MONTH);
			returnDate = date.get(Calendar.DATE);
			returnDay = date.get(Calendar.DAY_OF_WEEK);
			if (returnDate < 10)
			{
				lblReturnDate.setText("0" + returnDate);
			}
			else
			{
				lblReturnDate.setText(returnDate + "");
			}
			lblReturnDay.setText(days[returnDay - 1]);
			lblReturnMonth.setText(months[returnMonth]);
		}
	}

	private String[] getListDateBeforeAndAfter()
	{
		// Builds seven "day-MON" labels from three days before to three days after departure, with
		// the departure day at index 3. Day 2 of JAN gives 30-DEC through 5-JAN, since the
		// calendar rolls across month and year ends, and days are not zero-padded here.
		String[] listDate = new String[7];
		for (int i = -3; i < 4; i++)
		{
			GregorianCalendar calendar = new GregorianCalendar(departYear, departMonth, departDate);
			calendar.add(GregorianCalendar.DAY_OF_MONTH, i);
			listDate[i + 3] = calendar.get(GregorianCalendar.DAY_OF_MONTH) + "-" + months[calendar.get(GregorianCalendar.MONTH)];
		}
		return listDate;
	}

	/*************************************************************************
	 * Set background for layout type trip
	 * 
	 ************************************************************************/
	private void setBackgroundTab(boolean trip)
	{
		// Does nothing when the mode is unchanged, so only a real switch changes tripType and
		// which tab highlight is shown.
		if (tripType != trip)
		{
			tripType = trip;
			if (trip)
			{
				layoutSelectTabRoudTrip.setVisibility(View.VISIBLE);
				layoutSelectTabOneWay.setVisibility(View.GONE);
			}
			else
			{
				layoutSelectTabRoudTrip.setVisibility(View.GONE);
				layoutSelectTabOneWay.setVisibility(View.VISIBLE);
			}
		}
	}

	private void filterData()
	{
		ArrayList<Trip> oneWayTripFromsList = new ArrayList<Trip>();
		ArrayList<Trip> oneWayTripTosList = new ArrayList<Trip>();
		ArrayList<Trip> roundTripFromsList = new ArrayList<Trip>();
		ArrayList<Trip> roundTripTosList = new ArrayList<Trip>();
		ArrayList<TripOneWay> oneWayTrips = new ArrayList<TripOneWay>();
		ArrayList<TripOneWay> roundOneWayTrips = new ArrayList<TripOneWay>();
		ArrayList<TripRoundTrip> roundTrips = new ArrayList<TripRoundTrip>();
		// Each trip lands in at most one bucket: a direct match of both stops becomes a one-leg
		// trip; otherwise a trip leaving the departure stop or one reaching the destination is
		// kept as a possible leg. Every kept trip needs at least numberPassenger free seats.
		for (Trip trip : listTrip)
		{
			if (trip.getBusFrom().getCode().equalsIgnoreCase(busFrom.getCode())
				&& trip.getBusTo().getCode().equalsIgnoreCase(busTo.getCode())
				&& trip.getAvaiableSeat() >= numberPassenger)
			{
				oneWayTrips.add(new TripOneWay(trip));
			}
			else
				if (trip.getBusFrom().getCode().equalsIgnoreCase(busFrom.getCode())
					&& trip.getAvaiableSeat() >= numberPassenger)
				{
					oneWayTripFromsList.add(trip);
				}
				else
					if (trip.getBusTo().getCode().equalsIgnoreCase(busTo.getCode())
						&& trip.getAvaiableSeat() >= numberPassenger)
					{
						oneWayTripTosList.add(trip);
					}
		}
		// Every departure leg is paired with every arrival leg, and a pair is kept only when the
		// trip's isValidBusStop and isValidTime both accept the second leg.
		for (Trip tripFrom : oneWayTripFromsList)
		{
			for (Trip tripTo : oneWayTripTosList)
			{
				if (tripFrom.isValidBusStop(tripTo) && tripFrom.isValidTime(tripTo))
				{
					oneWayTrips.add(new TripOneWay(tripFrom, tripTo));
				}
			}
		}
		// The result payload holds, by index: trip mode, departure stop, destination stop, the
		// seven nearby date labels, passenger position, departure text, return text (empty for one
		// way) and the trip list.
		Object[] data = new Object[8];
		data[0] = tripType;
		data[1] = busFrom;
		data[2] = busTo;
		data[3] = getListDateBeforeAndAfter();
		data[4] = numberPassenger;
		if (tripType == false)
		{
			data[5] = lblDepartDayOneWay.getText().toString() + ", " + lblDepartDateOneWay.getText().toString() + "-"
				+ lblDepartMonthOneWay.getText().toString() + "-" + departYear;
			data[6] = "";
			data[7] = oneWayTrips;
		}
		else
		{
			// The same bucketing runs again with the two stops swapped to build the homeward
			// one-way options.
			for (Trip trip : listTrip)
			{
				if (trip.getBusFrom().getCode().equalsIgnoreCase(busTo.getCode())
					&& trip.getBusTo().getCode().equalsIgnoreCase(busFrom.getCode())
					&& trip.getAvaiableSeat() >= numberPassenger)
				{
					roundOneWayTrips.add(new TripOneWay(trip));
				}
				else
					if (trip.getBusFrom().getCode().equalsIgnoreCase(busTo.getCode())
						&& trip.getAvaiableSeat() >= numberPassenger)
					{
						roundTripFromsList.add(trip);
					}
					else
						if (trip.getBusTo().getCode().equalsIgnoreCase(busFrom.getCode())
							&& trip.getAvaiableSeat() >= numberPassenger)
						{
							roundTripTosList.add(trip);
						}
			}
			for (Trip tripFrom : roundTripFromsList)
			{
				for (Trip tripTo : roundTripTosList)
				{
					if (tripFrom.isValidBusStop(tripTo) && tripFrom.isValidTime(tripTo))
					{
						roundOneWayTrips.add(new TripOneWay(tripFrom, tripTo));
					}
				}
			}
			// Every outward option is combined with every homeward option, so three outward and
			// two homeward options give six round trips.
			for (TripOneWay oneWayTrip : oneWayTrips)
			{
				for (TripOneWay roundOneWayTrip : roundOneWayTrips)
				{
					roundTrips.add(new TripRoundTrip(oneWayTrip, roundOneWayTrip));
				}
			}
			data[5] = lblDepartDay.getText().toString() + ", " + lblDepartDate.getText().toString() + "-"
				+ lblDepartMonth.getText().toString() + "-" + departYear;
			data[6] = lblReturnDay.getText().toString() + ", " + lblReturnDate.getText().toString() + "-"
				+ lblReturnMonth.getText().toString() + "-" + returnYear;
			data[7] = roundTrips;
		}
		Request request = new Request(TAG, data);
		request.setActivityID(ActivityID.RESULT_ACTIVITY);
		// Sends the payload under this activity's TAG, marked for the result activity.
		go(1, request, false, false, false);
	}

	private String converMonth(String month)
	{
		// Turns the three-letter labels into two-digit months; any text that matches none of the
		// first eleven labels falls through to "12".
		return month.equals("JAN") ? "01" : month.equals("FEB") ? "02" : month.equals("MAR") ? "03"
			: month.equals("APR") ? "04" : month.equals("MAY") ? "05" : month.equals("JUN") ? "06"
				: month.equals("JUL") ? "07" : month.equals("AUG") ? "08" : month.equals("SEP") ? "09"
					: month.equals("OCT") ? "10" : month.equals("NOV") ? "11" : "12";
	}

	private void getListHistory()
	{
	}

	@Override
	protected int getContentViewID()
	{
		return R.layout.activity_main_original;
	}

	/**
	 * Clears only the name labels of stops not yet picked, so a picked stop keeps its name. The
	 * code labels and the GlobalValues selections stay, so a search still uses the stops picked
	 * earlier.
	 */
	private void  Clean()
	{
		if (GlobalValues.from.equals(""))
			lblDepartCityName.setText("");
		if (GlobalValues.to.equals(""))
			lblReturnCityName.setText("");
	}
}
