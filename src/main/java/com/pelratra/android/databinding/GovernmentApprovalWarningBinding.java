/*
 * Binds the government approval warning layout: a ConstraintLayout root that holds an expandable
 * LinearLayout section, an expander ImageView and a message TextView. inflate creates the views
 * and hands the root to bind. bind finds the three children, throws with the resource name of the
 * first one missing, and otherwise keeps them in final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.AppResources;

public final class GovernmentApprovalWarningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout expandedGovernmentApproval;

    @NonNull
    public final ImageView expanderCollapser;

    @NonNull
    public final TextView warningMessage;

    @NonNull
    public static GovernmentApprovalWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is inflated with no parent layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GovernmentApprovalWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than the parent.
        // A given parent only shapes layout params, and addView does the attaching.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_flights_details_government_approval_warning_revamp, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private GovernmentApprovalWarningBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout expandedGovernmentApproval,
            @NonNull ImageView expanderCollapser, @NonNull TextView warningMessage) {
        this.rootView = rootView;
        this.expandedGovernmentApproval = expandedGovernmentApproval;
        this.expanderCollapser = expanderCollapser;
        this.warningMessage = warningMessage;
    }

    @NonNull
    public static GovernmentApprovalWarningBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first missing one is reported by its id.
        int id;
        missingId: {
            id = AppResources.ViewIds.expandedGovernmentApproval;
            LinearLayout expandedGovernmentApproval = ViewBindings.findChildViewById(rootView, id);
            if (expandedGovernmentApproval == null) {
                break missingId;
            }

            id = AppResources.ViewIds.expanderCollapser;
            ImageView expanderCollapser = ViewBindings.findChildViewById(rootView, id);
            if (expanderCollapser == null) {
                break missingId;
            }

            id = AppResources.ViewIds.warningMessage;
            TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
            if (warningMessage == null) {
                break missingId;
            }

            // Reached only when all three lookups found a view. The root cast throws
            // ClassCastException if the view is not a ConstraintLayout.
            return new GovernmentApprovalWarningBinding((ConstraintLayout) rootView,
                    expandedGovernmentApproval, expanderCollapser, warningMessage);
        }
        // id names the lookup that broke out of the block. For example, it is expanderCollapser
        // when expandedGovernmentApproval was found but the second child was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
