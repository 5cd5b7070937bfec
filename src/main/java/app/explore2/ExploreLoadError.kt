/*
 * Classifies a failed explore load: OFFLINE only when the throwable counts as a Retrofit error and
 * the device is offline, otherwise FETCH_ERROR.
 */
package app.explore2

import app.network2.NetworkErrors

enum class ExploreLoadError {
    OFFLINE, FETCH_ERROR;

    companion object {

        fun fromThrowable(deviceOffline: Boolean, t: Throwable): ExploreLoadError {
            val isNetworkError = NetworkErrors.isRetrofitError(t)
            return if (isNetworkError && deviceOffline) {
                OFFLINE
            } else {
                FETCH_ERROR
            }
        }
    }
}
