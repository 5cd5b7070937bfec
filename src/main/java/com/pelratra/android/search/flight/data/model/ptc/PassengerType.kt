/*
 * Defines the passenger categories a flight search counts, each with a short code, a count range
 * starting at zero, a fallback default value and an analytics key; the four adult kinds cap at 9
 * and the four minor kinds at 7.
 */
package com.pelratra.android.search.flight.data.model.ptc

import com.pelratra.android.search.flight.data.model.ptc.serverproperties.PTCRange

enum class PassengerType(val code: String, val minimum: Int, val maximum: Int, val defaultValue: String, val googleAnalyticsKey: String) {
    ADULTS_NO_SENIORS("ANS", 0, PTCRange.TOTAL_MAXIMUM_MAJORS, "adults-no-seniors", "adults-no-seniors"),
    ADULTS("ADT", 0, PTCRange.TOTAL_MAXIMUM_MAJORS, "adults", "adults"),
    STUDENTS("STD", 0, PTCRange.TOTAL_MAXIMUM_MAJORS, "students", "students"),
    SENIORS("SNR", 0, PTCRange.TOTAL_MAXIMUM_MAJORS, "seniors", "seniors"),
    YOUTHS("YTH", 0, PTCRange.TOTAL_MAXIMUM_MINORS, "17", "youths"),
    CHILDREN("CHD", 0, PTCRange.TOTAL_MAXIMUM_MINORS, "11", "children"),
    SEAT_INFANTS("INS", 0, PTCRange.TOTAL_MAXIMUM_MINORS, "1S", "seat-infants"),
    LAP_INFANTS("INL", 0, PTCRange.TOTAL_MAXIMUM_MINORS, "1L", "lap-infants");

    companion object {

        /**
         * Scans entries in declaration order and returns the first whose code equals the argument
         * ignoring case, so "adt" yields ADULTS, while a null or unknown code yields null.
         */
        fun findByCode(code: String?): PassengerType? {
            for (ptcType in PassengerType.values()) {
                if (ptcType.code.equals(code, ignoreCase = true)) {
                    return ptcType
                }
            }
            return null
        }
    }
}
