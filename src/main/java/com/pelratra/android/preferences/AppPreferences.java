/*
 * Stores app settings, one-way flags and short-lived login state in one private SharedPreferences
 * file, plus a second legacy file that is read only to migrate the data-sharing opt-out value.
 * Each getter reads one or a few keys and turns a missing or unparseable value into a default,
 * often null, so callers can tell unset from set. Each setter opens an editor, writes or removes
 * keys and calls apply(), which updates the in-memory map at once and writes to disk in the
 * background. Related keys, such as the external auth challenge, WebAuthn settings or consent
 * flags, are written in a single editor so they change together. Instances share state only
 * through the backing files, so two instances built from the same context see the same values.
 */
package com.pelratra.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode;
import com.pelratra.android.core.session.WebAuthnSettings;
import com.pelratra.android.core.user.login.ExternalAuthChallenge;
import com.pelratra.android.core.user.login.LoginMethod2;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.tracking.MivaTroFlags;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;

public final class AppPreferences {

    /**
     * File name of the main store. Every key string below is persisted on the device, so changing
     * one orphans values already written under the old string, and callers then get the default as
     * if nothing had been set.
     */
    private static final String NAME_PREFERENCES = "com.pelratra.android.preferences.NAME_PREFERENCES";
    /**
     * Name of the older file that holds only the data-sharing flag read by isDataSharingOptOut;
     * nothing in this class writes to it.
     */
    private static final String LEGACY_CCPA_PREFERENCES = "CCPA_PREFERENCES";
    /**
     * Key inside the legacy file, read once during the opt-out migration.
     */
    private static final String LEGACY_CCPA_PREFERENCES_KEY_DATA_SHARING = "KEY_DATA_SHARING";

    /**
     * Read by getLegacyServerName only; no method here writes or removes it, so it holds whatever
     * an earlier write left.
     */
    @Deprecated
    private static final String KEY_SERVER = "com.pelratra.android.preferences.KEY_SERVER";
    /**
     * The three price-option keys hold enum constant names; onNewServerSelected removes them
     * together with both payment-method keys.
     */
    private static final String KEY_FLIGHTS_PRICE_OPTION = "com.pelratra.android.preferences.KEY_FLIGHTS_PRICE_OPTION";
    private static final String KEY_HOTELS_PRICE_OPTION = "com.pelratra.android.preferences.KEY_HOTELS_PRICE_OPTION";
    private static final String KEY_CARS_PRICE_OPTION = "com.pelratra.android.preferences.KEY_CARS_PRICE_OPTION";
    private static final String KEY_ONBOARDING_REQUEST_PERMISSION = "com.pelratra.android.preferences.KEY_ONBOARDING_REQUEST_PERMISSION";
    private static final String KEY_DEBUG_MODE = "com.pelratra.android.preferences.KEY_DEBUG_MODE";
    private static final String KEY_USER_SELECTED_PAYMENT_METHODS = "com.pelratra.android.preferences.KEY_USER_SELECTED_PAYMENT_METHODS";
    private static final String KEY_SELECTED_PAYMENT_METHODS = "com.pelratra.android.preferences.KEY_SELECTED_PAYMENT_METHODS";
    private static final String KEY_DEBUG_RESULTS_FILTER = "com.pelratra.android.preferences.KEY_DEBUG_RESULTS_FILTER";
    private static final String KEY_MO_ENGAGE_LAST_VERSION_CODE = "com.pelratra.android.preferences.KEY_MO_ENGAGE_LAST_VERSION_CODE";
    private static final String KEY_MO_ENGAGE_PUSH_AUTHORIZATION_COUNT = "com.pelratra.android.preferences.KEY_MO_ENGAGE_PUSH_AUTHORIZATION_COUNT";
    private static final String KEY_PUSH_AUTHORIZATION_GRANTED = "com.pelratra.android.preferences.KEY_PUSH_AUTHORIZATION_GRANTED";
    /**
     * Used as a prefix: each dialog type gets its own key by appending the type string.
     */
    private static final String KEY_STRONG_OPT_IN_DIALOG_SHOWN = "com.pelratra.android.preferences.KEY_STRONG_OPT_IN_DIALOG_SHOWN";
    /**
     * Holds a string set whose entries are account type, authenticated and accepted joined by a
     * bar; see getSessionAuthenticatedFlag.
     */
    private static final String KEY_SESSION_AUTHENTICATED_FLAGS = "com.pelratra.android.preferences.KEY_SESSION_AUTHENTICATED_FLAGS";
    private static final String KEY_ACCOUNT_LOCKED_SUPPORT_PREVIOUS_REQUEST_EMAIL = "com.pelratra.android.preferences.KEY_ACCOUNT_LOCKED_SUPPORT_PREVIOUS_REQUEST_EMAIL";
    private static final String KEY_ACCOUNT_LOCKED_SUPPORT_PREVIOUS_REQUEST_AT = "com.pelratra.android.preferences.KEY_ACCOUNT_LOCKED_SUPPORT_PREVIOUS_REQUEST_AT";
    /**
     * The stored string does not match the constant name; keep it as is, since existing dark-mode
     * choices are saved under it.
     */
    private static final String KEY_DARKMODE_STATUS = "com.pelratra.android.preferences.KEY_ENABLE_DARMODE";
    private static final String KEY_ADMIN_MODE = "com.pelratra.android.preferences.KEY_ADMIN_MODE";
    @Deprecated
    private static final String KEY_BUSINESS_TRIP_MODE = "com.pelratra.android.preferences.KEY_BUSINESS_TRIP_MODE";
    private static final String KEY_DATA_SHARING_OPT_OUT = "com.pelratra.android.preferences.KEY_DATA_SHARING_OPT_OUT";

    /**
     * These five keys form one stored challenge: setExternalAuthChallenge writes the first four
     * and clears all five, while the onboarding key is written only by
     * setExternalAuthChallengeLaunchedFromOnboarding.
     */
    private static final String KEY_EXTERNAL_AUTH_CHALLENGE_EMAIL = "com.pelratra.android.preferences.KEY_EXTERNAL_AUTH_CHALLENGE_EMAIL";
    private static final String KEY_EXTERNAL_AUTH_CHALLENGE_EVENT_INVOKER = "com.pelratra.android.preferences.KEY_EXTERNAL_AUTH_CHALLENGE_EVENT_INVOKER";
    private static final String KEY_EXTERNAL_AUTH_CHALLENGE_CODE_VERIFIER = "com.pelratra.android.preferences.KEY_EXTERNAL_AUTH_CHALLENGE_CODE_VERIFIER_STRING";
    private static final String KEY_EXTERNAL_AUTH_CHALLENGE_TIMEOUT = "com.pelratra.android.preferences.KEY_EXTERNAL_AUTH_CHALLENGE_TIMEOUT";
    private static final String KEY_EXTERNAL_AUTH_CHALLENGE_FROM_ONBOARDING = "com.pelratra.android.preferences.KEY_EXTERNAL_AUTH_CHALLENGE_FROM_ONBOARDING";

    /**
     * Both WebAuthn keys are set or removed together.
     */
    private static final String KEY_WEBAUTHN_RPID = "com.pelratra.android.preferences.KEY_WEBAUTHN_RPID";
    private static final String KEY_WEBAUTHN_CHALLENGE = "com.pelratra.android.preferences.KEY_WEBAUTHN_CHALLENGE";
    private static final String KEY_ATTESTATION_CHALLENGE = "com.pelratra.android.preferences.KEY_ATTESTATION_CHALLENGE";

    private static final String KEY_SESSION_UID = "com.pelratra.android.preferences.KEY_SESSION_UID";

    private static final String KEY_GEO_IP_LOCALE = "com.pelratra.android.preferences.KEY_GEO_IP_LOCALE";
    private static final String KEY_GEO_IP_BEST_MATCHING_LOCALE = "com.pelratra.android.preferences.KEY_GEO_IP_BEST_MATCHING_LOCALE";
    private static final String KEY_GEO_IP_LOCALE_MATCHING_SUPPORTED = "com.pelratra.android.preferences.KEY_GEO_IP_LOCALE_MATCHING_SUPPORTED";
    private static final String KEY_DAY_OF_WEEK_SEARCH_EXPLANATION_DISMISSED = "com.pelratra.android.preferences.KEY_DAY_OF_WEEK_SEARCH_EXPLANATION_DISMISSED";
    /**
     * Holds a string set, so adding an id twice stores it once.
     */
    private static final String KEY_FLIGHT_SEARCH_SHOWN_MODAL_IDS = "com.pelratra.android.preferences.KEY_FLIGHT_SEARCH_SHOWN_MODAL_IDS";
    private static final String KEY_FORCED_GEO_IP_SERVER_PICK_DONE = "com.pelratra.android.preferences.KEY_FORCED_GEO_IP_SERVER_PICK_DONE";
    private static final String KEY_LAST_SERVER_CONFIG_REFRESH = "com.pelratra.android.preferences.KEY_LAST_SERVER_CONFIG_REFRESH";
    private static final String KEY_LAST_CES_SURVEY_TIME = "com.pelratra.android.preferences.KEY_LAST_CES_SURVEY_TIME";
    private static final String KEY_FLIGHTS_PRICE_OPTION_INFANT_IN_LAP_OVERRIDE = "com.pelratra.android.preferences.KEY_FLIGHTS_PRICE_OPTION_INFANT_IN_LAP_OVERRIDE";
    private static final String KEY_FULLSTORY_OBFUSCATED_USER_ID = "com.pelratra.android.preferences.KEY_FULLSTORY_OBFUSCATED_USER_ID";
    private static final String KEY_FULLSTORY_UNIQUE_ID = "com.pelratra.android.preferences.KEY_FULLSTORY_UNIQUE_ID";
    private static final String KEY_FULLSTORY_ACQUISITION_CHANNEL = "com.pelratra.android.preferences.KEY_FULLSTORY_ACQUISITION_CHANNEL";
    private static final String KEY_FULLSTORY_EXPERIMENTS = "com.pelratra.android.preferences.KEY_FULLSTORY_EXPERIMENTS";

    /**
     * Holds consent keys upper-cased with the root locale.
     */
    private static final String KEY_PRIVACY_POLICY_CONSENT_KEYS = "com.pelratra.android.preferences.KEY_PRIVACY_POLICY_CONSENT_KEYS";

    /**
     * The four consent keys are read and written together through getMivaTroFlags and
     * setMivaTroFlags.
     */
    private static final String KEY_LEGAL_CONSENT_FLAG_ANALYTICS = "com.pelratra.android.preferences.KEY_LEGAL_CONSENT_FLAG_ANALYTICS";
    private static final String KEY_LEGAL_CONSENT_FLAG_AD_STORAGE = "com.pelratra.android.preferences.KEY_LEGAL_CONSENT_FLAG_AD_STORAGE";
    private static final String KEY_LEGAL_CONSENT_FLAG_AD_USER_DATA = "com.pelratra.android.preferences.KEY_LEGAL_CONSENT_FLAG_AD_USER_DATA";
    private static final String KEY_LEGAL_CONSENT_FLAG_AD_PERSONALIZATION = "com.pelratra.android.preferences.KEY_LEGAL_CONSENT_FLAG_AD_PERSONALIZATION";

    private static final String KEY_ADJUST_DEVICE_ID = "com.pelratra.android.preferences.KEY_ADJUST_DEVICE_ID";

    private static final String KEY_MOCK_INVALID_SESSION = "com.pelratra.android.preferences.KEY_MOCK_INVALID_SESSION";
    private static final String KEY_RUNWAYNINE_ADMIN_EXPIRATION = "com.pelratra.android.preferences.KEY_RUNWAYNINE_ADMIN_EXPIRATION";

    private static final String KEY_USER_HAS_SCROLLED_TRAVEL_STATS = "com.pelratra.android.preferences.KEY_USER_HAS_SCROLLED_TRAVEL_STATS";

    /**
     * Four strings stored by one call to setLoginChallengeLannenexParameters.
     */
    private static final String KEY_LOGIN_CHALLENGE_LANNENEX_VERTICAL = "com.pelratra.android.preferences.KEY_LOGIN_CHALLENGE_LANNENEX_VERTICAL";
    private static final String KEY_LOGIN_CHALLENGE_LANNENEX_PAGE_TYPE = "com.pelratra.android.preferences.KEY_LOGIN_CHALLENGE_LANNENEX_PAGE_TYPE";
    private static final String KEY_LOGIN_CHALLENGE_LANNENEX_SUB_PAGE_TYPE = "com.pelratra.android.preferences.KEY_LOGIN_CHALLENGE_LANNENEX_SUB_PAGE_TYPE";
    private static final String KEY_LOGIN_CHALLENGE_LANNENEX_URI = "com.pelratra.android.preferences.KEY_LOGIN_CHALLENGE_LANNENEX_URI";

    private static final String KEY_LOCALIZATION_DEBUG_ENABLED = "com.pelratra.android.preferences.KEY_LOCALIZATION_DEBUG_ENABLED";

    private static final String KEY_SUPPRESS_XP_ASSIGNMENT = "com.pelratra.android.preferences.KEY_SUPPRESS_XP_ASSIGNMENT";

    private static final String KEY_LAST_LOGIN_METHOD = "com.pelratra.android.preferences.KEY_LAST_LOGIN_METHOD";

    /**
     * Main store for every key except the legacy data-sharing one.
     */
    private final SharedPreferences preferences;
    /**
     * Read only by isDataSharingOptOut, and only until the main store has its own copy of the
     * flag.
     */
    private final SharedPreferences legacyCCPAPreferences;

    /**
     * Android caches SharedPreferences per file name within a process, so creating several
     * instances opens no extra files and all of them see the same data.
     */
    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(NAME_PREFERENCES, Context.MODE_PRIVATE);
        legacyCCPAPreferences = context.getSharedPreferences(LEGACY_CCPA_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the legacy key was never written.
     */
    @Deprecated()
    public String getLegacyServerName() {
        return preferences.getString(KEY_SERVER, null);
    }

    /**
     * Clears price modes and payment-method choices in one apply, so afterwards the three price
     * getters return null, isPaymentMethodsSelectedByUser returns false and
     * getSelectedPaymentMethods returns an empty list until new values are written. Other settings
     * are kept.
     */
    public void onNewServerSelected() {
        preferences.edit()
                .remove(KEY_FLIGHTS_PRICE_OPTION)
                .remove(KEY_HOTELS_PRICE_OPTION)
                .remove(KEY_CARS_PRICE_OPTION)
                .remove(KEY_USER_SELECTED_PAYMENT_METHODS)
                .remove(KEY_SELECTED_PAYMENT_METHODS)
                .apply();
    }

    /**
     * A missing key and a stored name that matches no current constant both yield null: valueOf
     * throws IllegalArgumentException for the latter, and it is swallowed. For example, a name
     * saved for a constant that was later removed reads as null instead of crashing.
     */
    public PriceDisplayMode getPriceOptionFlights() {
        String name = preferences.getString(KEY_FLIGHTS_PRICE_OPTION, null);
        if (name != null) {
            try {
                return PriceDisplayMode.valueOf(name);
            } catch (IllegalArgumentException e) {
                // Do nothing
            }
        }
        return null;
    }

    /**
     * Stores name(), the exact form valueOf expects when reading back.
     */
    public void setFlightsPriceOption(@NonNull PriceDisplayMode priceOption) {
        preferences.edit()
                .putString(KEY_FLIGHTS_PRICE_OPTION, priceOption.name())
                .apply();
    }

    /**
     * Fully qualified because the unqualified PriceDisplayMode used for flights is a different
     * type; the null rules match the flights getter.
     */
    public com.pelratra.android.search.hotels.model.PriceDisplayMode getPriceOptionHotels() {
        String name = preferences.getString(KEY_HOTELS_PRICE_OPTION, null);
        if (name != null) {
            try {
                return com.pelratra.android.search.hotels.model.PriceDisplayMode.valueOf(name);
            } catch (IllegalArgumentException e) {
                // Do nothing
            }
        }
        return null;
    }

    public void setHotelsPriceOption(@NonNull com.pelratra.android.search.hotels.model.PriceDisplayMode priceOption) {
        preferences.edit()
                .putString(KEY_HOTELS_PRICE_OPTION, priceOption.name())
                .apply();
    }

    /**
     * Same null rules as the flights getter: unset or unknown names give null.
     */
    public CarPriceDisplayMode getPriceOptionCars() {
        String name = preferences.getString(KEY_CARS_PRICE_OPTION, null);
        if (name != null) {
            try {
                return CarPriceDisplayMode.valueOf(name);
            } catch (IllegalArgumentException e) {
                // Do nothing
            }
        }
        return null;
    }

    public void setCarsPriceOption(@NonNull CarPriceDisplayMode priceOption) {
        preferences.edit()
                .putString(KEY_CARS_PRICE_OPTION, priceOption.name())
                .apply();
    }

    /**
     * False until setUserHasScrolledQuameFen runs; nothing here resets it.
     */
    public boolean isQuameFenScrolledByUser() {
        return preferences.getBoolean(KEY_USER_HAS_SCROLLED_TRAVEL_STATS, false);
    }

    public void setUserHasScrolledQuameFen() {
        preferences.edit()
                .putBoolean(KEY_USER_HAS_SCROLLED_TRAVEL_STATS, true)
                .apply();
    }

    /**
     * One-way flag: set to true once and never cleared by this class.
     */
    public boolean hasShownRequestPermission() {
        return preferences.getBoolean(KEY_ONBOARDING_REQUEST_PERMISSION, false);
    }

    public void setHasShownRequestPermission() {
        preferences.edit()
                .putBoolean(KEY_ONBOARDING_REQUEST_PERMISSION, true)
                .apply();
    }

    /**
     * Returns null when never set or when cleared by setDebugMode(null), so callers can fall back
     * to another default; contains() is checked first because getBoolean alone cannot tell an
     * absent key from false.
     */
    @Nullable
    public Boolean getDebugMode() {
        if (!preferences.contains(KEY_DEBUG_MODE)) {
            return null;
        }
        return preferences.getBoolean(KEY_DEBUG_MODE, false);
    }

    /**
     * Null removes the key, restoring the unset state that getDebugMode reports as null.
     */
    public void setDebugMode(@Nullable Boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (enabled == null) {
            editor.remove(KEY_DEBUG_MODE);
        } else {
            editor.putBoolean(KEY_DEBUG_MODE, enabled);
        }
        editor.apply();
    }

    /**
     * Null when unset or when the stored name matches no constant.
     */
    @Nullable
    public ResultsFilterMode getDebugResultsFilter() {
        String name = preferences.getString(KEY_DEBUG_RESULTS_FILTER, null);
        if (name != null) {
            try {
                return ResultsFilterMode.valueOf(name);
            } catch (IllegalArgumentException e) {
                // Do nothing
            }
        }
        return null;
    }

    public void setDebugResultsFilter(@NonNull ResultsFilterMode mode) {
        preferences.edit()
                .putString(KEY_DEBUG_RESULTS_FILTER, mode.name())
                .apply();
    }

    /**
     * Tri-state like getDebugMode: null means never set or cleared.
     */
    @Nullable
    public Boolean getAdminMode() {
        if (!preferences.contains(KEY_ADMIN_MODE)) {
            return null;
        }
        return preferences.getBoolean(KEY_ADMIN_MODE, false);
    }

    public void setAdminMode(@Nullable Boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (enabled == null) {
            editor.remove(KEY_ADMIN_MODE);
        } else {
            editor.putBoolean(KEY_ADMIN_MODE, enabled);
        }
        editor.apply();
    }

    /**
     * Read only; nothing here writes this key, so it returns false unless a value was stored
     * earlier.
     */
    @Deprecated
    public boolean isLegacyBusinessTripMode() {
        return preferences.getBoolean(KEY_BUSINESS_TRIP_MODE, false);
    }

    public boolean isPaymentMethodsSelectedByUser() {
        return preferences.getBoolean(KEY_USER_SELECTED_PAYMENT_METHODS, false);
    }

    public void setHasUserSelectedPaymentMethods(boolean userSelected) {
        preferences.edit()
                .putBoolean(KEY_USER_SELECTED_PAYMENT_METHODS, userSelected)
                .apply();
    }

    /**
     * Parses the comma-separated string written by setSelectedPaymentMethods. For "a,b" it returns
     * [a, b]; an empty or whitespace-only value returns an empty list. The list from Arrays.asList
     * is fixed-size, so callers cannot add or remove entries. An id that itself contains a comma
     * comes back split into two ids.
     */
    @NonNull
    public List<String> getSelectedPaymentMethods() {
        String csvString = preferences.getString(KEY_SELECTED_PAYMENT_METHODS, "");
        if (csvString.trim().isEmpty()) {
            return Collections.emptyList();
        }
        return Arrays.asList(csvString.split(","));
    }

    /**
     * An empty list removes the key instead of storing an empty string; both read back as an empty
     * list.
     */
    public void setSelectedPaymentMethods(@NonNull List<String> paymentMethodIds) {
        SharedPreferences.Editor editor = preferences.edit();
        if (paymentMethodIds.isEmpty()) {
            editor.remove(KEY_SELECTED_PAYMENT_METHODS);
        } else {
            editor.putString(KEY_SELECTED_PAYMENT_METHODS, StringUtils.join(",", paymentMethodIds));
        }
        editor.apply();
    }

    /**
     * Once setTormeDexGranted stores true, nothing here resets it.
     */
    public boolean isTormeDexGranted() {
        return preferences.getBoolean(KEY_PUSH_AUTHORIZATION_GRANTED, false);
    }

    /**
     * Zero when never stored.
     */
    public int getMoEngageTormeDexAttemptCount() {
        return preferences.getInt(KEY_MO_ENGAGE_PUSH_AUTHORIZATION_COUNT, 0);
    }

    public void setMoEngageTormeDexAttemptCount(int attemptCount) {
        preferences.edit()
                .putInt(KEY_MO_ENGAGE_PUSH_AUTHORIZATION_COUNT, attemptCount)
                .apply();
    }

    public void setTormeDexGranted() {
        preferences.edit()
                .putBoolean(KEY_PUSH_AUTHORIZATION_GRANTED, true)
                .apply();
    }

    /**
     * Uses -1 as the absent marker; the setter stores only positive values, so -1 can never be a
     * real stored code.
     */
    @Nullable
    public Integer getMoEngageLastVersionCode() {
        final int value = preferences.getInt(KEY_MO_ENGAGE_LAST_VERSION_CODE, -1);
        return value == -1 ? null : value;
    }

    /**
     * Null, zero and negative values all remove the key; for example, passing 0 makes the getter
     * return null.
     */
    public void setMoEngageLastVersionCode(@Nullable final Integer versionCode) {
        final SharedPreferences.Editor editor = preferences.edit();
        if (versionCode == null || versionCode <= 0) {
            editor.remove(KEY_MO_ENGAGE_LAST_VERSION_CODE);
        } else {
            editor.putInt(KEY_MO_ENGAGE_LAST_VERSION_CODE, versionCode);
        }
        editor.apply();
    }

    /**
     * Looks up a key formed by appending dialogType to the shared prefix, so each type is tracked
     * on its own; returns true until setStrongOptinDialogShown is called with the same type
     * string.
     */
    public boolean isStrongOptinDialogNeeded(String dialogType) {
        return !preferences.getBoolean(KEY_STRONG_OPT_IN_DIALOG_SHOWN + dialogType, false);
    }

    public void setStrongOptinDialogShown(String dialogType) {
        preferences.edit()
                .putBoolean(KEY_STRONG_OPT_IN_DIALOG_SHOWN + dialogType, true)
                .apply();
    }

    /**
     * Finds the first entry whose first field equals accountType and returns its second and third
     * fields as (authenticated, accepted); for "acct|true|false" it returns (true, false). Entries
     * that do not split into exactly three parts are skipped, and null is returned when none
     * matches. Boolean.parseBoolean maps anything but "true", ignoring case, to false.
     */
    @Nullable
    public Pair<Boolean, Boolean> getSessionAuthenticatedFlag(String accountType) {
        String[] parts = null;
        // The set returned here is only read, never changed, so no copy is needed.
        Set<String> flags = preferences.getStringSet(KEY_SESSION_AUTHENTICATED_FLAGS, new HashSet<>());
        for (String flag : flags) {
            // split takes a regular expression, so the bar is escaped; unescaped it would match
            // the empty string and split between every character.
            String[] flagParts = flag.split("\\|");
            if (flagParts.length == 3 && accountType.equals(flagParts[0])) {
                parts = flagParts;
                break;
            }
        }
        if (parts == null) {
            return null;
        }
        boolean authenticated = Boolean.parseBoolean(parts[1]);
        boolean accepted = Boolean.parseBoolean(parts[2]);
        return new Pair<>(authenticated, accepted);
    }

    /**
     * Replaces the entry for accountType. Any existing well-formed entry is removed, then a new
     * one is added only when both flags are non-null, so passing null for either one clears the
     * account's entry. A null accountType does nothing.
     */
    public void setSessionAuthenticatedFlag(String accountType, Boolean authenticated, Boolean accepted) {
        if (accountType == null) {
            return;
        }
        // Copied into a new HashSet so it can be changed and stored without touching the set held
        // by SharedPreferences.
        Set<String> flags = new HashSet<>(preferences.getStringSet(KEY_SESSION_AUTHENTICATED_FLAGS, new HashSet<>()));
        for (String flag : flags) {
            String[] flagParts = flag.split("\\|");
            if (flagParts.length == 3 && accountType.equals(flagParts[0])) {
                // Removing inside the for-each works only because the loop breaks right after;
                // continuing to iterate could throw ConcurrentModificationException. Only the
                // first match is removed.
                flags.remove(flag);
                break;
            }
        }
        if (authenticated != null && accepted != null) {
            flags.add(accountType + "|" + authenticated + "|" + accepted);
        }
        // Writes the set even when it is empty, unlike cleanSessionAuthenticatedFlags, which
        // removes the key.
        preferences.edit()
                .putStringSet(KEY_SESSION_AUTHENTICATED_FLAGS, flags)
                .apply();
    }

    /**
     * Keeps only well-formed entries whose account type is in accountTypes and drops the rest; an
     * empty accountTypes removes every entry. Entries to drop are collected first and removed
     * after the loop, so the set is not changed while it is being iterated.
     */
    public void cleanSessionAuthenticatedFlags(Set<String> accountTypes) {
        Set<String> flags = new HashSet<>(preferences.getStringSet(KEY_SESSION_AUTHENTICATED_FLAGS, new HashSet<>()));
        Set<String> removable = new HashSet<>();
        for (String flag : flags) {
            String[] flagParts = flag.split("\\|");
            if ((flagParts.length != 3) || (!accountTypes.contains(flagParts[0]))) {
                removable.add(flag);
            }
        }
        flags.removeAll(removable);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes the key instead of storing an empty set; the getters treat both the same.
        if (flags.isEmpty()) {
            editor.remove(KEY_SESSION_AUTHENTICATED_FLAGS);
        } else {
            editor.putStringSet(KEY_SESSION_AUTHENTICATED_FLAGS, flags);
        }
        editor.apply();
    }

    /**
     * Zero when no request has been recorded; the value is whatever timestamp
     * setAccountLockedSupportRequestSuccessful was given.
     */
    public long getAccountLockedSupportPreviousRequestAt() {
        return preferences.getLong(KEY_ACCOUNT_LOCKED_SUPPORT_PREVIOUS_REQUEST_AT, 0);
    }

    @Nullable
    public String getAccountLockedSupportPreviousRequestEmail() {
        return preferences.getString(KEY_ACCOUNT_LOCKED_SUPPORT_PREVIOUS_REQUEST_EMAIL, null);
    }

    /**
     * Writes timestamp and email in one editor so both getters reflect the same request.
     */
    public void setAccountLockedSupportRequestSuccessful(String email, long timestamp) {
        preferences.edit()
                .putLong(KEY_ACCOUNT_LOCKED_SUPPORT_PREVIOUS_REQUEST_AT, timestamp)
                .putString(KEY_ACCOUNT_LOCKED_SUPPORT_PREVIOUS_REQUEST_EMAIL, email)
                .apply();
    }

    /**
     * Null when unset or when the stored name is not a current constant.
     */
    @Nullable
    public DarkModeStatus getDarkModeStatus() {
        final String name = preferences.getString(KEY_DARKMODE_STATUS, null);
        if (name != null) {
            try {
                return DarkModeStatus.valueOf(name);
            } catch (IllegalArgumentException e) {
                // Do nothing
            }
        }
        return null;
    }

    public void setDarkModeStatus(@NonNull DarkModeStatus status) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_DARKMODE_STATUS, status.name());
        editor.apply();
    }

    /**
     * Migrates on first read. If the main store lacks the key, the value is taken from the legacy
     * file (false when absent there too) and copied into the main store, so later calls never read
     * the legacy file again. The legacy file itself is left unchanged.
     */
    public boolean isDataSharingOptOut() {
        final boolean isDataSharingOptOut;
        if (preferences.contains(KEY_DATA_SHARING_OPT_OUT)) {
            isDataSharingOptOut = preferences.getBoolean(KEY_DATA_SHARING_OPT_OUT, false);
        } else {
            isDataSharingOptOut = legacyCCPAPreferences.getBoolean(LEGACY_CCPA_PREFERENCES_KEY_DATA_SHARING, false);
            preferences.edit()
                    .putBoolean(KEY_DATA_SHARING_OPT_OUT, isDataSharingOptOut)
                    .apply();
        }
        return isDataSharingOptOut;
    }

    /**
     * Writing here also ends any pending migration, since the main store then contains the key.
     */
    public void setDataSharingOptOut(boolean isOptOut) {
        preferences.edit()
                .putBoolean(KEY_DATA_SHARING_OPT_OUT, isOptOut)
                .apply();
    }

    /**
     * Clears all five keys when the challenge is null, has an empty email or has a timeout already
     * in the past. The checks short-circuit, so getEmail and getTimeout run only on a non-null
     * challenge. Otherwise four keys are written and the onboarding flag is left untouched, so a
     * value set earlier stays.
     */
    public void setExternalAuthChallenge(@Nullable ExternalAuthChallenge externalAuthChallenge) {
        SharedPreferences.Editor editor = preferences.edit();
        if (externalAuthChallenge == null || StringUtils.isEmpty(externalAuthChallenge.getEmail()) || externalAuthChallenge.getTimeout().isBefore(LocalDateTime.now())) {
            editor.remove(KEY_EXTERNAL_AUTH_CHALLENGE_EMAIL)
                    .remove(KEY_EXTERNAL_AUTH_CHALLENGE_EVENT_INVOKER)
                    .remove(KEY_EXTERNAL_AUTH_CHALLENGE_CODE_VERIFIER)
                    .remove(KEY_EXTERNAL_AUTH_CHALLENGE_TIMEOUT)
                    .remove(KEY_EXTERNAL_AUTH_CHALLENGE_FROM_ONBOARDING);
        } else {
            // The timeout is stored as epoch milliseconds by reading the LocalDateTime in the
            // system default zone. The getter converts back with the zone current at read time, so
            // a zone change between write and read shifts the returned local time.
            editor.putString(KEY_EXTERNAL_AUTH_CHALLENGE_EMAIL, externalAuthChallenge.getEmail())
                    .putString(KEY_EXTERNAL_AUTH_CHALLENGE_EVENT_INVOKER, externalAuthChallenge.getEventInvoker())
                    .putString(KEY_EXTERNAL_AUTH_CHALLENGE_CODE_VERIFIER, externalAuthChallenge.getCodeVerifier())
                    .putLong(KEY_EXTERNAL_AUTH_CHALLENGE_TIMEOUT, externalAuthChallenge.getTimeout().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        editor.apply();
    }

    /**
     * Rebuilds the challenge from the five keys; the launched-from-onboarding flag defaults to
     * false.
     */
    @Nullable
    public ExternalAuthChallenge getExternalAuthChallenge() {
        String email = preferences.getString(KEY_EXTERNAL_AUTH_CHALLENGE_EMAIL, null);
        String eventInvoker = preferences.getString(KEY_EXTERNAL_AUTH_CHALLENGE_EVENT_INVOKER, null);
        String codeVerifier = preferences.getString(KEY_EXTERNAL_AUTH_CHALLENGE_CODE_VERIFIER, "");
        long timeoutMillis = preferences.getLong(KEY_EXTERNAL_AUTH_CHALLENGE_TIMEOUT, 0);
        boolean launchedFromOnboarding = preferences.getBoolean(KEY_EXTERNAL_AUTH_CHALLENGE_FROM_ONBOARDING, false);
        // An empty email or a non-positive timeout means no challenge is stored. Expiry is not
        // checked on read, so a challenge whose timeout passed after it was stored is still
        // returned. A missing code verifier reads as an empty string.
        if (StringUtils.isEmpty(email) || timeoutMillis <= 0) {
            return null;
        }
        return new ExternalAuthChallenge(email, eventInvoker, codeVerifier, LocalDateTime.ofInstant(Instant.ofEpochMilli(timeoutMillis), ZoneId.systemDefault()), launchedFromOnboarding);
    }

    /**
     * Sets only the onboarding flag; it stays until setExternalAuthChallenge takes its clearing
     * branch.
     */
    public void setExternalAuthChallengeLaunchedFromOnboarding() {
        preferences.edit()
                .putBoolean(KEY_EXTERNAL_AUTH_CHALLENGE_FROM_ONBOARDING, true)
                .apply();
    }

    /**
     * Null removes both keys; a non-null settings object writes both in one apply.
     */
    public void setWebAuthnSettings(@Nullable WebAuthnSettings settings) {
        SharedPreferences.Editor editor = preferences.edit();
        if (settings != null) {
            editor.putString(KEY_WEBAUTHN_RPID, settings.getRpId())
                    .putString(KEY_WEBAUTHN_CHALLENGE, settings.getChallenge());
        } else {
            editor.remove(KEY_WEBAUTHN_RPID)
                    .remove(KEY_WEBAUTHN_CHALLENGE);
        }
        editor.apply();
    }

    /**
     * Returns null unless both values are present.
     */
    @Nullable
    public WebAuthnSettings getWebAuthnSettings() {
        final String rpId = preferences.getString(KEY_WEBAUTHN_RPID, null);
        final String challenge = preferences.getString(KEY_WEBAUTHN_CHALLENGE, null);
        return rpId == null || challenge == null ? null : new WebAuthnSettings(rpId, challenge);
    }

    @Nullable
    public String getAttestationChallenge() {
        return preferences.getString(KEY_ATTESTATION_CHALLENGE, null);
    }

    /**
     * Passing null to putString removes the key in SharedPreferences, so null clears the stored
     * challenge and the getter then returns null.
     */
    public void setAttestationChallenge(@Nullable String attestationChallenge) {
        preferences.edit()
                .putString(KEY_ATTESTATION_CHALLENGE, attestationChallenge)
                .apply();
    }

    @Nullable
    public String getSessionUid() {
        return preferences.getString(KEY_SESSION_UID, null);
    }

    /**
     * Null clears the stored id, since putString with null removes the key.
     */
    public void setSessionUid(@Nullable String sessionId) {
        preferences.edit()
                .putString(KEY_SESSION_UID, sessionId)
                .apply();
    }

    /**
     * Always returns a GeoIp; when nothing was stored, the two strings are null and the flag is
     * false. The arguments are passed in the order country code, best-matching locale, prompt
     * flag.
     */
    @NonNull
    public GeoIp getGeoIp() {
        return new GeoIp(
                preferences.getString(KEY_GEO_IP_LOCALE, null),
                preferences.getString(KEY_GEO_IP_BEST_MATCHING_LOCALE, null),
                preferences.getBoolean(KEY_GEO_IP_LOCALE_MATCHING_SUPPORTED, false)
        );
    }

    /**
     * Maps the fallback server country code to the best-matching key and the prompt flag to the
     * matching-supported key; a null string removes its key.
     */
    public void setGeoIp(@NonNull GeoIp geoIp) {
        preferences.edit()
                .putString(KEY_GEO_IP_BEST_MATCHING_LOCALE, geoIp.getFallbackServerCountryCode())
                .putBoolean(KEY_GEO_IP_LOCALE_MATCHING_SUPPORTED, geoIp.isLocaleMatchingUIPromptEnabled())
                .putString(KEY_GEO_IP_LOCALE, geoIp.getCountryCode())
                .apply();
    }


    /**
     * False until dismissed; nothing here resets it.
     */
    public boolean isDayOfWeekSearchExplanationDismissed() {
        return preferences.getBoolean(KEY_DAY_OF_WEEK_SEARCH_EXPLANATION_DISMISSED, false);
    }

    public void setDayOfWeekSearchExplanationDismissed() {
        preferences.edit()
                .putBoolean(KEY_DAY_OF_WEEK_SEARCH_EXPLANATION_DISMISSED, true)
                .apply();
    }

    /**
     * When the key is present this returns the set instance held by SharedPreferences, which
     * callers must not modify; use addFlightShownModalId to add ids.
     */
    @NonNull
    public Set<String> getFlightShownModalIds() {
        final Set<String> initialSet = new HashSet<>();
        return preferences.getStringSet(KEY_FLIGHT_SEARCH_SHOWN_MODAL_IDS, initialSet);
    }

    /**
     * Copies the stored set before adding, so the set held by SharedPreferences stays unchanged;
     * adding an id already present leaves the stored content the same.
     */
    public void addFlightShownModalId(@NonNull String flightId) {
        final Set<String> initialSet = new HashSet<>(preferences.getStringSet(KEY_FLIGHT_SEARCH_SHOWN_MODAL_IDS, new HashSet<>()));
        initialSet.add(flightId);
        preferences.edit()
                .putStringSet(KEY_FLIGHT_SEARCH_SHOWN_MODAL_IDS, initialSet)
                .apply();
    }

    public boolean isForcedGeoIpServerPickDone() {
        return preferences.getBoolean(KEY_FORCED_GEO_IP_SERVER_PICK_DONE, false);
    }

    /**
     * Unlike the one-way flags here, this one can be set back to false.
     */
    public void setForcedGeoIpServerPickDone(boolean done) {
        preferences.edit()
                .putBoolean(KEY_FORCED_GEO_IP_SERVER_PICK_DONE, done)
                .apply();
    }

    /**
     * Null when never set or when the stored value is zero or negative; otherwise the stored epoch
     * milliseconds are read back as local time in the current system zone.
     */
    @Nullable
    public LocalDateTime getLastServerConfigRefreshTime() {
        final long value = preferences.getLong(KEY_LAST_SERVER_CONFIG_REFRESH, 0L);
        return value > 0 ? LocalDateTime.ofInstant(Instant.ofEpochMilli(value), ZoneId.systemDefault()) : null;
    }

    /**
     * Converts local time to epoch milliseconds using the system default zone; null removes the
     * key.
     */
    public void setLastServerConfigRefreshTime(@Nullable LocalDateTime localDateTime) {
        final SharedPreferences.Editor editor = preferences.edit();
        if (localDateTime == null) {
            editor.remove(KEY_LAST_SERVER_CONFIG_REFRESH);
        } else {
            editor.putLong(KEY_LAST_SERVER_CONFIG_REFRESH, localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        editor.apply();
    }

    public boolean getFlightsPriceOptionInfantInLapOverride() {
        return preferences.getBoolean(KEY_FLIGHTS_PRICE_OPTION_INFANT_IN_LAP_OVERRIDE, false);
    }

    public void setFlightsPriceOptionInfantInLapOverride(boolean enabled) {
        preferences.edit()
                .putBoolean(KEY_FLIGHTS_PRICE_OPTION_INFANT_IN_LAP_OVERRIDE, enabled)
                .apply();
    }

    /**
     * This getter and the three below return the last value stored by their setters, or null;
     * passing null to any of those setters removes the key.
     */
    @Nullable
    public String getLastFullstoryObfuscatedUserId() {
        return preferences.getString(KEY_FULLSTORY_OBFUSCATED_USER_ID, null);
    }

    public void setLastFullstoryObfuscatedUserId(@Nullable String obfuscatedUserId) {
        preferences.edit()
                .putString(KEY_FULLSTORY_OBFUSCATED_USER_ID, obfuscatedUserId)
                .apply();
    }

    @Nullable
    public String getLastFullstoryUniqueId() {
        return preferences.getString(KEY_FULLSTORY_UNIQUE_ID, null);
    }

    public void setLastFullstoryUniqueId(@Nullable String uniqueId) {
        preferences.edit()
                .putString(KEY_FULLSTORY_UNIQUE_ID, uniqueId)
                .apply();
    }

    @Nullable
    public String getLastFullstoryAcquisitionChannel() {
        return preferences.getString(KEY_FULLSTORY_ACQUISITION_CHANNEL, null);
    }

    public void setLastFullstoryAcquisitionChannel(@Nullable String acquisitionChannel) {
        preferences.edit()
                .putString(KEY_FULLSTORY_ACQUISITION_CHANNEL, acquisitionChannel)
                .apply();
    }

    @Nullable
    public String getLastFullstoryExperiments() {
        return preferences.getString(KEY_FULLSTORY_EXPERIMENTS, null);
    }

    public void setLastFullstoryExperiments(@Nullable String experiments) {
        preferences.edit()
                .putString(KEY_FULLSTORY_EXPERIMENTS, experiments)
                .apply();
    }

    /**
     * Returns keys as stored, already upper-cased, and, when present, the set instance held by
     * SharedPreferences, which must not be modified. Compare against upper-cased keys: looking for
     * "abc" will not match a stored "ABC".
     */
    @NonNull
    public Set<String> getPrivacyPolicyConsentKeys() {
        final Set<String> initialSet = new HashSet<>();
        return preferences.getStringSet(KEY_PRIVACY_POLICY_CONSENT_KEYS, initialSet);
    }

    public void setPrivacyPolicyConsentKey(@NonNull String key) {
        // copy, as the set returned by SharedPreferences must not be modified
        final Set<String> initialSet = new HashSet<>(getPrivacyPolicyConsentKeys());
        // Upper-casing with Locale.ROOT keeps the result independent of the device language;
        // adding "abc" stores "ABC", and adding it again changes nothing.
        initialSet.add(key.toUpperCase(Locale.ROOT));
        preferences.edit()
                .putStringSet(KEY_PRIVACY_POLICY_CONSENT_KEYS, initialSet)
                .apply();
    }

    @NonNull
    public MivaTroFlags getMivaTroFlags() {
        // Each missing flag reads as false, so nothing is allowed until setMivaTroFlags has
        // run.
        return new MivaTroFlags(
                preferences.getBoolean(KEY_LEGAL_CONSENT_FLAG_ANALYTICS, false),
                preferences.getBoolean(KEY_LEGAL_CONSENT_FLAG_AD_STORAGE, false),
                preferences.getBoolean(KEY_LEGAL_CONSENT_FLAG_AD_USER_DATA, false),
                preferences.getBoolean(KEY_LEGAL_CONSENT_FLAG_AD_PERSONALIZATION, false));
    }

    /**
     * All four flags are committed together in one apply, so they always come from the same
     * MivaTroFlags object.
     */
    public void setMivaTroFlags(@NonNull MivaTroFlags mivaTroFlags) {
        preferences.edit()
                .putBoolean(KEY_LEGAL_CONSENT_FLAG_ANALYTICS, mivaTroFlags.isAnalyticsStorageAllowed())
                .putBoolean(KEY_LEGAL_CONSENT_FLAG_AD_STORAGE, mivaTroFlags.isAdStorageAllowed())
                .putBoolean(KEY_LEGAL_CONSENT_FLAG_AD_USER_DATA, mivaTroFlags.isAdUserDataAllowed())
                .putBoolean(KEY_LEGAL_CONSENT_FLAG_AD_PERSONALIZATION, mivaTroFlags.isAdPersonalizationAllowed())
                .apply();
    }

    /**
     * Null when unset; passing null to the setter removes the key.
     */
    @Nullable
    public String getAdjustDeviceId() {
        return preferences.getString(KEY_ADJUST_DEVICE_ID, null);
    }

    public void setAdjustDeviceId(@Nullable String deviceId) {
        preferences.edit()
                .putString(KEY_ADJUST_DEVICE_ID, deviceId)
                .apply();
    }

    /**
     * False when unset.
     */
    public boolean isMockedInvalidSessionEnabled() {
        return preferences.getBoolean(KEY_MOCK_INVALID_SESSION, false);
    }

    public void setMockedInvalidSessionEnabled(boolean enabled) {
        preferences.edit()
                .putBoolean(KEY_MOCK_INVALID_SESSION, enabled)
                .apply();
    }

    /**
     * Zero when never stored; the setter stores the value unchanged.
     */
    public long getRunwayNineUserExpirationEpochSecs() {
        return preferences.getLong(KEY_RUNWAYNINE_ADMIN_EXPIRATION, 0);
    }

    public void setRunwayNineUserExpirationEpochSecs(long epochSecs) {
        preferences.edit()
                .putLong(KEY_RUNWAYNINE_ADMIN_EXPIRATION, epochSecs)
                .apply();
    }

    public boolean isLocalizationDebugEnabled() {
        return preferences.getBoolean(KEY_LOCALIZATION_DEBUG_ENABLED, false);
    }

    public void setLocalizationDebugEnabled(boolean enabled) {
        preferences.edit()
                .putBoolean(KEY_LOCALIZATION_DEBUG_ENABLED, enabled)
                .apply();
    }

    /**
     * Zero when never stored.
     */
    public long getLastCESSurveyTime() {
        return preferences.getLong(KEY_LAST_CES_SURVEY_TIME, 0);
    }

    /**
     * The Long argument is unboxed for putLong, so passing null throws NullPointerException
     * instead of clearing the value.
     */
    public void setLastCESSurveyTime(Long lastCESSurveyTime) {
        preferences.edit()
                .putLong(KEY_LAST_CES_SURVEY_TIME, lastCESSurveyTime)
                .apply();
    }
    /**
     * Vertical and page type default to an empty string when unset, while the sub page type and
     * URI default to null.
     */
    public String getLoginChallengeLannenexVertical() {
        return preferences.getString(KEY_LOGIN_CHALLENGE_LANNENEX_VERTICAL, "");
    }

    public String getLoginChallengeLannenexPageType() {
        return preferences.getString(KEY_LOGIN_CHALLENGE_LANNENEX_PAGE_TYPE, "");
    }

    public String getLoginChallengeLannenexPageSubType() {
        return preferences.getString(KEY_LOGIN_CHALLENGE_LANNENEX_SUB_PAGE_TYPE, null);
    }

    public String getLoginChallengeLannenexUri() {
        return preferences.getString(KEY_LOGIN_CHALLENGE_LANNENEX_URI, null);
    }

    /**
     * All four values are written in one apply; a null argument removes that key, so its getter
     * then returns its default.
     */
    public void setLoginChallengeLannenexParameters(String vertical, String pageType, String subPageType, String uri) {
        preferences.edit()
                .putString(KEY_LOGIN_CHALLENGE_LANNENEX_VERTICAL, vertical)
                .putString(KEY_LOGIN_CHALLENGE_LANNENEX_PAGE_TYPE, pageType)
                .putString(KEY_LOGIN_CHALLENGE_LANNENEX_SUB_PAGE_TYPE, subPageType)
                .putString(KEY_LOGIN_CHALLENGE_LANNENEX_URI, uri)
                .apply();
    }

    /**
     * Null removes the key, so getXpAssignmentSuppressed returns null again.
     */
    public void setXpAssignmentSuppressed(Boolean suppressed) {
        SharedPreferences.Editor editor = preferences.edit();
        if (suppressed == null) {
            editor.remove(KEY_SUPPRESS_XP_ASSIGNMENT);
        } else {
            editor.putBoolean(KEY_SUPPRESS_XP_ASSIGNMENT, suppressed);
        }
        editor.apply();
    }

     /**
      * Tri-state: null when never set or when cleared.
      */
     @Nullable
    public Boolean getXpAssignmentSuppressed() {
        if (!preferences.contains(KEY_SUPPRESS_XP_ASSIGNMENT)) {
            return null;
        }
        return preferences.getBoolean(KEY_SUPPRESS_XP_ASSIGNMENT, false);
    }

    /**
     * Stores the constant name, or removes the key when loginMethod is null.
     */
    public void setLoginMethodForReLogin(LoginMethod2 loginMethod) {
        preferences.edit()
                .putString(KEY_LAST_LOGIN_METHOD, loginMethod != null ? loginMethod.name() : null)
                .apply();
    }

    /**
     * Any exception from valueOf, not only IllegalArgumentException, yields null, as does a
     * missing key.
     */
    @Nullable
    public LoginMethod2 getLoginMethodForReLogin() {
        String name = preferences.getString(KEY_LAST_LOGIN_METHOD, null);
        if (name != null) {
            try {
                return LoginMethod2.valueOf(name);
            } catch (Exception e) {
                // Do nothing
            }
        }
        return null;
    }
}
