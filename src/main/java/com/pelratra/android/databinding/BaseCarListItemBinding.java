/*
 * Exposes the views of a car search result row as final public fields and declares the
 * CarSearchResultModel the layout binds. Several fields pair a value with an icon: passengers,
 * bags and doors each have a text view and an ImageView. specialRate is itself a binding for an
 * included layout, so its views are reached through it rather than directly. No getter is declared
 * and setModel is abstract, so applying the model is left to the subclass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the elvavo_cars_results_listitem_searchresult_top layout.
 * CarListItemBinding binds them.
 */
public abstract class BaseCarListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView agency;

  @NonNull
  public final android.widget.TextView agencyScore;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout badgesContainer;

  @NonNull
  public final android.widget.TextView bags;

  @NonNull
  public final android.widget.ImageView bagsIcon;

  /**
   * A Barrier draws nothing; ConstraintLayout moves it to the outer edge of the views it
   * references, so other views can be placed past whichever of them is widest.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final android.widget.ImageView btnShare;

  @NonNull
  public final android.widget.ImageView carCardDisclaimer;

  @NonNull
  public final android.widget.TextView carItemSubtitle;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView carItemTitle;

  @NonNull
  public final android.widget.ImageView contactlessIcon;

  @NonNull
  public final android.widget.TextView doors;

  @NonNull
  public final android.widget.ImageView doorsIcon;

  @NonNull
  public final android.widget.ImageView electricCarsIv;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView electricCarsTv;

  @NonNull
  public final android.widget.ImageView externalImage;

  /**
   * Another Barrier, which also draws nothing and only marks an edge for constraints.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier featuresBarrier;

  @NonNull
  public final android.widget.TextView passengers;

  @NonNull
  public final android.widget.ImageView passengersIcon;

  @NonNull
  public final android.widget.ImageView savedBadge;

  @NonNull
  public final android.widget.ImageView savedBadgeNew;

  /**
   * Both savedBadgeNew and its FrameLayout wrapper are exposed, so either can be changed without
   * reaching through the other.
   */
  @NonNull
  public final android.widget.FrameLayout savedBadgeNewLayout;

  /**
   * This field holds the binding of an included layout, not a View; its root and child views
   * belong to CarSpecialRateBinding.
   */
  @NonNull
  public final com.pelratra.android.databinding.CarSpecialRateBinding specialRate;

  @NonNull
  public final android.widget.ImageView thumbnail;

  /**
   * Held as a plain View, so only View methods such as background and visibility are reachable
   * through this field.
   */
  @NonNull
  public final android.view.View thumbnailBackground;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel mModel;

  /**
   * The parameters follow the fields in alphabetical order, 24 views plus the specialRate binding,
   * so a subclass must pass them in exactly that order.
   */
  protected BaseCarListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView agency, android.widget.TextView agencyScore, com.google.android.flexbox.FlexboxLayout badgesContainer, android.widget.TextView bags, android.widget.ImageView bagsIcon, androidx.constraintlayout.widget.Barrier barrier, android.widget.ImageView btnShare, android.widget.ImageView carCardDisclaimer, android.widget.TextView carItemSubtitle, com.pelratra.android.core.uicomponents.FitTextView carItemTitle, android.widget.ImageView contactlessIcon, android.widget.TextView doors, android.widget.ImageView doorsIcon, android.widget.ImageView electricCarsIv, com.google.android.material.textview.MaterialTextView electricCarsTv, android.widget.ImageView externalImage, androidx.constraintlayout.widget.Barrier featuresBarrier, android.widget.TextView passengers, android.widget.ImageView passengersIcon, android.widget.ImageView savedBadge, android.widget.ImageView savedBadgeNew, android.widget.FrameLayout savedBadgeNewLayout, com.pelratra.android.databinding.CarSpecialRateBinding specialRate, android.widget.ImageView thumbnail, android.view.View thumbnailBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agency = agency;
    this.agencyScore = agencyScore;
    this.badgesContainer = badgesContainer;
    this.bags = bags;
    this.bagsIcon = bagsIcon;
    this.barrier = barrier;
    this.btnShare = btnShare;
    this.carCardDisclaimer = carCardDisclaimer;
    this.carItemSubtitle = carItemSubtitle;
    this.carItemTitle = carItemTitle;
    this.contactlessIcon = contactlessIcon;
    this.doors = doors;
    this.doorsIcon = doorsIcon;
    this.electricCarsIv = electricCarsIv;
    this.electricCarsTv = electricCarsTv;
    this.externalImage = externalImage;
    this.featuresBarrier = featuresBarrier;
    this.passengers = passengers;
    this.passengersIcon = passengersIcon;
    this.savedBadge = savedBadge;
    this.savedBadgeNew = savedBadgeNew;
    this.savedBadgeNewLayout = savedBadgeNewLayout;
    this.specialRate = specialRate;
    this.thumbnail = thumbnail;
    this.thumbnailBackground = thumbnailBackground;
  }

  /**
   * The setter is abstract, and this class keeps no getter for mModel.
   */
  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel Model);
}
