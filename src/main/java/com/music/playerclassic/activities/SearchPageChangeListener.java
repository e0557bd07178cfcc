/*
 * Sets the search activity's searchType from the selected page and records it as a behavior event.
 */
package com.music.playerclassic.activities;

import android.support.v4.view.ViewPager;

import com.app.utils.BehaviorTracker;

final class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
  final SearchActivity activity;

  SearchPageChangeListener(SearchActivity activity) { this.activity = activity; }


  @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public final void onPageSelected(int position) {
    // Page 2 selects local and page 1 the yt search. Any other page, including 0, keeps the
    // previous type and records it again.
    if (position == 2) {
      activity.searchType = "search_local";
    } else if (position == 1) {
      activity.searchType = "search_yt";
    }
    BehaviorTracker.recordBehavior(activity, activity.searchType, null);
  }

  @Override public final void onPageScrollStateChanged(int state) {
  }
}
