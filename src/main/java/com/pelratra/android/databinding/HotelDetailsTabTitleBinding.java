/*
 * Binds the hotel details tab title layout, whose root view is itself a FitTextView, so there are
 * no children to look up and getRoot returns that text view directly.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;

public final class HotelDetailsTabTitleBinding implements ViewBinding {
  @NonNull
  private final FitTextView rootView;

  private HotelDetailsTabTitleBinding(@NonNull FitTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FitTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelDetailsTabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelDetailsTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.elvavo_hotel_details_tab_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelDetailsTabTitleBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with a
    // named exception instead of reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new HotelDetailsTabTitleBinding((FitTextView) rootView);
  }
}
