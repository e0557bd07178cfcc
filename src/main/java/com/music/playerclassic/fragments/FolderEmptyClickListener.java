/*
 * Empty-state button handler that reloads the folder list through FolderFragment.reloadFolders.
 */
package com.music.playerclassic.fragments;

import android.view.View;

final class FolderEmptyClickListener implements View.OnClickListener
{

    final FolderFragment folderFragment;

    FolderEmptyClickListener(FolderFragment folderFragment)
    {
        this.folderFragment = folderFragment;
    }

    @Override
    public final void onClick(View v)
    {
        this.folderFragment.reloadFolders();
    }

}
