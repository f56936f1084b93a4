/*
 * Lists round-trip results from Trip entries; each row shows the outbound leg, the return leg, the
 * combined price of both legs and the trip code twice. The return leg reuses the outbound cities
 * swapped, so only one pair of cities is read from each trip, while both dates come from shared
 * GlobalValue fields and are the same for every row. Rows are inflated once and then rebound
 * through a ViewHolder kept in the view's tag. writeToParcel writes only the trip count and the
 * trips, so the seat and activity are not carried along.
 */
package com.alsatix.kasmagline.view.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.config.GlobalValue;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.view.BaseActivity;

import java.util.ArrayList;

public class ResultRoundTripBaseAdapter extends BaseAdapter implements Parcelable{

    private ArrayList<Trip> arrTripRoundTrip;
    private LayoutInflater layoutInflater;
    private BaseActivity baseActivity;
    private String seat;

    /**
     * Keeps the list by reference, so getArrTripRoundTrip and writeToParcel see the same entries
     * the rows show.
     */
    public ResultRoundTripBaseAdapter(BaseActivity baseActivity, ArrayList<Trip> arrTripRoundTrip, String seat){
        this.baseActivity = baseActivity;
        this.seat = seat;
        this.arrTripRoundTrip = arrTripRoundTrip;
        layoutInflater = LayoutInflater.from(baseActivity);
    }

    public ArrayList<Trip> getArrTripRoundTrip() {
        return arrTripRoundTrip;
    }
    @Override
    public int getCount() {
        return arrTripRoundTrip.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Trip itself, letting click handlers cast the result directly.
        return arrTripRoundTrip.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a row not offered for reuse is inflated and has its fourteen labels looked up;
        // reused rows take them from the tag.
        if (convertView == null) {
            // declare and define layout inflater
            convertView = layoutInflater.inflate(R.layout.item_result_round_trip, null);

            // declare and define view holder
            viewHolder = new ViewHolder();

            // declare and define view round trip
            viewHolder.lblAirline = (TextView) convertView.findViewById(R.id.lblNameAirlineItemResultRoundTrip);
            viewHolder.lblPriceTicket = (TextView) convertView.findViewById(R.id.lblPriceItemResultRoundTrip);
            viewHolder.lblDepartCityFrom = (TextView) convertView.findViewById(R.id.lblDepartCityCodeFromItemResultRoundTrip);
            viewHolder.lblDepartTimeFrom = (TextView) convertView.findViewById(R.id.lblDepartTimeFromItemResultRoundTrip);
            viewHolder.lblDepartCityTo = (TextView) convertView.findViewById(R.id.lblDepartCityCodeToItemResultRoundTrip);
            viewHolder.lblDepartTimeTo = (TextView) convertView.findViewById(R.id.lblDepartTimeToItemResultRoundTrip);
            viewHolder.lblReturnCityFrom = (TextView) convertView.findViewById(R.id.lblReturnCityCodeFromItemResultRoundTrip);
            viewHolder.lblReturnTimeFrom = (TextView) convertView.findViewById(R.id.lblReturnTimeFromItemResultRoundTrip);
            viewHolder.lblReturnCityTo = (TextView) convertView.findViewById(R.id.lblReturnCityCodeToItemResultRoundTrip);
            viewHolder.lblReturnTimeTo = (TextView) convertView.findViewById(R.id.lblReturnTimeToItemResultRoundTrip);
            viewHolder.tvDateDepart = (TextView) convertView.findViewById(R.id.tvDateDepart);
            viewHolder.tvDateReturn = (TextView) convertView.findViewById(R.id.tvDateReturn);
            viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            viewHolder.tvCode2 = (TextView) convertView.findViewById(R.id.tvCode2);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Trip trip = arrTripRoundTrip.get(position);
        // Appending an empty string converts the vehicle value to text; a null shows as the word
        // null.
        viewHolder.lblAirline.setText(trip.getVehicle()+"");
        // Selecting the label lets a TextView with marquee ellipsizing scroll a long vehicle name.
        viewHolder.lblAirline.setSelected(true);
        // Both legs' price strings are parsed and added, e.g. "100.5" and "80" give 180.5, printed
        // below as "180.50" after the currency text; either value failing to parse throws
        // NumberFormatException.
        float totalPrice = Float.parseFloat(trip.getPrice()) + Float.parseFloat(trip.getPrice2());
        viewHolder.lblPriceTicket.setText(baseActivity.getString(R.string.currency_value) + String.format("%.2f",totalPrice));
        viewHolder.lblDepartCityFrom.setText(trip.getFrom());
        viewHolder.lblDepartTimeFrom.setText(trip.getStarttimeDepart());
        viewHolder.lblDepartCityTo.setText(trip.getTo());
        viewHolder.lblDepartTimeTo.setText(trip.getEndtime());
        // The return leg starts at the outbound destination and ends at the outbound origin, so
        // the cities are swapped here rather than read from separate return fields.
        viewHolder.lblReturnCityFrom.setText(trip.getTo());
        viewHolder.lblReturnTimeFrom.setText(trip.getStartTimeReturn());
        viewHolder.lblReturnCityTo.setText(trip.getFrom());
        viewHolder.lblReturnTimeTo.setText(trip.getEndTimeReturn());
        // Both dates are single shared values, so they must be set before the list is drawn for
        // them to match the search.
        viewHolder.tvDateDepart.setText(GlobalValue.DATE_DEPART);
        viewHolder.tvDateReturn.setText(GlobalValue.DATE_RETURN);
        // Both code labels show the same getCode value; no separate return-leg code is read.
        viewHolder.tvCode.setText(trip.getCode());
        viewHolder.tvCode2.setText(trip.getCode());

        return convertView;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes the count, then the trips in list order, and nothing else: no seat or activity. An
     * empty list writes only its count of 0.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write Data
        out.writeInt(arrTripRoundTrip.size());
        // Each trip is written with writeParcelable, which also stores its class name, so a reader
        // must read the count and then call readParcelable that many times in this order.
        for(int i = 0;i < arrTripRoundTrip.size();i++){
            Trip trip = arrTripRoundTrip.get(i);
            out.writeParcelable(trip,flags);
        }
    }

    /**
     * Caches the fourteen labels of one round-trip row; being static, it holds no reference to the
     * adapter.
     */
    private static class ViewHolder {
        private TextView lblAirline;
        private TextView lblPriceTicket;
        private TextView lblDepartCityFrom;
        private TextView lblDepartTimeFrom;
        private TextView lblDepartCityTo;
        private TextView lblDepartTimeTo;
        private TextView lblReturnCityFrom;
        private TextView lblReturnTimeFrom;
        private TextView lblReturnCityTo;
        private TextView lblReturnTimeTo;
        private TextView tvDateDepart;
        private TextView tvDateReturn;
        private TextView tvCode;
        private TextView tvCode2;
    }
}
