package location

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/** Asks the system location manager whether location is enabled (false when there is none). */
class LocationUtilsImpl(private val context: Context) : LocationUtils {

    override fun hasLocationTurnedOn(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
