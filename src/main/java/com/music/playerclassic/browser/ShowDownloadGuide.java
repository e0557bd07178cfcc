package com.music.playerclassic.browser;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.blog.www.guideview.a_2;
import com.blog.www.guideview.c_2;
import com.blog.www.guideview.e_2;
import com.blog.www.guideview.f_2;
import com.blog.www.guideview.h;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.view.DownloadButtonGuide;

final class ShowDownloadGuide implements Runnable {
    final BrowserFragment host;
    final AppPrefs preferences;
    final int sourceWidth;

    ShowDownloadGuide(BrowserFragment host, AppPrefs preferences, int sourceWidth) {
        this.host = host;
        this.preferences = preferences;
        this.sourceWidth = sourceWidth;
    }

    @Override
    public void run() {
        h builder = new h();
        FloatingActionButton button = this.host.downloadButton;
        if (builder.b) {
            throw new a_2("Already created. rebuild a new one.");
        }
        if (button == null) {
            throw new a_2("Illegal view.");
        }
        builder.a.a = button;
        if (builder.b) {
            throw new a_2("Already created. rebuild a new one.");
        }
        builder.a.c = 200;
        if (builder.b) {
            throw new a_2("Already created. rebuild a new one.");
        }
        builder.a.g = 1;
        if (builder.b) {
            throw new a_2("Already created, rebuild a new one.");
        }
        builder.a.j = false;
        if (builder.b) {
            throw new a_2("Already created. rebuild a new one.");
        }
        builder.a.m = android.R.anim.fade_out;
        builder.a.b = false;
        GuideDismissListener listener = new GuideDismissListener(this);
        if (builder.b) {
            throw new a_2("Already created, rebuild a new one.");
        }
        builder.d = listener;
        DownloadButtonGuide component = new DownloadButtonGuide(-((int) TimeUtils.pxToDp(this.sourceWidth,
                this.host.getActivity()) - 76));
        if (builder.b) {
            throw new a_2("Already created, rebuild a new one.");
        }
        builder.c.add(component);

        // Build the guide and release the builder's state
        e_2 guide = new e_2();
        c_2[] components = new c_2[builder.c.size()];
        guide.c = builder.c.toArray(components);
        guide.a = builder.a;
        guide.e = builder.d;
        builder.c = null;
        builder.a = null;
        builder.d = null;
        builder.b = true;
        guide.d = false;

        // Show the guide on top of the activity content
        Activity activity = this.host.getActivity();
        if (guide.b == null) {
            guide.b = guide.a(activity);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (guide.b.getParent() == null) {
            content.addView(guide.b);
            if (guide.a.l != -1) {
                Animation animation = AnimationUtils.loadAnimation(activity, guide.a.l);
                assert animation != null;
                animation.setAnimationListener(new f_2(guide));
                guide.b.startAnimation(animation);
            } else if (guide.e != null) {
                guide.e.a();
            }
        }
    }
}
