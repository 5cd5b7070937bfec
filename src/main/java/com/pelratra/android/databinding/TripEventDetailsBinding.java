/*
 * Holds direct references to the trips_event_details_fragment layout's root, a ScrollView, a
 * ProgressBar and a LinearLayout container. inflate creates the layout and hands it to bind. bind
 * looks up each required child by id and either builds the binding or throws an exception naming
 * the first id it could not find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TripEventDetailsBinding implements ViewBinding {
    private final R9ToolbarFrameLayout rootView;

    public final ScrollView contentScrollView;

    public final ProgressBar progressContainer;

    public final LinearLayout tripsEventDetailsContainer;

    public static TripEventDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TripEventDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the root afterwards keeps the returned view as
        // the layout's own root rather than the parent. With attachToParent true, a null parent
        // fails with a NullPointerException.
        View root = inflater.inflate(AppResources.LayoutIds.trips_event_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public R9ToolbarFrameLayout getRoot() {
        return rootView;
    }

    private TripEventDetailsBinding(R9ToolbarFrameLayout rootView, ScrollView contentScrollView,
            ProgressBar progressContainer, LinearLayout tripsEventDetailsContainer) {
        this.rootView = rootView;
        this.contentScrollView = contentScrollView;
        this.progressContainer = progressContainer;
        this.tripsEventDetailsContainer = tripsEventDetailsContainer;
    }

    public static TripEventDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup, so when a lookup returns null and control falls
            // out of the block, id still holds the missing view's id.
            id = AppResources.ViewIds.contentScrollView;
            ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView != null) {
                id = AppResources.ViewIds.progress_container;
                ProgressBar progressContainer = ViewBindings.findChildViewById(rootView, id);
                if (progressContainer != null) {
                    id = AppResources.ViewIds.trips_event_details_container;
                    LinearLayout tripsEventDetailsContainer = ViewBindings.findChildViewById(rootView, id);
                    if (tripsEventDetailsContainer != null) {
                        // The cast requires the root to be an R9ToolbarFrameLayout; any other root
                        // type throws a ClassCastException.
                        return new TripEventDetailsBinding((R9ToolbarFrameLayout) rootView, contentScrollView, progressContainer, tripsEventDetailsContainer);
                    }
                }
            }
        }
        // For example, if contentScrollView is found but progress_container is not, id still holds
        // progress_container and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
