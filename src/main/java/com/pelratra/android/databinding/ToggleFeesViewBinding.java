/*
 * Binds a layout rooted in a LinearLayout that holds a fee count, an icon and a label, and gives
 * typed access to those three children. Callers go through inflate, which passes the new root to
 * bind. bind looks up each child by ID and builds the holder, or throws if any child is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppResources;

public final class ToggleFeesViewBinding implements androidx.viewbinding.ViewBinding {
    public final TextView feesCount;
    public final ImageView feesIcon;
    public final TextView feesLabel;
    private final LinearLayout rootView;

    /**
     * Inflates with no parent, so the root gets no parent layout params and is left detached.
     */
    public static ToggleFeesViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToggleFeesViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches by hand below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_results_phoenix_filterslayout_togglefeesview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ToggleFeesViewBinding(LinearLayout rootView, TextView feesCount, ImageView feesIcon, TextView feesLabel) {
        this.rootView = rootView;
        this.feesCount = feesCount;
        this.feesIcon = feesIcon;
        this.feesLabel = feesLabel;
    }

    public static ToggleFeesViewBinding bind(View rootView) {
        // Children are checked in a fixed order (count, icon, label), and id is updated before
        // each lookup so the exception below can name the missing view.
        int id = AppResources.ViewIds.feesCount;
        TextView feesCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (feesCount != null) {
            id = AppResources.ViewIds.feesIcon;
            ImageView feesIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (feesIcon != null) {
                id = AppResources.ViewIds.feesLabel;
                TextView feesLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (feesLabel != null) {
                    // The cast requires the layout's root to be a LinearLayout; any other root
                    // type throws ClassCastException here.
                    return new ToggleFeesViewBinding((LinearLayout) rootView, feesCount, feesIcon, feesLabel);
                }
            }
        }
        // id holds the first view that could not be found
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
