package com.music.playerclassic.fragments;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;

/**
 * 点击排序切换刷新排序
 */
final class FolderSortListener implements MaterialDialog.ListCallbackSingleChoice
{
    /**
     * Single-choice callback for the folder sort dialog. It maps the chosen position through the
     * map to an order string, saves it under "folder_sort_order", and sets the scroller bubble off
     * for song-count order. It then reloads the folders.
     */
    final FolderFragment folderFragment;
    /**
     * Raw map from Integer dialog position to order string; values are cast to String when saved.
     */
    final HashMap sortOrderMap;

    FolderSortListener(FolderFragment folderFragment, HashMap sortOrderMap)
    {
        this.folderFragment = folderFragment;
        this.sortOrderMap = sortOrderMap;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text)
    {
        this.folderFragment.settings.saveString("folder_sort_order", (String) sortOrderMap.get(which));
        if (this.sortOrderMap.get(which).equals("folder_song_number"))
        {
            //按曲目数排序时不显示气泡
            this.folderFragment.fastScroller.setBuddleShow(false);
        }
        else
        {
            this.folderFragment.fastScroller.setBuddleShow(true);
        }
        this.folderFragment.reloadFolders();
        // Returning true lets MaterialDialog accept the chosen item.
        return true;
    }
}
