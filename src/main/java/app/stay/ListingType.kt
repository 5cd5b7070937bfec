/*
 * Lists three listing kinds, whose declaration order sets each constant's ordinal and comparison
 * order.
 */
package app.stay

enum class ListingType {
    HOTELS,
    RENTALS,
    UNIQUE,
}
