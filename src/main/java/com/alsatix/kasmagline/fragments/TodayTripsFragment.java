/*
 * Lists trips of type "1" from the server and opens TripDetailActivity with a Bundle describing
 * the tapped trip. initControl reads an optional "Seat" extra from the host activity's intent,
 * copies it into GlobalValues.seat and passes it to AllTripAdapter, then requests the trips.
 * clickListItem must run after lv_alltrip is found in onCreateView. Its listener copies fields of
 * the chosen Trip into the Bundle and also stores that trip in GlobalValues.selectedTrip.
 */
package com.alsatix.kasmagline.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.framework.common.log.Logger;
import com.android.volley.VolleyError;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.utility.StringUtility;
import com.alsatix.kasmagline.view.BaseActivity;
import com.alsatix.kasmagline.view.activity.TripDetailActivity;
import com.alsatix.kasmagline.view.adapter.AllTripAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class TodayTripsFragment extends Fragment {

    //region @Object
    BaseActivity context;
    private ArrayList<Trip> listTrip;
    private AllTripAdapter oneWayAdapter;
    ListView lv_alltrip;
    String type = "1";
    String seat;
    //endregion

    //region virtual method
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_trips, container, false);
        lv_alltrip = (ListView) view.findViewById(R.id.lv_alltrip);
        initControl();
        clickListItem();
        return view;
    }
    //endregion

    private void initControl() {
        // Without the extra, seat stays null and GlobalValues.seat keeps whatever value it had.
        if (getActivity().getIntent().hasExtra("Seat")) {
            seat = getActivity().getIntent().getStringExtra("Seat");
            GlobalValues.seat = seat;
        }
        listTrip = new ArrayList<>();
        ModelManager.getAllTrip(getActivity(), type, true, new ModelManagerListener() {
            @Override
            public void onError(VolleyError error) {
                // A reply that comes after the user left the screen is dropped.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), ErrorNetworkHandler.processError(error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String object) {
                if (getActivity() == null) return;
                // Replaces listTrip, which the click listener indexes by position.
                listTrip = ParserUtility.getTrip(object);
                // An empty result shows the no-trip string and sets no adapter.
                if (listTrip.size() > 0) {
                    oneWayAdapter = new AllTripAdapter(getActivity(), listTrip, seat);
                    lv_alltrip.setAdapter(oneWayAdapter);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.Error_no_trip_found), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private void clickListItem() {
        lv_alltrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // These listener fields are set once, when the listener is built: tyle is "1", person
            // is 1, toTime is empty, and fromTime is the date at that moment, reused for every
            // tap.
            String tyle = "1";
            int person = 1;

            String toTime = "";
            String fromTime = getCurrentDate();

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view,
                                    final int position, final long id) {
                Bundle bundle = new Bundle();

                // The Trip held by the adapter is itself changed and stored, so its dates stay set
                // if it is tapped again.
                Trip trip = listTrip.get(position);
                trip.setDateDepart(fromTime);
                GlobalValues.selectedTrip = trip;
                // The return date comes from toTime, which is empty here, reformatted by
                // StringUtility from MM/dd/yyyy to MM/dd/yy.
                trip.setDateReturn(StringUtility.formatDate("MM/dd/yyyy", toTime, "MM/dd/yy"));
                GlobalValues.selectedTrip = trip;

                bundle.putString("busfromName", trip.getFromCode());
                bundle.putString("bustoName", trip.getTo());
                bundle.putString("tyle", tyle);
                bundle.putInt("id", trip.getId());
                bundle.putInt("id2", trip.getId2());
                bundle.putString("busfrom", trip.getFrom());
                bundle.putString("busto", trip.getTo());
                bundle.putString("description", trip.getDescription());
                // A price that Float.parseFloat can't read throws NumberFormatException, and no
                // screen opens.
                bundle.putFloat("price", Float.parseFloat(trip.getPrice()));
                bundle.putString("departTime", trip.getStarttimeDepart());
                bundle.putString("departTime1", trip.getEndtime());

                bundle.putString("cart_id", trip.getCart_id());
                bundle.putString("cart_id_2", trip.getCart_id_2());

                // With tyle fixed at "1", the return-leg keys are not added and MODE is true.
                if (tyle.equals("2")) {
                    bundle.putString("returnTime", trip.getStartTimeReturn());
                    bundle.putString("returnTime1", trip.getEndTimeReturn());
                    bundle.putFloat("price2", Float.parseFloat(trip.getPrice2()));
                }
                bundle.putBoolean("MODE", tyle.equalsIgnoreCase("1"));
                bundle.putString("seat", trip.getSeatremain());
                bundle.putString("seat2", trip.getSeatRemainReturn());
                bundle.putString("Vehicle", trip.getVehicle());
                bundle.putString("fromtimehours", trip.getStarttimeDepart());
                bundle.putString("totimehours", trip.getStartTimeReturn());

                bundle.putInt("person", person);
                bundle.putString("fromtimesettext", fromTime);

                bundle.putString("totimesettext", toTime);
                Logger.e("XXX:", "bundel   " + bundle.toString());
                Intent intent = new Intent(getActivity(), TripDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Calendar months start at zero, hence the + 1; month 3 and day 5 become "03/05/" followed by
     * the four-digit year.
     */
    public String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);//ngay
        int month = calendar.get(Calendar.MONTH) + 1;//thang
        int year = calendar.get(Calendar.YEAR);//nam
        return fomat(month) + "/" + fomat(day) + "/" + year;
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    public String fomat(int value) {
        if (value < 10) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }
}
