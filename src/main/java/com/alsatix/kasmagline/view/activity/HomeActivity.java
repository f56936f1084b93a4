/*
 * Runs the app's main screen. Eight fragments declared in the activity layout are looked up once
 * and switched by showing one and hiding the others, driven by a sliding side menu that the home
 * icon opens. The menu rows, the title text and the fragment slots share one index, so the
 * constants HOME through ABOUT must stay in the same order as the rows built in initMainMenu.
 * initUI must run before initMainMenu, which writes at once to the title view that initUI finds.
 * The selected index is also held in a static field that outlives each instance until onDestroy
 * resets it.
 */
package com.alsatix.kasmagline.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.fragments.AboutUsFragment;
import com.alsatix.kasmagline.fragments.ContactUsFragment;
import com.alsatix.kasmagline.fragments.HomeFragment;
import com.alsatix.kasmagline.fragments.NearMeFragment;
import com.alsatix.kasmagline.fragments.NewsFragment;
import com.alsatix.kasmagline.fragments.PromotionsFragment;
import com.alsatix.kasmagline.fragments.TodayTripsFragment;
import com.alsatix.kasmagline.fragments.TripsHistoryFragment;
import com.alsatix.kasmagline.objects.ItemMenu;
import com.alsatix.kasmagline.slidingmenu.SlidingMenu;
import com.alsatix.kasmagline.view.BaseActivity;
import com.alsatix.kasmagline.view.adapter.MainAdapter;
import com.alsatix.kasmagline.view.adapter.MainMenuAdapter;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {

    private ImageView mImgHome;

    private MainAdapter mMainAdapter;

    // Main menu
    private TextView mLblTitle;
    private ArrayList<ItemMenu> mArrMenu;
    private SlidingMenu mMainMenu;
    /**
     * Static, so the selected index is shared by every HomeActivity instance; initMainMenu sets it
     * from currentFragment and onDestroy resets it to 0.
     */
    private static int currentPos = 0;

    private FragmentManager fragmentManager;
    /**
     * Slot indexes into both fragments and mArrMenu; CONTACT_US at 6 is the seventh menu row, for
     * example. TOTAL_FRAGMENT sizes the array and so bounds the show/hide loop.
     */
    private final int HOME = 0;
    private final int NEAR = 1;
    private final int NEWS = 2;
    private final int PROMOTION = 3;
    private final int TODAY_TRIP = 4;
    private final int MY_TRIP = 5;
    private final int CONTACT_US = 6;
    private final int ABOUT = 7;
    private final int TOTAL_FRAGMENT = 8;
    private Fragment[] fragments;
    /**
     * Index of the visible fragment; showFragment and the menu click write it, and the back-key
     * handler reads it to decide whether to restart on the home screen.
     */
    private int currentFragment = 0;

    private static final String TAG = "HomeActivity";

    Fragment listfragment[] = new Fragment[9];


    @Override
    protected int getContentViewID() {
        return R.layout.activity_home;

    }


    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Order matters: initUI finds mLblTitle, and initMainMenu sets its text straight away.
        initUI();
        initMainMenu();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static index so a later instance does not inherit the last selection.
        currentPos = 0;
    }

    private void initUI() {
        mLblTitle = (TextView) findViewById(R.id.lbl_title);
        mImgHome = (ImageView) findViewById(R.id.img_home);

        mMainAdapter = new MainAdapter(getSupportFragmentManager(), this);

        initControl();
        initFragment();

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {


        // Releasing the back key on another screen starts a new HomeActivity in place of this
        // one; on the home screen it leaves. Returning false leaves the event unconsumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != HOME)
                startActivity(new Intent(HomeActivity.this, HomeActivity.class));
            finish();
        }

        return false;
    }

    private void initControl() {
        // mMainMenu is only assigned in initMainMenu, which runs after this listener is set.
        mImgHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mMainMenu.showMenu(true);
            }
        });

    }

    /**
     * Binds each slot to a fragment that already exists in the layout, found by view id. Screens
     * then switch by hiding and showing these instances rather than recreating them. It finishes
     * by showing the slot in currentFragment, which is 0 on a new instance.
     */
    private void initFragment() {

        fragmentManager = getSupportFragmentManager();

        fragments = new Fragment[TOTAL_FRAGMENT];

        fragments[HOME] = fragmentManager.findFragmentById(R.id.fragmentHome);

        fragments[NEAR] = fragmentManager.findFragmentById(R.id.fragmentNearMe);
        fragments[NEWS] = fragmentManager.findFragmentById(R.id.fragmentNews);
        fragments[PROMOTION] = fragmentManager.findFragmentById(R.id.fragmentPromotion);

        fragments[TODAY_TRIP] = fragmentManager.findFragmentById(R.id.fragmentTodayTrip);
        fragments[MY_TRIP] = fragmentManager.findFragmentById(R.id.fragmentMyTrip);
        fragments[CONTACT_US] = fragmentManager.findFragmentById(R.id.fragmentContactUs);
        fragments[ABOUT] = fragmentManager.findFragmentById(R.id.fragmentAbout);

        showFragment(currentFragment);
    }

    /**
     * Builds one transaction that shows the slot at position and hides every other slot, then
     * commits it, so one fragment is visible. For example, position 2 shows News and hides the
     * other seven. A position outside 0 to 7 hides every slot and shows none.
     */
    public void showFragment(int position) {
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        currentFragment = position;
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    /**
     * Builds a fresh fragment for the slot and replaces whatever flContent holds with it, so no
     * earlier state carries over. A position with no case leaves the container untouched.
     */
    private void initFragment(int position) {

        Fragment mFragment = null;

        switch (position) {
            case HOME:
                mFragment = new HomeFragment();
                break;
            case NEAR:
                mFragment = new NearMeFragment();
                break;
            case NEWS:
                mFragment = new NewsFragment();
                break;
            case PROMOTION:
                mFragment = new PromotionsFragment();
                break;
            case TODAY_TRIP:
                mFragment = new TodayTripsFragment();
                break;
            case MY_TRIP:
                mFragment = new TripsHistoryFragment();
                break;
            case CONTACT_US:
                mFragment = new ContactUsFragment();
                break;
            case ABOUT:
                mFragment = new AboutUsFragment();
                break;
            default:
                break;
        }
        if (mFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.flContent, mFragment);
            transaction.commit();
        }
    }

    @SuppressWarnings("unused")
    private void closeKeyBoard() {
        // Hides the soft keyboard tied to the window of whichever view currently has focus.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    private void initMainMenu() {

        // Rows are added in slot order, HOME through ABOUT, so a row's list position doubles as
        // its fragment index.
        mArrMenu = new ArrayList<ItemMenu>();

        mArrMenu.add(new ItemMenu(R.drawable.ic_home, R.drawable.ic_home_active, getResources().getString(R.string.home)));
        mArrMenu.add(new ItemMenu(R.drawable.ic_near_me, R.drawable.ic_near_me_active, getResources().getString(R.string.near_me)));
        mArrMenu.add(new ItemMenu(R.drawable.ic_news, R.drawable.ic_news_active, getResources().getString(R.string.news)));
        mArrMenu.add(new ItemMenu(R.drawable.ic_promotion, R.drawable.ic_promotion_active, getResources().getString(R.string.promotions)));

        mArrMenu.add(new ItemMenu(R.drawable.ic_trip, R.drawable.ic_trip_active, getResources().getString(R.string.all_trips)));
        mArrMenu.add(new ItemMenu(R.drawable.ic_my_trip, R.drawable.ic_my_trip_active, getResources().getString(R.string.trips_history)));
        mArrMenu.add(new ItemMenu(R.drawable.ic_about, R.drawable.ic_about_active, getResources().getString(R.string.contact_us)));
        mArrMenu.add(new ItemMenu(R.drawable.ic_about_us, R.drawable.ic_about_us_active, getResources().getString(R.string.about_us)));
        mMainMenu = new SlidingMenu(this);
        mMainMenu.setTouchModeAbove(0);
        mMainMenu.setShadowWidthRes(R.dimen.shadow_width);
        mMainMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mMainMenu.setFadeDegree(0.1f);
        mMainMenu.attachToActivity(this, 1);
        mMainMenu.setMenu(R.layout.layout_main_menu);
        // A new home opens on the home screen, so the shared position starts there too.
        currentPos = currentFragment;
        // The title shows the selected row's name; index 0 gives the home string, for example.
        mLblTitle.setText(mArrMenu.get(currentPos).getName());
        ListView lv = (ListView) findViewById(R.id.lv_main_menu);
        // A null divider together with a zero height removes the lines between rows.
        lv.setDivider(null);
        lv.setDividerHeight(0);

        final MainMenuAdapter adapter = new MainMenuAdapter(this, mArrMenu);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One tap keeps three things in step from the tapped row index: the title, the
                // position passed to the adapter, and the visible fragment. The menu slides closed
                // before the fragments switch.
                currentPos = position;
                mLblTitle.setText(mArrMenu.get(currentPos).getName());
                adapter.setPosition(currentPos);
                adapter.notifyDataSetChanged();

                mMainMenu.showContent();
                currentFragment = currentPos;
                showFragment(currentFragment);
            }
        });
    }


}
