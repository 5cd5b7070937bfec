/*
 * View binding for the pricealert_detail_activity_fare layout. inflate builds the view tree, and
 * bind looks up the airline, dates, logo and price children by id and stops as soon as one is
 * absent. The binding keeps direct references to those children, and getRoot returns the
 * ConstraintLayout the lookup started from.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;

public final class PriceAlertFareBinding implements ViewBinding {
    @NonNull
    public final FitTextView airline;

    @NonNull
    public final FitTextView dates;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView price;

    @NonNull
    private final ConstraintLayout rootView;

    private PriceAlertFareBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FitTextView fitTextView, @NonNull FitTextView fitTextView2, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.airline = fitTextView;
        this.dates = fitTextView2;
        this.logo = imageView;
        this.price = textView;
    }

    @NonNull
    public static PriceAlertFareBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when one fails it still holds the missing id and
        // the exception below names it. Lookups run in the order airline, dates, logo, price.
        int id = AppResources.ViewIds.airline;
        FitTextView fitTextView = (FitTextView) ViewBindings.findChildViewById(view, id);
        if (fitTextView != null) {
            id = AppResources.ViewIds.dates;
            FitTextView fitTextView2 = (FitTextView) ViewBindings.findChildViewById(view, id);
            if (fitTextView2 != null) {
                id = AppResources.ViewIds.logo;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = AppResources.ViewIds.price;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // The passed view itself is cast to ConstraintLayout; a root of another
                        // type throws ClassCastException.
                        return new PriceAlertFareBinding((ConstraintLayout) view, fitTextView, fitTextView2, imageView, textView);
                    }
                }
            }
        }
        // Reached only if a lookup returned null; getResourceName turns the missing id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PriceAlertFareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PriceAlertFareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so the inflated view, not the parent, is returned and
        // can be passed to bind; attaching is done separately with addView.
        View inflate = layoutInflater.inflate(AppResources.LayoutIds.pricealert_detail_activity_fare, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // binding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
