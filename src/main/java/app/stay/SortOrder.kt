/*
 * Lists eight sort orders, most pairing a sort key with a direction.
 */
package app.stay

enum class SortOrder {
    RANK_ASCENDING,
    USER_RATING_DESCENDING,
    STARS_ASCENDING,
    STARS_DESCENDING,
    DISTANCE_ASCENDING,
    FILTER_DISTANCE,
    PRICE_ASCENDING,
    PRICE_DESCENDING
}
