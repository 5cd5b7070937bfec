/*
 * Holds typed references to the views of the bar-chart item layout, plus the
 * ExploreBarChartBarViewModel bound to them, and leaves the binding itself to a subclass through
 * setViewModel. The static inflate and bind methods produce an instance from a LayoutInflater or
 * an already-inflated view. The three short overloads fill in DataBindingUtil's default component
 * and delegate to the deprecated ones that take a component explicitly.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.ExploreBarChartBarView;
import com.pelratra.android.explore.details.ExploreBarChartBarViewModel;

public abstract class ExploreDetailsBarChartItemBinding extends ViewDataBinding {

    public final ExploreBarChartBarView bar;

    public final View bottomAnchor;

    public final LinearLayout drops;

    public final FitTextView extraText;

    public final TextView monthText;

    public final FitTextView primaryText;

    public final FitTextView secondaryText;

    public final LinearLayout tooltip;

    public final ImageView tooltipTriangle;

    /**
     * Set by the subclass's setViewModel and returned by getViewModel; null until a view model is
     * set.
     */
    protected ExploreBarChartBarViewModel mViewModel;

    /**
     * The subclass resolves the views and passes them in, so each public view field is fixed once
     * here; _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected ExploreDetailsBarChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ExploreBarChartBarView bar, View bottomAnchor, LinearLayout drops, FitTextView extraText,
            TextView monthText, FitTextView primaryText, FitTextView secondaryText, LinearLayout tooltip,
            ImageView tooltipTriangle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bar = bar;
        this.bottomAnchor = bottomAnchor;
        this.drops = drops;
        this.extraText = extraText;
        this.monthText = monthText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tooltip = tooltip;
        this.tooltipTriangle = tooltipTriangle;
    }

    public abstract void setViewModel(@Nullable ExploreBarChartBarViewModel viewModel);

    @Nullable
    public ExploreBarChartBarViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ExploreDetailsBarChartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExploreDetailsBarChartItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExploreDetailsBarChartItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExploreDetailsBarChartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates explore_details_bar_chart_item; when attachToRoot is false the parent only
        // supplies layout parameters and the view is not added to it.
        return ViewDataBinding.<ExploreDetailsBarChartItemBinding>inflateInternal(
            inflater,
            com.pelratra.android.AppResources.LayoutIds.explore_details_bar_chart_item, root, attachToRoot,
            bindingComponent
        );
    }

    @Deprecated
    @NonNull
    public static ExploreDetailsBarChartItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false the inflated view is left unattached and gets
        // no layout parameters from a parent.
        return ViewDataBinding.<ExploreDetailsBarChartItemBinding>inflateInternal(
            inflater,
            com.pelratra.android.AppResources.LayoutIds.explore_details_bar_chart_item, null, false,
            bindingComponent
        );
    }

    @Deprecated
    @NonNull
    public static ExploreDetailsBarChartItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works on a view that is already inflated; the cast assumes the view is the root of
        // explore_details_bar_chart_item.
        return (ExploreDetailsBarChartItemBinding) bind(
            bindingComponent, view,
            com.pelratra.android.AppResources.LayoutIds.explore_details_bar_chart_item
        );
    }
}
