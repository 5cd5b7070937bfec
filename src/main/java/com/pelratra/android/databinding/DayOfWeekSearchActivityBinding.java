/*
 * View binding for the day_of_week_search_activity layout. It resolves fifteen required child
 * views once and exposes them as final fields, so callers avoid repeated findViewById calls.
 * inflate builds the view tree and hands its root to bind. bind looks the views up in a fixed
 * order and either returns a fully populated binding or throws, naming the first id it could not
 * find. The root must be a ConstraintLayout, because bind casts it without a check.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekSelectorView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DayOfWeekSearchActivityBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the view it receives to that type.
     */
    private final ConstraintLayout rootView;

    public final ImageView closeExplanation;

    public final DayOfWeekSelectorView departureStepper;

    public final View dividerBottom;

    public final FrameLayout explanation;

    public final EmptyExplanationLayout failureOrEmpty;

    public final ImageView ivExplanationAnchor;

    public final RecyclerView list;

    public final LoadingLayout loading;

    public final ConstraintLayout nonstopFilterSort;

    public final CheckBox nonstopOnly;

    public final DayOfWeekSelectorView returnStepper;

    public final TextView sortByTitle;

    public final TextView toText;

    public final R9Toolbar toolbar;

    public final TextView tripDuration;

    private DayOfWeekSearchActivityBinding(ConstraintLayout rootView, ImageView closeExplanation, DayOfWeekSelectorView departureStepper, View dividerBottom, FrameLayout explanation, EmptyExplanationLayout failureOrEmpty, ImageView ivExplanationAnchor, RecyclerView list, LoadingLayout loading, ConstraintLayout nonstopFilterSort, CheckBox nonstopOnly, DayOfWeekSelectorView returnStepper, TextView sortByTitle, TextView toText, R9Toolbar toolbar, TextView tripDuration) {
        this.rootView = rootView;
        this.closeExplanation = closeExplanation;
        this.departureStepper = departureStepper;
        this.dividerBottom = dividerBottom;
        this.explanation = explanation;
        this.failureOrEmpty = failureOrEmpty;
        this.ivExplanationAnchor = ivExplanationAnchor;
        this.list = list;
        this.loading = loading;
        this.nonstopFilterSort = nonstopFilterSort;
        this.nonstopOnly = nonstopOnly;
        this.returnStepper = returnStepper;
        this.sortByTitle = sortByTitle;
        this.toText = toText;
        this.toolbar = toolbar;
        this.tripDuration = tripDuration;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DayOfWeekSearchActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached, and the XML root's layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    public static DayOfWeekSearchActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and attaches by hand below. This way inflate returns the
        // layout's own root rather than the parent, which is the view bind expects.
        View root = inflater.inflate(com.pelratra.android.AppResources.LayoutIds.day_of_week_search_activity, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DayOfWeekSearchActivityBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so the code after the block can report which
        // view was missing.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the constructor. The only
        // normal exit is the return at its end.
        missingId: {
            id = com.pelratra.android.AppResources.ViewIds.closeExplanation;
            // A view that has this id but a different class fails the cast with
            // ClassCastException; only an absent view takes the break.
            ImageView closeExplanation = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeExplanation == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.departureStepper;
            DayOfWeekSelectorView departureStepper = (DayOfWeekSelectorView) ViewBindings.findChildViewById(rootView, id);
            if (departureStepper == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.explanation;
            FrameLayout explanation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (explanation == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.failureOrEmpty;
            EmptyExplanationLayout failureOrEmpty = (EmptyExplanationLayout) ViewBindings.findChildViewById(rootView, id);
            if (failureOrEmpty == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.ivExplanationAnchor;
            ImageView ivExplanationAnchor = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExplanationAnchor == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.loading;
            LoadingLayout loading = (LoadingLayout) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.nonstopFilterSort;
            ConstraintLayout nonstopFilterSort = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (nonstopFilterSort == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.nonstopOnly;
            CheckBox nonstopOnly = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (nonstopOnly == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.returnStepper;
            DayOfWeekSelectorView returnStepper = (DayOfWeekSelectorView) ViewBindings.findChildViewById(rootView, id);
            if (returnStepper == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.sortByTitle;
            TextView sortByTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sortByTitle == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.toText;
            TextView toText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toText == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.toolbar;
            R9Toolbar toolbar = (R9Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.tripDuration;
            TextView tripDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tripDuration == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast of rootView throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new DayOfWeekSearchActivityBinding((ConstraintLayout) rootView, closeExplanation, departureStepper,
                    dividerBottom, explanation, failureOrEmpty, ivExplanationAnchor, list, loading,
                    nonstopFilterSort, nonstopOnly, returnStepper, sortByTitle, toText, toolbar, tripDuration);
        }
        // Turns the numeric id of the first missing view into its resource name for the message.
        // For example, if departureStepper were absent, id would still hold
        // ViewIds.departureStepper at this point.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout that drops or renames a required view is caught at bind
        // time, not later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
