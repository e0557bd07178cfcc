/*
 * Page change listener for a BaseTabFragment's pager. The scroll callbacks are empty. Selecting a
 * page acts only while the fragment is attached and has a page holder, reading the selected page's
 * title from the fragment's adapter.
 */
package com.music.playerclassic.listbase;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final BaseTabFragment fragment;
    TabPageChangeListener(BaseTabFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (fragment.isAdded() && fragment.pageHolder != null) {
            fragment.pagerAdapter.getPageTitle(position);
            TabPageHolder pageHolder = fragment.pageHolder;
        }
    }

}
