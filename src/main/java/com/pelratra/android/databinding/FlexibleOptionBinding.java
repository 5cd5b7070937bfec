package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import pelnomex.FilterModel;

/**
 * The views and variables of the elvavo_flights_filters_exposed_flexible_option_item layout,
 * included three times in the exposed flexible filters. FlexibleFiltersOptionItemBinding binds
 * them.
 */
public abstract class FlexibleOptionBinding extends ViewDataBinding {
    @Bindable
    protected FilterModel mViewModel;

    protected FlexibleOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable FilterModel viewModel);

    @Nullable
    public FilterModel getViewModel() {
        return mViewModel;
    }
}
