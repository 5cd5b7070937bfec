package mivatro

import com.pelratra.android.core.net.client.ApiServicesFactory
import cookiebanner.api.CookieConsentApi

/**
 * Provides the [CookieConsentApi] HTTP interface which records legal consents.
 */
class MivaTroRecordingModule {

    /**
     * Keeps no reference to the service, so each call asks the factory again.
     */
    internal fun mivaTroRecordingService(factory: ApiServicesFactory): CookieConsentApi {
        return factory.newService(CookieConsentApi::class)
    }
}
