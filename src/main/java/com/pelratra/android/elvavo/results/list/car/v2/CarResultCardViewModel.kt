/*
 * Builds the display state for one car search result card and routes the card's clicks to the
 * hosting activity. Construction does all the work: property initializers set defaults, then the
 * init block fills titles, prices, features, distance, agency, locations and badges. Some of that
 * comes from this class's private setup methods and the rest from the injected
 * CarSearchResultRenderer, which receives `this` and writes its properties. After construction
 * only the saved-badge LiveData changes, through the click and status callbacks that share
 * toggleSaveBadgeIcon. Activities and the saved-status provider are looked up by casting the
 * context each time, and a null cast skips the call.
 */
package com.pelratra.android.elvavo.results.list.car.v2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.businesstrip.BusinessBadgeViewModelFactory
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.car.search.model.business.CarAgencyLocationDetails
import com.pelratra.android.common.car.search.model.business.CarFeature
import com.pelratra.android.common.car.search.model.business.CarPrice
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.car.search.model.business.getRoundedDisplayPrice
import com.pelratra.android.common.car.search.model.business.isInfoPrice
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking
import com.pelratra.android.elvavo.model.car.CarFuelType
import com.pelratra.android.elvavo.results.ActionIconBadgeAvailability
import com.pelratra.android.elvavo.results.PolicyDialogPresenter
import com.pelratra.android.elvavo.results.SearchVertical
import com.pelratra.android.elvavo.results.TextBadgeAvailability
import com.pelratra.android.elvavo.results.list.SavedStatusProvider
import com.pelratra.android.elvavo.results.list.car.CarSearchResultDistanceMessages
import com.pelratra.android.elvavo.results.list.car.CarSearchResultRenderer
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity
import com.pelratra.android.elvavo.results.list.common.PhoenixSearchResultsActivity
import com.pelratra.android.elvavo.results.list.hotel.stays.item.toVisibility
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.tracking.elvavo.CarSearchResultsTracking
import app.settings.ApplicationSettings
import app.network2.NetworkInfoProvider
import server.ServerConfigProvider
import carsearch.SearchSort
import resultcard.ShareResultCard
import sharing.Shareable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * currencyCode, carSort and logoPath are plain constructor parameters, not properties, so only the
 * init block can use them. adapterPosition is what tracking and saving receive, while
 * lannenexResultPosition goes to the activity for clicks and sharing.
 */
internal class CarResultCardViewModel(
    private val context: Context,
    private val request: StreamingCarSearchRequest,
    private val result: CarSearchResult,
    private val searchId: String?,
    override var adapterPosition: Int,
    private val lannenexResultPosition: Int?,
    private val isSavedResult: Boolean,
    currencyCode: String,
    carSort: SearchSort?,
    logoPath: String?,
) : CarSearchResultModel,
    KoinComponent {

    /**
     * Each dependency is resolved lazily through Koin on first access, so the init block's calls
     * are what first resolve most of them.
     */
    private val appConfig: AppFeatureConfig by inject()
    private val i18NUtils: I18NUtils by inject()
    private val serverMonitor: ServerConfigProvider by inject()
    private val saveForLaterAvailabilityHandler: ActionIconBadgeAvailability by inject()
    private val pwcTripAvailabilityHandler: TextBadgeAvailability by inject()
    private val networkStateManager: NetworkInfoProvider by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val carResultBadgeHelper: CarSearchResultRenderer by inject()
    private val lockedDownApprovalHelper: LockedDownApprovalHelper by inject()

    /**
     * Visibility fields start hidden and text fields start empty or null. The init block's setup
     * calls switch on only what applies to this result.
     */
    override var agencyLogoPathUrl: String? = null
    override var agencyLogoDescription: String? = null
    override var agencyLogoVisibility = View.GONE
    override var agencyScore: String
    override var agencyScoreVisibility = View.GONE
    override var ariaDescription: String? = null
    override var bagsText: String
    override var bagsVisibility = View.GONE
    override var businessTripBadgeViewModel: ApprovalBadgeState
    override var carCardSubtitleText: String
    override var carCardSubtitleVisibility: Int = View.VISIBLE
    override var carCardTitle: String
    override var contactlessVisibility: Int = View.GONE
    /**
     * Recomputed on every read, so a change in the redesign flag shows up on the next binding.
     */
    override val dimenSize: Int
        get() {
            val iconSize = if (appConfig.Feature_Apps_Redesigned_Share_Save_CTA()) {
                AppResources.DimenResources.icon_size_xx_large
            } else {
                AppResources.DimenResources.icon_size_4x_large
            }
            return iconSize
        }
    override var distanceText: String
    override var distanceVisibility = View.GONE
    override var doorsText: String
    override var doorsVisibility = View.GONE
    override var dropoffContainerVisibility = View.GONE
    override var dropoffLocationModel: CarLocationModel = CarLocationModel()
    /**
     * Empty for every fuel type except electric and hybrid. Those two take their label from the
     * fuel type's string resource.
     */
    override val electricCarsText: String
        get() {
            if (
                fuelType != CarFuelType.ELECTRIC &&
                fuelType != CarFuelType.HYBRID
            ) {
                return ""
            }
            return context.getString(fuelType.labelStringId)
        }
    /**
     * Uses the same electric-or-hybrid test as electricCarsText, so the label and its visibility
     * stay in step.
     */
    override val electricCarsVisibility: Int
        get() {
            if (
                fuelType != CarFuelType.ELECTRIC &&
                fuelType != CarFuelType.HYBRID
            ) {
                return View.GONE
            }
            return View.VISIBLE
        }
    override var externalThumbnailUrl: String? = null
    override var fuelPolicyText: String? = null
    override var fuelPolicyVisibility: Int = View.GONE
    override var goodOfferBadgeEUCarScore: String = ""
    override var goodOfferBadgeEUText: String? = null
    override var goodOfferBadgeEUVisibility = View.GONE
    override var hybridBadgeVisibility = View.GONE
    override var isStrikeThroughText: Boolean = false
    override var pickupLocationModel: CarLocationModel = CarLocationModel()
    override var passengersText: String
    override var passengersVisibility = View.GONE
    override val resultId: String
    override val saveBtnBg: Drawable?
        get() = backgroundForShare
    /**
     * Holds no value until setupSavedIconBadge or toggleSaveBadgeIcon sets one.
     */
    override var savedBadgeDescription: MutableLiveData<String> =
        MutableLiveData<String>()
    override var savedBadgeIcon: MutableLiveData<Int> =
        MutableLiveData(PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.icon)
    override var savedBadgeVisibility = View.GONE
    /**
     * Evaluated once at construction. It is true only when the text badge is available for this
     * result and the card was created as a saved result.
     */
    override val savedTextBadgeVisible: MutableLiveData<Boolean> =
        MutableLiveData(
            pwcTripAvailabilityHandler.isTextBadgeAvailable(result) && isSavedResult,
        )
    override val shareBtnBg: Drawable?
        get() = backgroundForShare
    override val shareBtnContentColor: Int
        get() {
            val colorRes =
                if (result.isP2P) {
                    AppResources.ColorResources.foreground_white_static
                } else {
                    AppResources.ColorResources.elevation_one_content
                }
            return colorRes
        }
    /**
     * A constant, so the share button is shown on every card.
     */
    override val shareButtonVisibility: Int = View.VISIBLE
    override var specialRate: CarSpecialRateModel = CarSpecialRateModel()
    override var strikethroughPriceText: String
    override var strikethroughPriceVisibility = View.GONE
    override var thumbnailUrl: String? = null
    override var priceDisplayText: String
    override var priceDisplayTextColor: Int = AppResources.ColorResources.transparent
    override var priceSubtitleText: String
    override var priceSubtitleVisibility = View.GONE
    /**
     * Copies priceDisplayTextColor's value at construction, which is transparent. Later changes to
     * priceDisplayTextColor do not carry over here.
     */
    override var priceSubtitleTextColor: Int = priceDisplayTextColor
    override var freeCancellationVisibility = View.GONE
    override var previouslyBookedData: SearchResultPersonalizedRanking? =
        null
    override var previouslyBookedDataVisibility = View.GONE
    override var enhancedCleaningBadgeVisibility = View.GONE
    /**
     * A null vehicleDetail gives no brand and so hides the disclaimer. With a brand present, the
     * disclaimer shows unless showSpecialClassMessage is true.
     */
    override val carCardDisclaimerVisible: Boolean =
        run {
            val hasBrand = !result.vehicleDetail?.brand.isNullOrEmpty()
            val showDisclaimer =
                !(result.vehicleDetail?.showSpecialClassMessage ?: false)
            hasBrand && showDisclaimer
        }
    override var saveButtonVisibility: Int = View.GONE
    /**
     * Re-cast from the context on each read, so a null here makes the saved check count as not
     * saved.
     */
    private val savedResultProvider: SavedStatusProvider?
        get() {
            val savedResultProvider =
                castContextTo(context, SavedStatusProvider::class.java)
            return savedResultProvider
        }
    /**
     * Resolves AppConfiguration eagerly during construction, unlike the lazy injected fields.
     */
    override var resultBackground: Int =
        if (!get<AppConfiguration>().isMomondo) {
            AppResources.DrawableResources.search_result_background
        } else {
            AppResources.ColorResources.transparent
        }

    override var badges: CarResultBadges = CarResultBadges()

    /**
     * Declared ahead of the init block, so it is already set when init starts and when the
     * electric getters read it.
     */
    private val fuelType: CarFuelType =
        CarFuelType.fromFeatureLabels(result.vehicleDetail?.featureLabels)

    /**
     * Non-null vars declared without an initializer must be assigned here before use. The empty
     * strings are placeholders that the setup calls below overwrite.
     */
    init {
        resultId = result.resultId
        carCardTitle = ""

        carCardSubtitleText = ""

        priceDisplayText = ""

        strikethroughPriceText = ""

        priceSubtitleText = ""

        passengersText = ""

        bagsText = ""

        doorsText = ""

        distanceText = ""

        agencyScore = ""

        // In locked-down approval mode with initial approval details, the factory builds the badge
        // from an ApprovalInfo2. Otherwise an ApprovalBadgeState is built directly, with click
        // handlers.
        businessTripBadgeViewModel = if (lockedDownApprovalHelper.isLockedDownApproval() && result.initialApprovalDetails != null) {
            get<BusinessBadgeViewModelFactory>().createBusinessBadgeViewModel(
                context,
                ApprovalInfo2(
                    approvalState = result.initialApprovalDetails?.approvalState,
                    companyRestriction = result.companyRestriction,
                    travelPolicy = result.companyPolicy,
                ),
            )
        } else {
            // When this boolean resource is true, clickCallback is null and the badge offers no
            // approval request.
            val isLocked = context.resources.getBoolean(AppResources.BoolIds.portrait_only)
            ApprovalBadgeState(
                context,
                result.companyRestriction,
                result.companyPolicy,
                result.initialApprovalDetails,
                clickCallback = if (!isLocked) {
                    { _ ->
                        val carSDKActivity =
                            castContextTo(context, CarSearchResultsActivity::class.java)
                        // The callback dereferences searchId and topProviderBookingId with !!, so
                        // both must be non-null when it is clicked or it throws
                        // NullPointerException.
                        carSDKActivity?.requestTripApproval(
                            searchId!!,
                            result.resultId,
                            result.topProviderBookingId!!,
                        )
                    }
                } else {
                    null
                },
                infoClickCallback = { _ ->
                    val activity =
                        castContextTo(context, CarSearchResultsActivity::class.java)
                    if (activity != null) {
                        // The policy dialog opens only when the context is a
                        // CarSearchResultsActivity, since it needs that activity's fragment
                        // manager.
                        PolicyDialogPresenter(activity.supportFragmentManager).execute(
                            activity,
                            result.companyPolicy,
                            result.companyRestriction,
                            SearchVertical.CAR,
                            lockedDownApprovalHelper.isLockedDownApproval(),
                        )
                    }
                },
            )
        }

        // The title, prices and features are set first, before distance, thumbnail, agency,
        // locations and badges.
        carResultBadgeHelper.setupCarCardTitle(result, context, this)
        setupPrices(result, currencyCode, request.daysCount)
        carResultBadgeHelper.setupFeatures(result, context, this)

        // A target location marks an around-me search and an address marks an address search.
        // setupDistance prefers around-me when both are set.
        val aroundMeDistance = request.pickupLocation.targetLocation != null
        val addressDistance = request.pickupLocation.address != null
        setupDistance(
            request,
            result,
            carSort,
            aroundMeDistance,
            addressDistance,
        )

        carResultBadgeHelper.setupThumbnail(result, this)
        carResultBadgeHelper.setupAgency(result, logoPath, this)

        // The pickup/drop-off setup runs only when both strings resolve. Otherwise both location
        // models keep their empty defaults.
        val pickUpLocation = getLocation(result.agency.pickupLocation)
        val dropOffLocation =
            getLocation(result.agency.dropOffLocation)
        if (pickUpLocation != null && dropOffLocation != null) {
            carResultBadgeHelper.setupPickupDropOff(
                request,
                result,
                pickUpLocation,
                dropOffLocation,
                context,
                this,
            )
        }
        carResultBadgeHelper.setupFuelPolicy(result, context, this)

        // setupSavedIconBadge always hides the old saved badge and only refreshes its content.
        // setupNewSavedIconBadge decides the save button's visibility from the same availability
        // check.
        setupPreviouslyBooked(result)
        setupSavedIconBadge(result)
        setupNewSavedIconBadge(result)
        setupAccessibility(result)
        carResultBadgeHelper.setupFreeCancellationBadge(result, this)
        carResultBadgeHelper.setupGoodOfferEuBadge(result, this)
    }

    /**
     * The redesign flag wins over the peer-to-peer style. Each read fetches a fresh Drawable
     * through ContextCompat.getDrawable, and shareBtnBg and saveBtnBg both use it.
     */
    private val backgroundForShare: Drawable?
        get() {
            val sharingAndSavingEnabled =
                appConfig.Feature_Apps_Redesigned_Share_Save_CTA()
            val drawableRes =
                if (sharingAndSavingEnabled) {
                    AppResources.DrawableResources.background_cta_icon
                } else if (result.isP2P) {
                    AppResources.DrawableResources.stays_share_btn_background
                } else {
                    AppResources.DrawableResources.share_btn_background
                }
            val drawable = drawableRes.let { ContextCompat.getDrawable(context, it) }
            return drawable
        }

    /**
     * Rounds with the strikethrough price's own finality flag, while the main price uses
     * isTotalPriceFinal.
     */
    private fun getDisplayStrikethroughPrice(
        currencyCode: String,
        strikethroughPriceable: CarPrice,
        option: CarPriceDisplayMode,
        daysCount: Int,
    ): String {
        val displayPrice = option.getRoundedDisplayPrice(
            context,
            strikethroughPriceable,
            currencyCode,
            daysCount,
            result.isStrikethroughPriceFinal,
        )
        return displayPrice
    }

    /**
     * An address override wins outright. With no terminal name, the main display line is used
     * alone. Otherwise the line and terminal are joined by the NAME_AND_PARENTHETICAL_CODE string
     * resource. A null location with no override yields null.
     */
    private fun getLocation(agencyLocation: CarAgencyLocationDetails?): String? {
        val terminalName = agencyLocation?.terminalName

        val displayText = if (result.isAddressTextOverridden) {
            result.addressOverrideText
        } else if (terminalName.isNullOrEmpty()) {
            agencyLocation?.mainDisplayLine
        } else {
            i18NUtils.getString(
                AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE,
                agencyLocation?.mainDisplayLine,
                terminalName,
            )
        }
        return displayText
    }

    /**
     * A mobile rate suppresses the great-deal badge. For example, a GREAT_DEAL badge with
     * isMobileRateVisible true gives false, and the same badge with it false gives true.
     */
    private fun isGreatDealBadgeVisible(
        result: CarSearchResult,
        isMobileRateVisible: Boolean,
    ): Boolean {
        val visible =
            result.displayBadges.any {
                it.badgeType == CarFeature.GREAT_DEAL
            }
        val greatDealVisible = !isMobileRateVisible && visible
        return greatDealVisible
    }

    private fun setupAccessibility(result: CarSearchResult) {
        ariaDescription = result.ariaDescription
    }

    /**
     * Only distanceText and distanceVisibility are written here. In the non-matching case the text
     * stays as it was.
     */
    private fun setupDistance(
        request: StreamingCarSearchRequest,
        result: CarSearchResult,
        sort: SearchSort?,
        aroundMeSearch: Boolean,
        addressSearch: Boolean,
    ) {
        val distance =
            result.agency.pickupLocation?.distanceToSearchLocation
        when {
            aroundMeSearch -> {
                distanceText =
                    CarSearchResultDistanceMessages.getDistanceFromUserMessage(
                        context,
                        result,
                    )
                distanceVisibility = View.VISIBLE
            }

            // && binds tighter than ||, so this reads as address search, or CLOSEST sort with a
            // distance other than 0.0. A null distance also passes. For example, CLOSEST with
            // distance 0.0 and no address falls to the else branch and hides the distance, while
            // CLOSEST with distance 2.5 shows it.
            addressSearch || sort == SearchSort.CLOSEST && distance != 0.0 -> {
                val distanceMessage =
                    CarSearchResultDistanceMessages.getDistanceMessage(
                        context,
                        request,
                        result,
                    )
                // A null message still leaves the row visible, with empty text.
                distanceText = distanceMessage.orEmpty()
                distanceVisibility = View.VISIBLE
            }

            else -> distanceVisibility = View.GONE
        }
    }

    private fun setupNewSavedIconBadge(result: CarSearchResult) {
        saveButtonVisibility =
            saveForLaterAvailabilityHandler.isActionIconBadgeAvailable(result).toVisibility()
    }

    /**
     * The ranking object is stored as is, and the row is shown exactly when it is non-null.
     */
    private fun setupPreviouslyBooked(result: CarSearchResult) {
        previouslyBookedData = result.personalizedRanking
        previouslyBookedDataVisibility =
            if (result.personalizedRanking != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * valueOf throws IllegalArgumentException if the stored setting is not the name of a
     * CarPriceDisplayMode constant.
     */
    private fun setupPrices(
        result: CarSearchResult,
        currencyCode: String,
        daysCount: Int,
    ) {
        val priceDisplayOption =
            CarPriceDisplayMode.valueOf(applicationSettings.selectedCarsPriceOption)
        val priceDisplayText =
            priceDisplayOption.getRoundedDisplayPrice(
                context,
                result,
                currencyCode,
                daysCount,
                result.isTotalPriceFinal,
            )
        val privateRate = result.isPrivateRateLocked
        // The renderer receives `this` before priceDisplayText and its color are assigned below,
        // so at this call those fields still hold their defaults.
        val priceTextColor =
            carResultBadgeHelper.getPriceTextColor(
                result,
                this,
            )
        this.priceDisplayText = priceDisplayText
        priceDisplayTextColor = priceTextColor
        // The strikethrough style needs a total above zero and no locked private rate. For
        // example, a total of 0 gives false even when the row below becomes visible.
        isStrikeThroughText = !privateRate && result.strikethroughPrice.totalPrice.signum() > 0
        strikethroughPriceVisibility = View.GONE
        // The strikethrough row is reset to hidden first and shown only for non-locked rates whose
        // strikethrough price is not an info price. This test is separate from the
        // isStrikeThroughText test above.
        if (!privateRate &&
            !priceDisplayOption.isInfoPrice(
                result.strikethroughPrice,
                daysCount,
            )
        ) {
            val strikethroughPriceableVisibility = View.VISIBLE
            val displayStrikethroughPrice =
                getDisplayStrikethroughPrice(
                    currencyCode,
                    result.strikethroughPrice,
                    priceDisplayOption,
                    daysCount,
                )
            strikethroughPriceVisibility = strikethroughPriceableVisibility
            strikethroughPriceText = displayStrikethroughPrice
        }

        // Runs after priceDisplayTextColor is set, so the renderer sees the final main price
        // state.
        carResultBadgeHelper.setupPriceSubtitle(result, context, this)

        val privateRateLocked = result.isPrivateRateLocked
        val privateRateUnlocked = result.isPrivateRateUnLocked
        // A result counts as a mobile rate only when neither private-rate flag is set. A locked
        // private rate with isMobileRate true gives false.
        val mobileRate = !privateRateLocked && !privateRateUnlocked && result.isMobileRate
        // The elvis operator binds tighter than &&, so a null preference counts as not
        // recommended. Employees-only also requires the selected server to be a business one.
        val employeesOnly = result.companyPreference?.isRecommended ?: false && serverMonitor.selectedServer().isBusiness
        // Only the first CAR_SHARING and the first CAR_DELIVERY badge supply a title. Their
        // presence alone sets the flags.
        val carSharingConfig =
            result.displayBadges.firstOrNull {
                it.badgeType == CarFeature.CAR_SHARING
            }
        val carDeliveryConfig =
            result.displayBadges.firstOrNull {
                it.badgeType == CarFeature.CAR_DELIVERY
            }
        val greatDealVisible = isGreatDealBadgeVisible(result, mobileRate)

        badges = CarResultBadges(
            greatDealVisible,
            false,
            mobileRate,
            privateRateLocked,
            privateRateUnlocked,
            employeesOnly = employeesOnly,
            carSharing = carSharingConfig != null,
            carSharingTitle = carSharingConfig?.localizedText,
            carDelivery = carDeliveryConfig != null,
            carDeliveryTitle = carDeliveryConfig?.localizedText,
        )
    }

    /**
     * Content is refreshed from the constructor's isSavedResult flag, not from the provider. The
     * badge itself stays hidden either way.
     */
    private fun setupSavedIconBadge(result: CarSearchResult) {
        val actionIconBadgeAvailable =
            saveForLaterAvailabilityHandler.isActionIconBadgeAvailable(result)
        savedBadgeVisibility = View.GONE
        if (actionIconBadgeAvailable) {
            updateSavedBadgeContent(isSavedResult)
        }
    }

    // Updates the badge description and returns the icon matching the new saved state.
    private fun toggleSaveBadgeIcon(
        resultId: String,
        isSaveCancelled: Boolean?,
        shouldToggleIfUnsaving: Boolean?,
    ): Int {
        val resultHasBeenSaved =
            (savedResultProvider?.hasSaved(resultId) == true)
        // For example, with the provider reporting saved and shouldToggleIfUnsaving true, true ==
        // true selects the not-saved icon. With shouldToggleIfUnsaving null, false == true fails
        // and the saved icon is kept.
        val iconRes: Int
        val descriptionRes: Int
        // A cancelled save yields the not-saved icon with the save prompt. Otherwise the icon
        // follows the provider's state, inverted when shouldToggleIfUnsaving is true.
        if (isSaveCancelled == true || (shouldToggleIfUnsaving == true) == resultHasBeenSaved) {
            iconRes = PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.icon
            descriptionRes = PriceAlertMessage.SAVE_RESULT_BUTTON.message
        } else {
            iconRes = PriceAlertIcon.SAVED_SEARCH_DETAIL.icon
            descriptionRes = PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message
        }
        // The description is written here as a side effect. The caller must assign the returned
        // icon to savedBadgeIcon.
        savedBadgeDescription.value = context.getString(descriptionRes)
        return iconRes
    }

    /**
     * Sets the description and icon together, so the two always describe the same saved state.
     */
    private fun updateSavedBadgeContent(isSavedResult: Boolean) {
        if (isSavedResult) {
            savedBadgeDescription.value =
                context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message)
            savedBadgeIcon.value = PriceAlertIcon.SAVED_SEARCH_DETAIL.icon
        } else {
            savedBadgeDescription.value =
                context.getString(PriceAlertMessage.SAVE_RESULT_BUTTON.message)
            savedBadgeIcon.value = PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.icon
        }
    }

    /**
     * Clicks made while offline, or from a context that is not a CarSearchResultsActivity, do
     * nothing and are not tracked.
     */
    override fun onCardClicked(view: View) {
        val carSDKActivity =
            castContextTo(context, CarSearchResultsActivity::class.java)
        if (networkStateManager.isDeviceOnline && carSDKActivity != null) {
            carSDKActivity.onCardClicked(
                request,
                searchId,
                result,
                lannenexResultPosition,
            )
            // Tracking gets adapterPosition, while the activity gets lannenexResultPosition.
            CarSearchResultsTracking.onResultClick(adapterPosition)
        }
    }

    override fun onDisclaimerIconClicked(view: View) {
        carResultBadgeHelper.onDisclaimerIconClicked(view)
    }

    /**
     * When the price-alert flag is on, the icon flips before the activity is told. The save is
     * still forwarded when the flag is off, but only if searchId is non-null. The activity lookup
     * here casts view.context rather than the stored context.
     */
    override fun onSaveBadgeClicked(view: View) {
        if (appConfig.Feature_Price_Alert()) {
            // shouldToggleIfUnsaving = true selects the opposite of the provider's current state.
            val iconId =
                toggleSaveBadgeIcon(
                    resultId,
                    isSaveCancelled = null,
                    shouldToggleIfUnsaving = true,
                )
            savedBadgeIcon.value = iconId
        }
        searchId?.let {
            castContextTo(view.context, PhoenixSearchResultsActivity::class.java)
                ?.onSaveClicked(searchId, resultId, adapterPosition)
        }
    }

    /**
     * A cancelled save always yields the not-saved icon and the save prompt, whatever the provider
     * reports.
     */
    override fun onSaveItemCancelled() {
        if (appConfig.Feature_Price_Alert()) {
            val iconId =
                toggleSaveBadgeIcon(
                    resultId,
                    isSaveCancelled = true,
                    shouldToggleIfUnsaving = null,
                )
            savedBadgeIcon.value = iconId
        }
    }

    /**
     * Nothing is shared when searchId is null. The share path comes from the result's
     * carSharingUrl.
     */
    override fun onShareResultClicked(view: View) {
        val carSDKActivity =
            castContextTo(context, CarSearchResultsActivity::class.java)
        searchId?.let { searchId ->
            val shareable =
                object : Shareable {
                    override val sharingPath = result.carSharingUrl
                }
            carSDKActivity?.onShareResultClicked(
                    ShareResultCard(
                        resultCard = shareable,
                        resultId = resultId,
                        resultPosition = lannenexResultPosition,
                    ),
            )
        }
    }

    /**
     * Without an inversion, the icon and description follow whatever the saved-status provider
     * reports for resultId at this moment.
     */
    override fun setSaveBadgeStatus(isSaved: Boolean) {
        if (appConfig.Feature_Price_Alert()) {
            val savedIcon =
                toggleSaveBadgeIcon(
                    resultId,
                    isSaveCancelled = null,
                    shouldToggleIfUnsaving = null,
                )
            savedBadgeIcon.value = savedIcon
        }
    }
}
