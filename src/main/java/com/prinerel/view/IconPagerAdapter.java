/*
 * Supplies an icon resource for each page index, alongside the page count.
 */
package com.prinerel.view;

public interface IconPagerAdapter {
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();

}
