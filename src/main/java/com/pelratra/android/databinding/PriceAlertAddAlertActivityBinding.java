/*
 * Gives typed access to the add-price-alert layout's pager, tab strip and toolbar, without any
 * data binding. inflate creates the pricealert_addalert_activity layout and passes its root to
 * bind. bind requires all three children and throws an exception naming the first missing id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.common.ui.widget.KayakViewPager;

/**
 * The private constructor means an instance exists only after bind has found all three views.
 */
public final class PriceAlertAddAlertActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KayakViewPager pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final R9Toolbar toolbar;

    /**
     * Called only from bind, with the root already cast to LinearLayout.
     */
    private PriceAlertAddAlertActivityBinding(@NonNull LinearLayout rootView, @NonNull KayakViewPager pager,
            @NonNull TabLayout tabs, @NonNull R9Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    @Override

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PriceAlertAddAlertActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root, which the caller must attach itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PriceAlertAddAlertActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here and addView is used below, so the returned root is the layout's own
        // root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.pricealert_addalert_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceAlertAddAlertActivityBinding bind(@NonNull View rootView2) {
        String missingId;
        // i is updated before each lookup, so on failure it identifies the view that was not
        // found.
        int i = AppResources.ViewIds.pager;
        KayakViewPager pager2 = (KayakViewPager) ViewBindings.findChildViewById(rootView2, i);
        if (pager2 != null) {
            i = AppResources.ViewIds.tabs;
            TabLayout tabs2 = (TabLayout) ViewBindings.findChildViewById(rootView2, i);
            if (tabs2 != null) {
                i = AppResources.ViewIds.toolbar;
                R9Toolbar toolbar2 = (R9Toolbar) ViewBindings.findChildViewById(rootView2, i);
                if (toolbar2 != null) {
                    // The root cast assumes the layout's top view is a LinearLayout. Any other
                    // root type throws ClassCastException here.
                    return new PriceAlertAddAlertActivityBinding((LinearLayout) rootView2, pager2, tabs2, toolbar2);
                }
            }
        }
        // For example, with pager and tabs present but toolbar missing, i equals the toolbar id
        // when this line runs.
        missingId = rootView2.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
