/*
 * Gives typed access to the explore_horizontal_price_filter layout: a HorizontalSlider, its title
 * text and a divider view, along with a bindable ExploreFiltersViewModel. Factories bind an
 * existing view or inflate the layout through ViewDataBinding, falling back to the default
 * DataBindingUtil component, and cast the outcome to this type. setViewModel is left abstract for
 * a concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel;

public abstract class ExplorePriceFilterBinding extends ViewDataBinding {
  public final HorizontalSlider priceFilterSlider;

  public final TextView priceFilterTitle;

  /**
   * The divider is typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View priceLayoutDivider;

  @Bindable
  protected ExploreFiltersViewModel mViewModel;

  protected ExplorePriceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalSlider priceFilterSlider, TextView priceFilterTitle, View priceLayoutDivider) {
    super(_bindingComponent, _root, _localFieldCount
    );
      this.priceFilterSlider = priceFilterSlider;
      this.priceFilterTitle = priceFilterTitle;
      this.priceLayoutDivider = priceLayoutDivider;
  }

  public static ExplorePriceFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ExplorePriceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExplorePriceFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // A ClassCastException results if the binding for this layout id is of another type.
    return (ExplorePriceFilterBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.explore_horizontal_price_filter
    );
  }

  @Deprecated
  public static ExplorePriceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; the shorter overloads pass DataBindingUtil's default component in
    // its place.
    return (ExplorePriceFilterBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.explore_horizontal_price_filter, root, attachToRoot, component);
  }

  public static ExplorePriceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExplorePriceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller has to place the returned root view itself.
    return (ExplorePriceFilterBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.explore_horizontal_price_filter, null, false, component);
  }

  public abstract void setViewModel(@Nullable ExploreFiltersViewModel item);

  @Nullable
  public ExploreFiltersViewModel getViewModel() {
    return mViewModel;
  }
}
