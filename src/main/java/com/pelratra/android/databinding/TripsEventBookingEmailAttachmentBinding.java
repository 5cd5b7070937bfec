/*
 * Inflates or wraps the attachment row layout and hands back typed references to its icon, name
 * and separator views. Both inflate overloads end in bind, which looks up the views in a fixed
 * order (icon, name, separator). bind throws on the first view it cannot find, so a binding is
 * only built when all three are present.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

/**
 * View binding for one email or attachment row of a trip event's booking emails: icon, name and
 * the separator beneath the row.
 */
public final class TripsEventBookingEmailAttachmentBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it so the caller can place the
     * row in a parent or list.
     */
    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvAttachmentName;
    public final View separator;

    private TripsEventBookingEmailAttachmentBinding(LinearLayout rootView, ImageView ivIcon, TextView tvAttachmentName, View separator) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAttachmentName = tvAttachmentName;
        this.separator = separator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TripsEventBookingEmailAttachmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TripsEventBookingEmailAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand below. When attaching,
        // LayoutInflater.inflate would return the parent rather than the row, and bind must get
        // the row's own root.
        View root = inflater.inflate(AppResources.LayoutIds.trips_event_booking_email_attachment, parent, false);
        // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
        // null with false, so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TripsEventBookingEmailAttachmentBinding bind(View view) {
        // id is reassigned before each lookup so that, if that lookup returns null, the exception
        // below names the view that was missing.
        int id = AppResources.ViewIds.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(view, id);
        if (ivIcon != null) {
            id = AppResources.ViewIds.tvAttachmentName;
            TextView tvAttachmentName = ViewBindings.findChildViewById(view, id);
            if (tvAttachmentName != null) {
                id = AppResources.ViewIds.separator;
                View separator = ViewBindings.findChildViewById(view, id);
                if (separator != null) {
                    // The cast assumes the layout's root element is a LinearLayout; any other root
                    // type throws ClassCastException here.
                    return new TripsEventBookingEmailAttachmentBinding((LinearLayout) view, ivIcon, tvAttachmentName, separator);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
