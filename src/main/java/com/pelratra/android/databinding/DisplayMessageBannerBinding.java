/*
 * Exposes no views, only a FlightDetailsMessageBanner model in mViewModel, set through the
 * abstract setViewModel; no getter is declared.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the elvavo_flights_display_message_banner layout.
 * FlightMessageBannerBinding binds them.
 */
public abstract class DisplayMessageBannerBinding extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.elvavo.results.details.flight.FlightDetailsMessageBanner mViewModel;

  protected DisplayMessageBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.flight.FlightDetailsMessageBanner ViewModel);

  @NonNull
  public static DisplayMessageBannerBinding bind(@NonNull View view) {
    // DataBindingUtil.bind reuses a binding already attached to the view or builds one from the
    // layout recorded in the view's tag, and throws IllegalArgumentException if the view is not a
    // binding layout root.
    return DataBindingUtil.bind(view);
  }
}
