/*
 * Defines the data-binding type for the hotel top amenities layout. It exposes the carousel and
 * title views plus a view-model slot. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with this layout's id; the ones without a component argument
 * supply DataBindingUtil's default component. bind works the same way through ViewDataBinding's
 * static bind. The view model is read through getViewModel, but it is assigned only by the
 * concrete subclass's setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.details.hotel.preferred.HotelDetailsTopAmenitiesViewModel;

/**
 * Data-binding class for elvavo_hotels_details_top_amenities_layout. It is abstract: a
 * concrete subclass implements setViewModel and applies the binding expressions.
 */
public abstract class HotelDetailsTopAmenitiesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView topAmenitiesCarousel;

  @NonNull
  public final MaterialTextView topAmenitiesTitle;

  /**
   * Holds null until a subclass assigns it. getViewModel returns it as is.
   */
  protected HotelDetailsTopAmenitiesViewModel mViewModel;

  protected HotelDetailsTopAmenitiesBinding(@Nullable Object _bindingComponent, @NonNull View root,
      int _localFieldCount, @NonNull RecyclerView topAmenitiesCarousel,
      @NonNull MaterialTextView topAmenitiesTitle) {
    // The binding component, root and local field count go unchanged to ViewDataBinding. Only the
    // two child views are kept here.
    super(_bindingComponent, root, _localFieldCount);
    this.topAmenitiesCarousel = topAmenitiesCarousel;
    this.topAmenitiesTitle = topAmenitiesTitle;
  }

  public abstract void setViewModel(
      @Nullable HotelDetailsTopAmenitiesViewModel viewModel);

  @Nullable
  public HotelDetailsTopAmenitiesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotelDetailsTopAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
    // deprecated overloads, which do the actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotelDetailsTopAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HotelDetailsTopAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.elvavo_hotels_details_top_amenities_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HotelDetailsTopAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with no parent and nothing attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.elvavo_hotels_details_top_amenities_layout, null, false, component);
  }

  public static HotelDetailsTopAmenitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDetailsTopAmenitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout. The cast narrows the result to this type.
    return (HotelDetailsTopAmenitiesBinding)bind(component, view, R.layout.elvavo_hotels_details_top_amenities_layout);
  }
}
