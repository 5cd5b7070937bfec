package com.pelratra.android.smarty.model;

/**
 * A Smarty result that a guide can be placed at, named by its location id.
 */
public interface GuideLocation {

    String getGuideLocationId();
}
