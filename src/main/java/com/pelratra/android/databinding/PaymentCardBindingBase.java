/*
 * Declares the card row's five views and its PaymentCardItem variable for a concrete subclass. The
 * subclass passes the views in through the constructor and binds the item to them.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the payment_methods_adapter_item layout.
 * PaymentCardBinding binds them.
 */
public abstract class PaymentCardBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView arrow;

  @NonNull
  public final android.widget.ImageView ivCardLogo;

  @NonNull
  public final android.widget.TextView tvCardNumber;

  @NonNull
  public final android.widget.TextView tvNameOnCard;

  @NonNull
  public final android.widget.TextView tvPrimaryTag;

  @Bindable
  protected app.payments.adapter.PaymentCardItem mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and is the number of observed fields the subclass
   * registers. The views arrive already found and typed.
   */
  protected PaymentCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView arrow, android.widget.ImageView ivCardLogo, android.widget.TextView tvCardNumber, android.widget.TextView tvNameOnCard, android.widget.TextView tvPrimaryTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.ivCardLogo = ivCardLogo;
    this.tvCardNumber = tvCardNumber;
    this.tvNameOnCard = tvNameOnCard;
    this.tvPrimaryTag = tvPrimaryTag;
  }

  public abstract void setViewModel(@Nullable app.payments.adapter.PaymentCardItem ViewModel);
}
