/*
 * Registers one BackgroundJobManager with Koin and serves that same instance whenever a JobManager
 * or StatefulJobListener is requested.
 */
package app.di

import com.pelratra.android.core.jobs.BackgroundJobManager
import com.pelratra.android.core.jobs.JobManager
import com.pelratra.android.core.jobs.stateful.StatefulJobListener
import org.koin.dsl.module

object JobsModule {

    val module = module {
        single { BackgroundJobManager(get()) }
        single<JobManager> { get<BackgroundJobManager>() }
        single<StatefulJobListener> { get<BackgroundJobManager>() }
    }
}
