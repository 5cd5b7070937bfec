/*
 * Declares the app-wide Koin dependency module that maps abstractions used elsewhere to concrete
 * implementations. Most entries are singletons built lazily on first lookup, factory entries hand
 * out a fresh instance on every request, and one singleton is built eagerly when Koin starts.
 * Constructor dependencies are resolved through get() at creation time, so declaration order
 * inside the block does not matter, but every requested type must be registered in the running
 * container. Two private helpers let one FilterLabelFormatter instance also serve as both the
 * stays and cars label generators.
 */
package app.di

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerImpl
import animators.AnimatorFactory
import app.locale.AppLocaleProvider
import app.locale.LocaleProvider
import app.resources.AndroidColorResolver
import app.resources.ColorResolver
import appcontext.ContextHelper
import appservices.AmenitiesSectionData
import appservices.CashBackInfo
import appservices.PlayServicesAvailabilityImpl
import com.pelratra.android.search.cars.filter.CarsLabelGenerator
import com.pelratra.android.UserPersonalDataStorageImpl
import com.pelratra.android.appbase.HotelLocationMapper
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.server.business.impl.PreBundledServersProvider
import com.pelratra.android.common.LegalFeatureToggles
import com.pelratra.android.common.LocaleNumberOverride
import com.pelratra.android.common.LatinNumberController
import com.pelratra.android.common.NotificationPermissionChecker
import com.pelratra.android.common.NotificationsPermissionHandler
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.PermissionGatewayImpl
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.data.legal.LegalFeatureConfig
import com.pelratra.android.common.view.AppSessionHelper
import com.pelratra.android.common.view.UserPromptChecker
import com.pelratra.android.common.view.UserPromptCheckerImpl
import com.pelratra.android.core.UserPersonalDataStorage
import com.pelratra.android.core.session.AdvertisingIdProvider
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerFactory
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DrawableDividerFactory
import com.pelratra.android.core.util.ImageResizeUrlBuilder
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.login.LoginChallengeLauncherImpl
import com.pelratra.android.phone.PhoneNumberRules
import com.pelratra.android.phone.PhoneNumberValidator
import com.pelratra.android.phone.PhoneVerificationState
import com.pelratra.android.phone.PhoneVerificationViewModel
import com.pelratra.android.preferences.currency.CurrencyFormatterImpl
import com.pelratra.android.preferences.currency.CurrencySymbols
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.preferences.currency.PriceFormatterImpl
import com.pelratra.android.search.hotels.service.StaysLabelGenerator
import com.pelratra.android.session.AdvertisingIdHelperImpl
import com.pelratra.android.shortcuts.ShortcutManagerImpl
import com.pelratra.android.shortcuts.ShortcutUpdater
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.smarty.impl.NearbyAirportsServiceImpl
import com.pelratra.android.smarty.impl.NearbyCitiesServiceImpl
import com.pelratra.android.elvavo.results.list.DraleVikResultCollator
import com.pelratra.android.elvavo.results.list.ResultsCollator
import com.pelratra.android.elvavo.service.FilterLabelFormatter
import com.pelratra.android.elvavo.service.ElvaVoPollSettings
import com.pelratra.android.elvavo.service.ElvaVoUtils
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import pendingaction.PendingActionServiceController
import playservices.PlayServicesAvailability
import server.ServerConfigRepository
import tracking.ActivityTrackingListener
import server2.ServerInfo
import serverinfoimpl.ServerInfoImpl

/**
 * Suppresses lint's NewApi check for the whole object; the notification delegate choice below
 * makes its own runtime SDK check instead.
 */
@SuppressLint("NewApi")
object AppDependencyModule {
    /**
     * Definitions are only descriptions until looked up, so a missing dependency fails when that
     * type is first resolved, except for the eager entry, which fails at startup.
     */
    val module = module {
        // singleOf with bind registers one definition under both the implementation type and
        // AdvertisingIdProvider, so either lookup returns the same instance.
        singleOf(::AdvertisingIdHelperImpl) bind AdvertisingIdProvider::class
        single<ContextHelper> { ContextHelper.create(get()) }
        factory<AmenitiesSectionData> { CashBackInfo() }
        factory<PlayServicesAvailability> { PlayServicesAvailabilityImpl(get()) }
        // Because this is a factory, each lookup of ActivityTrackingListener builds a new
        // AppSessionHelper rather than sharing one.
        factoryOf(::AppSessionHelper) bind ActivityTrackingListener::class
        factoryOf(::PermissionGatewayImpl) bind PermissionsDelegate::class
        single<NotificationsPermissionsDelegate> {
            // On API 33 (TIRAMISU) and above the handler is used; older devices get the checker,
            // which takes a third dependency. As a singleton, the choice is made once per process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) NotificationsPermissionHandler(get(), get())
            else NotificationPermissionChecker(get(), get(), get())
        }
        single<AnalyticsTracker> { AnalyticsTrackerImpl(get()) }
        single<CurrencySymbols> { CurrencyFormatterImpl(get()) }
        single<PriceFormatter> { PriceFormatterImpl(get(), get(), get(), get()) }
        single<DividerFactory> { DrawableDividerFactory() }
        single<NearbyCitiesService> { NearbyCitiesServiceImpl() }
        single<NearbyAirportsService> { NearbyAirportsServiceImpl(get()) }
        single<LocaleProvider> { AppLocaleProvider(get()) }
        single<UserPersonalDataStorage> { UserPersonalDataStorageImpl(get(), get(), get(), get(), get(), get()) }
        // createdAtStart builds this singleton, and its eight dependencies, as soon as Koin starts
        // instead of on first lookup.
        single<ShortcutUpdater>(createdAtStart = true) { ShortcutManagerImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
        single<ResizeServlet> { ImageResizeUrlBuilder(get()) }
        single<LatinNumberController> { LocaleNumberOverride(get()) }
        single<ColorResolver> { AndroidColorResolver(get()) }
        single<FilterLabelFormatter> { FilterLabelFormatter(get(), get()) }
        // get() here resolves the FilterLabelFormatter singleton declared above, so stays and cars
        // label lookups return that same object rather than a copy.
        single<StaysLabelGenerator> { getStaysFilterActiveStateLabelGenerator(get()) }
        single<CarsLabelGenerator> { getCarsFilterActiveStateLabelGenerator(get()) }
        single<HotelLocationMapper> { HotelLocationMapper(get(), get()) }
        single<AnimatorFactory> { AnimatorFactory() }
        single<ResultsCollator> { DraleVikResultCollator() }
        single<LoginChallengeLauncher> { LoginChallengeLauncherImpl(get(), get(), get(), get()) }
        // The Application is requested by explicit type; as a factory, each lookup calls
        // createInstance again.
        factory<PhoneNumberUtil> { PhoneNumberUtil.createInstance(get<Application>()) }
        factory<PhoneNumberRules> { PhoneNumberValidator(get(), get()) }
        // A factory, so every consumer gets its own PhoneVerificationViewModel with no shared
        // state.
        factory<PhoneVerificationState> { PhoneVerificationViewModel() }
        single<ElvaVoUtils> { ElvaVoPollSettings(get()) }
        singleOf(::ServerInfoImpl) bind ServerInfo::class
        singleOf(::PreBundledServersProvider) bind ServerConfigRepository::class
        singleOf(::LegalFeatureToggles) bind LegalFeatureConfig::class
        singleOf(::UserPromptCheckerImpl) bind UserPromptChecker::class
        // Each activity keeps its own queue of actions waiting for it to show dialogs.
        factory { PendingActionServiceController() }
    }

    /**
     * Returns the given formatter unchanged under the CarsLabelGenerator type; this compiles only
     * while FilterLabelFormatter implements that interface.
     */
    private fun getCarsFilterActiveStateLabelGenerator(generator: FilterLabelFormatter): CarsLabelGenerator = generator

    /**
     * Returns the given formatter unchanged under the StaysLabelGenerator type; this compiles only
     * while FilterLabelFormatter implements that interface.
     */
    private fun getStaysFilterActiveStateLabelGenerator(generator: FilterLabelFormatter): StaysLabelGenerator = generator
}
