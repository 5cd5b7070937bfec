/*
 * Abstract base for the reset password confirmation screen's binding. It exposes the done button
 * and holds the view model, and a subclass supplies setViewModel. Every static inflate overload
 * leads to ViewDataBinding.inflateInternal with the reset_password_confirmation_fragment layout.
 * Both bind overloads lead to ViewDataBinding.bind with the same layout. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.R;
import com.pelratra.android.login.password.PasswordResetConfirmationViewModel;

/**
 * The views and variables of the reset_password_confirmation_fragment layout, under the name the
 * confirmation screen uses. ResetPasswordConfirmationFragmentBinding binds them.
 */
public abstract class ResetPasswordConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton doneButton;

    @Bindable
    protected PasswordResetConfirmationViewModel mViewModel;

    /**
     * The subclass passes its local field count and the done button it found in the layout.
     */
    protected ResetPasswordConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton doneButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
    }

    public abstract void setViewModel(@Nullable PasswordResetConfirmationViewModel viewModel);

    @Nullable
    public PasswordResetConfirmationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot works as in LayoutInflater: when it is false, root is only used to resolve
        // the layout parameters of the inflated root.
        return ViewDataBinding.<ResetPasswordConfirmationBinding>inflateInternal(inflater, R.layout.reset_password_confirmation_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root's layout parameters are not resolved against
        // any container.
        return ViewDataBinding.<ResetPasswordConfirmationBinding>inflateInternal(inflater, R.layout.reset_password_confirmation_fragment, null, false, component);
    }

    public static ResetPasswordConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResetPasswordConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from this layout, or the cast fails with a
        // ClassCastException.
        return (ResetPasswordConfirmationBinding) bind(component, view, R.layout.reset_password_confirmation_fragment);
    }
}
