package app.di2

import app.analytics2.FirebaseAnalyticsParams
import com.pelratra.android.core.CoreDefinitions
import com.pelratra.android.core.analytics.AnalyticsParameterSource
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Core definitions no other module declares: the user and device parameters the analytics tracker
 * attaches to its events. The marker only picks this function; every call builds a fresh Module.
 */
fun coreModuleFor(definitions: CoreDefinitions): Module = module {
    single<AnalyticsParameterSource> { FirebaseAnalyticsParams(get(), get(), get()) }
}
