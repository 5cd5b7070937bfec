/*
 * Holds the read-only build and brand configuration that the rest of the app reads through one
 * interface. It covers build identity and version, brand flags, feature switches, and the URL
 * prefixes, suffixes and compiled regex patterns used to recognize incoming deep links. Callers
 * depend only on these abstract properties, so each implementation supplies the concrete values
 * for its build. The companion object adds named string constants that need no implementation
 * instance.
 */
package com.pelratra.android

import java.util.regex.Pattern

/**
 * Every property is abstract with no default, so adding one here breaks each implementing class
 * until it supplies a value.
 */
interface AppConfiguration {
    val appDefaultScheme: String
    val appExpectedScheme: String
    val applicationId: String
    val buildType: String
    val flavor: String
    val versionCode: Int
    val versionName: String
    val gitSHA: String
    val branchName: String
    val userAgent: String
    val tinyUrlHost: String
    val priceCheckHost: String

    /**
     * Brand flags are independent Booleans. Nothing here ties them to flavor or stops several from
     * being true at once, so keeping them consistent is up to each implementation.
     */
    val isMomondo: Boolean
    val isKayak: Boolean
    val isCheapflights: Boolean
    val isCheckfelix: Boolean
    val isHotelscombined: Boolean
    val isSwoodoo: Boolean
    val isMundi: Boolean

    val isRTLEnabled: Boolean
    val isLoginRedirectUrlUsed: Boolean

    val isXPAssignmentSuppressed: Boolean

    /**
     * isDebugBuild sits beside buildType, and nothing in this interface derives one from the
     * other.
     */
    val isDebugBuild: Boolean

    val isSentryAvailable: Boolean
    val sentryUuid: String
    val isRemoteLoggingDebug: Boolean
    val isEngageFeedEnabled: Boolean
    val isExtendedSnackBarTimeEnabled: Boolean
    val isAdminModeEnabled: Boolean
    val isCrashlyticsAvailable: Boolean

    val deepLinkInPrefix: String

    val deepLinkHermesPrefix: String

    val deepLinkHermesV2Prefix: String

    val deepLinkHermesSharePrefix: String

    val deepLinkTripsPreferencesPrefix: String

    val deepLinkSeoFlightsPrefix: String

    val deepLinkSeoFlightPrefix: String

    val deepLinkSeoFlexiPrefix: String

    /**
     * Suffixes are numbered properties rather than a list. Adding a variant therefore means a new
     * property here and a value in every implementation.
     */
    val deepLinkSeoFlightSuffix0: String

    val deepLinkSeoFlightSuffix1: String

    val deepLinkSeoFlightSuffix2: String

    val deepLinkSeoFlightSuffix3: String

    val deepLinkSeoFlightSuffix4: String

    val deepLinkSeoFlightSuffix5: String

    /**
     * These are compiled java.util.regex.Pattern objects rather than strings. A Pattern is
     * immutable and can be shared, and each match creates its own Matcher.
     */
    val deepLinkSeoFlightSuffixWithLangPattern: Pattern
    val deepLinkSeoFlightsPattern: Pattern
    val deepLinkSeoFlightsFromToPattern: Pattern

    val deepLinkSeoAirlinePrefix: String

    val deepLinkSeoAirlinesPrefix: String


    val deepLinkSeoHotelPrefix: String

    val deepLinkSeoHotellerPrefix: String

    val deepLinkSeoHotelsPrefix: String

    /**
     * The hotel suffixes follow the same numbered scheme, here 0 through 10, with one pattern for
     * the language-prefixed form.
     */
    val deepLinkSeoHotelSuffix0: String
    val deepLinkSeoHotelSuffix1: String
    val deepLinkSeoHotelSuffix2: String
    val deepLinkSeoHotelSuffix3: String
    val deepLinkSeoHotelSuffix4: String
    val deepLinkSeoHotelSuffix5: String
    val deepLinkSeoHotelSuffix6: String
    val deepLinkSeoHotelSuffix7: String
    val deepLinkSeoHotelSuffix8: String
    val deepLinkSeoHotelSuffix9: String
    val deepLinkSeoHotelSuffix10: String
    val deepLinkSeoHotelSuffixWithLangPattern: Pattern

    val deepLinkSeoSuffix0: String

    val deepLinkSeoSuffix1: String

    val deepLinkSeoSuffix2: String

    val deepLinkSeoSuffix3: String

    val deepLinkTrackerPrefix: String

    val deepLinkExplorePrefix: String

    val deepLinkAppStorePrefix: String

    val deepLinkSeoCheckFelixHotelPrefix: String

    val deepLinkSeoSwoodooHotelPrefix: String

    val deepLinkSeoHotelsCombinedHotelPrefix: String

    val deepLinkSeoPlacePrefix: String

    val deepLinkSeoStayPrefix: String


    /**
     * The four route prefixes are separate from deepLinkFlightRoutesPattern, so changing one does
     * not update the other.
     */
    val deepLinkFlightRoutesPrefix0: String
    val deepLinkFlightRoutesPrefix1: String
    val deepLinkFlightRoutesPrefix2: String
    val deepLinkFlightRoutesPrefix3: String

    val deepLinkSeoCarRentalPrefix: String
    val deepLinkSeoCarPrefix: String
    /**
     * The car suffixes run from 0 to 32. Callers that walk them must name each property
     * explicitly.
     */
    val deepLinkSeoCarSuffix0: String
    val deepLinkSeoCarSuffix1: String
    val deepLinkSeoCarSuffix2: String
    val deepLinkSeoCarSuffix3: String
    val deepLinkSeoCarSuffix4: String
    val deepLinkSeoCarSuffix5: String
    val deepLinkSeoCarSuffix6: String
    val deepLinkSeoCarSuffix7: String
    val deepLinkSeoCarSuffix8: String
    val deepLinkSeoCarSuffix9: String
    val deepLinkSeoCarSuffix10: String
    val deepLinkSeoCarSuffix11: String
    val deepLinkSeoCarSuffix12: String
    val deepLinkSeoCarSuffix13: String
    val deepLinkSeoCarSuffix14: String
    val deepLinkSeoCarSuffix15: String
    val deepLinkSeoCarSuffix16: String
    val deepLinkSeoCarSuffix17: String
    val deepLinkSeoCarSuffix18: String
    val deepLinkSeoCarSuffix19: String
    val deepLinkSeoCarSuffix20: String
    val deepLinkSeoCarSuffix21: String
    val deepLinkSeoCarSuffix22: String
    val deepLinkSeoCarSuffix23: String
    val deepLinkSeoCarSuffix24: String
    val deepLinkSeoCarSuffix25: String
    val deepLinkSeoCarSuffix26: String
    val deepLinkSeoCarSuffix27: String
    val deepLinkSeoCarSuffix28: String
    val deepLinkSeoCarSuffix29: String
    val deepLinkSeoCarSuffix30: String
    val deepLinkSeoCarSuffix31: String
    val deepLinkSeoCarSuffix32: String
    val deepLinkSeoCarHirePrefix: String
    val deepLinkSeoCarRentalSuffix: String
    val deepLinkSeoCarSuffixWithLangPattern: Pattern

    val deepLinkFlightPrefix: String

    val deepLinkAirlinePattern: Pattern
    val deepLinkCarPrefix: String
    val deepLinkCarPattern: Pattern
    val deepLinkCarWithLangPattern: Pattern
    val deepLinkSeoCarRentalsPattern: Pattern

    val deepLinkStayPrefix0: String
    val deepLinkStayPrefix1: String
    val deepLinkStayPrefix2: String
    val deepLinkStayPrefix3: String
    val deepLinkStayPrefix4: String
    val deepLinkStayPattern: Pattern

    val deepLinkMomondoFlightFDPrefix: String

    val externalAuthScheme: String
    val deepLinkAccountPrefix: String
    val deepLinkAlertsPrefix: String
    val deepLinkSemiPrefix: String
    val deepLinkSemFlightPrefix: String
    val deepLinkPriceAlertPrefix: String
    val deepLinkPriceCheckPrefix: String
    val deepLinkSymeTorPrefix: String
    val deepLinkWatchListPrefix: String
    val deepLinkTripPrefix: String
    val deepLinkFeaturePrefix: String
    val deepLinkAskKayakPrefix: String
    val deepLinkPasskeysPrefix: String

    val deepLinkFlightPattern: Pattern
    val deepLinkFlightRoutesPattern: Pattern

    val deepLinkPackagePattern: Pattern
    /**
     * The package prefixes run from 0 to 12, alongside two separate patterns for package links.
     */
    val deepLinkPackagePrefix0: String
    val deepLinkPackagePrefix1: String
    val deepLinkPackagePrefix2: String
    val deepLinkPackagePrefix3: String
    val deepLinkPackagePrefix4: String
    val deepLinkPackagePrefix5: String
    val deepLinkPackagePrefix6: String
    val deepLinkPackagePrefix7: String
    val deepLinkPackagePrefix8: String
    val deepLinkPackagePrefix9: String
    val deepLinkPackagePrefix10: String
    val deepLinkPackagePrefix11: String
    val deepLinkPackagePrefix12: String
    val deepLinkPackageGroupPattern: Pattern

    /**
     * These are const vals, so their values are inlined into compiled callers, and changing one
     * requires those callers to be recompiled.
     */
    companion object {
        const val CHEAPFLIGHTS: String = "cheapflights"
        const val CHECKFELIX: String = "checkfelix"
        const val HOTELSCOMBINED: String = "hotelscombined"
        /**
         * The KAYAK constant holds "kayakFree", not "kayak", so comparisons should use the
         * constant rather than a literal brand name.
         */
        const val KAYAK: String = "kayakFree"
        const val MOMONDO: String = "momondo"
        const val SWOODOO: String = "swoodoo"
        const val MUNDI: String = "mundi"
        const val ENTERPRISE_K4B: String = "enterpriseK4B"
    }
}
