/*
 * Lists trips as item_today_trip rows showing the vehicle, the price with two decimals, the from
 * and to codes with their times, the trip code and today's date. getView inflates a row only when
 * no recycled view is given, caches its TextViews in a ViewHolder stored as the view's tag, and
 * then binds the trip at that position. The adapter can also write its trips to a Parcel through
 * writeToParcel.
 */
package com.alsatix.kasmagline.view.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.objects.Trip;
import com.alsatix.kasmagline.utility.StringUtility;
import com.alsatix.kasmagline.view.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class AllTripAdapter extends BaseAdapter implements Parcelable {
    Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes show up on the next
     * getView.
     */
    private ArrayList<Trip> arrTripOneWay;
    private BaseActivity baseActivity;
    private String seat;

    public ArrayList<Trip> getArrTripOneWay() {
        return arrTripOneWay;
    }


    public AllTripAdapter(Context context, ArrayList<Trip> trips,String seat) {
        this.context = context;
        this.seat = seat;
        this.arrTripOneWay = trips;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return arrTripOneWay.size();
    }

    @Override
    public Object getItem(int arg0) {
        return arrTripOneWay.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the row id, so ids are not stable if the list is reordered.
        return arg0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_today_trip, null);
            holder = new ViewHolder();
            holder.lblAirline = (TextView) view.findViewById(R.id.lblNameAirlineItemResultOneWay);
            holder.lblPriceTicket = (TextView) view.findViewById(R.id.lblPriceItemResultOneWay);
            holder.lblCityFrom = (TextView) view.findViewById(R.id.lblCityCodeFromItemResultOneWay);
            holder.lblTimeFrom = (TextView) view.findViewById(R.id.lblTimeFromItemResultOneWay);
            holder.lblCityTo= (TextView) view.findViewById(R.id.lblCityCodeToItemResultOneWay);
            holder.lblTimeTo = (TextView) view.findViewById(R.id.lblTimeToItemResultOneWay);
            holder.lblDate = (TextView) view.findViewById(R.id.lblDateFromItemResultOneWay);
            holder.tvCode = (TextView)view.findViewById(R.id.tvCode);
            // The date is set only when a row is first inflated, so a recycled row keeps the date
            // from when it was created.
            final Calendar calendar = Calendar.getInstance();
            String day = fomat(calendar.get(Calendar.DAY_OF_MONTH));
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1; fomat pads month and day to two digits
            // so the string matches the "MM/dd/yyyy" input pattern before it is turned into
            // "MM/dd/yy".
            int month = calendar.get(Calendar.MONTH) + 1;
            String dateCurrent = fomat(month) + "/" + day + "/" + year;
            holder.lblDate.setText(StringUtility.formatDate("MM/dd/yyyy", dateCurrent ,
                    "MM/dd/yy"));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //data OneWay
        final Trip triptOneWay = arrTripOneWay.get(i);

        // Concatenating "" turns the vehicle value into a String, and a null becomes the text
        // "null".
        holder.lblAirline.setText(triptOneWay.getVehicle()+"");
        // Selecting the label lets a marquee-style label scroll text that is too long.
        holder.lblAirline.setSelected(true);
        // The price string is parsed and shown with two decimals, e.g. "12.5" becomes "12.50";
        // String.format uses the default locale, and a non-numeric price makes parseFloat throw
        // NumberFormatException.
        holder.lblPriceTicket.setText(context.getString(R.string.currency_value)+String.format("%.2f",Float.parseFloat(triptOneWay.getPrice())));
        holder.lblCityFrom.setText(triptOneWay.getFrom());
        holder.lblTimeFrom.setText(triptOneWay.getStarttimeDepart());
        holder.lblCityTo.setText(triptOneWay.getTo());
        holder.lblTimeTo.setText(triptOneWay.getEndtime());
        holder.tvCode.setText(triptOneWay.getCode());

        return view;
    }
    /**
     * Static so that holders keep no reference to the adapter.
     */
    private static class ViewHolder{
        private TextView lblAirline,lblPriceTicket,lblCityFrom,lblTimeFrom,lblCityTo,lblTimeTo,lblDate,tvCode;

    }
    @Override
    public int describeContents() {
        // Returns 0 because nothing written to the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the count, then the trips in list order.
        parcel.writeInt(arrTripOneWay.size());
        for (int index = 0; index < arrTripOneWay.size(); index++) {
            Trip trip = arrTripOneWay.get(index);
            // writeParcelable writes each Trip's class name followed by its own data, which needs
            // Trip to be Parcelable.
            parcel.writeParcelable(trip, i);
        }
    }
    /**
     * Pads single-digit values to two characters, e.g. 7 becomes "07", while 12 stays "12".
     */
    public String fomat ( int x){
        if (x < 10){
            return "0" + x;
        }else {
            return String.valueOf(x);
        }
    }

}
