/*
 * Stand-in for the guide of the GuideView library (com.blog.www.guideview, not served): a layer
 * over the activity that dims everything but the target view, shows the components beside the
 * target, and goes away when touched.
 */
package com.blog.www.guideview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class Guide {
    public Configuration configuration;
    /** The layer put over the activity, made by createView. */
    public View maskView;
    public Component[] components;
    /** Set once the guide has started going away. */
    public boolean dismissed;
    public OnShownListener onShownListener;

    /** Makes the dimming layer holding every component's view. */
    public View createView(Activity activity) {
        MaskView mask = new MaskView(activity, this);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : components) {
            mask.addComponent(component, component.getView(inflater));
        }
        return mask;
    }

    /** Takes the layer off the screen, after the exit animation if there is one. */
    public void dismiss() {
        if (dismissed || maskView == null || maskView.getParent() == null) {
            return;
        }
        dismissed = true;
        if (configuration.exitAnimationId == -1) {
            removeMask();
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(maskView.getContext(), configuration.exitAnimationId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // removed outside the animation callback, which runs while the view draws
                maskView.post(new Runnable() {
                    @Override
                    public void run() {
                        removeMask();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        maskView.startAnimation(animation);
    }

    private void removeMask() {
        if (maskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
    }
}
