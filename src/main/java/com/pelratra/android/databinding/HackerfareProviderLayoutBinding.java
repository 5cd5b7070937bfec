/*
 * Inflates or wraps the elvavo_flights_details_providers_hackerfare_providerlayout layout and
 * holds typed references to six required children. The fields include custom views from the
 * results details package, ProviderListItemBookButton and ProviderListItemPrice. Inflation passes
 * the new tree to bind, which resolves the children one by one in a fixed order and stops at the
 * first one missing. A binding is created only when all six are found. The top view is kept as a
 * LinearLayout and returned by getRoot.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemPrice;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unchecked")
public final class HackerfareProviderLayoutBinding implements ViewBinding {
    @NonNull
    public final FitTextView airports;

    @NonNull
    public final ProviderListItemBookButton bookingButton;

    @NonNull
    public final FitTextView flexibleOption;

    @NonNull
    public final FitTextView name;

    @NonNull
    public final ProviderListItemPrice priceLayout;

    @NonNull
    public final FitTextView studentBadge;

    /**
     * Kept private and returned through getRoot. bind's cast requires the layout's top view to be
     * a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    private HackerfareProviderLayoutBinding(@NonNull LinearLayout rootView, @NonNull FitTextView airports,
            @NonNull ProviderListItemBookButton bookingButton, @NonNull FitTextView flexibleOption,
            @NonNull FitTextView name, @NonNull ProviderListItemPrice priceLayout,
            @NonNull FitTextView studentBadge) {
        this.rootView = rootView;
        this.airports = airports;
        this.bookingButton = bookingButton;
        this.flexibleOption = flexibleOption;
        this.name = name;
        this.priceLayout = priceLayout;
        this.studentBadge = studentBadge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HackerfareProviderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HackerfareProviderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's top view rather than the parent,
        // which bind needs. The optional addView below performs the attachment.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_flights_details_providers_hackerfare_providerlayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HackerfareProviderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The six lookups run in order: airports, bookingButton, flexibleOption, name,
        // priceLayout, studentBadge. Each one records its id first. If airports and bookingButton
        // resolve but flexibleOption does not, id holds flexibleOption's id and the last three
        // lookups never run. Each findChildViewById result is assigned to the declared field type,
        // so a child with that id but a different class fails with ClassCastException rather than
        // reaching this check.
        missingId: {
            id = AppResources.ViewIds.airports;
            FitTextView airports = ViewBindings.findChildViewById(rootView, id);
            if (airports == null) {
                break missingId;
            }

            id = AppResources.ViewIds.bookingButton;
            ProviderListItemBookButton bookingButton = ViewBindings.findChildViewById(rootView, id);
            if (bookingButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.flexibleOption;
            FitTextView flexibleOption = ViewBindings.findChildViewById(rootView, id);
            if (flexibleOption == null) {
                break missingId;
            }

            id = AppResources.ViewIds.name;
            FitTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = AppResources.ViewIds.priceLayout;
            ProviderListItemPrice priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.studentBadge;
            FitTextView studentBadge = ViewBindings.findChildViewById(rootView, id);
            if (studentBadge == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the top view is a LinearLayout.
            return new HackerfareProviderLayoutBinding((LinearLayout) rootView, airports, bookingButton,
                    flexibleOption, name, priceLayout, studentBadge);
        }
        // Reached only through a break. It resolves the recorded id to its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
