package com.pelratra.android.elvavo.params.ptc

import android.content.Context
import android.os.Bundle
import com.pelratra.android.R
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.flight.data.model.ptc.serverproperties.PTCRange

/**
 * The travellers of a flight search while they are being picked: a count per passenger type.
 * Each increment or decrement either applies and returns null, or leaves the counts as they were
 * and returns the warning that explains why: at most [PTCRange.TOTAL_MAXIMUM_MAJORS] adults,
 * students and seniors together, at most [PTCRange.TOTAL_MAXIMUM_MINORS] youths, children and
 * infants together, at least one adult, student or senior, and no more lap infants than them.
 */
class TravelerCounts(private val context: Context, ptcParams: AbstractPTCParams) {

    /** One passenger type's count. */
    class Count(value: Int) {
        var value: Int = value
            internal set
    }

    val adultsCount = Count(ptcParams.adultsCount)
    val studentsCount = Count(ptcParams.studentsCount)
    val seniorsCount = Count(ptcParams.seniorsCount)
    val youthsCount = Count(ptcParams.youthsCount)
    val childrenCount = Count(ptcParams.childrenCount)
    val seatInfantsCount = Count(ptcParams.seatInfantsCount)
    val lapInfantsCount = Count(ptcParams.lapInfantsCount)

    /** Adults, students and seniors. */
    val majorsCount: Int
        get() = adultsCount.value + studentsCount.value + seniorsCount.value

    private val minorsCount: Int
        get() = youthsCount.value + childrenCount.value + seatInfantsCount.value + lapInfantsCount.value

    fun incrementAdults() = change(adultsCount, 1)
    fun decrementAdults() = change(adultsCount, -1)
    fun incrementStudents() = change(studentsCount, 1)
    fun decrementStudents() = change(studentsCount, -1)
    fun incrementSeniors() = change(seniorsCount, 1)
    fun decrementSeniors() = change(seniorsCount, -1)
    fun incrementYouths() = change(youthsCount, 1)
    fun decrementYouths() = change(youthsCount, -1)
    fun incrementChildren() = change(childrenCount, 1)
    fun decrementChildren() = change(childrenCount, -1)
    fun incrementSeatInfants() = change(seatInfantsCount, 1)
    fun decrementSeatInfants() = change(seatInfantsCount, -1)
    fun incrementLapInfants() = change(lapInfantsCount, 1)
    fun decrementLapInfants() = change(lapInfantsCount, -1)

    /** Counts the seniors as adults (when the search offers no senior fares). */
    fun transferSeniorsToAdults() {
        adultsCount.value += seniorsCount.value
        seniorsCount.value = 0
    }

    /** Counts the students as adults (when the search offers no student fares). */
    fun transferStudentsToAdults() {
        adultsCount.value += studentsCount.value
        studentsCount.value = 0
    }

    /** The picked travellers as search parameters; throws when they are no valid search. */
    fun buildPtcParams(): PTCParams = PTCParams.Builder()
        .setAdultsCount(adultsCount.value)
        .setStudentsCount(studentsCount.value)
        .setSeniorsCount(seniorsCount.value)
        .setYouthsCount(youthsCount.value)
        .setChildrenCount(childrenCount.value)
        .setSeatInfantsCount(seatInfantsCount.value)
        .setLapInfantsCount(lapInfantsCount.value)
        .buildUnsafe()

    /** Keeps the seven counts in [outState], for [restoreInstanceState]. */
    fun saveInstanceState(outState: Bundle) {
        countsByKey().forEach { (key, count) -> outState.putInt(key, count.value) }
    }

    /** Takes back the counts [saveInstanceState] kept; a missing bundle or key leaves a count as it is. */
    fun restoreInstanceState(savedState: Bundle?) {
        if (savedState == null) return
        countsByKey().forEach { (key, count) -> count.value = savedState.getInt(key, count.value) }
    }

    private fun countsByKey() = listOf(
        KEY_ADULTS to adultsCount,
        KEY_STUDENTS to studentsCount,
        KEY_SENIORS to seniorsCount,
        KEY_YOUTHS to youthsCount,
        KEY_CHILDREN to childrenCount,
        KEY_SEAT_INFANTS to seatInfantsCount,
        KEY_LAP_INFANTS to lapInfantsCount,
    )

    private fun change(count: Count, delta: Int): String? {
        if (count.value + delta < 0) return null
        count.value += delta
        val warning = when {
            majorsCount > PTCRange.TOTAL_MAXIMUM_MAJORS -> context.getString(R.string.FLIGHT_TRAVELERS_WARNING_MAXIMUM_MAJORS, PTCRange.TOTAL_MAXIMUM_MAJORS)
            minorsCount > PTCRange.TOTAL_MAXIMUM_MINORS -> context.getString(R.string.FLIGHT_TRAVELERS_WARNING_MAXIMUM_MINORS, PTCRange.TOTAL_MAXIMUM_MINORS)
            majorsCount < 1 -> context.getString(R.string.FLIGHT_TRAVELERS_WARNING_NO_MAJORS)
            lapInfantsCount.value > majorsCount -> context.getString(R.string.FLIGHT_TRAVELERS_WARNING_LAP_INFANTS)
            else -> null
        }
        if (warning != null) {
            count.value -= delta
        }
        return warning
    }

    private companion object {
        const val KEY_ADULTS = "TravelerCounts.KEY_ADULTS"
        const val KEY_STUDENTS = "TravelerCounts.KEY_STUDENTS"
        const val KEY_SENIORS = "TravelerCounts.KEY_SENIORS"
        const val KEY_YOUTHS = "TravelerCounts.KEY_YOUTHS"
        const val KEY_CHILDREN = "TravelerCounts.KEY_CHILDREN"
        const val KEY_SEAT_INFANTS = "TravelerCounts.KEY_SEAT_INFANTS"
        const val KEY_LAP_INFANTS = "TravelerCounts.KEY_LAP_INFANTS"
    }
}
