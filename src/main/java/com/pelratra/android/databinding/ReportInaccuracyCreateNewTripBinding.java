/*
 * Holds typed references to the radio button and trip-name field of the create-new-trip list item
 * layout. inflate builds the view, adds it to the parent if asked, and hands the root to bind,
 * which looks up each required child and fails if one is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class ReportInaccuracyCreateNewTripBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RadioButton createNewTrip;
    public final EditText newTripName;

    public static ReportInaccuracyCreateNewTripBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReportInaccuracyCreateNewTripBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                          boolean attachToParent) {
        // Inflates without attaching and adds the view by hand afterwards, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.report_inaccuracy_create_new_trip_adapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ReportInaccuracyCreateNewTripBinding(RelativeLayout rootView, RadioButton createNewTrip,
                                                EditText newTripName) {
        this.rootView = rootView;
        this.createNewTrip = createNewTrip;
        this.newTripName = newTripName;
    }

    public static ReportInaccuracyCreateNewTripBinding bind(View rootView) {
        int id;
        // The labeled block sends every failed lookup to the same error; id still holds the id of
        // the first view that was not found.
        missingId: {
            id = AppResources.ViewIds.createNewTrip;
            RadioButton createNewTrip = ViewBindings.findChildViewById(rootView, id);
            if (createNewTrip != null) {
                id = AppResources.ViewIds.newTripName;
                EditText newTripName = ViewBindings.findChildViewById(rootView, id);
                if (newTripName != null) {
                    // The root must be a RelativeLayout; any other type fails with a
                    // ClassCastException.
                    return new ReportInaccuracyCreateNewTripBinding((RelativeLayout) rootView, createNewTrip, newTripName);
                }
            }
            break missingId;
        }
        // getResourceName turns the failed id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
