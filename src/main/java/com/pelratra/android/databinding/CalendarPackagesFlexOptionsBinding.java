/*
 * Holds the flex package-options calendar layout and the PackageCalendarOption it shows, with
 * static factories that either inflate the layout or bind to a root that already exists. Every
 * factory ends in ViewDataBinding.bind or inflateInternal with the same layout id. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies
 * setSelectorViewModel, while getSelectorViewModel only returns the stored field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.dateselector.calendar.PackageCalendarOption;
import com.pelratra.android.dateselector.widgets.PackageOptionView;

public abstract class CalendarPackagesFlexOptionsBinding extends ViewDataBinding {
    /**
     * Starts null and is returned as is by getSelectorViewModel.
     */
    protected PackageCalendarOption mSelectorViewModel;
    public final PackageOptionView view;

    @Deprecated
    public static CalendarPackagesFlexOptionsBinding bind(View root, Object bindingComponent) {
        // The cast holds only if the binding built for this layout id is a subclass of this type.
        return (CalendarPackagesFlexOptionsBinding) ViewDataBinding.bind(bindingComponent, root, AppResources.LayoutIds.layout_calendar_options_packages_flex_options);
    }

    @Deprecated
    public static CalendarPackagesFlexOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object bindingComponent) {
        return (CalendarPackagesFlexOptionsBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.layout_calendar_options_packages_flex_options, viewGroup, z, bindingComponent);
    }

    /**
     * z decides whether the inflated root is attached to viewGroup; the deprecated overload does
     * the work with the default component.
     */
    public static CalendarPackagesFlexOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static CalendarPackagesFlexOptionsBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarPackagesFlexOptionsBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // Inflates with a null parent and no attachment, so the caller must add the returned root
        // itself.
        return (CalendarPackagesFlexOptionsBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.layout_calendar_options_packages_flex_options, null, false, bindingComponent);
    }

    public static CalendarPackagesFlexOptionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * i is handed to ViewDataBinding as the count of observed fields, and view is the
     * PackageOptionView from the layout.
     */
    protected CalendarPackagesFlexOptionsBinding(Object obj, View root, int i, PackageOptionView packageOptionView) {
        super(obj, root, i);
        this.view = packageOptionView;
    }

    public PackageCalendarOption getSelectorViewModel() {
        return this.mSelectorViewModel;
    }

    public abstract void setSelectorViewModel(PackageCalendarOption packageCalendarOption);
}
