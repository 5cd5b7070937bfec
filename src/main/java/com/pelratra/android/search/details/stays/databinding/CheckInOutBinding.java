/*
 * Inflates or binds the check_in_out layout. Both inflate overloads end in bind, which looks up
 * the two TextViews by id. If either is absent, bind throws NullPointerException naming the
 * missing resource. The root view must be a LinearLayout.
 */
package com.pelratra.android.search.details.stays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.search.details.stays.StaysResourceIds;

/**
 * View binding for check_in_out: the stay's check-in and checkout times.
 */
public final class CheckInOutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView checkInText;

    @NonNull
    public final TextView checkoutText;

    /**
     * Private, so bind is the only way to build an instance, and it does so only after every view
     * is found.
     */
    private CheckInOutBinding(@NonNull final LinearLayout rootView, @NonNull final TextView checkInText, @NonNull final TextView checkoutText) {
        this.rootView = rootView;
        this.checkInText = checkInText;
        this.checkoutText = checkoutText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInOutBinding inflate(final LayoutInflater inflater) {
        // Because the parent is null, the inflated root gets no parent-derived layout params and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckInOutBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here, so the layout's own root comes back and can be handed
        // to bind. When attachToParent is true, parent must not be null.
        final View root = inflater.inflate(StaysResourceIds.StaysLayoutIds.check_in_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckInOutBinding bind(@NonNull final View rootView) {
        // findChildViewById searches rootView and its descendants, and returns null when the id is
        // absent.
        final TextView checkInText = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.checkInText);
        if (checkInText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.checkInText)));
        }
        final TextView checkoutText = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.checkoutText);
        if (checkoutText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.checkoutText)));
        }
        // If rootView is not a LinearLayout, this cast throws ClassCastException.
        return new CheckInOutBinding((LinearLayout) rootView, checkInText, checkoutText);
    }
}
