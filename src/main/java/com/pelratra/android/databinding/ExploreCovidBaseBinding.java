/*
 * Declares the title and subtitle text views of the map legend sheet and its
 * ExploreMapLegendViewModel variable. It also inflates that layout with the default component,
 * while a subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.AppResources;

/**
 * The views and variables of the explore_map_legend_bottom_sheet layout.
 * ExploreCovidBinding binds them.
 */
public abstract class ExploreCovidBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.pelratra.android.explore.covid.ExploreMapLegendViewModel mViewModel;

  protected ExploreCovidBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView subtitle, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.explore.covid.ExploreMapLegendViewModel viewModel);

  /**
   * Returns null until a subclass's setViewModel has stored a model.
   */
  @Nullable
  public com.pelratra.android.explore.covid.ExploreMapLegendViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This is the only inflate form offered, and it always uses DataBindingUtil's default component.
   * The layout id is taken from AppResources rather than R.
   */
  @NonNull
  public static ExploreCovidBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ExploreCovidBaseBinding>inflateInternal(inflater, AppResources.LayoutIds.explore_map_legend_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
