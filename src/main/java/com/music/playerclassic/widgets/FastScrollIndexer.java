package com.music.playerclassic.widgets;

/**
 * An adapter that names the section of a row, shown in the fast scroller's bubble while dragging.
 */
public interface FastScrollIndexer {
    String getSectionText(int position);
}
