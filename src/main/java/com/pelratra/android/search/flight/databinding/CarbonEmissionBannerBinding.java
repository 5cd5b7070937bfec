/*
 * Holds the banner row's root FrameLayout and its description TextView, made either by inflating
 * the layout or by wrapping a view that is already inflated. Both paths end in bind, which looks
 * up the description by id and stops at once if it is absent.
 */
package com.pelratra.android.search.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.search.flight.R;

/**
 * Binding of the carbon emission banner row of the flight results (elvavo_flights_results_item_carbon_emission).
 */
public final class CarbonEmissionBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView description;

    private CarbonEmissionBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarbonEmissionBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params, and adds the view
        // afterwards; bind therefore always receives the row's own root, not the parent that
        // inflating with attach set to true would return.
        View root = inflater.inflate(R.layout.elvavo_flights_results_item_carbon_emission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarbonEmissionBannerBinding bind(@NonNull View rootView) {
        int id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
            // A layout without the description fails here, at bind time, with the missing id's
            // resource name, instead of failing later on first use.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new CarbonEmissionBannerBinding((FrameLayout) rootView, description);
    }
}
