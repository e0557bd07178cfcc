/*
 * Wraps the FolderAdapterLoadTask that registers it as the folder RecyclerView's empty listener.
 */
package com.music.playerclassic.fragments;

final class FolderEmptyListener implements com.music.playerclassic.view.OnEmptyListener
{
    final FolderAdapterLoadTask loadTask;

    FolderEmptyListener(FolderAdapterLoadTask loadTask)
    {
        this.loadTask = loadTask;
    }
}
