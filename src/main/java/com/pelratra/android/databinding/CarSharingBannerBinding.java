/*
 * Holds the car sharing banner's FrameLayout root and its one TextView for the count. inflate
 * creates the layout and passes it to bind. bind requires the count view to be present and
 * otherwise throws a NullPointerException naming its id, so a built binding always has both views.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

/**
 * View binding for the car sharing banner row: a FrameLayout root holding the result count text.
 */
public final class CarSharingBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView carSharingCount;

  private CarSharingBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView carSharingCount) {
    this.rootView = rootView;
    this.carSharingCount = carSharingCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSharingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent supplies the layout params. The view is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.elvavo_cars_result_listitem_car_sharing_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSharingBannerBinding bind(@NonNull View rootView) {
    // findChildViewById returns null when no view with the id is found. That case becomes the
    // exception below, with getResourceName turning the int id into its resource name.
    int id = AppResources.ViewIds.carSharingCount;
    TextView carSharingCount = ViewBindings.findChildViewById(rootView, id);
    if (carSharingCount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the child check passes. A root that is not a FrameLayout
    // therefore fails with ClassCastException even when the count view exists.
    return new CarSharingBannerBinding((FrameLayout) rootView, carSharingCount);
  }
}
