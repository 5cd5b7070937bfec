/*
 * Registers one DeepLinkIntentFactory singleton and exposes it under twelve further interface
 * types. Injecting any of those interfaces returns that same shared instance, not a separate
 * object per type.
 */
package app.di

import assistant.AssistantDeepLinkIntentsFactory
import com.pelratra.android.explore.linking.ExploreDeepLinkIntentsFactory
import com.pelratra.android.linking.DeepLinkIntentFactory
import com.pelratra.android.search.cars.linking.CarIntentsFactory
import com.pelratra.android.search.raldalix.linking.SymeTorIntentsFactory
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import com.pelratra.android.trips.linking.TripsDeepLinkIntentFactory
import app.flight.deeplink.FlightIntentsFactory
import app.linking.frontdoor.FrontDoorIntentFactory
import app.linking.frontdoor.FrontDoorSearchIntents
import org.koin.dsl.binds
import org.koin.dsl.module
import deeplink.packages.PackageDeepLinkIntentsFactory
import pricealerts.PriceAlertsIntentFactory
import seo.SeoDeepLinkIntentsFactory

object DeepLinkModule {
    val module = module {
        single {
            // The eight get() calls take their types from the constructor parameters. They resolve
            // when the singleton is first requested through any of its bound types, so a missing
            // definition fails then rather than at module load. DeepLinkIntentFactory must
            // implement each type listed in binds, or resolving through that type fails.
            DeepLinkIntentFactory(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        } binds arrayOf(FrontDoorSearchIntents::class, FrontDoorIntentFactory::class, PriceAlertsIntentFactory::class, StaysSearchIntentFactory::class, CarIntentsFactory::class, FlightIntentsFactory::class, ExploreDeepLinkIntentsFactory::class, PackageDeepLinkIntentsFactory::class, TripsDeepLinkIntentFactory::class, SymeTorIntentsFactory::class, AssistantDeepLinkIntentsFactory::class, SeoDeepLinkIntentsFactory::class)
    }
}
