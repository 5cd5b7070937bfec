/*
 * View binding for a shimmer placeholder layout that exposes only its LinearLayout root and no
 * child views. inflate creates the view, optionally adds it to the parent, and wraps it through
 * bind.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ShimmerLoadingFiltersItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ShimmerLoadingFiltersItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static ShimmerLoadingFiltersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached with the parent's layout params. It is added only when attachToParent
        // is true, and that path needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.shimmer_loading_filters_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ShimmerLoadingFiltersItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }


    @NonNull
    public static ShimmerLoadingFiltersItemBinding bind(@NonNull View rootView) {
        // Checks at runtime for null, since @NonNull alone does not stop a caller from passing
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ShimmerLoadingFiltersItemBinding((LinearLayout) rootView);
    }
}
