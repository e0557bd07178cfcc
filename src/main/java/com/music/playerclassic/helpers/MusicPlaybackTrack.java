package com.music.playerclassic.helpers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the play queue: the track's id in the media store and the list it was queued
 * from (the source's id, its kind as a SortOrder typeId, and the track's position in it).
 */
public final class MusicPlaybackTrack implements Parcelable {
    public final long id;
    public final long sourceId;
    public final int sourceType;
    public final int sourcePosition;

    public MusicPlaybackTrack(long id, long sourceId, int sourceType, int sourcePosition) {
        this.id = id;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.sourcePosition = sourcePosition;
    }

    private MusicPlaybackTrack(Parcel in) {
        this(in.readLong(), in.readLong(), in.readInt(), in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(sourceId);
        dest.writeInt(sourceType);
        dest.writeInt(sourcePosition);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MusicPlaybackTrack)) return false;
        MusicPlaybackTrack other = (MusicPlaybackTrack) o;
        return id == other.id && sourceId == other.sourceId && sourceType == other.sourceType
                && sourcePosition == other.sourcePosition;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32)) * 31 + sourcePosition;
    }

    public static final Creator<MusicPlaybackTrack> CREATOR = new Creator<MusicPlaybackTrack>() {
        @Override
        public MusicPlaybackTrack createFromParcel(Parcel source) {
            return new MusicPlaybackTrack(source);
        }

        @Override
        public MusicPlaybackTrack[] newArray(int size) {
            return new MusicPlaybackTrack[size];
        }
    };
}
