/*
 * Builds the FullstoryLeaseApi service through the shared ApiServicesFactory, giving it a custom
 * OkHttp client whose interceptor config lists a single FullstoryLeaseInterceptor.
 */
package fullstory

import com.pelratra.android.core.net.InterceptorConfig as InterceptorsConfig
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.HttpClientStrategy as OkHttpClientConfig
import lease.FullStoryLeaseApi as FullstoryLeaseApi
import fullstoryapi.FullstoryLeaseInterceptor

class FullstoryLeaseApiModule {

    /**
     * A new FullstoryLeaseInterceptor is created and a client is requested on every call, so each
     * returned service gets its own interceptor instance.
     */
    internal fun provideFullstoryLeaseApi(apiServicesFactory: ApiServicesFactory, okHttpClientProvider: NetworkConfig): FullstoryLeaseApi =
        apiServicesFactory.newService(
            serviceClass = FullstoryLeaseApi::class,
            okHttpClientStrategy = OkHttpClientConfig.Custom(
                okHttpClientProvider.provideOkHttpClient(
                    interceptors = InterceptorsConfig(
                        interceptors = listOf(FullstoryLeaseInterceptor())
                    )
                )
            )
        )
}
