/*
 * Serves SmartyApi requests by mapping the request's smarty type to a kind and running a
 * SmartyController for that kind. It awaits the controller's RxJava result and keeps only the
 * results the kind supports.
 */
package com.pelratra.android.smarty.net

import com.pelratra.android.smarty.model.SmartyResultBase
import kotlinx.coroutines.rx3.await
import smarty.api.SmartyApi
import smarty.api.SmartyApiRequestData
import smartyapi.toKind

class DefaultSmartyService : SmartyApi {
    override suspend fun request(data: SmartyApiRequestData): List<SmartyResultBase> {
        val kind = data.smartyType.toKind()
        val controller = SmartyController(kind)
        // City ids go out as one comma-separated value, so ids a and b become "a,b".
        val citiesParam = data.cityIds.joinToString(separator = ",")
        val results = controller.startRequest(data.query, citiesParam).await()
        return results.filterTo(mutableListOf()) { kind.supportsSmartyResult(it) }
    }
}
