/*
 * Creates the push impression Retrofit service through the given services factory.
 */
package app.push.impression

import com.pelratra.android.core.net.client.ApiServicesFactory

class PushImpressionModule {

    fun providesPushImpressionApi(apiServicesFactory: ApiServicesFactory): PushImpressionApi {
        return apiServicesFactory.newService(PushImpressionApi::class)
    }

}
