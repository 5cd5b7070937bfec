/*
 * Wraps an inflated trip_details_header view: four children (booked label, icon, subtitle and
 * title) under a LinearLayout root. bind checks the children one by one and stops at the first
 * that is missing. The other bindings here instead look up all their children before failing.
 * There is no inflate method, so callers pass a root that is already inflated or found inside a
 * larger layout.
 */
package com.pelratra.android.trips.details.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;

/**
 * View binding for the trip_details_header layout: the icon, title, subtitle and booked label on
 * top of an event card.
 */
public final class TripDetailsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bookedLabel;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final TextView headerSubTitle;
    @NonNull
    public final TextView headerTitle;

    private TripDetailsHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView bookedLabel,
            @NonNull ImageView headerIcon, @NonNull TextView headerSubTitle, @NonNull TextView headerTitle) {
        this.rootView = rootView;
        this.bookedLabel = bookedLabel;
        this.headerIcon = headerIcon;
        this.headerSubTitle = headerSubTitle;
        this.headerTitle = headerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripDetailsHeaderBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when a lookup fails and control
        // falls out of the nested ifs, id names that first missing child. For example, with
        // headerIcon and headerTitle both absent, headerIcon is reported and headerTitle is never
        // looked up.
        int id = R.id.bookedLabel;
        TextView bookedLabel = ViewBindings.findChildViewById(rootView, id);
        if (bookedLabel != null) {
            id = R.id.headerIcon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon != null) {
                id = R.id.headerSubTitle;
                TextView headerSubTitle = ViewBindings.findChildViewById(rootView, id);
                if (headerSubTitle != null) {
                    id = R.id.headerTitle;
                    TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
                    if (headerTitle != null) {
                        // This is the only path that returns; every other path reaches the throw
                        // below.
                        return new TripDetailsHeaderBinding((LinearLayout) rootView, bookedLabel, headerIcon, headerSubTitle, headerTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
