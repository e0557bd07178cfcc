package com.easy.downloader.downloads;

/**
 * The bytes a worker is to fetch: from start (an offset in the file), length bytes. A length of
 * zero or less means the size is unknown and the worker reads to the end of the stream.
 */
public final class BlockRange {
    public long start;
    public long length;
}
