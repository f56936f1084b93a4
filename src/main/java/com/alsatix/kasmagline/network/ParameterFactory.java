/*
 * Builds the string-to-string parameter maps that request code in this package sends to the
 * server, one factory method per kind of request. Each call creates and returns a fresh HashMap
 * that the caller owns, so the methods share no state and can be called in any order. Three of
 * them (createSendObject, createFeedBack and createSendbooking) also assemble a "&key=value"
 * string from the same values and write it to the error log under the tag "param". That string is
 * only logged, never returned. createBookTripParams is the only method that reads the device,
 * taking an identifier from the given Context.
 */
package com.alsatix.kasmagline.network;

import android.content.Context;
import android.util.Log;

import com.alsatix.kasmagline.utility.FileUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields; declared final so it cannot be subclassed.
 */
public final class ParameterFactory {
    /**
     * Maps the six arguments one-to-one onto snake_case keys. Values are stored as given, so a
     * null argument becomes a key with a null value, because HashMap permits null values.
     */
    public static Map<String, String> createSendObject(String fromId,
                                                       String durationId, String fromTime, String seat,
                                                       String type, String durationTime)

    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("from_id", fromId);
        params.put("duration_id", durationId);
        params.put("from_time", fromTime);
        params.put("seat", seat);
        params.put("type", type);
        params.put("duration_time", durationTime);

        // Used only for logging. It starts with a leading "&", and values are concatenated raw:
        // fromId "3" and durationId "7" give "&from_id=3&duration_id=7..." and a null value prints
        // as "null".
        String res = "";
        res += "&" + "from_id" + "=" + fromId;
        res += "&" + "duration_id" + "=" + durationId;
        res += "&" + "from_time" + "=" + fromTime;
        res += "&" + "seat" + "=" + seat;
        res += "&" + "type" + "=" + type;
        res += "&" + "duration_time" + "=" + durationTime;
        // Logs at error level under the tag "param", although this is ordinary output; the
        // returned map is unaffected by the string.
        Log.e("param", res);
        return params;
    }

    /**
     * Uses the same map-plus-log pattern as createSendObject, with four keys that each start with
     * "f".
     */
    public static Map<String, String> createFeedBack(String fname, String femail, String ftitle, String fcontent)

    {

        Map<String, String> params = new HashMap<String, String>();
        params.put("fname", fname);
        params.put("femail", femail);
        params.put("ftitle", ftitle);
        params.put("fcontent", fcontent);

        String res = "";
        res += "&" + "fname" + "=" + fname;
        res += "&" + "femail" + "=" + femail;
        res += "&" + "ftitle" + "=" + ftitle;
        res += "&" + "fcontent" + "=" + fcontent;
        Log.e("param", res);
        return params;
    }

    /**
     * The end_date argument is stored under the key "return_date" both in the map and in the log
     * string, so callers must pass the return date here.
     */
    public static Map<String, String> createSendbooking(String trip1_id,
                                                        String trip2_id, String start_date, String end_date,
                                                        String seat, String type, String total

    ) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("trip1_id", trip1_id);
        params.put("trip2_id", trip2_id);
        params.put("start_date", start_date);
        params.put("return_date", end_date);
        params.put("seat", seat);
        params.put("type", type);
        params.put("total", total);

        String res = "";
        res += "&" + "trip1_id" + "=" + trip1_id;
        res += "&" + "trip2_id" + "=" + trip2_id;
        res += "&" + "start_date" + "=" + start_date;
        res += "&" + "return_date" + "=" + end_date;
        res += "&" + "seat" + "=" + seat;
        res += "&" + "type" + "=" + type;
        res += "&" + "total" + "=" + total;
        Log.e("param", res);
        return params;
    }

    /**
     * Sends the same four contact keys as createEdittraveler, but this one carries "key" where the
     * edit version carries "id".
     */
    public static Map<String, String> createAddtraveler(String first_name,
                                                        String last_name, String phone, String email,
                                                        String key) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("first_name", first_name);
        params.put("last_name", last_name);
        params.put("phone", phone);
        params.put("email", email);
        params.put("key", key);
        return params;
    }

    /**
     * Its arguments match createAddtraveler except for the last one, which goes under "id" rather
     * than "key".
     */
    public static Map<String, String> createEdittraveler(String first_name,
                                                         String last_name, String phone, String email,
                                                         String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("first_name", first_name);
        params.put("last_name", last_name);
        params.put("phone", phone);
        params.put("email", email);
        params.put("id", id);
        return params;
    }

    /**
     * This overload shares the name of the five-argument edit method but builds a map with the
     * single entry "id".
     */
    public static Map<String, String> createEdittraveler(String id) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("id", id);

        return params;
    }

    /**
     * token is sent as gcm_id and imei as ime. type is always the fixed value "1".
     */
    public static Map<String, String> getParamRegisterDevice(String token,
                                                             String imei) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("gcm_id", token);
        params.put("ime", imei);
        params.put("type", "1");
        return params;
    }

    /**
     * Returns a one-entry map; the same "key" name also appears in createAddtraveler.
     */
    public static Map<String, String> createSendKey(String key) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", key);
        return params;
    }

    /**
     * The usename argument is sent under the key "username".
     */
    public static Map<String, String> createLoginParam(String usename,
                                                       String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", usename);
        params.put("password", password);
        return params;
    }

    /**
     * Builds exactly the same map as createListTripsHistory, with list under "listId"; only the
     * caller's choice of request tells them apart.
     */
    public static Map<String, String> createGetListHistory(
            String list) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("listId", list);
        return params;
    }

    /**
     * Both values are passed as strings, for example type "1" and page "2"; no parsing or range
     * check is done here.
     */
    public static Map<String, String> createListNewsAndPromation(String type,
                                                                 String page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("page", page);
        return params;
    }

    public static Map<String, String> createListTripsHistory(String list) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("listId", list);
        return params;
    }

    public static Map<String, String> createListAllTrip(String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        return params;
    }

    /**
     * Coordinates arrive as strings and are stored without any numeric validation.
     */
    public static Map<String, String> createNearMe(String lat, String lng) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lat", lat);
        // Longitude is sent under the key "long".
        params.put("long", lng);
        return params;
    }

    /**
     * Takes a Context plus sixteen strings and yields seventeen entries: the sixteen values plus
     * "ime". Keys differ from argument names: tripId1 goes to "trip_id", tripId2 to "trip_id_2",
     * returnDate to "end_date" and car_1 and car_2 to "car1_id" and "car2_id".
     */
    public static Map<String, String> createBookTripParams(Context context,
                                                           String tripId1, String tripId2, String firstName,
                                                           String lastName, String address, String city,
                                                           String country, String phone, String email,
                                                           String paypalAccount, String start_date,
                                                           String returnDate, String car_1, String car_2,
                                                           String person, String total) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("trip_id", tripId1);
        params.put("trip_id_2", tripId2);
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("address", address);
        params.put("city", city);
        params.put("country", country);
        params.put("phone", phone);
        params.put("email", email);
        params.put("paypalAccount", paypalAccount);
        params.put("start_date", start_date);
        params.put("end_date", returnDate);
        params.put("car1_id", car_1);
        params.put("car2_id", car_2);
        params.put("person", person);
        params.put("total", total);
        // This is the only use of context. Whatever FileUtility.getIMEI returns is stored
        // unchanged under "ime", the same key that getParamRegisterDevice uses.
        params.put("ime", FileUtility.getIMEI(context));
        return params;
    }

    /**
     * Builds four entries whose keys match the argument names exactly.
     */
    public static Map<String, String> createConfirmTripParams(
            String booking_id, String price1, String price2,
            String transaction_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("booking_id", booking_id);
        params.put("price1", price1);
        params.put("price2", price2);
        params.put("transaction_id", transaction_id);
        return params;
    }


}
