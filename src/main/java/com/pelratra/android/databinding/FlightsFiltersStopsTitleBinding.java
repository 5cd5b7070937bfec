/*
 * Wraps the stops-title layout, whose root is itself a TextView with no child views to look up.
 * inflate inflates the layout without attaching it, adds it to the parent only when asked, and
 * bind casts the root to build the binding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;

public final class FlightsFiltersStopsTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public static FlightsFiltersStopsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the returned view is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightsFiltersStopsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_flights_filters_stopstitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    private FlightsFiltersStopsTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FlightsFiltersStopsTitleBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView"; the cast below throws
        // ClassCastException if the root is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FlightsFiltersStopsTitleBinding((TextView) rootView);
    }
}
