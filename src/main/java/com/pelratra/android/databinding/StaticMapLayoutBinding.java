/*
 * Binds a static map layout: an R9ToolbarFrameLayout root that holds an ImageView for the map
 * image and a ProgressBar. inflate always goes through bind, which finds both children by id and
 * throws NullPointerException naming the first one missing.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;

public final class StaticMapLayoutBinding implements ViewBinding {
    @NonNull
    private final R9ToolbarFrameLayout rootView;

    @NonNull
    public final ImageView mapImage;

    @NonNull
    public final ProgressBar mapProgress;

    @NonNull
    public static StaticMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StaticMapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind sees the layout root. A given parent only supplies
        // layout params.
        View root = inflater.inflate(AppResources.LayoutIds.static_map_layout, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public R9ToolbarFrameLayout getRoot() {
        return rootView;
    }

    private StaticMapLayoutBinding(@NonNull R9ToolbarFrameLayout rootView,
            @NonNull ImageView mapImage, @NonNull ProgressBar mapProgress) {
        this.rootView = rootView;
        this.mapImage = mapImage;
        this.mapProgress = mapProgress;
    }

    @NonNull
    public static StaticMapLayoutBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first missing one is reported by its id.
        int id;
        missingId: {
            id = AppResources.ViewIds.map_image;
            ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
            if (mapImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.map_progress;
            ProgressBar mapProgress = ViewBindings.findChildViewById(rootView, id);
            if (mapProgress == null) {
                break missingId;
            }

            // Both children were found. The root cast throws ClassCastException if the root is not
            // an R9ToolbarFrameLayout.
            return new StaticMapLayoutBinding((R9ToolbarFrameLayout) rootView, mapImage,
                    mapProgress);
        }
        // id holds the failing lookup. For example, it is map_progress when the image was found
        // but the progress bar was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
