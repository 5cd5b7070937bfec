/*
 * Turns one hotel search result into a view model for three places: the results list (map), a map
 * pin (mapForMaps) and a saved-to-trip row (mapForSaveToTrips). Each entry point works out a badge
 * summary, reference-location text, a price model, the state of the deal button and business-trip
 * approval state through private helpers, then passes them in order to an item constructor. Click
 * lambdas capture the result and its tracking position when the item is mapped, and forward taps
 * to callbacks the caller supplies. Output depends on appConfig feature flags, buildConfigHelper
 * build flags, sign-in state and business-trip settings, all read on every call, so the same
 * result can map differently once those change.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.app.Application
import android.content.Context
import android.view.View
import hotel.badge.CouponBadge
import hotel.badge.FreeCancellationBadge
import hotel.badge.HotelResultBadgeCashBack
import hotel.badge.HotelResultBadgeCompanyRecommended
import hotel.badge.HotelResultBadgeDiscountCoupon
import badges.HotelResultBadgeFlagOnly
import badges.HotelResultBadgeGeneric
import badges.HotelResultBadgeHighlight
import badges.HotelResultBadgeSecondary
import hotel.badge.MobileRateBadge
import hotel.badge.NaverBadge
import hotel.badge.PrivateDealBadge
import hotel.badge.ProviderPointsBadge
import hotel.badge.TaxesIncludedBadge
import hotel.badge.UnderPriceBadge
import hotel.badge.UnknownBadge
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.image.replaceArgumentWithCenteredDrawable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.businesstrip.BusinessBadgeViewModelFactory
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.preferences.currency.CurrencySymbols
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import com.pelratra.android.search.hotels.filters.model.cancel
import com.pelratra.android.search.hotels.model.DateType
import com.pelratra.android.search.hotels.model.FreebiesBadge
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.PriceType
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.stays.common.isPriceTypeEnabled
import com.pelratra.android.search.stays.common.isSecretDeal
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.results.ActionIconBadgeAvailability
import com.pelratra.android.elvavo.results.PolicyDialogPresenter
import com.pelratra.android.elvavo.results.BriteRexVerdict
import com.pelratra.android.elvavo.results.SearchVertical
import com.pelratra.android.elvavo.results.TextBadgeAvailability
import com.pelratra.android.elvavo.results.details.hotel.getLocalisedFreebies
import com.pelratra.android.elvavo.results.list.common.SearchResultsHost as TripApprovalRequester
import com.pelratra.android.elvavo.results.list.hotel.badge.HotelTextBadge
import com.pelratra.android.elvavo.results.list.hotel.map.HotelMapStayItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.FeaturedAmenitiesItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelBadgeViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StatusActionModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayPriceItemModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysStayPriceViewModelImpl as StayPriceViewModelImpl
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysRegularBadgeViewModelImpl
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.PropertyTypeBadgeViewModel
import com.pelratra.android.trips.models.details.events.EventPolicy
import app.pricing.PriceDisplayConfig
import app.datetime.TimeFormatter
import stays.badges.PrivateDealBadgeProvider
import app.extensions.falseIfNull
import search.results2.SearchResultItem
import app.settings.ApplicationSettings
import explore.search.TooltipTracker
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.LocalDate

/**
 * Keeps no per-result state, only injected collaborators, so one instance can map any number of
 * results in any order. Every flag and setting is read again on each mapping call rather than
 * cached.
 */
class StaysResultMapperImpl(
    private val application: Application,
    private val applicationSettings: ApplicationSettings,
    private val saveForLaterAvailabilityHandler: ActionIconBadgeAvailability,
    private val pwcTripAvailabilityHandler: TextBadgeAvailability,
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
    private val i18NUtils: I18NUtils,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val lannenexStayBadgeTracker: TooltipTracker,
    private val countryConfig: PriceDisplayConfig,
    private val legalConfig: LegalSettings,
    private val currencyFormatter: CurrencySymbols,
    private val loginController: LoginController,
    private val businessBadgeHelper: BusinessBadgeViewModelFactory,
    private val lockedDownApprovalHelper: LockedDownApprovalHelper,
) : HotelResultMapper {

    /**
     * Builds the list row. getBadgeAid runs first because promotedTitle comes from it.
     * lannenexResultPosition is baked into every click lambda built here, while the adapter
     * position is passed later, when the view invokes the lambda. Computing the cheapest provider
     * name before the price model matters, because the price model uses whether that name is null.
     */
    override fun map(
        result: HotelSearchResult2,
        lannenexResultPosition: Int,
        searchId: String?,
        filterData: HotelFilterData?,
        request: StaysSearchRequest?,
        currencyCode: String,
        sort: SortType?,
        roomCount: Int,
        nightCount: Int,
        isFirstPhaseComplete: Boolean,
        locationType: HotelSearchLocationType?,
        resultClickAction: (View, HotelSearchResult2, Int, Int, LannenexStayResultDetailsTapSource?) -> Unit,
        resultCTAClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
        priceAlertClickAction: (View, HotelSearchResult2, Int) -> Unit,
        resultRevealDealClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
        shareClickAction: (String, String, Int) -> Unit,
    ): SearchResultItem {
        // Only the promotion fields of the badge summary are used on this path. The strike-through
        // and colour fields are read only by the map-pin path.
        val badgeAid = getBadgeAid(result, request)
        val preferredAmenityIds = mapPreferredAmenityIds(filterData)
        val applicationContext = application.applicationContext
        val featuredAmenities = mapFeaturedAmenities(result, applicationContext, lannenexResultPosition)
        val pwcPromotionText: Boolean = pwcTripAvailabilityHandler.isTextBadgeAvailable(result)
        val k4bSaveForLaterBadge: Boolean = saveForLaterAvailabilityHandler.isActionIconBadgeAvailable(result)
        val priceAlertToggleClickAction = mapPriceAlertToggleClickAction(result, lannenexResultPosition, priceAlertClickAction)
        val stayClickAction = mapStayClickAction(result, lannenexResultPosition, resultClickAction)
        val stayCTAClickAction = mapStayCTAClickAction(result, lannenexResultPosition, resultCTAClickAction, resultRevealDealClickAction)
        // The title is dropped unless the summary marks the result as promoted, so a promoted
        // title with no matching badge never reaches the row.
        val promotedTitle: String? = badgeAid.promotedTitle.takeIf { badgeAid.isPromoted }
        val propertyTypeBadge = PropertyTypeBadgeViewModel(result.propertyType)
        val referenceLocation: CharSequence? = mapReferenceLocation(result, filterData, request, sort, locationType)
        // Resolves to false when filterData is null, when it has no cancel filter, or when
        // isActive is null.
        val freeCancellation = filterData?.cancel?.isActive.falseIfNull()
        val badgeItems = mapBadgeItems(result, freeCancellation)
        val hasCompanyRecommendedBadge: Boolean = result.badges.any { it is HotelResultBadgeCompanyRecommended }
        val providerFreebiesText: CharSequence? = mapCheapestProviderFreebies(result)
        val cheapestProviderName: CharSequence? = mapCheapestProviderName(result)
        val cheapestProvider: String? = result.cheapestProviderName
        val cheapestProviderColor: Int = mapCheapestProviderNameColor(result)
        // The price model gets the chosen provider name as well as the cancel-filter state, and
        // its click lambda tags taps as PRICE_AREA.
        val priceViewModel: PriceDisplayModel = mapPriceViewModel(result, currencyCode, roomCount, nightCount, lannenexResultPosition, cheapestProviderName, freeCancellation, resultClickAction)
        val viewDealButtonBackgroundRes: Int = mapViewDealButtonBackground(result)
        val viewDealButtonText: CharSequence? = mapViewDealButtonText(result)
        val viewDealButtonEnabled: Boolean = mapViewDealButtonEnabled(result)
        val unavailableStayVisibility: Int = mapUnavailableStayVisibility(result, roomCount, nightCount)
        val revealDealClickAction = mapStayRevealDealClickAction(result, lannenexResultPosition, resultRevealDealClickAction)
        // A reveal-deal row needs a PV price type that isPriceTypeEnabled also accepts for this
        // appConfig. PV_UNLOCKED never counts, and mapStayCTAClickAction and the saved-trip path
        // use the same test.
        val revealDeal: Boolean = result.priceType == PriceType.PV && result.priceType.isPriceTypeEnabled(appConfig)
        // A null searchId becomes an empty string, because the approval listener needs a non-null
        // id to pass to requestTripApproval.
        val businessTripBadgeViewModel: ApprovalBadgeState? = mapBusinessTripBadgeViewModel(result, searchId.orEmpty())
        val background: Int = mapItemBackground()
        // In the list, dual prices need both a non-null prices field and the feature flag. The
        // saved-trip path checks only the flag.
        val isDualMultiplePrices = result.prices != null && appConfig.Feature_Stays_Dual_Price()
        val isPrivateDeal = result.badges.any { it is PrivateDealBadge }
        return StayItemViewModel(
            result,
            searchId,
            preferredAmenityIds,
            featuredAmenities,
            pwcPromotionText,
            result.watchState == WatchState.WATCHED,
            false,
            priceAlertToggleClickAction,
            stayClickAction,
            stayCTAClickAction,
            applicationSettings.isDebugMode,
            lannenexResultPosition,
            promotedTitle,
            propertyTypeBadge,
            referenceLocation,
            null,
            badgeItems,
            hasCompanyRecommendedBadge,
            providerFreebiesText,
            priceViewModel,
            cheapestProviderName,
            cheapestProviderColor,
            cheapestProvider,
            viewDealButtonBackgroundRes,
            viewDealButtonText,
            viewDealButtonEnabled,
            unavailableStayVisibility,
            revealDealClickAction,
            revealDeal,
            businessTripBadgeViewModel,
            background,
            result.smartTag,
            application,
            isDualMultiplePrices,
            if (isPrivateDeal) {
                // Private-deal cards get a highlight stroke whose width is read from the dimension
                // resource in pixels. All other cards pass 0.
                application.resources.getDimensionPixelSize(R.dimen.cyviTixCardHighlightStrokeWidth)
            } else 0,
            result.providerBookingId,
            shareClickAction,
            result.watchState != WatchState.UNDETERMINED,
            k4bSaveForLaterBadge,
        )
    }

    /**
     * Builds a map-pin item. Unlike the list path, it has no adapter or tracking position: its
     * click lambda forwards only the view, the result and the tap source.
     */
    override fun mapForMaps(
        searchId: String?,
        request: StaysSearchRequest?,
        locationType: HotelSearchLocationType?,
        currencyCode: String?,
        clickAction: (View, HotelSearchResult2, LannenexStayResultDetailsTapSource?) -> Unit,
        result: HotelSearchResult2,
        filterData: HotelFilterData?,
        sort: SortType?
    ): HotelMapStayItem {
        // Here the badge summary feeds only the strike-through flag and the colour of the pin
        // price.
        val badgeAid = getBadgeAid(result, request)
        val priceText = mapMapsPriceText(request, currencyCode, result, badgeAid)
        val mapStayClickAction = mapMapsStayClickAction(result, clickAction)
        val k4bStatusDetailsModel = mapK4b(searchId, result)
        // The point count picks the plural form and is also shown formatted with the
        // default-locale NumberFormat. For example, 1500 could read "1,500" under a US locale.
        // Results with no cashBackPoints get null.
        val cashBackPoints: CharSequence? = result.cashBackPoints?.run {
            application.resources.getQuantityString(
                R.plurals.CASH_BACK_POINTS,
                this,
                NumberFormat.getInstance().format(this)
            )
        }
        // Closest-distance sorting is folded into a boolean here. The maps helper treats it like
        // an active location filter when it builds distance text.
        val mapReferenceLocation = mapReferenceLocationForMaps(result, filterData?.location, sort == SortType.CLOSEST, locationType)
        // With no request, room and night counts both fall back to 1, so the price model shows a
        // one-room, one-night price.
        val roomCount = request?.ptc?.roomCount ?: 1
        val nightCount = request?.dates?.dayCount ?: 1
        // Pin prices use StayPriceItemModel rather than the list's price model. Taps on the price
        // are reported with the PRICE_AREA source.
        val priceViewModel: PriceDisplayModel = StayPriceItemModel.generateModel(
            result,
            appConfig,
            currencyCode,
            roomCount,
            nightCount,
            applicationSettings,
            buildConfigHelper,
            i18NUtils,
            application,
            currencyFormatter,
            { v -> clickAction(v, result, LannenexStayResultDetailsTapSource.PRICE_AREA) }
        )
        // The personalised ranking tag is computed before the verdict, because mapBriteRexVerdict
        // returns nothing when a tag exists, so a pin shows at most one of the two.
        val personalizedRankingTag: CharSequence? = mapPersonalizedRanking(result)
        val briteRex = mapBriteRexVerdict(result, personalizedRankingTag)
        val businessTripBadgeViewModel: ApprovalBadgeState? = mapBusinessTripBadgeViewModel(result, searchId.orEmpty())
        return HotelMapStayItem(
            result,
            applicationSettings.isDebugMode,
            mapReferenceLocation,
            priceText,
            mapStayClickAction,
            k4bStatusDetailsModel,
            cashBackPoints,
            priceViewModel,
            personalizedRankingTag,
            briteRex,
            businessTripBadgeViewModel,
            application,
            appConfig.Feature_Stays_Dual_Price()
        )
    }

    /**
     * Builds a saved-to-trip row. The price-alert toggle is reused as the save badge, click
     * lambdas use a tracking position of -1, and pricing assumes one room for the night count of
     * the request.
     */
    override fun mapForSaveToTrips(
        result: HotelSearchResult2,
        searchId: String?,
        tripId: String?,
        tripEventId: Int?,
        filterData: HotelFilterData?,
        request: StaysSearchRequest?,
        currencyCode: String,
        isLastItemInGroup: Boolean,
        resultPosition: Int,
        locationType: HotelSearchLocationType?,
        approvalInfo: ApprovalInfo2?,
        roomDescription: String?,
        eventPolicies: List<EventPolicy>,
        resultClickAction: (View, HotelSearchResult2, Int, Int, LannenexStayResultDetailsTapSource?) -> Unit,
        resultCTAClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
        saveBadgeClickAction: Function5<String?, String?, String?, Int?, Int, Unit>,
    ): AdapterItem {
        val preferredAmenityIds = mapPreferredAmenityIds(filterData)
        // Featured amenity items here carry resultPosition, the row's position within the saved
        // list.
        val featuredAmenities = mapFeaturedAmenities(result, application.applicationContext, resultPosition)
        val pwcPromotionToggleActive: Boolean = applicationSettings.isPwCCartEnabled().not()
        // The toggle ignores the view and result it receives and calls saveBadgeClickAction with
        // the trip ids captured here, including resultPosition.
        val priceAlertToggleClickAction = mapPriceAlertToggleClickAction(result, resultPosition) { _, _, _ ->
            saveBadgeClickAction(searchId, result.hotelId, tripId, tripEventId, resultPosition)
        }
        // -1 stands in for the tracking position, because saved rows are not part of a ranked
        // result list.
        val stayClickAction = mapStayClickAction(result, -1, resultClickAction)
        // The three-argument overload is called directly, so saved rows never switch to the
        // reveal-deal action, whatever the sign-in state.
        val stayCTAClickAction = mapStayCTAClickAction(result, -1, resultCTAClickAction)
        val propertyTypeBadge = PropertyTypeBadgeViewModel(result.propertyType)
        // Sort is null here, so the closest-sort branch of mapReferenceLocation can only fire
        // through buildConfigHelper.isHotelscombined.
        val referenceLocation = mapReferenceLocation(result, filterData, request, null, locationType)
        // An explicit roomDescription takes precedence over the one on the result. With
        // Feature_K4B_Prepaid_Hotels off, no room description is shown at all.
        val roomDescriptionText = if (appConfig.Feature_K4B_Prepaid_Hotels()) roomDescription ?: result.roomDescription else null
        // freeCancellation is left at its default of false for the badge list, so the cancel
        // filter computed below affects only the price model on this path.
        val badgeItems = mapBadgeItems(result, eventPolicies = eventPolicies)
        val hasCompanyRecommendedBadge = result.badges.any { it is HotelResultBadgeCompanyRecommended }
        val providerFreebiesText = mapCheapestProviderFreebies(result)
        val cheapestProviderName = mapCheapestProviderName(result)
        val cheapestProviderColor = mapCheapestProviderNameColor(result)
        // A null request, or null dates, falls back to one night.
        val nightCount = request?.dates?.dayCount ?: 1
        val freeCancellation = filterData?.cancel?.isActive.falseIfNull()
        // Room count is fixed at 1 for saved rows, whatever the request asked for.
        val priceViewModel = mapPriceViewModel(result, currencyCode, 1, nightCount, resultPosition, cheapestProviderName, freeCancellation, resultClickAction)
        val viewDealButtonBackgroundRes = mapViewDealButtonBackground(result)
        val viewDealButtonEnabled = mapViewDealButtonEnabled(result)
        // Availability is checked against a 1-room, 1-night price, not the request's dates.
        val unavailableStayVisibility = mapUnavailableStayVisibility(result, 1, 1)
        val revealDeal = result.priceType == PriceType.PV && result.priceType.isPriceTypeEnabled(appConfig)
        val background = mapSavedItemBackground(isLastItemInGroup)
        val isDualMultiplePrices = appConfig.Feature_Stays_Dual_Price()
        // approvalInfo only matters in the locked-down approval branch. Otherwise the approval
        // badge is derived from the result alone.
        val businessTripBadgeViewModel = mapBusinessTripBadgeViewModel(result, searchId.orEmpty(), approvalInfo)
        return StayItem(
            result,
            searchId,
            preferredAmenityIds,
            featuredAmenities,
            false,
            true,
            pwcPromotionToggleActive,
            priceAlertToggleClickAction,
            stayClickAction,
            stayCTAClickAction,
            applicationSettings.isDebugMode,
            resultPosition,
            propertyTypeBadge,
            referenceLocation,
            roomDescriptionText,
            badgeItems,
            hasCompanyRecommendedBadge,
            providerFreebiesText,
            priceViewModel,
            cheapestProviderName,
            cheapestProviderColor,
            viewDealButtonBackgroundRes,
            null,
            viewDealButtonEnabled,
            unavailableStayVisibility,
            revealDeal,
            background,
            application,
            isDualMultiplePrices,
            true,
            businessTripBadgeViewModel,
            !appConfig.Feature_K4B_Prepaid_Hotels(),
        )
    }

    /**
     * Folds the badge list into a BadgeAid summary. Each badge matches at most one branch of the
     * if/else chain. When the same badge type appears twice, the later one overwrites the title
     * and savings. Badge types not listed leave every field untouched.
     */
    private fun getBadgeAid(result: HotelSearchResult2, request: StaysSearchRequest?): BadgeAid {
        // hasBadges is false whenever there is no request. Otherwise it needs a PV or PV_UNLOCKED
        // price type that isPriceTypeEnabled accepts.
        val hasBadges = request?.run {
            result.priceType.isPriceTypeEnabled(appConfig) && (result.priceType == PriceType.PV || result.priceType == PriceType.PV_UNLOCKED)
        } ?: false
        var hasHotelPriceBadge = false
        var isMobileRate = false
        var isGeniusRate = false
        var isGreatDeal = false
        var isPromoted = false
        var hasCashBackBadge = false
        var hasTotalPricesBadge = false
        var hasDiscountCouponBadge = false
        var hasHighlightBadge = false
        var isSecondaryBadge = false
        var companyRecommendedBadge = false
        var underPriceSavings: Int? = null
        var mobileRateSavings: Int? = null
        var badgeTitle: String? = null
        var cashBackPromotedTitle: String? = null
        var providerTitle: String? = null
        var providerPointsPromotedTitle: String? = null
        var discountCouponTitle: String? = null
        var secondaryBadgeTitle: String? = null
        var secondaryTitle: String? = null
        var companyRecommendedTitle: String? = null
        // Both NaverBadge and ProviderPointsBadge set this handler, so when both are present the
        // one later in the list wins.
        var providerClickHandler: ((View) -> Unit)? = null

        result.badges.forEach { badge ->
            if (badge is MobileRateBadge) {
                // Savings above zero are truncated to an Int, so 12.7 becomes 12. A saving of 0.0
                // or below leaves null, even though the mobile-rate flag is still set.
                mobileRateSavings = badge.percentSavings.takeIf { it > 0.0 }?.toInt()
                isMobileRate = true
            } else if (badge is UnderPriceBadge) {
                // The same truncation applies here. For example, 30.0 percent under-price savings
                // becomes 30.
                underPriceSavings = badge.percentSavings.takeIf { it > 0.0 }?.toInt()
                hasHotelPriceBadge = true
            } else if (badge is HotelResultBadgeGeneric) {
                badgeTitle = badge.title
                isGeniusRate = true
            } else if (badge is HotelResultBadgeFlagOnly) {
                isGreatDeal = true
            } else if (badge is HotelResultBadgeCashBack) {
                cashBackPromotedTitle = badge.title
                isPromoted = true
            } else if (badge is NaverBadge) {
                providerTitle = badge.title
                providerClickHandler = badge.hotelResultBadgeViewModel::onBadgeClick
                hasCashBackBadge = true
            } else if (badge is ProviderPointsBadge) {
                providerPointsPromotedTitle = badge.title
                providerClickHandler = badge.hotelResultBadgeViewModel::onBadgeClick
                hasTotalPricesBadge = true
            } else if (badge is HotelResultBadgeDiscountCoupon) {
                discountCouponTitle = badge.title
                hasDiscountCouponBadge = true
            } else if (badge is HotelResultBadgeHighlight) {
                secondaryBadgeTitle = badge.title
                hasHighlightBadge = true
            } else if (badge is HotelResultBadgeSecondary) {
                secondaryTitle = badge.title
                isSecondaryBadge = true
            } else if (badge is HotelResultBadgeCompanyRecommended) {
                companyRecommendedTitle = badge.title
                companyRecommendedBadge = true
            }
        }

        // Only one savings figure is kept. Under-price savings win whenever an UnderPriceBadge was
        // seen, even when that value is null, and mobile-rate savings are used only without one.
        return BadgeAid(
            hasBadges,
            hasHotelPriceBadge,
            isMobileRate,
            false,
            isGeniusRate,
            isGreatDeal,
            isPromoted,
            hasCashBackBadge,
            hasTotalPricesBadge,
            hasDiscountCouponBadge,
            hasHighlightBadge,
            if (hasHotelPriceBadge) underPriceSavings else mobileRateSavings,
            badgeTitle,
            cashBackPromotedTitle,
            providerTitle,
            providerPointsPromotedTitle,
            discountCouponTitle,
            providerClickHandler,
            secondaryBadgeTitle,
            isSecondaryBadge,
            secondaryTitle,
            companyRecommendedBadge,
            companyRecommendedTitle
        )
    }

    /**
     * Returns a colour resource id when buildConfigHelper.isMomondo is set and a drawable resource
     * id otherwise, so whatever applies the value must accept both kinds.
     */
    private fun mapItemBackground(): Int {
        return when {
            buildConfigHelper.isMomondo -> R.color.background_white
            else -> R.drawable.search_result_background
        }
    }

    /**
     * Picks the secondary location line of a list row. With Feature_K4B_Prepaid_Hotels on, it is
     * always the localised raw address. Otherwise the first matching case wins: an active location
     * filter, then a coordinate search, then closest sorting, then city for region or country
     * searches, then neighbourhood.
     */
    private fun mapReferenceLocation(result: HotelSearchResult2, filterData: HotelFilterData?, request: StaysSearchRequest?, sort: SortType?, locationType: HotelSearchLocationType?): CharSequence? {
        return when {
            appConfig.Feature_K4B_Prepaid_Hotels() -> result.localizedRawAddress
            else -> {
                val location = filterData?.location
                val searchRequestLocationParams = request?.location
                // The filter counts only when it exists, is active and has a selected location. An
                // active filter with nothing selected falls through to later cases.
                val containsLocationFilterReference = location != null && location.isActive && location.selectedLocation != null
                val containsSearchLocationReference = searchRequestLocationParams?.locationType == LocationType.COORDINATES
                // buildConfigHelper.isHotelscombined forces the closest-sort wording even without
                // SortType.CLOSEST, but never for region or country searches.
                val isClosestSortReference = (sort == SortType.CLOSEST || buildConfigHelper.isHotelscombined) && (locationType == null || !locationType.isRegionOrCountry)
                when {
                    // location is non-null here, because containsLocationFilterReference already
                    // checked it.
                    containsLocationFilterReference -> mapReferenceLocationForLocationFilterReference(result, location!!)
                    containsSearchLocationReference -> mapReferenceLocationForSearchLocation(result)
                    isClosestSortReference -> mapReferenceLocationForClosestSorting(result, searchRequestLocationParams, locationType, location)
                    // For example, a region search for a result with city "Lyon" shows "Lyon".
                    // With an empty city it falls to the last branch and gives null.
                    locationType != null && locationType.isRegionOrCountry && !result.city.isNullOrEmpty() -> result.city
                    // An empty neighbourhood gives null, not an empty line.
                    locationType == null || !locationType.isRegionOrCountry -> result.neighborhood?.takeIf(String::isNotEmpty)
                    else -> null
                }
            }
        }
    }

    /**
     * The last row of a group gets the drawable with rounded bottom corners. Other rows get a
     * plain white colour resource.
     */
    private fun mapSavedItemBackground(isLastItemInGroup: Boolean) = if (isLastItemInGroup) {
        R.drawable.bg_white_bottom_button_corner_radius
    } else {
        R.color.background_white
    }

    /**
     * Formats the distance to the selected filter location, in miles or kilometres according to
     * countryConfig.
     */
    private fun mapReferenceLocationForLocationFilterReference(result: HotelSearchResult2, location: HotelLocationFilter): CharSequence = application.getString(
            if (countryConfig.isImperialDistanceUnits) R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG else R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG,
            result.distance,
            location.selectedLocation,
        )

    /**
     * Formats distance with the around-me wording and no place argument, for searches made by
     * coordinates.
     */
    private fun mapReferenceLocationForSearchLocation(result: HotelSearchResult2): CharSequence = application.getString(
            if (countryConfig.isImperialDistanceUnits) R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG_AROUND_ME else R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG_AROUND_ME,
            result.distance,
        )

    /**
     * Starts from the generic distance string and swaps in the address wording or the city
     * wording. ADDRESS is checked first, so an address search never gets the city wording, even
     * when locationType is CITY.
     */
    private fun mapReferenceLocationForClosestSorting(result: HotelSearchResult2, locationParams: StaysSearchRequestLocation?, locationType: HotelSearchLocationType?, filter: HotelLocationFilter?): CharSequence {
        val imperialDistanceUnits = countryConfig.isImperialDistanceUnits
        var pluralResId = if (imperialDistanceUnits) R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG else R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG
        if (locationParams?.locationType == LocationType.ADDRESS) {
            pluralResId = if (imperialDistanceUnits) R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG_ADDRESS else R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG_ADDRESS
        } else if (locationType == HotelSearchLocationType.CITY) {
            pluralResId = if (imperialDistanceUnits) R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG_CITY else R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG_CITY
        }
        // A missing filter location becomes an empty string, so the format argument is never null
        // even when the string has no text to show for it.
        return application.getString(pluralResId, result.distance, filter?.selectedLocation.orEmpty())
    }

    /**
     * Map-pin variant. When a location filter object exists, the distance text appears only if the
     * filter is active or the sort is closest. Otherwise it is null, even when a city or
     * neighbourhood is known.
     */
    private fun mapReferenceLocationForMaps(result: HotelSearchResult2, filter: HotelLocationFilter?, isClosestSort: Boolean, locationType: HotelSearchLocationType?): CharSequence? {
        return if (filter != null) {
            when {
                filter.isActive || isClosestSort -> {
                    val pluralResId = if (countryConfig.isImperialDistanceUnits) R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG else R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG
                    application.getString(pluralResId, result.distance, filter.selectedLocation)
                }
                else -> null
            }
        } else {
            // With no filter object, region and country searches show the city and other searches
            // show the neighbourhood. Empty values become null.
            if (locationType != null && locationType.isRegionOrCountry) {
                result.city?.takeIf { it.isNotEmpty() }
            } else {
                result.neighborhood?.takeIf { it.isNotEmpty() }
            }
        }
    }

    /**
     * The unavailable notice is shown only when the result has no price for these counts, is not a
     * secret deal and Feature_Unavailable_Hotel_Display is on.
     */
    private fun mapUnavailableStayVisibility(result: HotelSearchResult2, roomCount: Int, nightCount: Int): Int {
        return if (result.generatePrice(roomCount, nightCount) == null && !result.isSecretDeal(appConfig) && appConfig.Feature_Unavailable_Hotel_Display()) View.VISIBLE else View.GONE
    }

    /**
     * Picks the action for the main button. A signed-out user who sees a PV secret deal under
     * buildConfigHelper.isHotelscombined gets the reveal-deal callback, and every other case gets
     * the normal call-to-action callback.
     */
    private fun mapStayCTAClickAction(
        result: HotelSearchResult2,
        lannenexResultPosition: Int,
        ctaClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
        revealDealClickAction: (View, HotelSearchResult2, Int, Int) -> Unit
    ): (View, Int) -> Unit {
        val isSecretDealVisible = result.priceType == PriceType.PV && result.priceType.isPriceTypeEnabled(appConfig)
        val isUserLoggedOut = !loginController.isUserSignedIn
        return when {
            isUserLoggedOut && isSecretDealVisible && buildConfigHelper.isHotelscombined -> mapStayRevealDealClickAction(result, lannenexResultPosition, revealDealClickAction)
            else -> mapStayCTAClickAction(result, lannenexResultPosition, ctaClickAction)
        }
    }

    /**
     * Wraps the callback so that the view only has to supply itself and its adapter position,
     * while the result and the tracking position come from this call.
     */
    private fun mapStayCTAClickAction(result: HotelSearchResult2, lannenexResultPosition: Int, ctaClickAction: (View, HotelSearchResult2, Int, Int) -> Unit): (View, Int) -> Unit {
        return { view, position -> ctaClickAction(view, result, position, lannenexResultPosition) }
    }

    /**
     * Same wrapping as the call-to-action lambda, but it forwards to the reveal-deal callback.
     */
    private fun mapStayRevealDealClickAction(result: HotelSearchResult2, lannenexResultPosition: Int, revealDealClickAction: (View, HotelSearchResult2, Int, Int) -> Unit): (View, Int) -> Unit {
        return { view, position -> revealDealClickAction(view, result, position, lannenexResultPosition) }
    }

    /**
     * Collects the values of selected amenity options, with a null value becoming an empty string.
     * It returns null when there is no filter data or no amenities list, and an empty list when
     * nothing is selected.
     */
    private fun mapPreferredAmenityIds(filterData: HotelFilterData?): List<String>? {
        return filterData?.amenities
            ?.filter(OptionFilter::isSelected)
            ?.map { it.value.orEmpty() }
    }

    /**
     * Builds the badge views for a row. Freebies, company-recommended and taxes-included badges
     * are always left out, and coupon badges appear only for signed-in users. Under business-trip
     * mode with prepaid stays the whole list is replaced, and otherwise TrustYou badges are
     * appended except under buildConfigHelper.isHotelscombined.
     */
    private fun mapBadgeItems(result: HotelSearchResult2, freeCancellation: Boolean = false, eventPolicies: List<EventPolicy>? = null): List<AdapterItem> {
        // One provider instance is shared by every badge view model built in this call.
        val privateDealProvider = PrivateDealBadgeProvider(buildConfigHelper)

        val items = result.badges
            .filter { badge -> badge !is FreebiesBadge }
            .filter { badge -> if (badge is CouponBadge) loginController.isUserSignedIn else true }
            .filterNot { badge -> badge is HotelResultBadgeCompanyRecommended }
            .filterNot { badge -> badge is TaxesIncludedBadge }
            .map { badge ->
                StaysRegularBadgeViewModelImpl(
                    badge,
                    appConfig,
                    legalConfig,
                    buildConfigHelper,
                    lannenexActivityInfoExtractor,
                    lannenexStayBadgeTracker,
                    i18NUtils,
                    application,
                    privateDealProvider
                )
            }

        // Business trips with prepaid stays show only the cancellation badge
        if (applicationSettings.isBusinessTripMode && appConfig.Feature_K4B_Prepaid_Hotels()) {
            // UnknownBadge is used when free cancellation cannot be shown, so the returned list
            // always holds exactly one badge view model on this branch.
            val badge = if (isFreeCancellationBadgeAvailable(result, eventPolicies, freeCancellation)) FreeCancellationBadge else UnknownBadge
            val freeCancellationBadge = StaysRegularBadgeViewModelImpl(
                badge,
                appConfig,
                legalConfig,
                buildConfigHelper,
                lannenexActivityInfoExtractor,
                lannenexStayBadgeTracker,
                i18NUtils,
                application,
                privateDealProvider
            )

            return listOf(freeCancellationBadge)
        }

        // This build type returns only the filtered result badges, with no TrustYou text badges.
        if (buildConfigHelper.isHotelscombined) return items

        // TrustYou badges are wrapped as text badges and placed after the regular ones.
        return items.plus(
            result.trustYouBadgeList.map {
                HotelBadgeViewModel(HotelTextBadge(it))
            }
        )
    }

    /**
     * Maps featured amenities to items, or returns null when the result has none. The index passed
     * to the visibility checks is the position in the source list, so an amenity skipped for
     * lacking a localised name still uses up a slot.
     */
    private fun mapFeaturedAmenities(result: HotelSearchResult2, appContext: Context, resultPosition: Int): List<FeaturedAmenitiesItem>? {
        return result.featuredAmenities?.amenities
            ?.mapIndexedNotNull { index, amenity ->
                val localizedTitle = amenity.localizedName ?: return@mapIndexedNotNull null
                FeaturedAmenitiesItem(
                    appContext,
                    isFeaturedAmenityVisible(index, result),
                    localizedTitle,
                    isMoreButtonVisible(index, result),
                    result.hotelId,
                    result.name,
                    result.city,
                    result,
                    resultPosition
                )
            }
    }

    /**
     * The first displayCount amenities are visible. For example, with displayCount 3, indices 0, 1
     * and 2 show and index 3 is hidden. A missing featuredAmenities counts as 0, so nothing shows.
     */
    private fun isFeaturedAmenityVisible(index: Int, result: HotelSearchResult2): Boolean {
        return index + 1 <= (result.featuredAmenities?.displayCount ?: 0)
    }

    /**
     * The elvis operators bind before ==, so this compares against displayCount or 0. With
     * displayCount 3 and showMore true, only index 2 shows the more button.
     */
    private fun isMoreButtonVisible(index: Int, result: HotelSearchResult2): Boolean {
        return index + 1 == result.featuredAmenities?.displayCount ?: 0 && result.featuredAmenities?.showMore ?: false
    }

    /**
     * Under buildConfigHelper.isHotelscombined, the result's provider name is always returned, or
     * a string with an inline icon for the REVATO provider code, and that name may be null or
     * empty. In other builds a name is shown only when exactly one provider exists and the name is
     * non-empty.
     */
    private fun mapCheapestProviderName(result: HotelSearchResult2): CharSequence? {
        return when {
            buildConfigHelper.isHotelscombined -> {
                when {
                    isHCRevato(result) -> application.replaceArgumentWithCenteredDrawable(
                        R.string.HOTEL_PROVIDER_NAME_REVATO,
                        R.drawable.ic_revato_icon,
                        null,
                        true
                    )
                    else -> result.cheapestProviderName
                }
            }
            result.providerCount == 1 -> result.cheapestProviderName?.takeIf(String::isNotEmpty)
            else -> null
        }
    }

    /**
     * Returns 0, meaning no colour resource, outside buildConfigHelper.isHotelscombined. Inside
     * it, the REVATO provider gets the positive colour and all others the standard content colour.
     */
    private fun mapCheapestProviderNameColor(result: HotelSearchResult2): Int {
        if (!buildConfigHelper.isHotelscombined) return 0

        return if (isHCRevato(result)) R.color.positive_600 else R.color.elevation_one_content
    }

    /**
     * Also checks the build flag, so a REVATO provider code in any other build is treated like any
     * other provider.
     */
    private fun isHCRevato(result: HotelSearchResult2) = buildConfigHelper.isHotelscombined && result.cheapestProviderCode == "REVATO"

    /**
     * Freebies text exists only under buildConfigHelper.isHotelscombined, and only when a
     * FreebiesBadge is present. The same badge is filtered out of the badge list, so it is shown
     * only through this text.
     */
    private fun mapCheapestProviderFreebies(result: HotelSearchResult2): CharSequence? {
        if (buildConfigHelper.isHotelscombined && result.badges.any { badge -> badge is FreebiesBadge }) {
            return result.getLocalisedFreebies(application)
        }
        return null
    }

    /**
     * The boolean argument tells the price model that no provider name is shown. A new
     * PrivateDealBadgeProvider is created on every call, and price-area taps carry the PRICE_AREA
     * source together with the captured tracking position.
     */
    private fun mapPriceViewModel(result: HotelSearchResult2, currencyCode: String, roomCount: Int, nightCount: Int, lannenexResultPosition: Int, cheapestProvider: CharSequence?, freeCancellation: Boolean, resultClickAction: (View, HotelSearchResult2, Int, Int, LannenexStayResultDetailsTapSource?) -> Unit): PriceDisplayModel {
        return StayPriceViewModelImpl.generateModel(
            result,
            currencyCode,
            roomCount,
            nightCount,
            cheapestProvider == null,
            { view, searchResultListItemPosition ->
                resultClickAction(view, result, searchResultListItemPosition, lannenexResultPosition, LannenexStayResultDetailsTapSource.PRICE_AREA)
            },
            applicationSettings,
            appConfig,
            loginController.isUserSignedIn,
            buildConfigHelper,
            i18NUtils,
            currencyFormatter,
            application,
            PrivateDealBadgeProvider(buildConfigHelper),
            freeCancellation
        )
    }

    /**
     * The green ripple is used only for unlocked secret deals, with Feature_Reveal_Secret_Deals on
     * and the price type enabled. Every other case uses the primary button drawable.
     */
    private fun mapViewDealButtonBackground(result: HotelSearchResult2) = when {
        appConfig.Feature_Reveal_Secret_Deals() && result.priceType == PriceType.PV_UNLOCKED && result.priceType.isPriceTypeEnabled(appConfig) -> {
            R.drawable.ripple_green
        }
        else -> R.drawable.primary_button
    }

    /**
     * Chooses the button label in order, with the first match winning. For example, an enabled PV
     * deal under buildConfigHelper.isHotelscombined gets no label, while in other builds it gets
     * the unlock hint. 0 marks "no label".
     */
    private fun mapViewDealButtonText(result: HotelSearchResult2): CharSequence? {
        val priceType = result.priceType
        // Enum valueOf throws IllegalArgumentException when the stored option name matches no
        // PriceDisplayMode constant, so the setting must hold an exact constant name.
        val priceOption = PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption)
        val resId = when {
            priceType == PriceType.PV_UNLOCKED && priceType.isPriceTypeEnabled(appConfig) -> R.string.HOTEL_SEARCH_RESULTS_VIEW_DEAL_BUTTON_TEXT
            priceType == PriceType.PV && priceType.isPriceTypeEnabled(appConfig) && buildConfigHelper.isHotelscombined -> 0
            priceType == PriceType.PV && priceType.isPriceTypeEnabled(appConfig) -> R.string.PRIVATE_DEAL_UNLOCK_HINT
            // A regular priced result gets "view deal" unless the display mode treats its price as
            // informational.
            priceOption.isInfoPrice(result).not() -> R.string.HOTEL_SEARCH_RESULTS_VIEW_DEAL_BUTTON_TEXT
            else -> 0
        }
        // A resId of 0 becomes null, so the view receives no text instead of a lookup of resource
        // 0.
        return if (resId == 0) null else application.getString(resId)
    }

    /**
     * Only buildConfigHelper.isHotelscombined disables the button, and only when the cheapest
     * provider has no URL.
     */
    private fun mapViewDealButtonEnabled(result: HotelSearchResult2) = when {
        buildConfigHelper.isHotelscombined && result.cheapestProviderUrl.isNullOrEmpty() -> false
        else -> true
    }

    /**
     * Builds the business-trip approval badge. In locked-down approval mode the factory always
     * builds it, preferring the given approvalInfo over one assembled from the result. Otherwise
     * null is returned when there is nothing to show.
     */
    private fun mapBusinessTripBadgeViewModel(result: HotelSearchResult2, searchId: String, approvalInfo: ApprovalInfo2? = null): ApprovalBadgeState? {
        when {
            lockedDownApprovalHelper.isLockedDownApproval() -> {
                return businessBadgeHelper.createBusinessBadgeViewModel(
                    application,
                    approvalInfo ?: ApprovalInfo2(result.approvalDetails?.approvalState, travelPolicy = result.travelPolicy, companyRestriction = result.companyRestriction)
                )
            }
            else -> {
                val providerBookingId = result.providerBookingId
                val hotelId = result.hotelId
                // null needs all three: no company restriction, no approval details, and either
                // neither business mode nor prepaid stays on, or no travel policy. For example, a
                // policy result in business mode yields a badge.
                if (((!applicationSettings.isBusinessTripMode && !appConfig.Feature_K4B_Prepaid_Hotels()) || result.travelPolicy == null) &&
                    result.companyRestriction == null && result.approvalDetails == null
                ) {
                    return null
                }
                // Values are captured now, so the listener always requests approval for this
                // result. Without a provider booking id a tap does nothing, and nothing happens
                // either when the view's context cannot be cast to the requester.
                val listener: (View) -> Unit = { v ->
                    if (providerBookingId != null) {
                        ContextUtils.castContextTo(v.context, TripApprovalRequester::class.java)
                            ?.requestTripApproval(searchId, hotelId, providerBookingId)
                    }
                }
                // The second lambda opens the policy dialog for this result's policy and
                // restriction. It needs the view's context to resolve to a BaseActivity for its
                // fragment manager.
                return ApprovalBadgeState(
                    application,
                    result.companyRestriction,
                    result.travelPolicy,
                    result.approvalDetails,
                    listener,
                    { view ->
                        val activity = ContextUtils.castContextTo(view.context, BaseActivity::class.java)
                        if (activity != null) {
                            PolicyDialogPresenter(activity.supportFragmentManager).execute(
                                activity,
                                result.travelPolicy,
                                result.companyRestriction,
                                SearchVertical.STAY,
                                lockedDownApprovalHelper.isLockedDownApproval()
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * An in-policy result gets the check icon and any other result the info icon.
     */
    private fun getIcon(policy: TravelPolicy): Int {
        return if (policy.isInPolicy) R.drawable.ic_brivelio_check_alt else R.drawable.ic_brivelio_info
    }

    /**
     * An in-policy result gets the positive colour and any other result the negative colour.
     */
    private fun getColor(policy: TravelPolicy): Int {
        return if (policy.isInPolicy) R.color.k4bColorPositive else R.color.k4bColorNegative
    }

    /**
     * The when has no else, so it must cover every ApprovalState. Adding a state means adding a
     * branch here. Rejected and invalid states share the negative colour.
     */
    private fun getColor(approvalDetails: TripApprovalDetails): Int {
        return when (approvalDetails.approvalState) {
            TripApprovalDetails.ApprovalState.APPROVED -> R.color.k4bColorPositive
            TripApprovalDetails.ApprovalState.REJECTED -> R.color.k4bColorNegative
            TripApprovalDetails.ApprovalState.PENDING -> R.color.k4bColorNeutral
            TripApprovalDetails.ApprovalState.APPROVAL_INVALID -> R.color.k4bColorNegative
        }
    }

    /**
     * Builds the map pin's status row. It exists only in business-trip mode, for results with a
     * provider booking id and with either a travel policy or approval details; otherwise the
     * result is null.
     */
    private fun mapK4b(searchId: String?, result: HotelSearchResult2): StatusActionModel? {
        val hasK4bData = result.travelPolicy != null || result.approvalDetails != null
        if (applicationSettings.isBusinessTripMode && result.providerBookingId != null && hasK4bData) {
            // Requesting approval needs a searchId, plus either existing approval details or a
            // policy that requires approval. For example, a policy with requiresApproval false and
            // no details gives no request action.
            val requestApprovalAvailable = searchId != null &&
                (if (result.approvalDetails == null) result.travelPolicy?.requiresApproval == true else true)
            // The server's approval message is preferred over the generic request-approval string.
            val title: String? = if (requestApprovalAvailable) {
                result.approvalDetails?.approvalMessage ?: application.getString(R.string.SEARCH_RESULTS_TRAVEL_POLICY_REQUEST_APPROVAL)
            } else null
            // The colour follows the approval state when details exist, and the active colour
            // otherwise.
            val color: Int? = if (requestApprovalAvailable) {
                result.approvalDetails?.let { getColor(it) } ?: R.color.k4bColorActive
            } else null
            val providerBookingId = result.providerBookingId
            val hotelId = result.hotelId
            // The handler exists only when requestApprovalAvailable is true, and that already
            // required a non-null searchId. providerBookingId was checked non-null before this
            // branch was entered.
            val requestApprovalHandler: ((View) -> Unit)? = if (requestApprovalAvailable) {
                { v ->
                    ContextUtils.castContextTo(v.context, TripApprovalRequester::class.java)
                        ?.requestTripApproval(searchId!!, hotelId, providerBookingId!!)
                }
            } else {
                null
            }
            return StatusActionModel(
                result.travelPolicy?.policyOutcome,
                result.travelPolicy?.let(::getIcon),
                result.travelPolicy?.let(::getColor),
                title,
                color,
                requestApprovalHandler,
                { view ->
                    val activity = ContextUtils.castContextTo(view.context, BaseActivity::class.java)
                    if (activity != null) {
                        PolicyDialogPresenter(activity.supportFragmentManager).execute(
                            activity,
                            result.travelPolicy,
                            result.companyRestriction,
                            SearchVertical.STAY,
                            lockedDownApprovalHelper.isLockedDownApproval()
                        )
                    }
                }
            )
        }
        return null
    }

    /**
     * Packs the pin's price text, which is empty when no price could be formatted, together with
     * the strike-through flag and the colour resource.
     */
    private fun mapMapsPriceText(request: StaysSearchRequest?, currencyCode: String?, result: HotelSearchResult2, badgeAid: BadgeAid): Triple<CharSequence, Boolean, Int> {
        return Triple(
            mapPriceText(result, request, currencyCode.orEmpty()) ?: "",
            mapPriceStrikeThroughVisible(result, badgeAid),
            mapPriceColor(badgeAid)
        )
    }

    /**
     * Strike-through appears only for PV prices whose summary marks a private deal and neither a
     * genius rate nor a great deal. Every other combination shows a plain price.
     */
    private fun mapPriceStrikeThroughVisible(result: HotelSearchResult2, badgeAid: BadgeAid): Boolean {
        return when {
            result.priceType != PriceType.PV -> false
            badgeAid.isGeniusRate -> false
            badgeAid.isGreatDeal -> false
            badgeAid.isPrivateDeal.not() -> false
            else -> true
        }
    }

    /**
     * The first matching flag sets the colour, so a result that has both a genius-rate badge and a
     * mobile rate is coloured as a genius rate.
     */
    private fun mapPriceColor(badgeAid: BadgeAid): Int {
        return when {
            badgeAid.isGeniusRate -> R.color.staysPriceGeniusRate
            badgeAid.isMemberRate -> R.color.staysPriceMemberRate
            badgeAid.isGreatDeal -> R.color.staysPriceGreatDeal
            badgeAid.isPrivateDeal -> R.color.staysPricePrivateDeal
            badgeAid.isMobileRate -> R.color.staysPriceMobileRate
            else -> R.color.staysPrice
        }
    }

    /**
     * Formats a rounded price for the selected display mode, or returns null with no request. The
     * price uses the request's room and night counts. Whether the result has a non-blank phone
     * number is also passed to the formatter.
     */
    private fun mapPriceText(result: HotelSearchResult2, request: StaysSearchRequest?, currencyCode: String): CharSequence? {
        val priceDisplayModeName = applicationSettings.selectedHotelsPriceOption
        val priceDisplayMode = PriceDisplayMode.valueOf(priceDisplayModeName)
        // The lambda reads request directly rather than it. Inside let, request is already known
        // to be non-null.
        return request?.let {
            val nightCount = request.dates.dayCount
            val price: BigDecimal? = result.generatePrice(request.ptc.roomCount, nightCount)
            val hasPhoneNumber = !result.phoneNumber.isNullOrBlank()
            return@let priceDisplayMode.getRoundedDisplayPrice(application, price, currencyCode, hasPhoneNumber)
        }
    }

    /**
     * Captures the result and its position, so the toggle's view only passes itself.
     */
    private fun mapPriceAlertToggleClickAction(result: HotelSearchResult2, resultPosition: Int, priceAlertClickAction: (View, HotelSearchResult2, Int) -> Unit): (View) -> Unit {
        return { view ->
            priceAlertClickAction(view, result, resultPosition)
        }
    }

    /**
     * The source of the tap is supplied at click time. The result is fixed when the pin is mapped.
     */
    private fun mapMapsStayClickAction(result: HotelSearchResult2, clickAction: (View, HotelSearchResult2, LannenexStayResultDetailsTapSource?) -> Unit): (View, LannenexStayResultDetailsTapSource?) -> Unit {
        return { view, resultSource ->
            clickAction(view, result, resultSource)
        }
    }

    /**
     * The adapter position and tap source come from the view at click time. The result and the
     * tracking position are fixed here.
     */
    private fun mapStayClickAction(result: HotelSearchResult2, lannenexResultPosition: Int, resultClickAction: (View, HotelSearchResult2, Int, Int, LannenexStayResultDetailsTapSource?) -> Unit): (View, Int, LannenexStayResultDetailsTapSource?) -> Unit {
        return { view, resultPosition, resultSource ->
            resultClickAction(view, result, resultPosition, lannenexResultPosition, resultSource)
        }
    }

    /**
     * Returns a price-prediction title and background colour, or null when a personalised ranking
     * tag already exists or there is no prediction data.
     */
    private fun mapBriteRexVerdict(result: HotelSearchResult2, personalizedRankingText: CharSequence?): Pair<CharSequence, Int>? {
        if (personalizedRankingText != null) {
            return null
        }
        val predictionData = result.predictionData
        // fromPrediction is called even when predictionData is null, but a null title leads to a
        // null result anyway.
        val verdict = BriteRexVerdict.fromPrediction(predictionData)
        val title = if (predictionData != null) verdict.getResultsPageTitle(application, predictionData) else null
        return title?.let { Pair(it, verdict.getBackgroundColor(application)) }
    }

    /**
     * Builds the previously-booked tag. It returns null when buildConfigHelper.isMomondo is set,
     * when there is no ranking data, when the type is not PREVIOUSLY_BOOKED, or when no date is
     * set.
     */
    private fun mapPersonalizedRanking(result: HotelSearchResult2): CharSequence? {
        if (buildConfigHelper.isMomondo) {
            return null
        }

        // The past-tense string is used only when the booked date is strictly before today's date
        // in the system default zone. A stay booked for today, or for tomorrow, gets the future
        // wording.
        return result.rankingData?.takeIf {
            it.type == DateType.PREVIOUSLY_BOOKED
        }?.date?.let { bookedDate ->
            application.getString(
                if (LocalDate.now().isAfter(bookedDate)) R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG
                else R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG_FUTURE,
                TimeFormatter.formatSimpleDate(application, bookedDate)
            )
        }
    }

    /**
     * Decides whether the single business-trip badge shows free cancellation. A cancel event
     * policy is consulted only when the result has no badges at all; otherwise the result's own
     * FreeCancellationBadge decides.
     */
    private fun isFreeCancellationBadgeAvailable(result: HotelSearchResult2, policies: List<EventPolicy>?, freeCancellation: Boolean): Boolean {
        val cancelPolicy = policies?.firstOrNull { it.type?.isCancelEvent() == true }
        // For example, a result with no badges and a refundable cancel policy counts as free
        // cancellation. The same result with any badge, such as a coupon, ignores the policy.
        val hasFreeCancellation = if (result.badges.isEmpty() && cancelPolicy != null) {
            cancelPolicy.isRefundable == true
        } else {
            result.badges.any { it is FreeCancellationBadge }
        }
        // Only when nothing qualified and the cancel filter is active are the badges of the
        // free-cancellation option checked. A missing option or badge list counts as false.
        return if (!hasFreeCancellation && freeCancellation) {
            (result.freeCancellationOption?.badges).orEmpty().any { it is FreeCancellationBadge }.falseIfNull()
        } else {
            hasFreeCancellation
        }
    }
}
