/*
 * Declares the server_selection layout's public views, the options list and the select button,
 * plus the model field that ServerSelectionBindingImpl fills. Every inflate and bind variant
 * funnels into inflateInternal or the static bind with R.layout.server_selection. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.pelratra.android.serverselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.serverselection.R;
import com.pelratra.android.serverselection.ui.ServerSelectionViewModel;

/**
 * The views and variables of the server_selection layout. ServerSelectionBindingImpl binds them.
 */
public abstract class ServerSelectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView options;

    @NonNull
    public final MaterialButton selectButton;

    /**
     * Read through getModel; written only by the subclass's setModel.
     */
    @Bindable
    protected ServerSelectionViewModel mModel;

    protected ServerSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView options, MaterialButton selectButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.options = options;
        this.selectButton = selectButton;
    }

    public abstract void setModel(@Nullable ServerSelectionViewModel model);

    @Nullable
    public ServerSelectionViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ServerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ServerSelectionBinding>inflateInternal(inflater, R.layout.server_selection, root, attachToRoot, component);
    }

    @NonNull
    public static ServerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ServerSelectionBinding>inflateInternal(inflater, R.layout.server_selection, null, false, component);
    }

    public static ServerSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServerSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated server_selection tagged
        // "layout/server_selection_0"; DataBinderMapperImpl throws on any other tag, and the cast
        // assumes the result is this type.
        return (ServerSelectionBinding) bind(component, view, R.layout.server_selection);
    }
}
