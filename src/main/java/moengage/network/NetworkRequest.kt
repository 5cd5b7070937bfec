/*
 * Holds the shared parameters of an outgoing request: app id, default attributes, unique id,
 * preference store, encryption config, base query params and a close-connection flag. Subclasses
 * build on an existing request through the copy constructor.
 */
package moengage.network

import app.preferences.PreferenceStore
import sdk.core.AttributeBuilder
import sdk.core.AttributeMapBuilder
import sdk.core.ContextUtils
import sdk.model.SecurityConfig

internal open class NetworkRequest(
    val appId: String,
    val defaultParams: AttributeBuilder,
    val uniqueId: String,
    val platformInfo: PreferenceStore,
    val networkDataEncryptionKey: SecurityConfig = SecurityConfig.getAppConfigWithDefaultSdkKey(),
    val shouldCloseConnectionAfterRequest: Boolean = false,
    val baseQueryParams: AttributeMapBuilder
) {
    /**
     * Set in seconds whenever an instance is constructed, so a copy gets its own timestamp rather
     * than the base request's.
     */
    val createdAt: Int = ContextUtils.currentSeconds()

    /**
     * Copies every field from baseRequest except the close-connection flag, which is not inherited
     * and defaults to false.
     */
    constructor(
        baseRequest: NetworkRequest,
        shouldCloseConnectionAfterRequest: Boolean = false
    ) : this(
        baseRequest.appId,
        baseRequest.defaultParams,
        baseRequest.uniqueId,
        baseRequest.platformInfo,
        baseRequest.networkDataEncryptionKey,
        shouldCloseConnectionAfterRequest,
        baseRequest.baseQueryParams
    )
}
