/*
 * Abstract data-binding base for the suggested airport list item. It holds the
 * SuggestedAirportItem view model, which subclasses fill through setViewModel. Its static bind and
 * inflate entry points all lead to ViewDataBinding.bind or inflateInternal with this item's layout
 * and return the result cast to this type. Overloads without a binding component pass
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads take a component from the
 * caller.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.profile.airports.SuggestedAirportItem;

public abstract class SuggestedAirportAdapterItemBinding extends ViewDataBinding {

    @Bindable
    protected SuggestedAirportItem mViewModel;

    @NonNull
    public static SuggestedAirportAdapterItemBinding bind(final View view) {
        // Uses the app-wide default binding component, which may be null when none is set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SuggestedAirportAdapterItemBinding inflate(final LayoutInflater inflater, final ViewGroup viewgroup, final boolean flag) {
        return (SuggestedAirportAdapterItemBinding) inflate(inflater, viewgroup, flag, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuggestedAirportAdapterItemBinding bind(final View view, final Object bindingComponent) {
        // The cast assumes the view was inflated from suggested_airport_adapter_item; a view from
        // another layout yields a binding of another type and fails here.
        return (SuggestedAirportAdapterItemBinding) ViewDataBinding.bind(bindingComponent, view, R.LayoutIds.suggested_airport_adapter_item);
    }

    @NonNull
    @Deprecated
    public static SuggestedAirportAdapterItemBinding inflate(final LayoutInflater inflater, final ViewGroup viewgroup, final boolean flag, final Object bindingComponent) {
        // flag is the attach-to-parent choice and is forwarded unchanged to inflateInternal
        // together with viewgroup.
        return (SuggestedAirportAdapterItemBinding) inflateInternal(inflater, R.LayoutIds.suggested_airport_adapter_item, viewgroup, flag, bindingComponent);
    }

    @NonNull
    public static SuggestedAirportAdapterItemBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuggestedAirportAdapterItemBinding inflate(final LayoutInflater inflater, final Object bindingComponent) {
        // Passing a null parent and false leaves the new root detached and without parent layout
        // params.
        return (SuggestedAirportAdapterItemBinding) inflateInternal(inflater, R.LayoutIds.suggested_airport_adapter_item, null, false, bindingComponent);
    }

    protected SuggestedAirportAdapterItemBinding(final Object bindingComponent, final View root, final int localFieldCount
    ) {
        // localFieldCount is passed through unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount
        );
    }

    /**
     * Implemented by the concrete binding, which stores the model in mViewModel and schedules a
     * rebind.
     */
    public abstract void setViewModel(final SuggestedAirportItem ViewModel);

    public SuggestedAirportItem getViewModel() {
        return mViewModel;
    }

}
