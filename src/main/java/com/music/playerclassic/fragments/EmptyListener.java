/*
 * OnEmptyListener that SortedAdapterTask gives the artist list; it holds the task that created it.
 */
package com.music.playerclassic.fragments;

import com.music.playerclassic.view.OnEmptyListener;

/**空列表监听*/
final class EmptyListener implements OnEmptyListener {
    final SortedAdapterTask task;

    EmptyListener(SortedAdapterTask task) {
        this.task = task;
    }

}
