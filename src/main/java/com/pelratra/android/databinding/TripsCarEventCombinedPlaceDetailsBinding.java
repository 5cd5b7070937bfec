/*
 * Holds typed references to six child views of an inflated layout whose root is a
 * MaterialCardView. inflate creates the layout and hands it to bind. bind looks up each required
 * child in turn and either builds the holder or throws, naming the first view it could not find.
 * Callers reach the children through the public final fields and the card through getRoot.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.views.DirectionsTaxiLayout;

public final class TripsCarEventCombinedPlaceDetailsBinding implements ViewBinding {
    /**
     * The inflated card itself, returned by getRoot.
     */
    private final MaterialCardView rootView;

    public final DirectionsTaxiLayout directionsTaxiLayout;

    public final TextView tripsCarAgencyAddress;

    public final View tripsCarEventAgencyAddressDivider;

    public final TextView tripsCarPickupDropoffLabel;

    public final LinearLayout tripsEventPlaceContainer;

    public final TextView tripsSingleLocationCarAgencyName;

    /**
     * Inflates without a parent, so the card gets no parent layout params and is not attached
     * anywhere.
     */
    public static TripsCarEventCombinedPlaceDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TripsCarEventCombinedPlaceDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for that
        // parent type, while the addView below handles attachment. attachToParent true requires a
        // non-null parent.
        View view = inflater.inflate(AppResources.LayoutIds.trips_car_event_combined_place_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    private TripsCarEventCombinedPlaceDetailsBinding(MaterialCardView rootView, DirectionsTaxiLayout directionsTaxiLayout,
                                                     TextView tripsCarAgencyAddress, View tripsCarEventAgencyAddressDivider,
                                                     TextView tripsCarPickupDropoffLabel, LinearLayout tripsEventPlaceContainer,
                                                     TextView tripsSingleLocationCarAgencyName) {
        this.rootView = rootView;
        this.directionsTaxiLayout = directionsTaxiLayout;
        this.tripsCarAgencyAddress = tripsCarAgencyAddress;
        this.tripsCarEventAgencyAddressDivider = tripsCarEventAgencyAddressDivider;
        this.tripsCarPickupDropoffLabel = tripsCarPickupDropoffLabel;
        this.tripsEventPlaceContainer = tripsEventPlaceContainer;
        this.tripsSingleLocationCarAgencyName = tripsSingleLocationCarAgencyName;
    }

    /**
     * Lookups run in a fixed order, and id always holds the id being searched. When a lookup
     * returns null, the chain falls through to the break and the message names that view. Example:
     * if the divider is absent, id holds trips_car_event_agency_address_divider when the error is
     * built.
     */
    public static TripsCarEventCombinedPlaceDetailsBinding bind(View view) {
        int id;
        missingId: {
            id = AppResources.ViewIds.directionsTaxiLayout;
            DirectionsTaxiLayout directionsTaxiLayout = (DirectionsTaxiLayout) ViewBindings.findChildViewById(view, id);
            if (directionsTaxiLayout != null) {
                id = AppResources.ViewIds.trips_car_agency_address;
                TextView tripsCarAgencyAddress = (TextView) ViewBindings.findChildViewById(view, id);
                if (tripsCarAgencyAddress != null) {
                    id = AppResources.ViewIds.trips_car_event_agency_address_divider;
                    View tripsCarEventAgencyAddressDivider = ViewBindings.findChildViewById(view, id);
                    if (tripsCarEventAgencyAddressDivider != null) {
                        id = AppResources.ViewIds.trips_car_pickup_dropoff_label;
                        TextView tripsCarPickupDropoffLabel = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tripsCarPickupDropoffLabel != null) {
                            id = AppResources.ViewIds.trips_event_place_container;
                            LinearLayout tripsEventPlaceContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (tripsEventPlaceContainer != null) {
                                id = AppResources.ViewIds.trips_single_location_car_agency_name;
                                TextView tripsSingleLocationCarAgencyName = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tripsSingleLocationCarAgencyName != null) {
                                    // The root must itself be a MaterialCardView, or this cast
                                    // throws.
                                    return new TripsCarEventCombinedPlaceDetailsBinding((MaterialCardView) view,
                                            directionsTaxiLayout, tripsCarAgencyAddress, tripsCarEventAgencyAddressDivider,
                                            tripsCarPickupDropoffLabel, tripsEventPlaceContainer, tripsSingleLocationCarAgencyName);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
