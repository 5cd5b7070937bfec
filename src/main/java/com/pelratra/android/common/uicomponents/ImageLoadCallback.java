package com.pelratra.android.common.uicomponents;

import com.squareup.picasso.Picasso;

/**
 * Told when one image of a {@link StackImageView} starts loading and when it has loaded (and
 * from where: memory, disk or network).
 */
public interface ImageLoadCallback {

    void onLoadStarted();

    void onLoaded(Picasso.LoadedFrom from);
}
