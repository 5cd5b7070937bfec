/*
 * Gives typed access to the stay-deals fragment layout and binds it to a StayDealsViewModel. The
 * layout's views are a dates picker, a RecyclerView of items, a price alert toggle, a ComposeView
 * for the price option, and a shimmer loading view with its LinearLayout container. A subclass
 * hands the resolved views to the constructor, which stores them in final fields, so each
 * reference is fixed for the life of the binding. The short bind and inflate overloads supply
 * DataBindingUtil's default component and delegate to the deprecated ones, which pass this
 * layout's id to ViewDataBinding and cast the result.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.views.ShimmerLoadingView;
import com.pelratra.android.elvavo.results.details.hotel.DetailsPriceAlertsToggleView;
import com.pelratra.android.elvavo.results.details.hotel.deals.StayDealsViewModel;

public abstract class FragmentStayDealsBinding extends ViewDataBinding {

    @NonNull
    public final DatesPickerView datesPicker;

    @NonNull
    public final RecyclerView itemContainer;

    @NonNull
    public final DetailsPriceAlertsToggleView priceAlertToggleContainer;

    @NonNull
    public final ComposeView priceOption;

    @NonNull
    public final ShimmerLoadingView shimmerLoading;

    @NonNull
    public final LinearLayout shimmerLoadingContainer;

    /**
     * Returned by getModel; this class never assigns it, so it stays null unless a subclass writes
     * it.
     */
    protected StayDealsViewModel mModel;

    protected FragmentStayDealsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       DatesPickerView datesPicker,
                                       RecyclerView itemContainer,
                                       DetailsPriceAlertsToggleView priceAlertToggleContainer,
                                       ComposeView priceOption,
                                       ShimmerLoadingView shimmerLoading,
                                       LinearLayout shimmerLoadingContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datesPicker = datesPicker;
        this.itemContainer = itemContainer;
        this.priceAlertToggleContainer = priceAlertToggleContainer;
        this.priceOption = priceOption;
        this.shimmerLoading = shimmerLoading;
        this.shimmerLoadingContainer = shimmerLoadingContainer;
    }

    /**
     * Fills in the default component, so bindings made here use whatever component DataBindingUtil
     * currently holds as its default.
     */
    public static FragmentStayDealsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStayDealsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStayDealsBinding bind(View view, Object bindingComponent) {
        return (FragmentStayDealsBinding) bind(bindingComponent, view, com.pelratra.android.AppResources.LayoutIds.fragment_stay_deals);
    }

    @Deprecated
    public static FragmentStayDealsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot,
                                                   Object bindingComponent) {
        // Passes this layout's id with the caller's root and attach flag; when attachToRoot is
        // true the view is added to root as part of inflation.
        return (FragmentStayDealsBinding) inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.fragment_stay_deals, root, attachToRoot, bindingComponent);
    }

    public static FragmentStayDealsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStayDealsBinding inflate(LayoutInflater inflater,
                                                   Object bindingComponent) {
        // With a null root and no attachment, the fragment view is returned detached and gets no
        // layout parameters from a parent.
        return (FragmentStayDealsBinding) inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.fragment_stay_deals, null, false, bindingComponent);
    }

    /**
     * Abstract here, so storing the model and refreshing the views is the work of the concrete
     * binding.
     */
    public abstract void setModel(@Nullable StayDealsViewModel model);

    @Nullable
    public StayDealsViewModel getModel() {
        return mModel;
    }
}
