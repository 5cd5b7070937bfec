/*
 * Wraps a FrameLayout whose single required child is a divider, held as a plain View so any view
 * type satisfies the lookup.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class TripDetailsDividerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public static TripDetailsDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripDetailsDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout parameters come from parent while attaching happens separately, so attachToParent
        // being true requires a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.trip_details_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private TripDetailsDividerBinding(@NonNull FrameLayout rootView, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @NonNull
    public static TripDetailsDividerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        // The block is left either by returning the binding or by a break, which carries the
        // divider id to the exception below.
        missingId: {
            id = AppResources.ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new TripDetailsDividerBinding((FrameLayout) rootView, divider);
        }
        // The message names the missing view by its full resource name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
