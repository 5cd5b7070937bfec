/*
 * Holds typed references to the views of the report-inaccuracy screen, whose root is a
 * CoordinatorLayout. bind looks up each required child by id and fails with the resource name of
 * the first one that is missing. Both inflate overloads create the layout and then hand it to
 * bind.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9Toolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReportInaccuracyActivityBinding implements ViewBinding {
    @NonNull
    public final CheckBox addedToWrongTrip;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CheckBox cbPermissionToReadEmails;
    @NonNull
    public final CheckBox infoIsWrong;
    @NonNull
    public final TextView moveToAnotherTrip;
    @NonNull
    public final CoordinatorLayout reportInaccuracyRootView;
    @NonNull
    public final EditText reportMessage;
    @NonNull
    public final Button sendFeedback;
    @NonNull
    public final R9Toolbar toolbar;
    @NonNull
    public final RecyclerView tripsList;
    /**
     * Same object as reportInaccuracyRootView; returned by getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    private ReportInaccuracyActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox addedToWrongTrip, @NonNull AppBarLayout appBar, @NonNull CheckBox cbPermissionToReadEmails, @NonNull CheckBox infoIsWrong, @NonNull TextView moveToAnotherTrip, @NonNull CoordinatorLayout reportInaccuracyRootView, @NonNull EditText reportMessage, @NonNull Button sendFeedback, @NonNull R9Toolbar toolbar, @NonNull RecyclerView tripsList) {
        this.rootView = rootView;
        this.addedToWrongTrip = addedToWrongTrip;
        this.appBar = appBar;
        this.cbPermissionToReadEmails = cbPermissionToReadEmails;
        this.infoIsWrong = infoIsWrong;
        this.moveToAnotherTrip = moveToAnotherTrip;
        this.reportInaccuracyRootView = reportInaccuracyRootView;
        this.reportMessage = reportMessage;
        this.sendFeedback = sendFeedback;
        this.toolbar = toolbar;
        this.tripsList = tripsList;
    }

    /**
     * Succeeds only when all nine required children are found. The root itself must be a
     * CoordinatorLayout, or the casts throw ClassCastException.
     */
    @NonNull
    public static ReportInaccuracyActivityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId:
        {
            id = R.id.addedToWrongTrip;
            CheckBox addedToWrongTrip = ViewBindings.findChildViewById(rootView, id);
            if (addedToWrongTrip == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cbPermissionToReadEmails;
            CheckBox cbPermissionToReadEmails = ViewBindings.findChildViewById(rootView, id);
            if (cbPermissionToReadEmails == null) {
                break missingId;
            }

            id = R.id.infoIsWrong;
            CheckBox infoIsWrong = ViewBindings.findChildViewById(rootView, id);
            if (infoIsWrong == null) {
                break missingId;
            }

            id = R.id.moveToAnotherTrip;
            TextView moveToAnotherTrip = ViewBindings.findChildViewById(rootView, id);
            if (moveToAnotherTrip == null) {
                break missingId;
            }

            // Not looked up by id: the root view itself fills this field, so it has no
            // missing-view check.
            CoordinatorLayout reportInaccuracyRootView = (CoordinatorLayout) rootView;

            id = R.id.reportMessage;
            EditText reportMessage = ViewBindings.findChildViewById(rootView, id);
            if (reportMessage == null) {
                break missingId;
            }

            id = R.id.sendFeedback;
            Button sendFeedback = ViewBindings.findChildViewById(rootView, id);
            if (sendFeedback == null) {
                break missingId;
            }

            id = R.id.toolbar;
            R9Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tripsList;
            RecyclerView tripsList = ViewBindings.findChildViewById(rootView, id);
            if (tripsList == null) {
                break missingId;
            }

            return new ReportInaccuracyActivityBinding((CoordinatorLayout) rootView, addedToWrongTrip,
                    appBar, cbPermissionToReadEmails, infoIsWrong, moveToAnotherTrip, reportInaccuracyRootView,
                    reportMessage, sendFeedback, toolbar, tripsList);
        }
        // id still holds the last id tried, so the message names the child that was not found. For
        // example, if every lookup before the toolbar succeeded, the message carries the toolbar's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ReportInaccuracyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportInaccuracyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params. The view is
        // added by hand only when asked, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.report_inaccuracy_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
