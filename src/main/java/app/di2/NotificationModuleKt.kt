/*
 * Registers three Koin singletons for MoEngage push handling: the manager, a push message listener
 * and an impression tracker. The manager takes a lazy PushMessageListener, which resolves to the
 * ImpressionTrackingPushListener singleton. That listener in turn holds a lazy ImpressionTracker,
 * so that chain is not built until the manager first uses it. Application, settings, preferences
 * and the coroutine scope are resolved eagerly when the manager is created.
 */
package app.di2

import android.app.Application
import app.notifications.NotificationPermissionListener
import app.push.impression.PushImpressionApi
import app.settings.ApplicationSettings
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.user.login.LoginStateListener
import com.pelratra.android.notification.moengage.ImpressionTracker
import com.pelratra.android.notification.moengage.ImpressionTrackingPushListener
import com.pelratra.android.notification.moengage.MoEngageManagerImpl
import com.pelratra.android.notification.moengage.MoEngagePushHandler
import com.pelratra.android.notification.moengage.MoEngageUtils
import com.pelratra.android.preferences.MutablePreferences
import com.moengage.pushbase.push.PushMessageListener
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import kotlinx.coroutines.CoroutineScope

private fun defineNotificationModule(module: Module) {
    // With binds, the one manager instance is also returned for any of the three listed
    // interfaces, so all of them share its state.
    module.single<MoEngageManagerImpl> {
        createMoEngageNotificationHandler(this, it)
    } binds arrayOf(MoEngagePushHandler::class, NotificationPermissionListener::class, LoginStateListener::class)
    module.single<ImpressionTrackingPushListener> {
        createMoEngagePushListener(this, it)
    } bind PushMessageListener::class
    module.single<ImpressionTracker> {
        createMoEngageTracker(this, it)
    }
}

private fun createMoEngageNotificationHandler(
    scope: Scope,
    parameters: ParametersHolder,
): MoEngageManagerImpl {
    // Only the listener goes through inject, so a missing PushMessageListener definition fails on
    // first access rather than here.
    return MoEngageManagerImpl(
        scope.get<Application>(),
        scope.get<ApplicationSettings>(),
        scope.get<MutablePreferences>(),
        scope.inject<PushMessageListener>(),
        scope.get<CoroutineScope>(),
    )
}

private fun createMoEngagePushListener(
    scope: Scope,
    parameters: ParametersHolder,
): ImpressionTrackingPushListener {
    // The tracker is handed over as a Lazy, so resolving the listener does not create the tracker.
    return ImpressionTrackingPushListener(
        scope.inject<ImpressionTracker>(),
    )
}

private fun createMoEngageTracker(
    scope: Scope,
    parameters: ParametersHolder,
): ImpressionTracker {
    // All three dependencies are lazy, so creating the tracker resolves none of them; each is
    // looked up on first use.
    return ImpressionTracker(
        scope.inject<CoroutineScope>(),
        scope.inject<SessionManager>(),
        scope.inject<PushImpressionApi>(),
    )
}

/**
 * Each read of this property builds a new module rather than returning a shared one.
 */
val MoEngageUtils.createMoEngageModule: Module
    get() = createNotificationModule()

fun createNotificationModule(): Module = module {
    defineNotificationModule(this)
}
