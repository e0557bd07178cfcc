/*
 * Supplies the side navigation drawer's content. Six menu rows send their clicks through one
 * onClick switch to MainActivity actions. One result of TimeUtils.isAdAllowed decides whether the
 * download row and the website link are shown. Click listeners are attached in onActivityCreated,
 * after onCreateView has found the rows. The library and now-playing rows also record a behavior
 * event while the fragment is added.
 */
package com.music.playerclassic.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fw.basemodules.util.DeviceInfo;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.MainActivity;
import com.music.playerclassic.activities.RefreshSheetRunnable;
import com.music.playerclassic.util.TimeUtils;
import com.app.utils.BehaviorTracker;

public class SlidingMenuFragment extends Fragment implements View.OnClickListener {

    private LinearLayout libraryItem;
    private LinearLayout nowPlayingItem;
    private LinearLayout settingItem;
    private LinearLayout aboutItem;
    private LinearLayout feedbackItem;
    private LinearLayout downloadItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.music.playerclassic.R.layout.side_navigation_menu, container, false);

        libraryItem = (LinearLayout) view.findViewById(com.music.playerclassic.R.id.slide_menu_item_library);
        nowPlayingItem = (LinearLayout) view.findViewById(com.music.playerclassic.R.id.slide_menu_item_nowplaying);
        settingItem = (LinearLayout) view.findViewById(com.music.playerclassic.R.id.slide_menu_item_setting);
        aboutItem = (LinearLayout) view.findViewById(com.music.playerclassic.R.id.slide_menu_item_about);
        feedbackItem = (LinearLayout) view.findViewById(com.music.playerclassic.R.id.slide_menu_item_feedback);
        downloadItem = (LinearLayout) view.findViewById(com.music.playerclassic.R.id.slide_menu_item_dl);
        
        // Hidden under the same condition that hides the website link below.
        if(TimeUtils.isAdAllowed(getActivity())){
        	downloadItem.setVisibility(View.GONE);
        }
        
        TextView websiteTxt = (TextView) view.findViewById(R.id.official_website);
        // Otherwise the link shows its fixed text, and WebsiteClickListener handles taps on it.
        if(TimeUtils.isAdAllowed(getActivity())){
        	websiteTxt.setVisibility(View.GONE);
        }else{
        	websiteTxt.setVisibility(View.VISIBLE);
            websiteTxt.setText("www.official-site.example");
            websiteTxt.setOnClickListener(new WebsiteClickListener(this));
        }

        return view;
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The rows were found in onCreateView, which runs before this callback, so none of these
        // fields is null here.
        this.libraryItem.setOnClickListener(this);
        this.nowPlayingItem.setOnClickListener(this);
        this.settingItem.setOnClickListener(this);
        this.aboutItem.setOnClickListener(this);
        this.feedbackItem.setOnClickListener(this);
        this.downloadItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    	
		 // The host is cast to MainActivity, so every row's action depends on running inside it.
		 MainActivity sma = (MainActivity) getActivity();
        switch (v.getId()) {
            case R.id.slide_menu_item_library:
            	// RefreshSheetRunnable is posted to a Handler on the current thread's looper and
            	// runs 350 ms after the drawers start closing.
            	sma.drawerLayout.closeDrawers();
            	new Handler().postDelayed(new RefreshSheetRunnable(sma), 350);
            	if (isAdded()) {
        			BehaviorTracker.recordBehavior(this.getActivity(),  "slidingMenu", "home");
        		}
                break;
            case R.id.slide_menu_item_dl:
            	sma.openDownloads();
                break;
            case R.id.slide_menu_item_nowplaying:
            
        		// This row calls MainActivity.openShare and logs the nowPlaying event.
        		sma.openShare();
            	if (isAdded()) {
        			BehaviorTracker.recordBehavior(this.getActivity(),  "slidingMenu", "nowPlaying");
        		}
        		 
                break;
                
            case R.id.slide_menu_item_setting:
            	sma.openSettings();
                break;

            case R.id.slide_menu_item_feedback:
            	// The subject is the localized feedback subject filled with the app name, followed
            	// by "(BRAND MODEL_release_appversion)".
            	TimeUtils.sendContactEmail(getActivity(), getString(R.string.feedback_email_subject, DeviceInfo.getAppName(getActivity()))
            			 + "("+Build.BRAND +" "+ Build.MODEL+"_"+Build.VERSION.RELEASE +"_"+TimeUtils.getAppVersionName(getActivity())+ ")" );
                break;
                
            case R.id.slide_menu_item_about:
            	// The about row opens through openDelayedNavigation.
            	sma.openDelayedNavigation();
                break;
        }
       
    }



}
