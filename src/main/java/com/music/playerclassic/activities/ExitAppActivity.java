/*
 * Shows a goodbye screen that reports how many tracks the library holds, plays a chain of entrance
 * animations, and then reveals either a native ad or a plain OK button. onCreate fetches the ad
 * item for placement 9 and wires the views, then animateIcon runs timed steps on one Handler: icon
 * bounce, text fade, shining rotation, and after a further 1500 ms the ad-or-button choice.
 * slideInView performs the final reveal and is the only place that sets exitReady, which gates the
 * back key. The OK button, the ad close button and a ready back press all go through exitApp.
 */
package com.music.playerclassic.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.ad.pool.FacebookAdItem;
import com.fw.basemodules.ad.traffic.ExitAdCardView;
import com.music.playerclassic.R;
import com.music.playerclassic.j.ExitEvent;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ExitAppActivity extends MusicBaseActivity {

    private ImageView icon,adCloseButton;
    private TextView title,msg;
    TextView okButton;
    ExitAdCardView adLayout;
    View adHeaderLayout,textLayout,adFlag;
    ImageView shiningIcon;
    Handler handler;

    /**
     * Placement id used both for the lookup in onCreate and when binding the ad, so both refer to
     * the same placement.
     */
    int adPlacement = 9;
    String adPlacementKey = "";
    /**
     * Null when the manager has no item for this placement; the reveal step then shows the OK
     * button instead of an ad.
     */
    AdItem adController;
    private AdManager adManager;
    View centerLayout;

    /**
     * Peeked in onCreate and again at reveal time if still null, so an ad that becomes available
     * during the 200 + 1000 + 100 + 1500 = 2800 ms of animation can still be shown.
     */
    NativeAd nativeAd;
    /**
     * Set only when a slide-in finishes. The earliest that can happen is 2800 + 200 + 500 = 3500
     * ms after onCreate, so back presses before then are ignored.
     */
    private boolean exitReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_app);
        adManager = AdManager.getInstance(getApplicationContext());
        adController = adManager.getPrimaryItem(adPlacement);
        if(adController!=null){
            // The cast requires the item to be a FacebookAdItem; peekNativeAd may still return
            // null, which the reveal step handles.
            nativeAd = ((FacebookAdItem) adController).peekNativeAd();
        }

        // Every animation stage and delay is posted to this one handler, which lets onDestroy
        // cancel them together.
        handler = new Handler();
        adHeaderLayout = findViewById(R.id.ad_header_layout);
        adFlag = findViewById(R.id.ad_flag);
        textLayout = findViewById(R.id.txt_layout);
        adCloseButton = (ImageView) findViewById(R.id.ad_close);
        centerLayout = findViewById(R.id.center_layout);
        shiningIcon = (ImageView) findViewById(R.id.shining_light_icon);
        icon = (ImageView) findViewById(R.id.icon);
        title = (TextView) findViewById(R.id.title);
        msg= (TextView) findViewById(R.id.msg);

        adLayout = (ExitAdCardView) findViewById(R.id.ad_layout);
        okButton = (TextView) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitApp();
            }
        });
        adCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitApp();
            }
        });
        // Title is a plural string filled with the number of tracks TrackQuery returns, so 1 and
        // 12 tracks pick different plural forms.
        title.setText(TimeUtils.formatQuantity(this, R.plurals.Nsongs, TrackQuery.getAllTracks(this).size()));
        msg.setText(R.string.exit_app_page_msg);
        animateIcon();
    }

    /**
     * Each stage starts from the previous stage's onAnimationEnd, which fixes the order icon,
     * text, shining light, reveal. The icon and text layout become visible only when their own
     * animation starts.
     */
    private void animateIcon() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.AnimationComposer bounceIn = YoYo.with(Techniques.BounceIn);
                bounceIn.duration(1000L);
                bounceIn.withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        icon.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        YoYo.AnimationComposer fadeIn = YoYo.with(Techniques.FadeIn);
                        fadeIn.duration(100L);
                        fadeIn.withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                textLayout.setVisibility(View.VISIBLE);
                            }
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                Animation animation = AnimationUtils.loadAnimation(ExitAppActivity.this, R.anim.shining_icon_rotate_anim);
                                // The rotation repeats forever, so it only stops through
                                // clearAnimation, as in onDestroy.
                                animation.setRepeatCount(Animation.INFINITE);
                                shiningIcon.startAnimation(animation);
                                // The 1500 ms wait gives the ad item time to produce a native ad
                                // for the second peek below.
                                handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // No ad item: hide both ad views and slide in the OK
                                            // button instead.
                                            if(adController==null){
                                                adLayout.setVisibility(View.GONE);
                                                adHeaderLayout.setVisibility(View.GONE);
                                                slideInView(okButton);
                                            }else{
                                                if(nativeAd==null){
                                                    nativeAd = ((FacebookAdItem) adController).peekNativeAd();
                                                }
                                                // Same fallback when neither peek produced a native
                                                // ad.
                                                if(nativeAd==null || adLayout==null){
                                                    adHeaderLayout.setVisibility(View.GONE);
                                                    adLayout.setVisibility(View.GONE);
                                                    slideInView(okButton);
                                                }else{
                                                    List<View> otherChilds = new ArrayList<>();
                                                    otherChilds.add(adLayout);
                                                    otherChilds.add(adFlag);
                                                    adLayout.bindAd(nativeAd, adPlacement, adPlacementKey, otherChilds,R.color.exit_app_page_bg_color);
                                                    // Set after bindAd, so these theme colours and the
                                                    // button drawable apply on top of whatever the
                                                    // binding left.
                                                    adLayout.contentLayout.setBackgroundColor(ContextCompat.getColor(ExitAppActivity.this, R.color.exit_app_page_bg_color));
                                                    adLayout.actionButton.setBackgroundResource(R.drawable.theme_btn_bg);
                                                    adLayout.actionButton.setTextColor(ContextCompat.getColor(ExitAppActivity.this, R.color.white));
                                                    // With an ad shown, the OK button and centre layout
                                                    // are hidden, leaving the ad close button as the
                                                    // on-screen exit.
                                                    okButton.setVisibility(View.GONE);
                                                    centerLayout.setVisibility(View.GONE);
                                                    adHeaderLayout.setVisibility(View.VISIBLE);
                                                    slideInView(adLayout);
                                                }
                                            }

                                        }
                                    }
                                    , 1500);
                            }
                        }).playOn(textLayout);
                    }
                }).playOn(icon);
            }
        }, 200);
    }

    /**
     * Waits 200 ms, then slides the view up over 500 ms. The view is made visible as the slide
     * begins, and exitReady flips only when it ends.
     */
    private void slideInView(final View view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.AnimationComposer slideIn = YoYo.with(Techniques.SlideInUp);
                slideIn.duration(500L);
                slideIn.withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        view.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        exitReady = true;
                    }
                }).playOn(view);
            }
        }, 200);
    }

    @Override
    public boolean onKeyDown(int Keycode, KeyEvent event) {
        // Until exitReady, back returns false without calling super or exitApp. Once ready,
        // exitApp posts the event and finishes, and super still receives the key.
        if (Keycode == KeyEvent.KEYCODE_BACK) {
            if(!exitReady){
                return false;
            }
            exitApp();
        }
        return super.onKeyDown(Keycode, event);
    }
    /**
     * Both buttons and the back key end here. The ExitEvent is posted to the EventBus
     * before this screen finishes.
     */
    final void exitApp(){
        de.greenrobot.event.EventBus.getDefault().post(new ExitEvent());
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every runnable still queued, such as the 1500 ms reveal or a slide-in delay, so
        // none runs after the screen is destroyed.
        if(handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        if(shiningIcon!=null) {
            shiningIcon.clearAnimation();
        }
    }
}
