/*
 * Declares the abstract data-binding holder for the cheapest-dates bottom sheet layout. Every bind
 * and inflate factory ends up in ViewDataBinding's bind or inflateInternal with the same layout
 * id. The overloads without a component object pass DataBindingUtil.getDefaultComponent(). A
 * concrete subclass supplies setViewModel. This class keeps the view references and hands back the
 * current view model through getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel;
import com.pelratra.android.explore.details.ExplorePagerRecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CheapestDatesBottomSheetBinding extends ViewDataBinding {

    public final ImageView calendar;
    public final ExplorePagerRecyclerView cheapestDatesRecyclerView;
    public final TextView cheapestDatesTitle;
    public final MaterialTextView cheapestPrice;
    public final ImageView datesDivider;
    public final ImageView departureDecrement;
    public final ImageView departureIncrement;
    public final ConstraintLayout departureStepper;
    public final FitTextView departureSubtitle;
    /**
     * monthFilter, priceChart and sortByTitle hold nested binding objects for included layouts
     * rather than plain views, so callers reach their inner views through those bindings.
     */
    public final ExploreMapMonthFilterBinding monthFilter;
    public final CheckBox nonstopOnly;
    public final ExploreDetailsBindingBase priceChart;
    public final ImageView returnDecrement;
    public final ImageView returnIncrement;
    public final ConstraintLayout returnStepper;
    public final FitTextView returnSubtitle;
    public final LinearLayout showMore;
    public final ExploreMapBottomSheetCheapestDatesSortingBinding sortByTitle;
    public final Barrier sortingPriceBarrier;
    public final TextView toText;
    public final TextView tripDuration;
    /**
     * Protected so the implementing subclass's setViewModel can store the model; getViewModel only
     * reads it back and returns null until a model is set.
     */
    protected ExploreCheapestDatesViewModel mViewModel;

    /**
     * Binds a view that has already been inflated, using the default component; the base-class
     * result is cast to this type.
     */
    public static CheapestDatesBottomSheetBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CheapestDatesBottomSheetBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take an explicit component object; the non-deprecated overloads
     * above and below forward to them with the default component.
     */
    @Deprecated
    public static CheapestDatesBottomSheetBinding bind(final View view, final Object component) {
        return (CheapestDatesBottomSheetBinding) bind(component, view, AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates);
    }

    @Deprecated
    public static CheapestDatesBottomSheetBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The root and attachToRoot values are passed through unchanged, so attaching follows the
        // usual LayoutInflater rules.
        return (CheapestDatesBottomSheetBinding) inflateInternal(inflater, AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates, root, attachToRoot, component);
    }

    public static CheapestDatesBottomSheetBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheapestDatesBottomSheetBinding inflate(final LayoutInflater inflater, final Object component) {
        // A null root and attachToRoot false inflate the sheet detached; the caller must add the
        // returned root to a parent.
        return (CheapestDatesBottomSheetBinding) inflateInternal(inflater, AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates, null, false, component);
    }

    /**
     * localFieldCount is handed to ViewDataBinding and sizes the number of observable slots the
     * subclass can register. The view arguments are stored as given, with no null checks.
     */
    protected CheapestDatesBottomSheetBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView calendar, final ExplorePagerRecyclerView cheapestDatesRecyclerView, final TextView cheapestDatesTitle, final MaterialTextView cheapestPrice, final ImageView datesDivider, final ImageView departureDecrement, final ImageView departureIncrement, final ConstraintLayout departureStepper, final FitTextView departureSubtitle, final ExploreMapMonthFilterBinding monthFilter, final CheckBox nonstopOnly, final ExploreDetailsBindingBase priceChart, final ImageView returnDecrement, final ImageView returnIncrement, final ConstraintLayout returnStepper, final FitTextView returnSubtitle, final LinearLayout showMore, final ExploreMapBottomSheetCheapestDatesSortingBinding sortByTitle, final Barrier sortingPriceBarrier, final TextView toText, final TextView tripDuration) {
        super(bindingComponent, root, localFieldCount);
        this.calendar = calendar;
        this.cheapestDatesRecyclerView = cheapestDatesRecyclerView;
        this.cheapestDatesTitle = cheapestDatesTitle;
        this.cheapestPrice = cheapestPrice;
        this.datesDivider = datesDivider;
        this.departureDecrement = departureDecrement;
        this.departureIncrement = departureIncrement;
        this.departureStepper = departureStepper;
        this.departureSubtitle = departureSubtitle;
        this.monthFilter = monthFilter;
        this.nonstopOnly = nonstopOnly;
        this.priceChart = priceChart;
        this.returnDecrement = returnDecrement;
        this.returnIncrement = returnIncrement;
        this.returnStepper = returnStepper;
        this.returnSubtitle = returnSubtitle;
        this.showMore = showMore;
        this.sortByTitle = sortByTitle;
        this.sortingPriceBarrier = sortingPriceBarrier;
        this.toText = toText;
        this.tripDuration = tripDuration;

    }

    /**
     * Abstract: the subclass decides how storing the model schedules a rebind.
     */
    public abstract void setViewModel(final ExploreCheapestDatesViewModel viewModel);

    public ExploreCheapestDatesViewModel getViewModel() {
        return this.mViewModel;
    }

}
