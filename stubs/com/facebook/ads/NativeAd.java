/*
 * Stand-in for com.facebook.ads.NativeAd of Facebook Audience Network 4.x (the SDK is not part of
 * this build). A plain ad with no network: its texts name its placement id and it has neither a
 * cover image nor an icon nor a star rating (all null: it is no app-install ad). Registered views
 * pass their touches to the listener set by setOnTouchListener, as the SDK does.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NativeAd implements Ad {

    /** An image of the ad: its address and pixel size. */
    public static class Image {
        private final String url;
        private final int width;
        private final int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** The store rating that only an app-install ad has; the stand-in ads have none. */
    public static class Rating {
    }

    private final String placementId;
    private final String id = UUID.randomUUID().toString();
    private final List<View> registeredViews = new ArrayList<>();
    private boolean loaded;
    private View.OnTouchListener touchListener;

    /** Reads the listener at each touch, so it may be set before or after registration. */
    private final View.OnTouchListener touchForwarder = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return touchListener != null && touchListener.onTouch(view, event);
        }
    };

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Called by NativeAdsManager when the ad arrives in a batch. */
    void markLoaded() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Unique per ad. */
    public String getId() {
        return id;
    }

    public String getAdTitle() {
        return placementId + " title";
    }

    public String getAdBody() {
        return placementId + " body";
    }

    public String getAdSocialContext() {
        return placementId + " context";
    }

    public String getAdCallToAction() {
        return placementId + " action";
    }

    public Image getAdCoverImage() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Rating getAdStarRating() {
        return null;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
    }

    /** Registers the view and all views inside it. */
    public void registerViewForInteraction(View view) {
        List<View> views = new ArrayList<>();
        collectViews(view, views);
        registerViewForInteraction(view, views);
    }

    /** Registers only the listed views; an earlier registration is dropped first. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        unregisterView();
        for (View clickable : clickableViews) {
            // Clickable, so the view keeps receiving a touch after its down event.
            clickable.setClickable(true);
            clickable.setOnTouchListener(touchForwarder);
            registeredViews.add(clickable);
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnTouchListener(null);
        }
        registeredViews.clear();
    }

    @Override
    public void destroy() {
        unregisterView();
        loaded = false;
    }

    private static void collectViews(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViews(group.getChildAt(i), views);
            }
        }
    }
}
