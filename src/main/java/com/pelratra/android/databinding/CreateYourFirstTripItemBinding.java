/*
 * Wraps the first-trip onboarding card layout, a RelativeLayout root, in an object with typed
 * fields for the button row, two text buttons, a ViewPager2 of onboarding cards and a TabLayout of
 * dots. inflate creates the tree without attaching, adds it to the parent only when asked, then
 * calls bind. bind resolves each child by id in declaration order and either returns the complete
 * wrapper or throws naming the first id it could not find. The container field and getRoot refer
 * to the same root view.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.R;

public final class CreateYourFirstTripItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView exploreButton;

  @NonNull
  public final ViewPager2 onBoardingCardPager;

  @NonNull
  public final TextView startPlanningTripButton;

  @NonNull
  public final TabLayout tabDots;

  private CreateYourFirstTripItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull RelativeLayout container,
      @NonNull TextView exploreButton, @NonNull ViewPager2 onBoardingCardPager,
      @NonNull TextView startPlanningTripButton, @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.container = container;
    this.exploreButton = exploreButton;
    this.onBoardingCardPager = onBoardingCardPager;
    this.startPlanningTripButton = startPlanningTripButton;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateYourFirstTripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateYourFirstTripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value even when a parent is given, so
    // bind receives the card itself.
    View root = inflater.inflate(R.layout.trips_adapter_create_your_first_trip_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateYourFirstTripItemBinding bind(@NonNull View rootView) {
      int id;
      // id is reassigned before every lookup, so a break anywhere in this block leaves it set to
      // the id that was not found, which the message after the block reports.
      missingId: {
          id = R.id.buttonsContainer;
          LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
          if (buttonsContainer != null) {
              // container is not looked up: it is the root itself, so it can never be reported
              // missing and is the same object getRoot returns.
              RelativeLayout container = (RelativeLayout) rootView;
              id = R.id.exploreButton;
              TextView exploreButton = ViewBindings.findChildViewById(rootView, id);
              if (exploreButton != null) {
                  id = R.id.onBoardingCardPager;
                  ViewPager2 onBoardingCardPager = ViewBindings.findChildViewById(rootView, id);
                  if (onBoardingCardPager != null) {
                      id = R.id.startPlanningTripButton;
                      TextView startPlanningTripButton = ViewBindings.findChildViewById(rootView, id);
                      if (startPlanningTripButton != null) {
                          id = R.id.tabDots;
                          TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
                          if (tabDots != null) {
                              // The cast to RelativeLayout has already happened for container
                              // above, so a root of another type fails there with a
                              // ClassCastException before any further lookups.
                              return new CreateYourFirstTripItemBinding((RelativeLayout) rootView,
                                  buttonsContainer, container, exploreButton, onBoardingCardPager,
                                  startPlanningTripButton, tabDots);
                          }
                          break missingId;
                      }
                      break missingId;
                  }
                  break missingId;
              }
              break missingId;
          }
          break missingId;
      }
      // Reached only through one of the breaks; getResourceName turns the numeric id into its
      // resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
