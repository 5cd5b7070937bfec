/*
 * Pairs a numeric price with its currency and preformatted localized text.
 */
package app.flight

/**
 * No field has a default, so all three must be supplied.
 */
data class Price(
    val price: Double,
    val currency: String,
    val localizedPrice: String
)
