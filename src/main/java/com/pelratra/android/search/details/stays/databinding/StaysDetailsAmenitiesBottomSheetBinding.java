/*
 * Gives typed access to a bottom-sheet amenities layout: a LinearLayout root with three
 * RecyclerViews and an expand-icon view. inflate inflates the layout and passes its root to bind.
 * bind resolves the four children by ID in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. Callers can rely on every public field being non-null once a
 * binding exists. A root of the wrong type fails the final cast with ClassCastException.
 */
package com.pelratra.android.search.details.stays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.search.details.stays.StaysResourceIds;

public final class StaysDetailsAmenitiesBottomSheetBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView amenityGroups;

    /**
     * Typed as plain View, so a widget of any class with this ID is accepted without a type
     * failure.
     */
    @NonNull
    public final View bottomSheetExpandIcon;

    @NonNull
    public final RecyclerView iconAmenities;

    @NonNull
    public final RecyclerView topAmenities;

    private StaysDetailsAmenitiesBottomSheetBinding(@NonNull final LinearLayout rootView, @NonNull final RecyclerView amenityGroups, @NonNull final View bottomSheetExpandIcon, @NonNull final RecyclerView iconAmenities, @NonNull final RecyclerView topAmenities) {
        this.rootView = rootView;
        this.amenityGroups = amenityGroups;
        this.bottomSheetExpandIcon = bottomSheetExpandIcon;
        this.iconAmenities = iconAmenities;
        this.topAmenities = topAmenities;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StaysDetailsAmenitiesBottomSheetBinding inflate(final LayoutInflater inflater) {
        // Produces a detached root with no parent layout params, the same as inflate(inflater,
        // null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StaysDetailsAmenitiesBottomSheetBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false here so that the inflated root itself comes back rather than the
        // parent. addView below does the attaching when asked.
        final View root = inflater.inflate(StaysResourceIds.StaysLayoutIds.stays_details_amenities_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StaysDetailsAmenitiesBottomSheetBinding bind(@NonNull final View rootView) {
        // Lookups run in field order. For example, if both amenityGroups and topAmenities are
        // absent, only amenityGroups is reported.
        final RecyclerView amenityGroups = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.amenityGroups);
        if (amenityGroups == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.amenityGroups);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Found under rootView like the others, so an expand icon placed outside this layout is
        // not picked up.
        final View bottomSheetExpandIcon = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.bottomSheetExpandIcon);
        if (bottomSheetExpandIcon == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.bottomSheetExpandIcon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final RecyclerView iconAmenities = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.iconAmenities);
        if (iconAmenities == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.iconAmenities);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final RecyclerView topAmenities = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.topAmenities);
        if (topAmenities == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.topAmenities);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException when the inflated root is not a LinearLayout.
        return new StaysDetailsAmenitiesBottomSheetBinding((LinearLayout) rootView, amenityGroups, bottomSheetExpandIcon, iconAmenities, topAmenities);
    }
}
