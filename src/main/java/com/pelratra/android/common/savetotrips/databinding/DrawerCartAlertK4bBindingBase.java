/*
 * Holds five views of the layout, which a subclass constructor passes in: top, middle and bottom
 * images, an icon and a Material text view. It also holds the save-to-trips model, set through
 * setModel.
 */
package com.pelratra.android.common.savetotrips.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the drawer_cart_alert_k4b_layout layout.
 * DrawerCartAlertK4bBinding binds them.
 */
public abstract class DrawerCartAlertK4bBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView alertBottom;

  @NonNull
  public final android.widget.ImageView alertIcon;

  @NonNull
  public final android.widget.ImageView alertMiddle;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView alertText;

  @NonNull
  public final android.widget.ImageView alertTop;

  /**
   * This is the same model type as in the other cart alert bindings, so one model can drive any of
   * them.
   */
  @Bindable
  protected com.pelratra.android.trips.savetotrips.SaveToTripsModel mModel;

  /**
   * The view parameters come in alphabetical order rather than layout order. A subclass must pass
   * them as alertBottom, alertIcon, alertMiddle, alertText, alertTop.
   */
  protected DrawerCartAlertK4bBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView alertBottom, android.widget.ImageView alertIcon, android.widget.ImageView alertMiddle, com.google.android.material.textview.MaterialTextView alertText, android.widget.ImageView alertTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBottom = alertBottom;
    this.alertIcon = alertIcon;
    this.alertMiddle = alertMiddle;
    this.alertText = alertText;
    this.alertTop = alertTop;
  }

  public abstract void setModel(@Nullable com.pelratra.android.trips.savetotrips.SaveToTripsModel Model);
}
