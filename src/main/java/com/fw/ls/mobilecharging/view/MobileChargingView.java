package com.fw.ls.mobilecharging.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easy.downloader.StringIds;
import com.facebook.ads.NativeAd;
import com.fw.ls.mobilecharging.DimenResourceIds;
import com.fw.ls.mobilecharging.battery.BatteryState;
import com.fw.ls.mobilecharging.battery.ChargePhase;
import com.fw.ls.mobilecharging.battery.ChargerType;
import com.fw.ls.mobilecharging.battery.ChargingHelper;
import com.fw.ls.mobilecharging.util.AdTagUtils;
import com.music.playerclassic.R;

/**
 * The body of the charging screen: the battery level as a moving wave and a progress ring, the
 * charging phase (speed, continuous, trickle) and the time left, the native ad card in adContainer,
 * the options button, and a sideways slide that closes the screen. The activity drives it: it
 * starts and stops the animators, feeds it the battery broadcasts and puts the ads in.
 */
public class MobileChargingView extends RelativeLayout {

    /** Hears the view slid off the screen. */
    public interface OnChargingViewSlideListener {
        void onSlideOut();
    }

    public Context context;
    public RelativeLayout adContainer;
    public AdCardView fbAdView;
    public View adForeground;
    public TextView openHintView;
    public View emptyAdView;
    public Bitmap adTagBitmap;
    public int adHorizontalMargin;
    public NativeAd fbNativeAd;

    /** Set when the animation waits for onResume (the screen was off). */
    public boolean startOnResume;
    public boolean isStopped;
    /** Moves the wave while charging. */
    public ValueAnimator chargeAnimator;
    /** Pulses the slide hint. */
    public ValueAnimator hintAnimator;
    /** Slides the view out when the user closes it. */
    public ValueAnimator slideAnimator;

    public int peakHeight;
    public MobileChargingBGView waveView;
    public Runnable peakResetRunnable;
    /** Message 0 refreshes the battery state (and with it the time left) once a minute. */
    public Handler updateHandler;

    public BatteryState chargeState = new BatteryState();
    public ChargingProgress progressUpdater;
    /** The view that draws progressUpdater. */
    public View progressView;

    TextView levelView;
    TextView phaseView;
    TextView timeLeftView;
    TextView slideHintView;
    AdActionListener adActionListener;
    private OnChargingViewSlideListener slideListener;

    private int touchSlop;
    private float downX;
    private boolean sliding;

    public MobileChargingView(Context context) {
        super(context);
        this.context = context;
    }

    public MobileChargingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        openHintView = (TextView) findViewById(R.id.open_hint);
        emptyAdView = findViewById(R.id.empty_ad);
        levelView = (TextView) findViewById(R.id.battery_level);
        phaseView = (TextView) findViewById(R.id.charge_phase);
        timeLeftView = (TextView) findViewById(R.id.charge_time_left);
        slideHintView = (TextView) findViewById(R.id.slide_hint);
        waveView = (MobileChargingBGView) findViewById(R.id.mobile_charging_bg_view);
        progressView = waveView;

        adHorizontalMargin = getResources().getDimensionPixelSize(DimenResourceIds.ad_margin_left);
        adTagBitmap = AdTagUtils.createAdTagBitmap(getResources().getDimensionPixelSize(DimenResourceIds.ad_tag_size),
                0xFF0D1926);
        peakHeight = (int) getResources().getDimension(DimenResourceIds.charging_wave_peek_height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressUpdater = new ChargingProgress(context,
                getResources().getDimension(DimenResourceIds.charging_progress_ring_width),
                getResources().getDimension(DimenResourceIds.charging_progress_radus),
                getResources().getDimension(DimenResourceIds.charging_progress_line),
                getResources().getDimension(DimenResourceIds.charging_progress_margin_bottom),
                getResources().getDimension(DimenResourceIds.charging_progress_line_width), paint);
        waveView.setPaint(paint);
        waveView.setChargingProgress(progressUpdater);
        waveView.setPeak(peakHeight);
        updateHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    refreshBattery();
                }
            }
        };
        refreshBattery();
    }

    public void setOnChargingViewSlideListener(OnChargingViewSlideListener listener) {
        this.slideListener = listener;
    }

    public void setOnAdViewClickListener(AdActionListener listener) {
        this.adActionListener = listener;
    }

    /** Whether an ad card is in adContainer (after its child 0) and visible. */
    public boolean isAdShowing() {
        return adContainer != null && adContainer.getChildCount() > 1
                && adContainer.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** Gives an ad cover the height of a 1024:500 image across the card's width. */
    public void setImageCoverParams(ImageView cover) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = Math.min(dm.widthPixels, dm.heightPixels) - adHorizontalMargin * 2;
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        params.height = (int) (width / 1024.0 * 500);
        cover.setLayoutParams(params);
    }

    /**
     * Starts the wave and the slide hint, unless the charger is out; animators already running
     * go on.
     */
    public void startChargingAnimation() {
        isStopped = false;
        if (chargeState.unplugged) {
            return;
        }
        if (chargeAnimator == null) {
            chargeAnimator = ValueAnimator.ofFloat(0f, 1f);
            chargeAnimator.setDuration(2000);
            chargeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            chargeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    waveView.setWaveOffset((Float) animation.getAnimatedValue());
                }
            });
        }
        if (!chargeAnimator.isStarted()) {
            chargeAnimator.start();
        }
        if (slideHintView != null) {
            if (hintAnimator == null) {
                hintAnimator = ObjectAnimator.ofFloat(slideHintView, "alpha", 1f, 0.3f);
                hintAnimator.setDuration(1200);
                hintAnimator.setRepeatMode(ValueAnimator.REVERSE);
                hintAnimator.setRepeatCount(ValueAnimator.INFINITE);
            }
            if (!hintAnimator.isStarted()) {
                hintAnimator.start();
            }
        }
    }

    /** Starts charging again after the charger came back (PowerReceiver). */
    public void resumeCharging() {
        if (!isStopped) {
            startChargingAnimation();
        }
    }

    /** Reads the battery again and puts the view back in place (the screen was brought up again). */
    public void refresh() {
        if (slideAnimator == null || !slideAnimator.isRunning()) {
            setTranslationX(0);
            setAlpha(1f);
        }
        refreshBattery();
    }

    /**
     * Reads the battery state from the last battery broadcast and shows it. Without a charger the
     * charging ends: the state is marked unplugged, the wave stops and the texts ask for the
     * charger; PowerReceiver (power connected) or a later charging reading undoes this.
     */
    public void refreshBattery() {
        ChargingHelper helper = ChargingHelper.instance;
        if (helper != null) {
            helper.updateBatteryState(context, chargeState);
        }
        if (!chargeState.charging) {
            chargeState.unplugged = true;
            if (chargeAnimator != null) {
                chargeAnimator.cancel();
            }
            if (emptyAdView != null) {
                emptyAdView.setVisibility(View.GONE);
            }
        } else if (chargeState.unplugged) {
            // the battery broadcast saying so came after the power connected one
            chargeState.unplugged = false;
            resumeCharging();
        }
        progressUpdater.update(progressView, chargeState);
        waveView.setLevel(chargeState.percent);
        if (levelView != null) {
            levelView.setText(Math.round(Math.max(0, chargeState.percent) * 100) + "%");
        }
        if (phaseView != null) {
            phaseView.setText(phaseText());
        }
        if (timeLeftView != null) {
            timeLeftView.setText(timeLeftText());
        }
        updateHandler.removeMessages(0);
        updateHandler.sendEmptyMessageDelayed(0, 60 * 1000L);
    }

    String phaseText() {
        if (chargeState.unplugged) {
            return context.getString(StringIds.disconnectCharge);
        }
        if (chargeState.phase == ChargePhase.Speed) {
            return context.getString(StringIds.speed);
        } else if (chargeState.phase == ChargePhase.Continuous) {
            return context.getString(StringIds.continuous);
        }
        return context.getString(StringIds.trickle);
    }

    String timeLeftText() {
        if (chargeState.unplugged) {
            return context.getString(chargeState.full ? StringIds.full_unplug : StringIds.plz_charge);
        }
        if (chargeState.full) {
            return context.getString(StringIds.charge_finish);
        }
        int minutes = minutesToFull(chargeState);
        String time = minutes >= 60
                ? context.getString(StringIds.avai_time_hour, minutes / 60, minutes % 60)
                : context.getString(StringIds.avai_time_minute, minutes);
        return context.getString(StringIds.remaining, time);
    }

    /**
     * A guess of the minutes until full: 1% a minute on an AC charger and 0.5% on any other,
     * at half that rate from 80% on (the continuous phase).
     */
    static int minutesToFull(BatteryState state) {
        ChargerType type = state.chargerType != null ? state.chargerType : state.lastChargerType;
        float rate = type == ChargerType.AC ? 1f : 0.5f;
        float percent = Math.max(0, Math.min(1, state.percent)) * 100;
        float minutes = Math.max(0, 80 - percent) / rate + (100 - Math.max(80, percent)) / (rate / 2);
        return (int) Math.ceil(minutes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                // the ad card slides on its own
                sliding = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!touchesAd(ev) && Math.abs(ev.getRawX() - downX) > touchSlop) {
                    sliding = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean touchesAd(MotionEvent ev) {
        if (adContainer == null || adContainer.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        adContainer.getGlobalVisibleRect(rect);
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getRawX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dx) > touchSlop) {
                    sliding = true;
                }
                if (sliding) {
                    setTranslationX(Math.max(0, dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding && dx > getWidth() / 3f) {
                    slideOut();
                } else {
                    animate().translationX(0).setDuration(200);
                }
                sliding = false;
                return true;
            default:
                return true;
        }
    }

    /** Slides the view off to the right and then tells the slide listener. */
    void slideOut() {
        slideAnimator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), getWidth());
        slideAnimator.setDuration(250);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (slideListener != null) {
                    slideListener.onSlideOut();
                }
            }
        });
        slideAnimator.start();
    }
}
