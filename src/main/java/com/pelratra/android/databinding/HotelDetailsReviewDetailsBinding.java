/*
 * Binds the hotel_details_review_details layout to a ReviewsSummaryViewModel. It exposes no view
 * fields, so callers reach its views only through the binding's root. bind wraps an existing root,
 * and inflate creates one. The default-component overloads forward to deprecated overloads that
 * pass the layout id to ViewDataBinding and cast the result. A concrete subclass implements
 * setViewModel.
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
import com.pelratra.android.elvavo.results.details.hotel.ReviewsSummaryViewModel;

public abstract class HotelDetailsReviewDetailsBinding extends ViewDataBinding {
  /**
   * Null until the concrete class stores a model; read back by getViewModel.
   */
  protected ReviewsSummaryViewModel mViewModel;

  /**
   * Only the base state is set up, since no views are held as fields.
   */
  protected HotelDetailsReviewDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HotelDetailsReviewDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotelDetailsReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HotelDetailsReviewDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding class.
    return (HotelDetailsReviewDetailsBinding)bind(component, view, AppResources.LayoutIds.hotel_details_review_details);
  }

  @Deprecated
  @NonNull
  public static HotelDetailsReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HotelDetailsReviewDetailsBinding)inflateInternal(inflater, AppResources.LayoutIds.hotel_details_review_details, root, attachToRoot, component);
  }

  /**
   * Inflates detached; the caller must add the root to a parent.
   */
  @NonNull
  public static HotelDetailsReviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HotelDetailsReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HotelDetailsReviewDetailsBinding)inflateInternal(inflater, AppResources.LayoutIds.hotel_details_review_details, null, false, component);
  }

  /**
   * Abstract; the concrete class decides how the model reaches the views.
   */
  public abstract void setViewModel(@Nullable ReviewsSummaryViewModel viewModel);

  @Nullable
  public ReviewsSummaryViewModel getViewModel() {
    return mViewModel;
  }
}
