/*
 * Wraps the layout account_account_pwc_travel_arranger_item_with_border in a ViewDataBinding whose
 * one variable is a TravelArrangerItem. The static inflate and bind methods without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which hand this layout id to ViewDataBinding. The model lives in the protected mModel field, and
 * setModel is abstract, so a concrete subclass must store the value and refresh the views.
 */
package com.pelratra.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AccountPwcTravelArrangerItemBinding2 extends ViewDataBinding {

    @NonNull
    public static AccountPwcTravelArrangerItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component. When root is null,
        // LayoutInflater has nothing to attach to, so attachToRoot has no effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountPwcTravelArrangerItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountPwcTravelArrangerItemBinding2 bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountPwcTravelArrangerItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.<AccountPwcTravelArrangerItemBinding2>inflateInternal(inflater, com.pelratra.android.R.layout.account_account_pwc_travel_arranger_item_with_border, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AccountPwcTravelArrangerItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // A null root and false mean the returned view is not added to any parent and gets no
        // layout params from one.
        return ViewDataBinding.<AccountPwcTravelArrangerItemBinding2>inflateInternal(inflater, com.pelratra.android.R.layout.account_account_pwc_travel_arranger_item_with_border, null, false, component);
    }

    @Deprecated
    @NonNull
    public static AccountPwcTravelArrangerItemBinding2 bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The layout id, not the view, selects which binding ViewDataBinding builds. The cast then
        // narrows that result to this type.
        return (AccountPwcTravelArrangerItemBinding2)bind(component, view, com.pelratra.android.R.layout.account_account_pwc_travel_arranger_item_with_border);
    }

    @Nullable
    public com.pelratra.android.profile.account.TravelArrangerItem getModel() {
        return mModel;
    }

    /**
     * getModel returns only what an implementation stores in mModel, so an implementation that
     * skips that assignment leaves getModel returning null.
     */
    public abstract void setModel(@Nullable com.pelratra.android.profile.account.TravelArrangerItem Model);

    protected AccountPwcTravelArrangerItemBinding2(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Starts null, and getModel returns it unchanged.
     */
    @Nullable
    protected com.pelratra.android.profile.account.TravelArrangerItem mModel;
}
