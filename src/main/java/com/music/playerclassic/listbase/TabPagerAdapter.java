package com.music.playerclassic.listbase;

import android.support.v4.app.FragmentManager;

import com.music.playerclassic.fragments.MainPagerAdapter;

/**
 * The pages of a BaseTabFragment, in the order setupTabs adds them, each with its tab title.
 */
public final class TabPagerAdapter extends MainPagerAdapter {
    final BaseTabFragment owner;

    public TabPagerAdapter(BaseTabFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }
}
