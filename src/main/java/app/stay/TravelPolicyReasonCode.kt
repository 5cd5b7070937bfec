/*
 * Lists the seven kinds of reason a travel policy result can carry.
 */
package app.stay

enum class TravelPolicyReasonCode {
    BUDGET,
    DAYS_IN_ADVANCE,
    CABIN_CLASS,
    STARS,
    FARE_TYPE,
    VEHICLE_TYPE,
    DISABLED_RESULT,
}
