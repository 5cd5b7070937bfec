/*
 * Gives typed access to a dropdown row layout that is a single TextView, with no child lookups.
 * inflate creates the view without attaching it, adds it to parent only when asked, and bind casts
 * it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.R;

public final class TripDropdownItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    
    private TripDropdownItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TripDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied and the caller attaches
        // the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trips_move_event_trip_dropdown_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripDropdownItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root other than a TextView fails here with ClassCastException.
        return new TripDropdownItemBinding((TextView) rootView);
    }
}
