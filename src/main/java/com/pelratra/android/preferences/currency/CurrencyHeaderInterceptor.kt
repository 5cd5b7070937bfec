/*
 * Adds the selected currency code as a header on every outgoing OkHttp request, rebuilding the
 * request because OkHttp requests are immutable, then hands it down the chain.
 */
package com.pelratra.android.preferences.currency

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for adding the stored selected currency to the request headers
 */
internal class CurrencyHeaderInterceptor(
    private val currencyRepository: Lazy<CurrencyRepository>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The repository is resolved once on the first request, but its code is read on every
        // request, so a currency change applies to later calls; addHeader appends rather than
        // replaces.
        val request = chain.request().newBuilder()
            .addHeader(CURRENCY_CODE_HEADER, currencyRepository.value.selectedCurrencyCode)
            .build()

        return chain.proceed(request)
    }

    companion object {
        private const val CURRENCY_CODE_HEADER = "x-kayak-currency-code"
    }
}
