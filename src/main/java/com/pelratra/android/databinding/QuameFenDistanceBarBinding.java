/*
 * View binding for a distance bar whose root is a LinearLayout holding a distance indicator view
 * and a FitTextView. bind looks up both children and fails with the missing view's resource name
 * if either is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuameFenDistanceBarBinding implements androidx.viewbinding.ViewBinding {

  @NotNull
  public final View distanceIndicator;

  @NotNull
  public final FitTextView year;

  private final LinearLayout rootView;

  @NotNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static QuameFenDistanceBarBinding inflate(@NotNull LayoutInflater inflater) {
    return QuameFenDistanceBarBinding.inflate(inflater, null, false);
  }

  @NotNull
  public static QuameFenDistanceBarBinding inflate(@NotNull LayoutInflater inflater,
                                                      @Nullable ViewGroup container,
                                                      boolean attachToRoot) {
    View root = inflater.inflate(AppResources.LayoutIds.travel_stats_distance_bar, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return QuameFenDistanceBarBinding.bind(root);
  }

  @NotNull
  public static QuameFenDistanceBarBinding bind(@NotNull View rootView) {

    int id;
    // The labeled block lets any failed lookup jump to the error below, while id still holds the
    // id of the view that was not found.
    missingId: {
      id = AppResources.ViewIds.distanceIndicator;
      View distanceIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (distanceIndicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.year;
      // The year view is looked up only after the indicator was found, so the error always names
      // the first missing view.
      FitTextView year = (FitTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new QuameFenDistanceBarBinding((LinearLayout) rootView, distanceIndicator, year
          );
    }
    // For example, if the indicator is present but the year view is not, id holds the year id and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private QuameFenDistanceBarBinding(LinearLayout rootView, View distanceIndicator, FitTextView year) {
    this.rootView = rootView;
    this.distanceIndicator = distanceIndicator;
    this.year = year;

  }
}
