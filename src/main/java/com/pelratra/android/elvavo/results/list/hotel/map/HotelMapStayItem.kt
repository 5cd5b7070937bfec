/*
 * Turns one hotel search result, plus the price and text values passed in by the caller, into
 * display values for a single card on the hotel results map. All the work happens once, in the
 * init block. Each field is either copied from the constructor or derived from the result, mostly
 * visibility values made with toVisibility and badge flags decided from the result's badge list.
 * After construction, the only behavior is forwarding a click to the caller's stayClickAction. The
 * Context is used only to build the hacker stay badge title.
 */
package com.pelratra.android.elvavo.results.list.hotel.map

import com.squareup.picasso.Transformation
import app.image.transform.AdaptiveScrimTransformation
import com.pelratra.android.R
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.search.hotels.model.HotelResultItem as HotelResultBadge
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.RatingData
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StarRatingViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StatusActionModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.toVisibility
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.PropertyTypeBadgeViewModel
import hotel.badge.HotelResultBadgeDiscountCoupon
import hotel.badge.MobileRateBadge
import hotel.badge.PrivateDealBadge
import hotel.badge.SplitBookingBadge
import android.content.Context
import android.view.View
import java.text.DecimalFormat

/**
 * Model class that contains details for single item on a hotel result map view
 */
class HotelMapStayItem(
        result: HotelSearchResult2,
        isStayIdForDebuggingVisible: Boolean,
        locationText: CharSequence?,
        price: Triple<CharSequence?, Boolean, Int>,
        private val stayClickAction: (View, LannenexStayResultDetailsTapSource?) -> Unit,
        k4b: StatusActionModel?,
        priceTreatmentText: CharSequence?,
        priceViewModel: PriceDisplayModel,
        personalizedRankingText: CharSequence?,
        briteRexVerdict: Pair<CharSequence?, Int>?,
        businessTripBadgeViewModel: ApprovalBadgeState?,
        context: Context,
        isDualPriceVisible: Boolean,
) {

    val stayName: CharSequence = result.name
    val stayLocalName: CharSequence? = result.localName
    /**
     * Visibility follows only whether localName is present, the same value exposed as
     * stayLocalName.
     */
    val stayLocalNameVisibility: Int = result.localName.toVisibility()
    val locationText: CharSequence?
    val stayImagePath: String? = result.thumbnailPath
    /**
     * A new transformation is created for each item and applied to the thumbnail loaded from
     * stayImagePath.
     */
    val stayImageTransformation: Transformation = AdaptiveScrimTransformation()
    val locationVisibility: Int
    val stayImagePlaceholder: Int
    val stayImageErrorResource: Int
    val priceText: CharSequence?
    val priceColor: Int
    val stayId: CharSequence?
    val stayIdForDebuggingVisibility: Int
    val k4b: StatusActionModel?
    val priceTreatmentText: CharSequence?
    val propertyTypeViewModel: PropertyTypeBadgeViewModel
    val starsContainerViewModel: StarRatingViewModel
    val reviewsText: CharSequence?
    val noReviewsText: CharSequence?
    val reviewsTextVisibility: Int
    val noReviewsTextVisibility: Int
    val reviewScoreText: CharSequence?
    val reviewScoreTextVisibility: Int
    val privateBadgeVisibility: Int
    val mobileRateBadgeVisibility: Int
    val hackerStayBadgeVisibility: Int
    val hackerStayBadgeText: CharSequence
    val discountCouponBadgeVisibility: Int
    val priceViewModel: PriceDisplayModel
    val personalizedRankingText: CharSequence?
    val personalizedRankingTextVisibility: Int
    val briteRexVerdictText: CharSequence?
    val briteRexVerdictTextColor: Int
    val briteRexVerdictVisibility: Int
    val businessTripBadgeViewModel: ApprovalBadgeState?
    val isDualPriceVisible: Boolean

    init {
        val ratingData: RatingData? = result.ratingData
        val evaluation: String? = ratingData?.evaluation
        val noRatingMessage: CharSequence? = result.noRatingMessage
        // The no-reviews message is used only when the result has no RatingData at all; any
        // RatingData, even one with a null evaluation, suppresses it.
        if (noRatingMessage != null && ratingData == null) {
            this.noReviewsText = StringUtils.fromHtml(noRatingMessage.toString())
        } else {
            this.noReviewsText = null
        }
        // The evaluation is null whenever ratingData is null, so reviewsText and noReviewsText are
        // never both set.
        this.reviewsText = evaluation
        this.locationText = locationText
        // Location is shown only when the text has non-whitespace content and no k4b is present; a
        // string such as "  " counts as absent.
        this.locationVisibility = (locationText != null && !locationText.isBlank() && k4b == null).toVisibility()
        // Repeats the rule used for noReviewsText: a non-null message with null ratingData yields
        // the message, and every other case yields null.
        this.noReviewsTextVisibility = (if (result.noRatingMessage == null || ratingData != null) null else result.noRatingMessage).toVisibility()
        this.reviewsTextVisibility = ratingData?.evaluation.toVisibility()
        // The same drawable serves as both placeholder and error image, so a failed load shows the
        // same image as a pending one.
        this.stayImagePlaceholder = R.drawable.no_hotel_placeholder
        this.stayImageErrorResource = R.drawable.no_hotel_placeholder
        // Price text and color come from the first and third components of the price triple.
        this.priceText = price.first
        this.priceColor = price.third
        this.stayId = result.hotelId
        this.stayIdForDebuggingVisibility = isStayIdForDebuggingVisible.toVisibility()
        this.k4b = k4b
        this.priceTreatmentText = priceTreatmentText
        this.propertyTypeViewModel = PropertyTypeBadgeViewModel(result.propertyType)
        this.starsContainerViewModel = StarRatingViewModel(result.starCount, result.starsProhibited, true)
        this.personalizedRankingText = personalizedRankingText
        this.personalizedRankingTextVisibility = personalizedRankingText.toVisibility()
        this.priceViewModel = priceViewModel
        // The rating is formatted to one decimal place, so 8.66 becomes "8.7"; a null rating
        // leaves the text null.
        this.reviewScoreText = ratingData?.rating?.let { REVIEW_SCORE_FORMATTER.format(it) }
        // Visibility depends on ratingData alone, not on whether it carries a rating value.
        this.reviewScoreTextVisibility = (ratingData != null).toVisibility()
        val badges: List<HotelResultBadge> = result.badges
        // Any SplitBookingBadge hides the private deal, mobile rate and discount coupon badges and
        // shows the hacker stay badge. For example, badges [PrivateDealBadge, SplitBookingBadge]
        // give private hidden and hacker stay visible. An empty list leaves all four flags false.
        val privateBadgeVisibility = badges.any { it is PrivateDealBadge } && badges.none { it is SplitBookingBadge }
        val mobileRateBadgeVisibility = badges.any { it is MobileRateBadge } && badges.none { it is SplitBookingBadge }
        val hackerStayBadgeVisibility = badges.any { it is SplitBookingBadge }
        this.privateBadgeVisibility = privateBadgeVisibility.toVisibility()
        this.mobileRateBadgeVisibility = mobileRateBadgeVisibility.toVisibility()
        this.hackerStayBadgeVisibility = hackerStayBadgeVisibility.toVisibility()
        this.discountCouponBadgeVisibility = (
            badges.any { it is HotelResultBadgeDiscountCoupon } && badges.none { it is SplitBookingBadge }
        ).toVisibility()
        this.briteRexVerdictText = briteRexVerdict?.first
        // With no verdict, the color falls back to 0 and the text to null.
        this.briteRexVerdictTextColor = briteRexVerdict?.second ?: 0
        this.briteRexVerdictVisibility = (briteRexVerdict != null).toVisibility()

        this.businessTripBadgeViewModel = businessTripBadgeViewModel
        this.isDualPriceVisible = isDualPriceVisible
        // The BRAND_NAME string is the format argument of HACKER_STAY_TITLE_NEW; the title is
        // resolved even when the badge is hidden.
        this.hackerStayBadgeText = context.getString(
            R.string.HACKER_STAY_TITLE_NEW,
            context.getString(R.string.BRAND_NAME)
        )
    }


    /**
     * Reports the click with a null tap source, so the action gets only the view.
     */
    fun onStayClicked(view: View) {
        stayClickAction.invoke(view, null)
    }

    companion object {
        /**
         * One formatter instance is shared by every item; pattern "0.0" prints exactly one digit
         * after the decimal point and at least one before it.
         */
        val REVIEW_SCORE_FORMATTER: DecimalFormat = DecimalFormat("0.0")
    }
}
