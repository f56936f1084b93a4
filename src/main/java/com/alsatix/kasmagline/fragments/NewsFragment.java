/*
 * Lists news items of type "1" from the server in a ListView and opens a detail screen for a
 * tapped item. onCreateView finds the list, and initControl sends one request for page 1, binding
 * a NewsAdapter to the parsed list when it is not empty. A tap puts the chosen item into the
 * shared GlobalValues instance before starting NewsDetailActivity, so arr must be the same list
 * the adapter shows.
 */
package com.alsatix.kasmagline.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.objects.NewsAndPromotion;
import com.alsatix.kasmagline.view.BaseFragment;
import com.alsatix.kasmagline.view.activity.NewsDetailActivity;
import com.alsatix.kasmagline.view.adapter.NewsAdapter;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment {

    private static final String TAG = NewsFragment.class.getSimpleName();

    //region @Object
    ListView lvNews;
    NewsAdapter newsAdapter;
    /**
     * Only page 1 is requested; currentPage is not changed here.
     */
    private int currentPage = 1;
    ArrayList<NewsAndPromotion> arr;

    // News type = 1
    String type = "1";
    //endregion

    //region virtual method
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        lvNews = (ListView) view.findViewById(R.id.lv_news);
        initControl();
        return view;
    }
    //endregion

    private void initControl() {
        // Empty until the reply comes; the list has no adapter before then, so no tap can index
        // into it.
        arr = new ArrayList<>();
        ModelManager.getNews(getActivity(), type, String.valueOf(currentPage), true, new ModelManagerListener() {
            @Override
            public void onError(VolleyError error) {
                // A reply that comes after the user left the screen is dropped.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), ErrorNetworkHandler.processError(error), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(String object) {
                if (getActivity() == null) return;
                arr = ParserUtility.parseNews(object);
                // An empty result shows the no-trip string and leaves the list without an adapter.
                if (arr.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.Error_no_trip_found), Toast.LENGTH_SHORT).show();
                } else {
                    for (NewsAndPromotion newsAndPromotion : arr) {
                        // Each image URL is logged at error level under the class-name tag.
                        Log.e(TAG, "image: " + newsAndPromotion.getImage());
                    }
                    newsAdapter = new NewsAdapter(getActivity(), arr);
                    lvNews.setAdapter(newsAdapter);
                }
            }
        });

        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes arr directly because arr is the list given to the adapter and
                // no header rows are added here.
                GlobalValues.getInstance().newsPromotion = arr.get(i);
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                startActivity(intent);
                // Replaces the default transition for the activity just started, so it must come
                // right after startActivity.
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });


    }
}
