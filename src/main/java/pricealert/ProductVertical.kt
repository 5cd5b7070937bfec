package pricealert

/**
 * Vertical of a price alert.
 */
enum class ProductVertical {
    /**
     * The three verticals a price change can come from, as held by PriceAlertChangedData.vertical.
     */
    FLIGHTS,
    STAYS,
    CARS,
}
