/*
 * Holds a reference to the browser fragment and receives DrawerLayout drawer events. None of the
 * four callbacks changes any state, so opening, closing, sliding or state changes of the drawer
 * have no effect through this listener.
 */
package com.music.playerclassic.browser;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;

final class DrawerListener implements DrawerLayout.DrawerListener {
    final BrowserFragment fragment;

    private DrawerListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    DrawerListener(BrowserFragment fragment, byte marker) {
        this(fragment);
    }

    public void onDrawerClosed(View drawerView) {
    }

    public void onDrawerOpened(View drawerView) {
        LinearLayout drawerContent = this.fragment.navigationDrawer;
    }

    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    public void onDrawerStateChanged(int newState) {
    }
}
