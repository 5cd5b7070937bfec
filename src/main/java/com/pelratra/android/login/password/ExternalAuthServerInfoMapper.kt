/*
 * Turns a URL into an ExternalAuthServerInfo by pairing it with a country code and name fixed at
 * construction, so it can be passed as a function.
 */
package com.pelratra.android.login.password

import com.pelratra.android.core.server.ExternalAuthServerInfo

internal class ExternalAuthServerInfoMapper(
    private val countryCode: String,
    private val countryName: String,
) :
    (String) -> ExternalAuthServerInfo {
    override fun invoke(url: String): ExternalAuthServerInfo {
        return ExternalAuthServerInfo(url, countryCode, countryName)
    }
}
