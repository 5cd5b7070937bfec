/*
 * Inflates or wraps the booking email title layout and exposes its sender and received-date text
 * views. Both inflate overloads end in bind, which checks tvFrom before tvReceivedDate and throws
 * naming the first one it does not find. Callers then fill the two views themselves, as nothing
 * here sets their text.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

/**
 * View binding for the title row of one booking email: sender and received date.
 */
public final class TripsEventBookingEmailTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvFrom;
    public final TextView tvReceivedDate;

    private TripsEventBookingEmailTitleBinding(LinearLayout rootView, TextView tvFrom, TextView tvReceivedDate) {
        this.rootView = rootView;
        this.tvFrom = tvFrom;
        this.tvReceivedDate = tvReceivedDate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TripsEventBookingEmailTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TripsEventBookingEmailTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the returned view is the layout root itself and not the
        // parent; the manual addView below does the attaching.
        View root = inflater.inflate(AppResources.LayoutIds.trips_event_booking_email_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TripsEventBookingEmailTitleBinding bind(View view) {
        // Each lookup first stores its ID in id, so the exception message carries the resource
        // name of whichever view was absent.
        int id = AppResources.ViewIds.tvFrom;
        TextView tvFrom = ViewBindings.findChildViewById(view, id);
        if (tvFrom != null) {
            id = AppResources.ViewIds.tvReceivedDate;
            TextView tvReceivedDate = ViewBindings.findChildViewById(view, id);
            if (tvReceivedDate != null) {
                // Reached only when both views were found; the cast requires a LinearLayout root.
                return new TripsEventBookingEmailTitleBinding((LinearLayout) view, tvFrom, tvReceivedDate);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
