/*
 * Gives typed access to the views of the flight horizontal-filter bottom sheet, with static
 * factories that inflate or bind it. The constructor stores seven views, among them the select-all
 * checkbox with its row and label, the buttons card and the frame that hosts the filter fragment.
 * setViewModel is left to a concrete subclass, and getViewModel returns the stored mViewModel,
 * which is null until one is set. All factory overloads funnel into the library's bind or
 * inflateInternal with flights_horizontal_filter_bottom_sheet.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel;

public abstract class FlightsHorizontalFilterBottomSheetBinding extends ViewDataBinding {

    /**
     * bottomSheetExpandIcon is typed as a plain View, so callers get no widget-specific methods on
     * it; the other arguments are assigned to their fields one to one.
     */
    protected FlightsHorizontalFilterBottomSheetBinding(Object _bindingComponent, View _root,
                                                        int _localFieldCount, View bottomSheetExpandIcon,
                                                        CardView buttonsContainer, FrameLayout horizontalFilterFragment,
                                                        CheckBox selectAllCheckbox, LinearLayout selectAllOption,
                                                        TextView selectAllText, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetExpandIcon = bottomSheetExpandIcon;
        this.buttonsContainer = buttonsContainer;
        this.horizontalFilterFragment = horizontalFilterFragment;
        this.selectAllCheckbox = selectAllCheckbox;
        this.selectAllOption = selectAllOption;
        this.selectAllText = selectAllText;
        this.title = title;
    }

    public final View bottomSheetExpandIcon;
    public final CardView buttonsContainer;
    public final FrameLayout horizontalFilterFragment;
    public final CheckBox selectAllCheckbox;
    public final LinearLayout selectAllOption;
    public final TextView selectAllText;
    public final TextView title;
    /**
     * Written only through the subclass's setViewModel and read back unchanged by getViewModel.
     */
    protected FlightHorizontalFilterViewModel mViewModel;
    public abstract void setViewModel(FlightHorizontalFilterViewModel viewModel);

    public FlightHorizontalFilterViewModel getViewModel() {
        return mViewModel;
    }


    public static FlightsHorizontalFilterBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to the deprecated four-argument overload with the default component, so both paths
     * inflate the same layout.
     */
    public static FlightsHorizontalFilterBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightsHorizontalFilterBottomSheetBinding bind(View view, Object bindingComponent) {
        return (FlightsHorizontalFilterBottomSheetBinding) bind(bindingComponent, view, R.layout.flights_horizontal_filter_bottom_sheet);
    }

    @Deprecated
    public static FlightsHorizontalFilterBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FlightsHorizontalFilterBottomSheetBinding) inflateInternal(inflater, R.layout.flights_horizontal_filter_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    public static FlightsHorizontalFilterBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightsHorizontalFilterBottomSheetBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null root with attachToRoot false returns a detached view whose root layout parameters
        // are dropped; the caller must add it to a parent.
        return (FlightsHorizontalFilterBottomSheetBinding) inflateInternal(inflater, R.layout.flights_horizontal_filter_bottom_sheet, null, false, bindingComponent);
    }
}
