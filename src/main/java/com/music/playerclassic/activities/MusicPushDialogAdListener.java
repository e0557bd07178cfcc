/*
 * Feeds a MusicPushDialog from an ad pool: the group's first unit id becomes the dialog's
 * placementId, and each loaded or ready Facebook item's NativeAd goes to MusicPushDialog.showAd.
 */
package com.music.playerclassic.activities;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.FacebookAdItem;

final class MusicPushDialogAdListener implements AdListener2 {
  final MusicPushDialog dialog;

  MusicPushDialogAdListener(MusicPushDialog dialog) { this.dialog = dialog; }


  @Override public final void onGroupLoaded(AdGroup adGroup) {
    // Reads the first source of the first slot; a group with no slots leaves placementId
    // unchanged.
    if (adGroup.slots != null && adGroup.slots.size() > 0)
      dialog.placementId = adGroup.slots.get(0).adSources.get(0).unitId;
  }

  @Override public final void onAdLoaded(AdItem adItem) {
    // Items of other types are ignored, and instanceof is false for null as well.
    if (adItem != null && adItem instanceof FacebookAdItem)
      MusicPushDialog.showAd(dialog, (NativeAd) adItem.takeAd());
  }

  /**
   * A failed load leaves the dialog as it is.
   */
  @Override public final void onAdFailed(AdItem adItem) {
  }

  /**
   * A ready ad is also taken and shown, the same as a loaded one.
   */
  @Override public final void onAdReady(AdItem adItem) {
    if (adItem != null && adItem instanceof FacebookAdItem)
      MusicPushDialog.showAd(dialog, (NativeAd) adItem.takeAd());
  }
}
