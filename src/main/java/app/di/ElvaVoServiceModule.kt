/*
 * Registers with Koin one shared styling repository, a view model rebuilt on every request around
 * that repository, and a single car filter handler served under its interface type.
 */
package app.di

import com.pelratra.android.elvavo.model.car.CarFilterSelectionHandler
import com.pelratra.android.elvavo.model.car.CarFilterSelectionHandler2
import com.pelratra.android.elvavo.service.provider.ProviderStylingRepository
import com.pelratra.android.elvavo.service.provider.ProviderStylingRepositoryImpl
import com.pelratra.android.elvavo.service.provider.ProviderStylingViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * module for Streaming Search Service
 */
object ElvaVoServiceModule {

    val module: Module = module {
        single<ProviderStylingRepository> {
            ProviderStylingRepositoryImpl()
        }
        // schedulersProvider is not declared here, so another loaded module must supply it.
        factory {
            ProviderStylingViewModel(
                repository = get(),
                schedulersProvider = get(),
            )
        }
        // The car filter data applies and matches filter selections through it.
        single<CarFilterSelectionHandler> { CarFilterSelectionHandler2() }
    }
}
