/*
 * Koin setup for logging: it includes the Sentry module and CarouselUnitsKt().loggingModule(),
 * then binds one shared LogController built by RemoteLoggingProvider.
 */
package app.logging

import app.logging2.RemoteLoggingProvider
import app.logging2.SentryLoggingModule
import app.di2.loggingModule
import com.pelratra.android.core.logging.metrics.IrisMetricRecordingApi as CarouselUnitsKt
import org.koin.core.module.Module
import org.koin.dsl.module

object LoggingModule {
    val module: Module = module {
        includes(SentryLoggingModule.module)
        includes(CarouselUnitsKt().loggingModule())
        single<LogController> {
            RemoteLoggingProvider.provideCompleteController(get())
        }
    }
}
