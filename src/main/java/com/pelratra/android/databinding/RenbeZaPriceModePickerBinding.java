/*
 * Abstract data-binding holder for the stay details price mode picker layout, exposing its single
 * ComposeView and a RemotePriceOptionsViewModel model while a concrete subclass implements
 * setModel. Each factory resolves the same layout id through ViewDataBinding.bind or
 * inflateInternal, and the shorter overloads supply DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.details.stays.ui.model.RemotePriceOptionsViewModel;

public abstract class RenbeZaPriceModePickerBinding extends ViewDataBinding {
    public final ComposeView composeView;
    /**
     * Null until assigned; getModel returns it unchanged.
     */
    protected RemotePriceOptionsViewModel mModel;

    @Deprecated
    public static RenbeZaPriceModePickerBinding bind(View view, Object obj) {
        // Returns the binding matched to this layout id, cast to this type, so the view must come
        // from that layout.
        return (RenbeZaPriceModePickerBinding) ViewDataBinding.bind(obj, view, AppResources.LayoutIds.stay_details_price_mode_picker);
    }

    @Deprecated
    public static RenbeZaPriceModePickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is attachToParent and is passed straight to the inflater together with viewGroup.
        return (RenbeZaPriceModePickerBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.stay_details_price_mode_picker, viewGroup, z, obj);
    }

    public abstract void setModel(RemotePriceOptionsViewModel remotePriceOptionsViewModel);

    /**
     * Called by the concrete subclass with the ComposeView it located; i goes to ViewDataBinding
     * as the local field count.
     */
    protected RenbeZaPriceModePickerBinding(Object obj, View view, int i, ComposeView composeView2) {
        super(obj, view, i);
        this.composeView = composeView2;
    }

    public static RenbeZaPriceModePickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RenbeZaPriceModePickerBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent the root is neither attached nor given container layout params.
        return (RenbeZaPriceModePickerBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.stay_details_price_mode_picker, null, false, obj);
    }

    public static RenbeZaPriceModePickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static RenbeZaPriceModePickerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public RemotePriceOptionsViewModel getModel() {
        return this.mModel;
    }
}
