/*
 * Declares the layout's divider, link and source views and its ExploreCovidInfoViewModel slot. A
 * subclass finds the views and implements setViewModel to fill them.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the explore_covid_info_layout layout.
 * ExploreDetailsItemBinding binds them.
 */
public abstract class CovidInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView link;

  @NonNull
  public final android.widget.TextView source;

  /**
   * Protected with no getter, so only subclass or package code reads it.
   */
  @Bindable
  protected com.pelratra.android.explore.details.ExploreCovidInfoViewModel mViewModel;

  protected CovidInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider, android.widget.TextView link, android.widget.TextView source) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.link = link;
    this.source = source;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.explore.details.ExploreCovidInfoViewModel ViewModel);
}
