/*
 * Inflates car_sharing_filter and looks up its reset view and single CategoryFilterLayout row once
 * in the constructor, exposing both as fields. There is no bind method, so each binding comes with
 * a newly inflated view.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.filters.CategoryFilterLayout;

/**
 * View binding of car_sharing_filter: the reset button and the car-sharing row.
 */
public final class CarSharingFilterBinding implements ViewBinding {
    private final View rootView;
    public final View reset;
    public final CategoryFilterLayout carSharingDetail;

    private CarSharingFilterBinding(View rootView) {
        this.rootView = rootView;
        // A missing id leaves its field null. A view of another type at carSharingDetail fails the
        // implicit cast with ClassCastException.
        reset = rootView.findViewById(R.id.reset);
        carSharingDetail = rootView.findViewById(R.id.carSharingDetail);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CarSharingFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent supplies the layout params, then adds the view only on
        // request. A true flag needs a non-null parent.
        View view = inflater.inflate(R.layout.car_sharing_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new CarSharingFilterBinding(view);
    }
}
