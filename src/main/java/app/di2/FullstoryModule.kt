/*
 * Builds a Koin module holding a lease API made by a FullstoryLeaseApiModule, one shared
 * repository, and a new wrapper and initializer for each request.
 */
package app.di2

import com.pelratra.android.fullstory.data.FullstoryRepository
import com.pelratra.android.fullstory.data.FullstoryRepositoryImpl
import com.pelratra.android.fullstory.data.FullstoryWrapper
import com.pelratra.android.fullstory.init.FullstoryInitializer
import com.pelratra.android.initialization.Initializer
import lease.FullStoryLeaseApi as FullstoryLeaseApi
import fullstory.FullstoryLeaseApiModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

private fun Module.defineFullstoryDefinitions() {
    // Created once each time the module is built and captured by the factory lambda, so every
    // lease API request reuses this same provider.
    val fullstoryLeaseApiModule = FullstoryLeaseApiModule()

    // Each request calls the provider again, and both arguments are resolved from the container by
    // the provider's parameter types.
    factory { params -> fullstoryLeaseApiModule.provideFullstoryLeaseApi(get(), get()) } bind FullstoryLeaseApi::class
    singleOf(::FullstoryRepositoryImpl) bind FullstoryRepository::class
    factoryOf(::FullstoryWrapper)
    factoryOf(::FullstoryInitializer) bind Initializer::class
}

fun fullstoryModule(): Module {
    return module {
        defineFullstoryDefinitions()
    }
}

fun FullstoryLeaseApiModule.fullstoryModuleOf(): Module = fullstoryModule()
