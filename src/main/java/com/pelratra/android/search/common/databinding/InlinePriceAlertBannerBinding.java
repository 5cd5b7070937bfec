/*
 * View binding for the inline_price_alert_banner layout, whose root is a MaterialCardView. inflate
 * always inflates without attaching and then adds the root to the parent itself when asked. bind
 * looks up each required child by id and fails with a NullPointerException naming the first one
 * missing. The root card is exposed twice, through getRoot and as priceAlertBanner.
 */
package com.pelratra.android.search.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.search.common.CommonResourceIds;

public final class InlinePriceAlertBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icAlert;

  @NonNull
  public final MaterialCardView priceAlertBanner;

  @NonNull
  public final SwitchCompat priceAlertToggle;

  @NonNull
  public final MaterialTextView title;

  private InlinePriceAlertBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView icAlert, @NonNull MaterialCardView priceAlertBanner,
      @NonNull SwitchCompat priceAlertToggle, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.icAlert = icAlert;
    this.priceAlertBanner = priceAlertBanner;
    this.priceAlertToggle = priceAlertToggle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InlinePriceAlertBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlinePriceAlertBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without attaching
    // it, so the returned binding's root is the inflated view. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(CommonResourceIds.Layout.inline_price_alert_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlinePriceAlertBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labeled block: a missing view breaks out to the error path below, with id still holding that
    // view's id.
    missingId: {
      id = CommonResourceIds.CommonViewIds.icAlert;
      ImageView icAlert = ViewBindings.findChildViewById(rootView, id);
      if (icAlert == null) {
        break missingId;
      }

      // The banner is the root itself, so no lookup is needed. The cast throws ClassCastException
      // if the root is not a MaterialCardView.
      MaterialCardView priceAlertBanner = (MaterialCardView) rootView;

      id = CommonResourceIds.CommonViewIds.priceAlertToggle;
      SwitchCompat priceAlertToggle = ViewBindings.findChildViewById(rootView, id);
      if (priceAlertToggle == null) {
        break missingId;
      }

      id = CommonResourceIds.CommonViewIds.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when the icon, toggle and title were all found.
      return new InlinePriceAlertBannerBinding((MaterialCardView) rootView, icAlert,
          priceAlertBanner, priceAlertToggle, title);
    }
    // getResourceName turns the numeric id into a resource name of the form package:type/name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
