/*
 * Finds the clear text view, the divider and the recent searches label inside the smarty history
 * header layout and keeps them with the root for direct access. inflate creates the layout, adds
 * it to a parent if asked, and hands the new root to bind. bind fails with a NullPointerException
 * that names the first view it cannot find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the smarty history header layout.
 */
public final class SmartyHistoryHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView clear;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView recentSearchesText;
    /**
     * This is the same object as rootView, exposed under the layout's own id.
     */
    @NonNull
    public final ConstraintLayout smartyHeaderLayout;

    private SmartyHistoryHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clear,
            @NonNull View divider, @NonNull TextView recentSearchesText,
            @NonNull ConstraintLayout smartyHeaderLayout) {
        this.rootView = rootView;
        this.clear = clear;
        this.divider = divider;
        this.recentSearchesText = recentSearchesText;
        this.smartyHeaderLayout = smartyHeaderLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartyHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartyHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then adding the view keeps the parent's layout params
        // while returning the layout's own root rather than the parent. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.smarty_history_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmartyHistoryHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set before its lookup, so after a break id names the view that was missing.
        missingId: {
            id = R.id.clear;
            TextView clear = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.recentSearchesText;
            TextView recentSearchesText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recentSearchesText == null) {
                break missingId;
            }

            // The root itself is the header layout, so no lookup is needed; a root that is not a
            // ConstraintLayout fails with a ClassCastException.
            ConstraintLayout smartyHeaderLayout = (ConstraintLayout) rootView;

            return new SmartyHistoryHeaderBinding((ConstraintLayout) rootView, clear, divider,
                    recentSearchesText, smartyHeaderLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
