/*
 * Rental listing ad with a click URL template, price and display text; sleeps, bedrooms, baths,
 * review count and rating may be null.
 */
package teldavo.model

import java.math.BigDecimal

interface RentalAdInfo {
    val clickUrlTemplate: String
    val price: BigDecimal
    val sleeps: Int?
    val bedrooms: Int?
    val baths: Int?
    val rentalName: String
    val imageUrl: String?
    val reviewsText: String
    val localizedSleepsText: String
    val reviewCount: Int?
    val rating: Float?
    val premierHost: Boolean
    val verdict: String
    val type: String
}
