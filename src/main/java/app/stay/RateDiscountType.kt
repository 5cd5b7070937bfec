/*
 * Names fifteen kinds of rate; declaration order sets each constant's ordinal and compareTo.
 */
package app.stay

enum class RateDiscountType {
    BEST_AVAILABLE,
    ADVANCED_PURCHASE,
    AAA,
    AARP,
    GOVERNMENT,
    MILITARY,
    STUDENT,
    MERCHANT,
    RETAIL,
    EXCLUSIVE,
    MOBILE_ONLY,
    DESKTOP_ONLY,
    GENIUS,
    MEMBER_ONLY,
    CORPORATE
}
