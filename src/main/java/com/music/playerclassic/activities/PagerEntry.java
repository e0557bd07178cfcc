/*
 * One search pager page, holding its fragment and tab title together with the adapter that created
 * it.
 */
package com.music.playerclassic.activities;

import android.support.v4.app.Fragment;

final class PagerEntry {
  final SearchPagerAdapter adapter;
  public Fragment fragment;
  public String title;

  public PagerEntry(SearchPagerAdapter adapter, Fragment fragment, String title) {
    this.adapter = adapter;
    this.fragment = fragment;
    this.title = title;
  }
}
