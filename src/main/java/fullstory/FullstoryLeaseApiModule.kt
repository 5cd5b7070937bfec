package fullstory

import com.pelratra.android.core.net.InterceptorsConfig
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.OkHttpClientConfig
import fullstoryapi.FullstoryLeaseApi
import fullstoryapi.FullstoryLeaseInterceptor

class FullstoryLeaseApiModule {

    /**
     * The service gets its own OkHttp client, built with an InterceptorsConfig that lists only
     * FullstoryLeaseInterceptor, so every lease request goes through that interceptor.
     */
    internal fun provideFullstoryLeaseApi(apiServicesFactory: ApiServicesFactory, okHttpClientProvider: NetworkConfig): FullstoryLeaseApi =
        apiServicesFactory.newService(
            serviceInterface = FullstoryLeaseApi::class,
            okHttpClientConfig = OkHttpClientConfig.Custom(
                okHttpClientProvider.provideOkHttpClient(
                    interceptorsConfig = InterceptorsConfig(
                        interceptors = listOf(FullstoryLeaseInterceptor())
                    )
                )
            )
        )
}
