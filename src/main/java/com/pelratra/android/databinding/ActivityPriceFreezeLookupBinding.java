/*
 * Wraps the inflated frame and the lookup view found inside it, and passes a view model on to that
 * view. inflate always inflates detached and then adds the root itself when asked. bind checks for
 * the required child and fails with its resource name if it is absent. The view model and
 * lifecycle owner are held here for their getters.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.pricefreeze.PriceFreezeLookupView;
import com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel;

/**
 * Binding of the price freeze lookup screen (activity_price_freeze_lookup): a frame holding the
 * lookup form's view, which gets the screen's view model.
 */
public final class ActivityPriceFreezeLookupBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final PriceFreezeLookupView priceFreezeLookup;
    @Nullable
    private PriceFreezeLookupViewModel viewModel;
    @Nullable
    private LifecycleOwner lifecycleOwner;

    private ActivityPriceFreezeLookupBinding(FrameLayout rootView, PriceFreezeLookupView priceFreezeLookup) {
        this.rootView = rootView;
        this.priceFreezeLookup = priceFreezeLookup;
    }

    public static ActivityPriceFreezeLookupBinding inflate(LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards keeps the new root as the bound view
        // rather than the parent. When attachToParent is true, parent must be non-null.
        View root = layoutInflater.inflate(AppResources.LayoutIds.activity_price_freeze_lookup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPriceFreezeLookupBinding bind(View view) {
        int id = AppResources.ViewIds.priceFreezeLookup;
        PriceFreezeLookupView priceFreezeLookup = ViewBindings.findChildViewById(view, id);
        if (priceFreezeLookup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new ActivityPriceFreezeLookupBinding((FrameLayout) view, priceFreezeLookup);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @Nullable
    public PriceFreezeLookupViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable PriceFreezeLookupViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model is stored but not forwarded, so the lookup view keeps whatever model it was
        // given before.
        if (viewModel != null) {
            priceFreezeLookup.setViewModel(viewModel);
        }
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only stored; getLifecycleOwner returns it unchanged.
        this.lifecycleOwner = lifecycleOwner;
    }
}
