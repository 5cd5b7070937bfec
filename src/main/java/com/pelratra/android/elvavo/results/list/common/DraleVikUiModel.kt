/*
 * Builds the display state for one ad row from an impression, computing every text and visibility
 * flag once at construction. Smart prices drive both price slots: the first slot falls back to the
 * ad's own price or a missing-price message, and the second appears only when a second smart price
 * exists.
 */
package com.pelratra.android.elvavo.results.list.common

import android.view.View
import app.settings.ApplicationSettings
import com.pelratra.android.elvavo.results.list.V8DraleVikImpression

open class DraleVikUiModel(
    applicationSettings: ApplicationSettings,
    impression: V8DraleVikImpression,
    priceClassMap: (String) -> CharSequence,
    onAdClicked: (View) -> Unit,
) : DraleVikViewState {
    companion object {
        private const val SECOND_SMART_PRICE = 1
    }

    override val logoUrl = applicationSettings.getServerImageUrl(impression.ad.logoPath)
    override val logoDescription = impression.ad.providerName.orEmpty()
    override val title = impression.ad.headline.orEmpty()
    override val subtitle = impression.ad.description.orEmpty()
    /**
     * Fallback order: first smart price, then the ad's display price, then the impression's
     * missing-price message, so this text is never absent.
     */
    override val firstPriceText = impression.smartPrices.firstOrNull()?.displayPrice ?: impression.ad.displayPrice ?: impression.missingPriceMessage
    override val firstPriceVisible = true
    /**
     * With no smart prices, priceClassMap receives an empty string, but the subtitle stays hidden
     * because firstPriceSubtitleVisible is false.
     */
    override val firstPriceSubtitleText = priceClassMap(impression.smartPrices.firstOrNull()?.priceClass.orEmpty())
    override val firstPriceSubtitleVisible = impression.smartPrices.isNotEmpty()
    /**
     * Index 1 selects the second smart price; a list of size one leaves this empty and hidden.
     */
    override val secondPriceText = impression.smartPrices.getOrNull(SECOND_SMART_PRICE)?.displayPrice.orEmpty()
    override val secondPriceVisible = impression.smartPrices.getOrNull(SECOND_SMART_PRICE) != null
    override val secondPriceSubtitleText = priceClassMap(impression.smartPrices.getOrNull(SECOND_SMART_PRICE)?.priceClass.orEmpty())
    override val secondPriceSubtitleVisible = impression.smartPrices.getOrNull(SECOND_SMART_PRICE) != null
    override val phone = impression.ad.phoneNumber.orEmpty()
    override val phoneVisible = !impression.ad.phoneNumber.isNullOrEmpty()
    override val onAdClickedListener = onAdClicked
}
