package appservices

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import playservices.PlayServicesAvailability

/**
 * Asks Google Play services on the device whether they can be used; the answers read the result
 * of the last [checkAvailability] (one is made on creation).
 */
class PlayServicesAvailabilityImpl(private val context: Context) : PlayServicesAvailability {

    private val apiAvailability = GoogleApiAvailability.getInstance()
    private var resultCode = ConnectionResult.SERVICE_MISSING

    init {
        checkAvailability()
    }

    override fun checkAvailability() {
        resultCode = apiAvailability.isGooglePlayServicesAvailable(context)
    }

    override fun isGooglePlayServicesAvailable(): Boolean = resultCode == ConnectionResult.SUCCESS

    override fun isGooglePlayServicesRecoverable(): Boolean =
        !isGooglePlayServicesAvailable() && apiAvailability.isUserResolvableError(resultCode)

    // The maps SDK runs on Play services, so maps are ready exactly when the services are.
    override fun isGoogleMapsReady(): Boolean = isGooglePlayServicesAvailable()

    override fun isGoogleMapsRecoverable(): Boolean = isGooglePlayServicesRecoverable()

    override fun showRecoverGooglePlayServicesDialog(activity: Activity) {
        if (isGooglePlayServicesRecoverable()) {
            apiAvailability.getErrorDialog(activity, resultCode, REQUEST_RECOVER_PLAY_SERVICES)?.show()
        }
    }

    private companion object {
        const val REQUEST_RECOVER_PLAY_SERVICES = 9000
    }
}
