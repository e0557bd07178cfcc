/*
 * Stand-in for the build error of the GuideView library (com.blog.www.guideview, not served):
 * thrown when a guide builder is misused, e.g. changed after its guide has been built.
 */
package com.blog.www.guideview;

public class BuildException extends RuntimeException {
    public BuildException(String message) {
        super(message);
    }
}
