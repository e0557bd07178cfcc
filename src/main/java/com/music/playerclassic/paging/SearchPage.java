package com.music.playerclassic.paging;

import com.music.playerclassic.model.SearchResult;

/**
 * A search reply: its videos, and how many pages of results the query has in all.
 */
public final class SearchPage {
    public int pageCount;
    public int resultsPerPage;
    public SearchResult data;
}
