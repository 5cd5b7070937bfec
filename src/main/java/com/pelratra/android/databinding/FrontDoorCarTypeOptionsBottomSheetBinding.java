/*
 * Declares the views of the car type options sheet and its view model variable, along with the
 * static entry points that create a binding for that layout. The inflate overloads without a
 * component use DataBindingUtil's default one. Every inflate path ends in inflateInternal with the
 * front_door_car_type_options_bottom_sheet layout id, while bind attaches to a view already
 * inflated from that layout. The concrete subclass supplies setViewModel and fills the five view
 * fields through the constructor.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.frontdoor.searchforms.car.parameters.CarTypeFilterViewModel;

/**
 * The views and variables of the front_door_car_type_options_bottom_sheet layout.
 * FrontDoorCarTypeOptionsBottomSheetBindingImpl binds them.
 */
public abstract class FrontDoorCarTypeOptionsBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView allButton;

    @NonNull
    public final MaterialTextView applyFilters;

    @NonNull
    public final MaterialTextView closeBottomSheet;

    @NonNull
    public final RecyclerView filtersRV;

    @NonNull
    public final MaterialTextView noneButton;

    @Bindable
    protected CarTypeFilterViewModel mViewModel;

    /**
     * _localFieldCount is how many observable values the subclass tracks; its constructor passes
     * 6, one per LiveData it registers.
     */
    protected FrontDoorCarTypeOptionsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView allButton, MaterialTextView applyFilters, MaterialTextView closeBottomSheet, RecyclerView filtersRV, MaterialTextView noneButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allButton = allButton;
        this.applyFilters = applyFilters;
        this.closeBottomSheet = closeBottomSheet;
        this.filtersRV = filtersRV;
        this.noneButton = noneButton;
    }

    /**
     * The subclass also requests a rebind here, so assigning mViewModel directly would not refresh
     * the views.
     */
    public abstract void setViewModel(@Nullable CarTypeFilterViewModel viewModel);

    @Nullable
    public CarTypeFilterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FrontDoorCarTypeOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrontDoorCarTypeOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FrontDoorCarTypeOptionsBottomSheetBinding>inflateInternal(inflater, R.layout.front_door_car_type_options_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static FrontDoorCarTypeOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrontDoorCarTypeOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the root comes back unattached and its
        // layout_ attributes are not resolved against any parent.
        return ViewDataBinding.<FrontDoorCarTypeOptionsBottomSheetBinding>inflateInternal(inflater, R.layout.front_door_car_type_options_bottom_sheet, null, false, component);
    }

    public static FrontDoorCarTypeOptionsBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrontDoorCarTypeOptionsBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        return (FrontDoorCarTypeOptionsBottomSheetBinding) bind(component, view, R.layout.front_door_car_type_options_bottom_sheet);
    }
}
