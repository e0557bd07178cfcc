/*
 * Maps each sort category to a fixed integer id; fromId scans all constants for a match and throws
 * IllegalArgumentException for any id not listed.
 */
package com.music.playerclassic.util;

public enum SortOrder {
    NA(0),
    Artist(1),
    Album(2),
    Playlist(3),
    Downloadedlist(4);


    public final int typeId;

    SortOrder(final int typeId) {
        this.typeId = typeId;
    }

    public static SortOrder fromId(final int id) {
        for (SortOrder type : SortOrder.values())
            if (type.typeId == id)
                return type;
        throw new IllegalArgumentException("Unrecognized id: " + id);
    }
}
