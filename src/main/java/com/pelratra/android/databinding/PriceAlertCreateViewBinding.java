/*
 * Abstract data binding base for an empty price alert list item holding a create-alert button and
 * a bindable model slot that the subclass fills through setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the pricealert_listitem_empty layout.
 * PriceAlertListItemEmptyBinding binds them.
 */
public abstract class PriceAlertCreateViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button createAlertButton;

  /**
   * Protected so the concrete binding stores and reads it; null until setModel runs.
   */
  @Bindable
  protected com.pelratra.android.pricealerts.newpricealerts.models.EmptyPriceAlertItem mModel;

  protected PriceAlertCreateViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button createAlertButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createAlertButton = createAlertButton;
  }

  /**
   * Null is accepted and leaves the model unset.
   */
  public abstract void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.EmptyPriceAlertItem Model);
}
