package com.music.playerclassic.models;

/**
 * A saved sort order of a download list: the sort type (1 status, 2 id, 3 new, 4 size, 5 title,
 * 6 date) and the direction flag handed to the query, stored as "type:flag" (flag 1 or 0).
 * A string that does not parse gives type 0, which the lists treat as unknown and reset.
 */
public final class DownloadFilter {
    public int type;
    public boolean ascending;

    public DownloadFilter(String setting) {
        int split = setting.indexOf(':');
        if (split <= 0) {
            return;
        }
        try {
            type = Integer.parseInt(setting.substring(0, split));
        } catch (NumberFormatException e) {
            type = 0;
            return;
        }
        ascending = "1".equals(setting.substring(split + 1));
    }

    public static String encode(int type, boolean ascending) {
        return type + ":" + (ascending ? 1 : 0);
    }
}
