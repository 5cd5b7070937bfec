/*
 * Wraps a layout whose root is itself a TripsParkingEventDetailsLayout, so the binding exposes
 * only that root and no child views. inflate creates the layout and passes it to bind, which
 * checks the view for null and casts it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.views.TripsParkingEventDetailsLayout;

public final class TripsParkingEventDetailBinding implements ViewBinding {
    @NonNull
    private final TripsParkingEventDetailsLayout rootView;

    @NonNull
    public static TripsParkingEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripsParkingEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added to parent only when attachToParent is true,
        // which then requires a non-null parent.
        View view = inflater.inflate(AppResources.LayoutIds.trips_parking_event_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    @Override
    public TripsParkingEventDetailsLayout getRoot() {
        return this.rootView;
    }

    private TripsParkingEventDetailBinding(@NonNull TripsParkingEventDetailsLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static TripsParkingEventDetailBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // The explicit check is needed because the @NonNull annotation does not stop a null at
            // run time.
            throw new NullPointerException("rootView");
        }
        // The cast fails if the view was not inflated from this layout with its custom root type.
        return new TripsParkingEventDetailBinding((TripsParkingEventDetailsLayout)rootView);
    }
}
