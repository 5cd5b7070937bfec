/*
 * Wraps a layout whose root is a single MaterialTextView and has no children to look up. bind
 * checks only that the root is non-null and casts it to that type.
 */
package com.pelratra.android.search.details.stays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.search.details.stays.StaysResourceIds;

public final class StaysDetailsAmenitiesGroupBinding implements ViewBinding {

    @NonNull
    private final MaterialTextView rootView;

    private StaysDetailsAmenitiesGroupBinding(@NonNull final MaterialTextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static StaysDetailsAmenitiesGroupBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StaysDetailsAmenitiesGroupBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params here. The addView below attaches the view when
        // requested, which needs a non-null parent.
        final View root = inflater.inflate(StaysResourceIds.StaysLayoutIds.stays_details_amenities_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StaysDetailsAmenitiesGroupBinding bind(@NonNull final View rootView) {
        // This explicit check is needed because @NonNull is not enforced at run time. The
        // exception message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class throws ClassCastException.
        return new StaysDetailsAmenitiesGroupBinding((MaterialTextView) rootView);
    }
}
