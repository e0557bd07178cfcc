package com.music.playerclassic.listbase;

import android.support.v4.view.cz;

final class TabPageChangeListener implements cz {
    final BaseTabFragment fragment;
    TabPageChangeListener(BaseTabFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void a(int state) {
    }

    @Override
    public final void a(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void b(int position) {
        if (fragment.isAdded() && fragment.pageHolder != null) {
            fragment.pagerAdapter.getPageTitle(position);
            TabPageHolder pageHolder = fragment.pageHolder;
        }
    }

}
