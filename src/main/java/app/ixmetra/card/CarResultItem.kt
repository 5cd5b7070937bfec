/*
 * Builds the view model for one car row in a results list, filled either from a live search result
 * or from a car rental stored in a trip. Each constructor first stores the ids that the click
 * handlers later need, then fills the display fields. The search-result path passes `this` to an
 * injected renderer for most fields. The stored-rental path assigns fields directly with fixed
 * defaults. Taps open a details screen only while online. Tapping the saved badge switches it to
 * the unsaved look and hands the stored ids to the callback given at construction.
 */
package app.ixmetra.card

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.common.car.search.model.business.CarDoors
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.car.search.model.business.getRoundedDisplayPrice
import com.pelratra.android.common.car.search.model.business.isInfoPrice
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.businesstrip.BusinessBadgeViewModelFactory
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.k4b.network.model.ApprovalInfo2 as ApprovalInfo
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking
import com.pelratra.android.elvavo.results.PolicyDialogPresenter
import com.pelratra.android.elvavo.results.SearchVertical
import com.pelratra.android.elvavo.results.details.car.StreamingCarResultDetailsActivity
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity
import com.pelratra.android.elvavo.results.list.car.CarSearchResultRenderer
import com.pelratra.android.elvavo.results.list.car.v2.CarLocationModel
import com.pelratra.android.elvavo.results.list.car.v2.CarResultBadges
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel
import com.pelratra.android.elvavo.results.list.car.v2.CarSpecialRateModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.toVisibility
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import app.network2.NetworkInfoProvider
import app.settings.ApplicationSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * One object serves as the card's data model, its adapter item and its save-callback target. Being
 * a Koin component lets its dependencies come from `inject()`, which the constructors already use
 * before they return.
 */
class CarResultItem : CarSearchResultModel, AdapterItem, KoinComponent, CarResultSaveCallbacks {

    /**
     * Each `by inject()` field is looked up in Koin on first read. The savedBadgeVisibility
     * initializer and both constructor bodies therefore trigger lookups for settings, the renderer
     * and the badge factory while the object is still being built.
     */
    private val activityInfoExtractor: LannenexActivityInfoExtractor by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val networkStateManager: NetworkInfoProvider by inject()
    private val carResultBadgeHelper: CarSearchResultRenderer by inject()
    private val businessBadgeHelper: BusinessBadgeViewModelFactory by inject()
    private val lockedDownApprovalHelper: LockedDownApprovalHelper by inject()

    /**
     * A new generator pairing the row layout with the numeric binding id is created on every read
     * of this property.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            R.layout.elvavo_cars_results_listitem_searchresult_content,
            27,
        )

    /**
     * The item id is the result id, so two cards built from the same result report the same item
     * id to the adapter.
     */
    override val itemId: String
        get() = resultId
    override var agencyLogoPathUrl: String? = null
    override var agencyLogoVisibility: Int = 0
    override var agencyLogoDescription: String? = null
    override var externalThumbnailUrl: String? = null
    override val dimenSize: Int = R.dimen.icon_size_4x_large
    override var resultBackground: Int = 0
    /**
     * These lateinit values are never assigned in the search-result constructor's own body; the
     * trip constructor assigns them directly. Reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var carCardTitle: String
    override var ariaDescription: String? = null
    override lateinit var carCardSubtitleText: String
    override var carCardSubtitleVisibility: Int = 0
    /**
     * These have no initializer, so Kotlin requires every constructor to assign both prices before
     * it finishes.
     */
    override var priceDisplayText: String
    override var strikethroughPriceText: String
    override var strikethroughPriceVisibility: Int = 0
    override var isStrikeThroughText: Boolean = false
    override var priceDisplayTextColor: Int = 0
    override var priceSubtitleTextColor: Int = 0
    override var priceSubtitleVisibility: Int = 0
    override lateinit var priceSubtitleText: String
    override lateinit var passengersText: String
    override var thumbnailUrl: String? = null
    override var previouslyBookedDataVisibility = View.GONE
    override var previouslyBookedData: SearchResultPersonalizedRanking? = null

    /**
     * badges has no default either; the search path builds it from result flags and the trip path
     * uses an empty CarResultBadges().
     */
    override var badges: CarResultBadges

    /**
     * Both constructors assign this as their last step, after every other field is filled.
     */
    override lateinit var businessTripBadgeViewModel: ApprovalBadgeState

    override var bagsVisibility: Int = 0
    override var bagsText: String = ""
    override var doorsVisibility: Int = 0
    override var doorsText: String = ""
    override var pickupLocationModel: CarLocationModel = CarLocationModel()
    override var dropoffLocationModel: CarLocationModel = CarLocationModel()
    override var dropoffContainerVisibility: Int = 0
    override var passengersVisibility: Int = 0
    override var agencyScoreVisibility: Int = View.GONE
    override var agencyScore: String = ""
    override var contactlessVisibility: Int = View.GONE
    override val shareButtonVisibility: Int = View.GONE
    override val shareBtnBg: Drawable? = null
    override val saveButtonVisibility: Int = View.GONE
    override val saveBtnBg: Drawable? = null
    override val shareBtnContentColor: Int? = null
    override val electricCarsVisibility: Int = View.GONE
    override val electricCarsText: String = ""
    override var fuelPolicyVisibility: Int = View.GONE
    override var fuelPolicyText: String? = ""
    /**
     * Evaluated once per instance, while the object is constructed, from the negated cart setting.
     * Changing the setting later does not update existing cards.
     */
    override var savedBadgeVisibility: Int = (!applicationSettings.isPwCCartEnabled).toVisibility()
    /**
     * Constructors fill this with postValue, which applies later on the main thread. Clicks use
     * direct assignment. A post still pending when a click runs would land afterwards and replace
     * the click's text.
     */
    override var savedBadgeDescription: MutableLiveData<String> = MutableLiveData()
    override var goodOfferBadgeEUVisibility = View.GONE
    override var goodOfferBadgeEUText: String? = ""
    override var goodOfferBadgeEUCarScore: String = ""
    override var distanceText = ""
    override var distanceVisibility = View.GONE
    override var hybridBadgeVisibility = View.GONE
    override var freeCancellationVisibility = View.GONE
    override val carCardDisclaimerVisible = false
    override var specialRate: CarSpecialRateModel = CarSpecialRateModel()
    override var adapterPosition = 0
    /**
     * Cards start with the saved icon because they represent saved results; onSaveBadgeClicked
     * switches it to the not-saved icon.
     */
    override var savedBadgeIcon: MutableLiveData<Int> = MutableLiveData(PriceAlertIcon.SAVED_SEARCH_DETAIL.icon)
    override var enhancedCleaningBadgeVisibility = View.GONE
    override val savedTextBadgeVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * These ids are kept only for the click handlers: the details intent and the delete callback.
     */
    override val resultId: String
    private val carSearchRequest: StreamingCarSearchRequest
    private val tripId: String
    private val eventId: Int?
    private val searchId: String?
    private val deleteSavedEventAction: (String?, String, String, Int?, Int?) -> Unit

    // Card for a car search result.
    constructor(
        context: Context,
        carResult: CarSearchResult,
        searchId: String?,
        logoPath: String?,
        currencyCode: String,
        request: StreamingCarSearchRequest,
        tripId: String,
        isLastItemInGroup: Boolean,
        resultPosition: Int,
        approvalInfo: ApprovalInfo?,
        onResultSaved: (String?, String, String, Int?, Int?) -> Unit,
    ) {
        resultId = carResult.resultId
        adapterPosition = resultPosition
        carSearchRequest = request
        // Live results have no trip event, so cards from this constructor pass a null event id to
        // the callback. The trip constructor instead leaves searchId null.
        eventId = null
        this.searchId = searchId
        this.tripId = tripId
        deleteSavedEventAction = onResultSaved

        // Renderer calls receive `this` and write their results onto this card. Title and
        // thumbnail come first.
        carResultBadgeHelper.setupCarCardTitle(carResult, context, this)
        carResultBadgeHelper.setupThumbnail(carResult, this)

        // greatDeal is fixed to false here. employeesOnly falls back to false when the result has
        // no company preference.
        badges = CarResultBadges(
            greatDeal = false,
            mobileRate = carResult.isMobileRate,
            privateLocked = carResult.isPrivateRateLocked,
            privateUnlocked = carResult.isPrivateRateUnLocked,
            employeesOnly = carResult.companyPreference?.isRecommended ?: false,
        )

        val selectedCarsPriceOption: String = applicationSettings.selectedCarsPriceOption
        // valueOf needs the stored setting to match a constant name exactly; any other string
        // throws IllegalArgumentException during construction.
        val carPriceDisplayMode = CarPriceDisplayMode.valueOf(selectedCarsPriceOption)
        // The same display mode formats both the main and the strikethrough price, using the
        // request's day count and each price's own "final" flag.
        priceDisplayText = carPriceDisplayMode.getRoundedDisplayPrice(
            context,
            carResult,
            currencyCode,
            request.daysCount,
            carResult.isTotalPriceFinal,
        )
        priceDisplayTextColor = carResultBadgeHelper.getPriceTextColor(carResult, this)
        strikethroughPriceText = carPriceDisplayMode.getRoundedDisplayPrice(
            context,
            carResult.strikethroughPrice,
            currencyCode,
            request.daysCount,
            carResult.isStrikethroughPriceFinal,
        )
        isStrikeThroughText = carResult.isPrivateRateLocked
        // The strikethrough shows only when the private rate is not locked and the mode does not
        // treat the strikethrough price as info-only. For a locked private rate,
        // isStrikeThroughText is true, so the line is GONE whatever the price.
        strikethroughPriceVisibility = if (!isStrikeThroughText && !carPriceDisplayMode.isInfoPrice(carResult.strikethroughPrice, request.daysCount)) View.VISIBLE else View.GONE

        // Subtitle, features and agency details are written onto this card by the renderer, in
        // this order.
        carResultBadgeHelper.setupPriceSubtitle(carResult, context, this)
        carResultBadgeHelper.setupFeatures(carResult, context, this)
        carResultBadgeHelper.setupAgency(carResult, logoPath, this)

        // Pickup and drop-off are set up only when both main display lines are present. If either
        // is null, both location models stay empty.
        carResult.agency.pickupLocation?.mainDisplayLine?.let { pickupLocationDisplay ->
            carResult.agency.dropOffLocation?.mainDisplayLine?.let { dropoffLocationDisplay ->
                carResultBadgeHelper.setupPickupDropOff(
                    request,
                    carResult,
                    pickupLocationDisplay,
                    dropoffLocationDisplay,
                    context,
                    this,
                )
            }
        }

        // postValue lets this initial text be set even if construction happens off the main
        // thread.
        savedBadgeDescription.postValue(context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message))

        // The last card in a group gets a drawable with rounded bottom corners; other cards get a
        // plain color. The field can therefore hold either a drawable or a color resource id.
        resultBackground = when {
            isLastItemInGroup -> R.drawable.bg_white_bottom_button_corner_radius
            else -> R.color.background_white
        }

        // Approval info passed in by the caller takes precedence. Without it, the badge is built
        // from the result's own restriction, policy and approval details.
        businessTripBadgeViewModel = if (approvalInfo != null) {
            businessBadgeHelper.createBusinessBadgeViewModel(context, approvalInfo)
        } else {
            ApprovalBadgeState(
                context = context,
                companyRestriction = carResult.companyRestriction,
                travelPolicy = carResult.companyPolicy,
                approvalDetails = carResult.approvalDetails,
                clickCallback = if (!context.resources.getBoolean(R.bool.portrait_only)) {
                    { _: View ->
                        ContextUtils.castContextTo(context, CarSearchResultsActivity::class.java)?.requestTripApproval(
                            searchId!!,
                            carResult.resultId,
                            carResult.topProviderBookingId!!,
                        )
                    }
                } else {
                    null
                },
                infoClickCallback = {
                    ContextUtils.castContextTo(context, BaseActivity::class.java)?.let { activity ->
                        PolicyDialogPresenter(activity.supportFragmentManager).execute(
                            activity,
                            carResult.companyPolicy,
                            carResult.companyRestriction,
                            SearchVertical.CAR,
                            lockedDownApprovalHelper.isLockedDownApproval(),
                        )
                    }
                },
            )
        }

        // The remaining badges are applied after the business badge, each by the renderer writing
        // onto this card.
        carResultBadgeHelper.setupFreeCancellationBadge(carResult, this)

        carResultBadgeHelper.setupGoodOfferEuBadge(carResult, this)

        carResultBadgeHelper.setupFuelPolicy(carResult, context, this)

        carResultBadgeHelper.setupHybridBadge(carResult, this)

        // ariaDescription is copied straight from the result for accessibility text.
        ariaDescription = carResult.ariaDescription
    }

    // Card for a car rental stored in a trip.
    constructor(
        context: Context,
        carRentalDetails: CarRentalDetails,
        request: StreamingCarSearchRequest,
        tripId: String,
        isLastItemInGroup: Boolean,
        resultPosition: Int,
        onResultSaved: (String?, String, String, Int?, Int?) -> Unit,
    ) {
        resultId = carRentalDetails.resultId
        adapterPosition = resultPosition
        carSearchRequest = request
        eventId = carRentalDetails.tripEventId
        searchId = null
        this.tripId = tripId
        deleteSavedEventAction = onResultSaved

        // Title prefers the car details text, then the car type, then "". For example, (null,
        // "Compact") gives "Compact".
        carCardTitle = setupCarCardTitle(carRentalDetails.carDetails, carRentalDetails.carType)
        // Subtitle visibility depends on the agency name, while its text is built from the car
        // type.
        carCardSubtitleVisibility = if (!carRentalDetails.agencyName.isNullOrEmpty()) View.VISIBLE else View.GONE
        carCardSubtitleText = context.getString(R.string.CAR_CLASS_OR_SIMILAR, carRentalDetails.carType)
        val selectedCarsPriceOption: String = applicationSettings.selectedCarsPriceOption
        val carPriceDisplayMode = CarPriceDisplayMode.valueOf(selectedCarsPriceOption)
        // A stored booking holds only its total cost, which every mode shows. A missing booking
        // detail yields an empty string.
        priceDisplayText = when (carPriceDisplayMode) {
            CarPriceDisplayMode.DAILY_TAXES -> carRentalDetails.bookingDetail?.totalCost
                ?: ""
            else -> carRentalDetails.bookingDetail?.totalCost
                ?: ""
        }
        // Stored rentals use fixed colors, with no price-based coloring.
        priceDisplayTextColor = R.color.text_black

        strikethroughPriceText = ""
        strikethroughPriceVisibility = View.GONE
        isStrikeThroughText = false
        badges = CarResultBadges()
        priceSubtitleVisibility = View.GONE
        priceSubtitleTextColor = R.color.text_darkgray
        priceSubtitleText = ""
        // Passenger and bag counts are formatted from 0 and then hidden, so only the text field is
        // non-empty.
        passengersText = StringUtils.formatIntForDisplay(0)
        passengersVisibility = View.GONE
        bagsText = StringUtils.formatIntForDisplay(0)
        bagsVisibility = View.GONE
        // The door value is derived from an empty label list, so it depends only on what
        // fromFeatureLabels returns for no labels. Any value other than UNKNOWN would show its
        // short label.
        val carDoors = CarDoors.fromFeatureLabels(emptyList())
        if (carDoors != CarDoors.UNKNOWN) {
            doorsText = context.getString(carDoors.shortLabelStringId)
            doorsVisibility = View.VISIBLE
        } else {
            doorsText = ""
            doorsVisibility = View.GONE
        }
        thumbnailUrl = carRentalDetails.imageURL
        agencyLogoVisibility = if (!carRentalDetails.logoURL.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Visibility treats null and "" alike as "no logo", and the URL itself falls back to "".
        agencyLogoPathUrl = carRentalDetails.logoURL ?: ""
        specialRate = CarSpecialRateModel()

        agencyLogoDescription = carRentalDetails.agencyName
        // Both locations use the same round-trip check, which compares the pickup and drop-off raw
        // addresses.
        pickupLocationModel = carResultBadgeHelper.setupAgencyLocation(
            carRentalDetails.pickupPlace,
            isRoundTrip(carRentalDetails),
            R.string.CAR_PICK_UP_LOCATION_LABEL,
            context,
            this,
        )
        dropoffLocationModel = carResultBadgeHelper.setupAgencyLocation(
            carRentalDetails.dropoffPlace,
            isRoundTrip(carRentalDetails),
            R.string.CAR_DROP_OFF_LOCATION_LABEL,
            context,
            this,
        )
        // With equal raw addresses, say both "A", the trip counts as round, and the drop-off
        // container is hidden.
        dropoffContainerVisibility = if (!isRoundTrip(carRentalDetails)) View.VISIBLE else View.GONE
        savedBadgeDescription.postValue(context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message))

        resultBackground = when {
            isLastItemInGroup -> R.drawable.bg_white_bottom_button_corner_radius
            else -> R.color.background_white
        }

        businessTripBadgeViewModel = businessBadgeHelper.createBusinessBadgeViewModel(context, carRentalDetails.approvalInfo)
    }

    /**
     * Returns the first non-null of brand and class. An empty but non-null brand still wins over
     * the class.
     */
    private fun setupCarCardTitle(carBrand: String?, carClass: String?): String {
        return carBrand ?: carClass ?: ""
    }

    /**
     * Requires the view's context to resolve to a BaseActivity, since the `!!` throws otherwise.
     * Offline, only the no-internet dialog is shown. The details intent carries the request,
     * resultId and tripId, not searchId or eventId.
     */
    override fun onCardClicked(view: View) {
        val activity = ContextUtils.castContextTo(view.context, BaseActivity::class.java)
        activity!!.apply {
            if (networkStateManager.isDeviceOnline) {
                val activityInfo = activityInfoExtractor.extractActivityInfo(this)
                startActivity(StreamingCarResultDetailsActivity.buildIntent(this, carSearchRequest, resultId, tripId, activityInfo))
            } else {
                showNoInternetDialog()
            }
        }
    }

    /**
     * Disclaimer handling is left entirely to the renderer.
     */
    override fun onDisclaimerIconClicked(view: View) {
        carResultBadgeHelper.onDisclaimerIconClicked(view)
    }

    /**
     * These assignments run on the calling thread, which LiveData requires to be the main thread.
     * The card switches to the unsaved look before the callback runs, and nothing in this class
     * switches it back. The callback receives all five stored values; one of searchId and eventId
     * is null, depending on which constructor built the card.
     */
    override fun onSaveBadgeClicked(view: View) {
        savedBadgeIcon.value = PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.icon
        savedBadgeDescription.value = view.context.getString(PriceAlertMessage.SAVE_RESULT_BUTTON.message)
        deleteSavedEventAction.invoke(searchId, resultId, tripId, eventId, adapterPosition)
    }

    override fun onSaveItemCancelled() {
        // No action for this card.
    }

    override fun onShareResultClicked(view: View) {
        // No action for this card.
    }

    override fun setSaveBadgeStatus(isSaved: Boolean) {
        // No action for this card.
    }

    /**
     * Kotlin's == compares the address contents, so two nulls also count as a round trip.
     */
    private fun isRoundTrip(rental: CarRentalDetails) = rental.dropoffPlace.rawAddress == rental.pickupPlace.rawAddress
}
