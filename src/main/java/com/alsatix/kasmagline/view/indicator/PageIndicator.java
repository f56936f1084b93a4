/*
 * Contract for a view that follows a ViewPager through its page-change callbacks. A caller can
 * attach the pager, jump to a page or refresh it after the data changes.
 */
package com.alsatix.kasmagline.view.indicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener
{
	void setViewPager(ViewPager view);
	
	void setViewPager(ViewPager view, int initialPosition);
	
	void notifyDataSetChanged();
	
	void setCurrentItem(int item);
	
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	
}
