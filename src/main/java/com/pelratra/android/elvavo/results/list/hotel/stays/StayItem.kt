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
    preferredAmenityIds: List<String>?,
    featuredAmenities: List<FeaturedAmenitiesItem>?,
    isAddedToTripVisible: Boolean,
    isPriceAlertToggled: Boolean,
    isPriceAlertToggleVisible: Boolean,
    priceAlertToggleClickAction: (View) -> Unit,
    stayClickAction: (View, Int, LannenexStayResultDetailsTapSource?) -> Unit,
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
    result = result,
    searchId = searchId,
    stayId = result.hotelId,
    thumbnailPath = result.thumbnailPath,
    preferredAmenityIds = preferredAmenityIds,
    stayName = result.name,
    stayLocalName = result.localName,
    stayLocalNameVisibility = result.localName.toVisibility(),
    featuredAmenities = featuredAmenities,
    isAddedToTripVisibility = isAddedToTripVisible.toVisibility(),
    priceAlertToggleVisibility = isPriceAlertToggleVisible.toVisibility(),
    isPriceAlertToggled = MutableLiveData(isPriceAlertToggled),
    alertCreatedContentDescription = context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message),
    alertNotCreatedContentDescription = context.getString(PriceAlertMessage.SAVE_RESULT_BUTTON.message),
    priceAlertToggleClickAction = priceAlertToggleClickAction,
    stayClickAction = stayClickAction,
    stayCTAClickAction = stayCTAClickAction,
    stayIdForDebuggingVisibility = isStayIdForDebuggingVisible.toVisibility(),
    resultPosition = resultPosition,
    promotedBadgeText = null,
    promotedBadgeVisibility = View.GONE,
    propertyTypeModel = propertyTypeModel ?: PropertyTypeBadgeViewModel(null),
    starsContainerViewModel = StarRatingViewModel(result.starCount, result.starsProhibited),
    reviewsText = result.ratingData?.evaluation,
    noReviewsText = result.noRatingMessage.takeIf { result.ratingData == null },
    reviewsTextVisibility = result.ratingData?.evaluation.toVisibility(),
    noReviewsTextVisibility = result.noRatingMessage.takeIf { result.ratingData == null }.toVisibility(),
    reviewScoreText = result.ratingData?.let { StayItemViewModel.REVIEW_SCORE_FORMATTER.format(it.rating) },
    reviewScoreTextVisibility = (result.ratingData != null).toVisibility(),
    referenceLocationText = referenceLocationText,
    referenceLocationTextVisibility = referenceLocationText.toVisibility(),
    roomDescriptionText = roomDescriptionText,
    roomDescriptionTextVisibility = roomDescriptionText.toVisibility(),
    badgeItems = badgeItems,
    companyRecommendedBadgeVisible = companyRecommendedBadgeVisible,
    cheapestProviderFreebies = cheapestProviderFreebies,
    cheapestProviderFreebiesVisibility = cheapestProviderFreebies.toVisibility(),
    badgesListVisibility = badgeItems.isNotEmpty().toVisibility(),
    priceViewModel = priceViewModel,
    cheapestProviderName = cheapestProviderNameText,
    cheapestProviderNameVisibility = cheapestProviderNameText.toVisibility(),
    cheapestProviderNameColor = cheapestProviderNameColor,
    providerName = result.cheapestProviderName,
    viewDealButtonBackground = viewDealButtonBackground,
    viewDealButtonText = viewDealButtonText,
    viewDealButtonVisibility = viewDealButtonText.toVisibility(),
    isViewDealButtonEnabled = isViewDealButtonEnabled,
    unavailableStayVisibility = unavailableStayVisibility,
    hotelPriceDiscountText = result.localizedPriceBeforeDiscount,
    hotelPriceDiscountVisibility = (!result.localizedPriceBeforeDiscount.isNullOrEmpty()).toVisibility(),
    stayRevealDealClickAction = stayCTAClickAction,
    revealDealVisibility = isRevealDealVisible.toVisibility(),
    isCartItem = isCartItem,
    businessTripBadgeViewModel = businessTripBadgeViewModel,
    itemBackground = itemBackground,
    smartTag = result.smartTag,
    isDualPriceVisible = isDualPriceVisible,
    showStarsContainer = showStarsContainer,
    topProviderBookingId = result.providerBookingId,
    context = context,
    shareClickAction = { _, _, _ -> },
    showShareButton = false,
    showNewSaveBadge = false,
) {

    // Constructor rules: the rating fields are mutually exclusive. When ratingData is present, the
    // rating text and review score can show and noRatingMessage is null. When it is absent, only
    // noRatingMessage can show. The dropdown shows only when badgeItems is non-empty. The price
    // before discount shows only when it is neither null nor empty. A null propertyTypeModel
    // becomes PropertyTypeBadgeViewModel(null). The price-alert state is copied into a new
    // MutableLiveData, so later changes to the caller's Boolean do not reach this item. The reveal
    // deal action reuses stayCTAClickAction. The row has no promoted badge and no share button. The
    // save and remove strings are resolved from context at construction, so they follow the locale
    // of that moment.
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_stay_narrow_content_main, 27)
}
