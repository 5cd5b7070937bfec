/*
 * Gives typed access to one amenity row: a ConstraintLayout root with an icon ImageView and a text
 * view. inflate inflates the row and passes its root to bind. bind requires both children and
 * checks the icon before the text. It throws NullPointerException naming the first missing ID, and
 * throws ClassCastException if the root is not a ConstraintLayout.
 */
package com.pelratra.android.search.details.stays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.search.details.stays.StaysResourceIds;

public final class StaysDetailsAmenitiesItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView amenityIcon;

    @NonNull
    public final MaterialTextView amenityText;

    private StaysDetailsAmenitiesItemBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView amenityIcon, @NonNull final MaterialTextView amenityText) {
        this.rootView = rootView;
        this.amenityIcon = amenityIcon;
        this.amenityText = amenityText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StaysDetailsAmenitiesItemBinding inflate(final LayoutInflater inflater) {
        // Inflates without a parent, so the row has no parent layout params until a caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StaysDetailsAmenitiesItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing parent gives the row layout params matching that container. attachToRoot false
        // keeps the row as the returned view for bind.
        final View root = inflater.inflate(StaysResourceIds.StaysLayoutIds.stays_details_amenities_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StaysDetailsAmenitiesItemBinding bind(@NonNull final View rootView) {
        // findChildViewById returns a generic type that is cast at this assignment. A view with
        // this ID of another class throws ClassCastException rather than NullPointerException.
        final ImageView amenityIcon = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.amenityIcon);
        if (amenityIcon == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.amenityIcon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when the icon was found. If both views are missing, only amenityIcon
        // appears in the message.
        final MaterialTextView amenityText = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.amenityText);
        if (amenityText == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.amenityText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Both children are known to be non-null here, so the binding's @NonNull fields hold.
        return new StaysDetailsAmenitiesItemBinding((ConstraintLayout) rootView, amenityIcon, amenityText);
    }
}
