/*
 * Marks the album detail header as ready and then positions it for the list's current scroll
 * offset.
 */
package com.music.playerclassic.fragments;

final class ScrollCheckRunnable implements Runnable {
	final AlbumDetailFragment fragment;

	ScrollCheckRunnable(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		this.fragment.headerReady = true;
		this.fragment.updateHeaderPosition(this.fragment.recyclerView.getCurrentScrollY());

	}
}
