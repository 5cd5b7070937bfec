package app.rest

import Hm.E_2
import app.interceptor.Interceptor2
import android.net.Uri
import sdk.model.SecurityConfig

/**
 * Identifies a REST network call.
 *
 * This class contains the properties that define a network request.
 */
internal data class Request(
    val requestType: RequestType,
    val headers: Map<String, String>,
    val requestBody: E_2?,
    val contentType: String,
    val uri: Uri,
    val timeOut: Int,
    val shouldLogRequest: Boolean,
    val interceptors: List<Interceptor2>,
    val networkDataEncryptionKey: SecurityConfig,
    val shouldCloseConnectionAfterRequest: Boolean,
    val shouldAuthenticateRequest: Boolean
)
