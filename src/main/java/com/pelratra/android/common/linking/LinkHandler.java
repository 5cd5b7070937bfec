package com.pelratra.android.common.linking;

import android.net.Uri;

/**
 * Builds the result of a link it can handle.
 */
public interface LinkHandler<T> {

    T buildResult(Uri uri);

    boolean canHandle(Uri uri);
}
