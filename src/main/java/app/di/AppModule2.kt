/*
 * Registers Koin definitions for business-trip approval, office-map, business-feature and
 * auto-login types, so that callers receive them by type instead of building them. Each `single`
 * yields one shared instance per Koin container, built on first request, while each `viewModel`
 * entry builds a fresh instance for each ViewModel owner. Every `get()` resolves lazily by type
 * from the same container, so the order of definitions in this block does not matter. A missing
 * dependency fails only when its consumer is first requested.
 */
package app.di

import business.MapOfficesRepositoryImpl
import business.TripApprovalRepository
import business.TripApprovalRepositoryImpl
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.data.user.autologin.AutoLoginGateImpl
import com.pelratra.android.businesstrip.BusinessBadgeViewModelFactory
import com.pelratra.android.businesstrip.DefaultApprovalLockChecker
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.businesstrip.RequestTripViewModelFactory
import com.pelratra.android.businesstrip.TripApprovalStatusBinder
import com.pelratra.android.businesstrip.TripApprovalViewModel
import com.pelratra.android.businesstrip.TripApproverSearchViewModel
import com.pelratra.android.elvavo.results.details.common.ApprovalDialogHelper
import com.pelratra.android.elvavo.results.list.common.MapOfficesViewModel
import app.business.features.BusinessFeatureChecker
import app.business.features.BusinessFeatures
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import offices.MapOfficesRepository
import travel.policy.TravelPolicyViewModel

object AppModule2 {
    val module = module {

        single { ApprovalDialogHelper() }

        // `bind` registers the one shared instance under both the concrete class and the
        // interface, so requests for either type receive the same object.
        single {
            TripApprovalRepositoryImpl(
                tripApprovalApi = get()
            )
        }.bind<TripApprovalRepository>()

        // The three factories and the binder below each ask for a `lockedDownApprovalHelper`. If
        // that parameter is typed as the interface, it resolves through the `bind` on the next
        // definition to the shared `DefaultApprovalLockChecker`.
        single {
            BusinessBadgeViewModelFactory(
                appConfig = get(),
                currencyRepository = get(),
                priceFormatter = get(),
                lockedDownApprovalHelper = get()
            )
        }

        single {
            DefaultApprovalLockChecker(
                appConfig = get(),
                resources = get()
            )
        }.bind<LockedDownApprovalHelper>()

        single {
            RequestTripViewModelFactory(
                appConfig = get(),
                currencyRepository = get(),
                priceFormatter = get(),
                lockedDownApprovalHelper = get()
            )
        }

        single {
            TripApprovalStatusBinder(
                appConfig = get(),
                appSettings = get(),
                currencyRepository = get(),
                priceFormatter = get(),
                lockedDownApprovalHelper = get()
            )
        }

        // Both values are passed in by the caller as parameters
        viewModel { (guid: String, locations: List<String>) ->
            TravelPolicyViewModel(guid, locations)
        }

        // A new instance is created per ViewModel owner, not shared across screens.
        viewModel {
            TripApproverSearchViewModel(
                app = get(),
                schedulers = get(),
                repository = get()
            )
        }

        viewModel {
            TripApprovalViewModel(
                app = get(),
                schedulers = get(),
                tripApprovalRepository = get(),
                tripBusinessRepository = get(),
                tripsDetailsControllerFacade = get()
            )
        }

        viewModel {
            MapOfficesViewModel(
                schedulersProvider = get(),
                serverMonitor = get(),
                mapOfficesRepository = get(),
                app = get(),
                appConfig = get(),
                savedStateHandle = get()
            )
        }

        // With the type given in `single<…>`, this is registered only as `BusinessFeatures`, so a
        // request for `BusinessFeatureChecker` itself would not resolve.
        single<BusinessFeatures> {
            BusinessFeatureChecker(
                appConfig = get(),
                coreSettings = get(),
                serverMonitor = get(),
            )
        }

        // Both arguments are resolved positionally by the constructor's parameter types, and the
        // instance is registered only under `MapOfficesRepository`.
        single<MapOfficesRepository> { MapOfficesRepositoryImpl(get(), get()) }

        single {
            AutoLoginGateImpl(
                appConfig = get(),
                applicationSettings = get(),
                timeProvider = get(),
                externalScope = get(),
            )
        }.bind<AutoLoginGate>()

    }
}
