/*
 * Registers four Koin factories for the splash flow, each also bound to an interface, so resolving
 * the interface gives the concrete type. Being factories, every resolution creates a new instance
 * with freshly resolved dependencies. All dependencies are fetched eagerly with get, so a missing
 * definition fails when that factory runs. Two different LannenexTracker types, from separate
 * packages, are injected into separate classes.
 */
package app.di2

import app.pricecheck.PriceCheckTracker
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.DeepLinkManager
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.parser.DeepLinkParser
import com.pelratra.android.splash.AppUnusableTracker
import com.pelratra.android.splash.MundiSunsetTracker
import com.pelratra.android.splash.SplashIntentParserImpl
import com.pelratra.android.splash.SplashLaunchParser
import com.pelratra.android.splash.SplashModuleMarker
import com.pelratra.android.splash.launch.DefaultLaunchModeResolver
import com.pelratra.android.splash.launch.IntentSupport
import com.pelratra.android.splash.launch.LaunchHandler
import com.pelratra.android.splash.launch.LaunchModeDeterminer
import com.pelratra.android.splash.launch.SplashLauncherImpl
import com.pelratra.core.coroutines.CoroutineDispatchers
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import tracking.lannenex.LannenexTracker

private fun defineSplashModule(module: Module) {
    // Requests for AppUnusableTracker are served by this factory.
    module.factory<MundiSunsetTracker> {
        createSplashHandler(this, it)
    } bind AppUnusableTracker::class
    // Requests for SplashLaunchParser are served by this factory.
    module.factory<SplashIntentParserImpl> {
        createSplashViewModel(this, it)
    } bind SplashLaunchParser::class
    // Requests for LaunchModeDeterminer are served by this factory.
    module.factory<DefaultLaunchModeResolver> {
        createLaunchTracker(this, it)
    } bind LaunchModeDeterminer::class
    // Requests for LaunchHandler are served by this factory.
    module.factory<SplashLauncherImpl> {
        createDeepLinkLauncher(this, it)
    } bind LaunchHandler::class
}

private fun createSplashHandler(
    scope: Scope,
    parameters: ParametersHolder,
): MundiSunsetTracker {
    // Uses the tracking.lannenex tracker, unlike the launcher below.
    return MundiSunsetTracker(
        scope.get<LannenexTracker>(),
        scope.get<ApplicationSettings>(),
    )
}

private fun createSplashViewModel(
    scope: Scope,
    parameters: ParametersHolder,
): SplashIntentParserImpl {
    // Needs deep link handling, parsing, dispatchers and feature config; all four must be defined
    // in the same Koin graph.
    return SplashIntentParserImpl(
        scope.get<DeepLinkManager>(),
        scope.get<DeepLinkParser>(),
        scope.get<CoroutineDispatchers>(),
        scope.get<AppFeatureConfig>(),
    )
}

private fun createLaunchTracker(
    scope: Scope,
    parameters: ParametersHolder,
): DefaultLaunchModeResolver {
    // Depends only on the feature config.
    return DefaultLaunchModeResolver(
        scope.get<AppFeatureConfig>(),
    )
}

private fun createDeepLinkLauncher(
    scope: Scope,
    parameters: ParametersHolder,
): SplashLauncherImpl {
    // The second argument is explore.search.LannenexTracker, spelled out in full because the
    // imported LannenexTracker is the tracking.lannenex type.
    return SplashLauncherImpl(
        scope.get<IntentSupport>(),
        scope.get<explore.search.LannenexTracker>(),
        scope.get<DeepLinkActionHandler>(),
        scope.get<PriceCheckTracker>(),
    )
}

/**
 * Each call builds a new Module with the same four factories.
 */
internal fun splashModuleFor(marker: SplashModuleMarker): Module = createSplashModule()

/**
 * The marker-taking function above delegates here without reading its argument.
 */
fun createSplashModule(): Module = module {
    defineSplashModule(this)
}
