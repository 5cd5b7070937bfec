/*
 * Gives typed access to the car policies filter panel. inflate builds car_policies_filter_layout,
 * and the private constructor looks up the reset view and four CategoryFilterLayout rows by id.
 * There is no bind method, so a binding can only be made by inflating a new view.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.filters.CategoryFilterLayout;

/**
 * View binding of car_policies_filter_layout: the reset button and the four policy rows.
 */
public final class CarPoliciesFilterLayoutBinding implements ViewBinding {
    private final View rootView;
    public final View reset;
    public final CategoryFilterLayout vFairFuelPolicy;
    public final CategoryFilterLayout vCancellationPolicy;
    public final CategoryFilterLayout vMileagePolicy;
    public final CategoryFilterLayout vAddDriverPolicy;

    /**
     * findViewById returns null for an id missing from the layout, and that null is stored as is.
     * A view of another type at a row id fails the implicit cast with ClassCastException.
     */
    private CarPoliciesFilterLayoutBinding(View rootView) {
        this.rootView = rootView;
        reset = rootView.findViewById(R.id.reset);
        vFairFuelPolicy = rootView.findViewById(R.id.vFairFuelPolicy);
        vCancellationPolicy = rootView.findViewById(R.id.vCancellationPolicy);
        vMileagePolicy = rootView.findViewById(R.id.vMileagePolicy);
        vAddDriverPolicy = rootView.findViewById(R.id.vAddDriverPolicy);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CarPoliciesFilterLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so layout params come from parent, then adds the view only on
        // request. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.car_policies_filter_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new CarPoliciesFilterLayoutBinding(view);
    }
}
