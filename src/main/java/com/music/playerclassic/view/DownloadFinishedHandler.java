/*
 * Runs when a download is reported finished with its id, and either opens a ready native ad on a
 * separate activity or turns the open bottom sheet into a details view. The details view gets a
 * header with title, uploader, thumbnail, an entry for managing downloads and an optional ad
 * banner. Below the header is a list of related items, taken from the stream parser or from the
 * search result. Several of the owning DownloadDialog's view fields are reassigned from the newly
 * inflated header.
 */
package com.music.playerclassic.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easy.downloader.downloads.query.DownloadFinishedListener;
import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.DlingAdsActivity;
import com.music.playerclassic.search.YoutubeResult;
import com.music.playerclassic.parser.ParseResult;
import org.stream.extractor.StreamInfoItem;

import java.util.List;

final class DownloadFinishedHandler implements DownloadFinishedListener {
    /**
     * Parse result for this download; it decides where the related items come from and is passed
     * to ManageDownloadsClickListener.
     */
    final ParseResult task;
    final DownloadDialog owner;

    DownloadFinishedHandler(DownloadDialog downloadDialog, ParseResult parseResult) {
        this.owner = downloadDialog;
        this.task = parseResult;
    }

    @Override
    public final void onDownloadFinished(long downloadId) {
        // Stored first so the ad path at the end can read it back from owner.downloadId when
        // building the intent.
        this.owner.downloadId = downloadId;
        // Slot 3 is the slot RelatedDownloadButtonListener preloads with loadAds(3). The ad screen
        // is used only when an item exists and its peekAd is non-null.
        AdItem adItem = AdManager.getInstance(this.owner.context).getPrimaryItem(3);
        if (adItem == null || adItem.peekAd() == null) {
            View header;
            ParseResult parseResult = this.task;
            boolean visible = this.owner.bottomSheet.isSheetShowing();
            // The details view is built only while the sheet is showing and at least one stream
            // check reports streams. For example, a result that lacks video streams but has audio
            // streams still qualifies.
            if (visible && !(DownloadDialog.lacksVideoStreams(parseResult) && DownloadDialog.lacksAudioStreams(parseResult))) {
                this.owner.sheetPeekView.setVisibility(View.GONE);
                this.owner.pathLayout.setVisibility(View.VISIBLE);
                // The translation is set before peekSheet(false) is called, so the peek uses
                // maxSheetHeight.
                this.owner.bottomSheet.setPeekSheetTranslation(this.owner.maxSheetHeight);
                this.owner.bottomSheet.peekSheet(false);
                // Inflated with a null parent because it is attached later through addHeaderView
                // rather than to a view group here.
                header = LayoutInflater.from(this.owner.context).inflate(R.layout.dl_detail_header, null);
                this.owner.thumbnailImage = header.findViewById(R.id.music_icon);
                this.owner.titleText = header.findViewById(R.id.name);
                this.owner.durationText = header.findViewById(R.id.channel);
                this.owner.errorView = header.findViewById(R.id.donwload_manage_entry);
                this.owner.errorView.setOnClickListener(new ManageDownloadsClickListener(this.owner, parseResult));
                this.owner.adBanner = header.findViewById(R.id.ad_view);
                this.owner.bannerContainer = header.findViewById(R.id.ad_layout);
                // The slot is queried again. A null item, a null ad from takeAd or an ad that is
                // not loaded all hide the banner. The cast requires slot 3 to hold NativeAd
                // objects.
                adItem = AdManager.getInstance(this.owner.context).getPrimaryItem(3);
                if (adItem != null) {
                    NativeAd nativeAd = (NativeAd) adItem.takeAd();
                    String unitId = adItem.getUnitId();
                    if (nativeAd != null && nativeAd.isAdLoaded()) {
                        this.owner.bannerContainer.setVisibility(View.VISIBLE);
                        this.owner.adBanner.bindAd(nativeAd, 3, unitId, null);
                    } else {
                        this.owner.bannerContainer.setVisibility(View.GONE);
                    }
                } else {
                    this.owner.bannerContainer.setVisibility(View.GONE);
                }
                // The header is added before any adapter is set in the branches below, which older
                // ListView versions require.
                this.owner.optionList.addHeaderView(header);
                this.owner.sizeText.setVisibility(View.GONE);
                this.owner.optionList.setVisibility(View.VISIBLE);
                // Parser data is used when it has video streams: title, uploader, thumbnail and
                // relatedStreams. Otherwise the search result's title, channel, thumbnail and
                // relatedVideos fill the view.
                if (!DownloadDialog.lacksVideoStreams(parseResult)) {
                    this.owner.titleText.setText(parseResult.parser.title);
                    this.owner.durationText.setText(parseResult.parser.uploader);
                    ImageLoader.getInstance().displayImage(parseResult.parser.thumbnailUrl, this.owner.thumbnailImage);
                    List<StreamInfoItem> videoList = parseResult.parser.relatedStreams;
                    this.owner.optionList.setAdapter(new DownloadDialogView(this.owner, this.owner.context, videoList));
                } else if (!DownloadDialog.lacksAudioStreams(parseResult)) {
                    YoutubeResult youTubeInfo = parseResult.result;
                    this.owner.titleText.setText(youTubeInfo.title);
                    this.owner.durationText.setText(youTubeInfo.channelTitle);
                    ImageLoader.getInstance().displayImage(youTubeInfo.thumbnailUrl, this.owner.thumbnailImage);
                    this.owner.optionList.setAdapter(new RelatedVideoAdapter(this.owner, this.owner.context, youTubeInfo.relatedVideos));
                } else {
                    this.owner.sizeText.setVisibility(View.VISIBLE);
                    this.owner.optionList.setVisibility(View.GONE);
                }
            } else if (this.owner.bottomSheet.isSheetShowing()) {
                this.owner.bottomSheet.dismissSheet(null);
            }
            return;
        }
        // A native ad is ready: show it on its own screen instead of the details sheet
        this.owner.bottomSheet.dismissSheet(null);
        // The extras carry the name typed in fileNameInput and the download id stored at the start
        // of this method.
        Intent intent = new Intent(this.owner.context, DlingAdsActivity.class);
        intent.putExtra("EXTRA_NAME", this.owner.fileNameInput.getText().toString());
        intent.putExtra("EXTRA_DOWNLOAD_ID", this.owner.downloadId);
        this.owner.context.startActivity(intent);
    }
}
