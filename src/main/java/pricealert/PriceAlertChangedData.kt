package pricealert

/**
 * Contains information about the specific change.
 *
 * @param vertical The vertical where the price change took place.
 * @param originOrPickupAirportCode The origin or pickup location for the search.
 * @param destinationOrDropOffAirportCode The destination or drop-off location for the search.
 * @param localizedDisplayName A localized display name corresponding to the destination or drop-off airport code.
 */
data class PriceAlertChangedData(
    val vertical: ProductVertical? = null,
    val originOrPickupAirportCode: String? = null,
    val destinationOrDropOffAirportCode: String? = null,
    val localizedDisplayName: String? = null,
)
