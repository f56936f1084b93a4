package com.alsatix.kasmagline.utility.indexlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The stop list; with fast scroll on, ListView shows the adapter's SectionIndexer letters.
 */
public class IndexableListView extends ListView {

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
