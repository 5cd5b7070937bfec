/*
 * Declares the abstract data-binding base for one saved flight search-result list item, holding
 * public references to its text, badge, image and container views plus the bound
 * StreamingFlightResultItem. Every static bind and inflate overload resolves to the same layout
 * resource; the overloads without a component fall back to DataBindingUtil's default component,
 * while the deprecated ones take it explicitly. Subclasses implement setViewModel to store the
 * item and push its data into these views.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.elvavo.listitem.StreamingFlightResultItem;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.businesstrip.BusinessTripBadge;

public abstract class SavedElvaVoFlightsResultsItemBinding extends ViewDataBinding {

    public final TextView airline;
    public final BusinessTripBadge businessTripBadge;
    public final FitTextView fareFamilyBadge;
    public final FitTextView hackerFareBadge;
    public final LinearLayout legsContainer;
    public final LinearLayout mainContainer;
    public final TextView paymentTypePenaltyHint;
    public final FitTextView price;
    public final LinearLayout priceColumnContainer;
    public final ImageView savedBadge;
    public final TextView sponsored;
    /**
     * Set through the subclass's setViewModel and returned unchanged by getViewModel.
     */
    protected StreamingFlightResultItem mViewModel;

    /**
     * localFieldCount is passed through to ViewDataBinding and gives the number of observable
     * fields the concrete binding tracks.
     */
    protected SavedElvaVoFlightsResultsItemBinding(Object bindingComponent, View root, int localFieldCount, TextView airline, BusinessTripBadge businessTripBadge, FitTextView fareFamilyBadge, FitTextView hackerFareBadge, LinearLayout legsContainer, LinearLayout mainContainer, TextView paymentTypePenaltyHint, FitTextView price, LinearLayout priceColumnContainer, ImageView savedBadge, TextView sponsored) {
        super(bindingComponent, root, localFieldCount);
        this.airline = airline;
        this.businessTripBadge = businessTripBadge;
        this.fareFamilyBadge = fareFamilyBadge;
        this.hackerFareBadge = hackerFareBadge;
        this.legsContainer = legsContainer;
        this.mainContainer = mainContainer;
        this.paymentTypePenaltyHint = paymentTypePenaltyHint;
        this.price = price;
        this.priceColumnContainer = priceColumnContainer;
        this.savedBadge = savedBadge;
        this.sponsored = sponsored;
    }

    @Deprecated
    public static SavedElvaVoFlightsResultsItemBinding bind(View view, Object component) {
        // Binds an already-inflated view; the cast holds only when the view was inflated from this
        // layout.
        return (SavedElvaVoFlightsResultsItemBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.saved_elvavo_flights_results_listitem_searchresult_content);
    }

    public static SavedElvaVoFlightsResultsItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the item's root view is left unattached.
     */
    public static SavedElvaVoFlightsResultsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SavedElvaVoFlightsResultsItemBinding inflate(LayoutInflater inflater, Object component) {
        return (SavedElvaVoFlightsResultsItemBinding) inflateInternal(inflater, AppResources.LayoutIds.saved_elvavo_flights_results_listitem_searchresult_content, null, false, component);
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false root is only used for
     * layout parameters.
     */
    public static SavedElvaVoFlightsResultsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SavedElvaVoFlightsResultsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SavedElvaVoFlightsResultsItemBinding) inflateInternal(inflater, AppResources.LayoutIds.saved_elvavo_flights_results_listitem_searchresult_content, root, attachToRoot, component);
    }

    public StreamingFlightResultItem getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(StreamingFlightResultItem viewModel);
}
