package com.music.playerclassic.ui.base;

/**
 * A digit outline as a path in a unit box: the first x,y pair starts the path and each following
 * three pairs make one cubic curve (two control points, then the end point). All shapes have the
 * same number of pairs, so one can be morphed into another point by point.
 */
public abstract class BasePathShape {
    private final float[][] points;

    protected BasePathShape(float[][] points) {
        this.points = points;
    }

    public final float[][] getPoints() {
        return points;
    }
}
