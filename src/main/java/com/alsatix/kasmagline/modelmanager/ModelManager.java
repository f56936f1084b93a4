package com.alsatix.kasmagline.modelmanager;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.alsatix.kasmagline.config.WebServiceConfig;
import com.alsatix.kasmagline.network.HttpError;
import com.alsatix.kasmagline.network.HttpGet;
import com.alsatix.kasmagline.network.HttpListener;
import com.alsatix.kasmagline.network.HttpPost;
import com.alsatix.kasmagline.network.ParameterFactory;
import com.alsatix.kasmagline.objects.AccountInfo;
import com.alsatix.kasmagline.objects.SendObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method builds its parameters, sends one HTTP request and reports back through the listener.
 * A non-null body goes to onSuccess as its toString(). A null body goes to onError(null), and a
 * transport failure goes to onError with the Volley error. Listeners must therefore accept a null
 * error.
 */
public class ModelManager {

    /**
     * Sends the message and device id as a GET. The full parameter map is logged at error level.
     */
    public static void registerDevice(Context context, boolean showdialog,String mes, String dvID, final ModelManagerListener listener) {
        Map<String, String> paramRegisterDevice = ParameterFactory.getParamRegisterDevice(mes,dvID);
        Log.e("PARAM registerDevice:", paramRegisterDevice.toString());

        new HttpGet(context, WebServiceConfig.registerDevice(context), paramRegisterDevice,showdialog,
                new HttpListener() {
                    @Override
                    public void onHttpRespones(Object obj) {
                        if (obj != null) {
                            listener.onSuccess(obj.toString());
                        } else {
                            listener.onError(null);
                        }
                    }
                }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    public static void getbusList(Context context,boolean showdialog, final  ModelManagerListener listener) {
        // This endpoint takes no parameters, so an empty map is passed rather than null.
        Map<String,String> param = new HashMap<String,String>();
        new HttpGet(context, WebServiceConfig.GET_LIST_BUS_STATION(context), param,showdialog,
                new HttpListener() {

                    @Override
                    public void onHttpRespones(Object obj) {
                        if (obj != null) {
                            listener.onSuccess(obj.toString());
                        } else {
                            listener.onError(null);
                        }
                    }
                }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    /**
     * The URL is used as given, so the caller must build any query string into it. The parameter
     * map is empty.
     */
    public static void getTrip(Context context,boolean showdialog, final  ModelManagerListener listener, String url){
        Log.e("URL GET TRIP:", url);
        Map<String,String> params = new HashMap<String,String>();
        new HttpGet(context, url, params,showdialog,
                new HttpListener() {
                    @Override
                    public void onHttpRespones(Object obj) {
                        if (obj != null) {
                            listener.onSuccess(obj.toString());
                        } else {
                            listener.onError(null);
                        }
                    }
                }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    /**
     * Feedback is sent as a POST built from the passenger's name, phone, address and note.
     */
    public static void sendFeedBack(Context context, String passengerName, String phone, String address, String note, boolean showdialog, final ModelManagerListener listener){
        Map<String, String> param = ParameterFactory.createFeedBack(passengerName,phone,address,note);
        new HttpPost(context, WebServiceConfig.GET_POST_FEEDBACK(context), param, 0, showdialog,
                new HttpListener() {
                    @Override
                    public void onHttpRespones(Object obj) {
                        if (obj != null) {
                            listener.onSuccess(obj.toString());
                        } else {
                            listener.onError(null);
                        }
                    }
                }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    /**
     * Uses the same endpoint as getHistory, but as a GET with parameters from
     * createGetListHistory. Editing one does not change the other.
     */
    public static void sendListId(Context context, String listId, boolean showdialog, final ModelManagerListener listener){
        Map<String, String> param = ParameterFactory.createGetListHistory(listId);
        new HttpGet(context,WebServiceConfig.GET_BOOK_HISTORY(context), param, showdialog,new HttpListener() {
            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    /**
     * GET to the traveller list endpoint, keyed by the given key.
     */
    public static void sendKey(Context context, String key, boolean showdialog, final ModelManagerListener listener){
        Map<String, String> param = ParameterFactory.createSendKey(key);
        new HttpGet(context,WebServiceConfig.GET_LIST_TRAVELLER(context), param, showdialog,new HttpListener() {
            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }

    public static void sendTrips(Context context, SendObject trips, boolean showdialog, final ModelManagerListener listener){
        // trips must not be null. Its six fields are passed by position, so this order must match
        // createSendObject's parameters.
        Map<String, String> param = ParameterFactory.createSendObject(trips.getFromId(),trips.getDurationId(),trips.getFromTime(),trips.getSeat(),trips.getType(),trips.getDurationTime());
        new HttpGet(context, WebServiceConfig.GET_SEARCH_TRIP(context), param,showdialog, new HttpListener() {
            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    /**
     * Adds a traveler by POST. travelerInfo must not be null, and sendEditTraveler sends the same
     * five fields.
     */
    public static void sendTraveler(Context context, AccountInfo travelerInfo,boolean showdialog, final ModelManagerListener listener){
        Map<String ,String> param = ParameterFactory.createAddtraveler(travelerInfo.getFirstName(),travelerInfo.getLastName(),travelerInfo.getPhone(),travelerInfo.getEmail(),travelerInfo.getKey());
        new HttpPost(context,WebServiceConfig.GET_ADD_TRAVELLER(context), param, 0,showdialog , new HttpListener(){
            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    /**
     * Same fields as sendTraveler; only the parameter factory and the endpoint differ.
     */
    public static void sendEditTraveler(Context context,AccountInfo travelerInfo,boolean showdialog, final ModelManagerListener listener){
        Map<String ,String> param = ParameterFactory.createEdittraveler(travelerInfo.getFirstName(),travelerInfo.getLastName(),travelerInfo.getPhone(),travelerInfo.getEmail(),travelerInfo.getKey());
        new HttpPost(context,WebServiceConfig.GET_EDIT_TRAVELLER(context), param, 0,showdialog , new HttpListener(){
            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    public static void sendIdTraveler(Context context, String IDTraveler, boolean showdialog, final ModelManagerListener listener){
        // Uses the one-argument createEdittraveler overload, posting only the traveler id to the
        // GET_TRAVELLER endpoint.
        Map<String ,String> param = ParameterFactory.createEdittraveler(IDTraveler);
        new HttpPost(context,WebServiceConfig.GET_TRAVELLER(context),param, 0,showdialog , new HttpListener(){
            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    /**
     * Posts the news date and token to the news and promotion endpoint.
     */
    public static void getNews(Context context, String newDate, String token, boolean showdialog, final ModelManagerListener listener) {
        Map<String, String> paramNewsAndPromotion = ParameterFactory.createListNewsAndPromation(newDate,token);
        new HttpPost(context, WebServiceConfig.GET_SHOW_NEWS_AND_PROMOTION(context), paramNewsAndPromotion, 0,
                showdialog, new HttpListener() {
            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    /**
     * Posts the list id to the trip list endpoint.
     */
    public static void getAllTrip(Context context, String listID, boolean showdialog, final ModelManagerListener listener) {
        Map<String, String> paramTrip = ParameterFactory.createListAllTrip(listID);
        new HttpPost(context, WebServiceConfig.GET_LIST_TRIP(context), paramTrip, 0,
                showdialog, new HttpListener() {

            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {

            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    /**
     * Coordinates are passed as strings, so their formatting is up to the caller.
     */
    public static void getNearMe(Context context, String latitude, String longitude, boolean showdialog, final ModelManagerListener listener){
        Map<String, String> paramNearme = ParameterFactory.createNearMe(latitude,longitude);
        new HttpPost(context, WebServiceConfig.GET_SHOW_BUS_STOP_BY_RANGE(context), paramNearme, 0,
                showdialog, new HttpListener() {

            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    /**
     * All booking values are Strings passed by position to createBookTripParams, which also gets
     * the context. Swapping two of them still compiles, so keep this order matched to the factory.
     */
    public static void sendBookTrip(Context context, String key, String snowAddress, String snowID, String bID, String bookSeat, String dropPointID, String dropPointName, String pickupPointID, String pickupPointName, String driverID, String BE_ID, String FE_ID, String price, String sDate, String fromAddressID, String listSeat, boolean showdialog, final ModelManagerListener listener){
        Map<String, String> paramBookTrip = ParameterFactory.createBookTripParams(context,key,snowAddress,snowID,bID,bookSeat,dropPointID,dropPointName,pickupPointID,pickupPointName,driverID,BE_ID,FE_ID,price,sDate,fromAddressID,listSeat);
        new HttpPost(context, WebServiceConfig.GET_BOOK_TRIP(context), paramBookTrip, 0,
                showdialog, new HttpListener() {

            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }
    /**
     * Posts the key, language code, trip code and seats to the confirm endpoint.
     */
    public static void confirmTrip(Context context, String key, String langCode, String tripCode, String tripSeat, boolean showdialog, final ModelManagerListener listener){
        Map<String, String> paramConfirm = ParameterFactory.createConfirmTripParams(key,langCode,tripCode,tripSeat);
        new HttpPost(context,WebServiceConfig.GET_CONFIRM_TRIP(context),paramConfirm,0,showdialog,new HttpListener() {
            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
               listener.onError(error);
            }
        });
    }

    /**
     * POSTs the list id to the booking history endpoint; TripsHistoryFragment parses the reply.
     */
    public static void getHistory(Context context, String listId, boolean showDialog, final ModelManagerListener listener) {

        Map<String, String> paramHistory = ParameterFactory.createListTripsHistory(listId);

        new HttpPost(context, WebServiceConfig.GET_BOOK_HISTORY(context), paramHistory, 0,
                showDialog, new HttpListener() {

            @Override
            public void onHttpRespones(Object obj) {
                if (obj != null) {
                    listener.onSuccess(obj.toString());
                } else {
                    listener.onError(null);
                }
            }
        }, new HttpError() {

            @Override
            public void onHttpError(VolleyError error) {
                listener.onError(error);
            }
        });
    }


}
