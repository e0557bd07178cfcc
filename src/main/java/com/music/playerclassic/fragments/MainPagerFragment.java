/*
 * Main screen with a toolbar, scrollable tabs and a ViewPager of five pages. setupViewPager fixes
 * the page order, and onViewCreated then moves to the start page chosen in preferences. onPause
 * saves the current page when the last-opened option is on, and onResume re-shows three toolbar
 * actions once the menu exists. getPlaylistsFragment relies on the playlists page being at index
 * 0.
 */
package com.music.playerclassic.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.music.playerclassic.R;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.util.SaveStartPageTask;

public final class MainPagerFragment extends Fragment {
    /**
     * Set in setupViewPager; same adapter the ViewPager holds.
     */
    MainPagerAdapter pagerAdapter;
    ViewPager viewPager;

    AppPrefs settings;

    /**
     * Captured in onCreateOptionsMenu; null until the menu has been created, which onResume
     * checks.
     */
    Menu optionsMenu;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AppPrefs.getInstance(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Title text is cleared on both the toolbar and the action bar, so only the drawer icon
        // and tabs are shown.
        toolbar.setTitle(null);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // The home-up slot shows the drawer icon.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        if (viewPager != null) {
            setupViewPager(viewPager);
        }

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // Scrollable mode keeps five tab labels from being squeezed into the screen width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page left last when that option is on, otherwise the chosen start page.
        int startPage = Integer.parseInt(settings.preferences.getString("start_page_preference", "1"));
        // Runs after onCreateView, so this replaces the setCurrentItem(1) done in setupViewPager.
        viewPager.setCurrentItem(settings.preferences.getBoolean("start_page_preference_latopened", true)
                ? settings.preferences.getInt("start_page_index", startPage) : startPage);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The index is saved only while the last-opened option is on, so onViewCreated can restore
        // it.
        if (settings.preferences.getBoolean("start_page_preference_latopened", true)) {
            new SaveStartPageTask(settings, viewPager.getCurrentItem()).execute();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume can run before the menu exists, so each item is also checked for null.
        if (optionsMenu != null) {
            MenuItem refresh = optionsMenu.findItem(R.id.action_refresh),
                    search = optionsMenu.findItem(R.id.action_search), equalizer = optionsMenu
                    .findItem(R.id.action_equalizer);
            if (refresh != null)
                refresh.setVisible(true);
            if (search != null)
                search.setVisible(true);
            if (equalizer != null)
                equalizer.setVisible(true);
        }
    }

    /**
     * Returns the page at index 0 cast to PlaylistsFragment, or null when there is no pager or the
     * cast fails.
     */
    public final PlaylistsFragment getPlaylistsFragment() {
        try {
            if (viewPager != null) {
                return (PlaylistsFragment) ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(0);
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.optionsMenu = menu;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager, so the pages belong to this fragment rather than the
        // activity.
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());

        // Insertion order fixes the page indices: 0 Playlists, 1 Songs, 2 Albums, 3 Artists, 4
        // Folder; stored start-page values refer to these.
        adapter.addFragment(new PlaylistsFragment(), getString(R.string.playlists));
        adapter.addFragment(new SongsFragment(), getString(R.string.songs));
        adapter.addFragment(new AlbumsFragment(), getString(R.string.albums));
        adapter.addFragment(new ArtistListFragment(), getString(R.string.artists));
        adapter.addFragment(new FolderFragment(), getString(R.string.folder));
        this.pagerAdapter = adapter;

        viewPager.setAdapter(adapter);
        // Provisional page; onViewCreated applies the stored start page afterwards.
        viewPager.setCurrentItem(1);

        // Keeps two pages on each side of the current one alive; on page 1, pages 0, 2 and 3 stay
        // created.
        viewPager.setOffscreenPageLimit(2);
    }
}
