/*
 * Creates the cross-sell service by asking the shared API services factory for a CrossSellService
 * implementation.
 */
package crosssell.di

import com.pelratra.android.core.net.client.ApiServicesFactory
import crosssell2.CrossSellService

class CrossSellServiceModule {

    fun providesCrossSellRetrofitService(apiServicesFactory: ApiServicesFactory): CrossSellService =
        apiServicesFactory.newService(CrossSellService::class)
}
