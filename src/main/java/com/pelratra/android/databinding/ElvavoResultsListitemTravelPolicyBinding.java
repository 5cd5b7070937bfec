/*
 * Finds and holds the views of the travel policy row by id, with no value binding. inflate creates
 * the row and passes its root to bind. bind looks up the subtitle and throws when it is absent, so
 * every instance holds a non-null subtitle.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

/**
 * Typed references for elvavo_results_listitem_travel_policy: the travel policy row of the
 * results list, a LinearLayout root holding the policy's subtitle.
 */
public final class ElvavoResultsListitemTravelPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView subtitle;

    private ElvavoResultsListitemTravelPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElvavoResultsListitemTravelPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false makes inflate return the row's own root rather than the parent,
        // which is the view bind needs. Attaching happens next.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_results_listitem_travel_policy, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElvavoResultsListitemTravelPolicyBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // The message gives the full resource name of the missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast expects a LinearLayout root and throws ClassCastException for any other view.
        return new ElvavoResultsListitemTravelPolicyBinding((LinearLayout) rootView, subtitle);
    }
}
