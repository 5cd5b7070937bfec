/*
 * Shows a list of the trips the user may edit, with a final row for a new trip, and hands the
 * choice to the parent event details fragment, which performs the move. The static show methods
 * pack the trips, title, tracking label and leg number into the arguments; onCreate turns the leg
 * number into the nullable legNumber, and bindLeg can replace it later. Picking a trip moves the
 * event at once, while the last row opens a second dialog that asks for the new trip's name. Both
 * paths log an analytics event, then call the parent's whole-event or single-leg move, depending
 * on whether legNumber is null. The dialog must be shown from a TripsBaseEventDetailsFragment's
 * child fragment manager, or no move happens.
 */
package com.pelratra.android.trips.events;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.summaries.TripSummary;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsEvent;

/**
 * Lets the user move the event shown by its parent event details fragment to another trip: one
 * of the trips they may edit, or a new trip they name. With a leg bound (a flight of several
 * legs) only that leg moves.
 */
public class TripsMoveEventToTripDialogFragment extends DialogFragment {

    /**
     * One tag serves both to show the dialog and to find it, so at most one instance lives in a
     * fragment manager.
     */
    private static final String TAG = "TripsMoveEventToTripDialogFragment.TAG";
    private static final String ARG_TRIPS = "TripsMoveEventToTripDialogFragment.ARG_TRIPS";
    private static final String ARG_TITLE = "TripsMoveEventToTripDialogFragment.ARG_TITLE";
    private static final String ARG_TRACKING_LABEL = "TripsMoveEventToTripDialogFragment.ARG_TRACKING_LABEL";
    private static final String ARG_LEG_NUMBER = "TripsMoveEventToTripDialogFragment.ARG_LEG_NUMBER";
    /**
     * A Bundle int cannot hold null, so -1 stands for "whole event" in the arguments and onCreate
     * maps it back to null.
     */
    private static final int NO_LEG = -1;

    /**
     * Null moves the whole event.
     */
    @Nullable
    private Integer legNumber;

    /**
     * Whole-event form: NO_LEG goes into the arguments.
     */
    public static void showWith(FragmentManager fragmentManager, List<TripSummary> editableTrips, String title, String trackingLabel) {
        show(fragmentManager, editableTrips, NO_LEG, title, trackingLabel);
    }

    /**
     * Single-leg form: only legNumber travels through the arguments, so a recreated dialog still
     * moves that leg.
     */
    public static void showWith(FragmentManager fragmentManager, List<TripSummary> editableTrips, TransitLeg leg, int legNumber, String title, String trackingLabel) {
        show(fragmentManager, editableTrips, legNumber, title, trackingLabel);
    }

    private static void show(FragmentManager fragmentManager, List<TripSummary> editableTrips, int legNumber, String title, String trackingLabel) {
        // When a dialog is already attached under TAG, this returns without showing another, and
        // the new arguments are dropped.
        if (findWith(fragmentManager) != null) {
            return;
        }
        final Bundle args = new Bundle();
        // putParcelableArrayList takes an ArrayList, so any List is copied into one first.
        args.putParcelableArrayList(ARG_TRIPS, new ArrayList<>(editableTrips));
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TRACKING_LABEL, trackingLabel);
        args.putInt(ARG_LEG_NUMBER, legNumber);
        final TripsMoveEventToTripDialogFragment dialog = new TripsMoveEventToTripDialogFragment();
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @Nullable
    public static TripsMoveEventToTripDialogFragment findWith(FragmentManager fragmentManager) {
        return (TripsMoveEventToTripDialogFragment) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * The event was refreshed while the dialog is open: the move takes this leg.
     */
    public void bindLeg(TransitLeg leg, int legNumber) {
        this.legNumber = legNumber;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int leg = requireArguments().getInt(ARG_LEG_NUMBER, NO_LEG);
        // For example, a stored 2 gives legNumber 2, and a stored -1 gives null, which means the
        // whole event.
        legNumber = leg == NO_LEG ? null : leg;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final List<TripSummary> trips = getTrips();
        // The trips the user may edit, then the new trip.
        final CharSequence[] items = new CharSequence[trips.size() + 1];
        for (int i = 0; i < trips.size(); i++) {
            items[i] = trips.get(i).getTripName();
        }
        items[trips.size()] = getString(AppResources.StringResources.TRIPS_MOVE_EVENT_CREATE_NEW_TRIP_TITLE);

        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setItems(items, (dialog, which) -> {
                    // An index below trips.size() is a trip, and an index equal to it is the last
                    // row, the new trip.
                    if (which < trips.size()) {
                        moveToExistingTrip(trips.get(which).getEncodedTripId());
                    } else {
                        askNewTripName(requireContext());
                    }
                })
                .setNegativeButton(AppResources.StringResources.CANCEL, null)
                .create();
    }

    private List<TripSummary> getTrips() {
        final ArrayList<TripSummary> trips = requireArguments().getParcelableArrayList(ARG_TRIPS);
        // When the argument is missing, the list is empty and only the new-trip row is offered.
        return trips != null ? trips : new ArrayList<>();
    }

    private void askNewTripName(Context context) {
        // The event's screen stays the parent: the name dialog hands the move back to it.
        final TripsBaseEventDetailsFragment parent = getEventDetailsFragment();
        // The leg is copied when the name dialog opens, so a later bindLeg does not change a name
        // dialog that is already showing.
        final Integer leg = legNumber;
        final String trackingLabel = requireArguments().getString(ARG_TRACKING_LABEL);
        final EditText nameInput = new EditText(context);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        new AlertDialog.Builder(context)
                .setTitle(AppResources.StringResources.TRIPS_MOVE_EVENT_CREATE_NEW_TRIP_TITLE)
                .setView(nameInput)
                .setPositiveButton(AppResources.StringResources.OK, (dialog, which) -> {
                    final String name = nameInput.getText().toString().trim();
                    // An empty or whitespace-only name, or a missing parent, closes the dialog
                    // without moving anything.
                    if (parent == null || TextUtils.isEmpty(name)) {
                        return;
                    }
                    AnalyticsEvent.TRIPS.trackEvent("move-event-new-trip", trackingLabel);
                    if (leg == null) {
                        parent.moveEventToNewTrip(parent.tripId, parent.tripEventId, name);
                    } else {
                        parent.moveSingleLegToNewTrip(parent.tripId, parent.tripEventId, name, leg);
                    }
                })
                .setNegativeButton(AppResources.StringResources.CANCEL, null)
                .show();
    }

    private void moveToExistingTrip(String newTripId) {
        final TripsBaseEventDetailsFragment parent = getEventDetailsFragment();
        // Without an event details parent, the choice is dropped and no analytics event is logged.
        if (parent == null) {
            return;
        }
        AnalyticsEvent.TRIPS.trackEvent("move-event", requireArguments().getString(ARG_TRACKING_LABEL));
        // Null moves the whole event to the picked trip. Otherwise only leg legNumber is moved.
        if (legNumber == null) {
            parent.moveEventToExistingTrip(parent.tripId, parent.tripEventId, newTripId);
        } else {
            parent.moveSingleLegToExistingTrip(parent.tripId, parent.tripEventId, newTripId, legNumber);
        }
    }

    @Nullable
    private TripsBaseEventDetailsFragment getEventDetailsFragment() {
        final Fragment parent = getParentFragment();
        // This is null when the dialog was not shown from a TripsBaseEventDetailsFragment's child
        // fragment manager.
        return parent instanceof TripsBaseEventDetailsFragment ? (TripsBaseEventDetailsFragment) parent : null;
    }
}
