package carpromos

import app.datetime.DateTimeProvider
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Default rental dates for the car promotions the front door feed asks for when no car search was
 * submitted: pick-up tomorrow at noon, in the pick-up place's time zone when it has one, and
 * drop-off three days later, as the car search form defaults to.
 */
class CarsPromosInputSupport(private val dateTimeProvider: DateTimeProvider) {

    fun generateDatesForCarsPromos(pickupLocation: CarSearchLocationParams?): Pair<LocalDateTime, LocalDateTime> {
        val today = dateTimeProvider.getZonedDateTime(pickupLocation?.timeZoneId).toLocalDate()
        val pickup = today.plusDays(1).atTime(DEFAULT_TIME)
        return pickup to pickup.plusDays(DEFAULT_RENTAL_LENGTH_DAYS)
    }

    private companion object {
        val DEFAULT_TIME: LocalTime = LocalTime.NOON
        const val DEFAULT_RENTAL_LENGTH_DAYS = 3L
    }
}
