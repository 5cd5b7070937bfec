/*
 * Declares the views and model slot of a map list item that shows up to four price texts for a
 * PriceDisplayModel, and leaves the actual binding work to a subclass that implements setModel.
 * The static inflate and bind helpers all resolve to the same layout id. They use either the
 * default binding component or one supplied by the caller, and return the result cast to this
 * type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel;

public abstract class StayMapDualPriceBinding extends ViewDataBinding {
	@NonNull
	public final MaterialTextView price;

	@NonNull
	public final MaterialTextView priceTreatment;

	@NonNull
	public final MaterialTextView secondaryPriceText;

	@NonNull
	public final MaterialTextView strikethroughPrice;

	/**
	 * Filled by the subclass's setModel. getModel returns it unchanged, including null before any
	 * model is set.
	 */
	@Nullable
	protected PriceDisplayModel mModel;

	protected StayMapDualPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView price, MaterialTextView priceTreatment, MaterialTextView secondaryPriceText, MaterialTextView strikethroughPrice) {
		super(_bindingComponent, _root, _localFieldCount);
		this.price = price;
		this.priceTreatment = priceTreatment;
		this.secondaryPriceText = secondaryPriceText;
		this.strikethroughPrice = strikethroughPrice;
	}

	/**
	 * Implementations store the model and schedule a rebind of the four price views.
	 */
	public abstract void setModel(@Nullable PriceDisplayModel model);

	@Nullable
	public PriceDisplayModel getModel() {
		return mModel;
	}

	@NonNull
	public static StayMapDualPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates with the default binding component taken from DataBindingUtil.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static StayMapDualPriceBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static StayMapDualPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The result is cast to this type, so this layout id must be bound by a subclass of it.
		return (StayMapDualPriceBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.search_stays_results_listitem_stay_map_dual_price, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static StayMapDualPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Same as above but with no parent and no attachment, so the caller adds the root to a
		// container itself.
		return (StayMapDualPriceBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.search_stays_results_listitem_stay_map_dual_price, null, false, component);
	}

	/**
	 * Binds a view already inflated from this layout, using the default component.
	 */
	public static StayMapDualPriceBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static StayMapDualPriceBinding bind(@NonNull View view, @Nullable Object component) {
		return (StayMapDualPriceBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.search_stays_results_listitem_stay_map_dual_price);
	}
}
