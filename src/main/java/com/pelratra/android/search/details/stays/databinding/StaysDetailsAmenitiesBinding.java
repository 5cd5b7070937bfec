/*
 * Gives typed access to an amenities layout: a ConstraintLayout root holding an iconAmenities
 * RecyclerView and a showAll text view. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each child by ID and throws NullPointerException naming the first
 * one missing, so a returned binding has both fields set.
 */
package com.pelratra.android.search.details.stays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.search.details.stays.StaysResourceIds;

public final class StaysDetailsAmenitiesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView iconAmenities;

    @NonNull
    public final MaterialTextView showAll;

    private StaysDetailsAmenitiesBinding(@NonNull final ConstraintLayout rootView, @NonNull final RecyclerView iconAmenities, @NonNull final MaterialTextView showAll) {
        this.rootView = rootView;
        this.iconAmenities = iconAmenities;
        this.showAll = showAll;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StaysDetailsAmenitiesBinding inflate(final LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StaysDetailsAmenitiesBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params. Attaching happens
        // below and only on request, so attachToParent true with a null parent throws
        // NullPointerException.
        final View root = inflater.inflate(StaysResourceIds.StaysLayoutIds.stays_details_amenities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StaysDetailsAmenitiesBinding bind(@NonNull final View rootView) {
        // findChildViewById searches the views under rootView for the ID. The root itself is never
        // matched.
        final RecyclerView iconAmenities = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.iconAmenities);
        if (iconAmenities == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.iconAmenities);
            // getResourceName returns the full package:type/entry name, so the message identifies
            // the exact missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final MaterialTextView showAll = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.showAll);
        if (showAll == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.showAll);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        return new StaysDetailsAmenitiesBinding((ConstraintLayout) rootView, iconAmenities, showAll);
    }
}
