/*
 * Wraps a layout whose root is itself a TripsTransportationDetailLayout and exposes no child
 * views. inflate builds the view, and bind casts the root directly without any child lookups.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.views.TripsTransportationDetailLayout;

public final class TripsTransportationEventDetailBinding implements ViewBinding {

    @NonNull
    private final TripsTransportationDetailLayout rootView;

    @NonNull
    public static TripsTransportationEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripsTransportationEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view to the parent only when attachToParent is
        // true, which then requires a non-null parent.
        final View view = inflater.inflate(AppResources.LayoutIds.trips_transportation_event_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TripsTransportationDetailLayout getRoot() {
        return this.rootView;
    }

    private TripsTransportationEventDetailBinding(@NonNull TripsTransportationDetailLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static TripsTransportationEventDetailBinding bind(@NonNull View rootView) {
        // The only check is for a null root, which throws a NullPointerException naming rootView;
        // a root of any other type fails at the cast instead.
        if (rootView != null) {
            return new TripsTransportationEventDetailBinding((TripsTransportationDetailLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
