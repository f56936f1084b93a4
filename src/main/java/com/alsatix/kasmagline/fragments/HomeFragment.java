/*
 * Drives a bus trip search form: the user switches between round-trip and one-way tabs, picks the
 * origin and destination stops in ChoosingBusStopActivity, picks dates in DatePickerDialogs and
 * sets a passenger count; clickSearch then validates the input and getDataToSearch opens
 * ResultActivity with the search in a Bundle. State is shared through static GlobalValues fields:
 * onCreateView clears the chosen stops, initData fills arrAllBus from the network, and
 * onActivityResult matches the picked stop code against that list to set the stop ids that
 * validation and the search read. Dates are kept both as Unix seconds and as picker fields, and
 * setDateForLayout sets both. A running slide animation blocks tab switching.
 */
package com.alsatix.kasmagline.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.objects.SendObject;
import com.alsatix.kasmagline.utility.DateTimeUtility;
import com.alsatix.kasmagline.utility.FileUtility;
import com.alsatix.kasmagline.utility.StringUtility;
import com.alsatix.kasmagline.view.activity.ChoosingBusStopActivity;
import com.alsatix.kasmagline.view.activity.ResultActivity;
import com.alsatix.kasmagline.view.define.MyAnimation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Handles clicks for the tabs, stop blocks, date blocks and search button through onClick; the two
 * passenger buttons have their own anonymous listeners.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, set in onCreateView to the host activity and used as the Context for toasts,
     * dialogs, intents and animation loading; it is null before onCreateView and after onDestroy.
     */
    public static Activity self;
    private TextView lblTabRoundTrip;
    private TextView lblTabOneWay;
    private RelativeLayout layoutTabRoudTrip;
    private RelativeLayout layoutTabOneWay;
    private LinearLayout layoutSelectTabRoudTrip;
    private LinearLayout layoutSelectTabOneWay;
    private RelativeLayout layoutDepartCity;
    private RelativeLayout layoutReturnCity;
    private LinearLayout layoutDepartDate;
    private LinearLayout layoutReturnDate;
    private LinearLayout layoutDepartDateOneWay;
    private LinearLayout layoutChooseDateRoudTrip;
    private LinearLayout layoutChooseDateOneWay;
    private TextView lblDepartCityCode;
    private TextView lblDepartCityName;
    private TextView lblReturnCityCode;
    private TextView lblReturnCityName;
    private TextView tvSelectCityFrom;
    private TextView tvSelectCityTo;
    private TextView lblDepartDateOneWay;
    private TextView lblDepartDate;
    private TextView lblReturnDate;
    private TextView btnSearchTrips;
    private TextView tvNumberPassenger;
    private ImageView btnSub;
    private ImageView btnAdd;
    private boolean tripType; // true: round trip, false: one way
    /**
     * Passenger count shown in tvNumberPassenger; the minus button stops at 1 and the plus button
     * has no cap.
     */
    private int numberPassenger = 1;

    // khoi tao date ngay thang nam
    private String[] months = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    private String[] days = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    /**
     * Picker state for the departure: the year, a 0-based month (Calendar.MONTH, where 0 is
     * January) and the day of month. setDateForLayout refreshes these fields and onClickDepartDate
     * passes them back to DatePickerDialog, so the picker reopens on the last choice.
     */
    private int departYear;
    private int departMonth;
    private int departDate;
    private int departDay;
    /**
     * Picker state for the return date, kept the same way as the departure fields and read by
     * onClickReturnDate.
     */
    private int returnYear;
    private int returnMonth;
    private int returnDate;
    private int returnDay;
    /**
     * Kind of slide in progress; the end listeners act only on FLIGHT_TYPE, which every tab switch
     * sets before starting a slide.
     */
    private MyAnimation myAnimation;
    /**
     * True while an "in" slide animation runs. Tab clicks are ignored while it is set, and
     * getDataToSearch then sets no trip type.
     */
    private boolean isAnimation;
    private Animation animationTranslateToLeftIn;
    private Animation animationTranslateToLeftOut;
    private Animation animationTranslateToRightIn;
    private Animation animationTranslateToRightOut;
    /**
     * Selected dates as Unix seconds (milliseconds divided by 1000), turned into text with
     * DateTimeUtility for validation and for the search request.
     */
    private long departTimeStamp;
    private long returnTimeStamp;

    /**
     * Runs the setup steps in order. self is assigned first because initAnimation and initData
     * pass it as Context. initUI must find the views before initControl attaches listeners and
     * writes the default dates into them. initData starts loading the stop list that
     * onActivityResult later searches.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        FileUtility.enableStrictMode();
        self = getActivity();
        // The chosen stops are cleared here with their codes, so the empty checks in clickSearch
        // ask for stops picked on this view.
        GlobalValues.namefrombustop = "";
        GlobalValues.nametobustop = "";
        GlobalValues.from = "";
        GlobalValues.to = "";
        initUI(view);
        initControl();
        initAnimation();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the static field go, so it does not keep a destroyed activity alive.
        self = null;
    }

    /**
     * Validates the form and starts the search only if every check passes. Dates are compared as
     * "yyyy-MM-dd" strings, so the time of day inside a timestamp does not matter, and a
     * compareDate result of -1 is taken as the first date being earlier. All three comparisons are
     * computed up front, even for one-way trips. Checks run in order and only the first failure
     * shows a toast: missing origin, missing destination, same origin and destination, then a
     * departure before today.
     */
    private void clickSearch() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String currentDate = dateFormat.format(calendar.getTime());
        int departVsToday = StringUtility.compareDate("yyyy-MM-dd", DateTimeUtility.convertTimeStampToDate("" + departTimeStamp, "yyy-MM-dd"), currentDate);
        int returnVsToday = StringUtility.compareDate("yyyy-MM-dd", DateTimeUtility.convertTimeStampToDate("" + returnTimeStamp, "yyy-MM-dd"), currentDate);
        int returnVsDepart = StringUtility.compareDate("yyyy-MM-dd", DateTimeUtility.convertTimeStampToDate("" + returnTimeStamp, "yyy-MM-dd"), DateTimeUtility.convertTimeStampToDate("" + departTimeStamp, "yyy-MM-dd"));

        // GlobalValues.from and to hold the stop ids written by onActivityResult; they are empty
        // until a stop is picked on this view.
        if (GlobalValues.from.equals("")) {
            Toast.makeText(self, getString(R.string.Error_From_Empty), Toast.LENGTH_LONG).show();
        } else if (GlobalValues.to.equals("")) {
            Toast.makeText(self, getString(R.string.Error_Destination_Empty), Toast.LENGTH_LONG).show();
        } else if (GlobalValues.from.equalsIgnoreCase(GlobalValues.to)) {
            // The ids are compared ignoring case, so choosing the same stop for both ends stops
            // here.
            Toast.makeText(self, getString(R.string.Error_From_And_Destination_Empty), Toast.LENGTH_LONG).show();

        } else if (departVsToday == -1) {
            Toast.makeText(self, "The departure date must be set to the present date or later !", Toast.LENGTH_LONG).show();
        } else {
            // round trip: the return date must be checked too
            if (tripType == true) {
                // Round trip: the return date must be today or later and not earlier than the
                // departure. Equal dates pass, because only a result of -1 is rejected.
                if (returnVsToday == -1) {
                    Toast.makeText(self, "The return date must be set to the present date or later !", Toast.LENGTH_LONG).show();
                } else if (returnVsDepart == -1) {
                    Toast.makeText(self, "Return date must be greater than or equal departure date", Toast.LENGTH_LONG).show();
                } else {
                    onClickSearchTrips();
                }
            } else if (tripType == true) {
                if (returnVsDepart == -1) {
                    Toast.makeText(self, "Return date must be greater than or equal departure date", Toast.LENGTH_LONG).show();
                } else if (returnVsToday == -1) {
                    Toast.makeText(self, "The return date must be set to the present date or later !", Toast.LENGTH_LONG).show();
                } else {
                    onClickSearchTrips();
                }
            } else {
                // One way: the return date is not checked here, though getDataToSearch still sends
                // it.
                onClickSearchTrips();
            }
        }


    }

    /**
     * Looks up every view in the inflated layout. The fields stay null until this runs, so it must
     * come before initControl.
     */
    private void initUI(View v) {
        //initialize layout
        layoutTabRoudTrip = v.findViewById(R.id.layoutTabRoudTrip);
        layoutTabOneWay = v.findViewById(R.id.layoutTabOneWay);
        layoutSelectTabRoudTrip = v.findViewById(R.id.layoutSelectRoundTrip);
        layoutSelectTabOneWay = v.findViewById(R.id.layoutSelectOneWay);
        layoutDepartCity = v.findViewById(R.id.layoutDepartCity);
        layoutReturnCity = v.findViewById(R.id.layoutReturnCity);
        layoutDepartDate = v.findViewById(R.id.layoutDepartDate);
        layoutReturnDate = v.findViewById(R.id.layoutReturnDate);
        layoutDepartDateOneWay = v.findViewById(R.id.layoutDepartDateOneWay);
        layoutChooseDateOneWay = v.findViewById(R.id.layoutChooseDateOneWay);
        layoutChooseDateRoudTrip = v.findViewById(R.id.layoutChooseDateRoundTrip);

        lblTabRoundTrip = v.findViewById(R.id.lblTabRoundTripSearch);
        lblTabOneWay = v.findViewById(R.id.lblTabOneWaySearch);
        lblDepartCityCode = v.findViewById(R.id.lblDepartCityCode);
        lblDepartCityName = v.findViewById(R.id.lblDepartCityName);
        lblReturnCityCode = v.findViewById(R.id.lblReturnCityCode);
        lblReturnCityName = v.findViewById(R.id.lblReturnCityName);
        tvSelectCityFrom = v.findViewById(R.id.tvSelectCityFrom);
        tvSelectCityTo = v.findViewById(R.id.tvSelectCityTo);
        lblDepartDateOneWay = v.findViewById(R.id.lblDepartDateOneWay);
        lblDepartDate = v.findViewById(R.id.lblDepartDate);
        btnSearchTrips = v.findViewById(R.id.btnSearchFlights);
        lblReturnDate = v.findViewById(R.id.lblReturnDate);
        tvNumberPassenger = v.findViewById(R.id.tvNumberPassenger);
        btnSub = v.findViewById(R.id.btnSub);
        btnAdd = v.findViewById(R.id.btnAdd);
    }

    /**
     * Wires the listeners and sets the starting form: the round-trip tab is selected, the one-way
     * date block is hidden, there is one passenger, the departure is today and the return is five
     * days later.
     */
    private void initControl() {
        //set clickListener for view
        layoutTabRoudTrip.setOnClickListener(this);
        layoutTabOneWay.setOnClickListener(this);
        layoutDepartCity.setOnClickListener(this);
        layoutReturnCity.setOnClickListener(this);
        layoutDepartDate.setOnClickListener(this);
        layoutReturnDate.setOnClickListener(this);
        layoutDepartDateOneWay.setOnClickListener(this);
        btnSearchTrips.setOnClickListener(this);

        //set event for passenger buttons
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (numberPassenger >= 2) {
                    numberPassenger--;
                    if (numberPassenger >= 2) {
                        tvNumberPassenger.setText(numberPassenger + " " + getString(R.string.travelers));
                    } else {
                        tvNumberPassenger.setText(numberPassenger + " " + getString(R.string.traveler));
                    }

                }
            }
        });

        // There is no upper limit here. Starting from at least 1, the count is at least 2 after
        // the increment, so the plural string is always used.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberPassenger++;
                tvNumberPassenger.setText(numberPassenger + " " + getString(R.string.travelers));
            }
        });

        lblDepartCityName.setSelected(true);
        lblReturnCityName.setSelected(true);

        // reset tripType so that setBackgroundTab(true) switches to round trip
        tripType = false;
        //show background for layout roundtrip and hide backroundlayout oneway
        setBackgroundTab(true);
        //hide layout chooseDate one way
        layoutChooseDateOneWay.setVisibility(View.GONE);

        numberPassenger = 1;

        // Calendar.getInstance() carries the current time of day, so the starting timestamps are
        // not at midnight. Dates picked later are, because GregorianCalendar builds them at
        // midnight.
        Calendar calendar = Calendar.getInstance();
        setDateForLayout(calendar, true);
        departTimeStamp = calendar.getTimeInMillis() / 1000;

        // add(Calendar.DATE, 5) rolls over month and year ends. For example, day 29 of a 31-day
        // month becomes day 3 of the next month.
        calendar.add(Calendar.DATE, 5);
        setDateForLayout(calendar, false);
        returnTimeStamp = calendar.getTimeInMillis() / 1000;

        // initial animation type
        myAnimation = MyAnimation.FLIGHT_TYPE;
    }

    /**
     * Dispatches by view identity. Both the round-trip and the one-way departure blocks open the
     * same departure picker, and the search button goes through clickSearch validation.
     */
    @Override
    public void onClick(View view) {
        if (view == layoutTabRoudTrip) {
            onClickRoudTrip();
        } else if (view == layoutTabOneWay) {
            onClickOneWay();
        } else if (view == layoutDepartCity) {
            onClickDepartCity();
        } else if (view == layoutReturnCity) {
            onClickReturnCity();
        } else if (view == layoutDepartDateOneWay) {
            onClickDepartDate();
        } else if (view == layoutDepartDate) {
            onClickDepartDate();
        } else if (view == layoutReturnDate) {
            onClickReturnDate();
        } else if (view == btnSearchTrips) {
            clickSearch();
        }
    }

    /**
     * Loads the four slide animations with self as Context, so self must already be set, and sets
     * each to restart with no repeat limit. Only the two "in" animations get listeners. On start
     * they raise isAnimation; on end they clear it and hide the block that slid out: the one-way
     * block after LeftIn, the round-trip block after RightIn.
     */
    private void initAnimation() {
        isAnimation = false;

        animationTranslateToLeftIn = AnimationUtils.loadAnimation(self, R.anim.translate_to_left_in);
        animationTranslateToLeftOut = AnimationUtils.loadAnimation(self, R.anim.translate_to_left_out);
        animationTranslateToRightIn = AnimationUtils.loadAnimation(self, R.anim.translate_to_right_in);
        animationTranslateToRightOut = AnimationUtils.loadAnimation(self, R.anim.translate_to_right_out);
        //set animation to repeat
        animationTranslateToLeftIn.setRepeatMode(Animation.RESTART);
        animationTranslateToLeftIn.setRepeatCount(Animation.INFINITE);

        animationTranslateToLeftOut.setRepeatMode(Animation.RESTART);
        animationTranslateToLeftOut.setRepeatCount(Animation.INFINITE);

        animationTranslateToRightIn.setRepeatMode(Animation.RESTART);
        animationTranslateToRightIn.setRepeatCount(Animation.INFINITE);

        animationTranslateToRightOut.setRepeatMode(Animation.RESTART);
        animationTranslateToRightOut.setRepeatCount(Animation.INFINITE);

        // LeftIn is the animation onClickRoudTrip plays on the round-trip block.
        animationTranslateToLeftIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                switch (myAnimation) {
                    case FLIGHT_TYPE:
                        layoutChooseDateOneWay.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // RightIn is the animation onClickOneWay plays on the one-way block.
        animationTranslateToRightIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                switch (myAnimation) {
                    case FLIGHT_TYPE:
                        layoutChooseDateRoudTrip.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Requests the stop list. On success the parsed list replaces GlobalValues.arrAllBus, which
     * onActivityResult scans to turn a picked stop code into names, an address and an id. If the
     * stop picker returns before this finishes, that scan sees whatever arrAllBus held before.
     */
    private void initData() {

        ModelManager.getbusList(self, true, new ModelManagerListener() {
            @Override
            public void onError(VolleyError error) {
                // A failure that comes after the user left the screen shows no toast.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), ErrorNetworkHandler.processError(error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String respone) {
                GlobalValues.arrAllBus = ParserUtility.getAllBus(respone);

            }
        });
    }

    private void setTextActivity() {

        lblTabRoundTrip.setText(R.string.roundTrip);
        lblTabOneWay.setText(R.string.oneWay);
        btnSearchTrips.setText(R.string.searchBus);
    }

    /**
     * Acts only when no slide is running and one way is selected. setBackgroundTab flips tripType
     * first. The round-trip block is then made visible so it can slide in while the one-way block
     * slides out, and the LeftIn end listener hides the one-way block.
     */
    private void onClickRoudTrip() {
        if (!isAnimation && !tripType) {
            myAnimation = MyAnimation.FLIGHT_TYPE;
            setBackgroundTab(true);

            layoutChooseDateRoudTrip.setVisibility(View.VISIBLE);
            layoutChooseDateOneWay.startAnimation(animationTranslateToLeftOut);
            layoutChooseDateRoudTrip.startAnimation(animationTranslateToLeftIn);
        }
    }

    /**
     * Mirror of onClickRoudTrip: it acts only from round trip and when no slide is running. The
     * one-way block is shown and slides in from the other side, and the RightIn end listener hides
     * the round-trip block.
     */
    private void onClickOneWay() {
        if (!isAnimation && tripType) {
            myAnimation = MyAnimation.FLIGHT_TYPE;
            setBackgroundTab(false);

            layoutChooseDateOneWay.setVisibility(View.VISIBLE);
            layoutChooseDateOneWay.startAnimation(animationTranslateToRightIn);
            layoutChooseDateRoudTrip.startAnimation(animationTranslateToRightOut);
        }
    }

    /**
     * Opens the stop picker for the origin. onActivityResult routes the answer to the departure
     * fields by request code 12, and onClickReturnCity uses 13 for the destination.
     */
    private void onClickDepartCity() {
        Intent i = new Intent(self, ChoosingBusStopActivity.class);
        //Place: From or To
        i.putExtra("Place", "From");
        startActivityForResult(i, 12);
    }

    private void onClickReturnCity() {
        Intent i = new Intent(self, ChoosingBusStopActivity.class);
        //Place: From or To
        i.putExtra("Place", "To");
        startActivityForResult(i, 13);

    }

    /**
     * Handles the stop picker's answer. The "result" extra is a stop code, matched against
     * arrAllBus ignoring case. The loop does not stop at a match, so when several entries share a
     * code the last one wins. GlobalValues.from and to take the stop id, while namefrombustop and
     * nametobustop take the code. The hint text is hidden on any RESULT_OK; if no stop matched,
     * the labels and globals keep their earlier values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                tvSelectCityFrom.setVisibility(View.GONE);
                String result = data.getStringExtra("result");
                for (int i = 0; i < GlobalValues.arrAllBus.size(); i++) {

                    if (GlobalValues.arrAllBus.get(i).getCode().equalsIgnoreCase(result)) {
                        GlobalValues.namefrombustop = GlobalValues.arrAllBus.get(i).getCode();
                        GlobalValues.stateNameFrom = GlobalValues.arrAllBus.get(i).getState_name();
                        GlobalValues.namefrom = GlobalValues.arrAllBus.get(i).getBusName();
                        GlobalValues.addressfrom = GlobalValues.arrAllBus.get(i).getAddress();
                        lblDepartCityCode.setText(GlobalValues.arrAllBus.get(i).getCode());
                        lblDepartCityName.setText(GlobalValues.arrAllBus.get(i).getBusStop() + ", " + GlobalValues.arrAllBus.get(i).getState_code());
                        GlobalValues.from = GlobalValues.arrAllBus.get(i).getId();
                    }
                }
            }
        } else if (requestCode == 13) {
            if (resultCode == Activity.RESULT_OK) {
                tvSelectCityTo.setVisibility(View.GONE);
                String result = data.getStringExtra("result");
                for (int i = 0; i < GlobalValues.arrAllBus.size(); i++) {

                    if (GlobalValues.arrAllBus.get(i).getCode().equalsIgnoreCase(result)) {
                        GlobalValues.nametobustop = GlobalValues.arrAllBus.get(i).getCode();
                        GlobalValues.nameto = GlobalValues.arrAllBus.get(i).getBusName();
                        GlobalValues.addressTo = GlobalValues.arrAllBus.get(i).getAddress();
                        GlobalValues.stateNameTo =  GlobalValues.arrAllBus.get(i).getState_name();
                        GlobalValues.to = GlobalValues.arrAllBus.get(i).getId();
                        lblReturnCityCode.setText(GlobalValues.arrAllBus.get(i).getCode());
                        lblReturnCityName.setText(GlobalValues.arrAllBus.get(i).getBusStop() + ", " + GlobalValues.arrAllBus.get(i).getState_code());

                    }
                }
                Log.e("", "result: " + result);
            }
        }
    }

    /**
     * DatePickerDialog counts months from 0 like Calendar, so departMonth passes through
     * unchanged.
     */
    private void onClickDepartDate() {
        new DatePickerDialog(self, mDepartDateSetListener, departYear, departMonth, departDate).show();
    }

    private void onClickReturnDate() {
        new DatePickerDialog(self, mReturnDateSetListener, returnYear, returnMonth, returnDate).show();
    }

    /**
     * getDataToSearch calls startActivity, and overridePendingTransition must come right after it
     * to set the slide for that transition, so these two calls must stay in this order.
     */
    private void onClickSearchTrips() {
        getDataToSearch();
        self.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Builds a local-midnight calendar from the picked values and stores it as the departure. The
     * picker's monthOfYear is 0-based, like GregorianCalendar's month argument.
     */
    private DatePickerDialog.OnDateSetListener mDepartDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            // set day of week , month , year
            setDateForLayout(newDate, true);
        }
    };

    /**
     * Stores the picked return date as is; it is only checked against today and the departure in
     * clickSearch.
     */
    private DatePickerDialog.OnDateSetListener mReturnDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            // set day of week , month , year
            setDateForLayout(newDate, false);
        }
    };

    /**
     * Saves the date's parts for reopening the pickers, writes the label as "EEE, MMM dd"
     * (weekday, month abbreviation, two-digit day) and sets the matching timestamp in seconds. A
     * departure fills both the round-trip and one-way labels, so switching tabs shows the same
     * date.
     */
    private void setDateForLayout(Calendar date, boolean isDepartLayout) {
        if (isDepartLayout) {
            // set value for departDate, departDay, departMonth, departYear
            departYear = date.get(Calendar.YEAR);
            departMonth = date.get(Calendar.MONTH);
            departDate = date.get(Calendar.DATE);
            departDay = date.get(Calendar.DAY_OF_WEEK);

            // set text for lblDepartDate (show in layout round trip)
            lblDepartDate.setText(DateTimeUtility.convertTimeStampToDate(date.getTimeInMillis() / 1000 + "", "EEE, MMM dd"));
            // set text for lblDepartDateOneWay (show in layout one way)
            lblDepartDateOneWay.setText(DateTimeUtility.convertTimeStampToDate(date.getTimeInMillis() / 1000 + "", "EEE, MMM dd"));

            departTimeStamp = date.getTimeInMillis() / 1000;

        } else {
            // set value for returnDate, returnDay, returnMonth, returnYear
            returnYear = date.get(Calendar.YEAR);
            returnMonth = date.get(Calendar.MONTH);
            returnDate = date.get(Calendar.DATE);
            returnDay = date.get(Calendar.DAY_OF_WEEK);
            // set text for lblReturnDate
            lblReturnDate.setText(DateTimeUtility.convertTimeStampToDate(date.getTimeInMillis() / 1000 + "", "EEE, MMM dd"));

            returnTimeStamp = date.getTimeInMillis() / 1000;
        }
    }

    /**
     * Acts only when the requested type differs from tripType. It then records the new type and
     * shows the selection marker under the chosen tab; passing the current value changes nothing.
     */
    private void setBackgroundTab(boolean isRound) {
        if (tripType != isRound) {
            tripType = isRound;
            if (isRound) {
                layoutSelectTabRoudTrip.setVisibility(View.VISIBLE);
                layoutSelectTabOneWay.setVisibility(View.GONE);
            } else {
                layoutSelectTabRoudTrip.setVisibility(View.GONE);
                layoutSelectTabOneWay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps an upper-case three-letter month abbreviation to a two-digit number, for example "MAR"
     * to "03". Matching is case-sensitive and the last branch catches everything else, so "DEC"
     * and any unmatched input such as "mar" both return "12".
     */
    private String converMonth(String month) {

        if (month.equals("JAN")) {
            month = "01";
        } else if (month.equals("FEB")) {
            month = "02";
        } else if (month.equals("MAR")) {
            month = "03";
        } else if (month.equals("APR")) {
            month = "04";
        } else if (month.equals("MAY")) {
            month = "05";
        } else if (month.equals("JUN")) {
            month = "06";
        } else if (month.equals("JUL")) {
            month = "07";
        } else if (month.equals("AUG")) {
            month = "08";
        } else if (month.equals("SEP")) {
            month = "09";
        } else if (month.equals("OCT")) {
            month = "10";
        } else if (month.equals("NOV")) {
            month = "11";
        } else {
            month = "12";
        }

        return month;
    }

    /**
     * Packs the search and opens ResultActivity. The origin and destination ids go into
     * SendObject. Dates are formatted three ways: "MM/dd/yyyy" for the TimeFrom and TimeTo extras,
     * "yyyy-MM-dd" for TimeFromSend and TimeToSend, and "yyyy/MM/dd" for GlobalValues.time1 and
     * time2. The return date is included even for one-way searches.
     */
    private void getDataToSearch() {

        SendObject objSend = new SendObject();

        objSend.setFromId(GlobalValues.from);

        objSend.setDurationId(GlobalValues.to);
        objSend.setFromTime(DateTimeUtility.convertTimeStampToDate(departTimeStamp + "", "MM/dd/yyyy"));
        objSend.setDurationTime(DateTimeUtility.convertTimeStampToDate(returnTimeStamp + "", "MM/dd/yyyy"));
        objSend.setSeat(String.valueOf(numberPassenger));
        // Type "1" means one way and "2" means round trip. While a slide is running neither branch
        // runs, so no type is set here.
        if (isAnimation == false && tripType == false) {
            objSend.setType("1");
        } else if (isAnimation == false && tripType == true) {
            objSend.setType("2");
        }


        Bundle b = new Bundle();
        // NameFromBusTop and NameToBusTop carry the stop codes, not the ids that went into
        // SendObject.
        b.putString("NameFromBusTop", GlobalValues.namefrombustop);
        b.putString("type", objSend.getType());
        b.putString("NameToBusTop", GlobalValues.nametobustop);
        b.putString("TimeFrom", objSend.getFromTime());
        b.putString("TimeFromSend", DateTimeUtility.convertTimeStampToDate(departTimeStamp + "", "yyyy-MM-dd"));
        b.putString("TimeTo", objSend.getDurationTime());
        b.putString("TimeToSend", DateTimeUtility.convertTimeStampToDate(returnTimeStamp + "", "yyyy-MM-dd"));
        Log.e("kiemdv1", DateTimeUtility.convertTimeStampToDate(returnTimeStamp + "", "yyyy-MM-dd"));
        GlobalValues.time1 = DateTimeUtility.convertTimeStampToDate(departTimeStamp + "", "yyyy/MM/dd");
        GlobalValues.time2 = DateTimeUtility.convertTimeStampToDate(returnTimeStamp + "", "yyyy/MM/dd");

        // A seat count of "0" is sent as "1"; any other count is passed as is.
        if (objSend.getSeat().equalsIgnoreCase("0")) {
            b.putString("Seat", "1");
        } else {
            b.putString("Seat", objSend.getSeat());
        }
        // GlobalValues.Person takes the raw count, without the "0" to "1" replacement made for the
        // Seat extra.
        GlobalValues.Person = numberPassenger;


        // self serves both as the intent's Context and to start the activity, so the fragment's
        // host must still be set.
        Intent intent = new Intent(self, ResultActivity.class);

        intent.putExtras(b);
        self.startActivity(intent);

    }
}
