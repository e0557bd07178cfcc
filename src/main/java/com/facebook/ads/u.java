/*
 * A ViewPager adapter for NativeAdScrollView. Its list b holds the ads, refilled by a(). Pages are
 * rendered through NativeAdView when d is set, and otherwise through the view's c factory.
 */
package com.facebook.ads;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

final class u extends PagerAdapter {
    private List<NativeAd> b = new ArrayList();
    final NativeAdScrollView a;

    public u(NativeAdScrollView nativeAdScrollView) {
        this.a = nativeAdScrollView;
    }

    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The ad is released only when the index is still within the list, but the page view is
        // always removed from the container.
        if (i < this.b.size()) {
            if (this.a.d != null) {
                ((NativeAd) this.b.get(i)).unregisterView();
            } else {
                this.a.c.destroyView((NativeAd) this.b.get(i), (View) obj);
            }
        }
        viewGroup.removeView((View) obj);
    }

    public final int getCount() {
        return this.b.size();
    }

    public final int getItemPosition(Object obj) {
        int indexOf = this.b.indexOf(obj);
        // -2 is PagerAdapter.POSITION_NONE, which makes ViewPager drop a page whose object is not
        // in the list.
        return indexOf < 0 ? -2 : indexOf;
    }

    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View render;
        if (this.a.d != null) {
            render = NativeAdView.render(this.a.a, (NativeAd) this.b.get(i), this.a.d, this.a.g);
        } else {
            render = this.a.c.createView((NativeAd) this.b.get(i), i);
        }
        viewGroup.addView(render);
        return render;
    }

    public final boolean isViewFromObject(View view, Object obj) {
        // Pages are keyed by the rendered view itself, as instantiateItem returns.
        return view == obj;
    }

    public final void a() {
        this.b.clear();
        // Takes the lower of e and the unique ad count. For example, with e = 5 and 3 unique ads,
        // 3 ads are added.
        int min = Math.min(this.a.e, this.a.b.getUniqueNativeAdCount());
        for (int i = 0; i < min; i++) {
            NativeAd nextNativeAd = this.a.b.nextNativeAd();
            nextNativeAd.b = true;
            this.b.add(nextNativeAd);
        }
        // Without this, ViewPager would keep showing the old pages.
        notifyDataSetChanged();
    }
}
