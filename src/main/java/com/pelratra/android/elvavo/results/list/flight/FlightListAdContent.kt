package com.pelratra.android.elvavo.results.list.flight

import android.view.View
import com.pelratra.android.elvavo.results.list.common.DraleVikViewState

/**
 * A flight list ad card: the shared ad card state plus the payment-fee disclaimer that some
 * markets require.
 */
interface FlightListAdContent : DraleVikViewState {
    val francePaymentFeeDisclaimerVisible: Boolean
}

/**
 * The ad card that FlightListAdItemFactory builds from an ad impression, under the factory's
 * names: the provider name describes the logo, the headline and description are the title and
 * subtitle, and each price class is the subtitle of its price. A missing logo or price shows as
 * empty text.
 */
class FlightListAdContentImpl(
    logoUrl: String?,
    providerName: String,
    headline: String?,
    description: String?,
    priceText: String?,
    priceTextVisible: Boolean,
    priceClass: String,
    priceClassVisible: Boolean,
    secondPriceText: String,
    secondPriceTextVisible: Boolean,
    secondPriceClass: String,
    secondPriceClassVisible: Boolean,
    phoneNumber: String,
    phoneNumberVisible: Boolean,
    override val francePaymentFeeDisclaimerVisible: Boolean,
    override val onAdClickedListener: (View) -> Unit,
) : FlightListAdContent {
    override val logoUrl = logoUrl.orEmpty()
    override val logoDescription = providerName
    override val title: CharSequence = headline.orEmpty()
    override val subtitle: CharSequence = description.orEmpty()
    override val firstPriceText: CharSequence = priceText.orEmpty()
    override val firstPriceVisible = priceTextVisible
    override val firstPriceSubtitleText: CharSequence = priceClass
    override val firstPriceSubtitleVisible = priceClassVisible
    override val secondPriceText: CharSequence = secondPriceText
    override val secondPriceVisible = secondPriceTextVisible
    override val secondPriceSubtitleText: CharSequence = secondPriceClass
    override val secondPriceSubtitleVisible = secondPriceClassVisible
    override val phone: CharSequence = phoneNumber
    override val phoneVisible = phoneNumberVisible
}
