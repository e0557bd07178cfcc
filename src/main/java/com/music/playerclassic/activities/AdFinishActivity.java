/*
 * Shows a result screen with the deleted title and the song name, then either a native ad card or
 * an OK button. onCreate starts an ad load through the AdManager instance and, alongside it, runs
 * a chain of animations: the DrawHookView hook, a 1.5 s bounce of the text block, a 1 s pause,
 * then a slide-in. adListener only stores what arrives in nativeAd and adCallToAction. The delayed
 * runnable reads nativeAd once to choose between the two branches, so an ad that arrives after
 * that moment is not shown. The listener is attached in onCreate and detached in onDestroy.
 */
package com.music.playerclassic.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.config.AdSlot;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.ad.traffic.FinishAdCardView;
import com.music.playerclassic.R;
import com.music.playerclassic.util.AppUtils;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.view.DrawHookView;
import com.nineoldandroids.animation.ObjectAnimator;

public class AdFinishActivity extends BaseThemedActivity {

    private Toolbar toolbar;

    private String songName;
    private DrawHookView finishIcon;
    private TextView titleView;
    private TextView messageView;
    FinishAdCardView adLayout;
    View resultLayout;
    LinearLayout txtLayout;
    int slideOffset;
    TextView okButton;

    private AdItem adData;
    private AdManager adLoader;
    /**
     * Every ad call in this class uses this one key: addListener, removeListener, loadAds and
     * bindAd. Changing it changes all of them together.
     */
    int adPlacementId = 12;
    /**
     * Set by adListener and read once by the delayed runnable in onCreate; if it is still null at
     * that point, the OK button is shown instead of the ad card.
     */
    NativeAd nativeAd;
    /**
     * Starts empty so that the first group load in onGroupLoaded can fill it; it is then passed to
     * bindAd unchanged.
     */
    String adCallToAction = "";

    /**
     * The song name travels as the song_name extra, which onCreate reads back and shows as the
     * message line.
     */
    public static Intent newIntent(Context context, String songName) {
        Intent intent = new Intent(context, AdFinishActivity.class);
        intent.putExtra("song_name", songName);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_finish);
        adLoader = AdManager.getInstance(getApplicationContext());
        adLoader.removeListener(adPlacementId, adListener);
        // The listener is attached before loadAds is called, so results from this load can reach
        // it.
        adLoader.addListener(adPlacementId, adListener);
        adLoader.loadAds(adPlacementId);

        final Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, songName stays null and the message view shows no text.
            songName = intent.getStringExtra("song_name");
        }

        int panelHeight = getResources().getDisplayMetrics().heightPixels;
        int contentHeight = getResources().getDimensionPixelSize(R.dimen.finish_content_height);
        int statusBarHeight = TimeUtils.getStatusBarHeight(this);

        // Half of the screen height left after the status bar and the content block; the result
        // layout moves up by this much when an ad is shown. Example: a 1920 px screen, a 72 px
        // status bar and 600 px of content give (1920 - 72 - 600) / 2 = 624 px.
        slideOffset = (panelHeight - statusBarHeight - contentHeight) / 2;

        finishIcon = (DrawHookView) findViewById( R.id.finish_icon);
        resultLayout = findViewById( R.id.result_layout);
        txtLayout = (LinearLayout) findViewById( R.id.txt_layout);
        titleView = (TextView) findViewById( R.id.title);
        messageView = (TextView) findViewById( R.id.msg);
        adLayout = (FinishAdCardView) findViewById( R.id.ad_layout);
        okButton = (TextView) findViewById( R.id.ok_btn);
        // OK only closes the screen; slideInView brings it in when no ad is ready.
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        titleView.setText(getString(R.string.deleted));
        messageView.setText(songName);

        toolbar = (Toolbar) findViewById( R.id.toolbar);
        // Without a toolbar in the layout, no action bar is set and there is no back arrow for
        // onOptionsItemSelected to handle.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            final ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("");
            toolbar.setNavigationIcon(R.drawable.actionbar_back);
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.finish_page_bg_color));
        }

        finishIcon.setVisibility(View.VISIBLE);
        finishIcon.setDrawHookListener(new DrawHookView.DrawHookListener() {
            @Override
            public void onHookDrawn() {
                // The text animation runs once: onAnimationStart makes txtLayout visible, so a
                // repeated onHookDrawn call is ignored.
                if (txtLayout.getVisibility() != View.VISIBLE) {
                    YoYo.AnimationComposer composer = YoYo.with(Techniques.BounceInUp);
                    composer.duration(1500L);
                    composer.withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            txtLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The ad-or-button choice is made 1000 ms after the 1500 ms bounce
                            // ends, so an ad has about 2.5 s after the hook is drawn to arrive.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // With an ad, the card is bound and its action view is styled,
                                    // the result block slides up and then the card slides in.
                                    // Without one, only the OK button slides in.
                                    if (nativeAd != null && adLayout != null) {
                                        adLayout.bindAd(nativeAd, adPlacementId, adCallToAction);
                                        AppUtils.styleAdAction(AdFinishActivity.this, (TextView) adLayout.findViewById(R.id.ad_action));
                                        // Moves from 0 to -slideOffset, for example to -624 px; a
                                        // negative translationY moves the block upward.
                                        ObjectAnimator animator = ObjectAnimator.ofFloat(resultLayout, "translationY", 0f, -slideOffset);
                                        animator.cancel();
                                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                                        animator.start();
                                        slideInView(adLayout);
                                    } else {
                                        slideInView(okButton);
                                    }
                                }
                            }, 1000);
                        }
                    }).playOn(txtLayout);
                }
            }
        });

        // Reset the hook drawing state and redraw
        finishIcon.sweepProgress = 0;
        finishIcon.firstSegmentX = 0f;
        finishIcon.firstSegmentY = 0f;
        finishIcon.secondSegmentX = 0f;
        finishIcon.secondSegmentY = 0f;
        finishIcon.invalidate();
    }

    /**
     * Waits 200 ms, then plays a 500 ms slide-up on v. v is made visible only when the animation
     * starts, so it is not seen in its final place before sliding.
     */
    final void slideInView(final View v){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideInUp);
                composer.duration(500L);
                composer.withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        v.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }
                }).playOn(v);
            }
        }, 200);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;

        switch (item.getItemId()) {
            // The toolbar back arrow closes this screen.
            case android.R.id.home:
                finish();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener so the manager obtained in onCreate no longer calls into this
        // activity after it is destroyed.
        if (adLoader != null){
            adLoader.removeListener(adPlacementId, adListener);
        }
    }

    /**
     * The callbacks draw nothing; they only fill fields that the delayed runnable in onCreate
     * reads later.
     */
    public AdListener2 adListener = new AdListener2() {

        @Override
        public void onGroupLoaded(AdGroup nativeAdGroup) {
            // Only the first slot's first source is read. A call-to-action is kept once set, so
            // later config loads do not replace it. Null or empty lists leave it as "".
            if (TextUtils.isEmpty(adCallToAction) && nativeAdGroup != null && nativeAdGroup.slots != null && nativeAdGroup.slots.size() > 0) {
                AdSlot groupData = nativeAdGroup.slots.get(0);
                if (groupData != null && groupData.adSources != null && groupData.adSources.size() > 0) {
                    adCallToAction = groupData.adSources.get(0).callToAction;
                }
            }
        }

        @Override
        public void onAdLoaded(AdItem baseAdDataObj) {
            if (baseAdDataObj != null) {
                adData = baseAdDataObj;
                // The cast assumes every ad for this placement is a Facebook NativeAd; any other
                // type throws ClassCastException.
                nativeAd = (NativeAd) adData.takeAd();
            }
        }

        @Override
        public void onAdFailed(AdItem adItem) {

        }

        @Override
        public void onAdReady(AdItem baseAdDataObj) {
            if (baseAdDataObj != null) {
                adData = baseAdDataObj;
                nativeAd = (NativeAd) adData.takeAd();
            }
        }
    };

}
