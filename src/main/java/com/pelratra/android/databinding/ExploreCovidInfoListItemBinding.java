/*
 * Binds the explore_covid_info_list_item layout to a nullable CovidInfoListItem view model, while
 * leaving setViewModel abstract for a concrete subclass. Every static bind or inflate overload
 * ends in ViewDataBinding's bind or inflateInternal with that layout id. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.explore.details.CovidInfoListItem;

public abstract class ExploreCovidInfoListItemBinding extends ViewDataBinding {
  /**
   * Nothing in this class assigns it, so getViewModel returns null until an implementation of
   * setViewModel stores a value here.
   */
  @Nullable
  protected CovidInfoListItem mViewModel;

  protected ExploreCovidInfoListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ExploreCovidInfoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ExploreCovidInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload, so the layout id appears only in the
    // inflateInternal calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreCovidInfoListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ExploreCovidInfoListItemBinding)bind(bindingComponent, view, AppResources.LayoutIds.explore_covid_info_list_item);
  }

  @Deprecated
  @NonNull
  public static ExploreCovidInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ExploreCovidInfoListItemBinding)inflateInternal(inflater, AppResources.LayoutIds.explore_covid_info_list_item, root, attachToRoot, bindingComponent);
  }

  public static ExploreCovidInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreCovidInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Without a parent the view comes back unattached, and LayoutInflater applies no parent layout
    // params to it.
    return (ExploreCovidInfoListItemBinding)inflateInternal(inflater, AppResources.LayoutIds.explore_covid_info_list_item, null, false, bindingComponent);
  }

  /**
   * getViewModel reads mViewModel directly, so it reflects a value passed here only if the
   * implementation saves it in that field.
   */
  public abstract void setViewModel(@Nullable CovidInfoListItem viewModel);

  @Nullable
  public CovidInfoListItem getViewModel() {
    return mViewModel;
  }
}
