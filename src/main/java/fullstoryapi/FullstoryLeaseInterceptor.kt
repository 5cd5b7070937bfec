package fullstoryapi

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one interceptor of the lease service's own client (FullstoryLeaseApiModule). Nothing in the
 * tree says what it changes on a lease request, so it hands each request on as it is.
 */
class FullstoryLeaseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
