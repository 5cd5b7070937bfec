package com.pelratra.android.smarty.net;

/**
 * Utility class used to retrieve the marvel feature.
 *
 */
public class MarvelFeature {

    public static final String FEATURE_MARVEL = "mv/marvel";

    private MarvelFeature() {
        /* no op */
    }

    /**
     * Always returns the same constant, so callers need no instance.
     */
    public static String get() {
        return FEATURE_MARVEL;
    }
}
