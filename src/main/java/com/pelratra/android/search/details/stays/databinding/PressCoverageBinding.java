/*
 * Holds the views of one press-coverage carousel item. inflate builds the layout and passes its
 * root to bind. bind finds the logo ImageView and then the description TextView, and stops at the
 * first one missing with a NullPointerException naming its id. After that, callers reach the views
 * through the final fields.
 */
package com.pelratra.android.search.details.stays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.search.details.stays.StaysResourceIds;

/**
 * View binding for stays_details_press_coverage_carousel_item: a press quote's logo and text.
 */
public final class PressCoverageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView pressCoverageDescription;

    /**
     * Only bind calls this, so both views are non-null whenever an instance exists.
     */
    private PressCoverageBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView logo, @NonNull final TextView pressCoverageDescription) {
        this.rootView = rootView;
        this.logo = logo;
        this.pressCoverageDescription = pressCoverageDescription;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PressCoverageBinding inflate(final LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PressCoverageBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The view is added to the parent by hand after inflating, so bind still receives the item
        // root rather than the parent. attachToParent true with a null parent throws.
        final View root = inflater.inflate(StaysResourceIds.StaysLayoutIds.stays_details_press_coverage_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PressCoverageBinding bind(@NonNull final View rootView) {
        // Lookups run in field order, so if both views are absent the error names logo.
        final ImageView logo = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.logo);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.logo)));
        }
        final TextView pressCoverageDescription = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.pressCoverageDescription);
        if (pressCoverageDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.pressCoverageDescription)));
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new PressCoverageBinding((LinearLayout) rootView, logo, pressCoverageDescription);
    }
}
