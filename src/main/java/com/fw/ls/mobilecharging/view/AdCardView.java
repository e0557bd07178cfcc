package com.fw.ls.mobilecharging.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easy.downloader.StringIds;
import com.music.playerclassic.R;

/**
 * The native ad card of the lock and charging screens: cover, icon, title, summary, the open
 * button and the "Ad" tag. A tap goes to the click listener; a sideways drag moves the card, shows
 * the hint, and past a third of its width slides the card out and tells the slide listener.
 */
public class AdCardView extends FrameLayout {

    /**
     * Whether the screen hears the ad through a touch listener on the ad (the network's own
     * click) rather than through setOnAdClickListener: true for every ad but an app install ad,
     * whose clicks a foreground view takes.
     */
    public boolean touchMode;

    private int adType;
    private TextView openHintView;
    private AdDismissCallback slideListener;
    private AdCloseCallback clickListener;

    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public AdCardView(Context context) {
        this(context, R.layout.charging_ad_card);
    }

    AdCardView(Context context, int layoutId) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    /** The ad's link type (AdLinkHelper.getLinkType): 1 for an app install ad. */
    public void setAdType(int type) {
        this.adType = type;
        this.touchMode = type != 1;
    }

    public int getAdType() {
        return adType;
    }

    /** The screen's hint text, shown while the card is dragged. */
    public void setOpenHintView(TextView view) {
        this.openHintView = view;
    }

    public void setOnAdSlideListener(AdDismissCallback listener) {
        this.slideListener = listener;
    }

    public void setOnAdClickListener(AdCloseCallback listener) {
        this.clickListener = listener;
    }

    public ImageView getCover() {
        return (ImageView) findViewById(R.id.ad_cover);
    }

    public ImageView getIcon() {
        return (ImageView) findViewById(R.id.ad_icon);
    }

    public TextView getName() {
        return (TextView) findViewById(R.id.ad_name);
    }

    public TextView getSummary() {
        return (TextView) findViewById(R.id.ad_summary);
    }

    public TextView getOpenBtn() {
        return (TextView) findViewById(R.id.ad_open_btn);
    }

    public View getAdTagIcon() {
        return findViewById(R.id.ad_tag_icon);
    }

    public View getAdTagBg() {
        return findViewById(R.id.ad_tag_bg);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A drag is taken from the children; a tap is left to them and heard in dispatchTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawX() - downX) > touchSlop) {
            dragging = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging && clickListener != null) {
                    clickListener.onClose();
                }
                break;
            default:
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        return handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getRawX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setTranslationX(dx);
                    setAlpha(1f - Math.min(1f, Math.abs(dx) / Math.max(1, getWidth())));
                    showHint(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showHint(false);
                if (dragging && Math.abs(dx) > getWidth() / 3f) {
                    slideOut(dx > 0 ? getWidth() : -getWidth());
                } else {
                    animate().translationX(0).alpha(1f).setDuration(200).setListener(null);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void showHint(boolean show) {
        if (openHintView != null) {
            if (show) {
                openHintView.setText(StringIds.ad_delete);
            }
            openHintView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Moves the card off the screen, hides it and tells the slide listener. */
    void slideOut(float toX) {
        animate().translationX(toX).alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
                if (slideListener != null) {
                    slideListener.onDismiss(AdCardView.this);
                }
            }
        });
    }
}
