/*
 * Supplies one fixed implementation of AppConfiguration. It holds build identity, feature
 * switches, a flavor string with brand checks derived from it, URL schemes, and the path prefixes,
 * suffixes and patterns that deep-link handling compares against. Every value is a constant or is
 * computed once when the object is built. Nothing changes after that, so no call order matters.
 * The patterns come from BuildConfig, which the build generates, so their text is not in this
 * file.
 */
package com.pelratra.android.core

import com.pelratra.android.AppConfiguration
import com.pelratra.android.BuildConfig

/**
 * Has no constructor parameters or methods, so any two instances return identical values.
 */
class DefaultAppConfig : AppConfiguration {
    override val applicationId = "com.cf.flightsearch"
    override val buildType = "release"
    override val branchName = "release/android236"
    override val gitSHA = "54ba689374a"
    /**
     * versionName and userAgent are separate literals, so a version bump must edit both by hand;
     * userAgent ends with "/236.1", matching versionName.
     */
    override val versionCode = 10660
    override val versionName = "236.1"
    override val userAgent = "kayakandroidcheapflightsphone/236.1"
    override val isCrashlyticsAvailable = false
    override val isSentryAvailable = true
    override val isXPAssignmentSuppressed = false
    override val isLoginRedirectUrlUsed = false
    override val sentryUuid = "YOUR_SENTRY_UUID"
    override val isEngageFeedEnabled = true
    override val isDebugBuild = false
    override val isRemoteLoggingDebug = false
    override val isRTLEnabled = false
    override val isExtendedSnackBarTimeEnabled = false
    override val isAdminModeEnabled = false

    /**
     * Kotlin runs property initializers top to bottom, so flavor must stay declared above the
     * brand checks that read it.
     */
    override val flavor = "cheapflights"
    /**
     * With flavor set to "cheapflights" this check is true and every other brand check below is
     * false.
     */
    override val isCheapflights = flavor == "cheapflights"
    override val isHotelscombined = flavor == "hotelscombined"
    override val isCheckfelix = flavor == "checkfelix"
    override val isMomondo = flavor == "momondo"
    /**
     * The only brand check that accepts two flavor values; either "kayakFree" or "enterpriseK4B"
     * makes it true, and here it is false.
     */
    override val isKayak = (flavor == "kayakFree" || flavor == "enterpriseK4B")
    override val isSwoodoo = flavor == "swoodoo"
    override val isMundi = flavor == "mundi"

    /**
     * The default scheme and the expected scheme differ here, while the expected and external-auth
     * schemes share one value.
     */
    override val appDefaultScheme: String = "kayak"
    override val appExpectedScheme: String = "cheapflights"
    override val externalAuthScheme: String = "cheapflights"

    /**
     * The passkeys prefix further down begins with this one, so a plain startsWith test on this
     * value also accepts passkeys paths.
     */
    override val deepLinkAccountPrefix = "/profile/account"
    /**
     * Resolved at compile time from BuildConfig, so changing it means changing the build setup
     * rather than this class.
     */
    override val deepLinkAirlinePattern = BuildConfig.DEEPLINK_AIRLINE_PATTERN
    override val deepLinkAlertsPrefix = "/alerts"
    override val deepLinkAppStorePrefix = "/appstore"
    override val deepLinkAskKayakPrefix = "/ask"
    override val deepLinkCarPattern = BuildConfig.DEEPLINK_CAR_PATTERN
    override val deepLinkCarPrefix = "/cars"
    override val deepLinkCarWithLangPattern = BuildConfig.DEEPLINK_CAR_WITH_LANG_PATTERN
    override val deepLinkExplorePrefix = "/explore"
    override val deepLinkFeaturePrefix = "/feature"
    override val deepLinkFlightPattern = BuildConfig.DEEPLINK_FLIGHT_PATTERN
    override val deepLinkFlightPrefix = "/flight-search"
    override val deepLinkMomondoFlightFDPrefix = "/flights"
    override val deepLinkFlightRoutesPattern = BuildConfig.DEEPLINK_FLIGHT_ROUTES_PATTERN
    /**
     * The numbered FlightRoutes prefixes are alternative spellings for one kind of link, and the
     * index only tells them apart.
     */
    override val deepLinkFlightRoutesPrefix0 = "/flight-routes"
    override val deepLinkFlightRoutesPrefix1 = "/vols"
    override val deepLinkFlightRoutesPrefix2 = "/vuelos"
    override val deepLinkFlightRoutesPrefix3 = "/voos"
    override val deepLinkSymeTorPrefix = "/transfer"
    /**
     * Every path starting with the V2 prefix also starts with this one, so startsWith on the
     * shorter value alone cannot separate the two.
     */
    override val deepLinkHermesPrefix = "/h/hermes/redirect/in"
    override val deepLinkHermesV2Prefix = "/h/hermes/redirect/in/v2"
    override val deepLinkHermesSharePrefix = "/h/hermes/redirect/share"
    override val deepLinkInPrefix = "/in"
    override val deepLinkPackagePattern = BuildConfig.DEEPLINK_PACKAGE_PATTERN
    override val deepLinkPackageGroupPattern = BuildConfig.DEEPLINK_PACKAGE_GROUP_PATTERN
    /**
     * Thirteen alternative package prefixes, numbered 0 to 12; each is a separate property, so
     * adding one also means adding a member to AppConfiguration.
     */
    override val deepLinkPackagePrefix0 = "/urlaub"
    override val deepLinkPackagePrefix1 = "/sejours"
    override val deepLinkPackagePrefix2 = "/ferien"
    override val deepLinkPackagePrefix3 = "/vacaciones"
    override val deepLinkPackagePrefix4 = "/vacanze"
    override val deepLinkPackagePrefix5 = "/packages"
    override val deepLinkPackagePrefix6 = "/pacotes"
    override val deepLinkPackagePrefix7 = "/holidays"
    override val deepLinkPackagePrefix8 = "/vakanties"
    override val deepLinkPackagePrefix9 = "/pakkerejser"
    override val deepLinkPackagePrefix10 = "/pakettimatkat"
    override val deepLinkPackagePrefix11 = "/paketresor"
    override val deepLinkPackagePrefix12 = "/pakkereiser"
    override val deepLinkPasskeysPrefix = "/profile/account/passkeys"
    override val deepLinkPriceAlertPrefix = "/profile/notifications"
    override val deepLinkPriceCheckPrefix = "/price-check"
    override val deepLinkSemiPrefix = "/semi"
    override val deepLinkSemFlightPrefix = "/sem-flights"
    override val deepLinkSeoCarPrefix = "/deeplinks/cars"
    override val deepLinkSeoFlightPrefix = "/deeplinks/flights"
    override val deepLinkSeoHotelPrefix = "/deeplinks/hotels"
    override val deepLinkSeoStayPrefix = "/deeplinks/stays"
    override val deepLinkStayPattern = BuildConfig.DEEPLINK_STAY_PATTERN
    /**
     * "/hotels-dateless" (index 4) and "/hotels/" further down both begin with "/hotels", so a
     * startsWith test on this value accepts them too.
     */
    override val deepLinkStayPrefix0 = "/hotels"
    override val deepLinkStayPrefix1 = "/hotel-search"
    override val deepLinkStayPrefix2 = "/stays"
    override val deepLinkStayPrefix3 = "/tweb/hotels"
    override val deepLinkStayPrefix4 = "/hotels-dateless"
    override val deepLinkTrackerPrefix = "/tracker"
    override val deepLinkTripPrefix = "/trips"
    override val deepLinkTripsPreferencesPrefix = "/trips-preferences"
    override val deepLinkWatchListPrefix = "/profile/watchlist"
    /**
     * A host name rather than a path, so unlike the surrounding values it has no leading slash.
     */
    override val priceCheckHost = "price-check-launch"

    override val deepLinkSeoFlightsPattern = BuildConfig.DEEPLINK_SEO_FLIGHTS_PATTERN
    override val deepLinkSeoFlightsFromToPattern = BuildConfig.DEEPLINK_SEO_FLIGHTS_FROM_TO_PATTERN
    /**
     * Some SEO prefixes end with a slash and some do not; "/airline/" needs a following segment,
     * while "/airlines" also matches "/airlines-x".
     */
    override val deepLinkSeoFlightsPrefix = "/flights/"
    override val deepLinkSeoAirlinePrefix = "/airline/"
    override val deepLinkSeoAirlinesPrefix = "/airlines"
    override val deepLinkSeoHotelsPrefix = "/hotels/"
    override val deepLinkSeoHotellerPrefix = "/hoteller/"
    override val deepLinkSeoCarRentalPrefix = "/car-rental/"
    override val deepLinkSeoCarRentalsPattern = BuildConfig.DEEPLINK_SEO_CAR_RENTALS_PATTERN
    override val deepLinkSeoCarHirePrefix = "/car-hire/"
    /**
     * Holds the same text as deepLinkSeoCarSuffix20, so both succeed on the same paths.
     */
    override val deepLinkSeoCarRentalSuffix = ".cb.ksp"

    /**
     * An endsWith test on ".ksp" also succeeds for every ".ksp" suffix below, so it is the
     * broadest of these checks.
     */
    override val deepLinkSeoSuffix0: String = ".ksp"
    override val deepLinkSeoSuffix1: String = ".html"
    override val deepLinkSeoSuffix2: String = ".ap"
    /**
     * An endsWith test on ".htm" fails for "page.html", because the final character there is "l",
     * which is why ".html" is listed separately.
     */
    override val deepLinkSeoSuffix3: String = ".htm"

    override val deepLinkSeoFlightSuffix0 = ".bc.ksp"
    override val deepLinkSeoFlightSuffix1 = ".fc.ksp"
    override val deepLinkSeoFlightSuffix2 = ".ap.ksp"
    override val deepLinkSeoFlightSuffix3 = ".airline.html"
    /**
     * Same text as deepLinkSeoSuffix2, so both succeed on the same paths.
     */
    override val deepLinkSeoFlightSuffix4 = ".ap"
    override val deepLinkSeoFlightSuffix5 = ".ap.html"
    override val deepLinkSeoFlightSuffixWithLangPattern = BuildConfig.DEEPLINK_SEO_FLIGHT_SUFFIX_WITH_LANG

    override val deepLinkSeoCarSuffix0 = ".cars.ksp"
    override val deepLinkSeoCarSuffix1 = ".cap.ksp"
    override val deepLinkSeoCarSuffix2 = ".cl.ksp"
    override val deepLinkSeoCarSuffix3 = ".cla.ksp"
    override val deepLinkSeoCarSuffix4 = ".cva.ksp"
    override val deepLinkSeoCarSuffix5 = ".clx.ksp"
    override val deepLinkSeoCarSuffix6 = ".cpk.ksp"
    override val deepLinkSeoCarSuffix7 = ".csv.ksp"
    override val deepLinkSeoCarSuffix8 = ".cvt.ksp"
    override val deepLinkSeoCarSuffix9 = ".cvn.ksp"
    override val deepLinkSeoCarSuffix10 = ".cva-fd.ksp"
    override val deepLinkSeoCarSuffix11 = ".clx-fd.ksp"
    override val deepLinkSeoCarSuffix12 = ".cpk-fd.ksp"
    override val deepLinkSeoCarSuffix13 = ".csv-fd.ksp"
    override val deepLinkSeoCarSuffix14 = ".cvt-fd.ksp"
    override val deepLinkSeoCarSuffix15 = ".cvn-fd.ksp"
    /**
     * A few car suffixes start with "-" instead of "."; for example "x-crr.ksp" ends with
     * "-crr.ksp" (index 26) but not with ".crr.ksp" (index 23).
     */
    override val deepLinkSeoCarSuffix16 = "-lcv.ksp"
    override val deepLinkSeoCarSuffix17 = ".ca.ksp"
    override val deepLinkSeoCarSuffix18 = ".crc.html"
    override val deepLinkSeoCarSuffix19 = ".crr.html"
    override val deepLinkSeoCarSuffix20 = ".cb.ksp"
    override val deepLinkSeoCarSuffix21 = ".ci.ksp"
    override val deepLinkSeoCarSuffix22 = ".crn.ksp"
    override val deepLinkSeoCarSuffix23 = ".crr.ksp"
    override val deepLinkSeoCarSuffix24 = ".crc.ksp"
    override val deepLinkSeoCarSuffix25 = ".ccr.ksp"
    override val deepLinkSeoCarSuffix26 = "-crr.ksp"
    override val deepLinkSeoCarSuffix27 = "-crc.ksp"
    override val deepLinkSeoCarSuffix28 = "-crn.ksp"
    override val deepLinkSeoCarSuffix29 = "-cva.ksp"
    override val deepLinkSeoCarSuffix30 = ".csp.ksp"
    override val deepLinkSeoCarSuffix31 = ".aclx.ksp"
    override val deepLinkSeoCarSuffix32 = ".fxf.ksp"
    override val deepLinkSeoCarSuffixWithLangPattern = BuildConfig.DEEPLINK_SEO_CAR_SUFFIX_WITH_LANG

    override val deepLinkSeoHotelSuffix0 = ".hotel.ksp"
    override val deepLinkSeoHotelSuffix1 = ".rental.ksp"
    override val deepLinkSeoHotelSuffix2 = ".drr.ksp"
    override val deepLinkSeoHotelSuffix3 = ".dcr.ksp"
    override val deepLinkSeoHotelSuffix4 = ".dc.html"
    override val deepLinkSeoHotelSuffix5 = ".dr.html"
    override val deepLinkSeoHotelSuffix6 = ".htc.html"
    override val deepLinkSeoHotelSuffix7 = ".aph.ksp"
    override val deepLinkSeoHotelSuffix8 = ".hotelist.ksp"
    override val deepLinkSeoHotelSuffix9 = ".acc.ksp"
    /**
     * "a.w.htc.html" ends with both this suffix and deepLinkSeoHotelSuffix6 ".htc.html", so both
     * tests succeed for it.
     */
    override val deepLinkSeoHotelSuffix10 = ".w.htc.html"
    override val deepLinkSeoHotelSuffixWithLangPattern = BuildConfig.DEEPLINK_SEO_HOTEL_SUFFIX_WITH_LANG

    override val tinyUrlHost = "links.example"
    /**
     * Ends in ".*", which a regular expression reads as any run of characters, whereas a literal
     * comparison would require those two characters to appear in the path.
     */
    override val deepLinkSeoFlexiPrefix: String = "/c/app.*"
    override val deepLinkSeoPlacePrefix: String = "/Place/"
    /**
     * Differs from the two "/hotel/" prefixes below only by letter case, so case-sensitive
     * comparisons tell them apart.
     */
    override val deepLinkSeoHotelsCombinedHotelPrefix: String = "/Hotel/"
    /**
     * Two brands share this exact value, so comparing against the path alone cannot tell which
     * brand's prefix matched.
     */
    override val deepLinkSeoSwoodooHotelPrefix: String = "/hotel/"
    override val deepLinkSeoCheckFelixHotelPrefix: String = "/hotel/"

}
