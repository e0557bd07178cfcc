/*
 * Activity shown as a dialog that loads one native ad for the key passed in the intent. onCreate
 * narrows the window, binds the views, and draws the quarter-circle tag image. It then builds a
 * one-slot ad group and asks AdManager to load it, with NotifyAdListener registered under key 101
 * to fill the views when the ad arrives. Lifecycle methods pause, resume and release the shared
 * ImageLoader, and the listener is removed in onDestroy.
 */
package com.fw.basemodules.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fw.basemodules.DimenRes;
import com.fw.basemodules.IdRes;
import com.fw.basemodules.ResourceIds;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.config.AdItem;
import com.fw.basemodules.ad.config.AdSlot;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.AdManager;

import java.util.ArrayList;

public class NotifyFBAdDialogNew extends AppCompatActivity {

    /**
     * These fields are package-private because NotifyAdListener sets their content directly.
     */
    ImageView coverImage, iconImage;
    private ImageView tagBg;
    TextView titleView;
    TextView bodyView;
    TextView ctaView;
    /**
     * Stays null until getImageLoader is first called from the listener, which is why each
     * lifecycle method checks for null.
     */
    protected ImageLoader imageLoader;
    /**
     * Comes from the intent extra "key". It serves as both the ad unit id and the key in the
     * exposure event.
     */
    String adKey;

    View adLayout;

    private AdManager adManager;
    /**
     * One listener instance is created per activity. The same reference must be passed to
     * removeListener so that it is actually unregistered.
     */
    private AdListener2 adListener = new NotifyAdListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_style_popup);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is as wide as the display minus a margin on each side. For example, a 1080 px
        // display with a 40 px margin gives 1000 px. NotifyAdListener falls back to this width
        // before the decor view is laid out.
        lp.width = display.getWidth() -
                getResources().getDimensionPixelSize(DimenRes.ad_notification_big_img_window_margin) * 2;
        getWindow().setAttributes(lp);

        adLayout = findViewById(IdRes.ad_layout);
        coverImage = (ImageView) findViewById(IdRes.ad_image);
        tagBg = (ImageView) findViewById(IdRes.ad_tag_bg);
        iconImage = (ImageView) findViewById(IdRes.pause_ad_icon);
        titleView = (TextView) findViewById(IdRes.pause_ad_title);
        bodyView = (TextView) findViewById(IdRes.pause_ad_desc);
        ctaView = (TextView) findViewById(IdRes.ad_open_link);

        Context appContext = getApplicationContext();
        int tag_size = appContext.getResources().getDimensionPixelSize(DimenRes.ad_tag_size);
        int bgColor = appContext.getResources().getColor(ResourceIds.ad_tag_bg);
        // The bitmap is twice tag_size on each side. Drawing a rounded rect with radius tag_size
        // over the whole square produces a full circle.
        Bitmap output = Bitmap.createBitmap(tag_size * 2, tag_size * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setColor(bgColor);
        Rect rect = new Rect(0, 0, tag_size * 2, tag_size * 2);
        RectF rectF = new RectF(rect);
        float roundPx = tag_size;
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(output, rect, rect, paint);
        // This crops the bottom-right quadrant of the circle. With tag_size 20, the 40 x 40 bitmap
        // is cut at (20,20) to a 20 x 20 quarter disc whose square corner sits at the top-left.
        Bitmap tagIcon = Bitmap.createBitmap(output, tag_size, tag_size, tag_size, tag_size);
        tagBg.setImageBitmap(tagIcon);

        // If there is no intent, no ad is requested and the dialog stays with its empty layout.
        Intent intent = getIntent();
        if (intent != null) {
            adKey = intent.getStringExtra("key");
            int adType = intent.getIntExtra("type", 0);
            // Without a key there is nothing to load, so the dialog closes right away. The return
            // keeps the rest of onCreate from running.
            if (TextUtils.isEmpty(adKey)) {
                finish();
                return;
            }
            String placementId = adKey;
            // A group is built with a single slot that holds a single source. The slot's weight is
            // set from the intent's "type" extra, and the source's unitId is set from the key.
            AdGroup adGroup = new AdGroup();
            adGroup.placementId = 101;
            adGroup.slots = new ArrayList<AdSlot>();
            AdSlot adSlot = new AdSlot();
            adSlot.order = 1;
            adSlot.weight = adType;
            adSlot.interval = 1;
            AdItem adItem = new AdItem();
            adItem.unitId = placementId;
            adItem.type = 1;
            adSlot.adSources.add(adItem);
            adGroup.slots.add(adSlot);
            adManager = AdManager.getInstance(this);
            // The listener is registered under the same 101 used as the group's placementId, and
            // this happens before loadGroup is called.
            adManager.addListener(101, adListener);
            adManager.loadGroup(adGroup);
        }
    }


    /**
     * Pausing and stopping the loader halts image work while the dialog is not visible. onResume
     * and the listener's resume call start it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (imageLoader != null) {
            imageLoader.pause();
            imageLoader.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (imageLoader != null) {
            imageLoader.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is a shared instance, so it is destroyed only when this activity is the root
        // of its task.
        if (imageLoader != null && isTaskRoot()) {
            imageLoader.stop();
            imageLoader.destroy();
        }
        // adManager stays null if onCreate finished early or had no intent, so in that case there
        // is no listener to remove.
        if (adManager != null) {
            adManager.removeListener(101, adListener);
        }
        System.gc();
    }

    /**
     * Creates the loader on first use and returns the same instance afterward.
     */
    final ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }
        return imageLoader;
    }
}
