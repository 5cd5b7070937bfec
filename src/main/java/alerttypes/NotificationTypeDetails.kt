package alerttypes

import androidx.annotation.StringRes
import com.pelratra.android.R

/** The title and explanation a flight alert phone's notification type shows; the names are AlertNotificationType's. */
enum class NotificationTypeDetails(@StringRes val title: Int, @StringRes val description: Int?) {
    TRAVELER(R.string.TRIPS_FLIGHT_ALERT_TYPE_TRAVELER, R.string.TRIPS_FLIGHT_ALERT_TYPE_TRAVELER_EXPLANATION),
    ARRANGER(R.string.TRIPS_FLIGHT_ALERT_TYPE_ARRANGER, R.string.TRIPS_FLIGHT_ALERT_TYPE_ARRANGER_EXPLANATION)
}
