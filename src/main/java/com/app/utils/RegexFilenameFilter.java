package com.app.utils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts a file name only when the whole name matches the stored regular expression; the
 * directory is ignored.
 */
final class RegexFilenameFilter implements FilenameFilter {
    private final String pattern;

    public RegexFilenameFilter(final String pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File file, String name) {
        return name.matches(pattern);
    }
}
