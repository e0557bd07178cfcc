package com.music.playerclassic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The action menu of one library item (a song, an album's song, a playlist, an artist, a folder
 * or a downloaded video), shown from the bottom of the screen. Its head shows the item's title
 * and subtitle, and its cover when the last constructor argument is an image URI (a playlist's
 * cover). Below come the actions that the caller set a listener for, in a fixed order; each
 * listener runs the action and dismisses the menu itself.
 */
public final class ActionMenu extends Dialog {
    /** Kinds of item, as the callers pass them. */
    public static final int TYPE_SONG = 1;
    public static final int TYPE_PLAYLIST = 3;
    public static final int TYPE_ALBUM_SONG = 5;
    public static final int TYPE_ARTIST = 7;
    public static final int TYPE_FOLDER = 9;
    public static final int TYPE_VIDEO = 10;

    public View.OnClickListener playListener;
    public View.OnClickListener playNextListener;
    public View.OnClickListener goToAlbumListener;
    public View.OnClickListener goToArtistListener;
    public View.OnClickListener addToQueueListener;
    public View.OnClickListener addToPlaylistListener;
    public View.OnClickListener shareListener;
    public View.OnClickListener detailsListener;
    public View.OnClickListener renameListener;
    public View.OnClickListener deleteListener;

    final int type;
    final String title;
    final String subtitle;
    /** An image URI for the cover, a folder's path or an artist's name, depending on the type. */
    final String extra;
    LinearLayout actionsLayout;

    public ActionMenu(Context context, int type, String title, String subtitle, String extra) {
        super(context);
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        setContentView(R.layout.dialog_action_menu);
        ((TextView) findViewById(R.id.action_menu_title)).setText(title);
        TextView subtitleView = (TextView) findViewById(R.id.action_menu_subtitle);
        if (subtitle == null || subtitle.length() == 0) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setText(subtitle);
        }
        ImageView cover = (ImageView) findViewById(R.id.action_menu_cover);
        if (type == TYPE_PLAYLIST && extra != null && ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .showImageOnFail(R.drawable.img_cover_default).build();
            ImageLoader.getInstance().displayImage(extra, cover, options);
        } else {
            cover.setImageResource(type == TYPE_VIDEO ? R.drawable.ic_action_video : R.drawable.img_cover_default);
        }
        actionsLayout = (LinearLayout) findViewById(R.id.action_menu_items);
        actionsLayout.removeAllViews();
        addAction(R.string.action_play, playListener);
        addAction(R.string.action_play_next, playNextListener);
        addAction(R.string.action_go_to_album, goToAlbumListener);
        addAction(R.string.action_go_to_artist, goToArtistListener);
        addAction(R.string.action_add_to_queue, addToQueueListener);
        addAction(R.string.action_add_to_playlist, addToPlaylistListener);
        addAction(R.string.action_share, shareListener);
        addAction(R.string.action_details, detailsListener);
        addAction(R.string.action_rename, renameListener);
        addAction(R.string.action_delete, deleteListener);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private void addAction(int label, View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_action_menu, actionsLayout, false);
        row.setText(label);
        row.setOnClickListener(listener);
        actionsLayout.addView(row);
    }
}
