/*
 * Maps each passenger category to the string resources used to show it: a label and an age-scope
 * text. PTCRange falls back to these resources when its server config gives no label or
 * description.
 */
package com.pelratra.android.search.flight.data.model.ptc

import androidx.annotation.StringRes
import com.pelratra.android.search.common.CommonResourceIds

/**
 * Labels and scopes are not unique: ADULTS_NO_SENIORS and ADULTS share one label but differ in
 * scope, and both infant kinds share one scope, so neither resource can tell entries apart.
 */
enum class PassengerTypeDisplay(@StringRes val labelStringRes: Int, @StringRes val ageScopeStringRes: Int) {
    ADULTS_NO_SENIORS(CommonResourceIds.CarLocationStrings.FLIGHT_PTC_ADULTS_LABEL, CommonResourceIds.CarLocationStrings.PTC_SCOPE_ADULTS_WITHOUT_SENIOR),
    ADULTS(CommonResourceIds.CarLocationStrings.FLIGHT_PTC_ADULTS_LABEL, CommonResourceIds.CarLocationStrings.PTC_SCOPE_ADULTS),
    STUDENTS(CommonResourceIds.CarLocationStrings.FLIGHT_PTC_STUDENTS_LABEL, CommonResourceIds.CarLocationStrings.PTC_SCOPE_STUDENTS),
    SENIORS(CommonResourceIds.CarLocationStrings.FLIGHT_PTC_SENIORS_LABEL, CommonResourceIds.CarLocationStrings.PTC_SCOPE_SENIORS),
    YOUTHS(CommonResourceIds.CarLocationStrings.FLIGHT_PTC_YOUTHS_LABEL, CommonResourceIds.CarLocationStrings.PTC_SCOPE_YOUTHS),
    CHILDREN(CommonResourceIds.CarLocationStrings.FLIGHT_PTC_CHILDREN_LABEL, CommonResourceIds.CarLocationStrings.PTC_SCOPE_CHILDREN),
    SEAT_INFANTS(CommonResourceIds.CarLocationStrings.FLIGHT_PTC_SEAT_INFANTS_LABEL, CommonResourceIds.CarLocationStrings.PTC_SCOPE_INFANTS),
    LAP_INFANTS(CommonResourceIds.CarLocationStrings.FLIGHT_PTC_LAP_INFANTS_LABEL, CommonResourceIds.CarLocationStrings.PTC_SCOPE_INFANTS);

    companion object {

        /**
         * The mapping is written out per entry rather than derived from names or ordinals, and the
         * exhaustive when makes adding a PassengerType without a branch here a compile error.
         */
        fun findByType(ptcType: PassengerType): PassengerTypeDisplay =
            when (ptcType) {
                PassengerType.ADULTS_NO_SENIORS -> ADULTS_NO_SENIORS
                PassengerType.ADULTS -> ADULTS
                PassengerType.STUDENTS -> STUDENTS
                PassengerType.SENIORS -> SENIORS
                PassengerType.YOUTHS -> YOUTHS
                PassengerType.CHILDREN -> CHILDREN
                PassengerType.SEAT_INFANTS -> SEAT_INFANTS
                PassengerType.LAP_INFANTS -> LAP_INFANTS
            }
    }
}
