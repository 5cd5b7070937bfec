/*
 * Converts passenger-type and age-range models from the flight search and server layers into the
 * types of the passengers package. Each function is a stateless extension that copies values
 * one-to-one, so callers can convert at any point without setup.
 */
package app.passengers

import com.pelratra.android.core.server.model.business.FlightsPTCRange
import com.pelratra.android.search.flight.data.model.ptc.PassengerType
import com.pelratra.android.serverproperties.deprecated.PtcRange
import app.passengers.PassengerType as PtcPassengerTypeConfig

/**
 * The when has no else branch, so adding a constant to the search PassengerType stops compilation
 * until it is mapped here; each constant maps to the config constant of the same name.
 */
fun PassengerType.asPtcConfig(): PtcPassengerTypeConfig {
    return when (this) {
        PassengerType.ADULTS -> PtcPassengerTypeConfig.ADULTS
        PassengerType.ADULTS_NO_SENIORS -> PtcPassengerTypeConfig.ADULTS_NO_SENIORS
        PassengerType.STUDENTS -> PtcPassengerTypeConfig.STUDENTS
        PassengerType.SENIORS -> PtcPassengerTypeConfig.SENIORS
        PassengerType.YOUTHS -> PtcPassengerTypeConfig.YOUTHS
        PassengerType.CHILDREN -> PtcPassengerTypeConfig.CHILDREN
        PassengerType.SEAT_INFANTS -> PtcPassengerTypeConfig.SEAT_INFANTS
        PassengerType.LAP_INFANTS -> PtcPassengerTypeConfig.LAP_INFANTS
    }
}

/**
 * Only label and description are copied into the PtcRange; any other fields of the server range
 * are dropped.
 */
fun FlightsPTCRange.asPtcRange() = PtcRange(label, description)
