package app.di

import app.logging.LogContextAttacher
import app.search.tracking.SearchTracker
import com.pelratra.android.AppRatingTrackerAdapter
import com.pelratra.android.frontdoor.searchforms.ServerConfigHandler
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Plain app-wide helpers that other definitions take by type and no other module declares: the log
 * context attacher the data-collection initializers run, the server config handler the flight
 * session builder reads, and the search counter (each search counts toward the app rating prompt).
 */
object FoundationModule {

    val module: Module = module {
        singleOf(::LogContextAttacher)
        singleOf(::ServerConfigHandler)
        singleOf(::AppRatingTrackerAdapter) bind SearchTracker::class
    }
}
