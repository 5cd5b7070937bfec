/*
 * Query parameter names that mark a stays front-door deep link, with a check for whether any of
 * them appear.
 */
package com.pelratra.android.common.linking.frontdoor.stays

internal enum class StaysUrlParam(val paramName: String) {
    DESTINATION("cp_d"),
    CHECK_IN_DATE("cp_ci"),
    CHECK_OUT_DATE("cp_co"),
    CHECK_IN_DATE_FROM_TODAY("cp_dta"),
    LENGTH_OF_STAY("cp_los"),
    ADULTS_COUNT("cp_g"),
    CHILDREN_COUNT("cp_c"),
    CHILDREN_AGES("cp_ca");

    companion object {
        /**
         * Rebuilds the name set on each call, so for example {"cp_g", "x"} gives true and {"x"}
         * gives false.
         */
        fun hasAnyCustomParameter(queryParameterNames: Set<String>): Boolean {
            val customParams = entries.map { it.paramName }.toSet()
            return queryParameterNames.intersect(customParams).isNotEmpty()
        }
    }
}
