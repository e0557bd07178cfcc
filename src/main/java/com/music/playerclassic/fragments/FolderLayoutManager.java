/*
 * Vertical LinearLayoutManager that decides after each layout pass whether FolderFragment's fast
 * scroller is shown. With item 0 visible, the scroller appears only when the adapter holds more
 * than twice the visible rows. With no visible item it is hidden, and any other first position
 * leaves it unchanged.
 */
package com.music.playerclassic.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FolderLayoutManager extends LinearLayoutManager
{
    final FolderFragment folderFragment;

    FolderLayoutManager(FolderFragment folderFragment, Context context)
    {
        super(context, LinearLayoutManager.VERTICAL, false);
        this.folderFragment = folderFragment;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Before the first load the adapter is null, so getItemCount throws; the exception is
        // swallowed and visibility stays as it was.
        try
        {
            super.onLayoutChildren(recycler, state);
            int firstVisibleItemPosition = findFirstVisibleItemPosition();
            if (firstVisibleItemPosition != 0) {
                //如果第一项不可见则隐藏
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    //项目不可见
                    folderFragment.fastScroller.setVisibility(View.GONE);
                }
            } else {
                //项目在视图中，检查可见的项目是否足够
                int itemsShown = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                //项目数必须大于2*可见项目数才显示滚动条
                if (folderFragment.adapter.getItemCount() > (2 * itemsShown)) {
                    // Example: rows 0 to 9 visible gives 10 shown, so 21 items show the scroller
                    // and 20 hide it.
                    folderFragment.fastScroller.setVisibility(View.VISIBLE);
                } else {
                    folderFragment.fastScroller.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored)
        {

        }
    }
}
