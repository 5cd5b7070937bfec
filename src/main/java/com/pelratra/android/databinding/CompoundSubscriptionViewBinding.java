/*
 * Holds a subscription layout's recycler list, two text views and a switch, plus the
 * SubscriptionViewModel variable that a concrete subclass writes into those views. Callers get an
 * instance only through the static inflate or bind methods. Each of these resolves the layout
 * compound_subscription_view_layout through ViewDataBinding and casts the result. The
 * non-deprecated overloads only add the default binding component and forward to the deprecated
 * ones that do the work.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionViewModel;

public abstract class CompoundSubscriptionViewBinding extends ViewDataBinding {
    public final RecyclerView childSubscriptions;
    public final TextView description;
    public final TextView title;
    public final SwitchCompat toggle;
    // variables
    protected SubscriptionViewModel mViewModel;

    protected CompoundSubscriptionViewBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView childSubscriptions, TextView description, TextView title, SwitchCompat toggle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.childSubscriptions = childSubscriptions;
        this.description = description;
        this.title = title;
        this.toggle = toggle;
    }

    //getters and setters
    public SubscriptionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract here, so the model can only be set on the concrete instance that inflate or bind
     * returns.
     */
    public abstract void setViewModel(SubscriptionViewModel viewModel);

    // static methods
    public static CompoundSubscriptionViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompoundSubscriptionViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Casts whatever binding inflateInternal builds for this layout id; with attachToRoot true
        // the inflated view is also added to root.
        return (CompoundSubscriptionViewBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.compound_subscription_view_layout, root, attachToRoot, bindingComponent);
    }

    public static CompoundSubscriptionViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompoundSubscriptionViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false, so the view is inflated detached and gets no layout
        // params from a parent.
        return (CompoundSubscriptionViewBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.compound_subscription_view_layout, null, false, bindingComponent);
    }

    public static CompoundSubscriptionViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompoundSubscriptionViewBinding bind(View view, Object bindingComponent) {
        // Wraps a view tree of this layout that already exists instead of inflating a new one.
        return (CompoundSubscriptionViewBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.compound_subscription_view_layout);
    }
}
