/*
 * Registers the splash screen's dependencies in a Koin module: two intent-related factories, the
 * SplashViewModel and one shared SplashIntentBuilder exposed as StartupStateStore. The view model
 * block resolves each collaborator from the container by type, except the logo resource id read
 * off BrandConfig and the initializer lists found by the "stage2" qualifier. It then hands them by
 * name to SplashViewModel. Factory definitions build a new object on every request, while the
 * single definition is shared.
 */
package com.pelratra.android.splash

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AttributionManager
import com.pelratra.android.appbase.BrandConfig
import com.pelratra.android.common.data.legal.MivaTroSettings
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.initialization.AppInitializersRunner
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.splash.launch.BrowserIntentFactory
import com.pelratra.android.splash.launch.BrowserRedirectIntentCreator
import com.pelratra.android.splash.launch.IntentSupport
import com.pelratra.android.splash.launch.IntentSupportImpl
import com.pelratra.android.splash.launch.LaunchModeDeterminer
import com.pelratra.android.trips.common.SuspendingStringSource
import com.pelratra.android.trips.details.GetActiveTripIdUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import server.GeoIpCountryProvider
import app.settings.ApplicationSettings
import com.pelratra.android.initialization.Initializer
import prompts.UserPromptTracking
import splash.StartupStateStore

object SplashDiModule {
    val module = module {
        // Each of the five arguments is resolved by type from the container, so each must have a
        // registration or resolution fails at runtime when IntentSupport is first requested.
        factory {
            IntentSupportImpl(
                priceCheckIntentFactory = get(),
                tripSummariesIntentFactory = get(),
                tripDetailsIntentBuilder = get(),
                profileIntentFactory = get(),
                splashBrowserIntentFactory = get(),
            )
        } bind IntentSupport::class

        // Every request for BrowserIntentFactory gets a fresh BrowserRedirectIntentCreator, since
        // this is a factory and not a single.
        factory { BrowserRedirectIntentCreator() } bind BrowserIntentFactory::class

        // A viewModel definition ties the instance to its owner's ViewModelStore, so the same
        // SplashViewModel survives configuration changes, and Koin supplies the owner's
        // SavedStateHandle for the get() below.
        viewModel {
            val application: Application = get()
            val savedStateHandle: SavedStateHandle = get()
            val emailSyncLayoutBinding: SplashLaunchParser = get()
            val launchModeDeterminer: LaunchModeDeterminer = get()
            val getActiveTripIdUseCase: GetActiveTripIdUseCase = get()
            // Only the logo resource id is passed on, not the whole BrandConfig.
            val splashLogoResId: Int = get<BrandConfig>()
                .brandAssets
                .splashLogoResId
            val applicationSettings: ApplicationSettings = get()
            val mutablePreferences: MutablePreferences = get()
            val legalSettings: LegalSettings = get()
            val mivaTroSettings: MivaTroSettings = get()
            val appConfiguration: AppConfiguration = get()
            val attributionManager: AttributionManager = get()
            val appInitializersRunner: AppInitializersRunner = get()
            // The named qualifier selects the "stage2" binding of List<List<Initializer>>; an
            // unqualified get would look for a different definition.
            val stage2 = get<List<List<Initializer>>>(named("stage2"))
            val suspendingStringSource: SuspendingStringSource = get()
            val userPromptTracking: UserPromptTracking = get()
            val geoIpCountryProvider: GeoIpCountryProvider = get()
            val dataSharingCommand: AppUnusableTracker = get()
            // Several local names differ from the parameter names, for example mutablePreferences
            // goes to appSettingsRepository. The named arguments here are the only place that
            // pairing is fixed.
            SplashViewModel(
                app = application,
                savedStateHandle = savedStateHandle,
                intentParser = emailSyncLayoutBinding,
                launchModeDeterminer = launchModeDeterminer,
                getActiveTripIdUseCase = getActiveTripIdUseCase,
                splashLogoResId = splashLogoResId,
                appSettings = applicationSettings,
                appSettingsRepository = mutablePreferences,
                legalConfig = legalSettings,
                mivaTroSettings = mivaTroSettings,
                buildConfigHelper = appConfiguration,
                attributionManager = attributionManager,
                initializersRunner = appInitializersRunner,
                initializers = stage2,
                flightTrackerUseCase = suspendingStringSource,
                userPromptTracking = userPromptTracking,
                geoIpForServerProvider = geoIpCountryProvider,
                appUnusableTracker = dataSharingCommand,
            )
        }

        // A single keeps one SplashIntentBuilder for the whole container. Requests for
        // StartupStateStore receive that same instance.
        single { SplashIntentBuilder() } bind StartupStateStore::class
    }
}
