package com.pelratra.android.common.linking.host

import com.pelratra.android.core.toolkit.web.UriHostValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.rx3.await
import server2.ServerSelector

class HostLinkingHandler(
    private val serverRepository: ServerSelector,
    externalScope: CoroutineScope,
) : UriHostValidator {

    // Production domains are loaded once in the external scope and shared by all checks.
    private val hosts: Deferred<Set<String>> = externalScope.async {
        serverRepository.listProductionDomains(true).await()
    }

    override suspend fun isValidKayakHost(host: String): Boolean {
        // Suspends until the domain list has loaded. If that load failed, every call rethrows the
        // same error instead of returning false.
        return host in hosts.await()
    }
}
