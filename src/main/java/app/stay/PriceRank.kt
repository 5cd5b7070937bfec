/*
 * Declares five price ranks from lowest to highest, so ordinal comparison follows price order.
 */
package app.stay

enum class PriceRank {
    LOWEST,
    SECOND_LOWEST,
    MEAN,
    SECOND_HIGHEST,
    HIGHEST,
}
