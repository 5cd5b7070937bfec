/*
 * Contract for legal page paths, per-country legal flags, the consent region and Omnibus banner
 * dismissal; in LegalManager every value is recomputed on each read.
 */
package com.pelratra.android.common.data.legal

import com.pelratra.android.core.server.model.business.ConsentRegion

interface LegalSettings {

    val companyPath: String

    val impressumPath: String

    val privacyPolicyPath: String

    val termsOfUsePath: String

    val accessibilityStatementPath: String

    val digitalServicesActPath: String

    val supportPath: String

    /**
     * Same URL as supportPath, with the web view query parameters appended in LegalManager.
     */
    val supportPathForWebView: String

    val omnibusDirectiveBannerPath: String

    val isImpressumVisible: Boolean

    val isStaysOmnibusDirectiveRequired: Boolean

    val isFlightsOmnibusDirectiveRequired: Boolean

    val isCarsOmnibusDirectiveRequired: Boolean

    val isLocationServicesAllowed: Boolean

    val isDataSharingOptOutAllowed: Boolean

    val isGoogleBlocked: Boolean

    val isEuropeanRankingCriteriaDisclaimerRequired: Boolean

    val isFrenchRankingCriteriaDisclaimerRequired: Boolean

    val isFlexibleCancellationLabelRequired: Boolean

    val isFlightsBaggageFeeDisclaimerRequired: Boolean

    /**
     * Null when neither the fetched nor the pre-bundled config carries a banner, which
     * LegalManager treats as no consent being required.
     */
    val privacyBanner: ConsentRegion?

    val isStrongOptInDialogNeeded: Boolean

    val isThirdPartySDKDataSharingAllowed: Boolean

    fun setStaysOmnibusDirectiveBannerDismissed()

    fun setFlightsOmnibusDirectiveBannerDismissed()

    fun setCarsOmnibusDirectiveBannerDismissed()

    fun clearOmnibusDirectiveBannerRecords()
}
