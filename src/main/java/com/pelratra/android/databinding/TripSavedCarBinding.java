/*
 * Inflates or wraps the trip_detail_saved_car layout, whose top view must be a TripSavedCarView,
 * and holds a reference to one required child, businessTripBadge. Because there is only one child,
 * bind checks it directly instead of using a labeled block.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;
import com.pelratra.android.businesstrip.BusinessTripBadge;
import com.pelratra.android.trips.views.TripSavedCarView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unchecked")
public final class TripSavedCarBinding implements ViewBinding {
    @NonNull
    public final BusinessTripBadge businessTripBadge;

    /**
     * Typed as TripSavedCarView, so getRoot hands callers the custom root view directly, without a
     * cast.
     */
    @NonNull
    private final TripSavedCarView rootView;

    private TripSavedCarBinding(@NonNull TripSavedCarView rootView,
            @NonNull BusinessTripBadge businessTripBadge) {
        this.rootView = rootView;
        this.businessTripBadge = businessTripBadge;
    }

    @Override
    @NonNull
    public TripSavedCarView getRoot() {
        return rootView;
    }

    @NonNull
    public static TripSavedCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripSavedCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the TripSavedCarView root rather than the
        // parent. The addView call below performs the attachment when requested.
        View root = inflater.inflate(AppResources.LayoutIds.trip_detail_saved_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripSavedCarBinding bind(@NonNull View rootView) {
        // The id is used directly because there is only one lookup. A missing badge throws before
        // the root is ever cast.
        BusinessTripBadge businessTripBadge = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.businessTripBadge);
        if (businessTripBadge == null) {
          String missingId =
              rootView.getResources().getResourceName(AppResources.ViewIds.businessTripBadge);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException unless the layout's top view is a TripSavedCarView.
        return new TripSavedCarBinding((TripSavedCarView) rootView, businessTripBadge);
    }
}
