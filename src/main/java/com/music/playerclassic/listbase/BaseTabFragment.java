/*
 * Base for screens with a tab strip over a ViewPager. onCreateView inflates the pager layout and
 * makes tabs fill the strip's width. It keeps one TabPagerAdapter for the fragment's life and lets
 * the subclass add tabs in setupTabs. It then binds adapter, pager and strip in that order and
 * registers a TabPageChangeListener.
 */
package com.music.playerclassic.listbase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.playerclassic.R;
import com.astuetz.PagerSlidingTabStrip;

public abstract class BaseTabFragment extends Fragment implements View.OnClickListener {
    protected PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Package-private so TabPageChangeListener can read it; page selection does nothing while it
     * is null.
     */
    TabPageHolder pageHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_layout, container, false);

        tabStrip = ((PagerSlidingTabStrip) view.findViewById(R.id.tabs));

        tabStrip.setShouldExpand(true);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        // The adapter outlives the view, so a recreated view reuses it, built on the child
        // fragment manager, instead of making a new one.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
        }

        // Subclasses fill the adapter here, before it reaches the pager, so the pager and strip
        // see the full tab list when bound.
        setupTabs();

        viewPager.setAdapter(pagerAdapter);
        // The strip reads its tabs from the pager's adapter, so it is bound only after setAdapter.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public abstract void setupTabs();

    @Override
    public void onClick(View v) {
    }
}
