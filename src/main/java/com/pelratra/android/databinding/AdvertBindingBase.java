/*
 * Declares the eight views of an advert result row: its title, subtitle, thumbnail, the advert
 * text and two pairs of price and price subtitle. Alongside them is the view-state model variable,
 * which a subclass applies through setModel. bind wraps an already inflated row view rather than
 * inflating one.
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
 * The views and variables of the elvavo_cars_results_listitem_kninlinead layout.
 * AdvertItemBinding binds them.
 */
public abstract class AdvertBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView advert;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView firstPrice;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView firstPriceSubtitle;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView secondPrice;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView secondPriceSubtitle;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final android.widget.TextView title;

  /**
   * No getter is declared here, so subclasses read mModel directly when binding.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.list.common.DraleVikViewState mModel;

  protected AdvertBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView advert, com.pelratra.android.core.uicomponents.FitTextView firstPrice, com.pelratra.android.core.uicomponents.FitTextView firstPriceSubtitle, com.pelratra.android.core.uicomponents.FitTextView secondPrice, com.pelratra.android.core.uicomponents.FitTextView secondPriceSubtitle, android.widget.TextView subtitle, android.widget.ImageView thumbnail, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advert = advert;
    this.firstPrice = firstPrice;
    this.firstPriceSubtitle = firstPriceSubtitle;
    this.secondPrice = secondPrice;
    this.secondPriceSubtitle = secondPriceSubtitle;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  /**
   * Implemented by the subclass that applies the state to the eight views.
   */
  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.common.DraleVikViewState Model);

  @NonNull
  public static AdvertBindingBase bind(@NonNull View view) {
    // The return type is inferred from the declared result. The view must be the root of a layout
    // inflated for binding, otherwise DataBindingUtil.bind throws IllegalArgumentException.
    return DataBindingUtil.bind(view);
  }
}
