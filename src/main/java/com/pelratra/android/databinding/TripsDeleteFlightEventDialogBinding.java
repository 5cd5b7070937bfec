/*
 * Holds direct references to the views of the flight-event delete dialog: a title and two radio
 * buttons inside a RadioGroup. inflate creates the layout and hands it to bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent, naming its resource in
 * the exception.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class TripsDeleteFlightEventDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RadioGroup radioButtonsLayout;
    @NonNull
    public final RadioButton rbAllFlights;
    @NonNull
    public final RadioButton rbOnlyOneLeg;
    @NonNull
    public final TextView title;

    public static TripsDeleteFlightEventDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TripsDeleteFlightEventDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that bind receives the layout's own root, and when
        // attachToParent is true parent must be non-null.
        View view = inflater.inflate(AppResources.LayoutIds.trips_delete_flight_event_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private TripsDeleteFlightEventDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioButtonsLayout, @NonNull RadioButton rbAllFlights, @NonNull RadioButton rbOnlyOneLeg, @NonNull TextView title) {
        this.rootView = rootView;
        this.radioButtonsLayout = radioButtonsLayout;
        this.rbAllFlights = rbAllFlights;
        this.rbOnlyOneLeg = rbOnlyOneLeg;
        this.title = title;
    }

    public static TripsDeleteFlightEventDialogBinding bind(@NonNull View rootView) {
        // id holds the view id that was looked up last, so a missing view can be reported by name
        int id;
        // Success returns from inside this block, so code after it is reached only through a
        // break, meaning some view was not found.
        missingId: {
            RadioGroup radioButtonsLayout;
            id = AppResources.ViewIds.radioButtonsLayout;
            radioButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonsLayout == null) {
                break missingId;
            }

            RadioButton rbAllFlights;
            id = AppResources.ViewIds.rbAllFlights;
            rbAllFlights = ViewBindings.findChildViewById(rootView, id);
            if (rbAllFlights == null) {
                break missingId;
            }

            RadioButton rbOnlyOneLeg;
            id = AppResources.ViewIds.rbOnlyOneLeg;
            rbOnlyOneLeg = ViewBindings.findChildViewById(rootView, id);
            if (rbOnlyOneLeg == null) {
                break missingId;
            }

            TextView title;
            id = AppResources.ViewIds.title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of another type fails with a
            // ClassCastException.
            return new TripsDeleteFlightEventDialogBinding((LinearLayout) rootView, radioButtonsLayout,
                    rbAllFlights, rbOnlyOneLeg, title);
        }
        // For example, if the third lookup returns null, id still holds rbOnlyOneLeg and the
        // message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
