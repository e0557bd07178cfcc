/*
 * Shows a pushed song in a dialog-sized activity. The title, song name, view count and thumbnail
 * come from intent extras, and an ad banner stays hidden until an ad arrives. onCreate calls
 * loadAd, which adds the listener for slot 108 and loads the placement group only when
 * AdConfigLoader returns one. showAd then reveals the banner and divider and binds the ad, with
 * the banner and the open row as click targets. openUrl opens the pushed url in
 * BrowserFragmentActivity, and the image loader is paused, resumed and released along with the
 * activity lifecycle.
 */
package com.music.playerclassic.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.config.AdConfigLoader;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.ad.view.AdTopBannerStyleNoFlag;
import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MusicPushDialog extends AppCompatActivity {
    private TextView mainTitleView;
    private TextView musicNameView;
    private TextView musicViewsView;
    private ImageView thumbView;

    View openLayout;
    TextView openLinkView;
    View divider;
    AdTopBannerStyleNoFlag adView;

    private String title;
    private String songName;
    private String artist;
    private String thumbUrl;
    String url;
    private long viewCount;
    String placementId;
    protected ImageLoader imageLoader;

    /**
     * onDestroy removes this listener from slot 108, the slot loadAd adds it to.
     */
    private AdListener2 adListener = new MusicPushDialogAdListener(this);

    /** Shows the loaded ad in the banner and makes it clickable. */
    static void showAd(MusicPushDialog dialog, NativeAd ad) {
        // A null ad leaves the banner and divider hidden, as onCreate set them.
        if (ad != null) {
            dialog.adView.setVisibility(View.VISIBLE);
            dialog.divider.setVisibility(View.VISIBLE);
            dialog.openLinkView.setText(ad.getAdCallToAction());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(dialog.adView);
            // Both the banner and the open row become click targets for the bound ad.
            clickableViews.add(dialog.openLayout);
            dialog.adView.bindAd(ad, 108, dialog.placementId, clickableViews);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before content is set; Android throws if it is
        // requested after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_push_dialog);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window spans the display width minus the margin on both sides; for example, 1080 px
        // with a 40 px margin gives 1000 px.
        params.width = display.getWidth() - getResources().getDimensionPixelSize(R.dimen.ad_notification_big_img_window_margin) * 2;
        getWindow().setAttributes(params);
        Intent intent = getIntent();
        // Without an intent, the strings stay null and viewCount stays 0. setText(null) then shows
        // empty text, and the count label starts with 0.
        if (intent != null) {
            title = intent.getStringExtra("title");
            songName = intent.getStringExtra("name");
            artist = intent.getStringExtra("artist");
            thumbUrl = intent.getStringExtra("thumb");
            url = intent.getStringExtra("url");
            viewCount = intent.getLongExtra("views", 0L);
        }

        mainTitleView = (TextView) findViewById(R.id.main_title);
        musicNameView = (TextView) findViewById(R.id.music_name);
        musicViewsView = (TextView) findViewById(R.id.music_views);
        thumbView = (ImageView) findViewById(R.id.music_thumb);

        adView = (AdTopBannerStyleNoFlag) findViewById(R.id.ad_view);
        openLayout = findViewById(R.id.open_layout);
        openLinkView = (TextView) findViewById(R.id.ad_open_link);
        divider = findViewById(R.id.divider);
        View musicContent = findViewById(R.id.music_content);

        // The banner, its action button and the divider start hidden; showAd later reveals the
        // banner and divider.
        adView.setVisibility(View.GONE);
        adView.findViewById(R.id.ad_action).setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        mainTitleView.setText(title);
        musicNameView.setText(songName);
        musicViewsView.setText(viewCount + " " + getString(R.string.views));
        if (imageLoader == null) {
            // getInstance returns the shared image-loader singleton, so the calls in onPause and
            // onResume affect every user of it.
            imageLoader = ImageLoader.getInstance();
        }
        imageLoader.displayImage(thumbUrl, thumbView );

        if (musicContent != null) {
            musicContent.setOnClickListener(new MusicPushRetryListener(this));
        }
        openLayout.setOnClickListener(new MusicPushReloadListener(this));

        View close = findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new MusicPushCloseListener(this));
        }

        /** Load the ad for the Music Push dialog **/
        loadAd(this, adListener);
    }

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
        // The shared loader is stopped and destroyed only when this activity is the root of its
        // task.
        if (imageLoader != null && isTaskRoot()) {
            imageLoader.stop();
            imageLoader.destroy();
        }
        AdManager.getInstance(this).removeListener(108, adListener);
        System.gc();
    }

    public static void loadAd(Context context, AdListener2 adListener2) {
        // A null group means no placement is configured for "7" and 108; then no listener is added
        // and nothing is loaded.
        AdGroup placementGroup = AdConfigLoader.fetchPlacement(context, "7", 108);
        if (placementGroup != null) {
            AdManager adManager = AdManager.getInstance(context);
            adManager.addListener(108, adListener2);
            adManager.loadGroup(placementGroup);
        }
    }

    /** Opens the pushed url in the in-app browser. */
    static void openUrl(MusicPushDialog dialog) {
        // Any failure, such as Uri.parse throwing on a null url or a failed start, is printed and
        // ignored.
        try {
            Intent intent = new Intent(dialog, BrowserFragmentActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(dialog.url));
            dialog.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
