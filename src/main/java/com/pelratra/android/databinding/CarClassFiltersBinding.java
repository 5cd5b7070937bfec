/*
 * Binds the car class filter layout: it inflates the layout or takes an existing view, finds four
 * child views by id and keeps them in final fields next to the LinearLayout root. Both inflate
 * overloads end in bind, so a layout that lacks any of these children fails when the binding is
 * created, not later when a field is used.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;

public final class CarClassFiltersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout carClassLayout;

    @NonNull
    public final TextView moreButton;

    @NonNull
    public final Button reset;

    @NonNull
    public final FitTextView title;

    @NonNull
    public static CarClassFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarClassFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the inflater returns the layout root
        // and not the parent, and the parent only shapes layout params. Attaching is left to
        // addView below, so bind always receives the root itself.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_cars_filters_exposed_car_class_layout, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private CarClassFiltersBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout carClassLayout, @NonNull TextView moreButton,
            @NonNull Button reset, @NonNull FitTextView title) {
        this.rootView = rootView;
        this.carClassLayout = carClassLayout;
        this.moreButton = moreButton;
        this.reset = reset;
        this.title = title;
    }

    @NonNull
    public static CarClassFiltersBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first missing one is reported by its id.
        int id;
        missingId: {
            id = AppResources.ViewIds.carClassLayout;
            LinearLayout carClassLayout = ViewBindings.findChildViewById(rootView, id);
            if (carClassLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.moreButton;
            TextView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.reset;
            Button reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title;
            FitTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view. The cast assumes the root is a
            // LinearLayout, and any other root type throws ClassCastException.
            return new CarClassFiltersBinding((LinearLayout) rootView, carClassLayout, moreButton,
                    reset, title);
        }
        // id still holds the id of the lookup that failed, so the message names that view. For
        // example, a layout with carClassLayout and moreButton but no reset reports the reset id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
