package com.pelratra.android.core.analytics

import com.pelratra.android.tracking.MivaTroFlags

/**
 * What the user's consent and the site's country let the app collect and share.
 */
interface DataCollectionHelper {

    /**
     * Whether logs sent to the remote logging services may carry the user's and session's ids.
     */
    val isPersonIdentifiableInformationRemoteLoggingAllowed: Boolean

    /**
     * Whether data may be shared with the third-party libraries the app embeds.
     */
    val isThirdPartySDKDataSharingAllowed: Boolean

    /**
     * Whether the site's country is one where the EU Digital Markets Act applies.
     */
    val isEuropeDigitalMarketsActCountry: Boolean

    /**
     * What the user consented to, category by category.
     */
    val mivaTroFlags: MivaTroFlags
}
