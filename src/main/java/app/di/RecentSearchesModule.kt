package app.di

import com.pelratra.android.frontdoor.recentsearches.RecentSearchesRepository
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import recentsearch.tracking.RecentSearchTracker

object RecentSearchesModule {

    val module = module {
        single { RecentSearchTracker(get()) }

        single { RecentSearchesRepository() }

        // A new instance per ViewModel owner; all five constructor arguments are resolved from
        // Koin by type.
        viewModel { RecentSearchesViewModel(get(), get(), get(), get(), get()) }
    }
}
