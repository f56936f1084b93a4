/*
 * Builds every backend address by joining the server_backend_link string resource, the segment
 * "api/" and an endpoint name, so each getter needs a Context to read that resource. No slash is
 * added between the resource and "api/", so the resource has to end with one. For example, a
 * resource value L gives L + "api/stations" for the station list. The getters only build text;
 * sending the request and reading the reply under BUS_KEY are left to the callers.
 */
package com.alsatix.kasmagline.config;

import android.content.Context;

import com.alsatix.kasmagline.R;

/**
 * Backend endpoints, all under the server_backend_link string resource. Every reply carries its
 * payload under BUS_KEY.
 */
public class WebServiceConfig {
    public static final String BUS_KEY = "data";

    /**
     * The resource is read again on each call rather than kept in a field, so every getter
     * reflects the resource set that the given Context resolves.
     */
    private static String api(Context context, String path) {
        return context.getString(R.string.server_backend_link) + "api/" + path;
    }

    public static String registerDevice(Context context) {
        return api(context, "registerDevice");
    }

    public static String GET_LIST_BUS_STATION(Context context) {
        return api(context, "stations");
    }

    public static String GET_SEARCH_TRIP(Context context) {
        return api(context, "searchTrips");
    }

    /**
     * The caller appends the departure stop id and the rest of the query.
     */
    public static String GET_URL_SEARCH(Context context) {
        // The query is opened here with '?', so HttpGet's check for an existing '?' joins any
        // further params with '&'. For example, a caller that appends "5" gets
        // searchTrips?from_id=5, then &to_id=9 from a param to_id = "9".
        return GET_SEARCH_TRIP(context) + "?from_id=";
    }

    public static String GET_LIST_TRIP(Context context) {
        return api(context, "trips");
    }

    public static String GET_SHOW_BUS_STOP_BY_RANGE(Context context) {
        return api(context, "stopsInRange");
    }

    public static String GET_SHOW_NEWS_AND_PROMOTION(Context context) {
        return api(context, "news");
    }

    public static String GET_POST_FEEDBACK(Context context) {
        return api(context, "feedback");
    }

    public static String GET_BOOK_TRIP(Context context) {
        return api(context, "bookTrip");
    }

    public static String GET_CONFIRM_TRIP(Context context) {
        return api(context, "confirmTrip");
    }

    public static String GET_BOOK_HISTORY(Context context) {
        return api(context, "history");
    }

    public static String GET_ADD_TRAVELLER(Context context) {
        return api(context, "addTraveller");
    }

    public static String GET_EDIT_TRAVELLER(Context context) {
        return api(context, "editTraveller");
    }

    public static String GET_TRAVELLER(Context context) {
        return api(context, "traveller");
    }

    public static String GET_LIST_TRAVELLER(Context context) {
        return api(context, "travellers");
    }
}
