/*
 * Binds each Bus in a ListItem to an item_bus_stop row and answers the list's fast-scroll index.
 * The section list holds each distinct first letter of the stop codes, in the order first seen. It
 * is built in the constructor and rebuilt by notifyDataSetChanged, and both lookup methods read it
 * together with the live list. Row taps and map-link taps hand the row's Bus to the two listeners
 * given at construction.
 */
package com.alsatix.kasmagline.utility.indexlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.objects.Bus;

import java.util.ArrayList;

/**
 * Rows of stops (code, name and a map link), indexed by the first letter of the code. A tap on a
 * row calls onClick, a tap on its map link calls onLinkMap.
 */
public class IndexSectionListViewAdapter extends BaseAdapter implements SectionIndexer {

    public interface onLinkMap {
        void onLinkMap(Bus bus);
    }

    public interface onClick {
        void onClick(Bus bus);
    }

    private Context context;
    private ListItem<Bus> listItem;
    private onLinkMap linkMapListener;
    private onClick clickListener;
    /**
     * Distinct uppercased first letters of the codes, with "#" for an empty code; e.g. codes ojt,
     * OJT, IWR give [O, I].
     */
    private ArrayList<String> sections;

    public IndexSectionListViewAdapter(Context context, ListItem<Bus> listItem, onLinkMap linkMapListener, onClick clickListener) {
        this.context = context;
        this.listItem = listItem;
        this.linkMapListener = linkMapListener;
        this.clickListener = clickListener;
        sections = makeSections();
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilt before the base call so the letters match the list when the views refresh;
        // changing listItem without this call leaves the sections stale.
        sections = makeSections();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its old listeners until they are replaced below, so both are
            // set on every call to report the bus at the new position.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bus_stop, parent, false);
        }
        final Bus bus = listItem.get(position);
        ((TextView) convertView.findViewById(R.id.lblBusStopCode)).setText(bus.getCode());
        ((TextView) convertView.findViewById(R.id.lblBusStopName)).setText(bus.getBusStop() + ", " + bus.getState_code());
        convertView.findViewById(R.id.lblBusStopMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkMapListener.onLinkMap(bus);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(bus);
            }
        });
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < listItem.size(); i++) {
            // Returns the first row whose letter matches: with codes IWR, JBW, OJT the sections
            // are [I, J, O], and section 1 gives row 1.
            if (letterOf(listItem.get(i)).equals(sections.get(sectionIndex))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Gives -1 if the row's letter is not among the sections.
        return sections.indexOf(letterOf(listItem.get(position)));
    }

    private ArrayList<String> makeSections() {
        ArrayList<String> letters = new ArrayList<String>();
        for (Bus bus : listItem) {
            if (!letters.contains(letterOf(bus))) {
                letters.add(letterOf(bus));
            }
        }
        return letters;
    }

    private String letterOf(Bus bus) {
        return bus.getCode().isEmpty() ? "#" : bus.getCode().substring(0, 1).toUpperCase();
    }
}
