/*
 * Abstract binding for the property type options bottom sheet. It holds the sheet's views, among
 * them the header, the all and none texts, the filter RecyclerView and the apply and close texts,
 * together with a PropertyTypeSelectionViewModel. The constructor stores each view it is given in
 * a final public field. The static bind and inflate overloads build an instance from a view or
 * from an inflater using the front_door_property_type_options_bottom_sheet layout id, with
 * DataBindingUtil's default component when none is passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.frontdoor.searchforms.hotel.parameters.PropertyTypeSelectionViewModel;

public abstract class FrontDoorPropertyTypeOptionsBottomSheetBinding extends ViewDataBinding {

    /**
     * The ten view fields are final and set only in the constructor, so a binding keeps pointing
     * at the same views for its whole lifetime.
     */
    @NonNull
    public final MaterialTextView allButton;

    @NonNull
    public final LinearLayout allNoneContainer;

    @NonNull
    public final View allNoneDivider;

    @NonNull
    public final MaterialTextView applyFilters;

    @NonNull
    public final MaterialTextView closeBottomSheet;

    @NonNull
    public final RecyclerView filtersRV;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final MaterialTextView noneButton;

    @NonNull
    public final LinearLayout propertyTypesOptionsContainer;

    @NonNull
    public final MaterialTextView typeOfStay;

    /**
     * Read by getViewModel. Because setViewModel is abstract, storing a value here is left to the
     * implementing subclass.
     */
    @Bindable
    protected PropertyTypeSelectionViewModel mViewModel;

    /**
     * The local field count goes straight to ViewDataBinding, which uses it to size the slots for
     * observed fields.
     */
    protected FrontDoorPropertyTypeOptionsBottomSheetBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialTextView allButton, LinearLayout allNoneContainer,
            View allNoneDivider, MaterialTextView applyFilters, MaterialTextView closeBottomSheet,
            RecyclerView filtersRV, LinearLayout header, MaterialTextView noneButton,
            LinearLayout propertyTypesOptionsContainer, MaterialTextView typeOfStay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allButton = allButton;
        this.allNoneContainer = allNoneContainer;
        this.allNoneDivider = allNoneDivider;
        this.applyFilters = applyFilters;
        this.closeBottomSheet = closeBottomSheet;
        this.filtersRV = filtersRV;
        this.header = header;
        this.noneButton = noneButton;
        this.propertyTypesOptionsContainer = propertyTypesOptionsContainer;
        this.typeOfStay = typeOfStay;
    }

    public static FrontDoorPropertyTypeOptionsBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrontDoorPropertyTypeOptionsBottomSheetBinding bind(View view, Object component) {
        return (FrontDoorPropertyTypeOptionsBottomSheetBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.front_door_property_type_options_bottom_sheet);
    }

    public static FrontDoorPropertyTypeOptionsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup view, boolean root) {
        return inflate(inflater, view, root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root's layout params are not resolved against a container and nothing is
     * attached.
     */
    public static FrontDoorPropertyTypeOptionsBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(PropertyTypeSelectionViewModel viewModel);

    @Deprecated
    public static FrontDoorPropertyTypeOptionsBottomSheetBinding inflate(LayoutInflater inflater, Object component) {
        return (FrontDoorPropertyTypeOptionsBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.front_door_property_type_options_bottom_sheet, null, false, component);
    }

    @Deprecated
    public static FrontDoorPropertyTypeOptionsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup view, boolean root, Object component) {
        // When root is true, the inflated layout is added to view.
        return (FrontDoorPropertyTypeOptionsBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.front_door_property_type_options_bottom_sheet, view, root, component);
    }

    public PropertyTypeSelectionViewModel getViewModel() {
        return mViewModel;
    }
}
