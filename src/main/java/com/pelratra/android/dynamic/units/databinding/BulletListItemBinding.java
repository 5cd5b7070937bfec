/*
 * Declares the binding type for the unit_bullet_list_item layout: it holds that layout's two text
 * views and the bullet list item view model that a subclass writes into them. The static inflate
 * and bind methods supply the default binding component and forward to the overloads that take
 * one. Those overloads hand the layout resource to ViewDataBinding to build the concrete binding.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.BulletListUnitItemViewModel;

public abstract class BulletListItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView bulletPoint;
    @NonNull
    public final MaterialTextView text;
    @Bindable
    protected BulletListUnitItemViewModel mViewModel;

    /**
     * The two views arrive already resolved from the inflated layout, and a subclass must pass
     * them in this parameter order, since both have the same type and a swap would still compile.
     */
    protected BulletListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    MaterialTextView bulletPoint, MaterialTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bulletPoint = bulletPoint;
        this.text = text;
    }

    /**
     * The implementation in this package stores the model in mViewModel, marks it dirty and
     * requests a rebind of the views.
     */
    public abstract void setViewModel(@Nullable BulletListUnitItemViewModel viewModel);

    @Nullable
    public BulletListUnitItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BulletListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component so callers need not
        // supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BulletListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BulletListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BulletListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.unit_bullet_list_item and returns its binding typed as
        // BulletListItemBinding.
        return ViewDataBinding.<BulletListItemBinding>inflateInternal(inflater, R.layout.unit_bullet_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static BulletListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is not attached
        // to any container.
        return ViewDataBinding.<BulletListItemBinding>inflateInternal(inflater, R.layout.unit_bullet_list_item, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static BulletListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from unit_bullet_list_item.
        return (BulletListItemBinding) bind(bindingComponent, view, R.layout.unit_bullet_list_item);
    }
}
