/*
 * Builds the folder adapter for FolderFragment's first load. doInBackground reads folders through
 * SongIndexer and stores a new FolderAdapter straight into the fragment's adapter field.
 * onPostExecute then installs the empty listener, that adapter and a divider decoration on the
 * fragment's RecyclerView.
 */
package com.music.playerclassic.fragments;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.R;
import com.music.playerclassic.adapter.FolderAdapter;
import com.music.playerclassic.media.SongIndexer;
import com.music.playerclassic.widgets.DividerItemDecoration;

final class FolderAdapterLoadTask extends AsyncLoadTask
{

    final FolderFragment folderFragment;

    FolderAdapterLoadTask(FolderFragment folderFragment)
    {
        super();
        this.folderFragment = folderFragment;
    }

    @Override
    protected final void onPreExecute()
    {

    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        // A detached fragment has no activity to read folders with, so nothing is built and null
        // is returned.
        if (!this.folderFragment.isAdded())
        {
            return null;
        }
        this.folderFragment.adapter = new FolderAdapter(this.folderFragment, SongIndexer.getFolders(this.folderFragment.getActivity()));
        // The returned string is not read by onPostExecute, which uses the fragment's adapter
        // field instead.
        return "Executed";
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        this.folderFragment.recyclerView.setOnEmptyListener(new FolderEmptyListener(this));
        this.folderFragment.recyclerView.setAdapter(this.folderFragment.adapter);

        // The divider needs the activity and resources, so it is only added while the fragment is
        // attached.
        if (folderFragment.getActivity() != null)
        {
            int dividerPadding = this.folderFragment.getResources().getDimensionPixelSize(R.dimen.main_artist_list_divider_padding);
            folderFragment.itemDecoration = new DividerItemDecoration(folderFragment.getActivity(), dividerPadding);
            folderFragment.recyclerView.addItemDecoration(folderFragment.itemDecoration);
        }
    }
}
