package com.alsatix.kasmagline.utility.indexlistview;

import com.alsatix.kasmagline.objects.Bus;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The stops an IndexSectionListViewAdapter shows, in list order.
 */
public class ListItem<T extends Bus> extends ArrayList<T> {

    public void addItem(T item) {
        add(item);
    }

    public void addAllItem(Collection<? extends T> items) {
        addAll(items);
    }

    /**
     * The station code of the item at position: what the stop pickers match on.
     */
    public String getID(int position) {
        return get(position).getCode();
    }
}
