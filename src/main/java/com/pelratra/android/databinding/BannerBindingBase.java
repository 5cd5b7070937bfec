/*
 * Exposes the disclaimer text view of the stays banner layout and declares the
 * StaysDisclaimerModel it binds; setModel is abstract and no getter is declared.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the search_stays_results_listitem_european_disclaimer layout.
 * DisclaimerBannerBinding binds them.
 */
public abstract class BannerBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bannerText;

  /**
   * The field is protected and has no getter, so only subclasses and this package can read the
   * model.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerModel mModel;

  protected BannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bannerText) {
    super(_bindingComponent, _root, _localFieldCount);
    // bannerText is the only view kept as a field.
    this.bannerText = bannerText;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerModel Model);
}
