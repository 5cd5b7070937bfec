/*
 * Abstract holder for the views of a narrow inline ad card in the stay results and the
 * HotelAdItemViewModel bound to them. Every view arrives as a constructor argument and stays fixed
 * in a public final field. Layout helpers such as the barrier, guideline and divider are kept as
 * fields too, so code can reach them without a lookup.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the search_stays_results_listitem_inline_ad_narrow_content layout.
 * StaysAdItemBinding binds them.
 */
public abstract class StaysDraleVikViewModel extends ViewDataBinding {
  /**
   * A Compose host inside the classic view tree; it shows nothing until code outside this class
   * gives it content with setContent.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView adBadge;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView adSite;

  @NonNull
  public final android.widget.FrameLayout adSiteBlock;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView adSiteUrl;

  @NonNull
  public final android.widget.ImageView backgroundImage;

  /**
   * A ConstraintLayout Barrier only positions siblings against the outer edge of the views it
   * references; it draws nothing itself.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier contentBarrier;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView firstPrice;

  /**
   * Each price slot holds its price and subtitle inside its own LinearLayout, so setting the
   * visibility of firstPriceLayout or secondPriceLayout hides or shows that pair together.
   */
  @NonNull
  public final android.widget.LinearLayout firstPriceLayout;

  @NonNull
  public final android.widget.TextView firstPriceSubtitle;

  /**
   * An invisible line that siblings are constrained to; it is never drawn.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  /**
   * The single price and its subtitle are FitTextViews, unlike the two slot prices above, which
   * are plain TextViews.
   */
  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView price;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView priceSubtitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rightBottomBlock;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rightTopBlock;

  @NonNull
  public final android.widget.TextView secondPrice;

  @NonNull
  public final android.widget.LinearLayout secondPriceLayout;

  @NonNull
  public final android.widget.TextView secondPriceSubtitle;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final android.widget.TextView title;

  /**
   * A MaterialTextView, not a button widget; no click handling is attached to it in this class.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView viewDealButton;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdItemViewModel mModel;

  /**
   * The arguments are stored one to one in field order. Many of them share a type (TextView,
   * FitTextView, LinearLayout, ConstraintLayout), so swapping two of the same type compiles but
   * wires the wrong view.
   */
  protected StaysDraleVikViewModel(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView adBadge, com.pelratra.android.core.uicomponents.FitTextView adSite, android.widget.FrameLayout adSiteBlock, com.pelratra.android.core.uicomponents.FitTextView adSiteUrl, android.widget.ImageView backgroundImage, androidx.constraintlayout.widget.Barrier contentBarrier, android.view.View divider, android.widget.TextView firstPrice, android.widget.LinearLayout firstPriceLayout, android.widget.TextView firstPriceSubtitle, androidx.constraintlayout.widget.Guideline guideline, com.pelratra.android.core.uicomponents.FitTextView price, com.pelratra.android.core.uicomponents.FitTextView priceSubtitle, androidx.constraintlayout.widget.ConstraintLayout rightBottomBlock, androidx.constraintlayout.widget.ConstraintLayout rightTopBlock, android.widget.TextView secondPrice, android.widget.LinearLayout secondPriceLayout, android.widget.TextView secondPriceSubtitle, android.widget.TextView subtitle, android.widget.ImageView thumbnail, android.widget.TextView title, com.google.android.material.textview.MaterialTextView viewDealButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBadge = adBadge;
    this.adSite = adSite;
    this.adSiteBlock = adSiteBlock;
    this.adSiteUrl = adSiteUrl;
    this.backgroundImage = backgroundImage;
    this.contentBarrier = contentBarrier;
    this.divider = divider;
    this.firstPrice = firstPrice;
    this.firstPriceLayout = firstPriceLayout;
    this.firstPriceSubtitle = firstPriceSubtitle;
    this.guideline = guideline;
    this.price = price;
    this.priceSubtitle = priceSubtitle;
    this.rightBottomBlock = rightBottomBlock;
    this.rightTopBlock = rightTopBlock;
    this.secondPrice = secondPrice;
    this.secondPriceLayout = secondPriceLayout;
    this.secondPriceSubtitle = secondPriceSubtitle;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
    this.viewDealButton = viewDealButton;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdItemViewModel Model);
}
