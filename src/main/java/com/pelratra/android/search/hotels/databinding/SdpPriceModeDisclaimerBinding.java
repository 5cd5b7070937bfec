/*
 * Holds the single text view of the price mode disclaimer layout and gives the ways to get one.
 * The inflate overloads all end in inflateInternal with the disclaimer layout id, and the bind
 * overloads wrap a view already inflated from that layout. Where no binding component is passed,
 * the default one is used. The layout declares no variable, so there is no model setter here.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.search.hotels.R.HotelsLayoutIds;

public abstract class SdpPriceModeDisclaimerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView disclaimerText;

  protected SdpPriceModeDisclaimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView disclaimerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimerText = disclaimerText;
  }

  @NonNull
  public static SdpPriceModeDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SdpPriceModeDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller adds the returned root to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdpPriceModeDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, HotelsLayoutIds.layout_sdp_price_mode_disclaimer,
        null, false, component);
  }

  @NonNull
  @Deprecated
  public static SdpPriceModeDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdpPriceModeDisclaimerBinding>inflateInternal(inflater, HotelsLayoutIds.layout_sdp_price_mode_disclaimer,
                 root, attachToRoot, component);
  }

  /**
   * The view must be the root of the disclaimer layout, because the layout id passed below decides
   * which binding is built.
   */
  public static SdpPriceModeDisclaimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdpPriceModeDisclaimerBinding bind(@NonNull View view, @Nullable Object component) {
    return (SdpPriceModeDisclaimerBinding)bind(component, view, HotelsLayoutIds.layout_sdp_price_mode_disclaimer);
  }
}
