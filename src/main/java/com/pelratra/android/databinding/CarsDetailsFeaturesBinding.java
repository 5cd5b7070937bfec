/*
 * Binds a features layout to typed fields: an agency logo image plus a container and left and
 * right LinearLayouts. Unlike the other bindings shown, inflate merges the layout into the
 * caller's parent and binds that parent as the root, so rootView is the caller's ViewGroup, typed
 * as a plain View. bind checks the four children in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class CarsDetailsFeaturesBinding implements ViewBinding {
    /**
     * Typed as View because bind may receive the parent passed to inflate, whose concrete type
     * this class does not fix.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView agencyLogo;

    @NonNull
    public final LinearLayout featuresContainer;

    @NonNull
    public final LinearLayout featuresLeft;

    @NonNull
    public final LinearLayout featuresRight;

    private CarsDetailsFeaturesBinding(@NonNull View rootView, @NonNull ImageView agencyLogo,
                                       @NonNull LinearLayout featuresContainer, @NonNull LinearLayout featuresLeft,
                                       @NonNull LinearLayout featuresRight) {
        this.rootView = rootView;
        this.agencyLogo = agencyLogo;
        this.featuresContainer = featuresContainer;
        this.featuresLeft = featuresLeft;
        this.featuresRight = featuresRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CarsDetailsFeaturesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order agencyLogo, featuresContainer, featuresLeft, featuresRight; the
        // break leaves id on the first one that fails, and that ID's resource name goes into the
        // exception message.
        missingId: {
            id = AppResources.ViewIds.agencyLogo;
            ImageView agencyLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (agencyLogo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.featuresContainer;
            LinearLayout featuresContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (featuresContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.featuresLeft;
            LinearLayout featuresLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (featuresLeft == null) {
                break missingId;
            }

            id = AppResources.ViewIds.featuresRight;
            LinearLayout featuresRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (featuresRight == null) {
                break missingId;
            }

            // Each view is stored only after all four lookups succeed, so a binding is never built
            // with some fields missing.
            return new CarsDetailsFeaturesBinding(rootView, agencyLogo, featuresContainer, featuresLeft,
                    featuresRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CarsDetailsFeaturesBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail with the message "parent" before anything is
        // inflated, despite the NonNull annotation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate with a non-null root attaches the inflated views
        // to parent, so each call adds another copy of them to it; the binding then searches
        // parent rather than the returned view.
        inflater.inflate(AppResources.LayoutIds.elvavo_cars_details_featureslayout, parent);
        return CarsDetailsFeaturesBinding.bind(parent);
    }
}
