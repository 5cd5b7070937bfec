/*
 * Holds direct references to the views of a hotel-event place card: the hotel name, address and
 * location texts, a phone text, a chevron image, a directions/taxi layout, a container and three
 * divider views. inflate builds the layout and passes its root to bind. bind resolves each view by
 * id below the root and returns a binding only if all ten are found, otherwise it throws naming
 * the first missing id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.trips.views.DirectionsTaxiLayout;

/**
 * Implementing ViewBinding lets callers reach the card through getRoot without knowing the
 * concrete layout.
 */
public final class TripsHotelEventPlaceDetailsBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView chevronLogo;

    @NonNull
    public final DirectionsTaxiLayout directionsTaxiLayout;

    @NonNull
    public final ConstraintLayout tripsEventPlaceContainer;

    @NonNull
    public final TextView tripsEventPlacePhone;

    /**
     * The dividers are typed as plain View, so any view class at their ids passes the lookup.
     */
    @NonNull
    public final View tripsEventPlaceShowDriverDivider;

    @NonNull
    public final TextView tripsHotelAddress;

    @NonNull
    public final View tripsHotelAddressDivider;

    @NonNull
    public final TextView tripsHotelLocation;

    /**
     * Typed as FitTextView, so a plain TextView at this id makes bind throw ClassCastException.
     */
    @NonNull
    public final FitTextView tripsHotelName;

    @NonNull
    public final View tripsHotelNameDivider;

    @NonNull
    public static TripsHotelEventPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripsHotelEventPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // false is passed to the inflater whatever attachToRoot says; the parent only supplies
        // layout parameters here and attaching happens explicitly next.
        View root = inflater.inflate(AppResources.LayoutIds.trips_hotel_event_place_details, parent, false);
        // attachToRoot true needs a non-null parent, since addView is called on it.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripsHotelEventPlaceDetailsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each failed lookup breaks out with id still set to that view's resource id, and the
        // throw after the block reports it; lookups run in field order, so the earliest missing
        // view is named.
        missingId: {
            id = AppResources.ViewIds.chevronLogo;
            // The generic lookup casts on assignment, so a view of another type under this id
            // throws ClassCastException rather than the missing-view exception.
            ImageView chevronLogo = ViewBindings.findChildViewById(rootView, id);
            if (chevronLogo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.directionsTaxiLayout;
            DirectionsTaxiLayout directionsTaxiLayout = ViewBindings.findChildViewById(rootView, id);
            if (directionsTaxiLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_event_place_container;
            ConstraintLayout tripsEventPlaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (tripsEventPlaceContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_event_place_phone;
            TextView tripsEventPlacePhone = ViewBindings.findChildViewById(rootView, id);
            if (tripsEventPlacePhone == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_event_place_show_driver_divider;
            View tripsEventPlaceShowDriverDivider = ViewBindings.findChildViewById(rootView, id);
            if (tripsEventPlaceShowDriverDivider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_hotel_address;
            TextView tripsHotelAddress = ViewBindings.findChildViewById(rootView, id);
            if (tripsHotelAddress == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_hotel_address_divider;
            View tripsHotelAddressDivider = ViewBindings.findChildViewById(rootView, id);
            if (tripsHotelAddressDivider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_hotel_location;
            TextView tripsHotelLocation = ViewBindings.findChildViewById(rootView, id);
            if (tripsHotelLocation == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_hotel_name;
            FitTextView tripsHotelName = ViewBindings.findChildViewById(rootView, id);
            if (tripsHotelName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_hotel_name_divider;
            View tripsHotelNameDivider = ViewBindings.findChildViewById(rootView, id);
            if (tripsHotelNameDivider == null) {
                break missingId;
            }

            // The root must be a MaterialCardView or this cast throws; the three View dividers
            // share a type, so swapping them in this list would still compile.
            return new TripsHotelEventPlaceDetailsBinding((MaterialCardView) rootView, chevronLogo,
                    directionsTaxiLayout, tripsEventPlaceContainer, tripsEventPlacePhone,
                    tripsEventPlaceShowDriverDivider, tripsHotelAddress, tripsHotelAddressDivider, tripsHotelLocation,
                    tripsHotelName, tripsHotelNameDivider);
        }
        // getResourceName turns the id into its resource name for the message and throws
        // Resources.NotFoundException if the id has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the same card instance for the whole life of the binding.
        return rootView;
    }

    /**
     * Private, so bind is the only way to create an instance, and every argument has already
     * passed its null check.
     */
    private TripsHotelEventPlaceDetailsBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView chevronLogo, @NonNull DirectionsTaxiLayout directionsTaxiLayout,
            @NonNull ConstraintLayout tripsEventPlaceContainer, @NonNull TextView tripsEventPlacePhone,
            @NonNull View tripsEventPlaceShowDriverDivider, @NonNull TextView tripsHotelAddress,
            @NonNull View tripsHotelAddressDivider, @NonNull TextView tripsHotelLocation,
            @NonNull FitTextView tripsHotelName, @NonNull View tripsHotelNameDivider) {
        this.rootView = rootView;
        this.chevronLogo = chevronLogo;
        this.directionsTaxiLayout = directionsTaxiLayout;
        this.tripsEventPlaceContainer = tripsEventPlaceContainer;
        this.tripsEventPlacePhone = tripsEventPlacePhone;
        this.tripsEventPlaceShowDriverDivider = tripsEventPlaceShowDriverDivider;
        this.tripsHotelAddress = tripsHotelAddress;
        this.tripsHotelAddressDivider = tripsHotelAddressDivider;
        this.tripsHotelLocation = tripsHotelLocation;
        this.tripsHotelName = tripsHotelName;
        this.tripsHotelNameDivider = tripsHotelNameDivider;
    }

}
