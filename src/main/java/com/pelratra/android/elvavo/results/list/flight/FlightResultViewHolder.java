/*
 * Fills one flight result card in a list from a merged flight search result, the view model's
 * current request and search state, and helpers looked up from the service locator. The
 * constructor finds every child view once and records the main container's starting top margin.
 * Each bind then runs a fixed series of populate steps, most of which set both the shown and the
 * hidden state so that a recycled row does not keep the previous result's badges. Clicks on the
 * card, the sign-in button, the save container and the share container are passed to the card
 * actions handler with the result and its position. The steps have one ordering rule: badge group
 * visibility is read from the CO2 badge, so it must be set after the CO2 badge.
 */
package com.pelratra.android.elvavo.results.list.flight;

import kotlin.Unit;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fullstory.FS;
import com.pelratra.android.AppResources;
import com.pelratra.android.businesstrip.ApprovalBadgeState;
import com.pelratra.android.businesstrip.BusinessBadgeViewModelFactory;
import com.pelratra.android.businesstrip.BusinessTripBadge;
import com.pelratra.android.businesstrip.LockedDownApprovalHelper;
import com.pelratra.android.k4b.network.model.ApprovalInfo2;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.FlightsPriceOptionSource;
import com.pelratra.android.preferences.PriceDisplayMode;
import com.pelratra.android.pricealerts.PriceAlertIcon;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.search.flight.data.model.ReviewSentiment;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.flight.ui.results.FlightResultItem;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import com.pelratra.android.elvavo.results.TextBadgeAvailability;
import com.pelratra.android.elvavo.results.ActionIconBadgeAvailability;
import com.pelratra.android.elvavo.results.PolicyDialogPresenter;
import com.pelratra.android.elvavo.results.SearchVertical;
import com.pelratra.android.elvavo.results.details.common.PreviouslyBookedLayout;
import com.pelratra.android.elvavo.service.flight.FlightSearchState;

import java.util.List;

import com.pelratra.android.common.helpers.HackerFareBadges;
import resources.ContextColors;
import locator.ServiceLocator;
import server.ServerConfigProvider;
import app.settings.ApplicationSettings;
import sharing.Shareable;

public class FlightResultViewHolder extends com.pelratra.android.search.flight.ui.results.FlightResultViewHolder {

    /**
     * These helpers are fetched from the service locator when each holder is constructed, before
     * the constructor body runs, and are kept for the holder's lifetime.
     */
    private final AppFeatureConfig appConfig = (AppFeatureConfig) ServiceLocator.get(AppFeatureConfig.class);
    private final BusinessBadgeViewModelFactory businessBadgeHelper = (BusinessBadgeViewModelFactory) ServiceLocator.get(BusinessBadgeViewModelFactory.class);
    private final ActionIconBadgeAvailability saveForLaterAvailabilityHandler = (ActionIconBadgeAvailability) ServiceLocator.get(ActionIconBadgeAvailability.class);
    private final TextBadgeAvailability pwcTripAvailabilityHandler = (TextBadgeAvailability) ServiceLocator.get(TextBadgeAvailability.class);
    private final ServerConfigProvider serverMonitor = (ServerConfigProvider) ServiceLocator.get(ServerConfigProvider.class);
    private final LockedDownApprovalHelper lockedDownApprovalHelper = (LockedDownApprovalHelper) ServiceLocator.get(LockedDownApprovalHelper.class);
    private final FlightsPriceOptionSource flightPriceModeHandler = (FlightsPriceOptionSource) ServiceLocator.get(FlightsPriceOptionSource.class);
    private final FlightResultCardActions flightResultsHandler;
    private final FlightSearchResultsViewModel viewModel;
    /**
     * Passed unchanged to each of the four ranking badge views on every bind.
     */
    private final boolean isPriceCheckBadgeVisible;
    private final TextView airline;
    private final LinearLayout legsContainer;
    private final TextView price;
    private final TextView totalPrice;
    private final TextView providerWebsites;
    private final TextView hackerFareBadge;
    private final TextView fareFamilyBadge;
    private final ImageView savedBadge;
    private final TextView savedTextBadge;
    private final FlightBagsIncludedView includedBags;
    private final View sponsored;
    private final PreviouslyBookedLayout previouslyBookedLayout;
    private final BusinessTripBadge businessTripBadge;
    private final FlightBadgeView flightBestBadgeView;
    private final FlightBadgeView flightCheapesBadgeView;
    private final FlightBadgeView priceCheckExactMatchBadgeView;
    private final FlightBadgeView fastestBadgeView;
    private final TextView flexibleOption;
    private final TextView studentBadge;
    private final TextView companyRecommendedBadge;
    private final View covidBadge;
    private final View groupUnlockPrivateDealsViews;
    private final View privateDealBadge;
    private final TextView auHalfPriceBadge;
    private final TextView transportationTypeBadge;
    private final View transportationTypeDivider;
    private final View mainContainer;
    private final TextView co2InfoBadge;
    private final Group badgeGroup;
    private final ShimmerFrameLayout textPriceShimmer;
    private final ImageView shareIcon;
    private final FrameLayout saveBadgeContainer;
    private final FrameLayout shareBadgeContainer;
    private final ConstraintLayout badgeContainer;
    /**
     * The top margin of the main container as inflated, so the travel policy step can restore it
     * after it has tightened the margin for a previous result; it is 0 when the layout has no main
     * container.
     */
    private final int mainContainerTopMargin;

    /**
     * All view lookups happen once here rather than per bind. The margin read at the end casts the
     * layout params to MarginLayoutParams, so a parent that gives non-margin params would throw a
     * ClassCastException.
     */
    public FlightResultViewHolder(View itemView, FlightResultCardActions flightResultsHandler, FlightSearchResultsViewModel viewModel, boolean isPriceCheckBadgeVisible) {
        super(itemView);
        this.flightResultsHandler = flightResultsHandler;
        this.viewModel = viewModel;
        this.isPriceCheckBadgeVisible = isPriceCheckBadgeVisible;
        this.airline = itemView.findViewById(AppResources.ViewIds.airline);
        this.legsContainer = itemView.findViewById(AppResources.ViewIds.legsContainer);
        this.price = itemView.findViewById(AppResources.ViewIds.price);
        this.totalPrice = itemView.findViewById(AppResources.ViewIds.totalPrice);
        this.providerWebsites = itemView.findViewById(AppResources.ViewIds.providerWebsites);
        this.hackerFareBadge = itemView.findViewById(AppResources.ViewIds.hackerFareBadge);
        this.fareFamilyBadge = itemView.findViewById(AppResources.ViewIds.fareFamilyBadge);
        this.savedBadge = itemView.findViewById(AppResources.ViewIds.savedBadge);
        this.savedTextBadge = itemView.findViewById(AppResources.ViewIds.savedTextBadge);
        this.includedBags = itemView.findViewById(AppResources.ViewIds.includedBags);
        this.sponsored = itemView.findViewById(AppResources.ViewIds.sponsored);
        this.previouslyBookedLayout = itemView.findViewById(AppResources.ViewIds.previouslyBooked);
        this.businessTripBadge = itemView.findViewById(AppResources.ViewIds.businessTripBadge);
        this.flightBestBadgeView = itemView.findViewById(AppResources.ViewIds.flightBestBadge);
        this.flightCheapesBadgeView = itemView.findViewById(AppResources.ViewIds.flightCheapestBadge);
        this.priceCheckExactMatchBadgeView = itemView.findViewById(AppResources.ViewIds.priceCheckExactMatchBadge);
        this.fastestBadgeView = itemView.findViewById(AppResources.ViewIds.fastestBadge);
        this.flexibleOption = itemView.findViewById(AppResources.ViewIds.flexibleOption);
        this.studentBadge = itemView.findViewById(AppResources.ViewIds.studentBadge);
        this.companyRecommendedBadge = itemView.findViewById(AppResources.ViewIds.companyRecommendedBadge);
        this.covidBadge = itemView.findViewById(AppResources.ViewIds.covidBadge);
        this.groupUnlockPrivateDealsViews = itemView.findViewById(AppResources.ViewIds.unlockPrivateDealsViewsGroup);
        this.privateDealBadge = itemView.findViewById(AppResources.ViewIds.privateDealBadge);
        this.auHalfPriceBadge = itemView.findViewById(AppResources.ViewIds.auHalfPriceBadge);
        this.transportationTypeBadge = itemView.findViewById(AppResources.ViewIds.transportTypeBadge);
        this.transportationTypeDivider = itemView.findViewById(AppResources.ViewIds.transportTypeDivider);
        this.mainContainer = itemView.findViewById(AppResources.ViewIds.mainContainer);
        this.co2InfoBadge = itemView.findViewById(AppResources.ViewIds.co2Badge);
        this.badgeGroup = itemView.findViewById(AppResources.ViewIds.badgeGroup);
        this.textPriceShimmer = itemView.findViewById(AppResources.ViewIds.textPriceShimmer);
        this.shareIcon = itemView.findViewById(AppResources.ViewIds.btnShare);
        this.saveBadgeContainer = itemView.findViewById(AppResources.ViewIds.savedBadgeContainer);
        this.shareBadgeContainer = itemView.findViewById(AppResources.ViewIds.btnShareContainer);
        this.badgeContainer = itemView.findViewById(AppResources.ViewIds.badgeContainer);
        this.mainContainerTopMargin = mainContainer != null ? ((ViewGroup.MarginLayoutParams) mainContainer.getLayoutParams()).topMargin : 0;
    }

    /**
     * Rebinds every part of the card for the given item. Listeners are replaced on each call, so
     * they always capture the current result, id and index rather than those of a row that was
     * recycled.
     */
    @Override
    protected void bind(FlightResultItem flightResultItem) {
        MergedFlightSearchResult result = FlightResultItemExtensions.getResult(flightResultItem);
        StreamingFlightSearchRequest request = viewModel.getRequest();
        Integer resultIndex = FlightResultItemExtensions.getResultPosition(flightResultItem);
        String resultId = result.getResultId();

        populateLegs(request, result);
        populateAirlineNameOperatedBy(result);
        setVisibilityOfSponsoredBadge(result);
        setVisibilityOfBadgeContainer(result);
        populatePrice(result);
        populateSavedTextBadge(result, flightResultsHandler.hasSaved(resultId));
        // Saved state is read again when the click happens, not taken from the bind-time value,
        // because the user can save or unsave after the row was bound. When the view model reports
        // no save eligibility, the click does nothing.
        populateSavedIconBadge(result, flightResultsHandler.hasSaved(resultId), view -> {
            if (viewModel.isSaveTripEligibility()) {
                // Only the removal case flips the icon here, before the handler is called. Saving
                // leaves the icon unchanged at this point, and the handler receives the search id,
                // the result id and the absolute adapter position.
                if (flightResultsHandler.hasSaved(resultId)) {
                    updateSavedIcon(false);
                }
                flightResultsHandler.onSaveClicked(result.getSearchId(), result.getResultId(), getAbsoluteAdapterPosition());
            }
        });
        populateHackerFareBadge(result);
        populateFareFamilyBadge(result);
        populateBagsCount(request, result);
        populatePreviouslyBooked(result);
        populateTravelPolicyBadge(result);
        populateBestBadges(result);
        populateFlexibleOption(result);
        populateStudentBadge(result);
        populateCovidBadge(result);
        populateCompanyRecommendedBadge(result);
        populatePrivateDealsBadges(result);
        populateAuHalfPriceBadge(result);
        populateTransportTypeBadge(result);
        populateCo2InfoBadge(result);
        // Must stay after populateCo2InfoBadge, because it reads the CO2 badge's visibility that
        // was just set for this result.
        adjustBadgesVisibility();
        populateShareResultIcon(result, resultIndex);
        populateProviderSites(result);
        // The total line appears only for a multi-traveler search without a lap infant. For
        // example, two adults give a total line, while one adult plus a lap infant hides it.
        if (!viewModel.getRequest().hasLapInfant() && viewModel.getRequest().isMultipleTravelers()) {
            populateTotalPrice(result);
        } else {
            totalPrice.setVisibility(View.GONE);
        }
        // The card click and the sign-in click report the binding adapter position, while the save
        // click reports the absolute adapter position.
        itemView.setOnClickListener(view -> flightResultsHandler.onResultItemClicked(result, resultIndex, getBindingAdapterPosition()));
        // The sign-in button is looked up on each bind instead of being cached. Its listener is
        // set even when the unlock group around it is hidden.
        itemView.findViewById(AppResources.ViewIds.unlockPrivateDealsSignInButton).setOnClickListener(view -> flightResultsHandler.onSignInButtonClicked(result, resultIndex, getBindingAdapterPosition()));
        // Called on every bind, so rebinding the same result reports it to the handler again.
        flightResultsHandler.recordSponsoredResultImpression(result);
    }

    /**
     * Changes the drawable and the accessibility description together, so the announced action
     * always matches the icon. Callers can use it to flip the icon without a full rebind.
     */
    @Override
    public void updateSavedIcon(boolean flightSaved) {
        FS.Resources_setImageResource(savedBadge, flightSaved ? PriceAlertIcon.SAVED_SEARCH_DETAIL.getIcon() : PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.getIcon());
        savedBadge.setContentDescription(flightSaved ? savedBadge.getContext().getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.getMessage())
                : savedBadge.getContext().getString(PriceAlertMessage.SAVE_RESULT_BUTTON.getMessage()));
    }

    private void adjustBadgesVisibility() {
        // The CO2 badge and the badge group are never shown together: whenever the CO2 badge is
        // visible, the whole group is hidden.
        badgeGroup.setVisibility(isCO2badgeVisible() ? View.GONE : View.VISIBLE);
    }

    private FlightSearchResultsActivity getActivity() {
        // Used by the bags count and travel policy steps, which need activity-level settings,
        // approval requests and the fragment manager.
        return ContextUtils.castContextTo(itemView.getContext(), FlightSearchResultsActivity.class);
    }

    /**
     * Only a POSITIVE status picks the positive palette. Any other status, including null, falls
     * back to neutral, and the text color and text below use the same split.
     */
    private int getCO2BadgeBackgroundColor(ReviewSentiment status) {
        return (status == ReviewSentiment.POSITIVE) ? AppResources.ColorResources.background_alt_positive : AppResources.ColorResources.background_alt_neutral;
    }

    private int getCO2BadgeTextColor(ReviewSentiment status) {
        return (status == ReviewSentiment.POSITIVE) ? AppResources.ColorResources.background_alt_positive_content : AppResources.ColorResources.background_alt_neutral_content;
    }

    private String getCO2Percentage(Context context, ReviewSentiment status, int percent) {
        // The percent is formatted into the positive string for a POSITIVE status and into the
        // negative string otherwise.
        return (status == ReviewSentiment.POSITIVE) ?
                context.getString(AppResources.StringResources.FLIGHT_RESULT_CO2_BADGE_POSITIVE_TXT, percent) :
                context.getString(AppResources.StringResources.FLIGHT_RESULT_CO2_BADGE_NEGATIVE_TXT, percent);
    }

    private boolean isCO2badgeVisible() {
        return co2InfoBadge.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds airline names joined by " / ", then " - " if any operating carriers or disclosures
     * exist, then the operated-by text, then disclosures on new lines. For example, names [A, B],
     * operating [C] and disclosures [D] give "A / B - " plus the operated-by text for C, then
     * "\nD". With disclosures only, it is "A / B - D". Only the joined names are styled as the
     * highlight.
     */
    private void populateAirlineNameOperatedBy(MergedFlightSearchResult result) {
        StringBuilder textBuilder = new StringBuilder();
        List<String> airlineNames = result.getAirlineNames();
        // With no airline names, the row is cleared and operating carriers and disclosures are not
        // shown at all.
        if (airlineNames.isEmpty()) {
            airline.setText("");
            return;
        }
        String joinedAirlineNames = StringUtils.join(" / ", airlineNames);
        textBuilder.append(joinedAirlineNames);
        List<String> disclosures = result.getConditionalOperatingAirlineDisclosures();
        List<String> operatingAirlines = result.getOperatingAirlineNames();
        if (!disclosures.isEmpty() || !operatingAirlines.isEmpty()) {
            textBuilder.append(" - ");
        }
        if (!operatingAirlines.isEmpty()) {
            textBuilder.append(itemView.getContext().getString(AppResources.StringResources.FLIGHT_RESULT_ROW_OPERATED_BY_TXT, StringUtils.join(", ", operatingAirlines)));
        }
        if (!disclosures.isEmpty()) {
            if (!operatingAirlines.isEmpty()) {
                textBuilder.append("\n");
            }
            textBuilder.append(StringUtils.join("\n", disclosures));
        }
        Spannable spannable = SpannableTextUtils.getHighlightSpannable(textBuilder.toString(), itemView.getContext(), joinedAirlineNames, AppResources.StyleResources.AirlineName);
        airline.setText(spannable);
    }

    private void populateAuHalfPriceBadge(MergedFlightSearchResult result) {
        auHalfPriceBadge.setVisibility(result.isAuGovtDiscount() ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when the layout has no included-bags view.
     */
    private void populateBagsCount(StreamingFlightSearchRequest request, MergedFlightSearchResult result) {
        if (includedBags != null) {
            // Hidden only if carry-on is not prohibited and either the activity does not show bag
            // counts or the request has no carry-on fee and no checked bags. A prohibited carry-on
            // always shows the view. For example, with bag counts shown, no carry-on fee and 0
            // checked bags, the view is hidden, and with 1 checked bag it is shown.
            if (!result.isCarryOnProhibited() && (!getActivity().showBagsCount() || (!request.includeCarryOnFee() && request.getCheckedBagsCount() <= 0))) {
                includedBags.setVisibility(View.GONE);
            } else {
                includedBags.setBags(result.isCarryOnProhibited(), result.getNumCarryOnBags(), result.getNumCheckedBags());
                includedBags.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * All four ranking badges get the same search state and result id, and each badge view decides
     * for itself whether this result earns it.
     */
    private void populateBestBadges(MergedFlightSearchResult result) {
        FlightSearchState state = viewModel.requireFlightSearchState();
        flightBestBadgeView.bind(state, result.getResultId(), isPriceCheckBadgeVisible);
        flightCheapesBadgeView.bind(state, result.getResultId(), isPriceCheckBadgeVisible);
        fastestBadgeView.bind(state, result.getResultId(), isPriceCheckBadgeVisible);
        priceCheckExactMatchBadgeView.bind(state, result.getResultId(), isPriceCheckBadgeVisible);
    }

    /**
     * Shown only when the result has CO2 info and the less-CO2 sort is active.
     */
    private void populateCo2InfoBadge(MergedFlightSearchResult result) {
        boolean isLessCO2sortSelected = viewModel.isLessCo2Sort();
        this.co2InfoBadge.setVisibility((result.getCo2Info() != null && isLessCO2sortSelected) ? View.VISIBLE : View.GONE);
        // Visibility above depends only on co2Info and the sort, and text and colors are set
        // whenever the badge is shown. A null status uses the neutral text and colors.
        if (isLessCO2sortSelected && result.getCo2Info() != null) {
            this.co2InfoBadge.setTextColor(ContextCompat.getColorStateList(this.co2InfoBadge.getContext(), getCO2BadgeTextColor(result.getCo2Info().getCo2Status())));
            this.co2InfoBadge.setText(getCO2Percentage(this.co2InfoBadge.getContext(), result.getCo2Info().getCo2Status(), result.getCo2Info().getCo2Percent()));
            this.co2InfoBadge.setBackgroundTintList(ContextCompat.getColorStateList(this.co2InfoBadge.getContext(), getCO2BadgeBackgroundColor(result.getCo2Info().getCo2Status())));
        }
    }

    /**
     * Needs a non-null company preference that is recommended and a selected server whose type is
     * business; if any of these is missing, the badge is hidden.
     */
    private void populateCompanyRecommendedBadge(MergedFlightSearchResult result) {
        int visibility = result.getCompanyPreference() != null && result.getCompanyPreference().isRecommended()
                && serverMonitor.selectedServer().getType().isBusiness() ? View.VISIBLE : View.GONE;
        companyRecommendedBadge.setVisibility(visibility);
    }

    private void populateCovidBadge(MergedFlightSearchResult result) {
        covidBadge.setVisibility(result.isShowCovidBadge() ? View.VISIBLE : View.GONE);
    }

    /**
     * A blank or missing fare family label hides the badge instead of showing an empty chip.
     */
    private void populateFareFamilyBadge(MergedFlightSearchResult result) {
        if (StringUtils.hasText(result.getFareFamilyBadge())) {
            fareFamilyBadge.setText(result.getFareFamilyBadge());
            fareFamilyBadge.setVisibility(View.VISIBLE);
        } else {
            fareFamilyBadge.setVisibility(View.GONE);
        }
    }

    private void populateFlexibleOption(MergedFlightSearchResult result) {
        TextViewExtensionsKt.setTextOrGone(flexibleOption, result.getFlexibilityLabel());
    }

    private void populateHackerFareBadge(MergedFlightSearchResult result) {
        Context context = hackerFareBadge.getContext();
        // The label is set on every bind, whatever the result, and only the visibility depends on
        // the hacker fare flag.
        hackerFareBadge.setText(HackerFareBadges.getHackerFareBadge(context));
        if (result.isHackerFare()) {
            hackerFareBadge.setVisibility(View.VISIBLE);
        } else {
            hackerFareBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Leg rows are reused when the child count already equals the result's leg count and rebuilt
     * otherwise. For example, a recycled two-leg row bound to a one-leg result is cleared and gets
     * one new leg layout. Reuse casts every child to FlightResultLegLayout, so no other view type
     * may be added to this container.
     */
    private void populateLegs(StreamingFlightSearchRequest request, MergedFlightSearchResult result) {
        if (legsContainer.getChildCount() != result.getLegs().size()) {
            legsContainer.removeAllViews();
            for (int legIndex = 0; legIndex < result.getLegs().size(); legIndex++) {
                FlightResultLegLayout legLayout = new FlightResultLegLayout(itemView.getContext());
                legLayout.setData(request, result, legIndex);
                legsContainer.addView(legLayout);
            }
        } else {
            for (int legIndex = 0; legIndex < legsContainer.getChildCount(); legIndex++) {
                FlightResultLegLayout legLayout = (FlightResultLegLayout) legsContainer.getChildAt(legIndex);
                legLayout.setData(request, result, legIndex);
            }
        }
    }

    private void populatePreviouslyBooked(MergedFlightSearchResult result) {
        // The layout reports from the ranking data whether it has anything to show, and that
        // boolean alone drives its visibility.
        boolean shown = previouslyBookedLayout.configure(result.getPersonalizedRanking());
        previouslyBookedLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void populatePrice(MergedFlightSearchResult result) {
        // The price uses the user's selected price option, rounded, in the result's currency. The
        // text color is then chosen by the same rules that apply to the total price.
        String priceDisplay = flightPriceModeHandler.getSelectedFlightsPriceOption().getRoundedPriceDisplay(itemView.getContext(), result.getCurrencyCode(), result);
        price.setText(priceDisplay);
        setPriceTextColor(price, result);
        // The shimmer runs while the exact price check is pending and is hidden otherwise, so a
        // recycled row does not keep shimmering.
        if (result.isPriceCheckExactPriceShimmerVisible()) {
            textPriceShimmer.startShimmer();
        } else {
            textPriceShimmer.hideShimmer();
        }
    }

    /**
     * A private-rate result shows the private deal badge to signed-in users and the unlock group
     * with its sign-in button to everyone else. Both are hidden when the cheapest option is not a
     * private rate. Sign-in state is read fresh on each bind.
     */
    private void populatePrivateDealsBadges(MergedFlightSearchResult result) {
        boolean isSignedIn = ((LoginController) ServiceLocator.get(LoginController.class)).isUserSignedIn();
        privateDealBadge.setVisibility(result.isCheapestOptionPrivateRate() && isSignedIn ? View.VISIBLE : View.GONE);
        groupUnlockPrivateDealsViews.setVisibility(result.isCheapestOptionPrivateRate() && !isSignedIn ? View.VISIBLE : View.GONE);
    }

    /**
     * Hidden for OTA-fast results and when the provider count is null or 0. A count of 1 shows the
     * cheapest provider's name, and a count of 3 passes "3" as a string into the provider sites
     * text.
     */
    private void populateProviderSites(MergedFlightSearchResult result) {
        if (!result.isOtaFast()) {
            Integer noOfProviders = result.getNumberOfProviders();
            if (noOfProviders != null && noOfProviders > 0) {
                providerWebsites.setVisibility(View.VISIBLE);
                if (noOfProviders == 1) {
                    providerWebsites.setText(result.getCheapestProviderName());
                } else {
                    providerWebsites.setText(providerWebsites.getContext().getString(AppResources.StringResources.FLIGHT_RESULT_CARD_PROVIDER_SITES, noOfProviders.toString()));
                }
                return;
            }
        }
        providerWebsites.setVisibility(View.GONE);
    }

    /**
     * The icon and click listener are updated only when the badge is available, and the badge is
     * hidden otherwise.
     */
    private void populateSavedIconBadge(MergedFlightSearchResult result, boolean hasSaved, View.OnClickListener listener) {
        boolean isActionIconBadgeAvailable = saveForLaterAvailabilityHandler.isActionIconBadgeAvailable(result);
        savedBadge.setVisibility(isActionIconBadgeAvailable ? View.VISIBLE : View.GONE);

        if (isActionIconBadgeAvailable) {
            updateSavedIcon(hasSaved);
            saveBadgeContainer.setOnClickListener(listener);
        }
    }

    private void populateSavedTextBadge(MergedFlightSearchResult result, boolean hasSaved) {
        // The text badge needs both availability for this result and an already saved result, so
        // an unsaved result never shows it.
        boolean isTextBadgeAvailable = pwcTripAvailabilityHandler.isTextBadgeAvailable(result) && hasSaved;
        savedTextBadge.setVisibility(isTextBadgeAvailable ? View.VISIBLE : View.GONE);
    }

    private void populateShareResultIcon(MergedFlightSearchResult result, Integer resultIndex) {
        boolean isSponsored = result.isSponsored();
        // The button backgrounds are applied only to non-sponsored results with the redesigned
        // share and save flag off, and this method never clears them.
        if (!isSponsored && !appConfig.Feature_Apps_Redesigned_Share_Save_CTA()) {
            this.shareIcon.setBackgroundResource(AppResources.DrawableResources.share_btn_background);
            this.savedBadge.setBackgroundResource(AppResources.DrawableResources.share_btn_background);
        }
        // The share container is hidden for sponsored results, but its listener is still replaced.
        shareBadgeContainer.setVisibility(isSponsored ? View.GONE : View.VISIBLE);
        // The method reference reads the share URL only when the handler asks for it, not at bind
        // time.
        Shareable shareable = result::getShareResultUrl;
        shareBadgeContainer.setOnClickListener(view -> flightResultsHandler.shareResultCard(shareable, result.getResultId(), resultIndex));
    }

    private void populateStudentBadge(MergedFlightSearchResult result) {
        studentBadge.setVisibility(result.isStudent() ? View.VISIBLE : View.GONE);
    }

    /**
     * Wraps the rounded total for all travelers from the selected price option in the total price
     * text, then colors it like the per-person price.
     */
    private void populateTotalPrice(MergedFlightSearchResult result) {
        PriceDisplayMode priceDisplayMode = flightPriceModeHandler.getSelectedFlightsPriceOption();
        Context context = itemView.getContext();
        totalPrice.setText(context.getString(AppResources.StringResources.FLIGHT_RESULT_TOTAL_PRICE, priceDisplayMode.getRoundedTotalPriceDisplay(context, result)));
        totalPrice.setVisibility(View.VISIBLE);
        setPriceTextColor(totalPrice, result);
    }

    private void populateTransportTypeBadge(MergedFlightSearchResult result) {
        // When the feature is off or the layout has no badge, nothing is changed here. Otherwise
        // the divider always has the same visibility as the badge, and an empty label hides both.
        if (transportationTypeBadge != null && appConfig.Feature_Buses_And_Trains()) {
            transportationTypeBadge.setText(result.getTransportTypeBadge());
            int visibility = !StringUtils.isEmpty(result.getTransportTypeBadge()) ? View.VISIBLE : View.GONE;
            transportationTypeBadge.setVisibility(visibility);
            transportationTypeDivider.setVisibility(visibility);
        }
    }

    /**
     * The badge needs business trip mode, a badge view, a booking id and at least one of travel
     * policy, approval details or company restriction. In every other case, the else branch hides
     * the badge and restores the saved margin.
     */
    private void populateTravelPolicyBadge(MergedFlightSearchResult result) {
        TripApprovalDetails approvalDetails = result.getApprovalDetails();
        boolean isBusinessTripMode = ((ApplicationSettings) ServiceLocator.get(ApplicationSettings.class)).isBusinessTripMode();

        if (isBusinessTripMode && businessTripBadge != null && result.getBookingId() != null
                && (result.getTravelPolicy() != null || approvalDetails != null || result.getCompanyRestriction() != null)) {

            // The top margin is changed on this path; the else case restores the original margin
            // and hides the badge.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainContainer.getLayoutParams();
            params.topMargin = this.itemView.getResources().getDimensionPixelSize(AppResources.DimenResources.gap_x_small);

            // When this boolean resource is true, no approval-request callback is passed, so the
            // badge offers no way to request approval.
            boolean portraitOnly = itemView.getResources().getBoolean(AppResources.BoolIds.portrait_only);
            businessTripBadge.setVisibility(View.VISIBLE);
            // A locked-down approval with approval details gets a factory-built model from an
            // ApprovalInfo2 that carries only the approval state. Otherwise an ApprovalBadgeState
            // is built with the restriction, policy, approval details and two callbacks: one that
            // requests trip approval from the activity and one that opens the policy dialog.
            businessTripBadge.setViewModel(
                    (lockedDownApprovalHelper.isLockedDownApproval() && approvalDetails != null) ? businessBadgeHelper.createBusinessBadgeViewModel(itemView.getContext(),
                            new ApprovalInfo2(approvalDetails.getApprovalState(), null, null, null, null))
                            : new ApprovalBadgeState(itemView.getContext(), result.getCompanyRestriction(), result.getTravelPolicy(), result.getApprovalDetails(),
                            portraitOnly ? null : view -> {
                                getActivity().requestTripApproval(result.getSearchId(), result.getResultId(), result.getBookingId());
                                // The callback is a Kotlin function type, so it has to return
                                // Unit.INSTANCE.
                                return Unit.INSTANCE;
                            },
                            view -> new PolicyDialogPresenter(getActivity().getSupportFragmentManager()).
                                    execute(itemView.getContext(), result.getTravelPolicy(), result.getCompanyRestriction(), SearchVertical.FLIGHT,
                                            lockedDownApprovalHelper.isLockedDownApproval())));
        } else {
            if (businessTripBadge != null) {
                businessTripBadge.setVisibility(View.GONE);
            }
            if (mainContainer != null) {
                ((ViewGroup.MarginLayoutParams) mainContainer.getLayoutParams()).topMargin = mainContainerTopMargin;
            }
        }
    }

    /**
     * The checks run in order and the first match wins: an OTA-fast result in debug mode gets
     * blue, a private rate for a signed-in user gets the positive color, and everything else gets
     * the default content color. The same rules color both the price and the total price.
     */
    private void setPriceTextColor(TextView text, MergedFlightSearchResult result) {
        if (result.isOtaFast() && ((ApplicationSettings) ServiceLocator.get(ApplicationSettings.class)).isDebugMode()) {
            text.setTextColor(ContextColors.getColor(itemView.getContext(), AppResources.ColorResources.text_blue));
        } else if (result.isCheapestOptionPrivateRate() && ((LoginController) ServiceLocator.get(LoginController.class)).isUserSignedIn()) {
            text.setTextColor(ContextColors.getColor(itemView.getContext(), AppResources.ColorResources.foreground_positive_default));
        } else {
            text.setTextColor(ContextColors.getColor(itemView.getContext(), AppResources.ColorResources.elevation_one_content));
        }
    }

    private void setVisibilityOfBadgeContainer(MergedFlightSearchResult result) {
        // Sponsored results hide the whole badge container, in line with hiding the share button
        // for them.
        badgeContainer.setVisibility(result.isSponsored() ? View.GONE : View.VISIBLE);
    }

    private void setVisibilityOfSponsoredBadge(MergedFlightSearchResult result) {
        // Null-checked, like the bags, transport and business trip views, so that layouts without
        // a sponsored label still bind.
        if (this.sponsored != null) {
            this.sponsored.setVisibility(result.isSponsored() ? View.VISIBLE : View.GONE);
        }
    }

}
