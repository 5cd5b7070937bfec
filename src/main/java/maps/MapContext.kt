package maps

import android.content.Context
import com.pelratra.android.R

/**
 * What the flight tracker map draws with: the route pins for each kind of flight status.
 */
class MapContext(context: Context) {

    val resources: MapResources = MapResources()

    class MapResources {
        val routeNeutralPin: Int = R.drawable.flight_tracker_route_pin_neutral
        val routeOnTimePin: Int = R.drawable.flight_tracker_route_pin_on_time
        val routeDelayedPin: Int = R.drawable.flight_tracker_route_pin_delayed
        val routeCancelPin: Int = R.drawable.flight_tracker_route_pin_canceled
    }
}
