/*
 * Abstract data-binding base for the destinations title item layout, exposing its three TextViews
 * and a nullable DestinationsTitleViewModel. The static bind and inflate overloads all resolve to
 * R.layout.explore_destinations_title_adapter_item. The short forms supply DataBindingUtil's
 * default component and pass it to the deprecated forms, which take it explicitly.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.explore.viewmodels.DestinationsTitleViewModel;

public abstract class ExploreDestinationsTitleItemBinding extends ViewDataBinding {
	protected DestinationsTitleViewModel mViewModel;
	public final TextView country;
	public final TextView destinationsCount;
	public final TextView seeAll;

	/**
	 * Wraps a view of this layout that is already inflated instead of inflating a new one.
	 */
	public static ExploreDestinationsTitleItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ExploreDestinationsTitleItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ExploreDestinationsTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ExploreDestinationsTitleItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// ViewDataBinding.bind takes the component first and the view second, the reverse of this
		// method's own parameter order.
		return (ExploreDestinationsTitleItemBinding) bind(bindingComponent, view, R.layout.explore_destinations_title_adapter_item);
	}

	@Deprecated
	public static ExploreDestinationsTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// inflateInternal builds the view tree and its binding together from this layout id.
		return (ExploreDestinationsTitleItemBinding) inflateInternal(inflater, R.layout.explore_destinations_title_adapter_item, root, attachToRoot, bindingComponent);
	}

	@Deprecated
	public static ExploreDestinationsTitleItemBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
		// No parent and attachToRoot false, so the root comes back unattached and without layout
		// params from a parent.
		return (ExploreDestinationsTitleItemBinding) inflateInternal(inflater, R.layout.explore_destinations_title_adapter_item, null, false, bindingComponent);
	}

	/**
	 * A concrete subclass passes in the three views it located; localFieldCount goes straight to
	 * ViewDataBinding unchanged.
	 */
	protected ExploreDestinationsTitleItemBinding(Object bindingComponent, View root, int localFieldCount, final TextView country, final TextView destinationsCount, final TextView seeAll) {
		super(bindingComponent, root, localFieldCount);
		this.country = country;
		this.destinationsCount = destinationsCount;
		this.seeAll = seeAll;
	}

	public abstract void setViewModel(@Nullable DestinationsTitleViewModel viewModel);

	/**
	 * Returns mViewModel as last assigned, or null if nothing has been assigned yet.
	 */
	@Nullable
	public DestinationsTitleViewModel getViewModel() {return mViewModel;}
}
