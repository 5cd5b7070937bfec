package semiservice

import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.seo.semi.SemiApi

/**
 * Creates the SEMI link resolver service; the SEO Koin module is built on it (app.di2 seoModule).
 */
class SemiServiceFactory {

    /**
     * SemiResponse is a kotlinx.serialization model, so the JSON converter reads it.
     */
    fun semiRetrofitService(factory: ApiServicesFactory): SemiApi =
        factory.newService(SemiApi::class, ConverterFactoryStrategy.JsonSerialization())
}
