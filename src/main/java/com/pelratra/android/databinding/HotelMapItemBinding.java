/*
 * Abstract holder for a stay card on the results map. It covers a thumbnail, name, review score
 * and text, location, several badges and tags. It also holds two price areas that are themselves
 * bindings of included layouts. A subclass supplies every view to the constructor and implements
 * setModel with a HotelMapStayItem. getModel returns the stored model, and bind reaches the
 * binding for an existing view.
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
 * The views and variables of the search_stays_results_mapitem_stay layout.
 * HotelMapStayItemBinding binds them.
 */
public abstract class HotelMapItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout businessTripBadge;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier businessTripBadgeBarrier;

  @NonNull
  public final android.widget.TextView discountCouponBadge;

  @NonNull
  public final android.widget.TextView hackerStayBadge;

  /**
   * This is a binding of an included layout rather than a view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final com.pelratra.android.databinding.StayMapDualPriceBinding hotelDualPriceLayout;

  @NonNull
  public final android.widget.TextView hotelIdForDebugging;

  @NonNull
  public final com.pelratra.android.databinding.StayPriceLayoutBinding hotelPriceLayout;

  @NonNull
  public final android.widget.TextView mobileBadge;

  @NonNull
  public final android.widget.TextView previouslyBookedTag;

  @NonNull
  public final android.widget.TextView briteRexVerdict;

  @NonNull
  public final android.widget.TextView privateBadge;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView referenceLocation;

  @NonNull
  public final android.widget.TextView reviewScore;

  @NonNull
  public final android.widget.TextView reviewTextView;

  @NonNull
  public final android.widget.TextView stayName;

  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final androidx.cardview.widget.CardView thumbnailContainer;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.map.HotelMapStayItem mModel;

  protected HotelMapItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout businessTripBadge, androidx.constraintlayout.widget.Barrier businessTripBadgeBarrier, android.widget.TextView discountCouponBadge, android.widget.TextView hackerStayBadge, com.pelratra.android.databinding.StayMapDualPriceBinding hotelDualPriceLayout, android.widget.TextView hotelIdForDebugging, com.pelratra.android.databinding.StayPriceLayoutBinding hotelPriceLayout, android.widget.TextView mobileBadge, android.widget.TextView previouslyBookedTag, android.widget.TextView briteRexVerdict, android.widget.TextView privateBadge, com.pelratra.android.core.uicomponents.FitTextView referenceLocation, android.widget.TextView reviewScore, android.widget.TextView reviewTextView, android.widget.TextView stayName, android.widget.ImageView thumbnail, androidx.cardview.widget.CardView thumbnailContainer) {
    // Each view is stored once in a final field, so the view references stay fixed for the
    // binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessTripBadge = businessTripBadge;
    this.businessTripBadgeBarrier = businessTripBadgeBarrier;
    this.discountCouponBadge = discountCouponBadge;
    this.hackerStayBadge = hackerStayBadge;
    this.hotelDualPriceLayout = hotelDualPriceLayout;
    this.hotelIdForDebugging = hotelIdForDebugging;
    this.hotelPriceLayout = hotelPriceLayout;
    this.mobileBadge = mobileBadge;
    this.previouslyBookedTag = previouslyBookedTag;
    this.briteRexVerdict = briteRexVerdict;
    this.privateBadge = privateBadge;
    this.referenceLocation = referenceLocation;
    this.reviewScore = reviewScore;
    this.reviewTextView = reviewTextView;
    this.stayName = stayName;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.map.HotelMapStayItem mModel);

  @Nullable
  public com.pelratra.android.elvavo.results.list.hotel.map.HotelMapStayItem getModel() {
    // Returns the stored model, which is null if none was ever set or null was passed.
    return mModel;
  }

  @NonNull
  public static HotelMapItemBinding bind(@NonNull View view) {
    // DataBindingUtil returns the binding already attached to this root, or creates one through
    // the generated mapper. The view must be the root of a layout compiled for data binding, and
    // the result type is inferred from this method's return type.
    return DataBindingUtil.bind(view);
  }
}
