package com.music.playerclassic.parser;

import java.util.ArrayList;
import java.util.List;

import com.music.playerclassic.search.YoutubeResult;

import org.stream.extractor.StreamInfo;

/**
 * Container for audio resolution results from a parse request.
 *
 */
public final class ParseResult {
    /** Resolved download / stream URLs */
    public List<String> urls;
    /** File extensions corresponding to each URL */
    public List<String> extensions;
    /** Source identifiers for each resolved URL (a, b, c) */
    public List<String> kinds;
    /** YouTube metadata result */
    public YoutubeResult result;
    public String tag;
    public boolean ready;
    public StreamInfo parser;
    /** Content title */
    public String title;
    /** Original input query */
    public String source;

    public ParseResult(String sourceQuery) {
        source = sourceQuery;
        ready = true;
        title = "";
        urls = new ArrayList<>();
        extensions = new ArrayList<>();
        kinds = new ArrayList<>();
    }
}
