package com.music.playerclassic.listbase;

/**
 * What a tab fragment keeps about its selected page. BaseTabFragment only names it: nothing sets
 * its pageHolder, so page changes do nothing beyond the pager's own switch.
 */
final class TabPageHolder {
}
