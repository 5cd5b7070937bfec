/*
 * Binding for the package travelers bottom sheet. It exposes the sheet's counters, ages list,
 * buttons and title as public final fields and holds a PackagePtcViewModel. The static overloads
 * all resolve to ViewDataBinding.bind or inflateInternal for the same layout id, and the
 * non-deprecated ones pass DataBindingUtil.getDefaultComponent(). Views are fixed at construction;
 * only the view model changes, through a subclass's setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.frontdoor.searchforms.packages.parameters.PackagePtcViewModel;

public abstract class PackageTravelersBottomSheetBinding extends ViewDataBinding {
    public final GuestCounterView adultsView;
    public final TextView cancelButton;
    public final TextView childAgesTitle;
    public final RecyclerView childrenAgesList;
    public final GuestCounterView childrenView;
    public final TextView done;
    /**
     * Starts null; getViewModel returns it unchanged.
     */
    protected PackagePtcViewModel mViewModel;
    public final TextView title;
    public final LinearLayout travelersOptionsContainer;

    @Deprecated
    public static PackageTravelersBottomSheetBinding bind(View view, Object bindingComponent) {
        // The cast succeeds only when the binding built for this layout id is a subclass of this
        // type.
        return (PackageTravelersBottomSheetBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.package_travelers_bottom_sheet);
    }

    @Deprecated
    public static PackageTravelersBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object bindingComponent) {
        return (PackageTravelersBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.package_travelers_bottom_sheet, viewGroup, z, bindingComponent);
    }

    public static PackageTravelersBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z decides whether the sheet's root is attached to viewGroup; the deprecated overload
        // runs with the default component.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static PackageTravelersBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PackageTravelersBottomSheetBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // A null parent and false leave the returned root unattached for the caller to add.
        return (PackageTravelersBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.package_travelers_bottom_sheet, null, false, bindingComponent);
    }

    public static PackageTravelersBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * i goes to ViewDataBinding as the number of observed fields. Each view argument is stored in
     * the field of the same name, and none is checked for null.
     */
    protected PackageTravelersBottomSheetBinding(Object obj, View view, int i, GuestCounterView adultsView, TextView cancelButton, TextView childAgesTitle, RecyclerView childrenAgesList, GuestCounterView childrenView, TextView done, TextView title, LinearLayout travelersOptionsContainer) {
        super(obj, view, i);
        this.adultsView = adultsView;
        this.cancelButton = cancelButton;
        this.childAgesTitle = childAgesTitle;
        this.childrenAgesList = childrenAgesList;
        this.childrenView = childrenView;
        this.done = done;
        this.title = title;
        this.travelersOptionsContainer = travelersOptionsContainer;
    }

    public PackagePtcViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(PackagePtcViewModel packagePtcViewModel);
}
