/*
 * Wraps a dropdown row layout whose root is itself the MaterialTextView, so bind does no child
 * lookups and both fields refer to the same view.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;

public final class FareTypeDropdownRowBinding implements ViewBinding {
    @NonNull
    private final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView fareTypeText;

    @NonNull
    public static FareTypeDropdownRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FareTypeDropdownRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. addView does any attaching, so bind gets
        // the row view itself.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_inlinesearch_fare_type_dropdown_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    private FareTypeDropdownRowBinding(@NonNull MaterialTextView rootView,
            @NonNull MaterialTextView fareTypeText) {
        this.rootView = rootView;
        this.fareTypeText = fareTypeText;
    }

    @NonNull
    public static FareTypeDropdownRowBinding bind(@NonNull View rootView) {
        // A cast of null succeeds in Java, so without this check a null root would produce a
        // binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // fareTypeText is the root cast, not a child, and a root of any other view type throws
        // ClassCastException.
        MaterialTextView fareTypeText = (MaterialTextView) rootView;

        return new FareTypeDropdownRowBinding((MaterialTextView) rootView, fareTypeText);
    }
}
