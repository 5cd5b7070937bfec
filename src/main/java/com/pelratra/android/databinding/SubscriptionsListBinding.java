/*
 * Abstract data-binding base for the subscriptions list layout. It exposes a SwipeRefreshLayout, a
 * NestedScrollView and a RecyclerView, and holds a SubscriptionsViewModel. The static factories
 * build the concrete binding through ViewDataBinding helpers keyed by
 * R.layout.layout_subscriptions_list, using DataBindingUtil's default component when none is
 * given. The concrete subclass implements setViewModel, and getViewModel returns mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.R;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionsViewModel;

public abstract class SubscriptionsListBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final RecyclerView subscriptionsList;
    /**
     * Read by getViewModel; nothing in this class assigns it.
     */
    protected SubscriptionsViewModel mViewModel;

    protected SubscriptionsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwipeRefreshLayout refreshLayout, NestedScrollView scroll,
            RecyclerView subscriptionsList) {
        // _localFieldCount is the number of observable local fields the concrete binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.scroll = scroll;
        this.subscriptionsList = subscriptionsList;
    }

    @Deprecated
    @NonNull
    public static SubscriptionsListBinding bind(@NonNull View view, @NonNull Object component) {
        // The cast holds only for a view inflated from layout_subscriptions_list.
        return (SubscriptionsListBinding) bind(component, view, R.layout.layout_subscriptions_list);
    }

    @Deprecated
    @NonNull
    public static SubscriptionsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Inflates and binds in one call; the view is attached to root only when attachToRoot is
        // true.
        return (SubscriptionsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_subscriptions_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SubscriptionsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attaching, the caller must add the returned root view.
        return (SubscriptionsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_subscriptions_list, null, false, component);
    }

    public static SubscriptionsListBinding bind(@NonNull View view) {
        // The non-deprecated overloads supply DataBindingUtil's default component to the
        // deprecated ones above.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SubscriptionsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SubscriptionsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Left to the concrete binding, which controls storing the model and triggering a rebind.
     */
    public abstract void setViewModel(@Nullable SubscriptionsViewModel viewModel);

    @Nullable
    public SubscriptionsViewModel getViewModel() {
        return mViewModel;
    }
}
