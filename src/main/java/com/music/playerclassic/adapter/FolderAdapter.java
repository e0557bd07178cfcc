/*
 * Binds a list of folders to RecyclerView rows and supplies fast-scroll section letters. Each
 * bound row gets a FolderMenuClickListener holding this adapter and the row's position. Those
 * listeners, and the action classes they create, read folders, activity and fragment straight from
 * this adapter. The album-art transition name set here is the same one FolderViewHolder uses when
 * it opens a folder's song list.
 */
package com.music.playerclassic.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.FolderFragment;
import com.music.playerclassic.model.Folder;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.widgets.FastScrollIndexer;

import java.util.List;

public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollIndexer {
    AppCompatActivity activity;
    public List<Folder> folders;
    /**
     * The owning fragment. Folder actions set its reload-pending flag, and a null value is checked
     * before deletion uses it.
     */
    FolderFragment fragment;

    public FolderAdapter(FolderFragment folderFragment, List<Folder> list) {
        this.folders = list;
        this.activity = (AppCompatActivity) folderFragment.getActivity();
        this.fragment = folderFragment;
    }

    public final int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return this.folders != null ? this.folders.size() : 0;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        // Positions past the end of folders are left unbound.
        if (i < this.folders.size()) {
            Folder folder = this.folders.get(i);
            folderViewHolder.title.setText(folder.title);
            // The second line shows the folder's song count as a plural string from the Nsongs
            // resource.
            folderViewHolder.artist.setText(TimeUtils.formatQuantity(this.activity, R.plurals.Nsongs, folder.songs.size()));
            folderViewHolder.albumArt.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
            folderViewHolder.albumArt.setImageResource(R.drawable.ic_folder);
            folderViewHolder.popupMenu.setOnClickListener(new FolderMenuClickListener(this, i));
            if (TimeUtils.isAtLeastLollipop()) {
                // The name ends with the row position, so row 3 gets transition_album_art3. It
                // must match the name FolderViewHolder gives the shared element.
                folderViewHolder.albumArt.setTransitionName("transition_album_art" + i);
            }
            // Show the visualizer on the folder that holds the playing track
            if (MusicPlayer.isPlaying()) {
                String currentPath = MusicPlayer.getPath();
                if (currentPath != null) {
                    // The playing file's directory is its path up to the last slash, so
                    // /sdcard/Music/a.mp3 gives /sdcard/Music. That must equal folder.path exactly
                    // for the visualizer to show.
                    if (!currentPath.substring(0, currentPath.lastIndexOf("/")).equals(folder.path)) {
                        // 8 is View.GONE and 0 is View.VISIBLE.
                        folderViewHolder.visualizer.setVisibility(8);
                    } else if (MusicPlayer.isPlaying()) {
                        folderViewHolder.visualizer.setVisibility(0);
                        folderViewHolder.visualizer.setColor(this.activity.getResources().getColor(R.color.colorAccent));
                    } else {
                        // Playback stopped between the two checks, so the visualizer is hidden.
                        folderViewHolder.visualizer.setVisibility(8);
                    }
                } else {
                    folderViewHolder.visualizer.setVisibility(8);
                }
            } else {
                folderViewHolder.visualizer.setVisibility(8);
            }
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FolderViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_song, viewGroup, false));
    }

    @Override
    public final String getSectionText(int i) {
        if (this.folders == null || this.folders.size() == 0) {
            return "";
        }
        // The section is the title's first character unchanged, with any digit grouped under #.
        // Rock gives R, rock gives r, and 90s gives #.
        Character firstChar = Character.valueOf(this.folders.get(i).title.charAt(0));
        return Character.isDigit(firstChar.charValue()) ? "#" : Character.toString(firstChar.charValue());
    }
}
