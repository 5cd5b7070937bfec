package com.pelratra.android.common.linking;

import android.net.Uri;

/**
 * Tells whether a link is one this part of the app reads.
 */
public interface LinkPreChecker {

    /**
     * @return true when the uri has the shape this checker handles
     */
    boolean preCheck(Uri uri);

    /**
     * @return whether this checker takes part in deciding whether a link can be handled at all
     */
    default boolean isHandlingEligible() {
        return true;
    }

    /**
     * Throws an {@link IllegalArgumentException} when the uri fails {@link #preCheck(Uri)}.
     */
    default void requireValidUrl(Uri uri) {
        if (!preCheck(uri)) {
            throw new IllegalArgumentException("Unsupported link: " + uri);
        }
    }
}
