/*
 * Reloads FolderFragment's folders into its existing adapter. onPreExecute shows the loading
 * layout and hides the list and empty view. doInBackground replaces adapter.folders from
 * SongIndexer and waits 500 ms. onPostExecute restores the list, notifies the adapter and clears
 * reloadPending.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.media.SongIndexer;
import com.music.playerclassic.model.Folder;

import java.util.ArrayList;

final class FolderLoadTask extends AsyncLoadTask
{
    final FolderFragment folderFragment;

    FolderLoadTask(FolderFragment folderFragment)
    {
        super();
        this.folderFragment = folderFragment;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        loadFolders();
        return null;
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        if (folderFragment.loadingLayout != null)
        {
            folderFragment.loadingLayout.setVisibility(View.VISIBLE);
        }
        if (folderFragment.recyclerView != null)
        {
            folderFragment.recyclerView.setVisibility(View.GONE);
        }
        if (folderFragment.emptyLayout != null)
        {
            folderFragment.emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        if (folderFragment.loadingLayout != null)
        {
            folderFragment.loadingLayout.setVisibility(View.GONE);
        }
        if (folderFragment.recyclerView != null)
        {
            folderFragment.recyclerView.setVisibility(View.VISIBLE);
        }
        if (folderFragment.adapter != null)
        {
            folderFragment.adapter.notifyDataSetChanged();
        }
        // Clearing the flag means the next content change triggers a full reload again.
        folderFragment.reloadPending = false;
    }

    private void loadFolders()
    {
        // A detached fragment has no activity to query, so nothing is loaded.
        if (this.folderFragment.isAdded())
        {
            try
            {
                ArrayList<Folder> folders = SongIndexer.getFolders(this.folderFragment.getActivity());
                // Assumes FolderAdapterLoadTask has already built the adapter; a null adapter
                // throws here and is swallowed, leaving the old list.
                this.folderFragment.adapter.folders = folders;
                // Keeps the loading layout up for an extra 500 ms before onPostExecute runs.
                Thread.sleep(500L);
            } catch (Exception ignored)
            {
            }
        }
    }
}
