/*
 * Binds the views of loading_price_prediction_banner. inflate inflates the layout detached, adds
 * it to the parent itself when asked, and passes the root to bind. bind looks up the icon, info
 * text, toggle and text by id in that order and returns a binding holding them together with the
 * divider and the root card. The first required view found missing stops the lookups and produces
 * a NullPointerException naming its resource.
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

/**
 * View binding for loading_price_prediction_banner. The divider is nullable because the layout may
 * omit it. The other child views are required, and briteRexContainer is the root card
 * itself.
 */
public final class LoadingBriteRexBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as briteRexContainer.
   */
  @NonNull
  private final MaterialCardView rootView;

  @Nullable
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView priceAlertInfo;

  @NonNull
  public final SwitchCompat priceAlertToggle;

  @NonNull
  public final MaterialCardView briteRexContainer;

  @NonNull
  public final MaterialTextView text;

  private LoadingBriteRexBannerBinding(@NonNull MaterialCardView rootView,
      @Nullable View divider, @NonNull ImageView icon, @NonNull MaterialTextView priceAlertInfo,
      @NonNull SwitchCompat priceAlertToggle, @NonNull MaterialCardView briteRexContainer,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.priceAlertInfo = priceAlertInfo;
    this.priceAlertToggle = priceAlertToggle;
    this.briteRexContainer = briteRexContainer;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBriteRexBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBriteRexBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take the parent's layout params without being
    // attached; the attach happens below only when requested.
    View root = inflater.inflate(CommonResourceIds.Layout.loading_price_prediction_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBriteRexBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Label target for the required-view checks; id keeps the id of the lookup that failed.
    missingId: {
      // The divider is optional and may be absent.
      View divider = ViewBindings.findChildViewById(rootView, CommonResourceIds.CommonViewIds.divider);

      // The divider's id is never stored in id, because a null divider does not end the lookups.
      id = CommonResourceIds.CommonViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = CommonResourceIds.CommonViewIds.priceAlertInfo;
      MaterialTextView priceAlertInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceAlertInfo == null) {
        break missingId;
      }

      id = CommonResourceIds.CommonViewIds.priceAlertToggle;
      SwitchCompat priceAlertToggle = ViewBindings.findChildViewById(rootView, id);
      if (priceAlertToggle == null) {
        break missingId;
      }

      // The root is cast only after the toggle lookup, so a missing icon, info text or toggle is
      // reported before a ClassCastException for a root of the wrong type.
      MaterialCardView briteRexContainer = (MaterialCardView) rootView;

      id = CommonResourceIds.CommonViewIds.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView and briteRexContainer receive the same card.
      return new LoadingBriteRexBannerBinding((MaterialCardView) rootView, divider, icon,
          priceAlertInfo, priceAlertToggle, briteRexContainer, text);
    }
    // Reached only by break. id then holds the id of the icon, info text, toggle or text,
    // whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
