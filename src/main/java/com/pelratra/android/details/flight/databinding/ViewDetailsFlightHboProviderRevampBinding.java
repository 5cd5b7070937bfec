/*
 * Declares the typed view fields and the model slot for view_details_flight_hbo_provider_revamp,
 * plus static factories that inflate or bind that layout as this type. A subclass supplies
 * setModel. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.details.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.details.flight.FlightResourceIds;
import com.pelratra.android.details.flight.ui.hbo.HboContentItem;

public abstract class ViewDetailsFlightHboProviderRevampBinding extends ViewDataBinding {
  public final MaterialButton buttonBook;

  public final ImageView imageView;

  public final MaterialTextView textHboAd;

  public final MaterialTextView textHboMessage;

  public final View view;

  /**
   * Holds the item last stored by the subclass's setModel. getModel returns this same reference,
   * which is null until a model is set.
   */
  protected HboContentItem mModel;

  protected ViewDetailsFlightHboProviderRevampBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonBook, ImageView imageView,
      MaterialTextView textHboAd, MaterialTextView textHboMessage, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBook = buttonBook;
    this.imageView = imageView;
    this.textHboAd = textHboAd;
    this.textHboMessage = textHboMessage;
    this.view = view;
  }

  public abstract void setModel(HboContentItem model);

  public HboContentItem getModel() {
    return mModel;
  }

  public static ViewDetailsFlightHboProviderRevampBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDetailsFlightHboProviderRevampBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewDetailsFlightHboProviderRevampBinding>inflateInternal(inflater, FlightResourceIds.Layout.view_details_flight_hbo_provider_revamp, root, attachToRoot, component);
  }

  public static ViewDetailsFlightHboProviderRevampBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDetailsFlightHboProviderRevampBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent and false, so the layout is inflated unattached and the caller must add it.
    return ViewDataBinding.<ViewDetailsFlightHboProviderRevampBinding>inflateInternal(inflater, FlightResourceIds.Layout.view_details_flight_hbo_provider_revamp, null, false, component);
  }

  public static ViewDetailsFlightHboProviderRevampBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDetailsFlightHboProviderRevampBinding bind(View view,
      Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id. The cast throws ClassCastException
    // if the binding returned is of another type.
    return (ViewDetailsFlightHboProviderRevampBinding)bind(component, view, FlightResourceIds.Layout.view_details_flight_hbo_provider_revamp);
  }
}
