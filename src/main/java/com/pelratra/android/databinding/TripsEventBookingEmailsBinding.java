/*
 * Inflates or wraps the booking emails card, whose single useful view is the root LinearLayout
 * that rows are added into. bind does no child lookups, so the only checks are for null and for
 * the root's type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;

/**
 * View binding for a trip event's booking emails card: the one container the email and
 * attachment rows are added to, which is also the layout's root.
 */
public final class TripsEventBookingEmailsBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Points to the same object as rootView, because bind passes the cast root for both
     * constructor arguments.
     */
    public final LinearLayout emailsAndAttachmentsContainer;

    private TripsEventBookingEmailsBinding(LinearLayout rootView, LinearLayout emailsAndAttachmentsContainer) {
        this.rootView = rootView;
        this.emailsAndAttachmentsContainer = emailsAndAttachmentsContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TripsEventBookingEmailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TripsEventBookingEmailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.trips_event_booking_emails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TripsEventBookingEmailsBinding bind(View view) {
        // Since no child is looked up, a null view is the only missing case, and the message names
        // the parameter rather than a resource ID.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout root is anything but a LinearLayout.
        LinearLayout container = (LinearLayout) view;
        return new TripsEventBookingEmailsBinding(container, container);
    }
}
