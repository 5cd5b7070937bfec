package com.pelratra.android.trips.model;

import androidx.annotation.StringRes;

import com.pelratra.android.AppResources;

/**
 * The texts an event details screen shows for each kind of trip event (one constant for each
 * EventType, under the same name): the kind's name and the labels of its menu items and traveler
 * rows.
 */
public enum CashBackInfo {
    FLIGHT(AppResources.StringResources.TRIPS_EVENT_TYPE_FLIGHT),
    TRAIN(AppResources.StringResources.TRIPS_EVENT_TYPE_TRAIN),
    BUS(AppResources.StringResources.TRIPS_EVENT_TYPE_BUS),
    FERRY(AppResources.StringResources.TRIPS_EVENT_TYPE_FERRY),
    HOTEL(AppResources.StringResources.TRIPS_EVENT_TYPE_HOTEL),
    CAR_RENTAL(AppResources.StringResources.TRIPS_EVENT_TYPE_CAR_RENTAL),
    PARKING(AppResources.StringResources.TRIPS_EVENT_TYPE_PARKING),
    CRUISE(AppResources.StringResources.TRIPS_EVENT_TYPE_CRUISE),
    TAXI_LIMO(AppResources.StringResources.TRIPS_EVENT_TYPE_TAXI_LIMO),
    DIRECTIONS(AppResources.StringResources.TRIPS_EVENT_TYPE_DIRECTIONS),
    TRANSFER(AppResources.StringResources.TRIPS_EVENT_TYPE_TRANSFER),
    RESTAURANT(AppResources.StringResources.TRIPS_EVENT_TYPE_RESTAURANT),
    TOUR(AppResources.StringResources.TRIPS_EVENT_TYPE_TOUR),
    SPORTING_EVENT(AppResources.StringResources.TRIPS_EVENT_TYPE_SPORTING_EVENT),
    MEETING(AppResources.StringResources.TRIPS_EVENT_TYPE_MEETING),
    CONCERT(AppResources.StringResources.TRIPS_EVENT_TYPE_CONCERT),
    CUSTOM_EVENT(AppResources.StringResources.TRIPS_EVENT_TYPE_CUSTOM_EVENT),
    SAVED_GROUP(AppResources.StringResources.TRIPS_EVENT_TYPE_SAVED_GROUP),
    CART_GROUP(AppResources.StringResources.TRIPS_EVENT_TYPE_CART_GROUP);

    @StringRes
    private final int label;

    CashBackInfo(@StringRes int label) {
        this.label = label;
    }

    /** The kind's name, e.g. "flight". */
    @StringRes
    public int getLabel() {
        return label;
    }

    @StringRes
    public int getEditLabel() {
        return AppResources.StringResources.TRIPS_MENU_OPTION_EDIT_EVENT;
    }

    @StringRes
    public int getDeleteLabel() {
        return AppResources.StringResources.TRIPS_MENU_OPTION_DELETE_EVENT;
    }

    @StringRes
    public int getMoveEventLabel() {
        return AppResources.StringResources.TRIPS_MOVE_EVENT_MENU_OPTION;
    }

    /** Takes the traveler's number as the caller counts. */
    @StringRes
    public int getTravelerLabel() {
        return AppResources.StringResources.TRIPS_EVENT_TRAVELER_HEADER;
    }

    @StringRes
    public int getLoyaltyNumberLabel() {
        return AppResources.StringResources.TRIPS_EVENT_TRAVELER_LOYALTY_NUMBER_LABEL;
    }
}
