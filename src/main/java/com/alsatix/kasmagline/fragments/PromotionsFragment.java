/*
 * Requests items of type "2" and shows them as promotions in lv_promotion, using the same adapter
 * and detail screen as the news list. initControl sends one request for page 1 and binds a
 * NewsAdapter when the reply is not empty. A tap stores the chosen item in GlobalValues before
 * NewsDetailActivity starts.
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

public class PromotionsFragment extends BaseFragment {

    //region @Object
    ListView lvPromotion;
    NewsAdapter newsAdapter;
    /**
     * Only page 1 is requested; currentPage is not changed here.
     */
    private int currentPage = 1;
    ArrayList<NewsAndPromotion> arr;

    // Promotion type = 2
    String type = "2";
    //endregion

    //region virtual method
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotions, container, false);
        lvPromotion = (ListView) view.findViewById(R.id.lv_promotion);
        initControl(view);
        return view;
    }
    //endregion

    private void initControl(View view) {
        // Empty until the reply comes; without an adapter the list has no rows to tap.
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
                // An empty result shows the no-trip string and sets no adapter.
                if (arr.size() == 0) {

                    Toast.makeText(getActivity(),getString(R.string.Error_no_trip_found), Toast.LENGTH_SHORT).show();

                }
                else {
                    newsAdapter = new NewsAdapter(getActivity(), arr);
                    lvPromotion.setAdapter(newsAdapter);
                }
            }
        });

        lvPromotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // arr is the list handed to the adapter, so position i maps to arr.get(i).
                GlobalValues.getInstance().newsPromotion = arr.get(i);
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }
}
