/*
 * On click, requests storage-read and phone-state permissions for the guide activity and hands the
 * result to GuidePermissionCallback.
 */
package com.music.playerclassic.activities;

import android.Manifest;
import android.view.View;

import com.music.playerclassic.permission.PermissionHelper;

final class GuidePermissionClickListener implements View.OnClickListener {
  final GuideActivity activity;

  GuidePermissionClickListener(GuideActivity activity) { this.activity = activity; }


  @Override public final void onClick(View view) {
    String[] permissions = new String[]{
      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    // The callback reaches the activity through this listener's activity field.
    PermissionHelper.requestPermissions(activity, permissions, new GuidePermissionCallback(this));
  }
}
