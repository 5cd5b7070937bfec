/*
 * Registers the front-door feature's objects with Koin. The search verticals provider,
 * FrontDoorStorage, the tracker and FrontDoorHeaderStateProvider are singletons. The header
 * presenter and the two header state provider classes are factories, so each lookup of those
 * builds a fresh instance. Every definition forwards to a private Scope builder whose get() calls
 * are resolved by constructor parameter type.
 */
package app.di2

import com.pelratra.android.frontdoor.SearchVerticalsProvider
import com.pelratra.android.frontdoor.SearchVerticalsProviderFactory
import com.pelratra.android.frontdoor.ui.header.FrontDoorHeaderPresenter
import com.pelratra.android.frontdoor.ui.header.FrontDoorHeaderPresenterImpl
import com.pelratra.android.frontdoor.ui.header.FrontDoorHeaderStateProvider
import explore.tracking.ExploreTracker
import explore.tracking.LannenexExploreTracker
import frontdoor.FrontDoorStorage
import frontdoor.header.DefaultHeaderStateProvider
import frontdoor.header.RegionalizedHeaderStateProvider
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

private fun Module.`registerFrontDoorDefinitions`() {
    // Built once each time this module is created and captured by the definition below, so
    // SearchVerticalsProvider always comes from this one factory object.
    val searchFeatureConfig: SearchVerticalsProviderFactory = SearchVerticalsProviderFactory()
    // Singleton, so getSearchVerticalsProvider runs at most once per Koin container, with its two
    // arguments resolved from the scope.
    single<SearchVerticalsProvider> {
        `createSearchVerticalsProvider`(searchFeatureConfig, this, it)
    } bind SearchVerticalsProvider::class
    // Registered without bind, so it is reachable only by the FrontDoorStorage type itself.
    single<FrontDoorStorage> {
        `createContextHelper`(this, it)
    }
    // Injecting either LannenexExploreTracker or ExploreTracker yields this one shared instance.
    single<LannenexExploreTracker> {
        `createPreferencesHelper`(this, it)
    } bind ExploreTracker::class
    single<FrontDoorHeaderStateProvider> {
        `createHeaderState`(this, it)
    }
    // Factory: every request for FrontDoorHeaderPresenter or FrontDoorHeaderPresenterImpl
    // constructs a new object, so no two lookups share a presenter.
    factory<FrontDoorHeaderPresenterImpl> {
        `createHeaderPresenter`(this, it)
    } bind FrontDoorHeaderPresenter::class
    // Factories like the presenter: each lookup makes a new provider, with its three or four
    // dependencies resolved at that moment.
    factory<DefaultHeaderStateProvider> {
        `createWidgetPresenter`(this, it)
    } bind DefaultHeaderStateProvider::class
    factory<RegionalizedHeaderStateProvider> {
        `createWidgetViewModel`(this, it)
    } bind RegionalizedHeaderStateProvider::class
}
private fun Scope.`createSearchVerticalsProvider`(
    searchFeatureConfig: SearchVerticalsProviderFactory,
    binder: Scope,
    params: ParametersHolder,
): SearchVerticalsProvider = searchFeatureConfig.getSearchVerticalsProvider(binder.get(), binder.get())
private fun Scope.`createContextHelper`(binder: Scope, params: ParametersHolder): FrontDoorStorage =
    FrontDoorStorage(binder.get())
private fun Scope.`createPreferencesHelper`(binder: Scope, params: ParametersHolder): LannenexExploreTracker =
    LannenexExploreTracker(binder.get(), binder.get())
/**
 * Its four arguments are resolved once, when the singleton is first built, and held for the
 * container's lifetime.
 */
private fun Scope.`createHeaderState`(binder: Scope, params: ParametersHolder): FrontDoorHeaderStateProvider =
    FrontDoorHeaderStateProvider(binder.get(), binder.get(), binder.get(), binder.get())
private fun Scope.`createHeaderPresenter`(binder: Scope, params: ParametersHolder): FrontDoorHeaderPresenterImpl =
    FrontDoorHeaderPresenterImpl(binder.get(), binder.get(), binder.get())
private fun Scope.`createWidgetPresenter`(binder: Scope, params: ParametersHolder): DefaultHeaderStateProvider =
    DefaultHeaderStateProvider(binder.get(), binder.get(), binder.get())
private fun Scope.`createWidgetViewModel`(binder: Scope, params: ParametersHolder): RegionalizedHeaderStateProvider =
    RegionalizedHeaderStateProvider(binder.get(), binder.get(), binder.get(), binder.get())
fun createFrontDoorModule(): Module = module {
    `registerFrontDoorDefinitions`()
}
/**
 * Same result as createFrontDoorModule(), including a new SearchVerticalsProviderFactory per call.
 */
fun SearchVerticalsProviderFactory.`toFrontDoorModule`(): Module = createFrontDoorModule()
