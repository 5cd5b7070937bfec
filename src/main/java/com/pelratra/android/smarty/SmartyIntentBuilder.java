/*
 * Collects options for the Smarty search screen through chained setters and packs them into an
 * Intent for SmartyActivity in build(). Static getters read several of those extras back on the
 * receiving side. The constructor fills defaults: hidden nearby-airport and current-location
 * controls, recent locations on, and -1 for unset resource ids. Because of these defaults, build()
 * writes each of its extras even when the matching setter was never called. setSmartyKind must be
 * called before build(), which otherwise throws. Extra keys are written as string literals both in
 * build() and in the getters, so a key or default changed in one place must be changed in the
 * other.
 */
package com.pelratra.android.smarty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityOptionsCompat;

import com.pelratra.android.common.data.explore.ExploreRequest;
import com.pelratra.android.smarty.model.SmartyResultAirport;

import java.util.ArrayList;
import java.util.List;

import app.settings.ApplicationSettings;
import locator.ServiceLocator;

public class SmartyIntentBuilder implements app.smarty.builder.SmartyIntentBuilder {

    /**
     * Used both as the shared-element name in getSceneTransitionBundle and as the value of the
     * transition-name extra, so that both sides carry the same name.
     */
    private static final String SCENE_TRANSITION_NAME = "SmartyIntentBuilder.SCENE_TRANSITION";

    private final Context context;
    private SmartyKind smartyKind;
    /**
     * A value of -1 means no hint was set, and getSmartyHint then falls back to the kind's default
     * hint.
     */
    private int hintResId;
    private NearbyAirportsConfig nearbyAirportsConfig;
    private CurrentLocationConfig currentLocationConfig;
    private boolean exploreOptionEnabled;
    private ExploreRequest exploreRequest;
    private boolean searchHistoryEnabled;
    private boolean hideMulticityHistory;
    private boolean customTextEnabled;
    /**
     * Stored as one string produced by StringUtils.join with a "," separator, and getCityIds
     * returns that same string.
     */
    private String joinedCityIds;
    private boolean useSceneTransition;
    private ArrayList<SmartyResultAirport> airportsCloseToUser;
    private boolean recentLocationsEnabled;
    /**
     * A value of -1 means no resource id was set, matching the constructor default.
     */
    private int clearRecentLocationsMessageResId;
    private boolean showPopularDestinations;
    private String airportCode;
    private String originCityNameForPopularResults;
    private boolean returnUserSearchRequest;
    /**
     * Written under a key with a "SmartyResults." prefix, unlike the other extras, and
     * getLannenexDataBundle reads the same prefixed key.
     */
    private Bundle lannenexDataBundle;
    /**
     * A value of -1 means no title was set, which is also what getRecentLocationsTitle returns
     * when the extra is missing.
     */
    private int recentLocationsTitleResId;
    private boolean isPriceAlert;

    @Override
    public SmartyIntentBuilder setCityIds(List<String> cityIds) {
        joinedCityIds = com.pelratra.android.core.util.StringUtils.join(",", cityIds);
        return this;
    }

    @Override
    public SmartyIntentBuilder setClearRecentLocationsMessage(
            @StringRes int clearRecentLocationsMessageResId) {
        this.clearRecentLocationsMessageResId = clearRecentLocationsMessageResId;
        return this;
    }

    @Override
    public SmartyIntentBuilder setCurrentLocationConfig(CurrentLocationConfig config) {
        // Null is rejected rather than treated as hidden, so callers must pass HIDDEN explicitly.
        if (config == null) {
            throw new NullPointerException(
                    "currentLocationConfig must not be null; did you mean HIDDEN?");
        }

        // The application setting overrides the caller: when location services are not allowed,
        // HIDDEN is stored whatever config was passed.
        boolean isLocationTrackingAllowed =
                ((ApplicationSettings) ServiceLocator.get(ApplicationSettings.class))
                        .isLocationServicesAllowed();
        if (!isLocationTrackingAllowed) {
            config = CurrentLocationConfig.HIDDEN;
        }

        this.currentLocationConfig = config;
        return this;
    }

    @Override
    public SmartyIntentBuilder setCustomTextEnabled(boolean enabled) {
        this.customTextEnabled = enabled;
        return this;
    }

    @Override
    public SmartyIntentBuilder setExploreOptionEnabled(boolean exploreOptionEnabled) {
        this.exploreOptionEnabled = exploreOptionEnabled;
        return this;
    }

    @Override
    public SmartyIntentBuilder setExploreRequest(ExploreRequest exploreRequest) {
        this.exploreRequest = exploreRequest;
        return this;
    }

    @Override
    public SmartyIntentBuilder setHideMulticityHistory(boolean hideMulticityHistory) {
        this.hideMulticityHistory = hideMulticityHistory;
        return this;
    }

    @Override
    public SmartyIntentBuilder setNearbyAirportsConfig(
            @NonNull NearbyAirportsConfig nearbyAirportsConfig) {
        // The @NonNull annotation does not stop null at runtime, so the explicit check is needed.
        if (nearbyAirportsConfig == null) {
            throw new NullPointerException(
                    "nearbyAirportsConfig must not be null; did you mean HIDDEN?");
        }
        this.nearbyAirportsConfig = nearbyAirportsConfig;
        return this;
    }

    @Override
    public SmartyIntentBuilder setOriginAirportCodeForPopularResults(String airportCode) {
        this.airportCode = airportCode;
        return this;
    }

    @Override
    public SmartyIntentBuilder setOriginCityNameForPopularResults(String cityName) {
        this.originCityNameForPopularResults = cityName;
        return this;
    }

    @Override
    public SmartyIntentBuilder setRecentLocationsEnabled(boolean recentLocationsEnabled) {
        this.recentLocationsEnabled = recentLocationsEnabled;
        return this;
    }

    @Override
    public SmartyIntentBuilder setRecentLocationsTitle(
            @StringRes int recentLocationsTitleResId) {
        this.recentLocationsTitleResId = recentLocationsTitleResId;
        return this;
    }

    @Override
    public SmartyIntentBuilder setReturnUserSearchRequest(boolean returnUserSearchRequest) {
        this.returnUserSearchRequest = returnUserSearchRequest;
        return this;
    }

    @Override
    public SmartyIntentBuilder setSearchHistoryEnabled(boolean enabled) {
        this.searchHistoryEnabled = enabled;
        return this;
    }

    @Override
    public SmartyIntentBuilder setShowPopularDestinations(boolean showPopularDestinations) {
        this.showPopularDestinations = showPopularDestinations;
        return this;
    }

    @Override
    public SmartyIntentBuilder setSmartyHint(@StringRes int hintResId) {
        this.hintResId = hintResId;
        return this;
    }

    @Override
    public SmartyIntentBuilder setSmartyKind(SmartyKind smartyKind) {
        // Because null is rejected here, smartyKind is non-null exactly when this setter has
        // succeeded, which is what the check in build() relies on.
        if (smartyKind == null) {
            throw new NullPointerException("smartyKind must not be null");
        }
        this.smartyKind = smartyKind;
        return this;
    }

    @Override
    public SmartyIntentBuilder setLannenexDataBundle(Bundle dataBundle) {
        this.lannenexDataBundle = dataBundle;
        return this;
    }

    @Override
    public SmartyIntentBuilder withSceneTransition() {
        // This only adds the transition-name extra in build(), and the animation options come
        // separately from getSceneTransitionBundle.
        this.useSceneTransition = true;
        return this;
    }

    /**
     * These defaults must agree with the fallbacks in the static getters; for example, recent
     * locations default to true both here and in isRecentLocationsEnabled.
     */
    public SmartyIntentBuilder(Context context) {
        this.context = context;
        this.smartyKind = null;
        this.hintResId = -1;
        this.nearbyAirportsConfig = NearbyAirportsConfig.HIDDEN;
        this.currentLocationConfig = CurrentLocationConfig.HIDDEN;
        this.exploreOptionEnabled = false;
        this.exploreRequest = null;
        this.searchHistoryEnabled = false;
        this.hideMulticityHistory = false;
        this.customTextEnabled = false;
        this.joinedCityIds = null;
        this.airportsCloseToUser = null;
        this.useSceneTransition = false;
        this.recentLocationsEnabled = true;
        this.showPopularDestinations = false;
        // Empty strings rather than null, so the popular-results extras always carry a string.
        this.airportCode = "";
        this.originCityNameForPopularResults = "";
        this.returnUserSearchRequest = false;
        this.recentLocationsTitleResId = -1;
        this.clearRecentLocationsMessageResId = -1;
        this.isPriceAlert = false;
    }

    static ExploreRequest getExploreDeeplinkParams(Intent intent) {
        // Returns the parcelable ExploreRequest written by build(), which is null when no request
        // was set.
        return intent.getParcelableExtra("SmartyIntentBuilder.EXTRA_EXPLORE_DEEPLINK_PARAMS");
    }

    static String getCityIds(Intent intent) {
        return intent.getStringExtra("SmartyIntentBuilder.EXTRA_CITY_IDS");
    }

    static String getOriginCityNameForPopularResults(Intent intent) {
        return intent.getStringExtra("SmartyIntentBuilder.EXTRA_ORIGIN_CITY_NAME_FOR_POPULAR_RESULTS");
    }

    static int getRecentLocationsTitle(Intent intent) {
        return intent.getIntExtra("SmartyIntentBuilder.EXTRA_RECENT_LOCATIONS_TITLE", -1);
    }

    static CurrentLocationConfig getCurrentLocationConfig(Intent intent) {
        // The Serializable extra is cast back to the enum, and the result is null when the extra
        // is absent.
        return (CurrentLocationConfig) intent.getSerializableExtra(
                "SmartyIntentBuilder.EXTRA_CURRENT_LOCATION_CONFIG");
    }

    // Falls back to the smarty kind's default hint when no hint was set
    @StringRes
    static int getSmartyHint(Intent intent) {
        int hintResId = intent.getIntExtra("SmartyIntentBuilder.EXTRA_SMARTY_HINT", -1);
        // For example, an intent built without setSmartyHint carries -1 here and returns the hint
        // text of the SmartyKind that build() required.
        if (hintResId == -1) {
            return getSmartyKind(intent).getHintText();
        }
        return hintResId;
    }

    static SmartyKind getSmartyKind(Intent intent) {
        return (SmartyKind) intent.getSerializableExtra("SmartyIntentBuilder.EXTRA_SMARTY_KIND");
    }

    public static String getOriginAirportCodeForPopularResults(Intent intent) {
        return intent.getStringExtra("SmartyIntentBuilder.EXTRA_ORIGIN_AIRPORT_CODE_FOR_POPULAR_RESULTS");
    }

    public static Bundle getSceneTransitionBundle(Activity activity, View sceneTransitionView) {
        // Pairs the view with SCENE_TRANSITION_NAME, the same name that build() stores for
        // getTransitionName.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sceneTransitionView, SCENE_TRANSITION_NAME);
        return options.toBundle();
    }

    static NearbyAirportsConfig getNearbyAirportsConfig(Intent intent) {
        return (NearbyAirportsConfig) intent.getSerializableExtra(
                "SmartyIntentBuilder.EXTRA_NEARBY_AIRPORTS_CONFIG");
    }

    static String getTransitionName(Intent intent) {
        return intent.getStringExtra("SmartyIntentBuilder.EXTRA_TRANSITION_NAME");
    }

    static Bundle getLannenexDataBundle(Intent intent) {
        return intent.getBundleExtra("SmartyResults.EXTRA_LANNENEX_DATA_BUNDLE");
    }

    static boolean isCustomTextEnabled(Intent intent) {
        return intent.getBooleanExtra("SmartyIntentBuilder.EXTRA_ENABLE_CUSTOM_TEXT", false);
    }

    static boolean isExploreOptionEnabled(Intent intent) {
        return intent.getBooleanExtra("SmartyIntentBuilder.EXTRA_EXPLORE_OPTION_ENABLED", false);
    }

    static boolean shouldHideMulticityHistory(Intent intent) {
        return intent.getBooleanExtra("SmartyIntentBuilder.EXTRA_HIDE_MULTICITY_HISTORY", false);
    }

    static boolean isPriceAlert(Intent intent) {
        return intent.getBooleanExtra("SmartyIntentBuilder.EXTRA_IS_PRICE_ALERT", false);
    }

    static boolean isRecentLocationsEnabled(Intent intent) {
        // Defaults to true to match the constructor, while the other boolean getters here default
        // to false.
        return intent.getBooleanExtra("SmartyIntentBuilder.EXTRA_RECENT_LOCATIONS_ENABLED", true);
    }

    static boolean isSearchHistoryEnabled(Intent intent) {
        return intent.getBooleanExtra("SmartyIntentBuilder.EXTRA_SEARCH_HISTORY_ENABLED", false);
    }

    static boolean shouldShowPopularDestinations(Intent intent) {
        return intent.getBooleanExtra("SmartyIntentBuilder.EXTRA_SHOW_POPULAR_DESTINATIONS", false);
    }

    @Override
    public Intent build() {
        // Without a kind, getSmartyHint on the receiving side would have no fallback hint to
        // return.
        if (smartyKind == null) {
            throw new IllegalStateException("call setSmartyKind() before calling build()");
        }

        // An explicit Intent that always targets SmartyActivity.
        Intent intent = new Intent(context, SmartyActivity.class);
        intent.putExtra("SmartyIntentBuilder.EXTRA_SMARTY_KIND", smartyKind);
        intent.putExtra("SmartyIntentBuilder.EXTRA_SMARTY_HINT", hintResId);
        intent.putExtra("SmartyIntentBuilder.EXTRA_NEARBY_AIRPORTS_CONFIG", nearbyAirportsConfig);
        intent.putExtra("SmartyIntentBuilder.EXTRA_CURRENT_LOCATION_CONFIG", currentLocationConfig);
        intent.putExtra("SmartyIntentBuilder.EXTRA_EXPLORE_OPTION_ENABLED", exploreOptionEnabled);
        intent.putExtra("SmartyIntentBuilder.EXTRA_EXPLORE_DEEPLINK_PARAMS", exploreRequest);
        intent.putExtra("SmartyIntentBuilder.EXTRA_SEARCH_HISTORY_ENABLED", searchHistoryEnabled);
        intent.putExtra("SmartyIntentBuilder.EXTRA_HIDE_MULTICITY_HISTORY", hideMulticityHistory);
        intent.putExtra("SmartyIntentBuilder.EXTRA_ENABLE_CUSTOM_TEXT", customTextEnabled);
        intent.putExtra("SmartyIntentBuilder.EXTRA_CITY_IDS", joinedCityIds);
        // Set only in the constructor, to null, so this extra carries null unless the field is
        // assigned elsewhere.
        intent.putParcelableArrayListExtra("SmartyIntentBuilder.EXTRA_AIRPORTS_CLOSE_TO_USER",
                airportsCloseToUser);
        intent.putExtra("SmartyIntentBuilder.EXTRA_RECENT_LOCATIONS_ENABLED", recentLocationsEnabled);
        intent.putExtra("SmartyIntentBuilder.EXTRA_SHOW_POPULAR_DESTINATIONS", showPopularDestinations);
        intent.putExtra("SmartyIntentBuilder.EXTRA_ORIGIN_AIRPORT_CODE_FOR_POPULAR_RESULTS", airportCode);
        intent.putExtra("SmartyIntentBuilder.EXTRA_ORIGIN_CITY_NAME_FOR_POPULAR_RESULTS",
                originCityNameForPopularResults);
        intent.putExtra("SmartyIntentBuilder.EXTRA_RETURN_USER_SEARCH_REQUEST", returnUserSearchRequest);
        intent.putExtra("SmartyResults.EXTRA_LANNENEX_DATA_BUNDLE",
                lannenexDataBundle);
        intent.putExtra("SmartyIntentBuilder.EXTRA_RECENT_LOCATIONS_TITLE", recentLocationsTitleResId);
        intent.putExtra("SmartyIntentBuilder.EXTRA_CLEAR_RECENT_LOCATIONS_MESSAGE",
                clearRecentLocationsMessageResId);
        intent.putExtra("SmartyIntentBuilder.EXTRA_IS_PRICE_ALERT", isPriceAlert);

        // Written only when the flag is set, so getTransitionName returns null for intents built
        // without withSceneTransition.
        if (useSceneTransition) {
            intent.putExtra("SmartyIntentBuilder.EXTRA_TRANSITION_NAME", SCENE_TRANSITION_NAME);
        }
        return intent;
    }

    /**
     * Read back by isPriceAlert, which defaults to false like the constructor.
     */
    public SmartyIntentBuilder setIsPriceAlert(boolean isPriceAlert) {
        this.isPriceAlert = isPriceAlert;
        return this;
    }
}
