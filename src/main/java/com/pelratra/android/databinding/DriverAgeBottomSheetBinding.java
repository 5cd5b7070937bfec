/*
 * Declares the typed view holder for the driver age bottom sheet under Android data binding. It
 * holds nine required child views as final fields plus a bindable DriverAgeViewModel slot. The
 * class is abstract: the concrete subclass that the data binding runtime creates supplies
 * setViewModel and the binding logic. Every inflate and bind overload funnels into ViewDataBinding
 * with the same layout id. When the caller gives no component, DataBindingUtil's default component
 * is filled in.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.frontdoor.searchforms.car.parameters.DriverAgeViewModel;

public abstract class DriverAgeBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton ageRange;

    @NonNull
    public final TextView applyButton;

    @NonNull
    public final LinearLayout customAge;

    @NonNull
    public final RadioButton customAgeButton;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText driverAge;

    @NonNull
    public final ConstraintLayout driverAgeOptionsContainer;

    @NonNull
    public final MaterialTextView error;

    @NonNull
    public final TextView title;

    /**
     * Set by the subclass's setViewModel and read back by getViewModel; it stays null until a view
     * model is assigned.
     */
    @Bindable
    protected DriverAgeViewModel mViewModel;

    protected DriverAgeBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton ageRange, TextView applyButton, LinearLayout customAge,
            RadioButton customAgeButton, View divider, EditText driverAge,
            ConstraintLayout driverAgeOptionsContainer, MaterialTextView error, TextView title) {
        // _localFieldCount tells the base class how many observable fields the concrete binding
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ageRange = ageRange;
        this.applyButton = applyButton;
        this.customAge = customAge;
        this.customAgeButton = customAgeButton;
        this.divider = divider;
        this.driverAge = driverAge;
        this.driverAgeOptionsContainer = driverAgeOptionsContainer;
        this.error = error;
        this.title = title;
    }

    @NonNull
    public static DriverAgeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is detached and the caller must add it to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DriverAgeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding registered for that layout
        // id, cast to this type.
        return ViewDataBinding.<DriverAgeBottomSheetBinding>inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.driver_age_bottom_sheet, null, false, component);
    }

    @NonNull
    public static DriverAgeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DriverAgeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the view-binding classes, here the inflater itself does the attaching when
        // attachToRoot is true.
        return ViewDataBinding.<DriverAgeBottomSheetBinding>inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.driver_age_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static DriverAgeBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DriverAgeBottomSheetBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must already be the root of this layout. The base bind looks up the binding for
        // the given layout id, and the cast expects that binding to extend this class.
        return (DriverAgeBottomSheetBinding)bind(component, view, com.pelratra.android.AppResources.LayoutIds.driver_age_bottom_sheet);
    }

    public abstract void setViewModel(@Nullable DriverAgeViewModel viewModel);

    @Nullable
    public DriverAgeViewModel getViewModel() {
        // Returns the same instance last passed to setViewModel, or null.
        return mViewModel;
    }
}
