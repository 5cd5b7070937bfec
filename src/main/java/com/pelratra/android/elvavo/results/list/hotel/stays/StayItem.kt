package com.pelratra.android.elvavo.results.list.hotel.stays

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.elvavo.results.list.hotel.stays.item.FeaturedAmenitiesItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StarRatingViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.toVisibility
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.PropertyTypeBadgeViewModel

/**
 * List item model for a stay result, bound to the narrow stay result layout.
 */
class StayItem(
    result: HotelSearchResult2,
    searchId: String?,
    preferredAmenityIds: MutableList<String>?,
    featuredAmenities: MutableList<FeaturedAmenitiesItem>?,
    isAddedToTripVisible: Boolean,
    isPriceAlertToggled: Boolean,
    isPriceAlertToggleVisible: Boolean,
    priceAlertToggleClickAction: (View) -> Unit,
    stayClickAction: (View, Int, LannenexStayResultDetailsTapSource) -> Unit,
    stayCTAClickAction: (View, Int) -> Unit,
    isStayIdForDebuggingVisible: Boolean,
    resultPosition: Int?,
    propertyTypeModel: PropertyTypeBadgeViewModel?,
    referenceLocationText: CharSequence?,
    roomDescriptionText: CharSequence?,
    badgeItems: List<AdapterItem>,
    companyRecommendedBadgeVisible: Boolean,
    cheapestProviderFreebies: CharSequence?,
    priceViewModel: PriceDisplayModel,
    cheapestProviderNameText: CharSequence?,
    cheapestProviderNameColor: Int,
    viewDealButtonBackground: Int,
    viewDealButtonText: CharSequence?,
    isViewDealButtonEnabled: Boolean,
    unavailableStayVisibility: Int,
    isRevealDealVisible: Boolean,
    itemBackground: Int,
    context: Context,
    isDualPriceVisible: Boolean,
    isCartItem: Boolean,
    businessTripBadgeViewModel: ApprovalBadgeState?,
    showStarsContainer: Boolean = true,
) : StayItemViewModel(
    stay = result,
    searchId = searchId,
    stayId = result.hotelId,
    imageUrl = result.thumbnailPath,
    preferredAmenityIds = preferredAmenityIds,
    stayName = result.name,
    stayLocalName = result.localName,
    stayLocalNameVisibility = result.localName.toVisibility(),
    featuredAmenities = featuredAmenities,
    isAddedToTripVisibility = isAddedToTripVisible.toVisibility(),
    isPriceAlertToggleVisibility = isPriceAlertToggleVisible.toVisibility(),
    isPriceAlertToggled = MutableLiveData(isPriceAlertToggled),
    removeSavedResultString = context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message),
    saveResultString = context.getString(PriceAlertMessage.SAVE_RESULT_BUTTON.message),
    priceAlertToggleClickAction = priceAlertToggleClickAction,
    stayClickAction = stayClickAction,
    stayCTAClickAction = stayCTAClickAction,
    isStayIdForDebuggingVisibility = isStayIdForDebuggingVisible.toVisibility(),
    resultPosition = resultPosition,
    trackingData = null,
    maxFeaturedAmenities = 8,
    propertyTypeModel = propertyTypeModel ?: PropertyTypeBadgeViewModel(null),
    starRatingModel = StarRatingViewModel(result.starCount, result.starsProhibited),
    ratingText = result.ratingData?.evaluation,
    noRatingMessage = result.noRatingMessage.takeIf { result.ratingData == null },
    ratingTextVisibility = result.ratingData?.evaluation.toVisibility(),
    noRatingMessageVisibility = result.noRatingMessage.takeIf { result.ratingData == null }.toVisibility(),
    reviewScore = result.ratingData?.let { StayItemViewModel.REVIEW_SCORE_FORMATTER.format(it.rating) },
    ratingVisibility = (result.ratingData != null).toVisibility(),
    referenceLocationText = referenceLocationText,
    referenceLocationVisibility = referenceLocationText.toVisibility(),
    roomDescriptionText = roomDescriptionText,
    roomDescriptionVisibility = roomDescriptionText.toVisibility(),
    badgeItems = badgeItems,
    companyRecommendedBadgeVisible = companyRecommendedBadgeVisible,
    cheapestProviderFreebies = cheapestProviderFreebies,
    cheapestProviderFreebiesVisibility = cheapestProviderFreebies.toVisibility(),
    dropdownVisibility = badgeItems.isNotEmpty().toVisibility(),
    priceViewModel = priceViewModel,
    cheapestProviderNameText = cheapestProviderNameText,
    cheapestProviderNameVisibility = cheapestProviderNameText.toVisibility(),
    cheapestProviderNameColor = cheapestProviderNameColor,
    cheapestProviderNameAndCurrency = result.cheapestProviderName,
    viewDealButtonBackground = viewDealButtonBackground,
    viewDealButtonText = viewDealButtonText,
    viewDealTextVisibility = viewDealButtonText.toVisibility(),
    unavailableStayVisibility = unavailableStayVisibility,
    isViewDealButtonEnabled = isViewDealButtonEnabled,
    priceBeforeDiscount = result.localizedPriceBeforeDiscount,
    priceBeforeDiscountVisible = (!result.localizedPriceBeforeDiscount.isNullOrEmpty()).toVisibility(),
    firstDetailClickAction = stayCTAClickAction,
    secondDetailClickAction = { _, _, _ -> },
    isRevealDealVisible = isRevealDealVisible.toVisibility(),
    isCartItem = isCartItem,
    businessTripBadgeViewModel = businessTripBadgeViewModel,
    containerBackground = itemBackground,
    smartTag = result.smartTag,
    isDualPrimaryPriceVisible = isDualPriceVisible,
    showStarsContainer = showStarsContainer,
    providerBookingId = result.providerBookingId,
    context = context,
    isExpanded = false,
    toggleExpandedStateTrigger = false,
) {

    // Constructor rules: the rating fields are mutually exclusive. When ratingData is present, the
    // rating text and review score can show and noRatingMessage is null. When it is absent, only
    // noRatingMessage can show. The dropdown shows only when badgeItems is non-empty. The price
    // before discount shows only when it is neither null nor empty. A null propertyTypeModel
    // becomes PropertyTypeBadgeViewModel(null). The price-alert state is copied into a new
    // MutableLiveData, so later changes to the caller's Boolean do not reach this item. The first
    // detail action reuses stayCTAClickAction, and the second does nothing. Items always start
    // collapsed, with no tracking data and at most eight featured amenities. The save and remove
    // strings are resolved from context at construction, so they follow the locale of that moment.
    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_stay_narrow_content_main, 27)
    }
}
