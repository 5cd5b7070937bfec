/*
 * Turns one merged flight search result into observable display state for a results-list row, and
 * binds leg and bag views for that row. On construction, the init block runs a fixed series of
 * populate methods, each reading the result, request or injected helpers and posting values into
 * its own LiveData fields, which the row's layout observes. Saving, opening the result and signing
 * in are not handled here: clicks go out through the two constructor callbacks or the login
 * challenge launcher. The companion's static helpers are called with views directly and keep no
 * state of their own.
 */
package app.elvavo.listitem

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.common.helpers.HackerFareBadges
import app.ixmetra.card.CarResultSaveCallbacks
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.businesstrip.BusinessBadgeViewModelFactory
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.search.flight.data.model.ReviewSentiment
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.results.ActionIconBadgeAvailability
import com.pelratra.android.elvavo.results.TextBadgeAvailability
import com.pelratra.android.elvavo.results.list.common.SavedTextBadgeProvider
import com.pelratra.android.elvavo.results.list.flight.BestResultBadge
import com.pelratra.android.elvavo.results.list.flight.CheapestResultBadge
import com.pelratra.android.elvavo.results.list.flight.FastestResultBadge
import com.pelratra.android.elvavo.results.list.flight.FlightBagsIncludedView
import com.pelratra.android.elvavo.results.list.flight.FlightResultBadge
import com.pelratra.android.elvavo.results.list.flight.FlightResultLegLayout
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.elvavo.results.list.flight.PriceCheckBadge
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import server.ServerConfigProvider

/**
 * The row is identified to the adapter by resultId, and its layout is chosen by
 * redesignedCTAEnabled. The constructor-only parameters loginController, isLastItemInGroup and
 * searchState are read only while properties are initialised, and are not kept afterwards.
 */
class FlightSearchResultRowViewModel(
    loginController: LoginController,
    private val context: Context,
    private val searchId: String,
    private val resultId: String,
    private val isSaved: Boolean,
    val request: StreamingFlightSearchRequest,
    val result: MergedFlightSearchResult,
    val currencyCode: String,
    val priceOptionsFlights: PriceDisplayMode,
    isLastItemInGroup: Boolean,
    private val resultPosition: Int,
    searchState: FlightSearchState?,
    val redesignedCTAEnabled: Boolean,
    private val approvalInfo: ApprovalInfo2?,
    private val onItemClicked: (StreamingFlightSearchRequest, Boolean, MergedFlightSearchResult) -> Unit,
    private val onSavedBadgeClicked: (String, String, String?, Int?, Int?) -> Unit
) : SavedTextBadgeProvider, AdapterItem, CarResultSaveCallbacks, KoinComponent {

    /**
     * Koin's inject() delegates are lazy, so each helper is resolved from the container on first
     * access, during init or during property initialisation, rather than when the object is
     * created.
     */
    private val saveForLaterAvailabilityHandler: ActionIconBadgeAvailability by inject()
    private val pwcTripAvailabilityHandler: TextBadgeAvailability by inject()
    private val serverMonitor: ServerConfigProvider by inject()
    private val loginChallengeLauncher: LoginChallengeLauncher by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val businessBadgeHelper: BusinessBadgeViewModelFactory by inject()

    /**
     * Overrides SavedTextBadgeProvider. It is set by populateSavedTextBadge only, so it is true
     * only when the text badge is available and the result is already saved.
     */
    override val savedTextBadgeVisible = MutableLiveData<Boolean>()
    val savedBadgeVisible = MutableLiveData<Boolean>()
    val savedBadgeDrawable = MutableLiveData<Int>()
    val savedBadgeContentDescription = MutableLiveData<String>()
    val co2savingPercent = MutableLiveData<CharSequence>()
    val co2BadgeVisible = MutableLiveData<Boolean>()
    /**
     * These colours are fixed from co2Status once, at construction. Only POSITIVE gets the
     * positive palette; null and every other sentiment fall back to neutral.
     */
    val co2BadgeBgColor = MutableLiveData(getCO2BadgeBackgroundColor(result.co2Info?.co2Status))
    val co2BadgeTextColor = MutableLiveData(getCO2BadgeTextColor(result.co2Info?.co2Status))
    val priceText = MutableLiveData<CharSequence>()
    val totalPriceText = MutableLiveData<CharSequence>()
    val totalPriceVisible = MutableLiveData<Boolean>()
    /**
     * Starts green only for a signed-in user whose cheapest option is a private rate.
     * populatePrice may then post blue over it for OTA-fast results in debug mode, and because
     * that post is queued it wins.
     */
    val priceTextColor = MutableLiveData(
        if (result.isCheapestOptionPrivateRate && loginController.isUserSignedIn) {
            AppResources.ColorResources.foreground_positive_default
        } else {
            AppResources.ColorResources.text_black
        }
    )
    val sponsoredBadgeVisible = MutableLiveData<Boolean>()
    val badgeContainerVisible = MutableLiveData<Boolean>()
    private val ratingIcon = MutableLiveData<Int>()
    val rating = MutableLiveData<String>()
    private val isRatingVisible = MutableLiveData<Boolean>(false)
    val airlineNameTextContent = MutableLiveData<CharSequence>()
    val airlineNameHighlightedContent = MutableLiveData<CharSequence>()
    val airlineNameHighlightedContentStyle = MutableLiveData<Int>()
    val fareFamilyBadgeText = MutableLiveData<CharSequence>()
    val fareFamilyBadgeVisible = MutableLiveData<Boolean>()
    val providerSitesText = MutableLiveData<CharSequence>()
    val providerSitesVisible = MutableLiveData<Boolean>()
    val hackerFareBadgeText = MutableLiveData<CharSequence>()
    val hackerFareBadgeVisible = MutableLiveData<Boolean>()
    val auHalfPriceBadgeVisible = MutableLiveData<Boolean>()
    val businessBadgeViewModel = MutableLiveData<ApprovalBadgeState>()
    val cheapestBadgeViewModel = MutableLiveData<FlightResultBadge>(CheapestResultBadge(searchState, resultId))
    val bestBadgeViewModel = MutableLiveData<FlightResultBadge>(BestResultBadge(searchState, resultId))
    val priceCheckExactMatchBadgeViewModel = MutableLiveData<FlightResultBadge>(PriceCheckBadge(searchState, resultId, false))
    val fastestBadgeViewModel = MutableLiveData<FlightResultBadge>(FastestResultBadge(searchState, resultId))
    /**
     * A plain Boolean rather than LiveData, using the same condition as the green price colour. It
     * is evaluated once, so signing in later does not update an existing row.
     */
    val isPrivateDealBadgeVisible = result.isCheapestOptionPrivateRate && loginController.isUserSignedIn
    /**
     * Holds a drawable id for the last row of a group and a colour id otherwise. The layout must
     * accept either kind of resource id.
     */
    val backgroundDrawableRes = if (isLastItemInGroup) {
        AppResources.DrawableResources.bg_white_bottom_button_corner_radius
    } else {
        AppResources.ColorResources.background_white
    }

    /**
     * Each populate call uses postValue, which queues delivery to the main thread. Observers
     * therefore see these values slightly after construction, not immediately. Only properties
     * declared above this block are initialised when it runs.
     */
    init {
        populateAirlineNameOperatedBy(result)
        populateCO2SavingPercent(context, result)
        setVisibilityOfSponsoredBadge(result)
        populatePrice(result, currencyCode)
        populateSavedTextBadge(result)
        populateSavedIconBadge(result)
        populateHackerFareBadge(result)
        populateFareFamilyBadge(result)
        populateRating(result)
        populateAUHalfPriceBadge(result)
        populateBusinessBadgeViewModel()
        populateProviderSites(result)
        // The total-price line is computed only for several travellers with no lap infant. For any
        // other request, totalPriceText and totalPriceVisible are never posted and stay unset.
        if (!request.hasLapInfant() && request.isMultipleTravelers) {
            populateTotalPrice(result)
        }
    }

    /**
     * These properties are declared after init, so Kotlin initialises them only after every
     * populate call has finished. Any populate method that read them would see null.
     */
    val flexibleOptionText = MutableLiveData<CharSequence?>(result.flexibilityLabel)
    val flexibleOptionVisible = MutableLiveData(!result.flexibilityLabel.isNullOrEmpty())

    val studentBadgeVisible = MutableLiveData(result.isStudent)

    val covidBadgeVisible = MutableLiveData(result.isShowCovidBadge)

    // Shown only for recommended results on business servers
    val companyRecommendedVisible = MutableLiveData(
        result.companyPreference?.isRecommended == true && serverMonitor.selectedServer().type.isBusiness
    )

    /**
     * Any status other than POSITIVE, including null, maps to the neutral background.
     */
    private fun getCO2BadgeBackgroundColor(status: ReviewSentiment?): Int {
        return when (status) {
            ReviewSentiment.POSITIVE -> AppResources.ColorResources.background_alt_positive
            else -> AppResources.ColorResources.background_alt_neutral
        }
    }

    private fun getCO2BadgeTextColor(status: ReviewSentiment?): Int {
        return when (status) {
            ReviewSentiment.POSITIVE -> AppResources.ColorResources.background_alt_positive_content
            else -> AppResources.ColorResources.background_alt_neutral_content
        }
    }

    /**
     * The percentage is passed straight into the format string. A null co2Percent is not
     * substituted and is handed to the formatter as is.
     */
    private fun getCO2Percentage(context: Context, status: ReviewSentiment?, percentage: Int?): String {
        return when (status) {
            ReviewSentiment.POSITIVE -> context.getString(AppResources.StringResources.FLIGHT_RESULT_CO2_BADGE_POSITIVE_TXT, percentage)
            else -> context.getString(AppResources.StringResources.FLIGHT_RESULT_CO2_BADGE_NEGATIVE_TXT, percentage)
        }
    }

    private fun populateAUHalfPriceBadge(result: MergedFlightSearchResult) {
        auHalfPriceBadgeVisible.postValue(result.isAuGovtDiscount)
    }

    /**
     * Builds the airline line. For example, airlineNames [A, B], operating [C] and no disclosures
     * give "A / B - " followed by the operated-by string for "C". Airline names [A], no operating
     * names and disclosures [X, Y] give "A - X" then a newline and "Y".
     */
    private fun populateAirlineNameOperatedBy(result: MergedFlightSearchResult) {
        val resultAirlineNamesText = StringBuilder()
        val airlineNames = StringUtils.join(" / ", result.airlineNames)
        resultAirlineNamesText.append(airlineNames)

        val conditionalOperatingAirlineDisclosures = result.conditionalOperatingAirlineDisclosures
        val operatingAirlineNames = result.operatingAirlineNames

        // The " - " separator is added once if either the disclosures or the operating names are
        // non-empty, so it is never doubled.
        if (conditionalOperatingAirlineDisclosures.isEmpty()) {
            if (operatingAirlineNames.isNotEmpty()) {
                resultAirlineNamesText.append(" - ")
            }
        } else {
            resultAirlineNamesText.append(" - ")
        }

        if (operatingAirlineNames.isNotEmpty()) {
            val operatedByText = StringUtils.join(", ", operatingAirlineNames)
            resultAirlineNamesText.append(context.getString(AppResources.StringResources.FLIGHT_RESULT_ROW_OPERATED_BY_TXT, operatedByText))
        }

        // A newline separates the operated-by text from the disclosures only when both exist, so
        // no blank line starts the disclosure block.
        if (!conditionalOperatingAirlineDisclosures.isEmpty()) {
            if (operatingAirlineNames.isNotEmpty()) {
                resultAirlineNamesText.append("\n")
            }
            val join = StringUtils.join("\n", conditionalOperatingAirlineDisclosures)
            resultAirlineNamesText.append(join)
        }
        airlineNameTextContent.postValue(resultAirlineNamesText.toString())
        // The highlighted content is just the joined marketing names, so the layout can style that
        // prefix of airlineNameTextContent with the style posted next.
        if (airlineNames != null) {
            airlineNameHighlightedContent.postValue(airlineNames)
        }
        airlineNameHighlightedContentStyle.postValue(AppResources.StyleResources.AirlineName)
    }

    private fun populateBusinessBadgeViewModel() {
        // The factory receives approvalInfo even when it is null, and its returned state is posted
        // unchanged.
        val badgeState = businessBadgeHelper.createBusinessBadgeViewModel(context, approvalInfo)
        businessBadgeViewModel.postValue(badgeState)
    }

    private fun populateCO2SavingPercent(context: Context, result: MergedFlightSearchResult) {
        co2BadgeVisible.postValue(result.co2Info != null)
        result.co2Info?.let {
            val percentage = getCO2Percentage(context, it.co2Status, it.co2Percent)
            co2savingPercent.postValue(percentage)
        }
    }

    private fun populateFareFamilyBadge(result: MergedFlightSearchResult) {
        val fareFamilyBadge = result.fareFamilyBadge
        // Visible only for a non-null, non-empty label. The text is posted either way, so null or
        // "" can reach the text LiveData while the badge is hidden.
        fareFamilyBadgeVisible.postValue(fareFamilyBadge.isNullOrEmpty().not())
        fareFamilyBadgeText.postValue(result.fareFamilyBadge)
    }

    private fun populateHackerFareBadge(result: MergedFlightSearchResult) {
        // The badge text comes from the helper and is posted even when the result is not a hacker
        // fare; only the visibility field depends on the result.
        hackerFareBadgeText.postValue(HackerFareBadges.getHackerFareBadge(context))
        hackerFareBadgeVisible.postValue(result.isHackerFare)
    }

    private fun populatePrice(result: MergedFlightSearchResult, currencyCode: String) {
        // The price is rounded and formatted by the PriceDisplayMode chosen for the screen, using
        // the currency passed in.
        priceText.postValue(priceOptionsFlights.getRoundedPriceDisplay(context, currencyCode, result))
        if (result.isOtaFast && applicationSettings.isDebugMode) {
            priceTextColor.postValue(AppResources.ColorResources.text_blue)
        }
    }

    private fun populateProviderSites(result: MergedFlightSearchResult) {
        val providers = result.numberOfProviders

        // The provider line is hidden for OTA-fast results and when the provider count is null or
        // zero. With 1 provider, it shows the cheapest provider's name. With 3, it shows the
        // provider-sites format string filled with "3".
        if (!result.isOtaFast && providers != null && providers > 0) {
            providerSitesVisible.postValue(true)
            if (providers == 1) {
                providerSitesText.postValue(result.cheapestProviderName)
            } else {
                providerSitesText.postValue(
                    context.resources.getString(
                        AppResources.StringResources.FLIGHT_RESULT_CARD_PROVIDER_SITES,
                        providers.toString()
                    )
                )
            }
        } else {
            providerSitesVisible.postValue(false)
        }
    }

    private fun populateRating(result: MergedFlightSearchResult) {
        val mmHappinessRating = result.mmHappinessRating
        // Negative ratings and sponsored results hide the rating and return early, leaving the
        // icon and text unposted.
        if (mmHappinessRating < 0 || result.isSponsored) {
            isRatingVisible.postValue(false)
            return
        }

        // The bands are checked top-down, so the first match wins. Below 3 is sad; 3 up to below 5
        // is unsure; 5 up to below 7 is happy; 7 and above is joyful. For example, a rating of 4
        // fails the first check and takes the unsure icon.
        val ratingIconRes = when {
            mmHappinessRating < 3 -> AppResources.DrawableResources.ic_emoji_sad_w_circle
            mmHappinessRating < 5 -> AppResources.DrawableResources.ic_emoji_unsure_w_circle
            mmHappinessRating < 7 -> AppResources.DrawableResources.ic_emoji_happy_w_circle
            else -> AppResources.DrawableResources.ic_emoji_joyful_w_circle
        }
        isRatingVisible.postValue(true)
        ratingIcon.postValue(ratingIconRes)
        rating.postValue(mmHappinessRating.toString())
    }

    private fun populateSavedIconBadge(result: MergedFlightSearchResult) {
        // The drawable and content description are posted only when the icon badge is available. A
        // hidden badge leaves both unset.
        val show = saveForLaterAvailabilityHandler.isActionIconBadgeAvailable(result)
        savedBadgeVisible.postValue(show)
        if (show) {
            setSavedBadgeDrawable(isSaved)
        }
    }

    private fun populateSavedTextBadge(result: MergedFlightSearchResult) {
        val show = pwcTripAvailabilityHandler.isTextBadgeAvailable(result) && isSaved
        savedTextBadgeVisible.postValue(show)
    }

    private fun populateTotalPrice(result: MergedFlightSearchResult) {
        // Visibility follows whether totalPrice is null, but the formatted text is computed and
        // posted in both cases.
        totalPriceVisible.postValue(result.totalPrice != null)
        val priceText = priceOptionsFlights.getRoundedTotalPriceDisplay(context, result)
        totalPriceText.postValue(context.getString(AppResources.StringResources.FLIGHT_RESULT_TOTAL_PRICE, priceText))
    }

    /**
     * The isSaved parameter shadows the property of the same name. The icon and accessibility text
     * both follow the parameter, so they always describe the same saved state.
     */
    private fun setSavedBadgeDrawable(isSaved: Boolean) {
        savedBadgeDrawable.postValue(if (isSaved) PriceAlertIcon.SAVED_SEARCH_DETAIL.icon else PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.icon)
        savedBadgeContentDescription.postValue(
            if (isSaved) context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message)
            else context.getString(PriceAlertMessage.SAVE_RESULT_BUTTON.message)
        )
    }

    private fun setVisibilityOfSponsoredBadge(result: MergedFlightSearchResult) {
        sponsoredBadgeVisible.postValue(result.isSponsored)
        // The two fields are always opposite: a sponsored result shows its badge and hides the
        // general badge container.
        badgeContainerVisible.postValue(result.isSponsored.not())
    }

    /**
     * The layout id is chosen each time this getter runs. It is passed together with the constant
     * 56 to AdapterItem.BindingGenerator.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        val layoutId = if (redesignedCTAEnabled) {
            AppResources.LayoutIds.elvavo_flights_results_listitem_searchresult_content_v2
        } else {
            AppResources.LayoutIds.elvavo_flights_results_listitem_searchresult_content
        }
        return AdapterItem.BindingGenerator(layoutId, 56)
    }

    override val itemId get() = resultId

    /** Click handlers **/

    fun onResultClick(view: View, request: StreamingFlightSearchRequest, bagFeesEnabled: Boolean, result: MergedFlightSearchResult) {
        // The view argument is not used; the request and result passed by the binding are
        // forwarded as received.
        onItemClicked.invoke(request, bagFeesEnabled, result)
    }

    fun onSavedBadgeClicked(view: View) {
        // The callback's third and fourth arguments are always null from this row; only the ids
        // and the row position are supplied.
        onSavedBadgeClicked.invoke(searchId, resultId, null, null, resultPosition)
    }

    fun onSignInButtonClicked(view: View) {
        // Login starts only when the view's context resolves to an Activity. Otherwise the tap
        // does nothing.
        ContextUtils.castContextTo(view.context, Activity::class.java)?.let { activity ->
            loginChallengeLauncher.launchLoginChallenge(activity, LoginChallengeType.LOG_IN, LannenexLoginPayloadEventInvoker.PRIVATE_DEALS)
        }
    }

    companion object {

        /**
         * Called with a bag view from the row. If the request or result is null, or the currency
         * is null or empty, the view is left completely untouched, including its current
         * visibility.
         */
        @JvmStatic
        fun populateBagsCount(
            bagsIncludedView: FlightBagsIncludedView,
            bagsRequest: StreamingFlightSearchRequest?,
            bagsResult: MergedFlightSearchResult?,
            bagsCurrencyCode: String?
        ) {
            if (bagsRequest != null && bagsResult != null && !bagsCurrencyCode.isNullOrEmpty()) {
                // A ClassCastException from the cast is treated the same as having no results
                // activity, which turns the bag count off.
                val activity = try {
                    ContextUtils.castContextTo(bagsIncludedView.context, FlightSearchResultsActivity::class.java)
                } catch (e: ClassCastException) {
                    null
                }
                // The comparison with true turns a null activity into false.
                val showBagsCount = activity?.showBagsCount() == true

                // A carry-on ban always shows the view. Otherwise the view shows only if the
                // activity enables bag counts and the request includes the carry-on fee or at
                // least one checked bag. For example, showBagsCount true with checkedBagsCount 1
                // makes it visible, while showBagsCount false with no ban hides it.
                if (bagsResult.isCarryOnProhibited
                    || (showBagsCount && (bagsRequest.includeCarryOnFee() || bagsRequest.checkedBagsCount > 0))
                ) {
                    bagsIncludedView.setBags(bagsResult.isCarryOnProhibited, bagsResult.numCarryOnBags, bagsResult.numCheckedBags)
                    bagsIncludedView.visibility = View.VISIBLE
                } else {
                    bagsIncludedView.visibility = View.GONE
                }
            }
        }

        /**
         * Binds one child view per leg into the container. Nothing happens if either the request
         * or the result is null.
         */
        @JvmStatic
        fun populateLegs(
            layout: LinearLayout,
            request: StreamingFlightSearchRequest?,
            result: MergedFlightSearchResult?,
        ) {
            if (request != null && result != null) {
                val childCount = layout.childCount
                val legsCount = result.legs.size
                // When the child count differs from the leg count, the container is rebuilt. For
                // example, 3 existing children and 2 legs remove all 3 and add 2 new leg layouts.
                if (childCount != legsCount) {
                    layout.removeAllViews()

                    for (i in 0 until result.legs.size) {
                        val resultLegLayout = FlightResultLegLayout(layout.context)
                        resultLegLayout.setData(request, result, i)
                        layout.addView(resultLegLayout)
                    }
                } else {
                    // When the counts match, the existing children are rebound in place. The cast
                    // relies on every child being a FlightResultLegLayout, as the rebuild branch
                    // adds only those.
                    for (i in 0 until childCount) {
                        (layout.getChildAt(i) as FlightResultLegLayout).setData(request, result, i)
                    }
                }
            }
        }

    }
}
