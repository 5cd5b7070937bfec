package com.pelratra.android.smarty.net

import com.google.gson.GsonBuilder
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent
import server.ServerConfigProvider

/**
 * Runs the place suggestions of one [SmartyKind]: sends the kind's request for a typed term and
 * keeps the results the kind supports. The service reads each result's type with a
 * [SmartyResultDeserializer] of this kind.
 */
class SmartyController(val smartyKind: SmartyKind) {

    private val smartyApi: SmartyApi by lazy {
        val gson = GsonBuilder()
            .registerTypeAdapter(SmartyResultBase::class.java, SmartyResultDeserializer(smartyKind))
            .create()
        KoinJavaComponent.get<ApiServicesFactory>(ApiServicesFactory::class.java)
            .newService(SmartyApi::class, ConverterFactoryStrategy.GsonConverter(gson))
    }

    /** The suggestions for [term]; an empty answer gives an empty list. */
    @JvmOverloads
    fun startRequest(term: String, maxResults: String?, k4bEnabled: Boolean = false): Single<List<SmartyResultBase>> =
        smartyKind.request(
            smartyApi,
            KoinJavaComponent.get<ServerConfigProvider>(ServerConfigProvider::class.java),
            term,
            maxResults,
            k4bEnabled,
        )

    /** The results this kind supports, in their order (results of unknown type come as null and are dropped). */
    fun filterResults(results: List<SmartyResultBase?>): List<SmartyResultBase> =
        results.filterNotNull().filter { smartyKind.supportsSmartyResult(it) }
}
