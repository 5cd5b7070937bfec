/*
 * Answers app-wide settings questions by combining several sources: stored preferences, build
 * configuration, feature flags, the selected server and its config, session cookies and the
 * current user profile. Every dependency is looked up through ServiceLocator on each call, so
 * those services must be registered before any method here runs, and later re-registrations are
 * picked up at once. Many getters follow the same pattern: a stored preference wins when present,
 * otherwise a build, country or server default applies, and a fixed constant is the last resort.
 * The only state held is the lazily computed Espresso-detection flag.
 */
package com.pelratra.android.common.settings;

import kotlin.Pair;

import com.pelratra.android.core.util.CollectionUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.snackbar.Snackbar;

import app.logging.LogLevel;
import app.pricing.PriceDisplayConfig;
import app.settings.ApplicationSettings;

import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode;
import com.pelratra.android.common.data.legal.MivaTroSettings;
import com.pelratra.android.core.server.model.business.StaysConfigPriceMode;
import com.pelratra.android.core.session.WebAuthnSettings;
import com.pelratra.android.core.user.login.LoginMethod2;
import com.pelratra.android.core.user.login.ExternalAuthChallenge;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.core.user.model.business.UserProfile;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.GeoIp;
import com.pelratra.android.preferences.DarkModeStatus;
import com.pelratra.android.preferences.ResultsFilterMode;
import com.pelratra.android.preferences.AppPreferences;
import com.pelratra.android.preferences.PriceDisplayMode;
import com.pelratra.android.tracking.MivaTroFlags;

import java.io.File;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import locator.ServiceLocator;

import server.ServerConfigProvider;
import server.ServerUrlsKt;

import user.UserResourcesProvider;

import app.cookie.CookieRepository;

import com.pelratra.android.core.user.model.business.BusinessFeature;

import device.DeviceInfoProvider;

import com.pelratra.android.core.cookie.model.CookieName;
import com.pelratra.android.core.server.model.business.ConsentRegion;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.AppConfiguration;
import com.pelratra.android.common.data.legal.LegalSettings;
import com.pelratra.android.search.flight.data.model.ptc.PassengerType;

public class AppSettingsImpl implements ApplicationSettings, MivaTroSettings {
    private static final int NO_OR_LOW_RESULTS_THRESHOLD = 30;

    private static final int NO_OR_LOW_RECOMMENDED_COUNT = 6;

    private static final String DEFAULT_DEBUG_RESULTS_FILTER = ResultsFilterMode.NONE.name();

    private static final DarkModeStatus DEFAULT_DARK_MODE_STATUS = DarkModeStatus.SYSTEM_AUTO;

    private static final int ADMIN_MODE_ENABLE_DAYS = 60;

    /**
     * Six seconds in milliseconds; returned by both snackbar-time getters instead of their normal
     * values whenever the build enables extended snackbar time.
     */
    private static final int QA_BUILD_SNACK_BAR_TIME = 6000;

    /**
     * Lazily filled by isEspressoTest on its first call and reused afterwards; stays null until
     * then.
     */
    private AtomicBoolean isRunningTest;

    @Override
    public void clearWebAuthnSettings() {
        getPreferencesClient().setWebAuthnSettings(null);
    }

    @Override
    public long getAccountLockedSupportPreviousRequestAt() {
        return getPreferencesClient().getAccountLockedSupportPreviousRequestAt();
    }

    @Override
    public String getAccountLockedSupportPreviousRequestEmail() {
        return getPreferencesClient().getAccountLockedSupportPreviousRequestEmail();
    }

    @Override
    public String getAdjustDeviceId() {
        return getPreferencesClient().getAdjustDeviceId();
    }

    @Override
    public String getApplicationId() {
        return getBuildConfigHelper().getApplicationId();
    }

    @Override
    public String getAttestationChallenge() {
        return getPreferencesClient().getAttestationChallenge();
    }

    @Override
    public String getAuthority() {
        return getServerMonitor().selectedServer().getHost().getHost();
    }

    @Override
    public String getBuildType() {
        return getBuildConfigHelper().getBuildType();
    }

    @Override
    @NonNull
    public File getCacheDir() {
        return getApplicationContext().getCacheDir();
    }

    @Nullable
    @Override
    public String getCluster() {
        return getCookieRepository().getKayakCookie(CookieName.CLUSTER);
    }

    @Override
    public DarkModeStatus getDarkModeStatus() {
        // The stored status is nullable; a missing value means no choice was saved, so the
        // system-following default is returned instead.
        DarkModeStatus darkModeStatus = getPreferencesClient().getDarkModeStatus();
        return darkModeStatus != null ? darkModeStatus : DEFAULT_DARK_MODE_STATUS;
    }

    @Override
    public String getDeviceId() {
        return getDeviceInfoProvider().getDeviceId();
    }

    @Override
    public String getDomain() {
        return getServerMonitor().selectedServer().getHost().getDomain();
    }

    @Override
    public ExternalAuthChallenge getExternalAuthChallenge() {
        return getPreferencesClient().getExternalAuthChallenge();
    }

    @Override
    public String getFlavor() {
        return getBuildConfigHelper().getFlavor();
    }

    @Override
    public Set<String> getFlightShownModalIds() {
        return getPreferencesClient().getFlightShownModalIds();
    }

    @Override
    public String getFlightsPriceOptionNoInfantLapOverride() {
        // A saved user choice wins; otherwise the country config's default flights mode key is
        // mapped to a display mode, and PERSON_TAXES is used only when that key maps to nothing.
        PriceDisplayMode priceOptionFlights = getPreferencesClient().getPriceOptionFlights();
        if (priceOptionFlights != null) {
            return priceOptionFlights.name();
        }
        PriceDisplayMode fallbackMode = PriceDisplayMode.fromPriceMode(getCountryConfig().getDefaultFlightsPriceOption().getModeKey());
        if (fallbackMode != null) {
            return fallbackMode.name();
        }
        return PriceDisplayMode.PERSON_TAXES.name();
    }

    @Override
    public GeoIp getGeoIp() {
        return getPreferencesClient().getGeoIp();
    }

    @Override
    public String getHotelsPriceOptionServerDisplayName(String modeKey) {
        // Returns the display name of the first server stays price mode whose key equals modeKey,
        // or an empty string when none matches, so callers never receive null from here.
        StaysConfigPriceMode mode = CollectionUtils.firstOrNull(getServerMonitor().serverConfig().getStays().getPriceModes(), o -> o.getModeKey().equals(modeKey));
        return mode != null ? mode.getDisplayName() : "";
    }

    @Override
    public String getHotelsPriceOptionsServerDisclaimer(String modeKey) {
        // Same lookup as the display-name method, returning the matching mode's disclaimer text or
        // an empty string.
        StaysConfigPriceMode mode = CollectionUtils.firstOrNull(getServerMonitor().serverConfig().getStays().getPriceModes(), (t) -> t.getModeKey().equals(modeKey));
        return mode != null ? mode.getDisclaimerText() : "";
    }

    @Override
    public long getLastCESSurveyTime() {
        return getPreferencesClient().getLastCESSurveyTime();
    }

    @Override
    public String getLastFullstoryAcquisitionChannel() {
        return getPreferencesClient().getLastFullstoryAcquisitionChannel();
    }

    @Override
    public String getLastFullstoryExperiments() {
        return getPreferencesClient().getLastFullstoryExperiments();
    }

    @Override
    public String getLastFullstoryObfuscatedUserId() {
        return getPreferencesClient().getLastFullstoryObfuscatedUserId();
    }

    @Override
    public String getLastFullstoryUniqueId() {
        return getPreferencesClient().getLastFullstoryUniqueId();
    }

    @Override
    @Nullable
    public LocalDateTime getLastServerConfigRefreshTime() {
        return getPreferencesClient().getLastServerConfigRefreshTime();
    }

    @Override
    public String getLegacyServerName() {
        return getPreferencesClient().getLegacyServerName();
    }

    @Override
    public MivaTroFlags getMivaTroFlags() {
        return getPreferencesClient().getMivaTroFlags();
    }

    @Override
    public LogLevel getLoggingThreshold() {
        // DEBUG when either the build is a debug build or debug mode is on (a stored flag that
        // defaults to the build type), otherwise only errors are logged.
        if (isDebugBuild() || isDebugMode()) {
            return LogLevel.DEBUG;
        }
        return LogLevel.ERROR;
    }

    @Override
    public String getLoginChallengeLannenexPageSubType() {
        return getPreferencesClient().getLoginChallengeLannenexPageSubType();
    }

    @Override
    @Nullable
    public String getLoginChallengeLannenexPageType() {
        return getPreferencesClient().getLoginChallengeLannenexPageType();
    }

    @Override
    public String getLoginChallengeLannenexUri() {
        return getPreferencesClient().getLoginChallengeLannenexUri();
    }

    @Override
    public String getLoginChallengeLannenexVertical() {
        return getPreferencesClient().getLoginChallengeLannenexVertical();
    }

    @Override
    public LoginMethod2 getLoginMethodForReLogin() {
        return getPreferencesClient().getLoginMethodForReLogin();
    }

    @Override
    public int getLongSnackbarTime() {
        // Unlike the short variant, which falls back to Snackbar.LENGTH_SHORT, this returns 0 when
        // extended time is disabled.
        return getBuildConfigHelper().isExtendedSnackBarTimeEnabled() ? QA_BUILD_SNACK_BAR_TIME : 0;
    }

    @Override
    @Nullable
    public Integer getMoEngageLastVersionCode() {
        return getPreferencesClient().getMoEngageLastVersionCode();
    }

    @Override
    public int getMoEngageTormeDexAttemptCount() {
        return getPreferencesClient().getMoEngageTormeDexAttemptCount();
    }

    @Override
    public int getNoOrLowResultsRecommendedCount() {
        return NO_OR_LOW_RECOMMENDED_COUNT;
    }

    @Override
    public int getNoOrLowResultsThreshold() {
        return NO_OR_LOW_RESULTS_THRESHOLD;
    }

    @Override
    public LogLevel getRemoteLoggingThreshold() {
        // In debug builds, debug mode or Robolectric runs, remote logging stays off (null) unless
        // Sentry is available and remote-logging debug is set, in which case only errors go out.
        // Release runs without debug mode always send ERROR and above.
        if (isDebugBuild() || isDebugMode() || isRobolectricUnitTest()) {
            LogLevel logLevel = null;
            if (getBuildConfigHelper().isSentryAvailable()) {
                if (getBuildConfigHelper().isRemoteLoggingDebug()) {
                    logLevel = LogLevel.ERROR;
                }
            }
            return logLevel;
        } else {
            return LogLevel.ERROR;
        }
    }

    @Override
    public String getSelectedCarsPriceOption() {
        // Same three-step fallback as the flights option: saved car choice, then the country
        // default's filter price mode key, then TOTAL_TAXES.
        CarPriceDisplayMode priceOptionCars = getPreferencesClient().getPriceOptionCars();
        if (priceOptionCars != null) {
            return priceOptionCars.name();
        }
        CarPriceDisplayMode fallbackPriceMode = CarPriceDisplayMode.fromFilterPriceModeApiKey(getCountryConfig().getDefaultCarsPriceOption().getFilterPriceModeApiKey());
        if (fallbackPriceMode != null) {
            return fallbackPriceMode.name();
        }
        return CarPriceDisplayMode.TOTAL_TAXES.name();
    }

    @Override
    public String getSelectedDebugResultsFilter() {
        // Outside debug mode any stored debug filter is ignored so normal users always get NONE.
        if (!isDebugMode()) {
            return DEFAULT_DEBUG_RESULTS_FILTER;
        }
        ResultsFilterMode debugResultsFilter = getPreferencesClient().getDebugResultsFilter();
        return debugResultsFilter != null ? debugResultsFilter.name() : DEFAULT_DEBUG_RESULTS_FILTER;
    }

    @Override
    public String getSelectedHotelsPriceOption() {
        // Hotels use their own PriceDisplayMode type; the fallback order is saved choice, country
        // stays default mapped by server key, then NIGHTLY_BASE.
        com.pelratra.android.search.hotels.model.PriceDisplayMode priceOptionHotels = getPreferencesClient().getPriceOptionHotels();
        if (priceOptionHotels != null) {
            return priceOptionHotels.name();
        }
        com.pelratra.android.search.hotels.model.PriceDisplayMode fallbackMode = com.pelratra.android.search.hotels.model.PriceDisplayMode.fromServerHotelPriceModeKey(getCountryConfig().getDefaultStaysPriceOption().getModeKey());
        if (fallbackMode != null) {
            return fallbackMode.name();
        }
        return com.pelratra.android.search.hotels.model.PriceDisplayMode.NIGHTLY_BASE.name();
    }

    @Override
    public List<String> getSelectedPaymentMethods() {
        return getPreferencesClient().getSelectedPaymentMethods();
    }

    @Override
    public String getSentryUuid() {
        return getBuildConfigHelper().getSentryUuid();
    }

    @Override
    public long getServerConfigLoadWaitTimeMs() {
        // The flag is nullable; null is treated as no wait, and the Integer is widened to long on
        // return.
        Integer serverConfigLoadWaitTimeMs = getAppConfig().Feature_Server_Config_Load_Wait_Time();
        return serverConfigLoadWaitTimeMs == null ? 0 : serverConfigLoadWaitTimeMs;
    }

    @Override
    public String getServerImageUrl(String serverImagePath) {
        // A null path yields null rather than a URL built from "null".
        if (serverImagePath == null) {
            return null;
        }
        // Paths already containing a scheme separator are treated as absolute and returned
        // untouched.
        if (serverImagePath.contains("://")) {
            return serverImagePath;
        }

        String cdnHostServer = getServerMonitor().serverConfig().getCdnHost();

        // A configured CDN host takes precedence; for example, CDN host H with path /img/a.png
        // yields H/img/a.png. Without one, the selected server's base URL is prefixed the same
        // way, so the path is expected to start with its own separator.
        if (cdnHostServer != null) {
            return cdnHostServer + serverImagePath;
        } else {
            return getServerMonitor().selectedServer().getHost().getUrl() + serverImagePath;
        }
    }

    @Override
    public String getServerUrl() {
        return getServerMonitor().selectedServer().getHost().getUrl();
    }

    @Override
    public String getServerUrl(String path) {
        // Null paths return null; other paths are combined with the selected server by
        // ServerUrlsKt.getCompleteUrl.
        if (path == null) {
            return null;
        }
        return ServerUrlsKt.getCompleteUrl(getServerMonitor().selectedServer(), path);
    }

    @Override
    public Pair<Boolean, Boolean> getSessionAuthenticatedFlag() {
        // The flag pair is looked up for the current session cookie's value; with no session
        // cookie there is nothing to look up and null is returned.
        String currentSessionId = getCookieRepository().getKayakCookie(CookieName.SESSION);
        if (currentSessionId == null) {
            return null;
        }
        return getPreferencesClient().getSessionAuthenticatedFlag(currentSessionId);
    }

    @Override
    public String getSessionId() {
        return getCookieRepository().getKayakCookie(CookieName.SESSION);
    }

    @Override
    @Nullable
    public String getSessionToken() {
        return getCookieRepository().getKayakCookie(CookieName.TOKEN);
    }

    @Override
    public String getSessionUid() {
        return getPreferencesClient().getSessionUid();
    }

    @Override
    public int getShortSnackbarTime() {
        return getBuildConfigHelper().isExtendedSnackBarTimeEnabled() ? QA_BUILD_SNACK_BAR_TIME : Snackbar.LENGTH_SHORT;
    }

    @Override
    public String getTripsEmailAddress() {
        String emailAddress = getServerMonitor().serverConfig().getTrips().getEmailAddress();
        // A null or empty server-configured address falls back to a fixed address.
        return StringUtils.isEmpty(emailAddress) ? "trips@mail.example" : emailAddress;
    }

    @Override
    public String getUserAgent() {
        return getBuildConfigHelper().getUserAgent();
    }

    @Override
    public int getVersionCode() {
        return getBuildConfigHelper().getVersionCode();
    }

    @Override
    public String getVersionName() {
        return getBuildConfigHelper().getVersionName();
    }

    @Override
    @Nullable
    public WebAuthnSettings getWebAuthnSettings() {
        return getPreferencesClient().getWebAuthnSettings();
    }

    @Override
    public boolean hasShownRequestPermission() {
        return getPreferencesClient().hasShownRequestPermission();
    }

    @Override
    public boolean isA11YColorEnabled() {
        // True if any one of the three vertical calendar accessibility-color flags is on.
        return getAppConfig().Feature_Cars_Calendar_A11Y_Color() || getAppConfig().Feature_Flight_Calendar_A11Y_Color() || getAppConfig().Feature_Stays_Calendar_A11Y_Color();
    }

    @Override
    public boolean isAccountEnabled() {
        // Accounts need the profile feature and must not be blocked by the no-personal-data server
        // flag.
        return getAppConfig().Feature_Profile() && !getAppConfig().Feature_Server_NoPersonalData();
    }

    @Override
    public boolean isAdminAvailable() {
        // Debug builds and builds with admin mode enabled always qualify; otherwise availability
        // depends on a stored expiration time.
        if (getBuildConfigHelper().isDebugBuild()) {
            return true;
        }
        if (getBuildConfigHelper().isAdminModeEnabled()) {
            return true;
        }
        // The stored epoch seconds become a local date in the device zone, and access lasts while
        // that date plus 60 days is still after today. If that date is 59 days ago, date plus 60
        // is tomorrow and the result is true; at 60 days ago it is today and isAfter gives false.
        // A stored 0 maps to the epoch start, so the result is false.
        long expirationEpochSecs = getPreferencesClient().getRunwayNineUserExpirationEpochSecs();
        return Instant.ofEpochSecond(expirationEpochSecs)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
                .plusDays(ADMIN_MODE_ENABLE_DAYS)
                .isAfter(LocalDate.now());
    }

    @Override
    public boolean isAdminMode() {
        // A stored admin-mode choice overrides; with none saved, the default is on for debug
        // builds or builds with admin mode enabled.
        Boolean adminMode = getPreferencesClient().getAdminMode();
        if (adminMode == null) {
            AppConfiguration buildConfigHelper = getBuildConfigHelper();
            return buildConfigHelper.isDebugBuild() || buildConfigHelper.isAdminModeEnabled();
        }
        return adminMode;
    }

    @Override
    public boolean isAuthDisabled() {
        return getAppConfig().Feature_Server_NoPersonalData();
    }

    @Override
    public boolean isBusesAndTrainsEnabled() {
        return getAppConfig().Feature_Buses_And_Trains();
    }

    @Override
    public boolean isBusinessModeSupported() {
        // Business mode needs the K4B flag and a signed-in profile whose company has a non-empty
        // name; each null check guards the next dereference.
        if (getAppConfig().Feature_K4B()) {
            UserProfile profile = getCurrentUserProfile();
            return profile != null && profile.getCompany() != null && !StringUtils.isEmpty(profile.getCompany().getName());
        }
        return false;
    }

    @Override
    public boolean isBusinessTripMode() {
        // Requires the K4B flag and a named company; then either the user's own business mode or a
        // business-type selected server is enough.
        UserProfile user = getCurrentUserProfile();
        boolean userBusinessMode = user != null && user.isBusinessMode();
        boolean hasCompany = user != null && user.getCompany() != null && !StringUtils.isEmpty(user.getCompany().getName());
        boolean serverAllowsK4B = getServerMonitor().selectedServer().getType().isBusiness();
        return getAppConfig().Feature_K4B() && hasCompany && (userBusinessMode || serverAllowsK4B);
    }

    @Override
    public boolean isCO2FilterEnabled() {
        return getAppConfig().Feature_CO2_Sort_Tab();
    }

    @Override
    public boolean isCashBackEnabled() {
        return getAppConfig().Feature_Naver_CashBack() || getAppConfig().Feature_Stays_Discount_Code();
    }

    @Override
    public boolean isColorCalendarEnabled() {
        UserProfile user = getCurrentUserProfile();
        boolean userHasCompany = user != null && user.getCompany() != null && !StringUtils.isEmpty(user.getCompany().getName());
        boolean k4bHomeFeatureSupportedByServer = getServerMonitor().selectedServer().getType().isBusiness();
        // Any unmet K4B condition enables the calendar outright. The last operand is reached only
        // when userHasCompany is true, which implies user is non-null, so the dereference there
        // cannot hit a null user.
        return !getAppConfig().Feature_K4B()
                || !userHasCompany
                || !k4bHomeFeatureSupportedByServer
                || user.getBusinessFeatures().contains(BusinessFeature.CALENDAR_PRICE_LEVEL);
    }

    @Override
    public boolean isConsentRecordedForPrivacyPolicy(@Nullable ConsentRegion consentRegion) {
        // No region means no consent can be recorded.
        if (consentRegion == null) {
            return false;
        }
        String consentKey = consentRegion.getRecordedConsentKey();
        // Regions without a recorded-consent key are checked through the presence of a cookie
        // instead of stored keys.
        if (consentKey == null) {
            return getCookieRepository().getCookie("consent") != null;
        }
        // Stored keys are compared in upper case; Locale.ROOT keeps the case mapping independent
        // of the device language, e.g. a Turkish locale would otherwise turn i into a dotted
        // capital.
        return getPreferencesClient().getPrivacyPolicyConsentKeys().contains(consentKey.toUpperCase(Locale.ROOT));
    }

    @Override
    public boolean isCrashlyticsAvailable() {
        // Robolectric runs are excluded before consulting the build configuration.
        return !isRobolectricUnitTest()
                && getBuildConfigHelper().isCrashlyticsAvailable();
    }

    @Override
    public boolean isCrashlyticsEnabled() {
        // Enabled requires both availability (which already excludes Robolectric) and the remote
        // Crashlytics flag.
        return isCrashlyticsAvailable()
                && getAppConfig().Feature_Remote_Logging_Crashlytics();
    }

    @Override
    public boolean isDarkMode(android.content.Context context) {
        // uiMode packs several fields; masking keeps only the night bits so other mode bits do not
        // affect the comparison.
        int nightModeFlags = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public boolean isDataSharingOptOut() {
        return getPreferencesClient().isDataSharingOptOut();
    }

    @Override
    public boolean isDayOfWeekSearchExplanationDismissed() {
        return getPreferencesClient().isDayOfWeekSearchExplanationDismissed();
    }

    @Override
    public boolean isDebugBuild() {
        return getBuildConfigHelper().isDebugBuild();
    }

    @Override
    public boolean isDebugMode() {
        // A stored debug-mode value overrides; otherwise debug mode follows the build type.
        Boolean debugMode = getPreferencesClient().getDebugMode();
        return debugMode != null ? debugMode : getBuildConfigHelper().isDebugBuild();
    }

    @Override
    public boolean isDebugNonFatalsToAnalytics() {
        return getAppConfig().Feature_Debug_Non_Fatals_to_FA();
    }

    @Override
    public boolean isDisplayMessagesFetchAllowed() {
        return getAppConfig().Feature_Fetch_Warnings();
    }

    @Override
    public boolean isEnableSeniorForPTC() {
        // Seniors are offered only when the server's flight PTC range map contains the seniors
        // passenger code as a key.
        return getServerMonitor().serverConfig().getFlights().getPtcRanges().containsKey(PassengerType.SENIORS.getCode());
    }

    @Override
    public boolean isEnableStudentForPTC() {
        // Same check as seniors, using the students passenger code.
        return getServerMonitor().serverConfig().getFlights().getPtcRanges().containsKey(PassengerType.STUDENTS.getCode());
    }

    @Override
    public boolean isEspressoTest() {
        // The class lookup runs once; later calls return the cached result without reflection.
        if (isRunningTest == null) {
            boolean isNotOnTest;
            try {
                // Class.forName succeeds only when the Espresso library is on the classpath, so a
                // found class yields true and ClassNotFoundException yields false.
                Class.forName("androidx.test.espresso.Espresso");
                isNotOnTest = true;
            } catch (ClassNotFoundException e) {
                isNotOnTest = false;
            }
            isRunningTest = new AtomicBoolean(isNotOnTest);
        }
        return isRunningTest.get();
    }

    @Override
    public boolean isFeatureFlightSearchByApiCode() {
        return getAppConfig().Feature_Flight_Search_By_Apicode();
    }

    @Override
    public boolean isFirebaseAnalyticsEventsEnabled() {
        // Release builds always send events; debug builds send them only when the debug analytics
        // flag is on.
        return !getBuildConfigHelper().isDebugBuild() || getAppConfig().Feature_Firebase_Analytics_Debug();
    }

    @Override
    public boolean isFlightCovidHealthEnabled() {
        return getAppConfig().Feature_Flight_Covid_Health();
    }

    @Override
    public boolean isFlightsPriceOptionInfantInLapOverride() {
        return getPreferencesClient().getFlightsPriceOptionInfantInLapOverride();
    }

    @Override
    public boolean isForcedGeoIpServerPickDone() {
        return getPreferencesClient().isForcedGeoIpServerPickDone();
    }

    @Override
    public boolean isGeoIpUsedDuringInitialServerPick() {
        // Returns false regardless of preferences or config.
        return false;
    }

    @Override
    public boolean isHotelDualPriceEnabled() {
        return getAppConfig().Feature_Stays_Dual_Price();
    }

    @Override
    public boolean isHotelsMemberRatesEnabled() {
        return getAppConfig().Feature_Hotels_Member_Rates();
    }

    @Override
    public boolean isK4BPTCAllowed() {
        UserProfile profile = getCurrentUserProfile();
        // With no profile the selection is allowed; otherwise the profile's K4B PTC permission
        // decides.
        return profile == null || profile.isK4BPTCSelectionAllowed();
    }

    @Override
    public boolean isLegacyBusinessTripMode() {
        return getPreferencesClient().isLegacyBusinessTripMode();
    }

    @Override
    public boolean isLocalizationDebugEnabled() {
        return getPreferencesClient().isLocalizationDebugEnabled();
    }

    @Override
    public boolean isLocationServicesAllowed() {
        return getLegalConfig().isLocationServicesAllowed();
    }

    @Override
    public boolean isLogAnswersEnabled() {
        // Disabled whenever either debug mode or a debug build applies.
        return !isDebugMode() && !isDebugBuild();
    }

    @Override
    public boolean isMobileLocaleOverride() {
        return getAppConfig().Feature_Mobile_Locale_Override();
    }

    @Override
    public boolean isMockedInvalidSessionEnabled() {
        // Unlike isMockedInvalidSessionFlagEnabled below, the stored flag only takes effect while
        // debug mode is on.
        return isDebugMode() && getPreferencesClient().isMockedInvalidSessionEnabled();
    }

    @Override
    public boolean isMockedInvalidSessionFlagEnabled() {
        // Reads the stored flag directly, without the debug-mode gate.
        return getPreferencesClient().isMockedInvalidSessionEnabled();
    }

    @Override
    public boolean isNaverMapsEnabled() {
        return getAppConfig().Feature_Naver_Maps();
    }

    @Override
    public boolean isPaymentMethodsSelectedByUser() {
        return getPreferencesClient().isPaymentMethodsSelectedByUser();
    }

    @Override
    public boolean isPriceAlertsAllowed() {
        // Price alerts need their feature flag and must not be blocked by the no-personal-data
        // server flag.
        return getAppConfig().Feature_Price_Alert() && !getAppConfig().Feature_Server_NoPersonalData();
    }

    @Override
    public boolean isPtcAllowed() {
        UserProfile user = getCurrentUserProfile();
        // PTC choice is restricted only in business trip mode, and then only when a profile exists
        // and disallows it.
        return !isBusinessTripMode() || user == null || user.isK4BPTCSelectionAllowed();
    }

    @Override
    public boolean isTormeDexGranted() {
        return getPreferencesClient().isTormeDexGranted();
    }

    @Override
    public boolean isPushNotificationEnabled() {
        // Reflects the system notification setting for the application, not any stored preference.
        return NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
    }

    @Override
    public boolean isPwC() {
        return getAppConfig().Feature_K4B_PwC();
    }

    @Override
    public boolean isPwCCartEnabled() {
        boolean businessTripMode = isBusinessTripMode();
        boolean enableK4BShoppingCart = getAppConfig().Feature_K4B_Shopping_Cart();
        boolean userSignedIn = getLoginController().isUserSignedIn();
        // Despite its name, this local is true when the no-personal-data flag is off, which is the
        // condition the cart requires.
        boolean featurePersonalDataDisabled = !getAppConfig().Feature_Server_NoPersonalData();
        // All four must hold: business trip mode, the shopping-cart flag, a signed-in user and
        // personal data allowed.
        return businessTripMode && enableK4BShoppingCart && userSignedIn && featurePersonalDataDisabled;
    }

    @Override
    public boolean isPwCEmailSyncEnabled() {
        UserProfile currentUserProfile = getCurrentUserProfile();
        // Requires a profile whose business features include inbox sync; a null profile yields
        // false.
        return currentUserProfile != null && currentUserProfile.getBusinessFeatures().contains(BusinessFeature.INBOX_SYNC);
    }

    @Override
    public boolean isPwCProfileEnabled() {
        return getAppConfig().Feature_K4B_PwC_Profile();
    }

    @Override
    public boolean isRemoteLoggingDebug() {
        // Robolectric runs never report remote-logging debug, whatever the build configuration
        // says.
        return !isRobolectricUnitTest()
                && getBuildConfigHelper().isRemoteLoggingDebug();
    }

    @Override
    public boolean isRobolectricUnitTest() {
        // Robolectric reports the fingerprint as the literal string "robolectric", which separates
        // JVM unit tests from devices and emulators.
        return "robolectric".equals(android.os.Build.FINGERPRINT);
    }

    @Override
    public boolean isSentryAvailable() {
        return !isRobolectricUnitTest()
                && getBuildConfigHelper().isSentryAvailable();
    }

    @Override
    public boolean isSentryPerfEnabled() {
        // Both Sentry variants require Sentry availability, which already excludes Robolectric,
        // plus their own feature flag.
        return isSentryAvailable()
                && getAppConfig().Feature_Remote_Perf();
    }

    @Override
    public boolean isSentryRemoteLoggingEnabled() {
        return isSentryAvailable()
                && getAppConfig().Feature_Remote_Logging_Sentry();
    }

    @Override
    public boolean isStaysCrossSellFreeCancellationPromoted() {
        return getAppConfig().Feature_Hfd_Free_Cancellation();
    }

    @Override
    public boolean isStaysIrisContextualFilters() {
        return getAppConfig().Feature_Contextual_Filters();
    }

    @Override
    public boolean isStaysIrisTeldaVoCollatorV2() {
        return getAppConfig().Feature_Iris_Hotels_Inline_Ads_Collator_V2();
    }

    @Override
    public boolean isStaysRevealSecretDeals() {
        return getAppConfig().Feature_Reveal_Secret_Deals();
    }

    @Override
    public boolean isStrongOptInDialogNeeded(final String parentScreen) {
        // Delegates per parent screen, so the answer can differ between screens.
        return getPreferencesClient().isStrongOptinDialogNeeded(parentScreen);
    }

    @Override
    public boolean isTracegraphEnabled() {
        // Tracegraph simply follows debug mode, including its build-type default.
        return isDebugMode();
    }

    @Override
    public boolean isQuameFenScrolledByUser() {
        return getPreferencesClient().isQuameFenScrolledByUser();
    }

    @Override
    public boolean isLannenexDebuggingEnabled() {
        return getAppConfig().Feature_Lannenex_Debug_Data();
    }

    @Override
    public boolean isLannenexNoBatch() {
        return getAppConfig().Feature_Lannenex_No_Batch();
    }

    @Override
    public boolean isLannenexTrackingEnabled() {
        return getAppConfig()
                .Feature_Lannenex_Tracking();
    }

    @Override
    public boolean isXpAssignmentSuppressed() {
        Boolean xpAssignmentSuppressed = getPreferencesClient().getXpAssignmentSuppressed();
        // A stored override wins; when none is saved the build configuration decides.
        return xpAssignmentSuppressed == null
                ? getBuildConfigHelper().isXPAssignmentSuppressed()
                : xpAssignmentSuppressed;
    }

    /**
     * Each helper below resolves its service on every call rather than caching it.
     */
    private AppFeatureConfig getAppConfig() {
        return ServiceLocator.get(AppFeatureConfig.class);
    }

    private Context getApplicationContext() {
        return ServiceLocator.get(Context.class);
    }

    private AppConfiguration getBuildConfigHelper() {
        return ServiceLocator.get(AppConfiguration.class);
    }

    private CookieRepository getCookieRepository() {
        return ServiceLocator.get(CookieRepository.class);
    }

    private PriceDisplayConfig getCountryConfig() {
        return ServiceLocator.get(PriceDisplayConfig.class);
    }

    private UserProfile getCurrentUserProfile() {
        // May return null; callers in this class treat null as no profile and guard every
        // dereference.
        return getKayakContext().getUserResources().getCurrentUserProfile();
    }

    private DeviceInfoProvider getDeviceInfoProvider() {
        return ServiceLocator.get(DeviceInfoProvider.class);
    }

    private UserResourcesProvider getKayakContext() {
        return ServiceLocator.get(UserResourcesProvider.class);
    }

    private LegalSettings getLegalConfig() {
        return ServiceLocator.get(LegalSettings.class);
    }

    private LoginController getLoginController() {
        return ServiceLocator.get(LoginController.class);
    }

    private AppPreferences getPreferencesClient() {
        return ServiceLocator.get(AppPreferences.class);
    }

    private ServerConfigProvider getServerMonitor() {
        return ServiceLocator.get(ServerConfigProvider.class);
    }

}
