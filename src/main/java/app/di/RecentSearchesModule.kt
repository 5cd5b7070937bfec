package app.di

import com.google.gson.GsonBuilder
import com.pelratra.android.account.history.model.AccountHistoryDeserializer
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesRepository
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel
import com.pelratra.android.smarty.net.RecentSearchHistoryService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import recentsearch.tracking.RecentSearchTracker

object RecentSearchesModule {

    val module = module {
        single { RecentSearchTracker(get()) }

        single { RecentSearchesRepository() }

        // The history service the repository and the place search's history stores look up. Each
        // search of a history list is read as the class its "vertical" names.
        single {
            get<ApiServicesFactory>().newService(
                RecentSearchHistoryService::class,
                ConverterFactoryStrategy.GsonConverter(
                    GsonBuilder().registerTypeAdapter(AccountHistorySearchBase::class.java, AccountHistoryDeserializer()).create()
                )
            )
        }

        // A new instance per ViewModel owner; all five constructor arguments are resolved from
        // Koin by type.
        viewModel { RecentSearchesViewModel(get(), get(), get(), get(), get()) }
    }
}
