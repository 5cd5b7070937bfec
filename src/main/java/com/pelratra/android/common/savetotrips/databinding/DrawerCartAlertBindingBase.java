/*
 * Holds the layout's icon and text views, which a subclass constructor passes in once, and the
 * save-to-trips model that the subclass stores through setModel.
 */
package com.pelratra.android.common.savetotrips.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the drawer_cart_alert_layout layout.
 * DrawerCartAlertBinding binds them.
 */
public abstract class DrawerCartAlertBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView alertIcon;

  @NonNull
  public final android.widget.TextView alertText;

  /**
   * Marked bindable so the binding expressions that read it can be notified when it changes; the
   * abstract setModel is the only setter declared here.
   */
  @Bindable
  protected com.pelratra.android.trips.savetotrips.SaveToTripsModel mModel;

  protected DrawerCartAlertBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView alertIcon, android.widget.TextView alertText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertIcon = alertIcon;
    this.alertText = alertText;
  }

  public abstract void setModel(@Nullable com.pelratra.android.trips.savetotrips.SaveToTripsModel Model);
}
