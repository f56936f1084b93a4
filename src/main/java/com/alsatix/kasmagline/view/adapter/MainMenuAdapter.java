/*
 * Supplies the rows of a menu list from a list of ItemMenu entries and highlights one of them. The
 * field position holds the highlighted index and is set from outside through setPosition; getView
 * compares each row's index with it to choose either the selected background, active icon and menu
 * text color, or no background, the plain icon and the secondary text color. Rows are inflated
 * once and then reused through a Holder kept in the view's tag, so each bind sets both the
 * highlighted and the plain state explicitly.
 */
package com.alsatix.kasmagline.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.objects.ItemMenu;

import java.util.ArrayList;

public class MainMenuAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    private LayoutInflater mInflater;

    private ArrayList<ItemMenu> mArrMenu;
    private Activity mAct;
    /**
     * Index of the highlighted row; as an int field it starts at 0, so the first entry is
     * highlighted until setPosition is called.
     */
    private int position;

    public MainMenuAdapter(Activity act, ArrayList<ItemMenu> arrItem) {
        super();
        this.mAct = act;
        this.mArrMenu = arrItem;

        this.mInflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reads the caller's list by reference, so entries the caller adds or removes change the
        // count on the next redraw.
        return mArrMenu.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final Holder holder;

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // child views are looked up once and cached in a Holder.
        if (view == null) {
            holder = new Holder();
            view = mInflater.inflate(R.layout.item_main_menu, null);

            holder.llMenu = (LinearLayout) view.findViewById(R.id.ll_menu_item);
            holder.lblTitle = (TextView) view.findViewById(R.id.lbl_menu);
            holder.ivIconMenu = (ImageView) view.findViewById(R.id.iv_icon_menu);
            holder.layoutItemMenu = (LinearLayout)view.findViewById(R.id.layout_item_menu);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final String title = mArrMenu.get(position).getName();
        // Entries with an empty name skip all binding; getName must not return null, or isEmpty
        // throws here.
        if (!title.isEmpty()) {
            holder.lblTitle.setText(title);
            // highlight the currently selected menu entry
            if(position == this.position) {
                holder.layoutItemMenu.setBackgroundResource(R.drawable.ic_menu_selected);
                holder.lblTitle.setTextColor(mAct.getResources().getColor(R.color.menu_text_color));
                holder.ivIconMenu.setImageResource(mArrMenu.get(position).getIdIconActive());
            }else {
                // Clearing the background is needed because a reused row may still carry the
                // highlight from the entry it showed before.
                holder.layoutItemMenu.setBackground(null);
                holder.lblTitle.setTextColor(mAct.getResources().getColor(R.color.textSecondaryDark));
                holder.ivIconMenu.setImageResource(mArrMenu.get(position).getIdIcon());
            }
        }

        return view;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Only stores the index; rows already on screen keep their look until the list redraws them,
     * for example after notifyDataSetChanged.
     */
    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Caches the child views of one row so rebinding avoids repeated findViewById calls.
     */
    class Holder {
        LinearLayout llMenu;
        TextView lblTitle;
        ImageView ivIconMenu;
        LinearLayout layoutItemMenu;
    }

}
