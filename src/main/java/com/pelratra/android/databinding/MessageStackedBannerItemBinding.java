/*
 * Abstract base binding for the trip_timeline_display_message_stacked_banner_item layout. header,
 * messageBullet and text are public MaterialTextView fields, and a TripDisplayMessageBannerItem is
 * held in mViewModel. Each non-deprecated factory resolves the default binding component and calls
 * its deprecated twin, which passes this layout ID to ViewDataBinding's bind or inflateInternal
 * and casts the result. Subclasses implement setViewModel; getViewModel only returns the stored
 * field.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.details.viewholders.TripDisplayMessageBannerItem;

public abstract class MessageStackedBannerItemBinding extends androidx.databinding.ViewDataBinding {
	public final MaterialTextView header;
	public final MaterialTextView messageBullet;
	public final MaterialTextView text;

	/**
	 * Protected so subclasses can write it; getViewModel exposes it for reading only.
	 */
	protected TripDisplayMessageBannerItem mViewModel;

	protected MessageStackedBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView header, MaterialTextView messageBullet, MaterialTextView text) {
		// The three views are handed in already resolved, so this constructor only stores them.
		super(_bindingComponent, _root, _localFieldCount);
		this.header = header;
		this.messageBullet = messageBullet;
		this.text = text;
	}

	public static MessageStackedBannerItemBinding bind(View rootView) {
		// Uses the global default component, which may be null.
		return bind(rootView, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static MessageStackedBannerItemBinding bind(View rootView, Object _bindingComponent) {
		// The cast relies on this layout ID resolving to a subclass of this binding.
		return (MessageStackedBannerItemBinding) bind(_bindingComponent, rootView, AppResources.LayoutIds.trip_timeline_display_message_stacked_banner_item);
	}

	public static MessageStackedBannerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static MessageStackedBannerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
		// When attachToRoot is false, root only shapes the layout params of the new view.
		return (MessageStackedBannerItemBinding) inflateInternal(inflater, AppResources.LayoutIds.trip_timeline_display_message_stacked_banner_item, root, attachToRoot, _bindingComponent);
	}

	public static MessageStackedBannerItemBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static MessageStackedBannerItemBinding inflate(android.view.LayoutInflater inflater, Object _bindingComponent) {
		// Inflates with no parent, so the caller must attach getRoot() itself.
		return (MessageStackedBannerItemBinding) inflateInternal(inflater, AppResources.LayoutIds.trip_timeline_display_message_stacked_banner_item, null, false, _bindingComponent);
	}

	public abstract void setViewModel(TripDisplayMessageBannerItem viewModel);

	public TripDisplayMessageBannerItem getViewModel() {
		return mViewModel;
	}
}
