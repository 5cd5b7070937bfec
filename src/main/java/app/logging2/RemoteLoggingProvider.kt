/*
 * Builds the remote LogController from preference flags by fetching each enabled backend's
 * controller from Koin by qualifier. Those qualifier strings must match the ones registered in the
 * Firebase and Sentry modules.
 */
package app.logging2

import app.logging.ControllerMediator
import app.logging.LogController
import com.pelratra.android.preferences.ReadablePreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

object RemoteLoggingProvider : KoinComponent {

    /**
     * With both flags off, singleOrNull gives null and the mediator receives an empty list.
     */
    fun provideCompleteController(coreSettings: ReadablePreferences): LogController {
        val controllers = provideRemoteLoggingControllers(coreSettings)
        // a lone controller is used as is, otherwise all of them are combined
        return controllers.singleOrNull() ?: ControllerMediator(controllers)
    }

    /**
     * Crashlytics comes before Sentry in the returned list.
     */
    fun provideRemoteLoggingControllers(coreSettings: ReadablePreferences): List<LogController> {
        val controllers = mutableListOf<LogController>()
        if (coreSettings.isCrashlyticsAvailable) {
            controllers.add(get(named("firebaseRemoteLoggingController")))
        }
        if (coreSettings.isSentryAvailable) {
            controllers.add(get(named("sentryRemoteLoggingController")))
        }
        return controllers
    }
}
