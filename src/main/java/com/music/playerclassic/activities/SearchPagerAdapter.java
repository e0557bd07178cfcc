/*
 * Backs the search ViewPager with pages added through addPage, each holding a fragment, a tab
 * title and an int "type" argument.
 */
package com.music.playerclassic.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SearchPagerAdapter extends FragmentStatePagerAdapter {
  List<PagerEntry> items = new ArrayList<>();
  private final FragmentManager fragmentManager;
  final SearchActivity activity;

  public SearchPagerAdapter(SearchActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
    fragmentManager = fm;
  }


  /**
   * -1 equals POSITION_NONE, so notifyDataSetChanged treats every page as changed and rebuilds it.
   */
  @Override public final int getItemPosition(Object object) { return -1; }

  @Override public final CharSequence getPageTitle(int position) { return items.get(position).title; }

  /**
   * Returns the stored instance rather than a new one, so each fragment must be created before
   * addPage.
   */
  @Override public final Fragment getItem(int position) { return items.get(position).fragment; }

  @Override public final int getCount() { return items.size(); }


  public final void addPage(Fragment fragment, String title, int type) {
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    // This bundle replaces any arguments the fragment already had.
    fragment.setArguments(bundle);
    PagerEntry entry = new PagerEntry(this, fragment, title);
    // Pages keep the order they were added in, which is their position in the pager.
    items.add(entry);
  }
}
