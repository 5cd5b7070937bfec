/*
 * Lists the query parameter names a cars front door link can carry and checks whether a link uses
 * any of them.
 */
package com.pelratra.android.common.linking.frontdoor.cars

enum class CarsFormParameter(
    val paramName: String,
) {
    PICKUP_DATE("cp_d1"),
    DROPOFF_DATE("cp_d2"),
    PICKUP_DATE_FROM_TODAY("cp_dta"),
    LENGTH_OF_STAY("cp_los"),
    PICKUP_LOCATION("cp_ap"),
    DROPOFF_LOCATION("cp_ap2"),
    ;

    companion object {
        fun hasAnyCustomParameter(queryParameterNames: Set<String>): Boolean {
            // For example, the names {cp_ap, q} intersect to {cp_ap}, giving true; an empty set
            // gives false.
            val matchingParams = CarsFormParameter.entries.mapTo(HashSet()) { it.paramName }.intersect(queryParameterNames)
            return matchingParams.isNotEmpty()
        }
    }
}
