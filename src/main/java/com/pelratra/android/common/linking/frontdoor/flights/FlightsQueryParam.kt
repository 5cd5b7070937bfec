/*
 * Lists the query parameter names that a flights deep link may carry, each tied to one search
 * field. The companion check tells whether a URL uses any of them.
 */
package com.pelratra.android.common.linking.frontdoor.flights

enum class FlightsQueryParam(val paramName: String) {
    DEPARTURE_DATE("cp_d1"),
    RETURN_DATE("cp_d2"),
    DEPARTURE_DAYS_FROM_TODAY("cp_dta"),
    LENGTH_OF_STAY("cp_los"),
    ORIGIN_IATA("cp_l1"),
    DESTINATION_IATA("cp_l2"),
    ADULTS_COUNT("cp_pa"),
    CHILDREN_COUNT("cp_c"),
    YOUTHS_COUNT("cp_y"),
    SENIORS_COUNT("cp_sr"),
    STUDENTS_COUNT("cp_st"),
    LAP_INFANTS_COUNT("cp_l"),
    SEAT_INFANTS_COUNT("cp_s"),
    CABIN_CLASS("cp_cb"),
    FLIGHT_TYPE("cp_ft"),
    DIRECT_FLIGHT("cp_df");

    companion object {
        /**
         * Example: the names {"cp_l1", "utm_source"} give true, while {"utm_source"} or an empty
         * set gives false.
         */
        fun hasAnyCustomParameter(queryParameterNames: Set<String>): Boolean {
            return FlightsQueryParam.entries
                .map { it.paramName }
                .intersect(queryParameterNames)
                .isNotEmpty()
        }
    }
}
