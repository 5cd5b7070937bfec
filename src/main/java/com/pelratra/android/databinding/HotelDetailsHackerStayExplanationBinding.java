/*
 * View binding for a layout whose root LinearLayout is itself the hackerStayExplanation view, plus
 * a title TextView and an explanation TextView found by id. inflate inflates without attaching,
 * adds the root to the parent on request and calls bind. bind builds the binding only when both
 * text views exist, and otherwise throws a NullPointerException naming the missing id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HotelDetailsHackerStayExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout hackerStayExplanation;

  @NonNull
  public final TextView hackerStayExplanationText;

  @NonNull
  public final TextView hackerStayTitleText;

  private HotelDetailsHackerStayExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hackerStayExplanation,
      @NonNull TextView hackerStayExplanationText, @NonNull TextView hackerStayTitleText) {
    this.rootView = rootView;
    this.hackerStayExplanation = hackerStayExplanation;
    this.hackerStayExplanationText = hackerStayExplanationText;
    this.hackerStayTitleText = hackerStayTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelDetailsHackerStayExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelDetailsHackerStayExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent layout params apply while inflate still returns the layout
    // root; attaching is done by hand below.
    View root = inflater.inflate(AppResources.LayoutIds.hotel_details_hacker_stay_explanation, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelDetailsHackerStayExplanationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly rather than looked up, so it can never be reported missing; a
      // root that is not a LinearLayout fails with ClassCastException before any lookup.
      LinearLayout hackerStayExplanation = (LinearLayout) rootView;

      // Lookups run in this order, so if both views are absent the error names the explanation
      // text id.
      id = AppResources.ViewIds.hackerStayExplanationText;
      TextView hackerStayExplanationText = ViewBindings.findChildViewById(rootView, id);
      if (hackerStayExplanationText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hackerStayTitleText;
      TextView hackerStayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (hackerStayTitleText == null) {
        break missingId;
      }

      return new HotelDetailsHackerStayExplanationBinding((LinearLayout) rootView, hackerStayExplanation,
          hackerStayExplanationText, hackerStayTitleText);
    }
    // The id last assigned, the one that failed, is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
