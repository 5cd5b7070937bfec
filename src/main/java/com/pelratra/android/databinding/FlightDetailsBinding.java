/*
 * Binds the flight details screen layout by looking up each required child of the given root and
 * keeping a typed reference to it. Both inflate overloads end in bind. bind checks the views one
 * by one in a fixed order and builds the object only after every check has passed. For included
 * layouts, the root view of each include is found first and then handed to that layout's own
 * binding class, so callers reach those views through a nested binding object. The
 * ConstraintLayout root is stored twice, as rootView and as flightSearchDetailContainer.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.appbase.views.ShimmerLoadingView;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.details.flight.databinding.ViewDetailsFlightHboProviderRevampBinding;
import com.pelratra.android.details.flight.databinding.ViewDetailsFlightSelfTransferBannerRevampBinding;
import com.pelratra.android.elvavo.results.details.flight.BaggageFeesSection;
import com.pelratra.android.elvavo.results.details.flight.BasicEconomyWarningLayout;
import com.pelratra.android.elvavo.results.details.flight.BrandedFaresInfoButton;
import com.pelratra.android.elvavo.results.details.flight.CubaDisclaimerCardView;
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsHeaderLayout;
import com.pelratra.android.elvavo.results.details.flight.FlightLegsListLayout;
import com.pelratra.android.elvavo.results.details.flight.FlightProvidersListLayout;
import com.pelratra.android.elvavo.results.details.flight.GovernmentApprovalWarningLayout;
import com.pelratra.android.elvavo.results.details.flight.SeatsRemainingLayout;
import com.pelratra.android.elvavo.results.details.flight.SelfTransferWarningView;
import com.pelratra.android.elvavo.results.details.flight.StudentValidationWarningLayout;
import com.pelratra.android.elvavo.results.list.flight.FlightBagsIncludedView;

/**
 * Typed references to the views of elvavo_flights_details_activity. Every field is
 * non-null because bind() builds an instance only after each required view has been found. The
 * nested *Binding fields wrap included layouts and are bound through their own classes.
 */
public final class FlightDetailsBinding implements ViewBinding {
   /**
    * This is the same object as flightSearchDetailContainer. getRoot returns it.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ComposeView afterClickFeedback;

   /**
    * Built in bind() by AirlinePoliciesViewRevampBinding.bind, from the view found under
    * R.id.airlinePoliciesViewRevamp.
    */
   @NonNull
   public final AirlinePoliciesViewRevampBinding airlinePoliciesViewRevamp;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final MaterialTextView baggageFeeDisclaimer;

   @NonNull
   public final BaggageFeesSection baggageFeesSection;

   @NonNull
   public final BasicEconomyWarningLayout basicEconomy;

   @NonNull
   public final BrandedFaresInfoButton brandedFaresInfoButton;

   @NonNull
   public final CollapsingToolbarLayout collapsing;

   @NonNull
   public final CoordinatorLayout coordinator;

   @NonNull
   public final ComposeView crossSellContainer;

   @NonNull
   public final CubaDisclaimerCardView cubaDisclaimer;

   /**
    * Built in bind() by DisplayMessageBannerBinding.bind, from the view found under
    * R.id.displayMessageBanner.
    */
   @NonNull
   public final DisplayMessageBannerBinding displayMessageBanner;

   /**
    * Built in bind() by FlightAmenitiesSectionBinding.bind, from the view found under
    * R.id.flight_amenities_section.
    */
   @NonNull
   public final FlightAmenitiesSectionBinding flightAmenitiesSection;

   @NonNull
   public final FlightDetailsHeaderLayout flightDetailsHeader;

   /**
    * This is not a child view: it refers to the layout root itself, so it is identical to rootView
    * and to getRoot().
    */
   @NonNull
   public final ConstraintLayout flightSearchDetailContainer;

   @NonNull
   public final GovernmentApprovalWarningLayout governmentApproval;

   @NonNull
   public final FrameLayout hintContainer;

   @NonNull
   public final MaterialTextView hintText;

   @NonNull
   public final FlightBagsIncludedView includedBags;

   @NonNull
   public final LinearLayout includedBagsContainer;

   /**
    * Built in bind() by ViewDetailsFlightHboProviderRevampBinding.bind, from the view found under
    * R.id.layoutHboBanner.
    */
   @NonNull
   public final ViewDetailsFlightHboProviderRevampBinding layoutHboBanner;

   /**
    * Built in bind() by ViewDetailsFlightSelfTransferBannerRevampBinding.bind, from the view found
    * under R.id.layoutSelfTransferBanner.
    */
   @NonNull
   public final ViewDetailsFlightSelfTransferBannerRevampBinding layoutSelfTransferBanner;

   @NonNull
   public final FlightLegsListLayout legs;

   @NonNull
   public final ShimmerLoadingView loadingShimmerProviders;

   @NonNull
   public final FlightProvidersListLayout newProviders;

   @NonNull
   public final NestedScrollView parentScrollView;

   @NonNull
   public final ComposeView priceAlertComposeView;

   /**
    * Built in bind() by SaveToTripsSavedItemsBottomBarBinding.bind, from the view found under
    * R.id.saveToTripsBottomBar.
    */
   @NonNull
   public final SaveToTripsSavedItemsBottomBarBinding saveToTripsBottomBar;

   @NonNull
   public final SeatsRemainingLayout seatsRemaining;

   @NonNull
   public final SelfTransferWarningView selfTransferWarning;

   @NonNull
   public final StudentValidationWarningLayout studentValidation;

   @NonNull
   public final MaterialTextView taxesHintText;

   @NonNull
   public final R9Toolbar toolbar;

   @NonNull
   public final FitTextView lannenexDebugDataText;

   /**
    * The constructor is private, so instances come only from bind, which passes each argument
    * after the matching view or nested binding has been obtained. Every reference is stored
    * unchanged.
    */
   private FlightDetailsBinding(@NonNull ConstraintLayout rootView,
       @NonNull ComposeView afterClickFeedback, @NonNull AirlinePoliciesViewRevampBinding airlinePoliciesViewRevamp,
       @NonNull AppBarLayout appBar, @NonNull MaterialTextView baggageFeeDisclaimer,
       @NonNull BaggageFeesSection baggageFeesSection, @NonNull BasicEconomyWarningLayout basicEconomy,
       @NonNull BrandedFaresInfoButton brandedFaresInfoButton,
       @NonNull CollapsingToolbarLayout collapsing, @NonNull CoordinatorLayout coordinator,
       @NonNull ComposeView crossSellContainer, @NonNull CubaDisclaimerCardView cubaDisclaimer,
       @NonNull DisplayMessageBannerBinding displayMessageBanner,
       @NonNull FlightAmenitiesSectionBinding flightAmenitiesSection,
       @NonNull FlightDetailsHeaderLayout flightDetailsHeader,
       @NonNull ConstraintLayout flightSearchDetailContainer,
       @NonNull GovernmentApprovalWarningLayout governmentApproval,
       @NonNull FrameLayout hintContainer, @NonNull MaterialTextView hintText,
       @NonNull FlightBagsIncludedView includedBags, @NonNull LinearLayout includedBagsContainer,
       @NonNull ViewDetailsFlightHboProviderRevampBinding layoutHboBanner,
       @NonNull ViewDetailsFlightSelfTransferBannerRevampBinding layoutSelfTransferBanner,
       @NonNull FlightLegsListLayout legs, @NonNull ShimmerLoadingView loadingShimmerProviders,
       @NonNull FlightProvidersListLayout newProviders, @NonNull NestedScrollView parentScrollView,
       @NonNull ComposeView priceAlertComposeView,
       @NonNull SaveToTripsSavedItemsBottomBarBinding saveToTripsBottomBar,
       @NonNull SeatsRemainingLayout seatsRemaining, @NonNull SelfTransferWarningView selfTransferWarning,
       @NonNull StudentValidationWarningLayout studentValidation,
       @NonNull MaterialTextView taxesHintText, @NonNull R9Toolbar toolbar,
       @NonNull FitTextView lannenexDebugDataText) {
    this.rootView = rootView;
    this.afterClickFeedback = afterClickFeedback;
    this.airlinePoliciesViewRevamp = airlinePoliciesViewRevamp;
    this.appBar = appBar;
    this.baggageFeeDisclaimer = baggageFeeDisclaimer;
    this.baggageFeesSection = baggageFeesSection;
    this.basicEconomy = basicEconomy;
    this.brandedFaresInfoButton = brandedFaresInfoButton;
    this.collapsing = collapsing;
    this.coordinator = coordinator;
    this.crossSellContainer = crossSellContainer;
    this.cubaDisclaimer = cubaDisclaimer;
    this.displayMessageBanner = displayMessageBanner;
    this.flightAmenitiesSection = flightAmenitiesSection;
    this.flightDetailsHeader = flightDetailsHeader;
    this.flightSearchDetailContainer = flightSearchDetailContainer;
    this.governmentApproval = governmentApproval;
    this.hintContainer = hintContainer;
    this.hintText = hintText;
    this.includedBags = includedBags;
    this.includedBagsContainer = includedBagsContainer;
    this.layoutHboBanner = layoutHboBanner;
    this.layoutSelfTransferBanner = layoutSelfTransferBanner;
    this.legs = legs;
    this.loadingShimmerProviders = loadingShimmerProviders;
    this.newProviders = newProviders;
    this.parentScrollView = parentScrollView;
    this.priceAlertComposeView = priceAlertComposeView;
    this.saveToTripsBottomBar = saveToTripsBottomBar;
    this.seatsRemaining = seatsRemaining;
    this.selfTransferWarning = selfTransferWarning;
    this.studentValidation = studentValidation;
    this.taxesHintText = taxesHintText;
    this.toolbar = toolbar;
    this.lannenexDebugDataText = lannenexDebugDataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the same object held in flightSearchDetailContainer.
    return rootView;
  }

  @NonNull
  public static FlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root itself instead of the
    // parent. The parent, if given, still supplies layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.elvavo_flights_details_activity, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Any break jumps past this labeled block with id still set to the view that was just checked.
    // For example, if app_bar is absent, the first two checks pass, id is left at R.id.app_bar,
    // and the code after the block reports that name.
    missingId: {
      // Each step stores the id before looking it up. This ordering is what lets a break report
      // the right view, so keep it when adding a view.
      id = R.id.afterClickFeedback;
      ComposeView afterClickFeedback = ViewBindings.findChildViewById(rootView, id);
      if (afterClickFeedback == null) {
        break missingId;
      }

      id = R.id.airlinePoliciesViewRevamp;
      // An included layout is found as a plain View, and only its binding class turns it into
      // typed fields.
      View airlinePoliciesViewRevamp = ViewBindings.findChildViewById(rootView, id);
      if (airlinePoliciesViewRevamp == null) {
        break missingId;
      }
      // The include's root is bound right after its null check, so its binding exists before the
      // checks for later views run.
      AirlinePoliciesViewRevampBinding binding_airlinePoliciesViewRevamp = AirlinePoliciesViewRevampBinding.bind(airlinePoliciesViewRevamp);

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.baggageFeeDisclaimer;
      MaterialTextView baggageFeeDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (baggageFeeDisclaimer == null) {
        break missingId;
      }

      id = R.id.baggageFeesSection;
      BaggageFeesSection baggageFeesSection = ViewBindings.findChildViewById(rootView, id);
      if (baggageFeesSection == null) {
        break missingId;
      }

      id = R.id.basicEconomy;
      BasicEconomyWarningLayout basicEconomy = ViewBindings.findChildViewById(rootView, id);
      if (basicEconomy == null) {
        break missingId;
      }

      id = R.id.brandedFaresInfoButton;
      BrandedFaresInfoButton brandedFaresInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (brandedFaresInfoButton == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.crossSellContainer;
      ComposeView crossSellContainer = ViewBindings.findChildViewById(rootView, id);
      if (crossSellContainer == null) {
        break missingId;
      }

      id = R.id.cubaDisclaimer;
      CubaDisclaimerCardView cubaDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (cubaDisclaimer == null) {
        break missingId;
      }

      id = R.id.displayMessageBanner;
      View displayMessageBanner = ViewBindings.findChildViewById(rootView, id);
      if (displayMessageBanner == null) {
        break missingId;
      }
      // Same pattern as the other includes: find the include root, then bind it through its own
      // class.
      DisplayMessageBannerBinding binding_displayMessageBanner = DisplayMessageBannerBinding.bind(displayMessageBanner);

      id = R.id.flight_amenities_section;
      View flightAmenitiesSection = ViewBindings.findChildViewById(rootView, id);
      if (flightAmenitiesSection == null) {
        break missingId;
      }
      // The id resource here is flight_amenities_section, while the field name is
      // flightAmenitiesSection. Any change to the id must use the R.id name.
      FlightAmenitiesSectionBinding binding_flightAmenitiesSection = FlightAmenitiesSectionBinding.bind(flightAmenitiesSection);

      id = R.id.flightDetailsHeader;
      FlightDetailsHeaderLayout flightDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsHeader == null) {
        break missingId;
      }

      // This view is the root itself, not a descendant. It is cast rather than looked up, and it
      // needs no null check. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout flightSearchDetailContainer = (ConstraintLayout) rootView;

      id = R.id.governmentApproval;
      GovernmentApprovalWarningLayout governmentApproval = ViewBindings.findChildViewById(rootView, id);
      if (governmentApproval == null) {
        break missingId;
      }

      id = R.id.hintContainer;
      FrameLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.hintText;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.includedBags;
      FlightBagsIncludedView includedBags = ViewBindings.findChildViewById(rootView, id);
      if (includedBags == null) {
        break missingId;
      }

      id = R.id.includedBagsContainer;
      LinearLayout includedBagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (includedBagsContainer == null) {
        break missingId;
      }

      id = R.id.layoutHboBanner;
      View layoutHboBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutHboBanner == null) {
        break missingId;
      }
      // Bound right after its root is found, like the other included layouts.
      ViewDetailsFlightHboProviderRevampBinding binding_layoutHboBanner = ViewDetailsFlightHboProviderRevampBinding.bind(layoutHboBanner);

      id = R.id.layoutSelfTransferBanner;
      View layoutSelfTransferBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelfTransferBanner == null) {
        break missingId;
      }
      // Bound right after its root is found, like the other included layouts.
      ViewDetailsFlightSelfTransferBannerRevampBinding binding_layoutSelfTransferBanner = ViewDetailsFlightSelfTransferBannerRevampBinding.bind(layoutSelfTransferBanner);

      id = R.id.legs;
      FlightLegsListLayout legs = ViewBindings.findChildViewById(rootView, id);
      if (legs == null) {
        break missingId;
      }

      id = R.id.loadingShimmerProviders;
      ShimmerLoadingView loadingShimmerProviders = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmerProviders == null) {
        break missingId;
      }

      id = R.id.newProviders;
      FlightProvidersListLayout newProviders = ViewBindings.findChildViewById(rootView, id);
      if (newProviders == null) {
        break missingId;
      }

      id = R.id.parentScrollView;
      NestedScrollView parentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollView == null) {
        break missingId;
      }

      id = R.id.priceAlertComposeView;
      ComposeView priceAlertComposeView = ViewBindings.findChildViewById(rootView, id);
      if (priceAlertComposeView == null) {
        break missingId;
      }

      id = R.id.saveToTripsBottomBar;
      View saveToTripsBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (saveToTripsBottomBar == null) {
        break missingId;
      }
      // The last of the six included layouts. Each one is passed on as a binding, not as its raw
      // root view.
      SaveToTripsSavedItemsBottomBarBinding binding_saveToTripsBottomBar = SaveToTripsSavedItemsBottomBarBinding.bind(saveToTripsBottomBar);

      id = R.id.seatsRemaining;
      SeatsRemainingLayout seatsRemaining = ViewBindings.findChildViewById(rootView, id);
      if (seatsRemaining == null) {
        break missingId;
      }

      id = R.id.selfTransferWarning;
      SelfTransferWarningView selfTransferWarning = ViewBindings.findChildViewById(rootView, id);
      if (selfTransferWarning == null) {
        break missingId;
      }

      id = R.id.studentValidation;
      StudentValidationWarningLayout studentValidation = ViewBindings.findChildViewById(rootView, id);
      if (studentValidation == null) {
        break missingId;
      }

      id = R.id.taxesHintText;
      MaterialTextView taxesHintText = ViewBindings.findChildViewById(rootView, id);
      if (taxesHintText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      R9Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.lannenexDebugDataText;
      // Final check. Once it passes, all 33 lookups have found their views.
      FitTextView lannenexDebugDataText = ViewBindings.findChildViewById(rootView, id);
      if (lannenexDebugDataText == null) {
        break missingId;
      }

      // The cast root is passed twice, first as rootView and again as flightSearchDetailContainer.
      // The arguments follow the constructor's parameter order, which differs from nothing but
      // must match it exactly.
      return new FlightDetailsBinding((ConstraintLayout) rootView, afterClickFeedback,
          binding_airlinePoliciesViewRevamp, appBar, baggageFeeDisclaimer, baggageFeesSection,
          basicEconomy, brandedFaresInfoButton, collapsing, coordinator, crossSellContainer,
          cubaDisclaimer, binding_displayMessageBanner, binding_flightAmenitiesSection,
          flightDetailsHeader, flightSearchDetailContainer, governmentApproval, hintContainer,
          hintText, includedBags, includedBagsContainer, binding_layoutHboBanner,
          binding_layoutSelfTransferBanner, legs, loadingShimmerProviders, newProviders,
          parentScrollView, priceAlertComposeView, binding_saveToTripsBottomBar, seatsRemaining,
          selfTransferWarning, studentValidation, taxesHintText, toolbar, lannenexDebugDataText);
    }
    // Reached only through a break. id then names the first absent view in the order above. For
    // example, if both hintText and legs are missing, only hintText is reported. The name comes
    // back in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
