/*
 * Declares typed view references and a model slot for the narrow hotel-stay result item layout, on
 * top of the data-binding runtime. Every static bind and inflate overload passes the layout id to
 * the ViewDataBinding helpers and casts the result to this type. Overloads without a binding
 * component use DataBindingUtil's default one. The concrete subclass fills the fields through the
 * protected constructor and implements setModel, and getModel returns whatever StayItemViewModel
 * is held in mModel. Three fields are nested bindings for included layouts rather than plain
 * views.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.businesstrip.BusinessTripBadge;
import com.pelratra.android.elvavo.results.list.hotel.HotelImageGalleryViewPager;
import com.pelratra.android.elvavo.results.list.hotel.badge.PropertyTypeBadge;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel;

/**
 * Abstract; the runtime supplies the subclass that performs the actual bindings, and callers hold
 * that subclass through this type.
 */
public abstract class HotelStayNarrowContentBinding extends ViewDataBinding {

  /**
   * Null until a model is stored by the subclass, so getModel can return null.
   */
  protected StayItemViewModel mModel;

  public final Flow badgeListFlow;

  public final ConstraintLayout bottomRightContent;

  public final ImageView btnShare;

  public final BusinessTripBadge businessBadge;

  public final MaterialTextView cheapestProviderName;

  public final MaterialTextView companyRecommendedBadge;

  public final MaterialTextView featuredAmenitiesList;

  public final Guideline guideline;

  /**
   * Nested binding for an included layout; that layout's own views are reached through this
   * object, not through fields of this class.
   */
  public final HotelDualPriceLayoutBinding hotelDualPriceLayout;

  public final MaterialTextView hotelIdForDebugging;

  public final HotelImageGalleryViewPager hotelImageGallery;

  /**
   * Another included-layout binding, with its own root and views, like hotelDualPriceLayout.
   */
  public final HotelPriceLayoutBinding hotelPriceLayout;

  public final LinearLayout llBadges;

  public final MaterialTextView localName;

  public final ConstraintLayout mainContainer;

  public final MaterialTextView name;

  public final ImageView newSavedBadge;

  public final FrameLayout newSavedBadgeContainer;

  public final MaterialTextView noReviewLabel;

  public final MaterialTextView promotedBadge;

  public final PropertyTypeBadge propertyBadge;

  public final MaterialTextView referenceLocation;

  public final MaterialTextView reviewLabel;

  public final MaterialTextView reviewScore;

  public final ConstraintLayout rightContentContainer;

  public final MaterialTextView roomDescription;

  public final ImageView savedBadge;

  public final FrameLayout shareBadgeContainer;

  /**
   * Also an included-layout binding rather than a single view.
   */
  public final SmartTagBinding smartTag;

  public final LinearLayout starsReviewsRow;

  public final ConstraintLayout topRightContent;

  public final MaterialTextView tvUnavailableForSelectedDates;

  public final MaterialTextView viewDealButton;

  /**
   * Uses whatever default component DataBindingUtil holds, which is null if none has been set.
   */
  public static HotelStayNarrowContentBinding bind(View rootView) {
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  public static HotelStayNarrowContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelStayNarrowContentBinding bind(View rootView, Object
      bindingComponent) {
    // The runtime picks the binding class from the layout id, and the cast relies on that class
    // extending this one.
    return (HotelStayNarrowContentBinding)bind(bindingComponent, rootView, R.layout.search_stays_results_listitem_stay_narrow_content_main);
  }

  @Deprecated
  public static HotelStayNarrowContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Inflates the layout under root and attaches it when attachToRoot is true; the runtime then
    // builds the binding for the inflated view.
    return (HotelStayNarrowContentBinding)inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_narrow_content_main, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached, with no parent, through the overload below.
   */
  public static HotelStayNarrowContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelStayNarrowContentBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null root with attachToRoot false gives a view that has no parent and no layout params
    // taken from one.
    return (HotelStayNarrowContentBinding)inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_narrow_content_main, null, false, bindingComponent);
  }

  protected HotelStayNarrowContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Flow badgeListFlow, ConstraintLayout bottomRightContent,
      ImageView btnShare, BusinessTripBadge businessBadge, MaterialTextView cheapestProviderName,
      MaterialTextView companyRecommendedBadge, MaterialTextView featuredAmenitiesList,
      Guideline guideline, HotelDualPriceLayoutBinding hotelDualPriceLayout,
      MaterialTextView hotelIdForDebugging, HotelImageGalleryViewPager hotelImageGallery,
      HotelPriceLayoutBinding hotelPriceLayout, LinearLayout llBadges, MaterialTextView localName,
      ConstraintLayout mainContainer, MaterialTextView name, ImageView newSavedBadge,
      FrameLayout newSavedBadgeContainer, MaterialTextView noReviewLabel,
      MaterialTextView promotedBadge, PropertyTypeBadge propertyBadge,
      MaterialTextView referenceLocation, MaterialTextView reviewLabel, MaterialTextView reviewScore,
      ConstraintLayout rightContentContainer, MaterialTextView roomDescription,
      ImageView savedBadge, FrameLayout shareBadgeContainer, SmartTagBinding smartTag,
      LinearLayout starsReviewsRow, ConstraintLayout topRightContent,
      MaterialTextView tvUnavailableForSelectedDates, MaterialTextView viewDealButton) {
    // _localFieldCount tells the runtime how many observable fields the subclass tracks; every
    // other argument is stored unchanged, one per field.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeListFlow = badgeListFlow;
    this.bottomRightContent = bottomRightContent;
    this.btnShare = btnShare;
    this.businessBadge = businessBadge;
    this.cheapestProviderName = cheapestProviderName;
    this.companyRecommendedBadge = companyRecommendedBadge;
    this.featuredAmenitiesList = featuredAmenitiesList;
    this.guideline = guideline;
    this.hotelDualPriceLayout = hotelDualPriceLayout;
    this.hotelIdForDebugging = hotelIdForDebugging;
    this.hotelImageGallery = hotelImageGallery;
    this.hotelPriceLayout = hotelPriceLayout;
    this.llBadges = llBadges;
    this.localName = localName;
    this.mainContainer = mainContainer;
    this.name = name;
    this.newSavedBadge = newSavedBadge;
    this.newSavedBadgeContainer = newSavedBadgeContainer;
    this.noReviewLabel = noReviewLabel;
    this.promotedBadge = promotedBadge;
    this.propertyBadge = propertyBadge;
    this.referenceLocation = referenceLocation;
    this.reviewLabel = reviewLabel;
    this.reviewScore = reviewScore;
    this.rightContentContainer = rightContentContainer;
    this.roomDescription = roomDescription;
    this.savedBadge = savedBadge;
    this.shareBadgeContainer = shareBadgeContainer;
    this.smartTag = smartTag;
    this.starsReviewsRow = starsReviewsRow;
    this.topRightContent = topRightContent;
    this.tvUnavailableForSelectedDates = tvUnavailableForSelectedDates;
    this.viewDealButton = viewDealButton;
  }

  public StayItemViewModel getModel() {
    return mModel;
  }

  /**
   * Left to the concrete subclass; getModel only reflects what that subclass stores in mModel.
   */
  public abstract void setModel(StayItemViewModel model);
}
