/*
 * Declares the Koin dependency graph for the admin feature screens: one shared AdminFeatureFilter,
 * two deep-link components, and three view models. Each deep-link component is registered under
 * its own type and also under a generic plugin or parser type. Each view model pulls its
 * collaborators from the container with get(), so every requested type, such as SessionManager2 or
 * CoroutineDispatchers, must be defined in a module loaded into the same Koin application, or
 * resolution fails when the object is created. The module is exposed through a getter, so each
 * read builds a fresh Module object.
 */
package app.di2

import app.network2.NetworkInfoProvider
import com.pelratra.android.admin.features.client.ui.AdminClientPropertiesViewModel as ClientPropertiesViewModel
import com.pelratra.android.admin.features.experiment.ui.AdminExperimentsViewModel
import com.pelratra.android.admin.features.server.linking.FeatureDeepLinkActionHandlerPlugin
import com.pelratra.android.admin.features.server.linking.FeatureDeepLinkParser
import com.pelratra.android.admin.features.server.ui.AdminServerFeaturesViewModel as PressCoverageModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.experiments.ExperimentsRepository2
import com.pelratra.android.core.features.SyriViaRepository
import com.pelratra.android.core.features.server.ServerFeaturesRepository
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.core.coroutines.CoroutineDispatchers
import android.app.Application
import moduleholder.ModuleHolder
import featurefilter.AdminFeatureFilter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module for admin features
 */
val adminFeaturesModule: Module
    get() = module {
        // Declared with single, so the three view models below all receive the same
        // AdminFeatureFilter instance rather than one each.
        single<AdminFeatureFilter> {
            AdminFeatureFilter()
        }

        // A factory yields a new plugin on every resolution, and bind also registers it under
        // DeepLinkActionPlugin, so lookups by that interface find it too.
        factory<FeatureDeepLinkActionHandlerPlugin> {
            FeatureDeepLinkActionHandlerPlugin(
                serverFeaturesRepository = get<ServerFeaturesRepository>(),
                coroutineDispatchers = get<CoroutineDispatchers>(),
                sessionManager = get<SessionManager2>()
            )
        }.bind(DeepLinkActionPlugin::class)

        // Same factory-plus-bind pattern, exposing the parser as a RecognizableDeepLinkParser, and
        // it receives AppConfiguration under the parameter name buildConfigHelper.
        factory<FeatureDeepLinkParser> {
            FeatureDeepLinkParser(
                buildConfigHelper = get<AppConfiguration>()
            )
        }.bind(RecognizableDeepLinkParser::class)

        // Koin's viewModel definition creates this through the Android ViewModel machinery, so one
        // instance lives per ViewModelStore owner and survives configuration changes.
        viewModel<ClientPropertiesViewModel> {
            ClientPropertiesViewModel(
                application = get<Application>(),
                repository = get<SyriViaRepository>(),
                navigationViewModelDelegate = get<NavigationViewModelDelegate>(),
                dispatchers = get<CoroutineDispatchers>(),
                adminFeatureFilter = get<AdminFeatureFilter>()
            )
        }

        viewModel<AdminExperimentsViewModel> {
            AdminExperimentsViewModel(
                application = get<Application>(),
                repository = get<ExperimentsRepository2>(),
                navigationViewModelDelegate = get<NavigationViewModelDelegate>(),
                sessionManager = get<SessionManager2>(),
                dispatchers = get<CoroutineDispatchers>(),
                adminFeatureFilter = get<AdminFeatureFilter>(),
                networkStateManager = get<NetworkInfoProvider>()
            )
        }

        // PressCoverageModel is the import alias for AdminServerFeaturesViewModel, so this
        // definition provides that class.
        viewModel<PressCoverageModel> {
            PressCoverageModel(
                application = get<Application>(),
                networkStateManager = get<NetworkInfoProvider>(),
                repository = get<ServerFeaturesRepository>(),
                sessionManager = get<SessionManager2>(),
                navigationViewModelDelegate = get<NavigationViewModelDelegate>(),
                dispatchers = get<CoroutineDispatchers>(),
                adminFeatureFilter = get<AdminFeatureFilter>()
            )
        }
    }

/**
 * Ignores its receiver and reads the getter above, so it too returns a newly built Module on each
 * access.
 */
val ModuleHolder.withAdminFeatures: Module
    get() = adminFeaturesModule
