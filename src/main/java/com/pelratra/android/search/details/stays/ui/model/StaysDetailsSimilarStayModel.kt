/*
 * Models one similar-stay card for a diffing list. It holds the display fields together with the
 * price data and helpers that getPriceText needs. That method picks the display mode named by the
 * stored price option and rounds the price with it. Info prices are then shown as the bare rounded
 * text, and other prices go into a localized template chosen by build. Clicks are forwarded to the
 * supplied action, and cards are matched by id.
 */
package com.pelratra.android.search.details.stays.ui.model

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.badge.model.BadgeModel
import rating.StarRating
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.search.details.stays.R
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import app.ui.diff.DiffableItem
import app.settings.ApplicationSettings
import java.math.BigDecimal

data class StaysDetailsSimilarStayModel(
    private val applicationSettings: ApplicationSettings,
    private val buildConfigHelper: AppConfiguration,
    private val i18NUtils: I18NUtils,
    private val id: String,
    val thumbnailPath: String = "",
    val propertyTypeBadge: BadgeModel = BadgeModel(),
    val name: CharSequence = "",
    val stars: StarRating = StarRating(),
    val reviewScore: CharSequence = "",
    val isReviewScoreVisible: Boolean = false,
    val isPriceVisible: Boolean = false,
    val isPriceUnavailableVisible: Boolean = false,
    private val price: BigDecimal? = null,
    private val currencyCode: String? = null,
    private val isPhoneNumberAvailable: Boolean = false,
    private val clickAction: () -> Unit = {},
) : DiffableItem {

    @DrawableRes
    fun getPlaceholderResource(): Int {
        return R.drawable.no_hotel_placeholder
    }

    fun getPriceText(context: Context): CharSequence {
        // When the price is hidden, the method returns an empty string before it reads settings or
        // does any formatting.
        if (!isPriceVisible) {
            return ""
        }
        val selectedHotelsPriceOption = applicationSettings.selectedHotelsPriceOption
        // The option name stored in settings selects the display mode, and the rounded text it
        // returns may be null.
        val roundedDisplayPrice = PriceDisplayMode.valueOf(selectedHotelsPriceOption)
            .getRoundedDisplayPrice(context, price, currencyCode, isPhoneNumberAvailable)
        return if (PriceComparisons.isInfoPrice(price)) {
            // For info prices the rounded text is shown alone, with null turned into an empty
            // string.
            roundedDisplayPrice ?: ""
        } else {
            // When isMomondo is set, a separate template resource is used.
            @StringRes val priceStringResId = if (buildConfigHelper.isMomondo) {
                R.string.MM_HOTEL_SEARCH_DETAILS_SIMILAR_HOTEL_PRICE
            } else {
                R.string.HOTEL_SEARCH_DETAILS_SIMILAR_HOTEL_PRICE
            }
            // The rounded text is passed into the template as it is, even when it is null.
            i18NUtils.getString(priceStringResId, roundedDisplayPrice)
        }
    }

    fun onClick() {
        clickAction.invoke()
    }

    override fun isItemTheSame(other: Any): Boolean {
        return if (other is StaysDetailsSimilarStayModel) {
            // Only id decides identity, so the same stay with changed fields is still matched as
            // one item.
            other.id == id
        } else {
            false
        }
    }

    override fun getChangePayload(newItem: Any): Nothing? {
        return null
    }

    override fun isContentTheSame(other: Any): Boolean {
        // Data class equality covers every constructor field, including the helpers and
        // clickAction, so contents match only when all of them are equal.
        return other == this
    }
}
