/*
 * Registers Koin definitions for VelraNor event storage and dispatch. The Room database, the
 * non-fatal events DAO and the dispatching scheduler are singletons built by VelraNorModule
 * methods, and AsyncTrackerFactory is built per request.
 */
package app.di2

import app.velranor.di.VelraNorModule
import com.pelratra.android.core.velranor.database.VelraNorRoomDatabase
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventsDao
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.core.velranor.service.AsyncTrackerFactory
import org.koin.dsl.bind
import org.koin.dsl.module

fun velraNorKoinModule() = module {
    with(VelraNorModule()) {
        single { velraNorRoomDatabase(get()) } bind VelraNorRoomDatabase::class
        // With createdAtStart, Koin builds the scheduler when Koin starts instead of on first
        // lookup, so its dependency must resolve at that point.
        single(createdAtStart = true) { asyncEventDispatchingScheduler(get()) } bind AsyncEventDispatchingScheduler::class
        single { nonFatalEventsDao(get()) } bind NonFatalEventsDao::class
    }
    // getAll() injects every registered instance of that parameter's type as a list.
    factory { AsyncTrackerFactory(get(), get(), get(), get(), get(), getAll(), get(), get()) }
}

/**
 * The receiver is unused; same definitions as velraNorKoinModule().
 */
fun VelraNorModule.velraNorModule() = velraNorKoinModule()
