/*
 * Success result carrying response data as a string, serialized under a fixed name that does not
 * depend on this class's package.
 */
package app.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.rest.ResponseSuccess")
internal class ResponseSuccess(val data: String) : RestResponse
