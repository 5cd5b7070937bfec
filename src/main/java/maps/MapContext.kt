package maps

import android.content.Context
import androidx.core.content.ContextCompat
import com.pelratra.android.R

/**
 * What the flight tracker map draws with: the route pins for each kind of flight status, the pin
 * of the airplane's position and the colour of the route line.
 */
class MapContext(context: Context) {

    val resources: MapResources = MapResources(context)

    class MapResources(context: Context) {
        val routeNeutralPin: Int = R.drawable.flight_tracker_route_pin_neutral
        val routeOnTimePin: Int = R.drawable.flight_tracker_route_pin_on_time
        val routeDelayedPin: Int = R.drawable.flight_tracker_route_pin_delayed
        val routeCancelPin: Int = R.drawable.flight_tracker_route_pin_canceled
        val routeStatusPin: Int = R.drawable.flight_tracker_airplane_marker
        val routeStrokeColor: Int = ContextCompat.getColor(context, R.color.brand_blue)
    }
}
