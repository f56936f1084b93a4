/*
 * Each row shows a trip's vehicle name, its price with a currency prefix, the origin and
 * destination with their times, the trip code, and a departure date taken from a shared
 * GlobalValue field rather than from the trip, so every row shows the same date. getView inflates
 * a row only when none is offered for reuse and otherwise rebinds the views cached in a ViewHolder
 * stored in the tag. The list passed in is held by reference and is what getArrTripOneWay returns
 * and writeToParcel writes.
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

/**
 * Adapter for one-way trip results. The Parcelable side writes only the trips and their count.
 */
public class ResultOneWayBaseAdapter extends BaseAdapter implements Parcelable{

    private ArrayList<Trip> arrTripOneWay;
    private LayoutInflater layoutInflater;
    private BaseActivity baseActivity;
    private String seat;

    /**
     * LayoutInflater.from takes the inflater from the activity, so rows inflate with the
     * activity's theme.
     */
    public ResultOneWayBaseAdapter(BaseActivity baseActivity, ArrayList<Trip> arrTripOneWay, String seat){
        this.baseActivity = baseActivity;
        this.seat = seat;
        this.arrTripOneWay = arrTripOneWay;
        layoutInflater = LayoutInflater.from(baseActivity);
    }

    public ArrayList<Trip> getArrTripOneWay() {
        return arrTripOneWay;
    }

    @Override
    public int getCount() {
        return arrTripOneWay.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Trip itself, so callers can cast the result of a list click straight to
        // Trip.
        return arrTripOneWay.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating and looking up the eight labels happen only for a brand-new row; reused rows
        // take the cached holder from their tag.
        if(convertView == null){
            // declare and define layout inflater
            convertView = layoutInflater.inflate(R.layout.item_result_one_way,null);

            // declare and define view holder
            viewHolder = new ViewHolder();

            // declare and define views in item result one way
            viewHolder.lblAirline = (TextView) convertView.findViewById(R.id.lblNameAirlineItemResultOneWay);
            viewHolder.lblPriceTicket = (TextView)convertView.findViewById(R.id.lblPriceItemResultOneWay);
            viewHolder.lblCityFrom = (TextView)convertView.findViewById(R.id.lblCityCodeFromItemResultOneWay);
            viewHolder.lblTimeFrom = (TextView)convertView.findViewById(R.id.lblTimeFromItemResultOneWay);
            viewHolder.lblCityTo = (TextView)convertView.findViewById(R.id.lblCityCodeToItemResultOneWay);
            viewHolder.lblTimeTo = (TextView)convertView.findViewById(R.id.lblTimeToItemResultOneWay);
            viewHolder.tvDateDepart = (TextView) convertView.findViewById(R.id.tvDateDepart);
            viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);

            // set tag for convert view
            convertView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // setText info in item result one way
        Trip trip = arrTripOneWay.get(position);
        // Appending an empty string turns whatever getVehicle returns into text; a null would show
        // as the word null.
        viewHolder.lblAirline.setText(trip.getVehicle()+"");
        // A TextView runs a marquee only while selected, so this lets a long vehicle name scroll
        // when the layout uses marquee ellipsizing.
        viewHolder.lblAirline.setSelected(true);
        // The price string is parsed and printed with two decimals after the currency text, e.g.
        // "12.5" becomes "12.50"; a non-numeric price throws NumberFormatException, and the
        // default locale decides the decimal separator.
        viewHolder.lblPriceTicket.setText(baseActivity.getString(R.string.currency_value) + String.format("%.2f",Float.parseFloat(trip.getPrice())));
        viewHolder.lblCityFrom.setText(trip.getFrom());
        viewHolder.lblTimeFrom.setText(trip.getStarttimeDepart());
        viewHolder.lblCityTo.setText(trip.getTo());
        viewHolder.lblTimeTo.setText(trip.getEndtime());
        // The date is one shared value, so it must be set before the list is drawn for it to match
        // the search.
        viewHolder.tvDateDepart.setText(GlobalValue.DATE_DEPART);
        viewHolder.tvCode.setText(trip.getCode());

        return convertView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the count, then the trips in list order, and nothing else: no seat or activity. An
     * empty list writes only its count of 0.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write Data
        out.writeInt(arrTripOneWay.size());
        // writeParcelable also records each trip's class name, so a reader has to read the count
        // and then call readParcelable the same number of times in this order.
        for(int i = 0;i < arrTripOneWay.size();i++){
            Trip trip = arrTripOneWay.get(i);
            out.writeParcelable(trip,flags);
        }
    }

    /**
     * Caches the eight labels of one row; being static, it keeps no reference to the adapter.
     */
    private static class ViewHolder{
        private TextView lblAirline;
        private TextView lblPriceTicket;
        private TextView lblCityFrom;
        private TextView lblTimeFrom;
        private TextView lblCityTo;
        private TextView lblTimeTo;
        private TextView tvDateDepart;
        private TextView tvCode;
    }
}
