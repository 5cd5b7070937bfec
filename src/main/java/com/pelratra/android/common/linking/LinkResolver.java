package com.pelratra.android.common.linking;

import android.net.Uri;

/**
 * Turns a link that passes {@link #preCheck(Uri)} into the link it stands for, before it is parsed.
 */
public interface LinkResolver extends LinkPreChecker {

    Uri resolve(Uri uri);
}
