/*
 * Declares the data-binding base for the push subscription list item: three TextView fields for
 * the action, message and title, plus a nullable PushSubscriptionViewModel slot whose setter a
 * subclass supplies. The static inflate and bind methods resolve the layout
 * push_authorization_subscription_list_item through ViewDataBinding and cast the result to this
 * type. Overloads without a component argument pass DataBindingUtil's default component, while the
 * overloads that take one are marked deprecated.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PushSubscriptionItemBinding extends ViewDataBinding {

    // getters
    
    @Nullable
    public com.pelratra.android.notifications.push.viewmodels.PushSubscriptionViewModel getModel() {
        // Returns the last model stored by the subclass's setModel, or null until one has been
        // set.
        return mModel;
    }

    // setters
    public abstract void setModel(@Nullable com.pelratra.android.notifications.push.viewmodels.PushSubscriptionViewModel result);

    // views
    @NonNull
    public final android.widget.TextView subscriptionPushItemAction ;
    @NonNull
    public final android.widget.TextView subscriptionPushItemMessage ;
    @NonNull
    public final android.widget.TextView subscriptionPushItemTitle ;

    @Nullable
    protected com.pelratra.android.notifications.push.viewmodels.PushSubscriptionViewModel mModel;

    /**
     * Stores the views the subclass resolves; _localFieldCount is handed to ViewDataBinding as the
     * number of observable slots.
     */
    protected PushSubscriptionItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.TextView subscriptionPushItemAction
        , @NonNull android.widget.TextView subscriptionPushItemMessage
        , @NonNull android.widget.TextView subscriptionPushItemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subscriptionPushItemAction = subscriptionPushItemAction;
        this.subscriptionPushItemMessage = subscriptionPushItemMessage;
        this.subscriptionPushItemTitle = subscriptionPushItemTitle;
    }

    // inflate & bind
    @NonNull
    public static PushSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PushSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass through unchanged, so attaching follows the inflater's rules
        // for that pair.
        return androidx.databinding.ViewDataBinding.<PushSubscriptionItemBinding>inflateInternal(inflater, com.pelratra.android.R.layout.push_authorization_subscription_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static PushSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PushSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view itself.
        return androidx.databinding.ViewDataBinding.<PushSubscriptionItemBinding>inflateInternal(inflater, com.pelratra.android.R.layout.push_authorization_subscription_list_item, null, false, component);
    }
    public static PushSubscriptionItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PushSubscriptionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of this layout, so that the binding found for
        // it is of this type.
        return (PushSubscriptionItemBinding)bind(component, view, com.pelratra.android.R.layout.push_authorization_subscription_list_item);
    }
}
