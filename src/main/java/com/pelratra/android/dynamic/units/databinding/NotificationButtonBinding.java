/*
 * Declares the typed holder for the notification-button unit layout. It exposes the root
 * ConstraintLayout and the header text view as final fields and keeps the current
 * NotificationButtonUnitViewModel. Its static factories inflate or bind
 * R.layout.unit_notification_button. The factories without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which cast the binding that
 * ViewDataBinding creates for that layout. setViewModel is abstract; NotificationButtonBindingImpl
 * implements it by storing into mViewModel, which getViewModel then returns.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.NotificationButtonUnitViewModel;

public abstract class NotificationButtonBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout dynamicUnit;

    @NonNull
    public final MaterialTextView header;

    /**
     * Stays null until setViewModel stores a value, so getViewModel can return null.
     */
    protected NotificationButtonUnitViewModel mViewModel;

    /**
     * The views arrive already located by the subclass, and _localFieldCount is passed unchanged
     * to ViewDataBinding.
     */
    protected NotificationButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout dynamicUnit, MaterialTextView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dynamicUnit = dynamicUnit;
        this.header = header;
    }

    public abstract void setViewModel(@Nullable NotificationButtonUnitViewModel viewModel);

    @Nullable
    public NotificationButtonUnitViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NotificationButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while the data binding library maps unit_notification_button to a
        // NotificationButtonBinding subclass; any other mapping fails here with
        // ClassCastException.
        return (NotificationButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.unit_notification_button, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static NotificationButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (NotificationButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.unit_notification_button, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static NotificationButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from unit_notification_button for the library to return
        // a binding of this type.
        return (NotificationButtonBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.unit_notification_button);
    }
}
