/*
 * Binds a layout with two text views and a linear layout to a SavedItemsFabViewModel, and exposes
 * the three views as public fields and the view model through a getter. Every static factory uses
 * the same layout resource. The non-deprecated bind and inflate overloads pass DataBindingUtil's
 * default binding component to their deprecated twins, which hand the work to ViewDataBinding and
 * cast the result to this type. Storing the model and scheduling a rebind is left to the concrete
 * class through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.elvavo.results.list.flight.SavedItemsFabViewModel;

public abstract class FlightNavigationButtonsBinding extends ViewDataBinding {

    /**
     * This field should not be accessed directly.
     * Use {@link #getViewModel}
     * instead.
     */
    protected SavedItemsFabViewModel mViewModel;

    public final MaterialTextView message;

    public final MaterialTextView resetFilter;

    public final LinearLayout savedItem;

    /**
     * @param localFieldCount The number of binding fields in this layout.
     * @param root            The view root
     * @param bindingComponent The binding component.
     * @param message Type: MaterialTextView
     * @param resetFilter Type: MaterialTextView
     * @param savedItem Type: LinearLayout
     */
    protected FlightNavigationButtonsBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView message, MaterialTextView resetFilter, LinearLayout savedItem) {
        // localFieldCount goes straight to ViewDataBinding as the number of observable fields this
        // layout can register.
        super(bindingComponent, root, localFieldCount);
        this.message = message;
        this.resetFilter = resetFilter;
        this.savedItem = savedItem;
    }

    /**
     * getViewModel only reads mViewModel, so it returns whatever an implementation of this method
     * stored there, or null before any call.
     */
    public abstract void setViewModel(SavedItemsFabViewModel ViewModel);

    public SavedItemsFabViewModel getViewModel() {
        return mViewModel;
    }

    public static FlightNavigationButtonsBinding bind(View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightNavigationButtonsBinding bind(View root,
        Object bindingComponent) {
        // The cast relies on the binding created for this layout resource being of this type.
        return (FlightNavigationButtonsBinding)bind(bindingComponent, root, com.pelratra.android.R.layout.flight_search_results_navigation_buttons);
    }

    public static FlightNavigationButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightNavigationButtonsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false, root is used
        // only as the intended parent.
        return (FlightNavigationButtonsBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.R.layout.flight_search_results_navigation_buttons, root, attachToRoot, bindingComponent);
    }

    public static FlightNavigationButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightNavigationButtonsBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // No parent is given and attachToRoot is false, so the view comes back unattached and the
        // caller must add it to a hierarchy.
        return (FlightNavigationButtonsBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.R.layout.flight_search_results_navigation_buttons, null, false, bindingComponent);
    }
}
