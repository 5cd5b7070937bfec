/*
 * Finds the icon, content text, divider, label and container views of a labelled text row and
 * keeps them together with their root. bind requires all five and throws, naming the missing id,
 * if any lookup returns null. inflate adds the layout to a given parent and binds that parent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

/**
 * Binding for layout trips_label_text_view_selectable.
 *
 * @see ViewBinding
 */
public final class TripsLabelTextViewBinding implements ViewBinding {

    /**
     * Under inflate this is the parent passed in, since the layout's views are added into it.
     */
    private final View rootView;

    /** @see AppResources.ViewIds#actionIcon */
    public final ImageView actionIcon;

    /** @see AppResources.ViewIds#content */
    public final TextView content;

    /** @see AppResources.ViewIds#divider */
    public final View divider;

    /** @see AppResources.ViewIds#label */
    public final TextView label;

    /** @see AppResources.ViewIds#trips_label_text_container */
    public final LinearLayout tripsLabelTextContainer;

    private TripsLabelTextViewBinding(View rootView, ImageView actionIcon, TextView content, View divider, TextView label, LinearLayout tripsLabelTextContainer) {
        this.rootView = rootView;
        this.actionIcon = actionIcon;
        this.content = content;
        this.divider = divider;
        this.label = label;
        this.tripsLabelTextContainer = tripsLabelTextContainer;
    }

    /**
     * @return The root view of this binding.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * @param rootView The root view of the layout to bind.
     * @return The binding.
     */
    @NonNull
    public static TripsLabelTextViewBinding bind(@NonNull View rootView) {

        int id;

        // Lookups follow a fixed order, each only after the one before succeeded: action icon,
        // content, divider, label, container. If the icon is present but content is absent, the
        // exception names content.
        id = AppResources.ViewIds.actionIcon;
        ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (actionIcon != null) {

            id = AppResources.ViewIds.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content != null) {

                id = AppResources.ViewIds.divider;
                // divider is kept as a plain View, so a view of any type with that id is accepted.
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {

                    id = AppResources.ViewIds.label;
                    TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {

                        id = AppResources.ViewIds.trips_label_text_container;
                        LinearLayout tripsLabelTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (tripsLabelTextContainer != null) {

                            // Reached only with all five views found, so no field of the result is
                            // null.
                            return new TripsLabelTextViewBinding(rootView, actionIcon, content, divider, label, tripsLabelTextContainer);
                        }
                    }
                }
            }
        }
        // id holds the first required view that was not found
        String resourceName = rootView.getResources().getResourceName(id);
        // The message is a fixed prefix followed by the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * @param inflater The layout inflater.
     * @param root     The parent view.
     * @return The binding.
     */
    @NonNull
    public static TripsLabelTextViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {

        // Annotations do not stop a null at run time, so a null parent is rejected before
        // inflating.
        if (root == null) {
            throw new NullPointerException("parent");
        }

        // Attaching to root means the new views are found by searching root itself.
        inflater.inflate(AppResources.LayoutIds.trips_label_text_view_selectable, root);
        return TripsLabelTextViewBinding.bind(root);
    }
}
