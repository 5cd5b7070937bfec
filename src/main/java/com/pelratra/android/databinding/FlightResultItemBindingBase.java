/*
 * Holds typed references to every view in a flight result row, plus the slot for the row's view
 * model, so code can reach each view without looking it up by id. The protected constructor
 * receives the views a subclass has already found. It passes the binding component, root and
 * observed-field count up to ViewDataBinding, then stores each view once in a final field. The
 * view model lives in a protected bindable field, and the concrete subclass writes it through the
 * abstract setter, where it also decides how a new model marks views for rebinding.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the elvavo_flights_results_listitem_searchresult_content_v2 layout.
 * FlightResultItemBinding3 binds them.
 */
public abstract class FlightResultItemBindingBase extends ViewDataBinding {
  /**
   * The NonNull marks let callers use each view without a null check, and every view field is
   * final, so no reference can change after construction.
   */
  @NonNull
  public final android.widget.TextView airline;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView auHalfPriceBadge;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout badgeContainer;

  /**
   * Visibility set on a ConstraintLayout Group is applied to every view the Group references, so
   * changing the visibility of one referenced view directly can be overridden by the Group on the
   * next layout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group badgeGroup;

  @NonNull
  public final android.widget.ImageView btnShare;

  @NonNull
  public final android.widget.FrameLayout btnShareContainer;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView co2Badge;

  @NonNull
  public final android.widget.TextView companyRecommendedBadge;

  @NonNull
  public final android.widget.ImageView covidBadge;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView fareFamilyBadge;

  @NonNull
  public final com.pelratra.android.elvavo.results.list.flight.FlightBadgeView fastestBadge;

  /**
   * FlexboxLayout wraps its children onto further lines when a line runs out of width, so the
   * number of visible children here can change the height of the row.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout flexBoxBadges;

  @NonNull
  public final android.widget.TextView flexibleOption;

  @NonNull
  public final com.pelratra.android.elvavo.results.list.flight.FlightBadgeView flightBestBadge;

  @NonNull
  public final com.pelratra.android.elvavo.results.list.flight.FlightBadgeView flightCheapestBadge;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView hackerFareBadge;

  @NonNull
  public final com.pelratra.android.elvavo.results.list.flight.FlightBagsIncludedView includedBags;

  @NonNull
  public final android.widget.LinearLayout legsContainer;

  @NonNull
  public final android.widget.LinearLayout mainContainer;

  @NonNull
  public final android.widget.TextView paymentTypePenaltyHint;

  @NonNull
  public final com.pelratra.android.elvavo.results.details.common.PreviouslyBookedLayout previouslyBooked;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView price;

  @NonNull
  public final com.pelratra.android.elvavo.results.list.flight.FlightBadgeView priceCheckExactMatchBadge;

  @NonNull
  public final android.widget.LinearLayout priceColumnContainer;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView privateDealBadge;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView providerWebsites;

  @NonNull
  public final android.widget.ImageView savedBadge;

  @NonNull
  public final android.widget.FrameLayout savedBadgeContainer;

  @NonNull
  public final android.widget.TextView sponsored;

  @NonNull
  public final android.widget.TextView studentBadge;

  /**
   * ShimmerFrameLayout draws a moving highlight over its children while its shimmer runs, and
   * keeps doing so until the shimmer is stopped on this view.
   */
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout textPriceShimmer;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView totalPrice;

  @NonNull
  public final android.widget.TextView transportTypeBadge;

  @NonNull
  public final android.widget.TextView transportTypeDivider;

  @NonNull
  public final android.view.View unlockPrivateDealsDivider;

  @NonNull
  public final android.widget.ImageView unlockPrivateDealsIcon;

  @NonNull
  public final android.widget.Button unlockPrivateDealsSignInButton;

  @NonNull
  public final android.widget.TextView unlockPrivateDealsText;

  /**
   * Like badgeGroup, this Group applies one visibility to all the views it references, so the
   * views it covers should be shown or hidden through it.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group unlockPrivateDealsViewsGroup;

  /**
   * Bindable gives this property an id in BR, which notifyPropertyChanged reports. The field stays
   * null until a subclass stores a model in setViewModel.
   */
  @Bindable
  protected app.elvavo.listitem.FlightSearchResultRowViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. Each
   * view argument is stored in the field of the same name in parameter order, so swapping two
   * arguments of the same type would still compile but bind the wrong view.
   */
  protected FlightResultItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView airline, com.pelratra.android.core.uicomponents.FitTextView auHalfPriceBadge, androidx.constraintlayout.widget.ConstraintLayout badgeContainer, androidx.constraintlayout.widget.Group badgeGroup, android.widget.ImageView btnShare, android.widget.FrameLayout btnShareContainer, com.google.android.material.textview.MaterialTextView co2Badge, android.widget.TextView companyRecommendedBadge, android.widget.ImageView covidBadge, com.pelratra.android.core.uicomponents.FitTextView fareFamilyBadge, com.pelratra.android.elvavo.results.list.flight.FlightBadgeView fastestBadge, com.google.android.flexbox.FlexboxLayout flexBoxBadges, android.widget.TextView flexibleOption, com.pelratra.android.elvavo.results.list.flight.FlightBadgeView flightBestBadge, com.pelratra.android.elvavo.results.list.flight.FlightBadgeView flightCheapestBadge, com.pelratra.android.core.uicomponents.FitTextView hackerFareBadge, com.pelratra.android.elvavo.results.list.flight.FlightBagsIncludedView includedBags, android.widget.LinearLayout legsContainer, android.widget.LinearLayout mainContainer, android.widget.TextView paymentTypePenaltyHint, com.pelratra.android.elvavo.results.details.common.PreviouslyBookedLayout previouslyBooked, com.pelratra.android.core.uicomponents.FitTextView price, com.pelratra.android.elvavo.results.list.flight.FlightBadgeView priceCheckExactMatchBadge, android.widget.LinearLayout priceColumnContainer, com.pelratra.android.core.uicomponents.FitTextView privateDealBadge, com.google.android.material.textview.MaterialTextView providerWebsites, android.widget.ImageView savedBadge, android.widget.FrameLayout savedBadgeContainer, android.widget.TextView sponsored, android.widget.TextView studentBadge, com.facebook.shimmer.ShimmerFrameLayout textPriceShimmer, com.google.android.material.textview.MaterialTextView totalPrice, android.widget.TextView transportTypeBadge, android.widget.TextView transportTypeDivider, android.view.View unlockPrivateDealsDivider, android.widget.ImageView unlockPrivateDealsIcon, android.widget.Button unlockPrivateDealsSignInButton, android.widget.TextView unlockPrivateDealsText, androidx.constraintlayout.widget.Group unlockPrivateDealsViewsGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airline = airline;
    this.auHalfPriceBadge = auHalfPriceBadge;
    this.badgeContainer = badgeContainer;
    this.badgeGroup = badgeGroup;
    this.btnShare = btnShare;
    this.btnShareContainer = btnShareContainer;
    this.co2Badge = co2Badge;
    this.companyRecommendedBadge = companyRecommendedBadge;
    this.covidBadge = covidBadge;
    this.fareFamilyBadge = fareFamilyBadge;
    this.fastestBadge = fastestBadge;
    this.flexBoxBadges = flexBoxBadges;
    this.flexibleOption = flexibleOption;
    this.flightBestBadge = flightBestBadge;
    this.flightCheapestBadge = flightCheapestBadge;
    this.hackerFareBadge = hackerFareBadge;
    this.includedBags = includedBags;
    this.legsContainer = legsContainer;
    this.mainContainer = mainContainer;
    this.paymentTypePenaltyHint = paymentTypePenaltyHint;
    this.previouslyBooked = previouslyBooked;
    this.price = price;
    this.priceCheckExactMatchBadge = priceCheckExactMatchBadge;
    this.priceColumnContainer = priceColumnContainer;
    this.privateDealBadge = privateDealBadge;
    this.providerWebsites = providerWebsites;
    this.savedBadge = savedBadge;
    this.savedBadgeContainer = savedBadgeContainer;
    this.sponsored = sponsored;
    this.studentBadge = studentBadge;
    this.textPriceShimmer = textPriceShimmer;
    this.totalPrice = totalPrice;
    this.transportTypeBadge = transportTypeBadge;
    this.transportTypeDivider = transportTypeDivider;
    this.unlockPrivateDealsDivider = unlockPrivateDealsDivider;
    this.unlockPrivateDealsIcon = unlockPrivateDealsIcon;
    this.unlockPrivateDealsSignInButton = unlockPrivateDealsSignInButton;
    this.unlockPrivateDealsText = unlockPrivateDealsText;
    this.unlockPrivateDealsViewsGroup = unlockPrivateDealsViewsGroup;
  }

  /**
   * Abstract, so the concrete binding can pair storing mViewModel with its own dirty-flag and
   * rebind handling. The Nullable mark allows the model to be cleared with null.
   */
  public abstract void setViewModel(@Nullable app.elvavo.listitem.FlightSearchResultRowViewModel ViewModel);
}
