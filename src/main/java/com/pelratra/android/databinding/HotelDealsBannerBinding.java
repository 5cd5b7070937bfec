/*
 * Holds the banner's four views and the private-deals login model for one layout, and leaves
 * binding that model to a subclass through setModel. Callers reach it through bind on a view
 * already inflated from that layout.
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
 * The views and variables of the search_stays_results_listitem_private_deals_teaser_improvement layout.
 * HotelDealsBannerBindingImpl binds them.
 */
public abstract class HotelDealsBannerBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton bannerButton;

  @NonNull
  public final android.widget.ImageView bannerIcon;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView bannerMessage;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView bannerTitle;

  @Bindable
  protected com.pelratra.android.elvavo.results.details.hotel.deals.PrivateDealsLoginItem mModel;

  protected HotelDealsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton bannerButton, android.widget.ImageView bannerIcon, com.google.android.material.textview.MaterialTextView bannerMessage, com.google.android.material.textview.MaterialTextView bannerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerButton = bannerButton;
    this.bannerIcon = bannerIcon;
    this.bannerMessage = bannerMessage;
    this.bannerTitle = bannerTitle;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.deals.PrivateDealsLoginItem Model);

  @NonNull
  public static HotelDealsBannerBinding bind(@NonNull View view) {
    // Returns the binding already attached to the view if there is one, and builds one otherwise.
    // The result is cast to this type, so a view from another binding layout fails with a
    // ClassCastException.
    return DataBindingUtil.bind(view);
  }
}
