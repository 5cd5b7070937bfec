/*
 * Registers in Koin the Sentry-backed LogController, a private SharedPreferences file passed to
 * it, and one SentryReporterImpl bound as SentryReporter.
 */
package app.logging2

import app.logging.LogController
import android.content.Context
import android.content.SharedPreferences
import com.pelratra.android.core.logging.metrics.MetricRecorder
import com.pelratra.android.core.logging.sentry.SentryRemoteLogger
import com.pelratra.android.core.logging.sentry.SentryReporter
import com.pelratra.android.core.logging.sentry.SentryReporterImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object SentryLoggingModule {

    val module: Module = module {

        // The qualifier keeps this instance apart from other SharedPreferences bindings, and
        // MODE_PRIVATE limits the file to this app.
        single<SharedPreferences>(named("sentryRemoteLoggingSharedPreferences")) {
            get<Context>().getSharedPreferences("sentryPersistentData", Context.MODE_PRIVATE)
        }

        single<LogController>(named("sentryRemoteLoggingController")) {
            // MetricRecorder is wrapped in lazy, so it is resolved on first access rather than
            // when the logger is built.
            SentryRemoteLogger(get(), get(), get(named("sentryRemoteLoggingSharedPreferences")), get(), lazy { get<MetricRecorder>() })
        }

        singleOf(::SentryReporterImpl) bind SentryReporter::class
    }
}
