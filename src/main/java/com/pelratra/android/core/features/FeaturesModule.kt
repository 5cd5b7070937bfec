/*
 * Dagger module that supplies ServerFeaturesApi by having the ApiServicesFactory build a service
 * from that interface class.
 */
package com.pelratra.android.core.features

import com.pelratra.android.core.features.server.ServerFeaturesApi
import com.pelratra.android.core.net.client.ApiServicesFactory
import dagger.Module
import dagger.Provides

@Module
internal class FeaturesModule {

    @Provides
    fun providesServerFeaturesApi(apiServicesFactory: ApiServicesFactory): ServerFeaturesApi {
        return apiServicesFactory.newService(ServerFeaturesApi::class)
    }
}
