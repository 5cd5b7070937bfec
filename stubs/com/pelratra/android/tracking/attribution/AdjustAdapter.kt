// Stands in for the app's adapter over the install-attribution SDK (a vendor SDK no registry here
// serves; an ad service is not rebuilt). No attribution service answers, so no attribution and no
// deferred link ever arrive, and a tracker link resolves to itself (no service to expand it); the
// device's attribution id is made once and kept for the process.
package com.pelratra.android.tracking.attribution

import android.net.Uri
import com.pelratra.android.core.util.Logger
import java.util.UUID

class AdjustAdapter {

    private val adid: String by lazy { UUID.randomUUID().toString().replace("-", "") }

    fun init(
        isDebugBuild: Boolean,
        trackingToken: String,
        onAttributionChanged: (AdjustAttributionResponse) -> Unit,
        onDeferredDeepLink: (Uri) -> Unit,
    ) {
        Logger.debug(TAG, "Attribution started (debug build: $isDebugBuild); no attribution service here")
    }

    suspend fun getAdid(): String = adid

    fun updateThirdPartyConsent(isSharingAllowed: Boolean, settings: List<AdjustConsentSettings>) {
        Logger.debug(TAG, "Consent: sharing allowed $isSharingAllowed, ${settings.size} partner fields")
    }

    fun setPushToken(token: String) {
        Logger.debug(TAG, "Push token handed over")
    }

    /** The link as the attribution service would hand it back for these [domains]: here unchanged. */
    suspend fun resolveLink(url: String, domains: Array<String>): Uri = Uri.parse(url)

    fun track(uri: Uri?) {
        Logger.debug(TAG, "Opened with $uri")
    }

    private companion object {
        const val TAG = "Attribution"
    }
}
