/*
 * Binds the flight results activity layout: a FrameLayout root with animation, interstitial,
 * fragment container, inline search form and loading views, plus two included layouts that get
 * bindings of their own. inflate builds the view tree and calls bind. bind looks up each required
 * view in field order and hands the two included roots to FlightNavigationButtonsBinding.bind and
 * SaveToTripsSavedItemsBottomBarBinding.bind. One view, progressIndicatorNew, is looked up without
 * a check and may be null, so callers must test it before use. Any other missing view stops
 * binding with a NullPointerException naming its resource id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator;

public final class FlightsResultsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Space checkfelixAnimationOverlay;

  @NonNull
  public final View circularRevealInterstitial;

  /**
   * Holds the nested binding built from the view with id filtersLayout, not that view itself.
   */
  @NonNull
  public final FlightNavigationButtonsBinding filtersLayout;

  @NonNull
  public final FragmentContainerView flightResultsListFragment;

  @NonNull
  public final CoordinatorLayout fragmentRootContainerLayout;

  @NonNull
  public final ComposeView inlineSearchFormComposeView;

  @NonNull
  public final ViewStub inlineSearchFormViewStub;

  @NonNull
  public final FrameLayout interstitial;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * The only nullable field: bind stores whatever its lookup returns, including null.
   */
  @Nullable
  public final SearchLoadingIndicator progressIndicatorNew;

  /**
   * Nested binding built from the saveToTripsBottomBar view, in the same way as filtersLayout.
   */
  @NonNull
  public final SaveToTripsSavedItemsBottomBarBinding saveToTripsBottomBar;

  private FlightsResultsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Space checkfelixAnimationOverlay,
      @NonNull View circularRevealInterstitial,
      @NonNull FlightNavigationButtonsBinding filtersLayout,
      @NonNull FragmentContainerView flightResultsListFragment,
      @NonNull CoordinatorLayout fragmentRootContainerLayout,
      @NonNull ComposeView inlineSearchFormComposeView, @NonNull ViewStub inlineSearchFormViewStub,
      @NonNull FrameLayout interstitial, @NonNull ProgressBar loadingProgressBar,
      @Nullable SearchLoadingIndicator progressIndicatorNew,
      @NonNull SaveToTripsSavedItemsBottomBarBinding saveToTripsBottomBar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.checkfelixAnimationOverlay = checkfelixAnimationOverlay;
    this.circularRevealInterstitial = circularRevealInterstitial;
    this.filtersLayout = filtersLayout;
    this.flightResultsListFragment = flightResultsListFragment;
    this.fragmentRootContainerLayout = fragmentRootContainerLayout;
    this.inlineSearchFormComposeView = inlineSearchFormComposeView;
    this.inlineSearchFormViewStub = inlineSearchFormViewStub;
    this.interstitial = interstitial;
    this.loadingProgressBar = loadingProgressBar;
    this.progressIndicatorNew = progressIndicatorNew;
    this.saveToTripsBottomBar = saveToTripsBottomBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightsResultsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightsResultsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.elvavo_flights_results_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every required lookup first writes its id into id, so after a break the reporting code knows
   * which lookup failed. Checks stop at the first miss: if interstitial and loadingProgressBar are
   * both absent, only interstitial is reported.
   */
  @NonNull
  public static FlightsResultsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkfelixAnimationOverlay;
      Space checkfelixAnimationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkfelixAnimationOverlay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.circularRevealInterstitial;
      View circularRevealInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (circularRevealInterstitial == null) {
        break missingId;
      }

      id = AppResources.ViewIds.filtersLayout;
      // Looked up as a plain View. The null check comes before the nested bind, so an absent
      // include is reported under its own id here.
      View filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, before the later lookups, and can throw its own missing-view
      // error for views inside the include. In that case the later views of this layout are never
      // checked.
      FlightNavigationButtonsBinding binding_filtersLayout = FlightNavigationButtonsBinding.bind(filtersLayout);

      id = AppResources.ViewIds.flightResultsListFragment;
      FragmentContainerView flightResultsListFragment = ViewBindings.findChildViewById(rootView, id);
      if (flightResultsListFragment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fragmentRootContainerLayout;
      CoordinatorLayout fragmentRootContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRootContainerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inlineSearchFormComposeView;
      ComposeView inlineSearchFormComposeView = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchFormComposeView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inline_search_form_view_stub;
      ViewStub inlineSearchFormViewStub = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchFormViewStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.interstitial;
      FrameLayout interstitial = ViewBindings.findChildViewById(rootView, id);
      if (interstitial == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // optional view, absent in some layout variants
      SearchLoadingIndicator progressIndicatorNew = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.progressIndicatorNew);

      // The optional lookup above never touches id, so a failure from here on still reports the
      // correct id.
      id = AppResources.ViewIds.saveToTripsBottomBar;
      View saveToTripsBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (saveToTripsBottomBar == null) {
        break missingId;
      }
      // Like filtersLayout, this nested bind can throw for views missing inside the bottom bar
      // include.
      SaveToTripsSavedItemsBottomBarBinding binding_saveToTripsBottomBar = SaveToTripsSavedItemsBottomBarBinding.bind(saveToTripsBottomBar);

      // The root cast is the only step left that can fail, if the layout root is not a
      // FrameLayout.
      return new FlightsResultsActivityBinding((FrameLayout) rootView, animationView,
          checkfelixAnimationOverlay, circularRevealInterstitial, binding_filtersLayout,
          flightResultsListFragment, fragmentRootContainerLayout, inlineSearchFormComposeView,
          inlineSearchFormViewStub, interstitial, loadingProgressBar, progressIndicatorNew,
          binding_saveToTripsBottomBar);
    }
    // Reached only through break. getResourceName converts id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
