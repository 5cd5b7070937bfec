/*
 * Abstract data-binding class for the baggage_info_list_item layout. It holds the airline logo,
 * airline name and bag dimensions views plus a BaggageLimitItem view model. The concrete subclass
 * implements setViewModel and does the actual view updates. All static inflate and bind overloads
 * route into ViewDataBinding with this layout id, and those without a component argument pass
 * DataBindingUtil's default component.
 */
package com.pelratra.android.talralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.talralio.R;

import app.baggage.ui.BaggageLimitItem;

public abstract class BaggageInfoListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airlineLogo;

  @NonNull
  public final MaterialTextView airlineName;

  @NonNull
  public final MaterialTextView bagDimensions;

  /**
   * Assigned only through the subclass's setViewModel, so getViewModel returns null until a model
   * has been set.
   */
  @Bindable
  protected BaggageLimitItem mViewModel;

  /**
   * Stores the three views in the order given; the subclass passes them from its mapped bindings
   * array.
   */
  protected BaggageInfoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airlineLogo, MaterialTextView airlineName, MaterialTextView bagDimensions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineLogo = airlineLogo;
    this.airlineName = airlineName;
    this.bagDimensions = bagDimensions;
  }

  public abstract void setViewModel(@Nullable BaggageLimitItem viewModel);

  @Nullable
  public BaggageLimitItem getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static BaggageInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaggageInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaggageInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BaggageInfoListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.baggage_info_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BaggageInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return (BaggageInfoListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.baggage_info_list_item, null, false, component);
  }

  public static BaggageInfoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaggageInfoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view before the
    // cast to this type.
    return (BaggageInfoListItemBinding)bind(component, view, R.layout.baggage_info_list_item);
  }
}
