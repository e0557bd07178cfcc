package com.music.playerclassic.listbase;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.music.playerclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tab screen (such as the downloads screen) shows the pages its setupTabs adds, in that order,
 * under a strip of their titles, and switches to the page chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest {

    public static class TwoTabs extends BaseTabFragment {
        final Fragment first = new Fragment();
        final Fragment second = new Fragment();

        @Override
        public void setupTabs() {
            pagerAdapter.addFragment(first, "FIRST");
            pagerAdapter.addFragment(second, "SECOND");
        }
    }

    @Test
    public void thePagesComeInTheirOrderUnderTheirTitlesAndThePagerSwitchesBetweenThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TwoTabs tabs = new TwoTabs();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();

        assertSame(tabs.pagerAdapter, tabs.viewPager.getAdapter());
        assertEquals(2, tabs.pagerAdapter.getCount());
        assertSame(tabs.first, tabs.pagerAdapter.getItem(0));
        assertEquals("SECOND", tabs.pagerAdapter.getPageTitle(1));

        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) tabs.getView().findViewById(R.id.tabs);
        ViewGroup titles = (ViewGroup) strip.getChildAt(0);
        assertEquals(2, titles.getChildCount());
        assertEquals("FIRST", ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals("SECOND", ((TextView) titles.getChildAt(1)).getText().toString());

        // The pager adds its pages once it has been laid out.
        tabs.viewPager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tabs.viewPager.layout(0, 0, 480, 800);
        tabs.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        assertTrue(tabs.second.isAdded());
    }
}
