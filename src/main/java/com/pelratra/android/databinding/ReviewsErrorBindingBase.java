/*
 * Holds the three views of a reviews error row (action text, message text and exclamation icon)
 * and the error item bound to them. The item can be replaced through setModel while the views stay
 * fixed.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the stay_details_reviews_error_message_item layout.
 * ReviewsErrorBinding binds them.
 */
public abstract class ReviewsErrorBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView errorAction;

  @NonNull
  public final android.widget.TextView errorText;

  @NonNull
  public final android.widget.ImageView exclamation;

  /**
   * Protected so the implementing setModel can store it; null until first set.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel.ReviewErrorItem mModel;

  /**
   * The views arrive already cast; _localFieldCount passes unchanged to ViewDataBinding.
   */
  protected ReviewsErrorBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView errorAction, android.widget.TextView errorText, android.widget.ImageView exclamation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorAction = errorAction;
    this.errorText = errorText;
    this.exclamation = exclamation;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel.ReviewErrorItem reviewErrorItem);
}
