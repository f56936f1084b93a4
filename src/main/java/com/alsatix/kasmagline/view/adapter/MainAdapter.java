/*
 * Supplies the eight fragment pages of the main pager, mapping positions 0 to 7 to Home, Near Me,
 * News, Promotions, Today Trips, Trips History, Contact Us and About Us. FragmentPagerAdapter
 * calls getItem only for a position whose fragment is not already held by the FragmentManager, so
 * each call here builds a new instance.
 */
package com.alsatix.kasmagline.view.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alsatix.kasmagline.fragments.AboutUsFragment;
import com.alsatix.kasmagline.fragments.ContactUsFragment;
import com.alsatix.kasmagline.fragments.HomeFragment;
import com.alsatix.kasmagline.fragments.NearMeFragment;
import com.alsatix.kasmagline.fragments.NewsFragment;
import com.alsatix.kasmagline.fragments.PromotionsFragment;
import com.alsatix.kasmagline.fragments.TodayTripsFragment;
import com.alsatix.kasmagline.fragments.TripsHistoryFragment;

public class MainAdapter extends FragmentPagerAdapter {
    /**
     * Sized from TABS so that every position from 0 to 7 has a title slot.
     */
    private String TITLES[] = new String[TABS];
    /**
     * Page count; getCount returns it, and it must match the cases handled in getItem.
     */
    private static final int TABS = 8;

    public MainAdapter(FragmentManager fm, Activity activity) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Each position maps to exactly one fragment class.
        switch (position) {
            case 0:

                fragment = new HomeFragment();

                break;

            case 1:
                fragment = new NearMeFragment();

                break;
            case 2:
                fragment = new NewsFragment();
                break;

            case 3:
                fragment = new PromotionsFragment();

                break;
            case 4:
                fragment = new TodayTripsFragment();
                break;
            case 5:

                fragment = new TripsHistoryFragment();

                break;

            case 6:

                fragment = new ContactUsFragment();

                break;

            case 7:

                fragment = new AboutUsFragment();
                break;
            default:
                // Any position outside 0 to 7 throws, and the message reports the page count.
                throw new IllegalArgumentException("The item position should be less: "
                        + MainAdapter.TABS);
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegates to the default, which reports every page as unchanged, so notifyDataSetChanged
        // keeps the existing fragments.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return MainAdapter.TABS;
    }

}
