/*
 * View binding for the trips_timezone_list_item_header layout, whose root is itself a single
 * TextView. rootView and textView therefore hold the same object.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class TripsTimezoneListItemHeaderBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView textView;

    private TripsTimezoneListItemHeaderBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static TripsTimezoneListItemHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TripsTimezoneListItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and attached by hand, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(com.pelratra.android.AppResources.LayoutIds.trips_timezone_list_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TripsTimezoneListItemHeaderBinding bind(View rootView) {
        // This is the only explicit check, since there are no child lookups. A root that is not a
        // TextView fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // Both fields receive the same view, so getRoot() and textView are interchangeable.
        return new TripsTimezoneListItemHeaderBinding((TextView) rootView, textView);
    }
}
