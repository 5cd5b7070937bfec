/*
 * Binds the views of the car-details features layout so callers get typed references instead of
 * repeated lookups. Both inflate overloads end in bind, which also works on a view that was
 * inflated earlier. bind looks up each required child by id in a fixed order. It builds the
 * binding only when all eleven children are found, and otherwise throws with the name of the first
 * missing id. After construction the object only holds these references and keeps no mutable
 * state.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

public final class CarsDetailsFeaturesBinding2 implements ViewBinding {

  /**
   * Returned by getRoot; bind fills it by casting the view it is given to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView agencyLogo;

  public final TextView agencyRating;

  public final ConstraintLayout agencyRatingContainer;

  public final TextView agencyRatingLink;

  public final TextView agencyRatingNumberOfReviews;

  public final TextView agencyRatingSentiment;

  public final LinearLayout agencyTitleSection;

  public final LinearLayout features;

  public final LinearLayout featuresLeft;

  public final LinearLayout featuresRight;

  public final TextView offersTitle;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static CarsDetailsFeaturesBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CarsDetailsFeaturesBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens below, so bind always receives the inflated root rather than the parent.
    View root_inflated = inflater.inflate(R.layout.elvavo_cars_details_featureslayout_revamp, root, false);
    // When attachToRoot is true, root must be non-null because addView is called on it.
    if (attachToRoot) {
      root.addView(root_inflated);
    }
    return bind(root_inflated);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null.
   */
  private CarsDetailsFeaturesBinding2(ConstraintLayout rootView, ImageView agencyLogo,
      TextView agencyRating, ConstraintLayout agencyRatingContainer, TextView agencyRatingLink,
      TextView agencyRatingNumberOfReviews, TextView agencyRatingSentiment,
      LinearLayout agencyTitleSection, LinearLayout features, LinearLayout featuresLeft,
      LinearLayout featuresRight, TextView offersTitle) {
    this.rootView = rootView;
    this.agencyLogo = agencyLogo;
    this.agencyRating = agencyRating;
    this.agencyRatingContainer = agencyRatingContainer;
    this.agencyRatingLink = agencyRatingLink;
    this.agencyRatingNumberOfReviews = agencyRatingNumberOfReviews;
    this.agencyRatingSentiment = agencyRatingSentiment;
    this.agencyTitleSection = agencyTitleSection;
    this.features = features;
    this.featuresLeft = featuresLeft;
    this.featuresRight = featuresRight;
    this.offersTitle = offersTitle;
  }

  /**
   * Lookups follow declaration order and the first null leaves the labelled block; with both
   * agencyRating and offersTitle missing, the error names agencyRating. rootView must be a
   * ConstraintLayout because it is cast for the constructor.
   */
  public static CarsDetailsFeaturesBinding2 bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.agencyLogo;
      ImageView agencyLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (agencyLogo == null) {
        break missingId;
      }

      id = R.id.agencyRating;
      TextView agencyRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agencyRating == null) {
        break missingId;
      }

      id = R.id.agencyRatingContainer;
      ConstraintLayout agencyRatingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (agencyRatingContainer == null) {
        break missingId;
      }

      id = R.id.agencyRatingLink;
      TextView agencyRatingLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agencyRatingLink == null) {
        break missingId;
      }

      id = R.id.agencyRatingNumberOfReviews;
      TextView agencyRatingNumberOfReviews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agencyRatingNumberOfReviews == null) {
        break missingId;
      }

      id = R.id.agencyRatingSentiment;
      TextView agencyRatingSentiment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agencyRatingSentiment == null) {
        break missingId;
      }

      id = R.id.agencyTitleSection;
      LinearLayout agencyTitleSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (agencyTitleSection == null) {
        break missingId;
      }

      id = R.id.features;
      LinearLayout features = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.featuresLeft;
      LinearLayout featuresLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (featuresLeft == null) {
        break missingId;
      }

      id = R.id.featuresRight;
      LinearLayout featuresRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (featuresRight == null) {
        break missingId;
      }

      id = R.id.offersTitle;
      TextView offersTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offersTitle == null) {
        break missingId;
      }

      // Reached only when every one of the eleven lookups found its view.
      return new CarsDetailsFeaturesBinding2((ConstraintLayout) rootView, agencyLogo, agencyRating,
          agencyRatingContainer, agencyRatingLink, agencyRatingNumberOfReviews,
          agencyRatingSentiment, agencyTitleSection, features, featuresLeft, featuresRight,
          offersTitle);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
