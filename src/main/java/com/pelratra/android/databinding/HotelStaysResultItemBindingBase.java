/*
 * Abstract data binding for one stay in the results list: the card, its ConstraintLayout content
 * and two nested badge bindings, one for a business trip and one for a saved text, driven by a
 * StayItemViewModel. Subclasses implement setModel and pass the views and nested bindings to the
 * constructor. getModel returns the stored model, and bind wraps an existing view.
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
 * The views and variables of the search_stays_results_listitem_stay layout.
 * HotelStaysResultItemBinding binds them.
 */
public abstract class HotelStaysResultItemBindingBase extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a view; its own views are reached through it.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.BusinessTripBadgeBinding businessTripBadge;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout hotelResultListItem;

  @NonNull
  public final com.pelratra.android.databinding.SavedTextBadgeBinding savedTextBadge;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel mModel;

  protected HotelStaysResultItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.databinding.BusinessTripBadgeBinding businessTripBadge, com.google.android.material.card.MaterialCardView cardView, androidx.constraintlayout.widget.ConstraintLayout hotelResultListItem, com.pelratra.android.databinding.SavedTextBadgeBinding savedTextBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessTripBadge = businessTripBadge;
    this.cardView = cardView;
    this.hotelResultListItem = hotelResultListItem;
    this.savedTextBadge = savedTextBadge;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel Model);

  @Nullable
  public com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel getModel() {
    // Returns null until setModel stores a model, or after it stores null.
    return mModel;
  }

  @NonNull
  public static HotelStaysResultItemBindingBase bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
