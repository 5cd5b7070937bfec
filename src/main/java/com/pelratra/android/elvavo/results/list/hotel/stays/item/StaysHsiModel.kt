/*
 * Turns a sponsored stay ad impression into display values: image, name, description, sponsor,
 * price, review score and label, and star rating, plus visibilities that depend on whether each
 * value is present. Every value is computed once, at construction, from adImpression. A click on
 * the ad goes to an AdEventListener found from the view's context; a click on the ad label goes to
 * the supplied callback.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import com.pelratra.android.AppResources
import ads.impression.AdEventListener
import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.search.iris.v1.hotels.service.impl.StaysDraleVikImpression
import app.extensions.asVisibility
import java.math.BigDecimal
import java.text.DecimalFormat
import search.results2.SearchResultItem

class StaysHsiModel(
    val adImpression: StaysDraleVikImpression,
    isStarsProhibited: Boolean,
    singlePriceFormattingFunction: (BigDecimal, Boolean) -> String?,
    val clickOnAdLabelAction: (StaysDraleVikImpression) -> Unit
) : SearchResultItem {

    val backgroundImagePlaceholder: Int = AppResources.drawable.no_hotel_placeholder
    /**
     * Uses the hsi image first and falls back to the ad's background image; both can be missing,
     * leaving null.
     */
    val backgroundImagePath: String? = adImpression.ad.hsi?.imageUrl ?: adImpression.ad.backgroundImage
    val stayName: CharSequence? = adImpression.ad.hsi?.hotelName;
    val descriptionText: CharSequence? = adImpression.ad.description
    val descriptionVisibility = toVisibility(adImpression.ad.description)
    val sponsorText: CharSequence? = adImpression.ad.sponsor
    /**
     * An info price shows missingPriceText. Otherwise the price is formatted with the flag set to
     * true when a non-blank phone number exists, and missingPriceText is used if the formatter
     * returns null. This branch assumes adPrice is non-null.
     */
    val priceText: CharSequence? = if (PriceComparisons.isInfoPrice(adImpression.ad.adPrice)) {
        adImpression.ad.missingPriceText
    } else {
        val price = adImpression.ad.adPrice;
        val phoneNumber = adImpression.ad.phoneNumber;
        singlePriceFormattingFunction(price!!, !phoneNumber.isNullOrBlank())
            ?: adImpression.ad.missingPriceText
    }
    /**
     * isReviewsAvailable is a getter without a backing field, so it can be read here although it
     * is declared below. The score shows only when a rating exists, and the label only when it is
     * non-empty.
     */
    val reviewScoreVisibility = (if (isReviewsAvailable) adImpression.ad.hsi?.userRating != null else false).asVisibility
    val reviewLabelVisibility = (if (isReviewsAvailable) !adImpression.ad.hsi?.ratingLabel.isNullOrEmpty() else false).asVisibility
    /**
     * Formats to one decimal, for example 8 becomes "8.0" and 8.46 becomes "8.5".
     */
    val reviewScoreText: CharSequence? = adImpression.ad.hsi?.userRating?.let { REVIEW_SCORE_FORMATTER.format(it.toDouble()) }
    val reviewLabelText: CharSequence? = adImpression.ad.hsi?.ratingLabel
    val sponsorVisibility = toVisibility(sponsorText)

    /**
     * A missing or non-numeric starRating becomes 0 stars.
     */
    val starsContainerViewModel = StarRatingViewModel(adImpression.ad.hsi?.starRating?.toIntOrNull() ?: 0, isStarsProhibited)

    private val isReviewsAvailable: Boolean
        get() {
            adImpression.ad.hsi?.let {
                return it.userRating != null || it.ratingLabel != null
            }
            return false
        }

    private fun toVisibility(text: CharSequence?) = (!text.isNullOrBlank()).asVisibility

    fun onAdClicked(view: View) {
        castContextTo(view.context, AdEventListener::class.java)?.onAdClick(adImpression)
    }

    fun onAdLabelClicked() {
        clickOnAdLabelAction.invoke(adImpression)
    }

    companion object {
        private val REVIEW_SCORE_FORMATTER = DecimalFormat("0.0")
    }

}
