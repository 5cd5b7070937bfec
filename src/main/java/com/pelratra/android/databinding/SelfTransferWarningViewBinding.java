/*
 * Abstract binding for the self-transfer warning layout, holding a bags-visibility view model. The
 * static factories either bind an existing view or inflate the layout through the data-binding
 * framework and cast the result, and generated subclasses supply setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.details.flight.BagsVisibilityViewModel;

public abstract class SelfTransferWarningViewBinding extends ViewDataBinding {
    protected BagsVisibilityViewModel mViewModel;

    public abstract void setViewModel(BagsVisibilityViewModel bagsVisibilityViewModel);

    /**
     * The overloads without a component delegate to those taking
     * DataBindingUtil.getDefaultComponent(), so every path ends in ViewDataBinding.bind or
     * inflateInternal with this layout id.
     */
    public static SelfTransferWarningViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelfTransferWarningViewBinding bind(View view, Object obj) {
        return (SelfTransferWarningViewBinding) ViewDataBinding.bind(obj, view, AppResources.LayoutIds.self_transfer_warning_view);
    }

    public static SelfTransferWarningViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true, the inflated layout is attached to viewGroup; the single-argument inflate
     * passes a null parent and false.
     */
    public static SelfTransferWarningViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelfTransferWarningViewBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (SelfTransferWarningViewBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.self_transfer_warning_view, null, false, obj);
    }

    @Deprecated
    public static SelfTransferWarningViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (SelfTransferWarningViewBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.self_transfer_warning_view, viewGroup, z, obj);
    }

    protected SelfTransferWarningViewBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public BagsVisibilityViewModel getViewModel() {
        return this.mViewModel;
    }
}
