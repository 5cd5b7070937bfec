/*
 * Wraps an inflated contact_airline view as typed fields: the LinearLayout root and its two text
 * rows. Callers either inflate the layout through inflate, which always ends in bind, or hand an
 * already inflated root straight to bind. bind checks that both rows exist before it builds the
 * object, so a returned binding never holds a null field.
 */
package com.pelratra.android.trips.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for contact_airline: the call and website rows of the contact-airline sheet.
 */
public final class ContactAirlineBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textCallAirline;

    @NonNull
    public final TextView textVisitWebsite;

    private ContactAirlineBinding(@NonNull final LinearLayout rootView, @NonNull final TextView textCallAirline, @NonNull final TextView textVisitWebsite) {
        this.rootView = rootView;
        this.textCallAirline = textCallAirline;
        this.textVisitWebsite = textVisitWebsite;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactAirlineBinding inflate(final LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout_* attributes have no parent to apply
        // to and are dropped, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactAirlineBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating with false and adding the view afterwards keeps a single path into bind. When
        // attachToParent is true, parent must not be null or addView fails.
        final View root = inflater.inflate(R.layout.contact_airline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactAirlineBinding bind(@NonNull final View rootView) {
        final TextView textCallAirline = ViewBindings.findChildViewById(rootView, R.id.textCallAirline);
        final TextView textVisitWebsite = ViewBindings.findChildViewById(rootView, R.id.textVisitWebsite);
        // If both rows are missing, the message names textCallAirline, because the ternary tests
        // it first.
        if (textCallAirline == null || textVisitWebsite == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textCallAirline == null ? R.id.textCallAirline : R.id.textVisitWebsite)));
        }
        return new ContactAirlineBinding((LinearLayout) rootView, textCallAirline, textVisitWebsite);
    }
}
