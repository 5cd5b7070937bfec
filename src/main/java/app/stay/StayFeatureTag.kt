/*
 * Fifteen fixed stay-feature tags; ordinal and compareTo follow declaration order, so reordering
 * constants changes them.
 */
package app.stay

enum class StayFeatureTag {
    COMPANY_RECOMMENDED,
    CLASSIFICATION,
    PREVIOUSLY_BOOKED,
    PREVIOUSLY_BOOKED_ON,
    PREVIOUSLY_SAVED,
    PREVIOUSLY_VIEWED,
    PRIVATE_LOCKED,
    PRIVATE_UNLOCKED,
    MEMBER_RATE,
    PROMOTED,
    SUSTAINABILITY,
    FREE_WIFI,
    FREE_PARKING,
    FREE_AIRPORT_SHUTTLE,
    FREE_CANCELLATION
}
