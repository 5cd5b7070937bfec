/*
 * Answers legal and consent questions for the app by combining several sources: the selected
 * server's country code, the fetched or pre-bundled server config, country lists read from
 * string-array resources, and stored user choices. Every property is a getter that is recomputed
 * on each read, so results follow server switches and config updates without any caching. Web page
 * paths come from string resources or the server config and pass through appendWebViewQueryParams
 * before being returned. Consent answers hinge on privacyBanner: null means no consent is
 * required, a region with consent categories defers to stored categories, and any other region
 * defers to the recorded privacy policy consent.
 */
package com.pelratra.android.common.data.legal

import android.content.Context
import android.net.Uri
import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.server.model.business.ConsentRegion
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.tracking.MivaTroFlags
import server.ServerConfigProvider

/**
 * Members that LegalSettings does not declare override DataCollectionHelper; these include
 * isPersonIdentifiableInformationRemoteLoggingAllowed, isEuropeDigitalMarketsActCountry and
 * mivaTroFlags.
 */
internal class LegalManager(
    private val applicationContext: Context,
    private val coreSettings: ReadablePreferences,
    private val loginController: LoginController,
    private val omnibusDirectiveStorage: OmnibusDirectiveStorage,
    private val serverMonitor: ServerConfigProvider,
    private val mivaTroSettings: MivaTroSettings,
    private val legalFeatureConfig: LegalFeatureConfig,
    private val mivaTroStorage: MivaTroStorage,
) : LegalSettings,
    DataCollectionHelper {

    /**
     * Names of the two query parameters added to web view URLs; both are always set to the value
     * true.
     */
    companion object {
        private const val WEB_VIEW_URL_QUERY_PARAM_DISABLE_HEADER_FOOTER = "hidehf"
        private const val WEB_VIEW_URL_QUERY_PARAM_COOKIE_MODAL = "hcd"
    }

    /**
     * Read from the selected server on each access, so country checks follow a server change;
     * every country-list check uses it except isDataSharingOptOutAllowed.
     */
    private val countryCode: String
        get() = serverMonitor.selectedServer().countryCode

    /**
     * A null region counts as having no consent categories.
     */
    private fun hasConsentCategories(consentRegion: ConsentRegion?): Boolean {
        return consentRegion != null && consentRegion.hasConsentCategories
    }

    /**
     * Looks up privacyBanner again and asks the stored settings whether consent was recorded for
     * that region.
     */
    private fun isConsentGiven(): Boolean {
        return mivaTroSettings.isConsentRecordedForPrivacyPolicy(privacyBanner)
    }

    /**
     * Null here means neither the fetched nor the pre-bundled config has a banner, so no consent
     * flow applies.
     */
    private fun isConsentRequired(): Boolean {
        return privacyBanner != null
    }

    /**
     * Matches ignoring case against the string-array resource, so "de" matches an entry "DE"; an
     * empty array gives false.
     */
    private fun isInCollection(value: String, arrayResId: Int): Boolean {
        return applicationContext.resources.getStringArray(arrayResId).any {
            it.equals(value, true)
        }
    }

    /**
     * Both the feature switch and country membership must hold; each vertical's flag then adds its
     * own dismissal check.
     */
    private fun isOmnibusDirectiveRequired(): Boolean {
        return legalFeatureConfig.omnibusDirectiveEnabled
                && isInCollection(countryCode, appconfig.Config.CountryFlags.LEGAL_OMNIBUS_DIRECTIVE_COUNTRIES)
    }

    /**
     * Parameters are appended after any query the URL already has, for example a?x=1 becomes
     * a?x=1&hcd=true&hidehf=true.
     */
    private fun appendWebViewQueryParams(url: String): String {
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter(WEB_VIEW_URL_QUERY_PARAM_COOKIE_MODAL, "true")
            .appendQueryParameter(WEB_VIEW_URL_QUERY_PARAM_DISABLE_HEADER_FOOTER, "true")
            .build()
            .toString()
    }

    /**
     * Returned as stored in resources, without the web view query parameters that most other paths
     * get.
     */
    override val companyPath: String
        get() = applicationContext.getString(appconfig.Config.Strings.LEGAL_COMPANY)

    override val impressumPath: String
        get() {
            // The server URL wins when it is non-empty; otherwise, when isImpressumVisible is
            // false, the terms-of-use page is used, so impressumPath can point at terms of use.
            var url = serverMonitor.serverConfig().impressumURL
            if (url.isNullOrEmpty()) {
                val pathStringId = if (isImpressumVisible) {
                    appconfig.Config.Strings.LEGAL_IMPRESSUM
                } else {
                    appconfig.Config.Strings.LEGAL_TERMS_OF_USE
                }
                url = applicationContext.getString(pathStringId)
            }
            return appendWebViewQueryParams(url)
        }

    override val privacyPolicyPath: String
        get() {
            val pathStringId = appconfig.Config.Strings.LEGAL_PRIVACY_POLICY
            val url = applicationContext.getString(pathStringId)
            return appendWebViewQueryParams(url)
        }

    override val termsOfUsePath: String
        get() {
            val pathStringId = appconfig.Config.Strings.LEGAL_TERMS_OF_USE
            val url = applicationContext.getString(pathStringId)
            return appendWebViewQueryParams(url)
        }

    override val accessibilityStatementPath: String
        get() {
            val pathStringId = appconfig.Config.Strings.LEGAL_ACCESSIBILITY_STATEMENT
            val url = applicationContext.getString(pathStringId)
            return appendWebViewQueryParams(url)
        }

    override val digitalServicesActPath: String
        get() {
            val pathStringId = appconfig.Config.Strings.LEGAL_DIGITAL_SERVICES_ACT
            val url = applicationContext.getString(pathStringId)
            return appendWebViewQueryParams(url)
        }

    /**
     * Listed countries get impressumPath, which includes the web view parameters; all others get
     * companyPath, which has none.
     */
    override val omnibusDirectiveBannerPath: String
        get() = if (isInCollection(countryCode, appconfig.Config.CountryFlags.LEGAL_OMNIBUS_DIRECTIVE_IMPRESSUM_COUNTRIES)) {
            impressumPath
        } else {
            companyPath
        }

    override val isImpressumVisible: Boolean
        get() {
            // A non-null server flag overrides the country list; only a null flag falls back to
            // the resource. Unlike privacyBanner, this reads serverConfig() without the isSuccess
            // filter.
            return serverMonitor.serverConfig().isImpressumShown
                ?: isInCollection(countryCode, appconfig.Config.CountryFlags.LEGAL_IMPRESSUM_COUNTRIES)
        }

    /**
     * True until the stays banner is dismissed; dismissal is stored per vertical, so dismissing
     * stays leaves flights and cars unaffected.
     */
    override val isStaysOmnibusDirectiveRequired: Boolean
        get() = isOmnibusDirectiveRequired() && !omnibusDirectiveStorage.isStaysOmnibusDirectiveBannerDismissed

    override val isFlightsOmnibusDirectiveRequired: Boolean
        get() = isOmnibusDirectiveRequired() && !omnibusDirectiveStorage.isFlightsOmnibusDirectiveBannerDismissed

    override val isCarsOmnibusDirectiveRequired: Boolean
        get() = isOmnibusDirectiveRequired() && !omnibusDirectiveStorage.isCarsOmnibusDirectiveBannerDismissed

    /**
     * This flag and the disclaimer and Google flags below are plain membership checks of the
     * selected server's country in their resource lists.
     */
    override val isFlexibleCancellationLabelRequired: Boolean
        get() = isInCollection(countryCode, appconfig.Config.CountryFlags.LEGAL_FLEXIBLE_CANCELLATION_LABEL_COUNTRIES)

    override val isFlightsBaggageFeeDisclaimerRequired: Boolean
        get() = isInCollection(countryCode, appconfig.Config.CountryFlags.LEGAL_BAGGAGE_FEE_DISCLAIMER_COUNTRIES)

    /**
     * Inverted list: countries in LEGAL_NO_LOCATION_SERVICES_COUNTRIES get false, and every other
     * country gets true.
     */
    override val isLocationServicesAllowed: Boolean
        get() = !isInCollection(countryCode, appconfig.Config.CountryFlags.LEGAL_NO_LOCATION_SERVICES_COUNTRIES)

    override val isDataSharingOptOutAllowed: Boolean
        get() {
            // Uses the stored geo-IP country, not the selected server's country, and this local
            // shadows the countryCode property; with no geo-IP country the answer is false.
            val countryCode = coreSettings.getGeoIp()?.countryCode
            return if (countryCode != null) {
                isInCollection(countryCode, appconfig.Config.CountryFlags.LEGAL_OPT_OUT_DATA_SHARING_COUNTRIES)
            } else {
                false
            }
        }

    override val isGoogleBlocked: Boolean
        get() = isInCollection(countryCode, appconfig.Config.CountryFlags.LEGAL_GOOGLE_BLOCKED_COUNTRIES)

    override val isEuropeanRankingCriteriaDisclaimerRequired: Boolean
        get() = isInCollection(countryCode, appconfig.Config.CountryFlags.LEGAL_SEARCH_EUROPEAN_RANKING_CRITERIA_DISCLAIMER_COUNTRIES)

    override val isFrenchRankingCriteriaDisclaimerRequired: Boolean
        get() = isInCollection(countryCode, appconfig.Config.CountryFlags.LEGAL_SEARCH_FRENCH_RANKING_CRITERIA_DISCLAIMER_COUNTRIES)

    /**
     * Each setter only ever writes true; clearOmnibusDirectiveBannerRecords is the only call here
     * that lets the banners show again.
     */
    override fun setStaysOmnibusDirectiveBannerDismissed() {
        omnibusDirectiveStorage.setStaysOmnibusDirectiveBannerDismissed(true)
    }

    override fun setFlightsOmnibusDirectiveBannerDismissed() {
        omnibusDirectiveStorage.setFlightsOmnibusDirectiveBannerDismissed(true)
    }

    override fun setCarsOmnibusDirectiveBannerDismissed() {
        omnibusDirectiveStorage.setCarsOmnibusDirectiveBannerDismissed(true)
    }

    override fun clearOmnibusDirectiveBannerRecords() {
        omnibusDirectiveStorage.clear()
    }

    override val isPersonIdentifiableInformationRemoteLoggingAllowed: Boolean
        get() {
            // If consent for any region is not required allow remote logging
            if (!isConsentRequired()) {
                return true
            }

            // If consent for the given region is required check for an 'Analytics' entry in the consented categories storage
            return if (hasConsentCategories(privacyBanner)) {
                // Analytics gates this check; Marketing gates isThirdPartySDKDataSharingAllowed,
                // which follows the same three-way shape.
                this.mivaTroStorage.consentedCategories.contains(ConsentCategory.Analytics)
            } else {
                // If the region is not config driven, check the recorded privacy policy consent
                isConsentGiven()
            }
        }

    override val privacyBanner: ConsentRegion?
        get() {
            // A config whose fetch did not succeed counts as not fetched. Because of the elvis, a mapped config with
            // a null banner also falls back to the pre-bundled one, so null is returned only when
            // both are null.
            val config = serverMonitor.serverConfig().takeIf { it.isSuccess }

            // If the config is not fetched use the static server config
            return config?.privacyBanner ?: serverMonitor.compactPreBundledServerConfig().privacyBanner
        }

    /**
     * Outside LEGAL_STRONG_OPT_IN_COUNTRIES the answer is false without reading login state or
     * stored settings.
     */
    override val isStrongOptInDialogNeeded: Boolean
        get() = if (isInCollection(countryCode, appconfig.Config.CountryFlags.LEGAL_STRONG_OPT_IN_COUNTRIES)) {
            // Let's use the user email for that and consider an empty email as not logged in user
            val user = loginController.currentUser?.takeIf { it.isSignedIn }
            val lastUserEmail = user?.email ?: ""
            // And check whether the dialog is needed for that email
            mivaTroSettings.isStrongOptInDialogNeeded(lastUserEmail)
        } else {
            // Dialog is not needed
            false
        }

    override val isThirdPartySDKDataSharingAllowed: Boolean
        get() {
            // If consent for any region is not required allow 3rd party marketing
            if (!isConsentRequired()) {
                return true
            }

            // If consent for the given region is required check for an 'Marketing' entry in the consented categories storage
            return if (hasConsentCategories(privacyBanner)) {
                this.mivaTroStorage.consentedCategories.contains(ConsentCategory.Marketing)
            } else {
                // If the region is not config driven, check the recorded privacy policy consent
                isConsentGiven()
            }
        }

    override val isEuropeDigitalMarketsActCountry: Boolean
        get() {
            // Same fallback as privacyBanner: when the fetch was not successful, the pre-bundled
            // config's value is used.
            val config = serverMonitor.serverConfig().takeIf { it.isSuccess }
            return config?.isEEACountry ?: serverMonitor.compactPreBundledServerConfig().isEEACountry
        }

    /**
     * Raw support URL without query parameters; supportPathForWebView adds them.
     */
    override val supportPath: String
        get() {
            val pathStringId = appconfig.Config.Strings.LEGAL_SUPPORT
            return applicationContext.getString(pathStringId)
        }

    override val supportPathForWebView: String
        get() {
            val pathStringId = appconfig.Config.Strings.LEGAL_SUPPORT
            val url = applicationContext.getString(pathStringId)
            return appendWebViewQueryParams(url)
        }

    override val mivaTroFlags: MivaTroFlags
        get() {
            // Without consent categories, whether the banner is null or simply has none, the
            // stored flags are ignored.
            return if (hasConsentCategories(privacyBanner)) {
                mivaTroSettings.mivaTroFlags
            } else {
                // Built with all four arguments true, so this covers regions that rely on recorded
                // privacy policy consent too.
                MivaTroFlags(true, true, true, true)
            }
        }
}
