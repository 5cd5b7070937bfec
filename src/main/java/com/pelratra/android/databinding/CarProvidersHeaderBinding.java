/*
 * Binds a header layout to typed fields for its divider view and its FitTextView header text. The
 * two-argument inflate inflates the layout without attaching it, adds the root to the parent only
 * when asked, and hands the root to bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;

public final class CarProvidersHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final FitTextView headerText;

    @NonNull
    public static CarProvidersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is inflated without layout params from a parent
        // and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarProvidersHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the returned view the
        // layout's own root rather than the parent; attachToParent true with a null parent throws
        // a NullPointerException at addView.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_details_car_providers_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private CarProvidersHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                                      @NonNull FitTextView headerText) {
        this.rootView = rootView;
        this.divider = divider;
        this.headerText = headerText;
    }

    @NonNull
    public static CarProvidersHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the ID just tried. For example, if divider is found but headerText is not, the
        // message names headerText.
        missingId: {
            id = AppResources.ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.headerText;
            FitTextView headerText = (FitTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout, after both children were already found.
            return new CarProvidersHeaderBinding((ConstraintLayout) rootView, divider, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
