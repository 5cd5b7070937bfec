/*
 * Declares the abstract binding for a car search result card. It holds the business-trip badge,
 * the card and the included saved-text badge binding as final fields, and keeps the bound
 * CarSearchResultModel in mModel. Writing that model is left to a subclass through setModel, and
 * bind turns an inflated card view into this binding.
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
 * The views and variables of the elvavo_cars_results_listitem_searchresult layout.
 * IxmeTraListItemBinding binds them.
 */
public abstract class IxmeTraListItemBindingBase extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.businesstrip.BusinessTripBadge businessTripBadge;

  @NonNull
  public final com.google.android.material.card.MaterialCardView carResultListItem;

  @NonNull
  public final com.pelratra.android.databinding.SavedTextBadgeBinding savedTextBadge;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel mModel;

  /**
   * The three views are found by the subclass and stored once here; _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass will track.
   */
  protected IxmeTraListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.businesstrip.BusinessTripBadge businessTripBadge, com.google.android.material.card.MaterialCardView carResultListItem, com.pelratra.android.databinding.SavedTextBadgeBinding savedTextBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessTripBadge = businessTripBadge;
    this.carResultListItem = carResultListItem;
    this.savedTextBadge = savedTextBadge;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel Model);

  /**
   * Returns only what the subclass setModel last stored, so it is null until a model is set.
   */
  @Nullable
  public com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel getModel() {
    return mModel;
  }

  /**
   * DataBindingUtil.bind returns the binding already attached to the view or creates one; the
   * result is cast to this type by inference, so the view must be the root of this layout.
   */
  @NonNull
  public static IxmeTraListItemBindingBase bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
