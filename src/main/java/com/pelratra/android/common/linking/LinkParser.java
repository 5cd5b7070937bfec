package com.pelratra.android.common.linking;

import android.net.Uri;

/**
 * Reads a link that passes {@link #preCheck(Uri)} into a result.
 */
public interface LinkParser<T> extends LinkPreChecker {

    T parse(Uri uri);
}
