package com.music.playerclassic.model;

/**
 * One balloon of the balloons view: where it is (its top left corner, in pixels) and its colour.
 */
public final class BalloonItem {
    public float x;
    public float y;
    public final int color;

    public BalloonItem(float x, float y, int color) {
        this.x = x;
        this.y = y;
        this.color = color;
    }
}
