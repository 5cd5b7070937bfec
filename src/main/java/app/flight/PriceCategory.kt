/*
 * Lists the rating categories a flight price can fall into.
 */
package app.flight

/**
 * Declaration order sets each constant's ordinal, so DEFAULT sorts between GOOD_PRICE and
 * BAD_PRICE.
 */
enum class PriceCategory {
    BEST_PRICE,
    GOOD_PRICE,
    DEFAULT,
    BAD_PRICE
}
