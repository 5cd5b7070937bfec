package analytics

import org.koin.java.KoinJavaComponent
import tracking.TrackingManager

/**
 * The analytics event categories that screens report user actions under, each sent through the
 * app's [TrackingManager] with the action and an optional label.
 */
enum class AnalyticsEvent(val category: String) {
    SIGN_IN("sign-in"),
    SAVE_FOR_LATER("save-for-later"),
    TRIPS("trips");

    @JvmOverloads
    fun trackEvent(action: String, label: String? = null) {
        KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(category, action, label)
    }
}
