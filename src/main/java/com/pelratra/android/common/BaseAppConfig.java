/*
 * Declares the app's feature switches as interface methods that take no parameters. Each returns a
 * boolean, Integer or String and carries exactly one annotation, whose overrideName names the
 * config key behind it. The annotations also hold an optional defaultValue and a readable
 * explanation; some boolean entries add requireMatchingProp, and one adds clientXpName. The
 * interface keeps no state and needs no call order, so callers may read any flag at any time
 * through whatever object implements it. Where defaultValue is omitted, Java applies the default
 * declared on the annotation element itself.
 */
package com.pelratra.android.common;

import androidx.annotation.Keep;

import com.pelratra.android.core.features.BooleanFeature;
import com.pelratra.android.core.features.IntFeatureFlag;
import com.pelratra.android.core.features.StringFeatureFlag;

@Keep
public interface BaseAppConfig {

    /**
     * This is the only entry that sets clientXpName, which gives it a client experiment name next
     * to its overrideName key. Its explanation marks it as a probe for checking that client
     * experiments work, not as product behavior.
     */
    @BooleanFeature(clientXpName = "aa-android-client", explanation = "Sample feature used only to test if client XPs are working as expected", overrideName = "feature.aa-android-client")
    boolean Feature_AA_Android_Client();

    /**
     * This pairs by key and explanation with the login frequency entry below. This boolean enables
     * test timing for the login prompt's cool-down, while the Integer holds the normal interval.
     */
    @BooleanFeature(explanation = "Enables testing cool down time for login prompt - Android", overrideName = "feature.activate-login-prompt-test-time")
    boolean Feature_Activate_Login_Prompt_Test_Time();

    /**
     * Its explanation gives the unit as days, so the default of 30 means the activation-request
     * login prompt recurs about monthly unless the key overrides it. The value is a boxed Integer,
     * so compare it with equals rather than == when checking it against another Integer.
     */
    @IntFeatureFlag(defaultValue = 30, explanation = "Frequency in days for activation request login prompt", overrideName = "feature.activation-request-login-frequency")
    Integer Feature_Activation_Request_Login_Frequency();

    /**
     * Defaults to true, so deferred deep links stay on unless the overrideName key turns them off.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables Adjust deferred deep links", overrideName = "feature.adjust-deferred-deep-links")
    boolean Feature_Adjust_Deferred_Deep_links();

    /**
     * This carries requireMatchingProp = true, like many entries here. Keep that attribute when
     * copying the entry, because whatever reads the annotation may treat these entries
     * differently.
     */
    @BooleanFeature(explanation = "Enables the after click feature for flights", overrideName = "feature.apps-after-click", requireMatchingProp = true)
    boolean Feature_After_Click_Flights();

    /**
     * Its explanation names isAlertMatchingFlightRequest as the check affected. Code that creates
     * price alerts and code that matches them should read this same flag, or the two will classify
     * students differently.
     */
    @BooleanFeature(explanation = "Treat students as adults when creating flights price alerts and checking in isAlertMatchingFlightRequest", overrideName = "feature.mob-alerts-students-as-adults", requireMatchingProp = true)
    boolean Feature_Alerts_Students_As_Adults();

    /**
     * Both this and Feature_CCPA describe the same Do Not Sell My Personal Info screen. This one
     * has no requireMatchingProp, and its explanation limits it to testing.
     */
    @BooleanFeature(explanation = "Enables Do Not Sell My Personal Info screen (only for testing purposes)", overrideName = "feature.always-show-ccpa")
    boolean Feature_Always_Show_CCPA();

    /**
     * Covers downloads from blob URLs inside the WebView on mobile web. It is gated with
     * requireMatchingProp.
     */
    @BooleanFeature(explanation = "Enables download of file from blob url on mweb", overrideName = "feature.android-webview-blob-download", requireMatchingProp = true)
    boolean Feature_Android_WebView_Blob_Download();

    /**
     * This is one of three thresholds that default to 10: launch count, time spent and vertical
     * search count. Each explanation calls its value a minimum; the time-spent explanation gives
     * no unit.
     */
    @IntFeatureFlag(defaultValue = 10, explanation = "Determines minimum number of app launch", overrideName = "feature.kayak-app-launch-count")
    Integer Feature_App_Launch_Count();

    @IntFeatureFlag(defaultValue = 10, explanation = "Determines minimum time spend in the app", overrideName = "feature.kayak-app-tracker-time-spend")
    Integer Feature_App_Tracker_Time_Spend();

    /**
     * Its explanation describes a comma-separated list. A value such as "a.com,b.com" therefore
     * splits into two ad sites that support app-to-app links.
     */
    @StringFeatureFlag(explanation = "Contains a comma-separated list of ad providers/sites (ex: hopper.com) that support app to app links", overrideName = "feature.app-to-app-inline-ads")
    String Feature_App_to_App_Inline_Ads();

    /**
     * An Integer percentage with no defaultValue. Its key shares the k4b-locked-down-approval
     * prefix with Feature_K4B_Locked_Down_Approval, a link the method name does not show.
     */
    @IntFeatureFlag(explanation = "Price buffer percentage for invalid approval status", overrideName = "feature.k4b-locked-down-approval-threshold")
    Integer Feature_Approval_Percentage();

    @BooleanFeature(explanation = "DROID-2949: Improved time selector for calendar for Cars", overrideName = "feature.apps-calendar-improved-time-selector")
    boolean Feature_Apps_Calendar_Improved_Time_Selector();

    /**
     * This key and the one read by Feature_FDP_Fare_Attributes_Table both start with
     * apps-fdp-fare-attributes, and both default to true. One drives the fare carousel and the
     * other the amenities table, so overriding one does not change the other.
     */
    @BooleanFeature(defaultValue = true, explanation = "New Fare Carousel UI Design", overrideName = "feature.apps-fdp-fare-attributes")
    boolean Feature_Apps_Fdp_Fare_Attributes();

    /**
     * Fetches a short share URL on demand for both result and detail pages in every vertical.
     * Gated with requireMatchingProp.
     */
    @BooleanFeature(explanation = "The feature retrieves a short Hermes URL on clicking the Share Result button for both RP and DP across all verticals", overrideName = "feature.apps-on-demand-share-url", requireMatchingProp = true)
    boolean Feature_Apps_On_Demand_Share_Url();

    /**
     * Adds the Accessibility Statement item to the Profile page. It has no defaultValue and no
     * requireMatchingProp.
     */
    @BooleanFeature(explanation = "Enables the Accessibility Statement menu item on Profile page", overrideName = "feature.apps-profile-a11y-statement")
    boolean Feature_Apps_Profile_A11Y_Statement();

    @BooleanFeature(explanation = "Enables the Digital Services Act menu item on Profile page", overrideName = "feature.apps-profile-digital-services-act")
    boolean Feature_Apps_Profile_Digital_Services_Act();

    /**
     * The method name says Share_Save_CTA, but the key says share-result-card. Search by the key
     * string when tracing where this value comes from.
     */
    @BooleanFeature(explanation = "Enable redesigned save share CTA Button across all verticals", overrideName = "feature.apps-share-result-card", requireMatchingProp = true)
    boolean Feature_Apps_Redesigned_Share_Save_CTA();

    /**
     * Defaults to true, so the AR baggage scanner shows unless the key disables it.
     */
    @BooleanFeature(defaultValue = true, explanation = "Show AR Baggage Scanner", overrideName = "feature.android-ar-baggage-scanner")
    boolean Feature_Ar_Baggage_Scanner();

    @BooleanFeature(explanation = "Ask Tripsearch feature", overrideName = "feature.apps-ask-kayak-explore")
    boolean Feature_Ask_Kayak_Explore();

    /**
     * The method name mentions buses and trains, while the key is mob-trains. Both refer to the
     * same switch for flight results.
     */
    @BooleanFeature(explanation = "Enables buses and trains in Flight results", overrideName = "feature.mob-trains")
    boolean Feature_Buses_And_Trains();

    /**
     * The production switch for the Do Not Sell My Personal Info screen, gated with
     * requireMatchingProp. The testing-only switch above reads a separate key.
     */
    @BooleanFeature(explanation = "Enables Do Not Sell My Personal Info screen", overrideName = "feature.mob-ccpa", requireMatchingProp = true)
    boolean Feature_CCPA();

    @BooleanFeature(explanation = "Enables sorting of flights results on basis of less CO2 emission", overrideName = "feature.co2-sort-tab-mobile")
    boolean Feature_CO2_Sort_Tab();

    @BooleanFeature(explanation = "Enable rating for each provider on CDP", overrideName = "feature.mob-car-provider-rating")
    boolean Feature_CarProviderRating();

    @BooleanFeature(explanation = "Enables car agency score details on CDP", overrideName = "feature.mob-car-agency-score")
    boolean Feature_Car_Agency_Score();

    /**
     * The key mobile-car-buy-wait differs from the method name. Its explanation says this forces
     * the price prediction banner onto the car results screen.
     */
    @BooleanFeature(explanation = "Feature that forces the price prediction banner to be displayed on CRP screen", overrideName = "feature.mobile-car-buy-wait", requireMatchingProp = true)
    boolean Feature_Car_Price_Prediction();

    /**
     * This is one of three per-vertical a11y calendar color switches (cars, flights, stays). Each
     * defaults to true and reads its own key.
     */
    @BooleanFeature(defaultValue = true, explanation = "enables new a11y colors for Cars Search calendar", overrideName = "feature.cars-a11y-calendar")
    boolean Feature_Cars_Calendar_A11Y_Color();

    /**
     * A string holding peer-to-peer car providers for the taxes and fees disclaimer. It has no
     * defaultValue.
     */
    @StringFeatureFlag(explanation = "Contains P2p providers for taxes and fees disclaimer", overrideName = "feature.cars-p2p-disclaimer-providers")
    String Feature_Cars_P2p_Disclaimer_Providers();

    /**
     * This is one of the vertical switches that default to true, alongside flights and hotels.
     * Ground transfer below has no defaultValue and is gated with requireMatchingProp instead.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables cars search vertical", overrideName = "feature.cars-search")
    boolean Feature_Cars_Search();

    @BooleanFeature(explanation = "Enables App to App universal links for cars", overrideName = "feature.cars-universal-link-url", requireMatchingProp = true)
    boolean Feature_Cars_Universal_Link_Url();

    /**
     * Makes a click anywhere on the cart button bar open the cart. Gated with requireMatchingProp.
     */
    @BooleanFeature(explanation = "MOB-14304 - Cart button bar always opens cart when clicked anywhere on the bar", overrideName = "feature.cart-button-bar-opens-cart", requireMatchingProp = true)
    boolean Feature_Cart_Button_Bar_Opens_Cart();

    @BooleanFeature(defaultValue = true, explanation = "Let search responses bring contextual and suggested filters", overrideName = "feature.contextual-suggested-filters")
    boolean Feature_Contextual_Filters();

    /**
     * Defaults to true and opens provider sites in their own apps when installed. Related
     * custom-tab behavior is split across the click-out switch and the provider list below.
     */
    @BooleanFeature(defaultValue = true, explanation = "Open provider sites in their apps if installed", overrideName = "feature.mob-custom-tab-app-to-app")
    boolean Feature_Custom_Tab_App_To_App();

    /**
     * Opens provider sites in custom tabs, gated with requireMatchingProp.
     * Feature_Custom_Tabs_Providers holds the provider list as a separate string.
     */
    @BooleanFeature(explanation = "Open provider sites in custom tabs", overrideName = "feature.android-custom-tab-clickout", requireMatchingProp = true)
    boolean Feature_Custom_Tab_ClickOut();

    /**
     * Defaults to true. It swaps WebViews for Chrome custom tabs in SSO and in the other
     * authentication challenge its explanation names.
     */
    @BooleanFeature(defaultValue = true, explanation = "Uses Chrome custom tabs instead of webviews for SSO and Naver authentication challenge", overrideName = "feature.custom_tabs_for_SSO")
    boolean Feature_Custom_Tabs_For_SSO();

    /**
     * A string listing the providers to open in custom tabs. It has no defaultValue.
     */
    @StringFeatureFlag(explanation = "Contains providers list that should be opened in custom tabs", overrideName = "feature.android-custom-tab-providers")
    String Feature_Custom_Tabs_Providers();

    /**
     * Lets users turn on dark mode; off by the annotation's own default, because no defaultValue
     * is set.
     */
    @BooleanFeature(explanation = "Turns on the ability to enable dark mode in the Android app", overrideName = "feature.android-dark-mode")
    boolean Feature_Dark_Mode();

    @BooleanFeature(explanation = "Feature used to toggle Active Area polygon on Hotels and Cars MapViews", overrideName = "feature.debug-map-active-area")
    boolean Feature_Debug_Map_Active_Area();

    /**
     * Its explanation ties it to the non-fatal-to-Analytics reporting. With both on, the events
     * that would go to Analytics are written to LogCat instead.
     */
    @BooleanFeature(explanation = "When non-fatal to FA feature is on, this will send what would go to Analytics into LogCat", overrideName = "feature.debug-non-fatals-to-fa")
    boolean Feature_Debug_Non_Fatals_to_FA();

    /**
     * Defaults to true and adds logging when deep link handling falls back to traditional parsing.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables extra logging when falling back to traditional deeplink parsing", overrideName = "feature.deeplink-extra-logging")
    boolean Feature_Deeplink_Extra_Logging();

    @StringFeatureFlag(explanation = "Contains the list of providers that support deeplinks", overrideName = "feature.web-view-deeplink-providers")
    String Feature_Deeplink_Providers();

    /**
     * Its explanation says this environment name is used on the app's first run to pick servers.
     */
    @StringFeatureFlag(explanation = "An environment to be used at the first time the app runs, in order to pick servers from it", overrideName = "feature.default-environment")
    String Feature_Default_Environment();

    @BooleanFeature(explanation = "Disable flex dates in flights search", overrideName = "feature.disable-flex-dates", requireMatchingProp = true)
    boolean Feature_Disable_Flex_Dates();

    /**
     * Switches PTC values from local ones to those in ServerStaticProperties.
     */
    @BooleanFeature(explanation = "Uses PTC values from ServerStaticProperties instead of local values", overrideName = "feature.dynamic-ptc-from-server-static-properties")
    boolean Feature_Dynamic_PTC();

    /**
     * Shows the EU Omnibus Directive banners on result and detail pages in three verticals.
     * Feature_Stays_AU_Adscore_Disclaimer can force the Stays banner even after the user dismisses
     * it.
     */
    @BooleanFeature(explanation = "Shows banners for EU Omnibus Directive in the result and detail pages of Flights, Stays and Cars", overrideName = "feature.eu-omnibus-directive")
    boolean Feature_EU_Omnibus_Directive();

    @BooleanFeature(explanation = "Enables user to create and receive alerts for car searches", overrideName = "feature.email-car-alerts", requireMatchingProp = true)
    boolean Feature_Email_Car_Alerts();

    @BooleanFeature(defaultValue = true, explanation = "Enable currency picker", overrideName = "feature.enable-currency-picker")
    boolean Feature_Enable_Currency_Picker();

    /**
     * Allows more than one flight and train in a trip's cart. Gated with requireMatchingProp.
     */
    @BooleanFeature(explanation = "Enables adding multiple flights and trains in trip's cart", overrideName = "feature.cart-enable-multiple-flights-and-trains", requireMatchingProp = true)
    boolean Feature_Enable_Multiple_Flights_and_Trains();

    /**
     * Defaults to true and enables the Engage marketing feed its explanation describes.
     */
    @BooleanFeature(defaultValue = true, explanation = "enables Engage marketing feed, a k a, Collections from Google", overrideName = "feature.engage-feed")
    boolean Feature_Engage_Feed();

    @BooleanFeature(defaultValue = true, explanation = "Display deals as rooms instead of providers", overrideName = "feature.android-exploded-hotel-deals")
    boolean Feature_Exploded_Hotel_Deals();

    @BooleanFeature(defaultValue = true, explanation = "Enables explore search", overrideName = "feature.explore")
    boolean Feature_Explore();

    /**
     * Moves explore to a POST API with more filters. Gated with requireMatchingProp, and separate
     * from the Feature_Explore switch that defaults to true.
     */
    @BooleanFeature(explanation = "Enables the POST API for explore with more filters", overrideName = "feature.explore-new-api", requireMatchingProp = true)
    boolean Feature_Explore_New_Api();

    @BooleanFeature(explanation = "Enable support for external authentication", overrideName = "feature.external-auth", requireMatchingProp = true)
    boolean Feature_External_Auth();

    @BooleanFeature(explanation = "Enables the click out interstitial via bottom sheet", overrideName = "feature.apps-fdp-clickout-interstitial")
    boolean Feature_FDP_Click_Out_Interstitial();

    /**
     * This pairs with the stays cross-sell entry below. Each reads its own key and requires a
     * matching prop.
     */
    @BooleanFeature(explanation = "Cross sell cars on FDP", overrideName = "feature.android-fdp-cross-sell-cars", requireMatchingProp = true)
    boolean Feature_FDP_Cross_Sell_Cars();

    @BooleanFeature(explanation = "Cross sell stays on FDP", overrideName = "feature.android-fdp-cross-sell-stays", requireMatchingProp = true)
    boolean Feature_FDP_Cross_Sell_Stays();

    @BooleanFeature(defaultValue = true, explanation = "control visibility of amenities section on FDP", overrideName = "feature.apps-fdp-fare-attributes-table")
    boolean Feature_FDP_Fare_Attributes_Table();

    /**
     * Enables the redesigned flight detail page. Gated with requireMatchingProp.
     */
    @BooleanFeature(explanation = "Enables FDP revamp design", overrideName = "feature.mobile-flights-ff-fdp", requireMatchingProp = true)
    boolean Feature_FDP_Revamp();

    @BooleanFeature(defaultValue = true, explanation = "Enables Explore Carousel on our FD", overrideName = "feature.mob-fd-explore-discovery")
    boolean Feature_FD_Explore_Discovery();

    @BooleanFeature(explanation = "Enables bottom sheet promoting new features on all verticals FD", overrideName = "feature.mob-feature-intro")
    boolean Feature_FD_Feature_Announcement();

    /**
     * Shares its explanation text with Feature_Recent_Searches_Cheddar, but it reads its own key,
     * has no defaultValue, while that one defaults to true.
     */
    @BooleanFeature(explanation = "Enables new Recent Searches list on new and legacy front door", overrideName = "feature.android-fd-recent-searches-phoenix")
    boolean Feature_FD_RecentSearches();

    @BooleanFeature(explanation = "Enables Recent Activities (clicks) on FD", overrideName = "feature.apps-fd-recent-results", requireMatchingProp = true)
    boolean Feature_FD_Recent_Results();

    @BooleanFeature(defaultValue = true, explanation = "Enables Trips carousel on all verticals Cheddar FD", overrideName = "feature.mob-fd-trips")
    boolean Feature_FD_Trips();

    /**
     * Unlike most requireMatchingProp entries, it also sets defaultValue = true. Its explanation
     * says it bubbles up the cheapest fare on the best sort.
     */
    @BooleanFeature(defaultValue = true, explanation = "Bubble up cheapest fare on best sort in FRP", overrideName = "feature.frp-cheapest-fare-promo-on-best-sort", requireMatchingProp = true)
    boolean Feature_FRP_Cheapest_Fare_Promo_On_Best_Sort();

    @BooleanFeature(explanation = "Enable usage of Compose UI of the list items in the FRP", overrideName = "feature.android-frp-compose-list-items")
    boolean Feature_FRP_Compose_List_Items();

    /**
     * The key mob-non-binary-gender-support differs from the method name. Defaults to true and
     * allows the X and U genders plus fallback genders.
     */
    @BooleanFeature(defaultValue = true, explanation = "Allows extended genders like X and U, and fallback genders in consequence", overrideName = "feature.mob-non-binary-gender-support")
    boolean Feature_Fallback_Gender();

    @BooleanFeature(defaultValue = true, explanation = "Allow the app to fetch and display warnings at front door and search result pages", overrideName = "feature.fetch-warnings")
    boolean Feature_Fetch_Warnings();

    /**
     * Its key has no "feature." prefix, unlike most keys here. Any override must use
     * firebase-analytics-debug exactly. Its explanation says automatic events are not affected.
     */
    @BooleanFeature(explanation = "When enabled we will send Firebase Analytics events even in debug builds. It does not affect automatic events!", overrideName = "firebase-analytics-debug")
    boolean Feature_Firebase_Analytics_Debug();

    @BooleanFeature(defaultValue = true, explanation = "enables new a11y colors for Flight Search calendar", overrideName = "feature.flights-a11y-calendar")
    boolean Feature_Flight_Calendar_A11Y_Color();

    /**
     * The key flights-covid-health also lacks the "feature." prefix. The explanation describes
     * airline policies on flight results and details, not what the method name suggests.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables airline policies on FRP and FDP", overrideName = "flights-covid-health")
    boolean Feature_Flight_Covid_Health();

    /**
     * Defaults to true and adds tracking around the flight details endpoint.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables additional tracking of the KAPI flight details endpoint", overrideName = "feature.mob-flight-details-tracking")
    boolean Feature_Flight_Details_Tracking();

    /**
     * Uses apicode as the search code when a destination selector result carries one. Gated with
     * requireMatchingProp.
     */
    @BooleanFeature(explanation = "Use apicode as searchcode when it is present in Smarty Results", overrideName = "feature.flight-search-apicode", requireMatchingProp = true)
    boolean Feature_Flight_Search_By_Apicode();

    /**
     * The main price calendar switch has no defaultValue and requires a matching prop. The blur
     * and shimmer entries below default to true and read their own keys.
     */
    @BooleanFeature(explanation = "Enable the new version of the calendar containing price predictions", overrideName = "feature.flights-calendar-price", requireMatchingProp = true)
    boolean Feature_Flights_Calendar_Price();

    @BooleanFeature(defaultValue = true, explanation = "Enable blurring effect for prices in the calendar", overrideName = "feature.flights-calendar-price-blur")
    boolean Feature_Flights_Calendar_Price_Blur();

    @BooleanFeature(defaultValue = true, explanation = "Enable shimmering animation for prices in the calendar", overrideName = "feature.flights-calendar-price-shimmering")
    boolean Feature_Flights_Calendar_Price_Shimmering();

    /**
     * Shows the refundable fare filter in flight search. Gated with requireMatchingProp.
     */
    @BooleanFeature(explanation = "Display refundable fare filter in flight search", overrideName = "feature.flights-refundable-search-filter", requireMatchingProp = true)
    boolean Feature_Flights_Refundable_Search_Filter();

    /**
     * Turns on server-side manipulation search for flight results. Feature_Stays_SSM is its stays
     * counterpart under a different key pattern.
     */
    @BooleanFeature(explanation = "Enable Flights SSM search in RP", overrideName = "feature.android-flights-server-side-manipulation")
    boolean Feature_Flights_SSM();

    @BooleanFeature(defaultValue = true, explanation = "Enables flights search vertical", overrideName = "feature.flights-search")
    boolean Feature_Flights_Search();

    @BooleanFeature(explanation = "Mob Freemium Saving - Communicate value of saving", overrideName = "feature.freemium-saving", requireMatchingProp = true)
    boolean Feature_Freemium_Saving();

    @BooleanFeature(explanation = "Enable gate price alerts", overrideName = "feature.gate-price-alerts", requireMatchingProp = true)
    boolean Feature_Gate_Price_Alerts();

    /**
     * A string that holds a survey URL for top users, with no defaultValue.
     */
    @StringFeatureFlag(explanation = "Get feedback: Top 1% Users contains survey URL", overrideName = "feature.apps-fd-getfeedback-survey-url")
    String Feature_Get_Feedback_Power_Users_URL();

    @BooleanFeature(explanation = "Google in-app review API", overrideName = "feature.google-in-app-review-api", requireMatchingProp = true)
    boolean Feature_Google_In_App_Review_API();

    /**
     * The ground transfer vertical, with no defaultValue and gated with requireMatchingProp,
     * unlike the flights, cars and hotels switches.
     */
    @BooleanFeature(explanation = "Enables ground transfer search vertical", overrideName = "feature.ground-transfer-search", requireMatchingProp = true)
    boolean Feature_Ground_Transfer_Search();

    @BooleanFeature(explanation = "shows ghost button for HBO providers on FDP", overrideName = "feature.kn-app-hbo-ghost-buttons")
    boolean Feature_HBO_Ghost_Button();

    @BooleanFeature(explanation = "Shows hero image with celebrity actor for HC", overrideName = "feature.hc-fd-celebrity")
    boolean Feature_HC_FD_Celebrity();

    /**
     * A string holding the image URL for the celebrity front door image, used with
     * Feature_HC_FD_Celebrity.
     */
    @StringFeatureFlag(explanation = "Contains the url of the FD image for HC KR", overrideName = "feature.hc-fd-celebrity-image")
    String Feature_HC_FD_Image();

    /**
     * Defaults to true and ranks free cancellation results first in the nearby hotels widget.
     */
    @BooleanFeature(defaultValue = true, explanation = "Prioritizes free cancellation results in nearby hotels widget", overrideName = "feature.mob-hfd-free-cancellation")
    boolean Feature_Hfd_Free_Cancellation();

    /**
     * Hides the car agency score on the results page. Feature_Car_Agency_Score separately shows
     * score details on the detail page.
     */
    @BooleanFeature(explanation = "Hide car agency score on car result page", overrideName = "feature.apps-hide-car-agency-score", requireMatchingProp = true)
    boolean Feature_Hide_Car_Agency_Score();

    /**
     * This pairs with the stays entry below. The flights key has no requireMatchingProp, while the
     * stays one does.
     */
    @BooleanFeature(explanation = "Show the filter bar horizontally on Flight search", overrideName = "feature.apps-horizontal-filter-flights")
    boolean Feature_Horizontal_Filter_Flights();

    @BooleanFeature(explanation = "Show the filter bar horizontally on Stays search", overrideName = "feature.apps-horizontal-filter-stays", requireMatchingProp = true)
    boolean Feature_Horizontal_Filter_Stays();

    /**
     * Displays member rates on hotel results; no defaultValue.
     */
    @BooleanFeature(explanation = "Displays member rates on Hotels", overrideName = "feature.mob-hotel-member-rates")
    boolean Feature_Hotels_Member_Rates();

    @BooleanFeature(defaultValue = true, explanation = "Enables hotels search vertical", overrideName = "feature.hotels-search")
    boolean Feature_Hotels_Search();

    @BooleanFeature(defaultValue = true, explanation = "Shows property type at the top of each HRP result", overrideName = "feature.mob-hrp-property-type-badge")
    boolean Feature_Hrp_Property_Type_Badge();

    /**
     * Its explanation says this skips the update time check for app versions that should update at
     * once. It works beside Feature_InApp_Update, which defaults to true.
     */
    @BooleanFeature(explanation = "Disregard update time check for specific problematic versions of the app that we want users to immediately update from. Only enabled in KAPI.", overrideName = "feature.immediate-in-app-update")
    boolean Feature_Immediate_App_Update();

    @BooleanFeature(defaultValue = true, explanation = "Feature that enables the In App updates from Google Play.", overrideName = "feature.android-inapp-update")
    boolean Feature_InApp_Update();

    /**
     * Switches the inline search form header in results to a ComposeView toolbar. Gated with
     * requireMatchingProp.
     */
    @BooleanFeature(explanation = "Enable usage of ComposeView Toolbar for the Inline Search Form in RP", overrideName = "feature.apps-revamp-search-header", requireMatchingProp = true)
    boolean Feature_InlineForm_Redesign();

    /**
     * Turns the inline price alert banner on in results. The three position entries below set
     * where it appears for each vertical.
     */
    @BooleanFeature(explanation = "Inline Price Alert Banner on RP", overrideName = "feature.apps-rp-inline-price-alert-banner", requireMatchingProp = true)
    boolean Feature_Inline_Price_Alert_Banner();

    /**
     * This is one of three per-vertical banner positions, each defaulting to 6. The explanation
     * does not say whether counting starts at 0 or 1, so 6 is the sixth or seventh slot depending
     * on the caller.
     */
    @IntFeatureFlag(defaultValue = 6, explanation = "Inline Price Alert Banner on RP position", overrideName = "feature.apps-rp-inline-price-alert-banner-cars-position")
    Integer Feature_Inline_Price_Alert_Banner_Cars_Position();

    @IntFeatureFlag(defaultValue = 6, explanation = "Inline Price Alert Banner on RP position", overrideName = "feature.apps-rp-inline-price-alert-banner-flights-position")
    Integer Feature_Inline_Price_Alert_Banner_Flights_Position();

    @IntFeatureFlag(defaultValue = 6, explanation = "Inline Price Alert Banner on RP position", overrideName = "feature.apps-rp-inline-price-alert-banner-stays-position")
    Integer Feature_Inline_Price_Alert_Banner_Stays_Position();

    /**
     * Shows a highlighted offer on the stay detail summary tab. Gated with requireMatchingProp.
     */
    @BooleanFeature(explanation = "Show highlighted offer on SDP's summary tab", overrideName = "feature.mob-iris-bob-highlight", requireMatchingProp = true)
    boolean Feature_Iris_Bob_Highlight();

    /**
     * Routes car detail searches through the Iris search API. Feature_Iris_Cars does the same for
     * result searches under its own key.
     */
    @BooleanFeature(explanation = "Use iris search API for car details search", overrideName = "feature.mob-iris-cars-details-search", requireMatchingProp = true)
    boolean Feature_Iris_Car_Details();

    @BooleanFeature(explanation = "Use iris search API for car search results", overrideName = "feature.mob-iris-cars-search", requireMatchingProp = true)
    boolean Feature_Iris_Cars();

    /**
     * This is one of three server-driven page sizes (cars, flights, stays), each defaulting to 30.
     * At 30, a list of 75 results takes three pages: 30, 30 and 15.
     */
    @IntFeatureFlag(defaultValue = 30, explanation = "Determines page size for server-driven car search results", overrideName = "feature.iris-cars-server-driven-search-page-size")
    Integer Feature_Iris_Cars_Page_Size();

    /**
     * Defaults to true and reads and writes the currency through the newer Iris endpoint.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables to use the new Iris endpoint to get and set the currency", overrideName = "feature.android-iris-currency")
    boolean Feature_Iris_Currency();

    @IntFeatureFlag(defaultValue = 30, explanation = "Determines page size for server-driven Flights search results", overrideName = "feature.iris-flights-server-driven-search-page-size")
    Integer Feature_Iris_Flights_Page_Size();

    /**
     * Defaults to true and collates inline ads with hotel search results.
     */
    @BooleanFeature(defaultValue = true, explanation = "An Iris Hotels mechanism to collate inline ads and search results similar to V8", overrideName = "feature.iris-hotels-inline-ads-collator-v2")
    boolean Feature_Iris_Hotels_Inline_Ads_Collator_V2();

    @BooleanFeature(explanation = "Enable Iris server-driven searches for car search results", overrideName = "feature.android-cars-server-side-manipulation", requireMatchingProp = true)
    boolean Feature_Iris_Server_Driven_Search_Cars();

    /**
     * An Integer with no defaultValue. Only the method name states minutes as the unit; the
     * explanation does not.
     */
    @IntFeatureFlag(explanation = "Determines the expiration time for server-driven search results", overrideName = "feature.android-server-side-search-expiration")
    Integer Feature_Iris_Server_Driven_Search_Expiration_Minutes();

    @IntFeatureFlag(defaultValue = 30, explanation = "Determines page size for server-driven stay search results", overrideName = "feature.iris-stays-server-driven-search-page-size")
    Integer Feature_Iris_Stays_Page_Size();

    /**
     * The master switch for the business product. Most K4B-prefixed entries below read separate
     * keys, so enabling this alone does not turn them on.
     */
    @BooleanFeature(explanation = "Enable Tripsearch for business", overrideName = "feature.mobile-k4b")
    boolean Feature_K4B();

    /**
     * The key mob-require-full-authentication does not match the method name. Its explanation
     * describes auto-login for business users.
     */
    @BooleanFeature(explanation = "Enables auto-login features for K4B users", overrideName = "feature.mob-require-full-authentication", requireMatchingProp = true)
    boolean Feature_K4B_Auto_Login();

    /**
     * Locks down approvals for business and enterprise accounts when approval is required. The
     * price buffer percentage lives in Feature_Approval_Percentage.
     */
    @BooleanFeature(explanation = "Lock down approvals for K4b business, enterprise if approval is required", overrideName = "feature.k4b-locked-down-approval", requireMatchingProp = true)
    boolean Feature_K4B_Locked_Down_Approval();

    @BooleanFeature(explanation = "Enables to show offices in the map search results of stay, car, trips on K4B clients", overrideName = "feature.k4b-offices-on-maps")
    boolean Feature_K4B_Offices_On_Map();

    @BooleanFeature(explanation = "Enables prepaid hotels for K4B users", overrideName = "feature.k4b-prepaid-hotels")
    boolean Feature_K4B_Prepaid_Hotels();

    /**
     * Its explanation says the server sets this when the user belongs to one enterprise customer.
     * The profile entry below gates that customer's profiles and options, and both require a
     * matching prop.
     */
    @BooleanFeature(explanation = "Set by R9 when user is Examplecorp, a K4B Enterprise customer", overrideName = "feature.k4b-pwc", requireMatchingProp = true)
    boolean Feature_K4B_PwC();

    @BooleanFeature(explanation = "Enables the Examplecorp profiles and options", overrideName = "feature.k4b-pwc-profile", requireMatchingProp = true)
    boolean Feature_K4B_PwC_Profile();

    /**
     * Enables the shopping cart for business clients. Related cart behavior is in
     * Feature_Cart_Button_Bar_Opens_Cart and Feature_Enable_Multiple_Flights_and_Trains.
     */
    @BooleanFeature(explanation = "Enables Shopping Cart feature on K4B clients", overrideName = "feature.mob-shopping-cart")
    boolean Feature_K4B_Shopping_Cart();

    @BooleanFeature(explanation = "Enables to show smarty rail results for flights and cars.", overrideName = "feature.k4b-smarty-rail")
    boolean Feature_K4B_Smarty_Rail();

    @BooleanFeature(explanation = "K4B split ticketing feature", overrideName = "feature.k4b-split-ticketing", requireMatchingProp = true)
    boolean Feature_K4B_Split_Ticketing();

    /**
     * Defaults to true and enables preferred badges and top amenities on stay results and details;
     * its key differs from the method name.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables preferred badges and top amenities features on both SRP and SDP", overrideName = "feature.kayakmb")
    boolean Feature_Kayak_Preferred_Stays();

    @BooleanFeature(explanation = "Show badge for Line cashback deals on Stay result cards", overrideName = "feature.line-cashback")
    boolean Feature_Line_CashBack();

    /**
     * Its explanation says this prompts for location permission on the second front door visit.
     */
    @BooleanFeature(explanation = "Prompts user with location permission dialog when user arrives at the FD for the 2nd time", overrideName = "feature.mob-location-permission-v1")
    boolean Feature_Location_Permission();

    /**
     * Defaults to 3, which its explanation gives as the minimum number of airports for redirecting
     * a flight search to explore.
     */
    @IntFeatureFlag(defaultValue = 3, explanation = "Determine number of minimum airports to redirect to explore", overrideName = "feature.mobile-flights-region-split")
    Integer Feature_Mobile_Flights_Region_Split();

    /**
     * Picks the locale from the Geo-IP country code. Gated with requireMatchingProp.
     */
    @BooleanFeature(explanation = "Selects the locate according to the Geo-IP country code", overrideName = "feature.mobile-locale-override", requireMatchingProp = true)
    boolean Feature_Mobile_Locale_Override();

    /**
     * Shows a native splash on provider redirects. The entry below does the same for one group of
     * providers under its own key.
     */
    @BooleanFeature(explanation = "Show native splash on provider redirect", overrideName = "feature.android-native-provider-splash")
    boolean Feature_Native_Provider_Splash();

    @BooleanFeature(explanation = "Show native splash on provider redirect for Whisky providers", overrideName = "feature.android-native-whisky-provider-splash")
    boolean Feature_Native_Whisky_Provider_Splash();

    /**
     * Enables login and account linking through the social network its explanation names. Gated
     * with requireMatchingProp.
     */
    @BooleanFeature(explanation = "Enables the Naver social network integration i.e. login and account linking", overrideName = "feature.naver", requireMatchingProp = true)
    boolean Feature_Naver();

    @BooleanFeature(explanation = "Show badge for Naver cashback deals on Stay result cards", overrideName = "feature.naver_cashback")
    boolean Feature_Naver_CashBack();

    /**
     * Defaults to true and, per its explanation, swaps the map provider when the searched location
     * is in Korea.
     */
    @BooleanFeature(defaultValue = true, explanation = "Replaces Google Maps by Naver Maps when the searched location is in Korea", overrideName = "feature.naver_maps")
    boolean Feature_Naver_Maps();

    @BooleanFeature(explanation = "Uses Naver (experimental) static minimap in SDP", overrideName = "feature.naver_sdp_static_minimap")
    boolean Feature_Naver_SDP_Static_Minimap();

    /**
     * The key apps-personalized-fd enables the personalized front door, not a switch named after a
     * new front door.
     */
    @BooleanFeature(explanation = "enables the new personalized FD experience", overrideName = "feature.apps-personalized-fd")
    boolean Feature_New_Front_Door();

    @BooleanFeature(explanation = "Shows the TripBam banner on the Trips Timeline", overrideName = "feature.pwc-k4b-tripbam", requireMatchingProp = true)
    boolean Feature_PWC_K4B_TripBam();

    /**
     * Restricts flight search for one enterprise customer. Gated with requireMatchingProp.
     */
    @BooleanFeature(explanation = "Enables flight search restrictions for Examplecorp", overrideName = "feature.k4b-filters-restrictions", requireMatchingProp = true)
    boolean Feature_PWC_Search_Restrictions();

    /**
     * Enables package search under the key android-kpack.
     */
    @BooleanFeature(explanation = "Enables package search", overrideName = "feature.android-kpack")
    boolean Feature_Package_Search();

    /**
     * Defaults to true. It pairs with the passkey management screen below, which also defaults to
     * true and reads its own key.
     */
    @BooleanFeature(defaultValue = true, explanation = "Offer passkeys as a login option", overrideName = "feature.passkey-login")
    boolean Feature_Passkey_Login();

    @BooleanFeature(defaultValue = true, explanation = "Enables a screen to manage passkeys under 'account'", overrideName = "feature.passkey-management-ui")
    boolean Feature_Passkey_Management_UI();

    @BooleanFeature(defaultValue = true, explanation = "Enables phone number on the account page", overrideName = "feature.account-phone-number")
    boolean Feature_Phone_Number();

    /**
     * Defaults to true and turns on Play Integrity attestation for checking the device.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables PlayIntegrity attestation API used to verify device credibility", overrideName = "feature.play-integrity")
    boolean Feature_PlayIntegrity();

    /**
     * The key feature.watchlist differs from the method name. Other price alert switches live in
     * Feature_Price_Alert_on_DP, Feature_Price_Alerts_Iris_V2 and
     * Feature_Travel_Tools_Price_Alert, each under its own key.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables watchlist feature", overrideName = "feature.watchlist")
    boolean Feature_Price_Alert();

    @BooleanFeature(explanation = "Enables the price alert creation flights and cars detail page", overrideName = "feature.apps-extend-pa-fdp-cdp")
    boolean Feature_Price_Alert_on_DP();

    /**
     * Moves price alerts to Iris v2. Gated with requireMatchingProp.
     */
    @BooleanFeature(explanation = "Enables usage of Iris v2 for price alerts", overrideName = "feature.apps-price-alerts-iris-v2", requireMatchingProp = true)
    boolean Feature_Price_Alerts_Iris_V2();

    @BooleanFeature(explanation = "PriceCheck price comparison feature", overrideName = "feature.mob-price-check")
    boolean Feature_Price_Check();

    @BooleanFeature(defaultValue = true, explanation = "Enable decorations for private deals", overrideName = "feature.android-private-deals")
    boolean Feature_Private_Deals();

    @BooleanFeature(defaultValue = true, explanation = "Enables the user profile", overrideName = "feature.profile")
    boolean Feature_Profile();

    @BooleanFeature(explanation = "Enables preferred booking setting in user profile", overrideName = "feature.profile-preferences-booking-sites")
    boolean Feature_Profile_Preferences_Booking_Sites();

    @BooleanFeature(explanation = "Enables preferred airlines setting in user profile", overrideName = "feature.profile-preferences-preferred-airlines")
    boolean Feature_Profile_Preferences_Preferred_Airlines();

    /**
     * Registers push tokens with the Firebase messaging ID instead of the instance ID.
     */
    @BooleanFeature(explanation = "Uses Firebase messaging ID instead of instance ID for push token registration", overrideName = "feature.push-token-messaging-id")
    boolean Feature_Push_Token_Messaging_Id();

    @BooleanFeature(explanation = "Enables Examplecorp trip sharing features", overrideName = "feature.android-pwc-trip-sharing", requireMatchingProp = true)
    boolean Feature_PwC_Trip_Sharing_Features();

    @BooleanFeature(explanation = "Enables Examplecorp trips features", overrideName = "feature.pwc-trips")
    boolean Feature_PwC_Trips();

    /**
     * Uses expandable messages on results even when the list has a single message. Gated with
     * requireMatchingProp.
     */
    @BooleanFeature(explanation = "Always use expandable messages behaviour on RP even when there's only one message in the list", overrideName = "feature.rp-always-use-expandable-messages", requireMatchingProp = true)
    boolean Feature_RP_Always_Use_Expandable_Messages();

    /**
     * Defaults to 90, which its explanation gives as the minimum days before the rating dialog
     * shows again. At the default, a dialog shown on day 0 can return from day 90.
     */
    @IntFeatureFlag(defaultValue = 90, explanation = "Determines minimum days to reshow the rating dialog to the user", overrideName = "feature.kayak-days-reshow-rating-prompt")
    Integer Feature_Rating_Dialog_Reshow_Days();

    @BooleanFeature(defaultValue = true, explanation = "Enables new Recent Searches list on new and legacy front door", overrideName = "feature.android-fd-recent-searches-cheddar")
    boolean Feature_Recent_Searches_Cheddar();

    /**
     * This is one of three kill switches that default to true. Setting the key to false stops the
     * reporting it covers; this one covers crashes and non-fatals sent to Crashlytics.
     */
    @BooleanFeature(defaultValue = true, explanation = "Kill switch for sending crashes and non-fatals into Crashlytics", overrideName = "feature.remote-logging-crashlytics")
    boolean Feature_Remote_Logging_Crashlytics();

    @BooleanFeature(defaultValue = true, explanation = "Kill switch for sending crashes and non-fatals into Sentry", overrideName = "feature.remote-logging-sentry")
    boolean Feature_Remote_Logging_Sentry();

    /**
     * Its explanation says this only matters when remote performance reporting is active, to
     * either Sentry or Firebase.
     */
    @BooleanFeature(defaultValue = true, explanation = "Kill switch for sending performance metrics into Sentry or Firebase, when any remote perf is active.", overrideName = "feature.remote-perf")
    boolean Feature_Remote_Perf();

    @BooleanFeature(defaultValue = true, explanation = "Enables feature for checking user's choice on receiving Push Notification on the device", overrideName = "feature.request-push-auth")
    boolean Feature_Request_Push_Auth();

    /**
     * Defaults to true and locks small devices to portrait orientation.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables portrait orientation lock for small devices", overrideName = "feature.android-restrict-orientation")
    boolean Feature_Restrict_Orientation();

    /**
     * Shows private deals as secret deals that are revealed on login. Feature_Private_Deals, which
     * defaults to true, handles their decoration.
     */
    @BooleanFeature(explanation = "Show private deals as secret deals that need to be revealed on login", overrideName = "feature.android-reveal-secret-deals")
    boolean Feature_Reveal_Secret_Deals();

    @BooleanFeature(defaultValue = true, explanation = "Presents Price Option spinner and Freebies list inside SDP deals tab", overrideName = "feature.mob-sdp-deals-filters")
    boolean Feature_SDP_Deals_Filters();

    /**
     * Asks the server to return exploded deals grouped by room type. Related to
     * Feature_Exploded_Hotel_Deals, which defaults to true.
     */
    @BooleanFeature(explanation = "Feature that enables KAPI to return exploded deals grouped by room type", overrideName = "feature.mob-sdp-roomgroup")
    boolean Feature_SDP_Deals_Group_Rooms();

    /**
     * This pairs with the static details entry below. Each moves one stay detail call to an Iris
     * v1 endpoint and requires a matching prop.
     */
    @BooleanFeature(explanation = "Enable usage of Iris v1 SDP rates endpoint", overrideName = "feature.stays-details-iris-rates", requireMatchingProp = true)
    boolean Feature_SDP_Rates_V1();

    @BooleanFeature(defaultValue = true, explanation = "Show book button on Stay Exploded Deals layout", overrideName = "feature.sdp-show-exploded-deal-book-button")
    boolean Feature_SDP_Show_Exploded_Deal_Book_Button();

    @BooleanFeature(explanation = "Show room details layout for Examplecorp and biz users", overrideName = "feature.sdp-show-room-details-layout", requireMatchingProp = true)
    boolean Feature_SDP_Show_Room_Details_Layout();

    @BooleanFeature(explanation = "Enable usage of Iris v1 SDP static details endpoint instead of V8 Modular", overrideName = "feature.stays-details-iris-static-details", requireMatchingProp = true)
    boolean Feature_SDP_Static_Details_V1();

    /**
     * Makes Stays the default vertical on the front door. Gated with requireMatchingProp.
     */
    @BooleanFeature(explanation = "Sets Stays as default FD search vertical", overrideName = "feature.android-sfd-default", requireMatchingProp = true)
    boolean Feature_SFD_Default();

    /**
     * Both save-to-trips keys lack the "feature." prefix, so overrides must use mob-save-to-trips
     * and mob-save-to-trips-change-trip-action exactly.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables Save to Trip feature. Adding Select to Trip dialog and Trip's saved items drawer in Search Results screens", overrideName = "mob-save-to-trips")
    boolean Feature_Save_To_Trips();

    @BooleanFeature(defaultValue = true, explanation = "Enables always presenting Change Trip action on successfully saved item snackbar", overrideName = "mob-save-to-trips-change-trip-action")
    boolean Feature_Save_To_Trips_Change_Action();

    /**
     * The only string entry with an explicit defaultValue; it holds the URL of the Lottie JSON for
     * the search interstitial animation.
     */
    @StringFeatureFlag(defaultValue = "", explanation = "Lottie json URL with current interstitial animation", overrideName = "feature.android-lottie-url")
    String Feature_Search_Interstitial_Lottie_URL();

    /**
     * Its explanation gives seconds as the unit. At the default of 0 no time is added, while a
     * value of 2 adds two seconds between each pair of polls.
     */
    @IntFeatureFlag(defaultValue = 0, explanation = "Extra time added between polls on all verticals, in seconds", overrideName = "feature.search-poll-extra-delay")
    Integer Feature_Search_Poll_Extra_Delay();

    @BooleanFeature(defaultValue = true, explanation = "Adds a button to hotel maps that allows for searching random areas", overrideName = "feature.search-this-area")
    boolean Feature_Search_This_Area();

    /**
     * Its unit is milliseconds, so the default of 2000 holds calls for up to two seconds while
     * server config loads.
     */
    @IntFeatureFlag(defaultValue = 2000, explanation = "The amount of time in MS that the app holds calls for server config while waiting", overrideName = "feature.android-server-config-load-time-wait-ms")
    Integer Feature_Server_Config_Load_Wait_Time();

    /**
     * Has no explanation attribute. The key feature.auth-disabled differs from the method name.
     */
    @BooleanFeature(overrideName = "feature.auth-disabled")
    boolean Feature_Server_NoPersonalData();

    /**
     * Defaults to true and handles sessions with an interceptor instead of the Rx mechanism.
     */
    @BooleanFeature(defaultValue = true, explanation = "Use session interceptor instead of Rx session handling mechanism", overrideName = "feature.session-interceptor")
    boolean Feature_Session_Interceptor();

    @BooleanFeature(explanation = "Enables or disables the business trip toggle on the search form for K4B users", overrideName = "feature.k4b-show-business-toggle-on-search-form", requireMatchingProp = true)
    boolean Feature_Show_Business_Trip_Toggle();

    /**
     * Like the cheapest fare promo, this combines defaultValue = true with requireMatchingProp =
     * true.
     */
    @BooleanFeature(defaultValue = true, explanation = "Show property type filters in HotelsSearchForm", overrideName = "feature.show-property-type-filter", requireMatchingProp = true)
    boolean Feature_Show_Property_Type_Filter();

    /**
     * Defaults to true and loads popular destinations when the destination selector opens.
     */
    @BooleanFeature(defaultValue = true, explanation = "Load popular destinations when opening Smarty (destination selector)", overrideName = "feature.android-smarty-load-popular-destinations")
    boolean Feature_Smarty_Load_Popular_Destinations();

    @BooleanFeature(explanation = "Produces logs of diverse features, meant to help debug snapshot tests", overrideName = "feature.snapshot-tests-verbose-logs")
    boolean Feature_Snapshot_Tests_Verbose_Logs();

    /**
     * The key stays-au-adscore differs from the method name. Its explanation says it forces the
     * omnibus banner on Stays even after the user has dismissed it.
     */
    @BooleanFeature(explanation = "Forces omnibus banner to always show on Stays, even if user has dismissed it", overrideName = "feature.stays-au-adscore")
    boolean Feature_Stays_AU_Adscore_Disclaimer();

    @BooleanFeature(explanation = "Always use recommended Stays result sort for K4B", overrideName = "feature.stays-always-use-recommended-sort", requireMatchingProp = true)
    boolean Feature_Stays_Always_Use_Recommended_Sort();

    @BooleanFeature(defaultValue = true, explanation = "enables new a11y colors for Stays Search calendar", overrideName = "feature.stays-a11y-calendar")
    boolean Feature_Stays_Calendar_A11Y_Color();

    @BooleanFeature(explanation = "Enables discount coupon badges on SRP", overrideName = "feature.stays-discountcode")
    boolean Feature_Stays_Discount_Code();

    /**
     * Shows total and nightly prices as primary and secondary based on the price mode filter.
     * Gated with requireMatchingProp.
     */
    @BooleanFeature(explanation = "Display total and nightly prices as primary and secondary based on price mode filter selection", overrideName = "feature.stays-dual-pricing", requireMatchingProp = true)
    boolean Feature_Stays_Dual_Price();

    /**
     * Uses PLACE IDs from the destination selector for stay searches instead of specific location
     * type IDs; its key is hotel-places.
     */
    @BooleanFeature(explanation = "Uses PLACE IDs from Smarty for Stays searches, instead of all specific location type IDs", overrideName = "feature.hotel-places")
    boolean Feature_Stays_Place_ID();

    @BooleanFeature(defaultValue = true, explanation = "Enables usage of Server display name for Stays Price Options", overrideName = "feature.stays-price-mode-display-name")
    boolean Feature_Stays_Price_Mode_Display_Name();

    @BooleanFeature(explanation = "Enables Stays SSM search", overrideName = "feature.stays-ssm")
    boolean Feature_Stays_SSM();

    /**
     * The key android-stays-iris-v2 drives the dynamic API for stays. Gated with
     * requireMatchingProp.
     */
    @BooleanFeature(explanation = "Enables Dynamic API for Stays", overrideName = "feature.android-stays-iris-v2", requireMatchingProp = true)
    boolean Feature_Stays_Server_Driven_Search();

    /**
     * Adds a test item to the front door for checking deep link handling.
     */
    @BooleanFeature(explanation = "Adds a fake travel took at the front door to test deep link handling", overrideName = "feature.test-deep-link-from-dfd")
    boolean Feature_Test_Deep_Link_From_DFD();

    @BooleanFeature(defaultValue = true, explanation = "Enables price alert in travel tools", overrideName = "feature.mob-price-alerts")
    boolean Feature_Travel_Tools_Price_Alert();

    /**
     * This pairs with the view-only switch below. Both require a matching prop and read separate
     * keys.
     */
    @BooleanFeature(explanation = "Enables new trip sharing UI and features", overrideName = "feature.android-trip-sharing-v2", requireMatchingProp = true)
    boolean Feature_Trip_Sharing_V2();

    @BooleanFeature(explanation = "Disables the trip link sharing", overrideName = "feature.trip-sharing-view-only", requireMatchingProp = true)
    boolean Feature_Trip_Sharing_View_Only();

    /**
     * Defaults to true and enables trips; the other Trips_ entries read their own keys.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enable trips support", overrideName = "feature.trips")
    boolean Feature_Trips();

    @BooleanFeature(defaultValue = true, explanation = "Enables assisted check-in", overrideName = "feature.trips-assisted-checkin")
    boolean Feature_Trips_Assisted_Check_In();

    @BooleanFeature(explanation = "Enables auto-login features for K4B users", overrideName = "feature.trips-direct-connect-branding", requireMatchingProp = true)
    boolean Feature_Trips_Direct_Connect_Branding();

    /**
     * Has no explanation attribute and is gated with requireMatchingProp.
     */
    @BooleanFeature(overrideName = "feature.trips-email-sync", requireMatchingProp = true)
    boolean Feature_Trips_Email_Sync();

    /**
     * Enables saving to a wishlist from front door carousels and explore. Gated with
     * requireMatchingProp.
     */
    @BooleanFeature(explanation = "Enable save to wishlist on FD carousels, explore", overrideName = "feature.trips-wishlist", requireMatchingProp = true)
    boolean Feature_Trips_Wishlist();

    /**
     * Defaults to true and replaces the Call and Info labels with a message when a stay has no
     * prices.
     */
    @BooleanFeature(defaultValue = true, explanation = "Replaces the Call and Info labels with better message when Stay has no prices", overrideName = "feature.unavailable-hotel-display")
    boolean Feature_Unavailable_Hotel_Display();

    @IntFeatureFlag(defaultValue = 10, explanation = "Determines minimum number of vertical searches", overrideName = "feature.kayak-vertical-search-count")
    Integer Feature_Vertical_Search_Count();

    /**
     * This is one of the Lannenex debug switches, with no defaultValue. The tracking master switch
     * and the snapshot switches below default to true.
     */
    @BooleanFeature(explanation = "Sends debug information along with Lannenex tracking messages", overrideName = "feature.android-lannenex-debug-data")
    boolean Feature_Lannenex_Debug_Data();

    @BooleanFeature(explanation = "Shows a FAB on each screen to show Lannenex Debugging activity", overrideName = "feature.lannenex-debug-fab")
    boolean Feature_Lannenex_Debug_FAB();

    /**
     * Sends each tracking message on its own and immediately instead of in batches.
     */
    @BooleanFeature(explanation = "Each message will be sent individually and immediately to the server", overrideName = "feature.android-lannenex-no-batch")
    boolean Feature_Lannenex_No_Batch();

    /**
     * This is one of three per-vertical snapshot switches (cars, flights, stays), each defaulting
     * to true and reading its own key.
     */
    @BooleanFeature(defaultValue = true, explanation = "Track lannenex snapshots on Cars results, details and  map screens", overrideName = "feature.lannenex-snapshots-cars")
    boolean Feature_Lannenex_Snapshots_Cars();

    @BooleanFeature(defaultValue = true, explanation = "Track lannenex snapshots on FRP and FDP", overrideName = "feature.lannenex-snapshots-flights")
    boolean Feature_Lannenex_Snapshots_Flights();

    @BooleanFeature(defaultValue = true, explanation = "Track lannenex snapshots on SRP, SDP and SMP", overrideName = "feature.lannenex-snapshots-stays")
    boolean Feature_Lannenex_Snapshots_Stays();

    /**
     * Defaults to true and sends tracking messages to Lannenex.
     */
    @BooleanFeature(defaultValue = true, explanation = "Sends tracking messages to K's own tracking mechanism, Lannenex", overrideName = "feature.android-lannenex-tracking")
    boolean Feature_Lannenex_Tracking();

    /**
     * Defaults to true and runs JS code that lets the server extract data from provider deep link
     * pages.
     */
    @BooleanFeature(defaultValue = true, explanation = "Will activate some JS code that will allow the server to extract data of provider deeplink pages", overrideName = "feature.web-view-scraping")
    boolean Feature_Web_View_Scraping();

    /**
     * Defaults to true and opens SEO deep links from mobile web in a WebView.
     */
    @BooleanFeature(defaultValue = true, explanation = "Enables opening of SEO deeplinks in webview", overrideName = "feature.android-mweb-to-app-deeplink-redirection")
    boolean Feature_mWeb_To_App_Deep_Link_Redirection();
}
