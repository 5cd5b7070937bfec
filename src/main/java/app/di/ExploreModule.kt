/*
 * Registers the Explore feature's objects in a Koin module, so that the rest of the app gets them
 * by type and never builds them directly. Each get() call fills one constructor argument with
 * whatever definition Koin holds for that parameter's type. If a type has no definition,
 * resolution fails at runtime, only when the definition is first requested. The block uses three
 * lifetimes: single gives one shared instance, factory builds a new one per request, and viewModel
 * ties each instance to its ViewModelStoreOwner. Some entries need caller-supplied parameters,
 * passed in the order they are declared.
 */
package app.di

import com.pelratra.android.AppConfiguration
import com.pelratra.android.explore.ExploreFragmentFactory
import com.pelratra.android.explore.ExploreIntentBuilder
import com.pelratra.android.explore.ExploreMapFragment
import com.pelratra.android.explore.ExploreMapLauncher
import com.pelratra.android.explore.ExploreMapLauncher2
import com.pelratra.android.explore.ExploreCardViewModel
import com.pelratra.android.explore.covid.ExploreMapLegendViewModel
import com.pelratra.android.explore.details.CityImageViewModel
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel
import com.pelratra.android.explore.details.ExploreCovidInfoViewModel
import com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel
import com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel
import com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel
import com.pelratra.android.explore.details.ExplorePriceGraphViewModel
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel
import com.pelratra.android.explore.map.ExploreMapController
import com.pelratra.android.explore.ui.ExploreFragmentFactory as ExploreFragmentProvider
import com.pelratra.android.explore.viewmodels.ExploreCountryDestinationsViewModel
import com.pelratra.android.explore.viewmodels.ExploreListViewModel
import com.pelratra.android.explore.viewmodels.ExploreMapViewModel
import com.pelratra.android.frontdoor.explore.FrontDoorExploreViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The app's Koin setup must load module for any of these definitions to resolve.
 */
object ExploreModule {
    val module = module {
        // Callers that ask for either ExploreMapLauncher2 or ExploreMapLauncher get the same
        // instance, because bind registers it under both types.
        single {
            ExploreMapLauncher2(
                get()
            )
        } bind ExploreMapLauncher::class
        // Arguments are filled by position, so reordering the constructor's parameters only works
        // if every argument type can still be found in the container.
        viewModel {
            ExploreListViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        viewModel {
            ExploreCountryDestinationsViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        }
        viewModel {
            ExploreDetailsScheduleViewModel(
                get(),
                get(),
            )
        }
        viewModel {
            ExploreCardViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        }
        viewModel {
            ExplorePriceGraphViewModel(
                get(),
                get(),
            )
        }
        viewModel {
            ExploreMapViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        }
        viewModel {
            FrontDoorExploreViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // The first definition parameter is the list of map results.
        viewModel { params ->
            ExploreMapLegendViewModel(
                get(),
                params.component1(),
            )
        }
        // Callers must pass a fragment first and a Boolean second, for example
        // parametersOf(fragment, true). A missing or wrongly typed parameter fails when the
        // controller is resolved. A new controller is built on each request, so none is shared
        // between fragments.
        factory { (exploreMapFragment: ExploreMapFragment, fullscreen: Boolean) ->
            ExploreMapController(
                exploreMapFragment,
                get<AppConfiguration>().isMomondo,
                fullscreen,
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // Each of these single-argument view models depends on one container-provided type.
        viewModel { CityImageViewModel(get()) }
        viewModel { ExploreCovidInfoViewModel(get()) }
        viewModel {
            ExploreDetailsWeatherViewModel(
                get()
            )
        }
        viewModel {
            ExploreCheapestDatesViewModel(
                get(),
            )
        }
        viewModel {
            UpcomingDeparturesViewModel(
                get(),
            )
        }
        viewModel {
            ExploreDetailsHotelsViewModel(
                get(),
                get(),
            )
        }
        // Fourteen positional dependencies are filled here; this call has to change whenever the
        // constructor's parameter list changes.
        viewModel {
            ExploreDetailsPriceAlertViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        viewModel { ExploreFiltersViewModel(get()) }
        // A factory scope means each request builds a fresh builder with its own state.
        factory {
            ExploreIntentBuilder(
                get()
            )
        }
        // The alias separates two classes that share the simple name ExploreFragmentFactory. The
        // explore instance is also registered as the one from the ui package, so asking for either
        // gives the same object.
        single { ExploreFragmentFactory() } bind ExploreFragmentProvider::class
    }
}
