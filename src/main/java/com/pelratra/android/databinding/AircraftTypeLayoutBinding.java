/*
 * Binds a layout whose root is a MaterialCardView holding one required TextView, and gives typed
 * access to both. Callers either inflate the layout, which then runs bind, or call bind on a view
 * inflated elsewhere. bind fails at once when the text view is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelratra.android.AppResources;

public final class AircraftTypeLayoutBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView aircraftTypeName;

    @NonNull
    public final MaterialCardView aircraftTypeNameLayout;

    @NonNull
    public static AircraftTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AircraftTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters from it. Attaching
        // happens in the next step, so attachToParent being true needs a non-null parent or
        // addView throws.
        View root = inflater.inflate(AppResources.LayoutIds.trips_flight_aircraft_type_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    private AircraftTypeLayoutBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView aircraftTypeName,
            @NonNull MaterialCardView aircraftTypeNameLayout) {
        this.rootView = rootView;
        this.aircraftTypeName = aircraftTypeName;
        this.aircraftTypeNameLayout = aircraftTypeNameLayout;
    }

    @NonNull
    public static AircraftTypeLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        // On success the block returns. Breaking out of it is the only way to reach the exception,
        // and id still holds the lookup that failed.
        missingId: {
            id = AppResources.ViewIds.aircraftTypeName;
            TextView aircraftTypeName = ViewBindings.findChildViewById(rootView, id);
            if (aircraftTypeName == null) {
                break missingId;
            }

            // This field and the root are the same card view, so both fields point at one object.
            // The cast throws ClassCastException if the root is not a MaterialCardView.
            MaterialCardView aircraftTypeNameLayout = (MaterialCardView) rootView;

            return new AircraftTypeLayoutBinding((MaterialCardView) rootView, aircraftTypeName,
                    aircraftTypeNameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
