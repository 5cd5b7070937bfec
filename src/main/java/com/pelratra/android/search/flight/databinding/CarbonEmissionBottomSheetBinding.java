/*
 * Declares the sheet's four required views and its bindable view model, and leaves the binding
 * work to a subclass. inflate always builds a CarbonEmissionBottomSheetFragmentBinding, so callers
 * get the concrete binding through this abstract type. The subclass's setViewModel stores the
 * model in mViewModel, and getViewModel reads it back.
 */
package com.pelratra.android.search.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.search.flight.R;
import com.pelratra.android.search.flight.ui.results.CarbonEmissionBottomSheetViewModel;

/**
 * The views and variable of the carbon_emission_bottom_sheet_fragment layout (the carbon emission
 * sheet of the flight results). CarbonEmissionBottomSheetFragmentBinding binds them.
 */
public abstract class CarbonEmissionBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final TextView carbonEmissionAverage;

    @NonNull
    public final TextView carbonEmissionDescription;

    @NonNull
    public final RecyclerView carbonEmissionFactors;

    @NonNull
    public final Button carbonEmissionDismiss;

    @Bindable
    protected CarbonEmissionBottomSheetViewModel mViewModel;

    /**
     * localFieldCount is how many observable slots the subclass registers. Each view is looked up
     * by id on the given root, and if any is missing, construction stops with the layout's
     * resource name instead of leaving a null field.
     */
    protected CarbonEmissionBottomSheetBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        carbonEmissionAverage = root.findViewById(R.id.carbonEmissionAverage);
        carbonEmissionDescription = root.findViewById(R.id.carbonEmissionDescription);
        carbonEmissionFactors = root.findViewById(R.id.carbonEmissionFactors);
        carbonEmissionDismiss = root.findViewById(R.id.carbonEmissionDismiss);
        if (carbonEmissionAverage == null || carbonEmissionDescription == null || carbonEmissionFactors == null || carbonEmissionDismiss == null) {
            throw new NullPointerException("Missing required view in " + root.getResources().getResourceName(R.layout.carbon_emission_bottom_sheet_fragment));
        }
    }

    /**
     * The subclass stores the model in mViewModel and schedules a rebind; passing null clears both
     * texts and the close button's listener on the next bind.
     */
    public abstract void setViewModel(@Nullable CarbonEmissionBottomSheetViewModel viewModel);

    /**
     * Null until setViewModel is first called.
     */
    @Nullable
    public CarbonEmissionBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CarbonEmissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new CarbonEmissionBottomSheetFragmentBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.carbon_emission_bottom_sheet_fragment, root, attachToRoot));
    }
}
