/*
 * Looks up nine views of the capacity filter layout by id and keeps them in final fields, with no
 * data binding or observation. inflate always inflates without attaching and then adds the view
 * itself when asked, so bind receives the inflated root. The constructor fails at once if any of
 * the nine ids is missing.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelratra.android.R;

/**
 * View binding of elvavo_cars_filters_exposed_capacity_layout (the exposed passengers and bags
 * counters with their reset button). bind() takes the layout's root or a parent holding it.
 */
public final class ElvavoCarsFiltersExposedCapacityLayoutBinding implements ViewBinding {
    private final View rootView;
    public final View reset;
    public final View passengersLayout;
    public final TextView passengersCount;
    public final View passengersDecrement;
    public final View passengersIncrement;
    public final View bagsLayout;
    public final TextView bagsCount;
    public final View bagsDecrement;
    public final View bagsIncrement;

    private ElvavoCarsFiltersExposedCapacityLayoutBinding(View rootView) {
        this.rootView = rootView;
        reset = required(rootView, R.id.reset);
        passengersLayout = required(rootView, R.id.passengersLayout);
        passengersCount = required(rootView, R.id.passengersCount);
        passengersDecrement = required(rootView, R.id.passengersDecrement);
        passengersIncrement = required(rootView, R.id.passengersIncrement);
        bagsLayout = required(rootView, R.id.bagsLayout);
        bagsCount = required(rootView, R.id.bagsCount);
        bagsDecrement = required(rootView, R.id.bagsDecrement);
        bagsIncrement = required(rootView, R.id.bagsIncrement);
    }

    /**
     * findViewById searches the given view and its descendants and returns the first match. A
     * missing id throws NullPointerException naming the resource, so a layout without one of the
     * views fails at bind time rather than at first use.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ElvavoCarsFiltersExposedCapacityLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent as true needs a non-null parent, because the view is added to it
        // below.
        View view = inflater.inflate(R.layout.elvavo_cars_filters_exposed_capacity_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ElvavoCarsFiltersExposedCapacityLayoutBinding bind(View view) {
        return new ElvavoCarsFiltersExposedCapacityLayoutBinding(view);
    }
}
