/*
 * Declares the view fields and the model slot for view_details_flight_self_transfer_banner_revamp,
 * plus static factories that inflate or bind it. The constructor only stores the views it is
 * given. setModel is left to a subclass, and getModel returns whatever that subclass last stored
 * in mModel. Factories without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.details.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.details.flight.FlightResourceIds;
import com.pelratra.android.details.flight.ui.SelfTransferItem;

public abstract class ViewDetailsFlightSelfTransferBannerRevampBinding extends ViewDataBinding {
  /**
   * The view references are public and final and are assigned once in the constructor, so callers
   * can read them after construction but never replace them.
   */
  public final ImageView alertBottom;

  public final ImageView alertMiddle;

  public final ImageView alertTop;

  public final Barrier barrierBottom;

  public final AppCompatImageView imageBaggage;

  public final AppCompatImageView imageExpanding;

  public final AppCompatImageView imageGovApproval;

  public final ImageView imagePassport;

  public final View spacerBottom;

  public final MaterialTextView textBaggage;

  public final MaterialTextView textBannerEnumerationDescription;

  public final MaterialTextView textBannerMessage;

  public final MaterialTextView textGovApproval;

  public final MaterialTextView textPassport;

  protected SelfTransferItem mModel;

  /**
   * The fourteen view arguments are taken by position, so their order matters. Swapping two of the
   * same type, such as the three alert ImageViews, would still compile but would store the wrong
   * view in each field.
   */
  protected ViewDetailsFlightSelfTransferBannerRevampBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView alertBottom, ImageView alertMiddle, ImageView alertTop,
      Barrier barrierBottom, AppCompatImageView imageBaggage, AppCompatImageView imageExpanding,
      AppCompatImageView imageGovApproval, ImageView imagePassport, View spacerBottom,
      MaterialTextView textBaggage, MaterialTextView textBannerEnumerationDescription,
      MaterialTextView textBannerMessage, MaterialTextView textGovApproval,
      MaterialTextView textPassport) {
    // _localFieldCount tells the base class how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBottom = alertBottom;
    this.alertMiddle = alertMiddle;
    this.alertTop = alertTop;
    this.barrierBottom = barrierBottom;
    this.imageBaggage = imageBaggage;
    this.imageExpanding = imageExpanding;
    this.imageGovApproval = imageGovApproval;
    this.imagePassport = imagePassport;
    this.spacerBottom = spacerBottom;
    this.textBaggage = textBaggage;
    this.textBannerEnumerationDescription = textBannerEnumerationDescription;
    this.textBannerMessage = textBannerMessage;
    this.textGovApproval = textGovApproval;
    this.textPassport = textPassport;
  }

  public abstract void setModel(SelfTransferItem model);

  public SelfTransferItem getModel() {
    return mModel;
  }

  public static ViewDetailsFlightSelfTransferBannerRevampBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDetailsFlightSelfTransferBannerRevampBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // With attachToRoot false, root only supplies the layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ViewDetailsFlightSelfTransferBannerRevampBinding>inflateInternal(inflater, FlightResourceIds.Layout.view_details_flight_self_transfer_banner_revamp, root, attachToRoot, component);
  }

  public static ViewDetailsFlightSelfTransferBannerRevampBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDetailsFlightSelfTransferBannerRevampBinding inflate(
      LayoutInflater inflater, Object component) {
    // Inflates with no parent and unattached, leaving the caller to add the root view.
    return ViewDataBinding.<ViewDetailsFlightSelfTransferBannerRevampBinding>inflateInternal(inflater, FlightResourceIds.Layout.view_details_flight_self_transfer_banner_revamp, null, false, component);
  }

  public static ViewDetailsFlightSelfTransferBannerRevampBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDetailsFlightSelfTransferBannerRevampBinding bind(View view,
      Object component) {
    // Binds a view that was already inflated from this layout. The cast throws ClassCastException
    // if the binding found for that view is of another type.
    return (ViewDetailsFlightSelfTransferBannerRevampBinding)bind(component, view, FlightResourceIds.Layout.view_details_flight_self_transfer_banner_revamp);
  }
}
