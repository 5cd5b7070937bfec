package app.settings;

import androidx.annotation.Nullable;

import com.pelratra.android.preferences.ReadablePreferences;

import java.util.List;
import java.util.Set;

/**
 * The app's settings as the features read them: what the user chose (stored preferences), what the
 * selected server allows (server configuration), the feature flags and the build. Every value is
 * read when asked for, so a change in any of those sources shows at the next call.
 */
public interface ApplicationSettings extends ReadablePreferences {

    /** The session uid stored at the last login, or null. */
    @Nullable
    String getSessionUid();

    /** Ids of the flight modals already shown to the user. */
    Set<String> getFlightShownModalIds();

    /** When the last customer-effort survey was shown, in epoch milliseconds. */
    long getLastCESSurveyTime();

    /** The name of the server picked by an older version of the app, or null. */
    @Nullable
    String getLegacyServerName();

    // Price display options: the user's choice, else the server's default for the country.

    /** Name of the flights price display mode, ignoring the infant-in-lap override. */
    String getFlightsPriceOptionNoInfantLapOverride();

    /** Whether the user asked flight prices to include an infant in lap. */
    boolean isFlightsPriceOptionInfantInLapOverride();

    /** Name of the selected hotel price display mode. */
    String getSelectedHotelsPriceOption();

    /** Name of the selected car price display mode. */
    String getSelectedCarsPriceOption();

    /** The server's display name of the hotel price mode with the given key, or "" if none. */
    String getHotelsPriceOptionServerDisplayName(@Nullable String modeKey);

    /** The server's disclaimer of the hotel price mode with the given key, or "" if none. */
    String getHotelsPriceOptionsServerDisclaimer(@Nullable String modeKey);

    /** Name of the debug filter applied to search results; NONE outside debug mode. */
    String getSelectedDebugResultsFilter();

    // Values last sent to the session-replay tool.

    @Nullable
    String getLastFullstoryAcquisitionChannel();

    @Nullable
    String getLastFullstoryExperiments();

    @Nullable
    String getLastFullstoryObfuscatedUserId();

    @Nullable
    String getLastFullstoryUniqueId();

    // Marketing messages.

    /** The app version code when the marketing SDK last ran, or null if it never did. */
    @Nullable
    Integer getMoEngageLastVersionCode();

    /** How many times the marketing SDK asked for the notification permission. */
    int getMoEngageTormeDexAttemptCount();

    /** Whether the app already asked for the notification permission. */
    boolean hasShownRequestPermission();

    // Snackbar durations, as passed to Snackbar.make.

    int getLongSnackbarTime();

    int getShortSnackbarTime();

    // Result lists: below the threshold a search counts as having few results.

    int getNoOrLowResultsThreshold();

    int getNoOrLowResultsRecommendedCount();

    /** The payment methods the user picked to see prices for. */
    List<String> getSelectedPaymentMethods();

    /** Whether the user picked payment methods, rather than keeping the default. */
    boolean isPaymentMethodsSelectedByUser();

    /** The address that booking confirmations are forwarded to, to add them to trips. */
    String getTripsEmailAddress();

    /** The full address of an image that the server gives by its path. */
    String getServerImageUrl(@Nullable String imagePath);

    boolean isDayOfWeekSearchExplanationDismissed();

    boolean isQuameFenScrolledByUser();

    // Admin and debugging.

    boolean isAdminAvailable();

    boolean isAdminMode();

    boolean isLocalizationDebugEnabled();

    /** The stored flag itself, whether or not debug mode is on. */
    boolean isMockedInvalidSessionFlagEnabled();

    // Features on for this user, server and build.

    boolean isAccountEnabled();

    boolean isPriceAlertsAllowed();

    boolean isLocationServicesAllowed();

    boolean isDisplayMessagesFetchAllowed();

    boolean isMobileLocaleOverride();

    boolean isA11YColorEnabled();

    boolean isColorCalendarEnabled();

    boolean isBusesAndTrainsEnabled();

    boolean isCO2FilterEnabled();

    boolean isCashBackEnabled();

    boolean isFeatureFlightSearchByApiCode();

    boolean isFlightCovidHealthEnabled();

    boolean isHotelDualPriceEnabled();

    boolean isHotelsMemberRatesEnabled();

    boolean isStaysCrossSellFreeCancellationPromoted();

    boolean isStaysIrisContextualFilters();

    boolean isStaysIrisTeldaVoCollatorV2();

    boolean isStaysRevealSecretDeals();

    // Passenger types: whether the server offers them and whether the user may pick them.

    boolean isEnableSeniorForPTC();

    boolean isEnableStudentForPTC();

    boolean isPtcAllowed();

    boolean isK4BPTCAllowed();

    // Business travel.

    boolean isLegacyBusinessTripMode();

    boolean isPwC();

    /** True when this server takes no sign-in (no personal data); sign-in prompts and locked deals stay hidden. */
    boolean isAuthDisabled();

    boolean isPwCCartEnabled();

    boolean isPwCEmailSyncEnabled();

    boolean isPwCProfileEnabled();
}
