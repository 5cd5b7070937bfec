/*
 * Abstract data binding for the lower part of a car search result. It holds the price,
 * strikethrough price and subtitle, the distance and fuel policy, hybrid and free cancellation
 * badges with icons, two good-offer badges, and pickup and dropoff location containers under an
 * address container. The single variable is a CarSearchResultModel, set through setModel in a
 * subclass. The class declares no getter, inflate or bind, so instances come only from a subclass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the elvavo_cars_results_listitem_searchresult_bottom layout.
 * CarSearchResultLocationBinding binds them.
 */
public abstract class IxmeTraItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout addressInfoContainer;

  @NonNull
  public final android.widget.TextView carFuelPolicy;

  @NonNull
  public final android.widget.TextView carHybrid;

  @NonNull
  public final android.widget.ImageView carHybridBadgeIcon;

  @NonNull
  public final android.widget.TextView distance;

  /**
   * A nested binding for an included location layout; pickupContainer uses the same binding class,
   * so both expose the same view names.
   */
  @NonNull
  public final com.pelratra.android.databinding.LocationContainerBinding dropoffContainer;

  @NonNull
  public final android.widget.TextView freeCancellationBadge;

  @NonNull
  public final android.widget.ImageView freeCancellationBadgeIcon;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView goodOfferBadgeEU;

  @NonNull
  public final android.widget.TextView goodOfferTextBadgeEU;

  @NonNull
  public final com.pelratra.android.databinding.LocationContainerBinding pickupContainer;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView price;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView priceSubtitle;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView strikethroughPrice;

  /**
   * Stored by the subclass's setModel; this class neither reads nor exposes it.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel mModel;

  /**
   * Hands the root and observed-field count to ViewDataBinding, then stores all fourteen views and
   * nested bindings in parameter order, without checks.
   */
  protected IxmeTraItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout addressInfoContainer, android.widget.TextView carFuelPolicy, android.widget.TextView carHybrid, android.widget.ImageView carHybridBadgeIcon, android.widget.TextView distance, com.pelratra.android.databinding.LocationContainerBinding dropoffContainer, android.widget.TextView freeCancellationBadge, android.widget.ImageView freeCancellationBadgeIcon, com.google.android.material.textview.MaterialTextView goodOfferBadgeEU, android.widget.TextView goodOfferTextBadgeEU, com.pelratra.android.databinding.LocationContainerBinding pickupContainer, com.pelratra.android.core.uicomponents.FitTextView price, com.google.android.material.textview.MaterialTextView priceSubtitle, com.pelratra.android.core.uicomponents.FitTextView strikethroughPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInfoContainer = addressInfoContainer;
    this.carFuelPolicy = carFuelPolicy;
    this.carHybrid = carHybrid;
    this.carHybridBadgeIcon = carHybridBadgeIcon;
    this.distance = distance;
    this.dropoffContainer = dropoffContainer;
    this.freeCancellationBadge = freeCancellationBadge;
    this.freeCancellationBadgeIcon = freeCancellationBadgeIcon;
    this.goodOfferBadgeEU = goodOfferBadgeEU;
    this.goodOfferTextBadgeEU = goodOfferTextBadgeEU;
    this.pickupContainer = pickupContainer;
    this.price = price;
    this.priceSubtitle = priceSubtitle;
    this.strikethroughPrice = strikethroughPrice;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel Model);
}
