/*
 * Binds the hotel chains fragment layout to a HotelChainsViewModel and exposes its views as final
 * fields. These are section titles, explanations and search views, three RecyclerViews, a divider,
 * a Barrier and a page description. Each static inflate and bind overload resolves to the
 * hotel_chains_fragment layout id, and the shorter ones pass DataBindingUtil's default component.
 * Storing the view model is left to a concrete subclass through setViewModel, and getViewModel
 * reads the stored value back. Code that fills the lists works on these fields directly.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.profile.hotelchains.HotelChainsViewModel;

public abstract class HotelChainsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView avoidHotelChainsSearchView;

    @NonNull
    public final TextView avoidSectionExplanation;

    @NonNull
    public final TextView avoidTitle;

    /**
     * Typed as a plain View, so only the base View API is available through this field.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView preferredHotelChainsSearchView;

    @NonNull
    public final TextView preferredSectionExplanation;

    @NonNull
    public final TextView preferredTitle;

    /**
     * None of the three RecyclerViews gets an adapter or layout manager from this class; the
     * caller or the layout must supply them.
     */
    @NonNull
    public final RecyclerView rvAvoidedHotelChains;

    @NonNull
    public final RecyclerView rvPreferredHotelChains;

    @NonNull
    public final RecyclerView rvSuggestedHotelChains;

    /**
     * A ConstraintLayout Barrier is a helper with no drawing of its own.
     */
    @NonNull
    public final Barrier suggestedHotelChainsBarrier;

    @NonNull
    public final TextView suggestedHotelChainsTitle;

    @NonNull
    public final TextView tvPageDescription;

    /**
     * Null until the subclass's setViewModel stores a value; returned as-is by getViewModel.
     */
    @Bindable
    protected HotelChainsViewModel mViewModel;

    /**
     * Each view parameter is stored unchanged in the field of the same name. Callers must pass
     * them in this exact order, because views of the same type, such as the TextViews, would
     * otherwise be swapped without any error.
     */
    protected HotelChainsFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView avoidHotelChainsSearchView, TextView avoidSectionExplanation,
            TextView avoidTitle, View divider, TextView preferredHotelChainsSearchView,
            TextView preferredSectionExplanation, TextView preferredTitle,
            RecyclerView rvAvoidedHotelChains, RecyclerView rvPreferredHotelChains,
            RecyclerView rvSuggestedHotelChains, Barrier suggestedHotelChainsBarrier,
            TextView suggestedHotelChainsTitle, TextView tvPageDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avoidHotelChainsSearchView = avoidHotelChainsSearchView;
        this.avoidSectionExplanation = avoidSectionExplanation;
        this.avoidTitle = avoidTitle;
        this.divider = divider;
        this.preferredHotelChainsSearchView = preferredHotelChainsSearchView;
        this.preferredSectionExplanation = preferredSectionExplanation;
        this.preferredTitle = preferredTitle;
        this.rvAvoidedHotelChains = rvAvoidedHotelChains;
        this.rvPreferredHotelChains = rvPreferredHotelChains;
        this.rvSuggestedHotelChains = rvSuggestedHotelChains;
        this.suggestedHotelChainsBarrier = suggestedHotelChainsBarrier;
        this.suggestedHotelChainsTitle = suggestedHotelChainsTitle;
        this.tvPageDescription = tvPageDescription;
    }

    public abstract void setViewModel(@Nullable HotelChainsViewModel viewModel);

    @Nullable
    public HotelChainsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HotelChainsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Example: inflate(inflater, container, false) becomes inflate(inflater, container, false,
        // defaultComponent), the usual call from a fragment's onCreateView.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelChainsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so parent layout params are not applied
        // and the caller must attach getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelChainsFragmentBinding bind(@NonNull View view) {
        // Binds to an already inflated view, which must be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelChainsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes inflateInternal produced the binding class registered for this layout
        // id.
        return (HotelChainsFragmentBinding) ViewDataBinding.<HotelChainsFragmentBinding>inflateInternal(inflater, AppResources.LayoutIds.hotel_chains_fragment, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static HotelChainsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (HotelChainsFragmentBinding) ViewDataBinding.<HotelChainsFragmentBinding>inflateInternal(inflater, AppResources.LayoutIds.hotel_chains_fragment, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static HotelChainsFragmentBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // ViewDataBinding.bind takes the component first and the view second, the reverse of this
        // method's parameters.
        return (HotelChainsFragmentBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.hotel_chains_fragment);
    }
}
