/*
 * Holds the filter chip's root FrameLayout and its text view, which is found by id when bound, and
 * inflates the chip layout.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The explore filter chip: a FrameLayout holding the chip's text.
 */
public final class ExploreHorizontalFilterStatesViewBinding implements ViewBinding {
    public final TextView filterViewText;
    private final FrameLayout rootView;

    private ExploreHorizontalFilterStatesViewBinding(FrameLayout rootView, TextView filterViewText) {
        this.rootView = rootView;
        this.filterViewText = filterViewText;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ExploreHorizontalFilterStatesViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but with false keeps the parent's layout params, while the
        // attach is done here by addView. Because of that, parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.explore_horizontal_filter_states_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout or the cast throws. A missing text view throws
     * NullPointerException naming the missing id's resource.
     */
    public static ExploreHorizontalFilterStatesViewBinding bind(View rootView) {
        int id = AppResources.ViewIds.filterViewText;
        TextView filterViewText = ViewBindings.findChildViewById(rootView, id);
        if (filterViewText != null) {
            return new ExploreHorizontalFilterStatesViewBinding((FrameLayout) rootView, filterViewText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
