/*
 * Creates PTCParams from price-alert detail models and from a job bundle by copying each count
 * straight into the constructor. None of these paths uses the Builder. Counts are therefore taken
 * as they come, without range checks or the folding of disabled seniors and students, and the
 * dynamic PTC flag is not consulted.
 */
package com.pelratra.android.search.flight.data.model.ptc

import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.pricealerts.model.FlightsPriceAlertDetails
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsLowestFaresPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsTopCitiesPriceAlertDetailsUiModel

object PtcParamsFactory {

    /**
     * These are the same key strings as in PTCParams.writeToPersistableBundle, so fromBundle reads
     * back what that method stores.
     */
    private const val KEY_ADULTS = "PtcParams.KEY_ADULTS"
    private const val KEY_STUDENTS = "PtcParams.KEY_STUDENTS"
    private const val KEY_SENIORS = "PtcParams.KEY_SENIORS"
    private const val KEY_YOUTHS = "PtcParams.KEY_YOUTHS"
    private const val KEY_CHILDREN = "PtcParams.KEY_CHILDREN"
    private const val KEY_SEAT_INFANTS = "PtcParams.KEY_SEAT_INFANTS"
    private const val KEY_LAP_INFANTS = "PtcParams.KEY_LAP_INFANTS"

    /**
     * The three UI-model overloads read the same counts from flightPTC and differ only in the
     * alert type they accept.
     */
    fun fromUiModel(alert: FlightsExactDatesPriceAlertDetailsUiModel) = PTCParams(
        adultsCount = alert.flightPTC.adultCount,
        studentsCount = alert.flightPTC.studentCount,
        seniorsCount = alert.flightPTC.seniorCount,
        youthsCount = alert.flightPTC.youthCount,
        childrenCount = alert.flightPTC.childCount,
        seatInfantsCount = alert.flightPTC.seatInfantCount,
        lapInfantsCount = alert.flightPTC.lapInfantCount,
    )

    fun fromUiModel(alert: FlightsLowestFaresPriceAlertDetailsUiModel) = PTCParams(
        adultsCount = alert.flightPTC.adultCount,
        studentsCount = alert.flightPTC.studentCount,
        seniorsCount = alert.flightPTC.seniorCount,
        youthsCount = alert.flightPTC.youthCount,
        childrenCount = alert.flightPTC.childCount,
        seatInfantsCount = alert.flightPTC.seatInfantCount,
        lapInfantsCount = alert.flightPTC.lapInfantCount,
    )

    fun fromUiModel(alert: FlightsTopCitiesPriceAlertDetailsUiModel) = PTCParams(
        adultsCount = alert.flightPTC.adultCount,
        studentsCount = alert.flightPTC.studentCount,
        seniorsCount = alert.flightPTC.seniorCount,
        youthsCount = alert.flightPTC.youthCount,
        childrenCount = alert.flightPTC.childCount,
        seatInfantsCount = alert.flightPTC.seatInfantCount,
        lapInfantsCount = alert.flightPTC.lapInfantCount,
    )

    /**
     * Reads the counts directly from the alert details rather than from a nested flightPTC.
     */
    fun fromAlert(alert: FlightsPriceAlertDetails) = PTCParams(
        adultsCount = alert.adultCount,
        studentsCount = alert.studentCount,
        seniorsCount = alert.seniorCount,
        youthsCount = alert.youthCount,
        childrenCount = alert.childCount,
        seatInfantsCount = alert.seatInfantCount,
        lapInfantsCount = alert.lapInfantCount,
    )

    /**
     * Each field maps to its own key. A bundle written by writeToPersistableBundle round-trips to
     * a PTCParams equal to the original, since data class equality compares all seven counts.
     */
    fun fromBundle(bundle: JobBundle) = PTCParams(
        adultsCount = bundle.getInt(KEY_ADULTS),
        studentsCount = bundle.getInt(KEY_STUDENTS),
        seniorsCount = bundle.getInt(KEY_SENIORS),
        youthsCount = bundle.getInt(KEY_YOUTHS),
        childrenCount = bundle.getInt(KEY_CHILDREN),
        seatInfantsCount = bundle.getInt(KEY_SEAT_INFANTS),
        lapInfantsCount = bundle.getInt(KEY_LAP_INFANTS),
    )

}
