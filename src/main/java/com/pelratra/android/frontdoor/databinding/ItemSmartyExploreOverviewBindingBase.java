/*
 * Binds the item_smarty_explore_overview layout to a SmartyExploreOverviewItem model and exposes
 * its exploreOptions LinearLayout. Callers either inflate the layout or bind an existing view.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The subclass
 * implements setModel, which stores the model in mModel and schedules the rebind that fills the
 * rows.
 */
package com.pelratra.android.frontdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.frontdoor.R;
import com.pelratra.android.frontdoor.ui.smarty.SmartyExploreOverviewItem;

/**
 * The views and variables of the item_smarty_explore_overview layout.
 * ItemSmartyExploreOverviewBindingImpl binds them.
 */
public abstract class ItemSmartyExploreOverviewBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout exploreOptions;

    @Bindable
    protected SmartyExploreOverviewItem mModel;

    protected ItemSmartyExploreOverviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout exploreOptions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exploreOptions = exploreOptions;
    }

    public abstract void setModel(@Nullable SmartyExploreOverviewItem model);

    @Nullable
    public SmartyExploreOverviewItem getModel() {
        return mModel;
    }

    @NonNull
    public static ItemSmartyExploreOverviewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSmartyExploreOverviewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies the layout parameters and the new views
        // stay detached.
        return ViewDataBinding.<ItemSmartyExploreOverviewBindingBase>inflateInternal(inflater, R.layout.item_smarty_explore_overview, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSmartyExploreOverviewBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSmartyExploreOverviewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return ViewDataBinding.<ItemSmartyExploreOverviewBindingBase>inflateInternal(inflater, R.layout.item_smarty_explore_overview, null, false, component);
    }

    public static ItemSmartyExploreOverviewBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSmartyExploreOverviewBindingBase bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast assumes the view's tags belong
        // to item_smarty_explore_overview.
        return (ItemSmartyExploreOverviewBindingBase) bind(component, view, R.layout.item_smarty_explore_overview);
    }
}
