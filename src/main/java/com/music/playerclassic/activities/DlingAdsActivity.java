/*
 * Shows the progress of one download next to a native ad. onCreate reads the download id and name
 * from the intent. It registers DownloadStatusObserver on the downloads content URI and asks
 * AdManager for ad slot 3. An ad that is already available is rendered at once, and
 * DlingAdsListener is registered for the same slot. onDestroy undoes the observer and listener
 * registrations.
 */
package com.music.playerclassic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.easy.downloader.downloads.DownloadContract;
import com.fw.basemodules.ad.config.AdConfigLoader;
import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.ad.pool.FacebookAdItem;
import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.music.playerclassic.R;
import com.music.playerclassic.ad.style.AdStyleDlStart;

public class DlingAdsActivity extends MusicBaseActivity {
    long downloadId;
    private String downloadName;
    private DownloadStatusObserver downloadObserver;
    TextView statusView;

    private Toolbar toolbar;
    private AdStyleDlStart adView;
    private TextView nameView;

    AdListener2 adListener = new DlingAdsListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dling_ads);

        // The intent must carry extras; a missing or zero EXTRA_DOWNLOAD_ID closes the screen
        // before any view, observer or ad listener is set up.
        Bundle extras = getIntent().getExtras();
        downloadId = extras.getLong("EXTRA_DOWNLOAD_ID", 0L);
        downloadName = extras.getString("EXTRA_NAME");
        if (downloadId == 0L) {
            finish();
        } else {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.actionbar_back);
            toolbar.setTitle(R.string.dls);

            statusView = (TextView) findViewById(R.id.status);
            nameView = (TextView) findViewById(R.id.name);
            adView = (AdStyleDlStart) findViewById(R.id.ad_view);

            nameView.setText(downloadName);
            statusView.setText(getString(R.string.start_dl));


            downloadObserver = new DownloadStatusObserver(this);
            // Passing true also reports changes to URIs below CONTENT_URI, not just to CONTENT_URI
            // itself.
            getContentResolver().registerContentObserver(DownloadContract.CONTENT_URI, true, downloadObserver);

            AdManager mgr = AdManager.getInstance(this);
            // Slot 3 is used the same way here, in getUnitId and in removeListener. The listener
            // is added first, and a primary item that is already available is shown at once.
            mgr.addListener(3, adListener);
            FacebookAdItem adItem = (FacebookAdItem) mgr.getPrimaryItem(3);
            if (adItem != null) {
                showNativeAd((NativeAd) adItem.takeAd());
            }

        }
    }

    /**
     * Fills the ad view from the Facebook NativeAd: a cover sized to the screen, the icon, the
     * title, the body and the call-to-action text. It then binds the root layout for interaction
     * and starts exposure tracking under the slot's unit id. A null ad leaves the view unchanged.
     */
    void showNativeAd(NativeAd paramINativeAd) {
        if (paramINativeAd != null) {
            AdStyleDlStart adView = this.adView;
            String unitId = AdConfigLoader.getUnitId(this, 3);

                RelativeLayout layoutView = (RelativeLayout) adView.findViewById(R.id.root);
                ImageView coverImage = (ImageView) adView.findViewById(R.id.ad_img);
                ImageView iconImage = (ImageView) adView.findViewById(R.id.ad_icon);
                TextView titleView = (TextView) adView.findViewById(R.id.ad_title);
                TextView descriptionView = (TextView) adView.findViewById(R.id.ad_desc);
                TextView actionView = (TextView) adView.findViewById(R.id.ad_action);
                if (paramINativeAd.getAdCoverImage() != null) {
                    int outerMargin = adView.getResources().getDimensionPixelSize(R.dimen.margin_20);
                    int sidePadding = adView.getResources().getDimensionPixelSize(R.dimen.margin_14) + outerMargin;
                    // The cover spans the screen width less twice sidePadding. With widthPixels
                    // 1080, margin_20 of 60 px and margin_14 of 42 px, sidePadding is 102 and
                    // availableWidth is 876.
                    DisplayMetrics localDisplayMetrics = adView.getResources().getDisplayMetrics();
                    int imageHeight = paramINativeAd.getAdCoverImage().getHeight();
                    int imageWidth = paramINativeAd.getAdCoverImage().getWidth();
                    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                    int availableWidth = localDisplayMetrics.widthPixels - sidePadding * 2;
                    // wide covers use the configured aspect rate
                    if ((float) imageWidth / imageHeight > 1.0F) {
                        // The float cast keeps the ratio exact: a 1200x628 cover gives about 1.91
                        // and lands here. Its height is 876 times ad_size_rate_height divided by
                        // ad_size_rate_width, multiplied before the integer division.
                        localLayoutParams.height = availableWidth * adView.getResources().getInteger(R.integer.ad_size_rate_height)
                                / adView.getResources().getInteger(R.integer.ad_size_rate_width);
                    }
                    else {
                        // A square or tall cover keeps its own proportions: 600x800 gives 876 *
                        // 800 / 600 = 1168 px.
                        localLayoutParams.height = availableWidth * imageHeight / imageWidth;
                    }
                    localLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    adView.imageLoader.displayImage(paramINativeAd.getAdCoverImage().getUrl(), coverImage);
                }
                if (paramINativeAd.getAdIcon() != null) {
                    adView.imageLoader.displayImage(paramINativeAd.getAdIcon().getUrl(), iconImage);
                }

                titleView.setText(paramINativeAd.getAdTitle());
                descriptionView.setText(paramINativeAd.getAdBody());
                actionView.setText(paramINativeAd.getAdCallToAction());
                // Any earlier view registration of the ad is dropped before the root layout is
                // registered, so only this layout is bound to it.
                paramINativeAd.unregisterView();
                paramINativeAd.registerViewForInteraction(layoutView);
                // Exposure is tracked against the ad id and keyed by the slot's unit id;
                // durationMs is set to whatever AdLinkHelper.getLinkType returns for this ad.
                ExposureParams exposureParams = new ExposureParams();
                exposureParams.firstPercent = 3;
                exposureParams.secondPercent = 1;
                exposureParams.durationMs = AdLinkHelper.getLinkType(paramINativeAd);
                exposureParams.key = unitId;
                adView.adController.trackExposure(paramINativeAd.getId(), exposureParams, layoutView);
            }

    }

    /**
     * The observer is still null when onCreate finished early, hence the check, but the slot-3
     * listener is removed in both cases.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (DlingAdsActivity.this.downloadObserver != null) {
            getContentResolver().unregisterContentObserver(DlingAdsActivity.this.downloadObserver);
        }
        AdManager.getInstance(DlingAdsActivity.this).removeListener(3, DlingAdsActivity.this.adListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_downloading_ad, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = true;
        switch(menuItem.getItemId()) {
            // The toolbar action opens MyDownloadingActivity on top of this screen, and every
            // other item goes to the superclass.
            case R.id.action_dls:
                startActivity(new Intent(DlingAdsActivity.this, MyDownloadingActivity.class));
                break;
            default:
                boolean superHandled = super.onOptionsItemSelected(menuItem);
                handled = superHandled;
                break;
        }

        return handled;
    }
}
