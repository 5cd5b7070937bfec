/*
 * View binding for the pricealert_detail_activity layout. The root must be an
 * R9ToolbarFrameLayout, and its one required child is faresWrapper.
 */
package com.pelratra.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;

public final class PriceAlertDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout faresWrapper;
    @NonNull
    private final R9ToolbarFrameLayout rootView;

    private PriceAlertDetailBinding(@NonNull R9ToolbarFrameLayout r9ToolbarFrameLayout, @NonNull LinearLayout linearLayout) {
        this.rootView = r9ToolbarFrameLayout;
        this.faresWrapper = linearLayout;
    }

    @NonNull
    public static PriceAlertDetailBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.faresWrapper;
        // Searches for the child by id anywhere under the view. If the child is absent, bind
        // throws NullPointerException naming the missing resource instead of returning a partial
        // binding.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            // Throws ClassCastException if the given view is not an R9ToolbarFrameLayout.
            return new PriceAlertDetailBinding((R9ToolbarFrameLayout) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PriceAlertDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout parameters are not resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public R9ToolbarFrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PriceAlertDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, then adds the view by hand. Calling this with attachToParent
        // true and a null viewGroup throws.
        View inflate = layoutInflater.inflate(AppResources.LayoutIds.pricealert_detail_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
