/*
 * Declares the typed holder for one notification-button item layout. It exposes the icon ImageView
 * and the title text view and keeps the current NotificationButtonItemViewModel. Its static
 * factories inflate or bind R.layout.unit_notification_button_item. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which cast the
 * library's result. NotificationButtonItemBindingImpl implements the abstract setViewModel by
 * storing into mViewModel for getViewModel to return.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.NotificationButtonItemViewModel;

public abstract class NotificationButtonItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialTextView title;

    /**
     * Stays null until setViewModel stores a value, so getViewModel can return null.
     */
    protected NotificationButtonItemViewModel mViewModel;

    /**
     * The icon and title views arrive already located by the subclass. The root view and the field
     * count go straight to ViewDataBinding.
     */
    protected NotificationButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, MaterialTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable NotificationButtonItemViewModel viewModel);

    @Nullable
    public NotificationButtonItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NotificationButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationButtonItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while the library maps unit_notification_button_item to a
        // NotificationButtonItemBinding subclass; otherwise it throws ClassCastException.
        return (NotificationButtonItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.unit_notification_button_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static NotificationButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (NotificationButtonItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.unit_notification_button_item, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static NotificationButtonItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from unit_notification_button_item for the cast to
        // hold.
        return (NotificationButtonItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.unit_notification_button_item);
    }
}
