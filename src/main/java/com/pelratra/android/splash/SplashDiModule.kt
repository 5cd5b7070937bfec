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
import startup.SplashStartupStateStoreMarker
import tracking.UserPromptTracking

object SplashDiModule {
    val module = module {
        // A factory builds a new IntentSupportImpl for every injection. Consumers must ask for
        // IntentSupport, since the binding exposes the implementation under that interface.
        factory {
            IntentSupportImpl(
                intentFactory = get(),
                tripSummariesIntentFactory = get(),
                tripDetailsIntentBuilder = get(),
                contextIntentBuilder = get(),
                browserIntentFactory = get(),
            )
        } bind IntentSupport::class

        // Requests for BrowserIntentFactory resolve to a new BrowserRedirectIntentCreator each
        // time.
        factory { BrowserRedirectIntentCreator() } bind BrowserIntentFactory::class

        // Each dependency is resolved into a named local first, so the constructor call below is a
        // plain name-to-name mapping.
        viewModel {
            val application: Application = get()
            val savedStateHandle: SavedStateHandle = get()
            val emailSyncLayoutBinding: EmailSyncLayoutBinding = get()
            val launchModeDeterminer: LaunchModeDeterminer = get()
            val getActiveTripIdUseCase: GetActiveTripIdUseCase = get()
            // Only the splash logo resource id is passed on. The view model never receives the
            // BrandConfig itself.
            val splashLogoResId: Int = get<BrandConfig>()
                .getBrandAssets()
                .splashLogoResId
            val applicationSettings: ApplicationSettings = get()
            val mutablePreferences: MutablePreferences = get()
            val legalSettings: LegalSettings = get()
            val mivaTroSettings: MivaTroSettings = get()
            val appConfiguration: AppConfiguration = get()
            val attributionManager: AttributionManager = get()
            val appInitializersRunner: AppInitializersRunner = get()
            // The "stage2" qualifier must match the name used where the initializer list is
            // declared. An unqualified List request would not find that definition.
            val stage2 = get<List<AppInitializerStage2>>(named("stage2"))
            val suspendingStringSource: SuspendingStringSource = get()
            val userPromptTracking: UserPromptTracking = get()
            val geoIpCountryProvider: GeoIpCountryProvider = get()
            val dataSharingCommand: DataSharingCommand = get()
            SplashViewModel(
                application = application,
                savedStateHandle = savedStateHandle,
                emailSyncLayoutBinding = emailSyncLayoutBinding,
                launchModeDeterminer = launchModeDeterminer,
                getActiveTripIdUseCase = getActiveTripIdUseCase,
                brandLogoResId = splashLogoResId,
                applicationSettings = applicationSettings,
                preferences = mutablePreferences,
                legalSettings = legalSettings,
                mivaTroSettings = mivaTroSettings,
                appConfiguration = appConfiguration,
                attributionManager = attributionManager,
                appInitializersRunner = appInitializersRunner,
                initializerStage2 = stage2,
                suspendingStringSource = suspendingStringSource,
                userPromptTracking = userPromptTracking,
                geoIpCountryProvider = geoIpCountryProvider,
                dataSharingCommand = dataSharingCommand,
            )
        }

        // A single keeps one HotelLocationMapper for the whole container. Requests for
        // SplashStartupStateStoreMarker receive that same instance.
        single { HotelLocationMapper() } bind SplashStartupStateStoreMarker::class
    }
}
