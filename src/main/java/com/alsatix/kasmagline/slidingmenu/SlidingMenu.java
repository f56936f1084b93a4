package com.alsatix.kasmagline.slidingmenu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu behind the activity's content. attachToActivity moves the content into this layout;
 * showMenu slides the content aside so that only behindOffset of it stays in view, and
 * showContent (or a tap on that strip) puts it back.
 */
public class SlidingMenu extends FrameLayout {
    private View menu;
    private View content;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private boolean menuShowing;

    public SlidingMenu(Activity activity) {
        super(activity);
    }

    /**
     * Dragging is not supported: the menu opens only through showMenu, whatever the mode.
     */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    /**
     * How faded (0..1) the menu starts when it slides in.
     */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /**
     * Puts this layout in place of the activity's content, holding that content above the menu.
     * slideStyle is the content-sliding style, the only one here.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        content = parent.getChildAt(0);
        parent.removeView(content);
        content.setElevation(shadowWidth);
        addView(content);
        parent.addView(this);
    }

    public void setMenu(int layoutRes) {
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = behindOffset;
        menu.setVisibility(GONE);
        addView(menu, 0, params);
    }

    public void showMenu(boolean animate) {
        menuShowing = true;
        menu.setVisibility(VISIBLE);
        float x = getWidth() - behindOffset;
        if (animate) {
            menu.setAlpha(1 - fadeDegree);
            menu.animate().alpha(1);
            content.animate().translationX(x);
        } else {
            content.setTranslationX(x);
        }
    }

    public void showContent() {
        menuShowing = false;
        content.animate().cancel();
        content.setTranslationX(0);
        menu.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (menuShowing && event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() >= content.getTranslationX()) {
            showContent();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
