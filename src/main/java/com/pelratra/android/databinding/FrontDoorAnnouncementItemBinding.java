/*
 * Abstract base binding for the front_door_feature_announcement_item layout. It exposes the title,
 * description, image card and button as public fields and holds an AnnouncementItem in mViewModel.
 * Each static bind and inflate overload either fetches the default binding component from
 * DataBindingUtil or takes one explicitly, then delegates to the ViewDataBinding helpers and casts
 * the result to this type. setViewModel is left to subclasses, and getViewModel returns the stored
 * field.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.featureannouncement.AnnouncementItem;

public abstract class FrontDoorAnnouncementItemBinding extends androidx.databinding.ViewDataBinding {
	public final TextView announcementButton;
	public final FitTextView announcementDescription;
	public final CardView announcementImage;
	public final FitTextView announcementTitle;

	/**
	 * Protected so subclasses can write it; getViewModel reads it back.
	 */
	protected AnnouncementItem mViewModel;

	protected FrontDoorAnnouncementItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView announcementButton, FitTextView announcementDescription, CardView announcementImage, FitTextView announcementTitle) {
		// _localFieldCount tells the base class how many observable fields the subclass tracks.
		super(_bindingComponent, _root, _localFieldCount);
		this.announcementButton = announcementButton;
		this.announcementDescription = announcementDescription;
		this.announcementImage = announcementImage;
		this.announcementTitle = announcementTitle;
	}

	public static FrontDoorAnnouncementItemBinding bind(View rootView) {
		// getDefaultComponent returns the globally set component, which is null unless one has
		// been set.
		return bind(rootView, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FrontDoorAnnouncementItemBinding bind(View rootView, Object _bindingComponent) {
		// The layout ID tells the base bind which binding class to create for rootView; the cast
		// relies on that class extending this one.
		return (FrontDoorAnnouncementItemBinding) bind(_bindingComponent, rootView, AppResources.LayoutIds.front_door_feature_announcement_item);
	}

	public static FrontDoorAnnouncementItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FrontDoorAnnouncementItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
		// root supplies layout params, and the view is added to it only when attachToRoot is true.
		return (FrontDoorAnnouncementItemBinding) inflateInternal(inflater, AppResources.LayoutIds.front_door_feature_announcement_item, root, attachToRoot, _bindingComponent);
	}

	public static FrontDoorAnnouncementItemBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FrontDoorAnnouncementItemBinding inflate(android.view.LayoutInflater inflater, Object _bindingComponent) {
		// A null root with false creates the view detached, without parent-derived layout params.
		return (FrontDoorAnnouncementItemBinding) inflateInternal(inflater, AppResources.LayoutIds.front_door_feature_announcement_item, null, false, _bindingComponent);
	}

	public abstract void setViewModel(AnnouncementItem viewModel);

	public AnnouncementItem getViewModel() {
		return mViewModel;
	}
}
