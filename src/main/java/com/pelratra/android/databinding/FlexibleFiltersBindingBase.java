/*
 * Holds three flexible option rows, each a binding of the same FlexibleOptionBinding layout, plus
 * a pelnomex.FlexibleFiltersViewModel for a concrete binding to fill in. inflate goes through
 * DataBindingUtil, so the result is the binding class registered for the layout, typed as this
 * base.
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
import com.pelratra.android.R;

/**
 * The views and variables of the elvavo_flights_filters_exposed_flexible_options layout.
 * FlexibleFiltersBinding binds them.
 */
public abstract class FlexibleFiltersBindingBase extends ViewDataBinding {
  /**
   * These are nested bindings, not views: each getRoot() returns one included option row, so the
   * three rows are told apart only by field.
   */
  @NonNull
  public final com.pelratra.android.databinding.FlexibleOptionBinding flexibleChangesOption;

  @NonNull
  public final com.pelratra.android.databinding.FlexibleOptionBinding flexibleOptionOption;

  @NonNull
  public final com.pelratra.android.databinding.FlexibleOptionBinding flexibleRefundOption;

  @Bindable
  protected pelnomex.FlexibleFiltersViewModel mViewModel;

  protected FlexibleFiltersBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.databinding.FlexibleOptionBinding flexibleChangesOption, com.pelratra.android.databinding.FlexibleOptionBinding flexibleOptionOption, com.pelratra.android.databinding.FlexibleOptionBinding flexibleRefundOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexibleChangesOption = flexibleChangesOption;
    this.flexibleOptionOption = flexibleOptionOption;
    this.flexibleRefundOption = flexibleRefundOption;
  }

  public abstract void setViewModel(@Nullable pelnomex.FlexibleFiltersViewModel ViewModel);

  @Nullable
  public pelnomex.FlexibleFiltersViewModel getViewModel() {
    // Returns null until a view model is stored.
    return mViewModel;
  }

  @NonNull
  public static FlexibleFiltersBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view is not added to root, though a non-null root
    // still supplies layout params.
    return DataBindingUtil.inflate(inflater, R.layout.elvavo_flights_filters_exposed_flexible_options, root, attachToRoot);
  }
}
