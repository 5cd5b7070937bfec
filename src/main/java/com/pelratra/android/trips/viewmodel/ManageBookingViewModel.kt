/*
 * Decides whether a manage-booking action appears for a trip event and forwards its clicks to a
 * callback supplied by the caller. Visibility is fixed at construction from two injected feature
 * flags and a URL check. A failed check logs an error carrying the event details.
 */
package com.pelratra.android.trips.viewmodel

import android.view.View
import app.business.features.BusinessFeatures
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.trips.models.details.events.EventType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ManageBookingViewModel(
    private val siteUrl: String?,
    private val tripName: String?,
    private val infoOne: String?,
    private val infoTwo: String?,
    private val eventType: EventType,
    private val onManageBookingCallback: ((@ParameterName(name = "siteUrl") String?, @ParameterName(name = "bookingItemId") String?) -> Unit)?,
) : KoinComponent {

    private val k4BFeatureSettings: BusinessFeatures by inject()
    private val urlUtils: UrlResolver by inject()

    /**
     * Computed once at construction. Because && short-circuits, the URL is checked, and a failure
     * logged, only when both feature flags are on.
     */
    private val isVisible: Boolean =
        k4BFeatureSettings.isBusinessModeEnabled() && k4BFeatureSettings.isPwCTrips() && isValidUrl()

    private fun logInvalidBookingUrlException() {
        Logger.errorWithExtras(URL_VALIDATION_ERROR_CODE, "No valid URL for the event type") {
            addExtra("eventType", eventType.name)
            addExtra("tripName", tripName)
            addExtra("infoOne", infoOne)
            addExtra("infoTwo", infoTwo)
        }
    }

    fun isVisible() = isVisible

    /**
     * Logs on every call that returns false, so calling this again after construction logs the
     * same failure again.
     */
    fun isValidUrl() = urlUtils.isValidUrl(siteUrl).also { isValid ->
        if (!isValid) logInvalidBookingUrlException()
    }

    /**
     * Does nothing when siteUrl or the callback is null. Otherwise it passes siteUrl and tripName
     * as the callback's two arguments.
     */
    val onManageBookingClick = View.OnClickListener {
        siteUrl?.let { onManageBookingCallback?.invoke(it, tripName) }
    }

    companion object {
        private const val URL_VALIDATION_ERROR_CODE = "INVALID_URI_STATE"
    }
}
