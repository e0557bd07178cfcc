/*
 * Builds and shows an overlay guide that highlights the fragment's download button. run fills a
 * GuideBuilder configuration step by step and attaches a DownloadButtonGuide component offset from
 * the screen width. It then moves the builder's state into a new Guide and adds the guide's mask
 * view to the activity content. When the guide is shown, GuideDismissListener sets the preference
 * flag that MainHandler checks before posting this runnable again.
 */
package com.music.playerclassic.browser;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.blog.www.guideview.BuildException;
import com.blog.www.guideview.Component;
import com.blog.www.guideview.EnterAnimationListener;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.view.DownloadButtonGuide;

final class ShowDownloadGuide implements Runnable {
    final BrowserFragment host;
    final AppPrefs preferences;
    /**
     * Screen width in pixels as measured by MainHandler, used for the component's offset.
     */
    final int sourceWidth;

    ShowDownloadGuide(BrowserFragment host, AppPrefs preferences, int sourceWidth) {
        this.host = host;
        this.preferences = preferences;
        this.sourceWidth = sourceWidth;
    }

    @Override
    public void run() {
        GuideBuilder builder = new GuideBuilder();
        FloatingActionButton button = this.host.downloadButton;
        // Each step first checks built, because the builder's state is handed to a guide once and
        // then cleared.
        if (builder.built) {
            throw new BuildException("Already created. rebuild a new one.");
        }
        // A null download button cannot be highlighted, so a BuildException is thrown instead of
        // showing the guide.
        if (button == null) {
            throw new BuildException("Illegal view.");
        }
        builder.configuration.targetView = button;
        if (builder.built) {
            throw new BuildException("Already created. rebuild a new one.");
        }
        builder.configuration.alpha = 200;
        if (builder.built) {
            throw new BuildException("Already created. rebuild a new one.");
        }
        builder.configuration.highlightStyle = 1;
        if (builder.built) {
            throw new BuildException("Already created, rebuild a new one.");
        }
        builder.configuration.outsideTouchable = false;
        if (builder.built) {
            throw new BuildException("Already created. rebuild a new one.");
        }
        builder.configuration.exitAnimationId = android.R.anim.fade_out;
        builder.configuration.overlayTarget = false;
        // The listener receives this runnable so it can reach the AppPrefs instance when the guide
        // appears.
        GuideDismissListener listener = new GuideDismissListener(this);
        if (builder.built) {
            throw new BuildException("Already created, rebuild a new one.");
        }
        builder.onShownListener = listener;
        // Example: if pixelsToDp returns 360 for the width, the component receives -(360 - 76) =
        // -284.
        DownloadButtonGuide component = new DownloadButtonGuide(-((int) TimeUtils.pixelsToDp(this.sourceWidth,
                this.host.getActivity()) - 76));
        if (builder.built) {
            throw new BuildException("Already created, rebuild a new one.");
        }
        builder.components.add(component);

        // Build the guide and release the builder's state
        Guide guide = new Guide();
        // toArray fills the pre-sized array in the order the components were added.
        Component[] components = new Component[builder.components.size()];
        guide.components = builder.components.toArray(components);
        guide.configuration = builder.configuration;
        guide.onShownListener = builder.onShownListener;
        builder.components = null;
        builder.configuration = null;
        builder.onShownListener = null;
        builder.built = true;
        guide.dismissed = false;

        // Show the guide on top of the activity content
        Activity activity = this.host.getActivity();
        // The mask view is created once per guide and reused if it already exists.
        if (guide.maskView == null) {
            guide.maskView = guide.createView(activity);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The mask is added only when it has no parent, because addView rejects a view that is
        // already attached.
        if (guide.maskView.getParent() == null) {
            content.addView(guide.maskView);
            // With an enter animation, onShown is not called here; EnterAnimationListener receives
            // the guide instead. With an id of -1, onShown is called directly, so the preference
            // flag is written at once.
            if (guide.configuration.enterAnimationId != -1) {
                Animation animation = AnimationUtils.loadAnimation(activity, guide.configuration.enterAnimationId);
                assert animation != null;
                animation.setAnimationListener(new EnterAnimationListener(guide));
                guide.maskView.startAnimation(animation);
            } else if (guide.onShownListener != null) {
                guide.onShownListener.onShown();
            }
        }
    }
}
