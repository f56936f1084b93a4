/*
 * Contract for a pager adapter that also gives an icon resource id for each page index.
 */
package com.alsatix.kasmagline.view.indicator;

public interface IconPagerAdapter
{
	int getIconResId(int index);
	
	// From PagerAdapter
	int getCount();
}
