/*
 * Binds the delete-phone-number bottom sheet layout to a DeletePhoneNumberViewModel and exposes
 * its three text views as final fields. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The shorter
 * overloads only add DataBindingUtil's default component. Storing the view model is left to a
 * concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.login.phone.delete.DeletePhoneNumberViewModel;

public abstract class DeletePhoneBinding extends ViewDataBinding {

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Written by the subclass's setViewModel and read by getViewModel; it stays null until a view
     * model is set.
     */
    @Bindable
    protected DeletePhoneNumberViewModel mViewModel;

    /**
     * The views arrive already looked up from the inflated layout; _localFieldCount tells the base
     * class how many observable slots the subclass tracks.
     */
    protected DeletePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView label1, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label1 = label1;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable DeletePhoneNumberViewModel viewModel);

    @Nullable
    public DeletePhoneNumberViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DeletePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Example: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
        // defaultComponent).
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeletePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // view hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeletePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeletePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DeletePhoneBinding) ViewDataBinding.<DeletePhoneBinding>inflateInternal(inflater, AppResources.LayoutIds.delete_phone_number_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DeletePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (DeletePhoneBinding) ViewDataBinding.<DeletePhoneBinding>inflateInternal(inflater, AppResources.LayoutIds.delete_phone_number_bottom_sheet, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DeletePhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of this layout, and the cast assumes the binding found for it
        // is a DeletePhoneBinding.
        return (DeletePhoneBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.delete_phone_number_bottom_sheet);
    }
}
