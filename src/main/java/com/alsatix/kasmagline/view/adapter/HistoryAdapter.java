/*
 * Shows booking history entries as item_history rows, each with the customer's name, email,
 * status, ticket code, total, id, dates and origin and destination descriptions. getView inflates
 * a row only when no recycled view is given and caches its views in a ViewHolder tag. It then
 * binds the HistoryInfo at that position, showing the return section and end date only when the
 * type is not "One way". Descriptions that come in as the text "null" are shown as empty.
 */
package com.alsatix.kasmagline.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.objects.HistoryInfo;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {

    public Context context;
    /**
     * Public tag string; nothing in this adapter reads it.
     */
    public String TAG = "HistoryInfo";
    private ArrayList<HistoryInfo> listHistory;
    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;

    /**
     * Takes an Activity so the LayoutInflater comes from that activity's context, which also
     * serves for string lookups in getView.
     */
    public HistoryAdapter(Activity a, ArrayList<HistoryInfo> listHistory) {
        this.listHistory = listHistory;
        context = a;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count follows the list size; the list is held by reference, not copied.
        return listHistory.size();
    }

    @Override
    public Object getItem(int position) {
        return listHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows get a fresh ViewHolder; recycled rows reuse the one stored as their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_history, null);
            holder = new ViewHolder();
            holder.lblName = (TextView) convertView.findViewById(R.id.lblName);
            holder.lblType = (TextView) convertView.findViewById(R.id.lblType);
            holder.lblDesFrom = (TextView) convertView.findViewById(R.id.lblDesFrom);
            holder.lblStarDate = (TextView) convertView.findViewById(R.id.lblStarDate);
            holder.lblDesDestination = (TextView) convertView.findViewById(R.id.lblDesDestination);
            holder.lblStarEnd = (TextView) convertView.findViewById(R.id.lblStarEnd);
            holder.lblEmail = (TextView) convertView.findViewById(R.id.lblEmail);
            holder.tvStatus = (TextView)convertView.findViewById(R.id.tvStatus);
            holder.tvTicketCode = (TextView)convertView.findViewById(R.id.tvTicketCode);
            holder.tvTotal = (TextView)convertView.findViewById(R.id.tvTotal);
            holder.lblDesFrom2 = (TextView)convertView.findViewById(R.id.lblDesFrom2);
            holder.lblDesDestination2 = (TextView)convertView.findViewById(R.id.lblDesDestination2);
            holder.LinearLayoutReturn = (LinearLayout)convertView.findViewById(R.id.LinearLayoutReturn);
            holder.tvId =(TextView)convertView.findViewById(R.id.tvId);
            convertView.setTag(holder);
        }
        // When the entry at this position is null, the holder is never read and the view is
        // returned as is, so a recycled row keeps the previous entry's text.
        HistoryInfo info = listHistory.get(position);

        if (info != null) {
            holder = (ViewHolder) convertView.getTag();
            holder.lblType.setText(info.getType());
            // Selecting these labels lets marquee-style labels scroll text that is too long.
            holder.lblDesFrom.setSelected(true);
            holder.lblDesFrom2.setSelected(true);
            holder.lblDesDestination.setSelected(true);
            holder.lblDesDestination2.setSelected(true);
            holder.lblStarDate.setSelected(true);
            holder.lblName.setSelected(true);
            holder.lblEmail.setSelected(true);
            holder.lblEmail.setText(info.getEmail());
            // First name and name are joined with one space.
            holder.lblName.setText(info.getFirstName()+" "+info.getName());
            holder.tvStatus.setText(info.getStatus());
            // The ticket code is shown with a leading "#".
            holder.tvTicketCode.setText("#"+info.getTicketCode());
            // The price is appended to the currency string as it comes, with no number formatting.
            holder.tvTotal.setText(context.getString(R.string.currency_value)+ info.getPrice());
            holder.tvId.setText(info.getId());
            holder.lblStarEnd.setSelected(true);
            // Only an exact, case-sensitive "One way" hides the return section and clears the end
            // date; every other type shows both.
            if (info.getType().equals("One way")) {
                holder.lblStarDate.setText(info.getStarDate());
                holder.lblStarEnd.setText("");
                holder.LinearLayoutReturn.setVisibility(View.GONE);
            } else {
                holder.lblStarEnd.setText(info.getStarEnd());
                holder.lblStarDate.setText(info.getStarDate());
                holder.LinearLayoutReturn.setVisibility(View.VISIBLE);
            }
            // The description arrives as the text "null" when empty, and that exact string is
            // replaced by an empty label; the outbound and return labels always show the same
            // origin text.
            if (info.getDesFrom().equals("null")){
                holder.lblDesFrom.setText("");
                holder.lblDesFrom2.setText("");
            }else{
                holder.lblDesFrom.setText(info.getDesFrom());
                holder.lblDesFrom2.setText(info.getDesFrom());
            }
            // Same rule for the destination, again copied to both the outbound and the return
            // labels.
            if (info.getDesDestination().equals("null")){
                holder.lblDesDestination.setText("");
                holder.lblDesDestination2.setText("");
            }else {
                holder.lblDesDestination.setText(info.getDesDestination());
                holder.lblDesDestination2.setText(info.getDesDestination());
            }
        }
        return convertView;
    }

    /**
     * Caches one row's views so that findViewById runs only when the row is inflated.
     */
    private class ViewHolder {
        private TextView lblName, lblType, lblDesFrom, lblStarDate, lblDesDestination, lblStarEnd, lblEmail,tvStatus,tvTicketCode,tvTotal,lblDesFrom2,lblDesDestination2,tvId;
        private LinearLayout LinearLayoutReturn;
    }

}
