package com.music.playerclassic.activities;

/**
 * How MusicBaseActivity.switchFragment brings in the new fragment.
 */
public final class AnimationType {
    /** No animation. */
    public static final int NONE = 0;
    /** The old fragment fades out while the new one fades in. */
    public static final int FADE = 1;

    private AnimationType() {
    }
}
