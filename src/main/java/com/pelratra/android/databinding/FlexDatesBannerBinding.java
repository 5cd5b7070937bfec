/*
 * Wraps the elvavo_flights_results_listitem_flex_dates_banner layout as a binding that exposes
 * only its top FrameLayout. The layout has no child references, so bind only checks the root and
 * casts it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unchecked")
public final class FlexDatesBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FlexDatesBannerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlexDatesBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlexDatesBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_flights_results_listitem_flex_dates_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlexDatesBannerBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this explicit check makes a null root fail with
        // the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the inflated layout's top view to be a FrameLayout, or it throws
        // ClassCastException.
        return new FlexDatesBannerBinding((FrameLayout) rootView);
    }
}
