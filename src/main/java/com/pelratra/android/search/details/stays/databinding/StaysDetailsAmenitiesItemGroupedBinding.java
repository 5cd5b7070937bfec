/*
 * Wraps a layout whose root is a single MaterialTextView and has no child lookups. bind only
 * rejects a null root and casts it to that type.
 */
package com.pelratra.android.search.details.stays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.search.details.stays.StaysResourceIds;

public final class StaysDetailsAmenitiesItemGroupedBinding implements ViewBinding {

    @NonNull
    private final MaterialTextView rootView;

    private StaysDetailsAmenitiesItemGroupedBinding(@NonNull final MaterialTextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static StaysDetailsAmenitiesItemGroupedBinding inflate(final LayoutInflater inflater) {
        // Detached inflate: the parent is null and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StaysDetailsAmenitiesItemGroupedBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent supplies layout params only. attachToParent true with a null parent makes the
        // addView below throw NullPointerException.
        final View root = inflater.inflate(StaysResourceIds.StaysLayoutIds.stays_details_amenities_item_grouped, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StaysDetailsAmenitiesItemGroupedBinding bind(@NonNull final View rootView) {
        // @NonNull does not stop a null at run time, so this check turns one into a
        // NullPointerException whose message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a MaterialTextView.
        return new StaysDetailsAmenitiesItemGroupedBinding((MaterialTextView) rootView);
    }
}
