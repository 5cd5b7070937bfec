/*
 * Abstract data-binding base for the unlock request confirmation sheet, exposing the action
 * button, close button, message and title as public fields. Each inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with the
 * unlock_account_request_confirmation_bottom_sheet layout ID. The data binding library then
 * creates the concrete subclass registered for that layout. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views of the unlock_account_request_confirmation_bottom_sheet layout, under the name the
 * confirmation sheet uses. UnlockAccountRequestConfirmationBottomSheetBinding binds them.
 */
public abstract class UnlockAccountRequestConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    /**
     * Subclasses pass the views they mapped from the layout; _bindingComponent and
     * _localFieldCount go to ViewDataBinding unchanged, the count telling it how many observed
     * fields to track.
     */
    protected UnlockAccountRequestConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, TextView closeButton, TextView message, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.message = message;
        this.title = title;
    }

    @NonNull
    public static UnlockAccountRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was set through DataBindingUtil, and may be null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UnlockAccountRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; the component is
        // forwarded as given.
        return ViewDataBinding.<UnlockAccountRequestConfirmationBinding>inflateInternal(inflater, R.layout.unlock_account_request_confirmation_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static UnlockAccountRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UnlockAccountRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so layout parameters on the sheet's root element are not
        // resolved against any container.
        return ViewDataBinding.<UnlockAccountRequestConfirmationBinding>inflateInternal(inflater, R.layout.unlock_account_request_confirmation_bottom_sheet, null, false, component);
    }

    public static UnlockAccountRequestConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnlockAccountRequestConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding that the library produces for this layout ID being a
        // subclass of this class.
        return (UnlockAccountRequestConfirmationBinding) bind(component, view, R.layout.unlock_account_request_confirmation_bottom_sheet);
    }
}
