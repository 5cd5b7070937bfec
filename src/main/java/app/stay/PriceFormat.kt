/*
 * Groups one price's display data: amount, points, discount code, localized texts and provider
 * logo.
 */
package app.stay

/**
 * All fields are nullable.
 */
data class PriceFormat(
    val type: DiscountType?,
    val points: Int?,
    val price: Price2?,
    val localizedPriceText: String?,
    val localizedPriceAnnotation: String?,
    val discountCode: String?,
    val localizedDiscountText: String?,
    val localizedSavingsText: String?,
    val savings: Float?,
    val detailsUrl: String?,
    val provider: LoginProvider?,
    val providerLogo: DynamicLogo?,
)
