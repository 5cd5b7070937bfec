/*
 * Abstract binding for compound_subscription_child_view_layout that holds a
 * SubscriptionChildViewModel, which subclasses set through setViewModel and callers read back with
 * getViewModel. The static inflate and bind helpers that take no component pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads in turn call
 * ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionChildViewModel;

public abstract class CompoundSubscriptionChildViewBinding extends ViewDataBinding {
    protected SubscriptionChildViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, and it is passed
     * straight to ViewDataBinding.
     */
    protected CompoundSubscriptionChildViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(SubscriptionChildViewModel viewModel);

    public SubscriptionChildViewModel getViewModel() {
        return mViewModel;
    }

    public static CompoundSubscriptionChildViewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompoundSubscriptionChildViewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.compound_subscription_child_view_layout, root, attachToRoot, component);
    }

    public static CompoundSubscriptionChildViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompoundSubscriptionChildViewBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false mean the view is not attached and gets no layout parameters from
        // a parent.
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.compound_subscription_child_view_layout, null, false, component);
    }

    public static CompoundSubscriptionChildViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompoundSubscriptionChildViewBinding bind(View view, Object component) {
        // Looks up, for an already inflated view, the binding that matches this layout id, and
        // casts it to this type.
        return (CompoundSubscriptionChildViewBinding)bind(component, view, AppResources.LayoutIds.compound_subscription_child_view_layout);
    }
}
