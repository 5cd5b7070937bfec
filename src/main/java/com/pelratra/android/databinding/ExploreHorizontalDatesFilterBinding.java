/*
 * Holds direct references to the views of the explore_horizontal_dates_filter layout, along with
 * the ExploreFiltersViewModel they are bound to. The views include a months slider, start and end
 * month labels, exact-dates choice views, and close and done controls. Callers obtain instances
 * through the static inflate and bind methods; each ends in the base class's inflateInternal or
 * bind with this layout's id and casts the result. The non-deprecated overloads pass
 * DataBindingUtil's default component, while the deprecated ones take a component explicitly. A
 * subclass supplies setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel;

public abstract class ExploreHorizontalDatesFilterBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout anyTimeOrMonthsView;
    @NonNull
    public final ImageView close;
    @NonNull
    public final View datesLayoutDivider;
    @NonNull
    public final TextView doneButton;
    @NonNull
    public final TextView exactDatesChoice;
    @NonNull
    public final ConstraintLayout exactDatesLayout;
    @NonNull
    public final ConstraintLayout exactDatesView;
    @NonNull
    public final HorizontalSlider monthsFilterSlider;
    @NonNull
    public final Barrier optionsBarrier;
    @NonNull
    public final TextView tvChooseMonths;
    @NonNull
    public final TextView tvEndMonth;
    @NonNull
    public final TextView tvStartMonth;
    @NonNull
    public final TextView useExactDates;
    @NonNull
    public final ConstraintLayout useExactDatesLayout;
    /**
     * Read by getViewModel. It is null unless assigned, and this class leaves assigning it to
     * subclasses.
     */
    protected ExploreFiltersViewModel mViewModel;

    /**
     * Each view is stored unchanged in a final field, so the views are fixed for the life of the
     * binding. _localFieldCount goes to the base class as the number of observed fields.
     */
    protected ExploreHorizontalDatesFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout anyTimeOrMonthsView, ImageView close, View datesLayoutDivider, TextView doneButton, TextView exactDatesChoice, ConstraintLayout exactDatesLayout, ConstraintLayout exactDatesView, HorizontalSlider monthsFilterSlider, Barrier optionsBarrier, TextView tvChooseMonths, TextView tvEndMonth, TextView tvStartMonth, TextView useExactDates, ConstraintLayout useExactDatesLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anyTimeOrMonthsView = anyTimeOrMonthsView;
        this.close = close;
        this.datesLayoutDivider = datesLayoutDivider;
        this.doneButton = doneButton;
        this.exactDatesChoice = exactDatesChoice;
        this.exactDatesLayout = exactDatesLayout;
        this.exactDatesView = exactDatesView;
        this.monthsFilterSlider = monthsFilterSlider;
        this.optionsBarrier = optionsBarrier;
        this.tvChooseMonths = tvChooseMonths;
        this.tvEndMonth = tvEndMonth;
        this.tvStartMonth = tvStartMonth;
        this.useExactDates = useExactDates;
        this.useExactDatesLayout = useExactDatesLayout;
    }

    @NonNull
    public static ExploreHorizontalDatesFilterBinding bind(@NonNull View view) {
        // The view is expected to be the root of this layout, since this layout's id is what the
        // delegated bind passes on.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExploreHorizontalDatesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and attachToRoot is passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExploreHorizontalDatesFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and false are passed, so the returned root is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only declared here; each subclass decides how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable ExploreFiltersViewModel viewModel);

    @Nullable
    public ExploreFiltersViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    @NonNull
    public static ExploreHorizontalDatesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // The cast assumes inflating this layout yields a binding of this type.
        return (ExploreHorizontalDatesFilterBinding) inflateInternal(inflater, R.layout.explore_horizontal_dates_filter, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ExploreHorizontalDatesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

        return (ExploreHorizontalDatesFilterBinding) inflateInternal(inflater, R.layout.explore_horizontal_dates_filter, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ExploreHorizontalDatesFilterBinding bind(@NonNull View view, @Nullable Object component) {

        // This call resolves to the base class's static bind(Object, View, int), not to this
        // class's overload, because the parameter order differs.
        return (ExploreHorizontalDatesFilterBinding) bind(component, view, R.layout.explore_horizontal_dates_filter);
    }
}
