/*
 * Stand-in for the guide builder of the GuideView library (com.blog.www.guideview, not served):
 * collects the settings, components and listener of a guide until the guide is built.
 */
package com.blog.www.guideview;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    public Configuration configuration = new Configuration();
    /** Set once a guide has been built from this builder, which may then no longer change. */
    public boolean built;
    public List<Component> components = new ArrayList<>();
    public OnShownListener onShownListener;
}
