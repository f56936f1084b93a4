/*
 * Static entry points for each server call the app makes. Every method builds a parameter map,
 * mostly through ParameterFactory, picks an endpoint from WebServiceConfig and starts an HttpGet
 * or HttpPost with the caller's dialog flag; no state is kept between calls. All of them report to
 * the given ModelManagerListener the same way: a non-null response becomes onSuccess with its
 * string form, a null response becomes onError(null), and a transport failure becomes onError with
 * the VolleyError. Callers must therefore handle a null error in onError.
 */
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

public class ModelManager {

    /**
     * Sends the token and the device IMEI as a GET. The full parameter map is logged at error level.
     */
    public static void registerDevice(Context context, boolean showdialog,String token, String imei, final ModelManagerListener listener) {
        // The key names for token and IMEI are chosen by ParameterFactory.
        Map<String, String> paramRegisterDevice = ParameterFactory.getParamRegisterDevice(token,imei);
        Log.e("PARAM registerDevice:", paramRegisterDevice.toString());

        // The request starts from the constructor call; no reference to the HttpGet object is
        // kept.
        new HttpGet(context, WebServiceConfig.registerDevice(context), paramRegisterDevice,showdialog,
                new HttpListener() {
                    @Override
                    public void onHttpRespones(Object obj) {
                        // A null response is reported as an error with no VolleyError, so
                        // listeners must accept onError(null); every method below follows this
                        // rule.
                        if (obj != null) {
                            listener.onSuccess(obj.toString());
                        } else {
                            listener.onError(null);
                        }
                    }
                }, new HttpError() {
            @Override
            public void onHttpError(VolleyError error) {
                // Network and HTTP failures pass the VolleyError through unchanged.
                listener.onError(error);
            }
        });
    }
    public static void getbusList(Context context,boolean showdialog, final  ModelManagerListener listener) {
        // The bus station list takes no parameters, so an empty map is sent.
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
     * The caller supplies the whole URL and an empty parameter map is sent, so anything the server
     * needs must already be in the URL.
     */
    public static void getTrip(Context context,boolean showdialog, final  ModelManagerListener listener, String url){
        // The URL is logged at error level on every call.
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
     * Feedback is sent as a POST built from the sender's name, e-mail, subject and message.
     */
    public static void sendFeedBack(Context context, String name, String email, String subject, String message, boolean showdialog, final ModelManagerListener listener){
        Map<String, String> param = ParameterFactory.createFeedBack(name,email,subject,message);
        // Every HttpPost in this class passes the same 0 argument after the parameter map.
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
     * Sends the id list as a GET to the booking history endpoint; getHistory posts to the same
     * endpoint with parameters from a different factory method.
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
     * A single key is sent as a GET to the traveller list endpoint.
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
        // The six SendObject values are passed by position, so this order must match the factory's
        // parameters: from id, duration id, from time, seat, type, duration time.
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
    public static void sendTraveler(Context context, AccountInfo travelerInfo,boolean showdialog, final ModelManagerListener listener){
        // Add and edit pass the same five AccountInfo values in the same order: first name, last
        // name, phone, email, key.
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
    public static void sendEditTraveler(Context context,AccountInfo travelerInfo,boolean showdialog, final ModelManagerListener listener){
        // Only the factory method and the endpoint differ from sendTraveler.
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
        // This uses the one-argument overload of createEdittraveler, so the POST carries only the
        // traveller id.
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
     * Posts the type and page to the news and promotion endpoint.
     */
    public static void getNews(Context context, String type, String page, boolean showdialog, final ModelManagerListener listener) {
        // The page arrives as a String, so callers format the page number themselves.
        Map<String, String> paramNewsAndPromotion = ParameterFactory.createListNewsAndPromation(type,page);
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
     * Posts the type to the trip list endpoint.
     */
    public static void getAllTrip(Context context, String type, boolean showdialog, final ModelManagerListener listener) {
        Map<String, String> paramTrip = ParameterFactory.createListAllTrip(type);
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
    public static void getNearMe(Context context, String latitude, String longitude, boolean showdialog, final ModelManagerListener listener){
        // Latitude and longitude are passed as strings, so the caller decides their format and
        // precision before the factory builds the map.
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
    public static void sendBookTrip(Context context, String tripId1, String tripId2, String firstName, String lastName, String address, String city, String country, String phone, String email, String paypalAccount, String startDate, String returnDate, String car1, String car2, String person, String total, boolean showdialog, final ModelManagerListener listener){
        // The sixteen booking values are forwarded in the same order as this method's parameters,
        // and unlike the other factory calls this one also receives the context. Adding or
        // reordering a field means changing both signatures together.
        Map<String, String> paramBookTrip = ParameterFactory.createBookTripParams(context,tripId1,tripId2,firstName,lastName,address,city,country,phone,email,paypalAccount,startDate,returnDate,car1,car2,person,total);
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
     * Posts the booking id, both prices and the transaction id to the confirm endpoint.
     */
    public static void confirmTrip(Context context, String bookingId, String price1, String price2, String transactionId, boolean showdialog, final ModelManagerListener listener){
        Map<String, String> paramConfirm = ParameterFactory.createConfirmTripParams(bookingId,price1,price2,transactionId);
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

    public static void getHistory(Context context, String listId, boolean showDialog, final ModelManagerListener listener) {

        // TripsHistoryFragment calls this on each resume with the id list from preferences. Its
        // onError passes the error, which may be null, to ErrorNetworkHandler.processError for a
        // toast.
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
