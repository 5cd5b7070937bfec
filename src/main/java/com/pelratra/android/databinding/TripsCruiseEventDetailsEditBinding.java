/*
 * Holds direct references to the views of a cruise-event editing card: confirmation and notes
 * fields, carrier and ship-name inputs, and a departure and an arrival group, each with a port
 * input and date, time and timezone labels. inflate builds the layout and passes its root to bind.
 * bind looks up every view by id below that root and either builds the binding or throws with the
 * name of the first id it could not find. Every view is required, so a layout lacking any of them
 * fails inside bind rather than at a later use of the field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.events.editing.views.TripsEventLabelTextView;

/**
 * Implementing ViewBinding lets callers reach the card through getRoot without knowing which
 * layout produced it.
 */
public final class TripsCruiseEventDetailsEditBinding implements ViewBinding {

    /**
     * The card the layout inflates to; kept private and exposed only through getRoot.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Each public field is final and set once by the private constructor, from a lookup in bind
     * that has already rejected null.
     */
    @NonNull
    public final EditText tripsCruiseEventConfirmationEditText;

    @NonNull
    public final LinearLayout tripsCruiseEventEditArrivalContainer;

    @NonNull
    public final TripsEventLabelTextView tripsCruiseEventEditArrivalDate;

    /**
     * The arrival port has two fields, this TextInputLayout and the EditText below, each found by
     * its own id.
     */
    @NonNull
    public final TextInputLayout tripsCruiseEventEditArrivalPort;

    @NonNull
    public final EditText tripsCruiseEventEditArrivalPortEdit;

    @NonNull
    public final TripsEventLabelTextView tripsCruiseEventEditArrivalTime;

    @NonNull
    public final TripsEventLabelTextView tripsCruiseEventEditArrivalTimezone;

    /**
     * Carrier and ship name use TextInputEditText for their edit views, while both ports and the
     * confirmation and notes fields use plain EditText.
     */
    @NonNull
    public final TextInputLayout tripsCruiseEventEditCarrier;

    @NonNull
    public final TextInputEditText tripsCruiseEventEditCarrierEdit;

    @NonNull
    public final TextInputLayout tripsCruiseEventEditConfirmation;

    @NonNull
    public final LinearLayout tripsCruiseEventEditDepartureContainer;

    @NonNull
    public final TripsEventLabelTextView tripsCruiseEventEditDepartureDate;

    @NonNull
    public final TextInputLayout tripsCruiseEventEditDeparturePort;

    @NonNull
    public final EditText tripsCruiseEventEditDeparturePortEdit;

    @NonNull
    public final TripsEventLabelTextView tripsCruiseEventEditDepartureTime;

    @NonNull
    public final TripsEventLabelTextView tripsCruiseEventEditDepartureTimezone;

    @NonNull
    public final TextInputLayout tripsCruiseEventEditNotes;

    @NonNull
    public final TextInputLayout tripsCruiseEventEditShipName;

    @NonNull
    public final TextInputEditText tripsCruiseEventEditShipNameEdit;

    @NonNull
    public final EditText tripsCruiseEventNotesEditText;

    @NonNull
    public static TripsCruiseEventDetailsEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripsCruiseEventDetailsEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // false is passed to the inflater whatever attachToRoot says, so here the parent only
        // supplies layout parameters and attaching, when asked for, is done explicitly next.
        View root = inflater.inflate(AppResources.LayoutIds.trips_cruise_event_details_edit, parent, false);
        // attachToRoot true needs a non-null parent, since addView is called on it.
        if (attachToRoot) {
            parent.addView(root);
        }
        // The root goes through the same lookups as a view inflated elsewhere, so both paths fail
        // the same way on a missing view.
        return bind(root);
    }

    @NonNull
    public static TripsCruiseEventDetailsEditBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding that view's
        // resource id; reaching the end of the block returns the finished binding instead.
        missingId: {
            id = AppResources.ViewIds.trips_cruise_event_confirmation_edit_text;
            // findChildViewById is generic, so this assignment casts the view; a view of another
            // type under this id throws ClassCastException here instead of the missing-view
            // exception.
            EditText tripsCruiseEventConfirmationEditText = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventConfirmationEditText == null) {
                break missingId;
            }

            // id is reassigned before every lookup so the message names the view that actually
            // failed; lookups run in field order, so when several are missing the earliest one is
            // reported.
            id = AppResources.ViewIds.trips_cruise_event_edit_arrival_container;
            LinearLayout tripsCruiseEventEditArrivalContainer = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditArrivalContainer == null) {
                break missingId;
            }

            // The arrival date, time and timezone are three separate label views of the same
            // class, so a layout that swapped their ids would still bind without error.
            id = AppResources.ViewIds.trips_cruise_event_edit_arrival_date;
            TripsEventLabelTextView tripsCruiseEventEditArrivalDate = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditArrivalDate == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_arrival_port;
            TextInputLayout tripsCruiseEventEditArrivalPort = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditArrivalPort == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_arrival_port_edit;
            EditText tripsCruiseEventEditArrivalPortEdit = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditArrivalPortEdit == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_arrival_time;
            TripsEventLabelTextView tripsCruiseEventEditArrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditArrivalTime == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_arrival_timezone;
            TripsEventLabelTextView tripsCruiseEventEditArrivalTimezone = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditArrivalTimezone == null) {
                break missingId;
            }

            // The layout must use TextInputEditText or a subclass at this id, or the cast on the
            // next line fails.
            id = AppResources.ViewIds.trips_cruise_event_edit_carrier;
            TextInputLayout tripsCruiseEventEditCarrier = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditCarrier == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_carrier_edit;
            TextInputEditText tripsCruiseEventEditCarrierEdit = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditCarrierEdit == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_confirmation;
            TextInputLayout tripsCruiseEventEditConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditConfirmation == null) {
                break missingId;
            }

            // The departure group mirrors the arrival group view for view: a container, a port
            // layout with its edit field, and date, time and timezone labels.
            id = AppResources.ViewIds.trips_cruise_event_edit_departure_container;
            LinearLayout tripsCruiseEventEditDepartureContainer = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditDepartureContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_departure_date;
            TripsEventLabelTextView tripsCruiseEventEditDepartureDate = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditDepartureDate == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_departure_port;
            TextInputLayout tripsCruiseEventEditDeparturePort = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditDeparturePort == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_departure_port_edit;
            EditText tripsCruiseEventEditDeparturePortEdit = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditDeparturePortEdit == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_departure_time;
            TripsEventLabelTextView tripsCruiseEventEditDepartureTime = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditDepartureTime == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_departure_timezone;
            TripsEventLabelTextView tripsCruiseEventEditDepartureTimezone = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditDepartureTimezone == null) {
                break missingId;
            }

            // The notes wrapper and its edit text at the end are looked up independently, so each
            // must be present under its own id.
            id = AppResources.ViewIds.trips_cruise_event_edit_notes;
            TextInputLayout tripsCruiseEventEditNotes = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditNotes == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_ship_name;
            TextInputLayout tripsCruiseEventEditShipName = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditShipName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trips_cruise_event_edit_ship_name_edit;
            TextInputEditText tripsCruiseEventEditShipNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventEditShipNameEdit == null) {
                break missingId;
            }

            // Last lookup; passing it means every required view was found and none of the locals
            // below is null.
            id = AppResources.ViewIds.trips_cruise_event_notes_edit_text;
            EditText tripsCruiseEventNotesEditText = ViewBindings.findChildViewById(rootView, id);
            if (tripsCruiseEventNotesEditText == null) {
                break missingId;
            }

            // The root must be a CardView or this cast throws. Several arguments share a type, so
            // a swap in this list would still compile and silently bind the wrong views.
            return new TripsCruiseEventDetailsEditBinding((CardView) rootView, tripsCruiseEventConfirmationEditText,
                    tripsCruiseEventEditArrivalContainer, tripsCruiseEventEditArrivalDate,
                    tripsCruiseEventEditArrivalPort, tripsCruiseEventEditArrivalPortEdit,
                    tripsCruiseEventEditArrivalTime, tripsCruiseEventEditArrivalTimezone, tripsCruiseEventEditCarrier,
                    tripsCruiseEventEditCarrierEdit, tripsCruiseEventEditConfirmation,
                    tripsCruiseEventEditDepartureContainer, tripsCruiseEventEditDepartureDate,
                    tripsCruiseEventEditDeparturePort, tripsCruiseEventEditDeparturePortEdit,
                    tripsCruiseEventEditDepartureTime, tripsCruiseEventEditDepartureTimezone,
                    tripsCruiseEventEditNotes, tripsCruiseEventEditShipName, tripsCruiseEventEditShipNameEdit,
                    tripsCruiseEventNotesEditText);
        }
        // getResourceName turns the numeric id into its resource name for the message; an id with
        // no resource entry makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException that carries the name of the first
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same card instance for the whole life of the binding.
        return rootView;
    }

    /**
     * Private, so bind is the only way to create an instance, and every argument has already
     * passed its null check.
     */
    private TripsCruiseEventDetailsEditBinding(@NonNull CardView rootView,
            @NonNull EditText tripsCruiseEventConfirmationEditText,
            @NonNull LinearLayout tripsCruiseEventEditArrivalContainer,
            @NonNull TripsEventLabelTextView tripsCruiseEventEditArrivalDate,
            @NonNull TextInputLayout tripsCruiseEventEditArrivalPort,
            @NonNull EditText tripsCruiseEventEditArrivalPortEdit,
            @NonNull TripsEventLabelTextView tripsCruiseEventEditArrivalTime,
            @NonNull TripsEventLabelTextView tripsCruiseEventEditArrivalTimezone,
            @NonNull TextInputLayout tripsCruiseEventEditCarrier,
            @NonNull TextInputEditText tripsCruiseEventEditCarrierEdit,
            @NonNull TextInputLayout tripsCruiseEventEditConfirmation,
            @NonNull LinearLayout tripsCruiseEventEditDepartureContainer,
            @NonNull TripsEventLabelTextView tripsCruiseEventEditDepartureDate,
            @NonNull TextInputLayout tripsCruiseEventEditDeparturePort,
            @NonNull EditText tripsCruiseEventEditDeparturePortEdit,
            @NonNull TripsEventLabelTextView tripsCruiseEventEditDepartureTime,
            @NonNull TripsEventLabelTextView tripsCruiseEventEditDepartureTimezone,
            @NonNull TextInputLayout tripsCruiseEventEditNotes,
            @NonNull TextInputLayout tripsCruiseEventEditShipName,
            @NonNull TextInputEditText tripsCruiseEventEditShipNameEdit,
            @NonNull EditText tripsCruiseEventNotesEditText) {
        this.rootView = rootView;
        this.tripsCruiseEventConfirmationEditText = tripsCruiseEventConfirmationEditText;
        this.tripsCruiseEventEditArrivalContainer = tripsCruiseEventEditArrivalContainer;
        this.tripsCruiseEventEditArrivalDate = tripsCruiseEventEditArrivalDate;
        this.tripsCruiseEventEditArrivalPort = tripsCruiseEventEditArrivalPort;
        this.tripsCruiseEventEditArrivalPortEdit = tripsCruiseEventEditArrivalPortEdit;
        this.tripsCruiseEventEditArrivalTime = tripsCruiseEventEditArrivalTime;
        this.tripsCruiseEventEditArrivalTimezone = tripsCruiseEventEditArrivalTimezone;
        this.tripsCruiseEventEditCarrier = tripsCruiseEventEditCarrier;
        this.tripsCruiseEventEditCarrierEdit = tripsCruiseEventEditCarrierEdit;
        this.tripsCruiseEventEditConfirmation = tripsCruiseEventEditConfirmation;
        this.tripsCruiseEventEditDepartureContainer = tripsCruiseEventEditDepartureContainer;
        this.tripsCruiseEventEditDepartureDate = tripsCruiseEventEditDepartureDate;
        this.tripsCruiseEventEditDeparturePort = tripsCruiseEventEditDeparturePort;
        this.tripsCruiseEventEditDeparturePortEdit = tripsCruiseEventEditDeparturePortEdit;
        this.tripsCruiseEventEditDepartureTime = tripsCruiseEventEditDepartureTime;
        this.tripsCruiseEventEditDepartureTimezone = tripsCruiseEventEditDepartureTimezone;
        this.tripsCruiseEventEditNotes = tripsCruiseEventEditNotes;
        this.tripsCruiseEventEditShipName = tripsCruiseEventEditShipName;
        this.tripsCruiseEventEditShipNameEdit = tripsCruiseEventEditShipNameEdit;
        this.tripsCruiseEventNotesEditText = tripsCruiseEventNotesEditText;
    }

}
