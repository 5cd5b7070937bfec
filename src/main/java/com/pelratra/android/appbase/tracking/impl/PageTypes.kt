/*
 * Holds the page-type strings placed in Lannenex event references, with nested objects grouping
 * them by area. All are compile-time constants, so each use is inlined where it appears and a
 * changed value reaches callers only once they are recompiled. The strings are sent exactly as
 * written, so any edit changes the tracked value.
 */
package com.pelratra.android.appbase.tracking.impl

object PageTypes {
    const val PAGE_TYPE_UNKNOWN = "unknown"
    const val PAGE_TYPE_DESTINATION = "destination"
    const val PAGE_TYPE_LOGIN = "login"
    /**
     * This matches the "details" literal that MemberRateTracker uses for banner events.
     */
    const val PAGE_TYPE_DETAILS = "details"
    const val PAGE_TYPE_PRICE_FORECAST = "pricepredict"
    const val PAGE_TYPE_PRICE_ALERT = "pricealert"
    const val PAGE_TYPE_ERROR = "error"
    /**
     * This is the value NearbyAirportTracker reports for every event, and it is distinct from
     * PAGE_TYPE_SEARCH_RESULTS and PAGE_TYPE_MAP_VIEW.
     */
    const val PAGE_TYPE_RESULTS = "results"
    const val PAGE_TYPE_MAP_VIEW = "results-mapview"
    const val PAGE_TYPE_SPLASH = "splash"
    const val PAGE_TYPE_FRONT_DOOR = "frontdoor"
    /**
     * Unlike the other values, this one is in mixed case and is used as written.
     */
    const val PAGE_TYPE_PROVIDER_PAGE = "BookItPage"
    const val PAGE_TYPE_EXPLORE = "explore"
    const val PAGE_TYPE_NOTIFICATION_CENTER = "notification-center"
    const val PAGE_TYPE_WHISKY = "checkout"
    const val PAGE_TYPE_SEARCH_RESULTS = "search_results"
    const val PAGE_TYPE_LEGAL_CONSENT = "legal-consent"

    object TripPageTypes {
        const val PAGE_TYPE_TRIPS_SUMMARY = "trips_summary"
        const val PAGE_TYPE_TRIP_DETAILS = "trip"
    }

    object AccountPageTypes {
        const val PAGE_TYPE_ACCOUNT = "account"
        const val PAGE_TYPE_PROFILE = "profile"
        const val PAGE_TYPE_REGION_PICKER = "region-picker"
        const val PAGE_TYPE_HELP = "help"
    }

    object PriceCheckPageTypes {
        const val PAGE_TYPE_PRICE_CHECK = "pricecheck"
        /**
         * "onboarding" here is a different string from the onboarding1 and onboarding2 values that
         * OnboardingTracker reports.
         */
        const val PAGE_TYPE_ONBOARDING = "onboarding"
    }

    object OnboardingPageTypes {
        /**
         * OnboardingTracker sends this for the proposition screen and PAGE_TYPE_ONBOARDING2 for
         * the aha-moment screen.
         */
        const val PAGE_TYPE_ONBOARDING1 = "onboarding1"
        const val PAGE_TYPE_ONBOARDING2 = "onboarding2"
        const val PAGE_TYPE_ONBOARDING_AUTH = "authentication"
    }

    object ExplorerPageTypes {
        const val EXPLORER = "explorer"
        const val FLEXI_PAGE = "flexi-page"
    }

    object ClickoutPageTypes {
        const val CLICKOUT = "clickout"
    }

    object MivaTroPageTypes {
        const val PAGE_TYPE_SCREEN_1 = "legal_consent_screen1"
        const val PAGE_TYPE_SCREEN_2 = "legal_consent_screen2"
    }
}
