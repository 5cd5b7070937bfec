/*
 * Registers four app-wide singletons with Koin. Each is built through its constructor, with every
 * constructor argument resolved by type. Each is also bound to an interface, so a lookup by
 * interface returns that one shared instance.
 */
package app.di

import com.pelratra.android.core.analytics.DefaultEventValidator
import com.pelratra.android.core.analytics.EventValidator
import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.core.analytics.FirebaseAnalyticsTrackerImpl
import com.pelratra.android.core.session.SessionGATrackingListener
import com.pelratra.android.session.SessionAnalyticsListener
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import tracking.TrackingManager
import tracking.TrackingManagerImpl

object CoreModule {

    val module = org.koin.dsl.module {

        // bind adds SessionGATrackingListener as an extra lookup type for this single, without
        // creating a second instance.
        singleOf(::SessionAnalyticsListener) bind SessionGATrackingListener::class

        singleOf(::TrackingManagerImpl) bind TrackingManager::class

        singleOf(::FirebaseAnalyticsTrackerImpl) bind FirebaseAnalyticsTracker::class

        singleOf(::DefaultEventValidator) bind EventValidator::class
    }
}
