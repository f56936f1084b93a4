/*
 * Converts JSON response strings from the web service into the app's model objects, plus a few
 * helpers that read payment results. Each parser builds a JSONObject from the string and takes one
 * array, usually under WebServiceConfig.BUS_KEY and once under "data". It copies every element's
 * fields into a new model through its setters and collects the models in order. Fields read
 * through the getXValue helpers fall back to empty or zero values, while direct get calls throw
 * and end the loop. Every JSONException is caught and printed, so callers receive whatever was
 * built before the failure. All methods are static and share no state, so they can be called in
 * any order.
 */
package com.alsatix.kasmagline.network;

import android.util.Log;

import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.config.WebServiceConfig;
import com.alsatix.kasmagline.objects.AccountInfo;
import com.alsatix.kasmagline.objects.Bus;
import com.alsatix.kasmagline.objects.HistoryInfo;
import com.alsatix.kasmagline.objects.NearMe;
import com.alsatix.kasmagline.objects.NewsAndPromotion;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.objects.UserInfo;
import com.alsatix.kasmagline.utility.indexlistview.ListItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserUtility {

    /**
     * Builds stops for the indexed list type, reading every field through getStringValue, so
     * absent or null keys become empty strings instead of ending the loop; no id or coordinates
     * are read here, unlike getAllBus.
     */
    public static ListItem<Bus> parseBus(String content) {
        ListItem<Bus> buses = new ListItem<Bus>();
        try {
            JSONObject jsonObject = new JSONObject(content);
            // getJSONArray throws if the key is missing or is not an array, which lands in the
            // catch and returns the still-empty container.
            JSONArray jsArray = jsonObject.getJSONArray(WebServiceConfig.BUS_KEY);
            for (int i = 0;i<jsArray.length();i++) {
                JSONObject child = jsArray.getJSONObject(i);
                Bus bus = new Bus();
	            bus.setCode(getStringValue(child, GlobalValues.BUS_STATION_CODE));
	            bus.setImage(getStringValue(child, GlobalValues.BUS_IMAGE));
	            bus.setZip_code(getStringValue(child, GlobalValues.BUS_ZIP_CODE));
	            bus.setBusStop(getStringValue(child, GlobalValues.BUS_STATION_DESCRIPTION));
                bus.setState_code(getStringValue(child, GlobalValues.BUS_STATE_CODE));
                bus.setNote(getStringValue(child, GlobalValues.BUS_NOTE));
                bus.setTitle(getStringValue(child, GlobalValues.BUS_TITLE));
	            bus.setAddress(getStringValue(child, GlobalValues.BUS_ADRESS));
                bus.setBusName(getStringValue(child, GlobalValues.BUS_STATION_NAME_BUS));
                bus.setState_name(getStringValue(child, GlobalValues.BUS_STATION_STATE_NAME));
                buses.addItem(bus);
            }
        } catch (JSONException e) {
            // With only lenient field reads above, this is reached mainly for malformed top-level
            // JSON, a missing array, or an element that is not an object; stops added earlier stay
            // in the result.
            e.printStackTrace();
        }
        return buses;
    }

    /**
     * Reads booking history from the "data" array, and every field is required: each read uses
     * getString directly, which throws on a missing or null key.
     */
    public static ArrayList<HistoryInfo> getListHistory(String respone) throws JSONException {
        ArrayList<HistoryInfo> listHistory = new ArrayList<HistoryInfo>();
        try {
            JSONObject jsonObject = new JSONObject(respone);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if(jsonArray.length() > 0){
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject child = jsonArray.getJSONObject(i);
                    HistoryInfo info = new HistoryInfo();
                    // If, say, the element at index 2 lacks the ticket code key, the exception
                    // skips the rest of the loop and the caller gets the two entries from indexes
                    // 0 and 1.
                    info.setType(child.getString(GlobalValues.HISTORY_TYPE));
                    info.setDesFrom(child.getString(GlobalValues.HISTORY_DES_FROM));
                    info.setFirstName(child.getString(GlobalValues.USER_FIRST_NAME));
                    info.setName(child.getString(GlobalValues.USER_LAST_NAME));
                    info.setEmail(child.getString(GlobalValues.USER_EMAIL));
                    info.setId(child.getString(GlobalValues.HISTORY_ID));
                    info.setStatus(child.getString(GlobalValues.HISTORY_STATUS));
                    info.setTicketCode(child.getString(GlobalValues.HISTORY_TICKET_CODE));
                    info.setComment(child.getString(GlobalValues.HISTORY_COMMENT));
                    info.setDesDestination(child.getString(GlobalValues.HISTORY_DES_DES_DESTINATION));
                    info.setStarDate(child.getString(GlobalValues.HISTORY_START_DATE));
                    info.setStarEnd(child.getString(GlobalValues.HISTORY_START_END));
                    info.setPrice(child.getString(GlobalValues.HISTORY_TOTAL));
                    info.setSeat(child.getString(GlobalValues.HISTORY_NUMBER_OF_SEAT));
                    listHistory.add(info);
                    Log.e("", "listHistory==" + listHistory.size());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listHistory;
    }

    /**
     * Full stop records with coordinates; the first eight fields are lenient, but description, bus
     * name, state name, longitude and latitude must be present or the loop stops, keeping only
     * earlier stops.
     */
    public static ArrayList<Bus> getAllBus(String respone){
        ArrayList<Bus> listBus = new ArrayList<Bus>();
        try {
            JSONObject jsonObject = new JSONObject(respone);
            JSONArray jsonArray = jsonObject.getJSONArray(WebServiceConfig.BUS_KEY);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject child = jsonArray.getJSONObject(i);
                Bus bus = new Bus();
		        bus.setId(getStringValue(child, GlobalValues.BUS_STATION_ID));
		        bus.setImage(getStringValue(child, GlobalValues.BUS_IMAGE));
		        bus.setCode(getStringValue(child, GlobalValues.BUS_STATION_CODE));
		        bus.setZip_code(getStringValue(child, GlobalValues.BUS_ZIP_CODE));
		        bus.setState_code(getStringValue(child, GlobalValues.BUS_STATE_CODE));
                bus.setAddress(getStringValue(child, GlobalValues.BUS_ADRESS));
                bus.setNote(getStringValue(child, GlobalValues.BUS_NOTE));
		        bus.setTitle(getStringValue(child, GlobalValues.BUS_TITLE));
		        bus.setBusStop(child.getString(GlobalValues.BUS_STATION_DESCRIPTION));
		        bus.setBusName(child.getString(GlobalValues.BUS_STATION_NAME_BUS));
                bus.setState_name(child.getString(GlobalValues.BUS_STATION_STATE_NAME));
                // getDouble also accepts a numeric string such as "101.5", but throws on null, a
                // missing key, or non-numeric text.
                bus.setLongitude(child.getDouble(GlobalValues.BUS_LONGITUDE));
                bus.setLatitude(child.getDouble(GlobalValues.BUS_LATITUDE));
                listBus.add(bus);
                Log.e("", "test item:    "+ listBus.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listBus;
    }


    /**
     * Travellers are read from the same BUS_KEY array, and the account key comes from the constant
     * used for stop ids; only the first name is strict, so an element without it ends parsing
     * there.
     */
    public static ArrayList<AccountInfo> getAllTraveller(String respone){
        ArrayList<AccountInfo> listTravellerInfo = new ArrayList<AccountInfo>();
        try {
            JSONObject jsonObject = new JSONObject(respone);
            JSONArray jsonArray = jsonObject.getJSONArray(WebServiceConfig.BUS_KEY);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject child = jsonArray.getJSONObject(i);
                AccountInfo travellerInfo = new AccountInfo();
                travellerInfo.setKey(getStringValue(child, GlobalValues.BUS_STATION_ID));
                travellerInfo.setFirstName(child.getString(GlobalValues.USER_FIRST_NAME));
                travellerInfo.setLastName(getStringValue(child, GlobalValues.USER_LAST_NAME));
                travellerInfo.setEmail(getStringValue(child, GlobalValues.USER_EMAIL));
                travellerInfo.setPhone(getStringValue(child, GlobalValues.USER_PHONE));
                listTravellerInfo.add(travellerInfo);
                Log.e("", "test item:    "+ listTravellerInfo.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listTravellerInfo;
    }

    /**
     * Reduced stop record holding just id, code, description and coordinates, the minimum needed
     * to place a stop; description and both coordinates are required.
     */
    public static ArrayList<Bus> getBus(String respone){
        ArrayList<Bus> listBus = new ArrayList<Bus>();
        try {
            JSONObject jsonObject = new JSONObject(respone);
            JSONArray jsonArray = jsonObject.getJSONArray(WebServiceConfig.BUS_KEY);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject child = jsonArray.getJSONObject(i);
                Bus bus = new Bus();
                bus.setId(getStringValue(child, GlobalValues.BUS_STATION_ID));
                bus.setCode(getStringValue(child, GlobalValues.BUS_STATION_CODE));
                bus.setBusStop(child.getString(GlobalValues.BUS_STATION_DESCRIPTION));
                bus.setLongitude(child.getDouble(GlobalValues.BUS_LONGITUDE));
                bus.setLatitude(child.getDouble(GlobalValues.BUS_LATITUDE));
                listBus.add(bus);
                Log.d("","parse id" + bus.getId()+":"+ bus.getLatitude());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listBus;
    }

	/**
	 * Ticket history read from the BUS_KEY array; name, type, email, ticket code and price are
	 * lenient, while first name, origin, destination and start date are required.
	 */
	public static ArrayList<HistoryInfo> getHistory(String respone) {
		ArrayList<HistoryInfo> listHistory = new ArrayList<HistoryInfo>();
		try {
			JSONObject jsonObject = new JSONObject(respone);
			JSONArray jsonArray = jsonObject.getJSONArray(WebServiceConfig.BUS_KEY);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject child = jsonArray.getJSONObject(i);
				HistoryInfo info = new HistoryInfo();
				info.setName(getStringValue(child, GlobalValues.HISTORY_LAST_NAME));
				info.setType(getStringValue(child, GlobalValues.HISTORY_TYPE));
				info.setEmail(getStringValue(child, GlobalValues.HISTORY_EMAIL));
				info.setTicketCode(getStringValue(child, GlobalValues.HISTORY_TICKET_CODE));
				info.setPrice(getStringValue(child, GlobalValues.HISTORY_TOTAL));
				info.setFirstName(child.getString(GlobalValues.HISTORY_FIRST_NAME));
				info.setDesFrom(child.getString(GlobalValues.HISTORY_DES_FROM));
				info.setDesDestination(child.getString(GlobalValues.HISTORY_DES_DES_DESTINATION));
				// Only an exact, case-sensitive "Round trip" type also reads the return date,
				// which is then required; for "One way" or an empty type the end date is left
				// unset by this method.
				if (getStringValue(child,GlobalValues.HISTORY_TYPE).equals("Round trip")) {
					info.setStarDate(child.getString(GlobalValues.HISTORY_START_DATE));
					info.setStarEnd(child.getString(GlobalValues.HISTORY_START_END));	
				}else {
					info.setStarDate(child.getString(GlobalValues.HISTORY_START_DATE));
				}
				listHistory.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listHistory;
	}

	/**
	 * Reads one user from the object under "data", not an array; if the input is unparseable or
	 * "data" is missing, the UserInfo is returned with no setter called.
	 */
	public static UserInfo getUser(String response) {
		UserInfo userInfo = new UserInfo();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// getJSONObject throws when "data" is absent or not an object, so the four fields
			// below are then skipped.
			JSONObject child = jsonObject.getJSONObject("data");

				userInfo.setFirstName(getStringValue(child, GlobalValues.USER_FIRST_NAME));
				userInfo.setLastName(getStringValue(child, GlobalValues.USER_LAST_NAME));
				userInfo.setEmail(getStringValue(child, GlobalValues.USER_EMAIL));
				userInfo.setPhone(getStringValue(child, GlobalValues.USER_PHONE));
			Log.e("", "test item:    " + userInfo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userInfo;
	}

    /**
     * Search results: each element describes an outbound leg and, when a second price is present,
     * a return leg merged into the same Trip.
     */
    public static ArrayList<Trip> getTrip(String respone) {
		ArrayList<Trip> mTrip = new ArrayList<Trip>();
		try {
			JSONObject jsonObject = new JSONObject(respone);
			JSONArray jsonArray = jsonObject.getJSONArray(WebServiceConfig.BUS_KEY);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject child = jsonArray.getJSONObject(i);
				Trip trip = new Trip();
			    // getIntValue yields 0 for a missing, null or non-numeric id, so a Trip id of 0
			    // can mean the id was absent.
			    trip.setId(getIntValue(child, GlobalValues.BUS_SEARCH_ID));
				trip.setPrice(getStringValue(child, GlobalValues.BUS_SEARCH_PRICE));
                // The end time is the only strict read here; an element lacking it stops the loop
                // and earlier trips are still returned.
                trip.setEndtime(child.getString(GlobalValues.BUS_SEARCH_END_TIME));
                trip.setStartTimeDepart(getStringValue(child, GlobalValues.BUS_SEARCH_START_TIME));
                trip.setFrom(getStringValue(child, GlobalValues.BUS_SEARCH_FROM_CODE));
                int type = getIntValue(child, "type");
                trip.setCode(getStringValue(child, "code"));
                trip.setCart_id(getStringValue(child, "cart_id"));
                trip.setCart_id_2(getStringValue(child, "cart_id_2"));
                trip.setFromCode(getStringValue(child, "from_code"));
                // The destination code, name, address and return date are all read from keys that
                // begin with "duration_".
                trip.setToCode(getStringValue(child, "duration_code"));
                trip.setFrom_name(getStringValue(child, "from_bus_name"));
                trip.setTo_name(getStringValue(child, "duration_bus_name"));
                Log.d("To Bus Name", "To Bus Name : " + trip.getTo_name());

                trip.setFrom_address(getStringValue(child, "from_address"));
                trip.setTo_address(getStringValue(child, "duration_address"));

                trip.setDescription(getStringValue(child, "description"));

                trip.setFrom_name_2(getStringValue(child, "from_name"));
                trip.setDuration_name(getStringValue(child, "duration_name"));
                

                trip.setTo(getStringValue(child, GlobalValues.BUS_SEARCH_TO_CODE));
                trip.setDateDepart(getStringValue(child, "date"));
                trip.setDateReturn(getStringValue(child, "duration_date"));
                trip.setVehicle(getStringValue(child, GlobalValues.BUS_SEARCH_CART_NAME));
			    trip.setSeat(getStringValue(child, GlobalValues.BUS_SEARCH_SEAT));
			    trip.setSeatremain(getStringValue(child, GlobalValues.BUS_SEARCH_SEAT_REMAIN));
                // getStringValue turns an absent or null second price into "", so this block runs
                // only for a non-empty price; a price2 of "25" fills the return id, seat counts
                // and times, while a one-way result leaves them untouched.
                if(!getStringValue(child, GlobalValues.BUS_SEARCH_PRICE2).equalsIgnoreCase("")){
                    // for round
                    trip.setId2(getIntValue(child, GlobalValues.BUS_SEARCH_ID2));
                    trip.setPrice2(getStringValue(child, GlobalValues.BUS_SEARCH_PRICE2));
                    trip.setSeat2(getStringValue(child, GlobalValues.BUS_SEARCH_SEAT2));

                    trip.setStartTimeReturn(getStringValue(child, GlobalValues.BUS_SEARCH_START_TIME2));
                    trip.setEndTimeReturn(getStringValue(child, GlobalValues.BUS_SEARCH_END_TIME2));
                    trip.setSeatRemainReturn(getStringValue(child, GlobalValues.BUS_SEARCH_SEAT_REMAIN2));
                }

				mTrip.add(trip);
				Log.e("", "test item TRIP:    "+ mTrip.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mTrip;
	}

    /**
     * News and promotion items, every field read leniently by literal key, so a malformed element
     * yields an item of empty strings rather than an exception.
     */
    public static ArrayList<NewsAndPromotion> parseNews(String content) {
        ArrayList<NewsAndPromotion> listNews = new ArrayList<NewsAndPromotion>();
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONArray jsonArray = jsonObject.getJSONArray(WebServiceConfig.BUS_KEY);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject child = jsonArray.getJSONObject(i);
                NewsAndPromotion news = new NewsAndPromotion();
                news.setId(getStringValue(child, "id"));
                news.setTitle(getStringValue(child, "title"));
                news.setDescription(getStringValue(child, "description"));
                news.setImage(getStringValue(child, "image"));
                news.setContent(getStringValue(child, "content"));
                news.setDateCreated(getStringValue(child, "dateCreated"));
                news.setType(getStringValue(child, "type"));
                news.setAuthor(getStringValue(child, "author"));
                listNews.add(news);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listNews;
    }

	/**
	 * Nearby places, all lenient; latitude and longitude are kept as strings here, so a numeric
	 * value such as 3.1 becomes "3.1" and a missing one becomes "".
	 */
	public static ArrayList<NearMe> parseNearMe(String content) {
		ArrayList<NearMe> listNearMe = new ArrayList<NearMe>();
		try {
			JSONObject jsonObject = new JSONObject(content);
			JSONArray jsonArray = jsonObject.getJSONArray(WebServiceConfig.BUS_KEY);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject child = jsonArray.getJSONObject(i);
				NearMe nearMe = new NearMe();
				nearMe.setId(getStringValue(child, "id"));
				nearMe.setCode(getStringValue(child, "code"));
				nearMe.setLatitude(getStringValue(child, "latitude"));
				nearMe.setLongitude(getStringValue(child, "longitude"));
				nearMe.setCity_name(getStringValue(child, "city_name"));
				nearMe.setCity_id(getStringValue(child, "city_id"));
				nearMe.setState_id(getStringValue(child, "state_id"));
				nearMe.setDescription(getStringValue(child, "description"));
				nearMe.setType(getStringValue(child, "type"));
				nearMe.setTitle(getStringValue(child, "title"));
				nearMe.setAddress(getStringValue(child, "address"));
				nearMe.setImage(getStringValue(child, "image"));
				nearMe.setMedia_name(getStringValue(child, "media_name"));
				nearMe.setState_name(getStringValue(child, "state_name"));
				listNearMe.add(nearMe);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listNearMe;
	}

    /**
     * Any failure, including bad JSON or a missing nested object or key, returns an empty string,
     * so "" means no usable adaptive payment proof.
     */
    public static String getTransactionFromPaypal(String strResult){
        try {
            JSONObject jsonObject = new JSONObject(strResult);
            JSONObject adaptivePayment = jsonObject.getJSONObject("proof_of_payment").getJSONObject("adaptive_payment");
            // The two values are joined with no separator: timestamp "T1" and pay key "K9" give
            // "T1K9".
            return adaptivePayment.getString("timestamp") + adaptivePayment.getString("pay_key");
        } catch (Exception e){
            return "";
        }

    }

    /**
     * Same pattern as the adaptive payment reader but for the rest_api proof, joining state and
     * payment_id, for example "approved" and "PAY-1" give "approvedPAY-1"; any failure gives "".
     */
    public static String getTransactionFromCart(String strResult) {
        try {
            JSONObject jsonObject = new JSONObject(strResult);
            JSONObject restApi = jsonObject.getJSONObject("proof_of_payment").getJSONObject("rest_api");
            return restApi.getString("state") + restApi.getString("payment_id");
        } catch (Exception e){
            return "";
        }
    }
	/**
	 * Decides which proof format a payment result uses: true when proof_of_payment contains
	 * adaptive_payment, false for other shapes and for text that does not parse.
	 */
	public static boolean paymentIsPaypal(String strResult) {
		try {
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject adaptivePayment = jsonObject.getJSONObject("proof_of_payment").getJSONObject(
					"adaptive_payment");
			// getJSONObject throws instead of returning null when the key is missing, so a missing
			// object is reported through the empty catch and the false below.
			if(adaptivePayment != null)
				return true;
		} catch (Exception e) {
		}
		return false;
	}

    /**
     * Lenient string read used by most parsers: absent keys and JSON null both give "", and
     * non-string values are converted, so the number 5 becomes "5".
     */
    public static String getStringValue(JSONObject child, String key) {
        String value = "";
        try {
            // isNull is true both for a missing key and for an explicit null, which avoids the
            // literal text "null" that getString could otherwise return for a null value.
            if (!child.isNull(key)) {
                value = child.getString(key);
            }
        } catch (JSONException e) {
            value = "";
        }
        return value;
    }

    /**
     * Absent, null or unconvertible values give 0; a numeric string such as "42" is converted to
     * 42.
     */
    public static long getLongValue(JSONObject child, String key) {
        long value = 0L;
        try {
            if (!child.isNull(key)) {
                value = child.getLong(key);
            }
        } catch (JSONException e) {
            value = 0L;
        }
        return value;
    }

    /**
     * Same fallback rule as getLongValue, but as int: "7" gives 7, "abc" throws inside and gives
     * 0.
     */
    public static int getIntValue(JSONObject child, String key) {
        int value = 0;
        try {
            if (!child.isNull(key)) {
                value = child.getInt(key);
            }
        } catch (JSONException e) {
            value = 0;
        }
        return value;
    }

    /**
     * Returns a boxed Double that starts at 0 and is only replaced by a parsed value, so this
     * method never returns null.
     */
    public static Double getDoubleValue(JSONObject child, String key) {
        Double value = 0d;
        try {
            if (!child.isNull(key)) {
                value = child.getDouble(key);
            }
        } catch (JSONException e) {
            value = 0d;
        }
        return value;
    }


    /**
     * Gives false for absent, null or unconvertible values; true is returned for a JSON true or a
     * "true" string.
     */
    public static boolean getBooleanValue(JSONObject child, String key) {
        boolean value = false;
        try {
            if (!child.isNull(key)) {
                value = child.getBoolean(key);
            }
        } catch (JSONException e) {
            value = false;
        }
        return value;
    }
}
