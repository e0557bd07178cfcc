/*
 * Shows a custom-styled list dialog for adding a set of track ids to a playlist. The constructor
 * loads the stored playlists and inserts a synthetic "create playlist" entry at index 0. It gives
 * that list to PlaylistAdapter to draw the rows and to PlaylistItemClickListener to handle taps,
 * and both read trackIds, listener and dialog from this object. Row 0 opens CreatePlaylistDialog,
 * and any other row adds the ids to the tapped playlist. Nothing appears until show is called.
 */
package com.music.playerclassic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.music.playerclassic.R;
import com.music.playerclassic.callbacks.ActionCallback;
import com.music.playerclassic.media.PlaylistQuery;
import com.music.playerclassic.media.PlaylistRepository;
import com.music.playerclassic.models.Playlist;
import com.music.playerclassic.model.Song;

import java.util.List;

/**
 * 添加到播放列表
 */
public final class AddToPlaylistDialog {
    long[] trackIds;
    Dialog dialog;
    public ActionCallback listener;
    /**
     * A null song gives an empty id array rather than a null one, so the listeners can always read
     * trackIds.
     */
    public AddToPlaylistDialog(Context context, Song Song) {
        this(context, Song == null ? new long[0] : new long[] {Song.id});
    }
    public AddToPlaylistDialog(Context context, long[] ids) {
        trackIds = ids;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.dialog_add_playlist, null);
        ListView playlistListView = (ListView) root.findViewById(R.id.playlist_lv);
        List<Playlist> infoList = PlaylistQuery.getPlaylists(context);

        Resources resources = context.getResources();
        Playlist _default = new Playlist(0L, resources.getString(R.string.create_playlist_dialog_title), 0);
        // Placed at position 0 so that adapter row 0 and click position 0 both mean "create a new
        // playlist"; its id and count of 0 never reach a playlist lookup, because position 0 is
        // handled separately. The list returned by getPlaylists must accept add.
        infoList.add(0, _default);
        ArrayAdapter<Playlist> adapter = new PlaylistAdapter(this, context, infoList, context);
        playlistListView.setAdapter(adapter);

        playlistListView.setOnItemClickListener(new PlaylistItemClickListener(this, context, playlistListView));

        final Dialog dlg = new Dialog(context, R.style.CustomDialogTheme);
        dlg.setContentView(root);
        dialog = dlg;
    }
    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 从指定播放列表中获取第一首歌曲的专辑ID
     * @param playlistId 播放列表的id
     * @return 第一首歌曲的专辑ID，没有歌曲或出错时为0
     */
    static long getFirstTrackId(Context context, long playlistId) {
        // PlaylistAdapter uses this value to build the artwork URI for each row.
        long firstId = 0;
        try {
            List<Song> members = PlaylistRepository.getSongsInPlaylist(context, playlistId);
            if (members.size() > 0) {
                Song Song = members.get(0);
                firstId = Song.albumId;
            }
        } catch (Exception ex) {
        }
        return firstId;
    }
}
