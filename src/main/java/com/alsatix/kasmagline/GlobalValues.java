/*
 * Holds process-wide mutable state and string key names in public static fields that any class can
 * read or overwrite, plus a lazily created singleton that carries one NewsAndPromotion object.
 * Values such as the selected trip, traveller count, user details and station names live only in
 * memory and are gone when the process ends. The constants with literal defaults ('title',
 * 'price', 'first_name' and so on) serve as lookup keys; because they are not final, reassigning
 * one changes the key for every reader. Fields without an initializer start as null for objects
 * and 0 or false for primitives.
 */
package com.alsatix.kasmagline;

import com.alsatix.kasmagline.objects.Bus;
import com.alsatix.kasmagline.objects.NewsAndPromotion;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.utility.MySharedPreferences;

import java.util.ArrayList;

public class GlobalValues {

    /**
     * Stays null until the first getInstance call, then is reused.
     */
    private static GlobalValues mGlobalValue = null;
    public static Trip selectedTrip;

    /**
     * Starts at 1, not the 0 an uninitialized field would get.
     */
    public static Integer Person=1;
   public static int Position_id_Traveller;

    /**
     * An instance field, so it is reached through getInstance() rather than statically; the
     * singleton shares one object across the process.
     */
    public NewsAndPromotion newsPromotion = new NewsAndPromotion();
    public static String key="";
    public static String result="";
    public static String email="";
    /**
     * No initializer, so null until assigned, unlike the empty-string fields around it.
     */
    public static String json;
    public static String result1="";
	public static String stateNameFrom="";
	public static String stateNameTo="";
	public static String time1="";
	public static String time2="";
    public static String firstname="";
    public static String lasname="";
    public static String phone="";
	public static int i = 1;
    public static String namefrom;
    public static String nameto;
    public static String namefrombustop;
    public static String nametobustop;
    public static String addressfrom;
    public static String addressTo;
   /**
    * Null until some code assigns a list.
    */
   public static ArrayList<Bus> arrAllBus;

    //contact bus
    public static String BUS_TITLE = "title";
    public static String BUS_NAME;
    public static String BUS_ADRESS = "address";
    public static String BUS_IMAGE = "image";
    public static String BUS_NAME1;
    public static String BUS_LATITUDE = "latitude";
    public static String BUS_LONGITUDE = "longitude";
    public static String BUS_DESCRIPTION;
    public static String BUS_NOTE = "type";
    public static String BUS_STATE_CODE = "state_code";
    //tripdetail
    public static String SEARCH_TRIPS;
    public static MySharedPreferences sharedPreferences;
    public static String BUS_DESCRIPTION1;



    //bus station
    public static String BUS_STATION_ID="id";
    public static String BUS_STATION_CODE="code";
    public static String BUS_STATION_DESCRIPTION="description";

    public static String BUS_STATION_NAME_BUS="bus_name";
    public static String BUS_STATION_STATE_NAME ="state_name";
    public static String BUS_ZIP_CODE="zip_code";


    public static String STATUS="status";

    //new search
    public static String BUS_SEARCH_ID="id";
    public static String BUS_SEARCH_ID2="id_2";
    public static String BUS_SEARCH_FROM="from_name";
    public static String BUS_SEARCH_TO="duration_name";
    public static String BUS_SEARCH_START_TIME="from_start_time";
    public static String BUS_SEARCH_END_TIME="from_end_time";
    public static String BUS_SEARCH_CART_NAME="cart_name";

    public static String BUS_SEARCH_PRICE="price";
    public static String BUS_SEARCH_SEAT="cart_seat";
    public static String BUS_SEARCH_SEAT_REMAIN="seat_remain";
    public static String BUS_SEARCH_SEAT_REMAIN2="seat_remain_2";
    /**
     * Holds the same text as BUS_SEARCH_SEAT2, so both names read one key.
     */
    public static String BUS_SEARCH_CART_SERT="cart_seat_2";
    public static String BUS_SEARCH_FROM_CODE="from_code";
    public static String BUS_SEARCH_TO_CODE="duration_code";


    public static String BUS_SEARCH_PRICE2="duration_price";
    public static String BUS_SEARCH_SEAT2="cart_seat_2";
    /**
     * Same text as BUS_SEARCH_FROM_CODE, and BUS_SEARCH_TO_CODE2 equals BUS_SEARCH_TO_CODE, so the
     * 2-suffixed and plain names resolve to the same keys.
     */
    public static String BUS_SEARCH_FROM_CODE2="from_code";
    public static String BUS_SEARCH_TO_CODE2="duration_code";
    public static String BUS_SEARCH_START_TIME2="duration_start_time";
    public static String BUS_SEARCH_END_TIME2="duration_end_time";

    public static String BOOKING_ID="data";
    public static String from="";
    public static String to="";
    public static String tripMode;
    /**
     * Defaults to false.
     */
    public static boolean isBackToHome;





    //update Personal

    public static String USER_ID="user_id";
    public static String USER_FIRST_NAME="first_name";
    public static String USER_LAST_NAME="last_name";
    public static String USER_EMAIL="email";
    public static String USER_PHONE="phone";
    public static String USER_ADDRESS="address";




    //api History
    public static String HISTORY_START_DATE="start_date";
    public static String HISTORY_START_END="end_date";
    public static String HISTORY_DES_FROM="start_station";
    public static String HISTORY_DES_DES_DESTINATION="destination_station";

    public static String HISTORY_TYPE="type";
    public static String HISTORY_ID="id";
    /**
     * Same text as STATUS, just as HISTORY_TYPE equals BUS_NOTE ("type").
     */
    public static String HISTORY_STATUS="status";
    public static String HISTORY_TICKET_CODE="ticket_code";
    public static String HISTORY_COMMENT="comment";
    public static String HISTORY_EMAIL="email";
    public static String HISTORY_LAST_NAME="last_name";
    public static String HISTORY_FIRST_NAME="first_name";
    public static String HISTORY_NUMBER_OF_SEAT="number_of_seat";
    public static String HISTORY_TOTAL="total";


    public static String LOGIN_FN_LN;



    public static String seat;

    public static String fromTime;
    public static String toTime;

    public static String totimehours;
    public static String fromtimehours;


    public  static GlobalValues getInstance(){
        // This first check skips the lock once the instance exists.
        if(mGlobalValue == null) {
            synchronized (GlobalValues.class) {
                // Checked again under the class lock so that two threads which both saw null
                // create only one instance.
                if(mGlobalValue == null) {
                    mGlobalValue = new GlobalValues();
                }
            }
        }
        return mGlobalValue;
    }
}
