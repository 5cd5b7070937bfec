/*
 * Inflates or wraps the trips_email_client_list_item layout and holds typed references to its two
 * required children, icon and label. Inflation hands the new view tree to bind, which finds each
 * child by id and throws when one is missing. getRoot then returns the top LinearLayout.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unchecked")
public final class EmailClientListItemBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * Typed as LinearLayout, so bind's cast requires the layout's top view to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    private EmailClientListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailClientListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailClientListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the returned view is the layout's top view, not the
        // parent. The parent is given only for layout params. Attaching happens through addView
        // when requested.
        View root = inflater.inflate(AppResources.LayoutIds.trips_email_client_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailClientListItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out reports the first child not found. For
        // example, a found icon and a missing label leave id set to label's id.
        missingId: {
            id = AppResources.ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Casting throws ClassCastException when the top view is not a LinearLayout.
            return new EmailClientListItemBinding((LinearLayout) rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
