package app.network2

import android.content.Context
import android.net.ConnectivityManager

import com.pelratra.android.core.util.Logger

/**
 * Callers use safe calls on the result, so a null means the operation is skipped.
 */
internal fun Context.getConnectivityManager(): ConnectivityManager? {
    return try {
        // Any failure while obtaining the service is logged and yields null.
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    } catch (e: Exception) {
        Logger.error(message = "Failure obtaining connectivity service", throwable = e)
        null
    }
}
