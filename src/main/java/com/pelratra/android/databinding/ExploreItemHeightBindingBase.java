/*
 * Declares only the HorizontalEmptySpaceViewModel variable of the empty-space item, with no view
 * fields, and leaves setViewModel to a subclass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.viewmodels.HorizontalEmptySpaceViewModel;

/**
 * The views and variables of the explore_horizontal_empty_space_adapter_item layout.
 * ExploreItemHeightBinding binds them.
 */
public abstract class ExploreItemHeightBindingBase extends ViewDataBinding {
  @Nullable
  protected HorizontalEmptySpaceViewModel mViewModel;

  @Nullable
  public HorizontalEmptySpaceViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HorizontalEmptySpaceViewModel viewModel);

  protected ExploreItemHeightBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
