/*
 * A suspending lookup that turns request data into smarty results, or returns null.
 */
package smarty.api

import com.pelratra.android.smarty.model.SmartyResultBase

interface SmartyApi {

    suspend fun request(data: SmartyApiRequestData): List<SmartyResultBase>?
}
