/*
 * Request carrying integration metadata and an encryption flag, copied from a base request with
 * connection closing turned off.
 */
package moengage.network

import sdk.model.IntegrationMeta

internal class IntegrationsRequest(
    val baseRequest: NetworkRequest,
    val isEncryptionEnabled: Boolean,
    val integrations: List<IntegrationMeta>
) : NetworkRequest(baseRequest, false)
