/*
 * Registers the cross-sell feature with Koin. A service built through a CrossSellServiceModule, a
 * remote data source, a mapper and a repository are singletons, and a view model sits on top of
 * them. Each definition forwards to a private Scope builder whose get() calls are resolved by
 * constructor parameter type. Registration order therefore does not matter, but every resolved
 * type must be defined in some loaded module before the first lookup.
 */
package app.di2

import com.pelratra.android.crosssell.domain.CrossSellMapper
import com.pelratra.android.crosssell.domain.CrossSellMapperImpl
import com.pelratra.android.crosssell.domain.CrossSellRepository
import com.pelratra.android.crosssell.domain.CrossSellRepositoryImpl
import com.pelratra.android.crosssell.ui.CrossSellViewModel
import crosssell.di.CrossSellServiceModule
import crosssell2.CrossSellRepository as CrossSellRemoteDataSource
import crosssell2.CrossSellRepositoryImpl as CrossSellRemoteDataSourceImpl
import crosssell2.CrossSellService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

private fun Module.`registerCrossSellDefinitions`() {
    // One CrossSellServiceModule is made per built module and captured by the service definition,
    // so each createCrossSellModule() call makes a new one.
    val serviceModule: CrossSellServiceModule = CrossSellServiceModule()
    single<CrossSellService> {
        `provideCrossSellService`(serviceModule, this, it)
    } bind CrossSellService::class
    // Lookups of the aliased CrossSellRemoteDataSource interface return this same singleton.
    single<CrossSellRemoteDataSourceImpl> {
        `createCrossSellRepository`(this, it)
    } bind CrossSellRemoteDataSource::class
    single<CrossSellMapperImpl> {
        `createCrossSellDefaults`(this, it)
    } bind CrossSellMapper::class
    single<CrossSellRepositoryImpl> {
        `createCrossSellInteractor`(this, it)
    } bind CrossSellRepository::class
    viewModel<CrossSellViewModel> {
        `createCrossSellViewModel`(this, it)
    }
}
private fun Scope.`provideCrossSellService`(
    serviceModule: CrossSellServiceModule,
    binder: Scope,
    params: ParametersHolder,
): CrossSellService = serviceModule.`providesCrossSellRetrofitService`(binder.get())
private fun Scope.`createCrossSellRepository`(binder: Scope, params: ParametersHolder): CrossSellRemoteDataSourceImpl =
    CrossSellRemoteDataSourceImpl(binder.get())
private fun Scope.`createCrossSellDefaults`(binder: Scope, params: ParametersHolder): CrossSellMapperImpl =
    CrossSellMapperImpl()
/**
 * The two get() calls are resolved in order by the types of CrossSellRepositoryImpl's constructor
 * parameters. A type with no definition makes Koin throw when this singleton is first requested.
 */
private fun Scope.`createCrossSellInteractor`(binder: Scope, params: ParametersHolder): CrossSellRepositoryImpl =
    CrossSellRepositoryImpl(binder.get(), binder.get())
private fun Scope.`createCrossSellViewModel`(binder: Scope, params: ParametersHolder): CrossSellViewModel =
    CrossSellViewModel(binder.get(), binder.get(), binder.get())
fun createCrossSellModule(): Module = module {
    `registerCrossSellDefinitions`()
}
/**
 * Same result as createCrossSellModule().
 */
fun CrossSellServiceModule.`toCrossSellModule`(): Module = createCrossSellModule()
