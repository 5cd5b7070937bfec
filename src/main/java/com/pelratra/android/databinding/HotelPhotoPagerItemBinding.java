/*
 * View binding for one photo page: it wraps the root FrameLayout and exposes the image, loading
 * spinner and attribution text. Both inflate overloads end in bind. bind finds each child by ID in
 * turn and throws on the first missing one, so a returned binding always has every field set.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for hotel_photo_pager_item: one full-screen photo page with its loading spinner and attribution.
 */
public final class HotelPhotoPagerItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TextView attribution;

    private HotelPhotoPagerItemBinding(@NonNull final FrameLayout rootView, @NonNull final ImageView image, @NonNull final ProgressBar loading, @NonNull final TextView attribution) {
        this.rootView = rootView;
        this.image = image;
        this.loading = loading;
        this.attribution = attribution;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotelPhotoPagerItemBinding inflate(final LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to build layout parameters from, so the
        // root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotelPhotoPagerItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Always inflated detached; parent only supplies layout parameters, and must be non-null
        // if attachToParent is true.
        final View root = inflater.inflate(R.layout.hotel_photo_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelPhotoPagerItemBinding bind(@NonNull final View rootView) {
        // Lookups run image, loading, attribution in that order; the exception names the first
        // absent ID by its resource name.
        final ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image)));
        }
        final ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loading)));
        }
        final TextView attribution = ViewBindings.findChildViewById(rootView, R.id.attribution);
        if (attribution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.attribution)));
        }
        // The cast requires the layout's root to be a FrameLayout.
        return new HotelPhotoPagerItemBinding((FrameLayout) rootView, image, loading, attribution);
    }
}
