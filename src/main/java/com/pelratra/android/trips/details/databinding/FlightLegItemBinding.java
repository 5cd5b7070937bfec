/*
 * Wraps one flight_leg_item row, whose root is a ConstraintLayout, as typed fields for the leg's
 * airline logo, times, date, airport codes, duration and layovers view. inflate builds the row
 * from the layout resource and, if asked, appends it to a parent. It then passes the root to bind,
 * which looks up all eight children and throws once if any of them is missing.
 */
package com.pelratra.android.trips.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.StackImageView;
import com.pelratra.android.search.views.LayoversView;

/**
 * View binding for flight_leg_item: one leg of a saved flight.
 */
public final class FlightLegItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StackImageView airlineLegLogo;

    @NonNull
    public final TextView arrivalTime;

    @NonNull
    public final TextView departureDate;

    @NonNull
    public final TextView departureTime;

    @NonNull
    public final TextView destinationCode;

    @NonNull
    public final TextView duration;

    @NonNull
    public final LayoversView layoversCount;

    @NonNull
    public final TextView originCode;

    private FlightLegItemBinding(@NonNull final ConstraintLayout rootView, @NonNull final StackImageView airlineLegLogo, @NonNull final TextView arrivalTime, @NonNull final TextView departureDate, @NonNull final TextView departureTime, @NonNull final TextView destinationCode, @NonNull final TextView duration, @NonNull final LayoversView layoversCount, @NonNull final TextView originCode) {
        this.rootView = rootView;
        this.airlineLegLogo = airlineLegLogo;
        this.arrivalTime = arrivalTime;
        this.departureDate = departureDate;
        this.departureTime = departureTime;
        this.destinationCode = destinationCode;
        this.duration = duration;
        this.layoversCount = layoversCount;
        this.originCode = originCode;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the parent-and-flag form is offered. parent may be null when attachToParent is false,
     * but then the root's layout_* attributes are dropped.
     */
    @NonNull
    public static FlightLegItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // With attachToRoot false, inflate returns the new row's root rather than parent, which is
        // what bind needs. addView below then attaches the row when asked, and fails if parent is
        // null.
        final View root = inflater.inflate(R.layout.flight_leg_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightLegItemBinding bind(@NonNull final View rootView) {
        // Holds the id of the last child found missing, or 0 while all are found. With
        // airlineLegLogo and originCode both absent, originCode is the one named.
        int id = 0;
        final StackImageView airlineLegLogo = ViewBindings.findChildViewById(rootView, R.id.airlineLegLogo);
        if (airlineLegLogo == null) {
            id = R.id.airlineLegLogo;
        }
        final TextView arrivalTime = ViewBindings.findChildViewById(rootView, R.id.arrivalTime);
        if (arrivalTime == null) {
            id = R.id.arrivalTime;
        }
        final TextView departureDate = ViewBindings.findChildViewById(rootView, R.id.departureDate);
        if (departureDate == null) {
            id = R.id.departureDate;
        }
        final TextView departureTime = ViewBindings.findChildViewById(rootView, R.id.departureTime);
        if (departureTime == null) {
            id = R.id.departureTime;
        }
        final TextView destinationCode = ViewBindings.findChildViewById(rootView, R.id.destinationCode);
        if (destinationCode == null) {
            id = R.id.destinationCode;
        }
        final TextView duration = ViewBindings.findChildViewById(rootView, R.id.duration);
        if (duration == null) {
            id = R.id.duration;
        }
        // The generic lookup is cast at this assignment, so the view with this id must be a
        // LayoversView or a ClassCastException is thrown.
        final LayoversView layoversCount = ViewBindings.findChildViewById(rootView, R.id.layoversCount);
        if (layoversCount == null) {
            id = R.id.layoversCount;
        }
        final TextView originCode = ViewBindings.findChildViewById(rootView, R.id.originCode);
        if (originCode == null) {
            id = R.id.originCode;
        }
        if (id != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only when all eight children are non-null, which matches the @NonNull fields.
        return new FlightLegItemBinding((ConstraintLayout) rootView, airlineLegLogo, arrivalTime, departureDate, departureTime, destinationCode, duration, layoversCount, originCode);
    }
}
