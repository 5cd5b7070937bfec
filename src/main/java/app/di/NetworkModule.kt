/*
 * Declares the networking singletons, each registered under its interface so consumers depend on
 * the interface and receive the Impl. AutoSwitchServiceStrategy and ApiServicesFactory are wired
 * from other definitions when they are first used.
 */
package app.di

import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ApiServicesFactoryImpl
import com.pelratra.android.core.net.client.AutoSwitchServiceStrategy
import com.pelratra.android.core.net.client.AutoSwitchServiceStrategyImpl
import com.pelratra.android.core.net.client.BasicServiceStrategy
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ErrorServiceStrategy
import com.pelratra.android.core.net.client.ErrorServiceStrategyImpl
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import com.pelratra.android.flighttracker.controller.FlightTrackerControllerImpl
import org.koin.dsl.module

object NetworkModule {
    val module = module {
        single<BasicServiceStrategy> { BasicServiceStrategyImpl() }
        single<ErrorServiceStrategy> { ErrorServiceStrategyImpl() }
        single<AutoSwitchServiceStrategy> {
            // The three get() calls take their types from the constructor. They resolve lazily
            // when AutoSwitchServiceStrategy is first requested, so both strategies above must be
            // loaded by then.
            AutoSwitchServiceStrategyImpl(
                get(),
                get(),
                get(),
            )
        }
        // Both arguments resolve by constructor parameter type on first request, so those types
        // must be defined in some module that is loaded.
        single<ApiServicesFactory> {
            ApiServicesFactoryImpl(
                get(),
                get(),
            )
        }
        // Built through the newInstance function instead of a constructor. Its single argument is
        // resolved by type only once, because the result is cached as a singleton.
        single<FlightTrackerController> { FlightTrackerControllerImpl.newInstance(get()) }
    }
}
