/*
 * Serves feature flags through a dynamic proxy of the config interface, where each annotated
 * method resolves its value from an override map, then a server-supplied defaults map, then the
 * annotation's own default. updateFeatures replaces the defaults and caches them in
 * SharedPreferences, while restoreFeatures reloads cached defaults and overrides and layers
 * pre-bundled values on top as overrides. The add, clear and reset calls change the overrides and
 * persist them. clientDefaults holds the annotation defaults, used for logging which flags differ
 * and for resetToClientDefaults.
 */
package com.pelratra.android.core.features;

import kotlin.Lazy;

import android.content.Context;
import android.content.SharedPreferences;

import app.init.trace.TraceFacade;
import app.user2.BooleanLiveDataCompat;

import com.google.gson.Gson;
import com.pelratra.android.core.experiments.ClientExperimentManager;
import com.pelratra.android.core.features.bundled.FeatureValue;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.StringUtils;

import prebundled.PreBundledFeaturesDataSource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("ConstantConditions")
public abstract class FeaturesManager<T> implements FeaturesManager2 {

    private static final String KEY_DEFAULTS = "FeaturesManager.defaults";
    private static final String KEY_OVERRIDES = "FeaturesManager.overrides";
    private static final String PREF_FEATURES = "com.pelratra.android.features";
    private static final String LOGGING_NOT_SET = "NOT SET";
    private static final String NOT_SET = "";

    /**
     * Tracks where defaults came from; only UPDATED, reached through updateFeatures, turns on the
     * missing-property check in verifyKapiProps, so values loaded from the cache never trigger it.
     */
    private enum DefaultsUpdateState {
        UNINITIALIZED,
        FROM_CACHE,
        UPDATED
    }

    private final T configInstance;
    private final Context appContext;
    private final PreBundledFeaturesDataSource preBundledFeaturesDataSource;
    private final Lazy<ClientExperimentManager> clientExperimentManager;
    private final Lazy<BooleanLiveDataCompat> featuresUpdateMutableLiveData;

    /**
     * Server-supplied values keyed by override name; empty until restoreFeatures loads the cache
     * or updateFeatures runs, so until then each flag resolves to its override or its annotation
     * default.
     */
    private Map<String, Object> defaults;
    /**
     * Annotation defaults per override name, with null standing for the -11111 and "VOID"
     * defaults; filled once in the constructor.
     */
    private Map<String, Object> clientDefaults;
    /**
     * Written by the add methods, resetToClientDefaults and restoreFeatures, and saved as JSON
     * under KEY_OVERRIDES by persistOverrides.
     */
    private Map<String, Object> override;
    private final Gson gson;
    private DefaultsUpdateState defaultsUpdateState;

    public FeaturesManager(final Gson gson, final Context appContext,
                           final PreBundledFeaturesDataSource preBundledFeaturesDataSource,
                           final Lazy<ClientExperimentManager> clientExperimentManager,
                           final Lazy<BooleanLiveDataCompat> featuresUpdateMutableLiveData,
                           final Class<T> configClass) {
        this.gson = gson;
        this.appContext = appContext;
        this.preBundledFeaturesDataSource = preBundledFeaturesDataSource;
        this.clientExperimentManager = clientExperimentManager;
        this.featuresUpdateMutableLiveData = featuresUpdateMutableLiveData;
        final Object traceConstructor = TraceFacade.startTrace("FeaturesManager-ConstructorTiming");
        // Each call on the proxy lands here: Object methods are answered by identity, and other
        // methods by the handler for their annotation.
        final InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        // Only toString reaches this branch, since a proxy forwards just equals,
                        // hashCode and toString from Object; the result has the form class name,
                        // "@", hex identity hash.
                        return configClass.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            try {
                final BooleanFeature booleanFeature = method.getAnnotation(BooleanFeature.class);
                if (booleanFeature != null) {
                    return handleBooleanAnnotation(booleanFeature);
                }
                final IntFeatureFlag intFeatureFlag = method.getAnnotation(IntFeatureFlag.class);
                if (intFeatureFlag != null) {
                    return handleIntegerAnnotation(intFeatureFlag);
                }
                final StringFeatureFlag stringFeatureFlag = method.getAnnotation(StringFeatureFlag.class);
                if (stringFeatureFlag != null) {
                    return handleStringAnnotation(stringFeatureFlag);
                }
                // Annotations are checked boolean, then integer, then string, so the first one
                // found decides; a method with none of them yields false.
                return false;
            } catch (final IncompatibleClassChangeError e) {
                // An IncompatibleClassChangeError while handling the call is logged, and the call
                // then returns false.
                Logger.error(null, null, e);
            }
            return false;
        };

        // Proxy.newProxyInstance accepts only interfaces, so configClass must be one.
        final Object obj = Proxy.newProxyInstance(configClass.getClassLoader(), new Class<?>[]{configClass}, handler);
        defaults = new HashMap<>();

        defaultsUpdateState = DefaultsUpdateState.UNINITIALIZED;
        clientDefaults = new HashMap<>();
        override = new HashMap<>();

        configInstance = configClass.cast(obj);

        // Records each annotated method's default under its override name so logFeatures and
        // resetToClientDefaults can compare against or restore the annotation values; methods
        // sharing an override name overwrite each other's entry.
        try {
            for (final Method m : configClass.getMethods()) {
                final BooleanFeature booleanFeature = m.getAnnotation(BooleanFeature.class);
                if (booleanFeature != null) {
                    clientDefaults.put(booleanFeature.overrideName(), booleanFeature.defaultValue());
                }
                final IntFeatureFlag intFeatureFlag = m.getAnnotation(IntFeatureFlag.class);
                if (intFeatureFlag != null) {
                    // A default of -11111 is stored as null, matching how handleIntegerAnnotation
                    // reads the same value.
                    if (intFeatureFlag.defaultValue() == -11111) {
                        clientDefaults.put(intFeatureFlag.overrideName(), null);
                    } else {
                        clientDefaults.put(intFeatureFlag.overrideName(), intFeatureFlag.defaultValue());
                    }
                }
                final StringFeatureFlag stringFeatureFlag = m.getAnnotation(StringFeatureFlag.class);
                if (stringFeatureFlag != null) {
                    // Likewise, a default of "VOID" becomes a null string default.
                    if ("VOID".equals(stringFeatureFlag.defaultValue())) {
                        clientDefaults.put(stringFeatureFlag.overrideName(), null);
                    } else {
                        clientDefaults.put(stringFeatureFlag.overrideName(), stringFeatureFlag.defaultValue());
                    }
                }
            }
        } catch (final Throwable e) {
            // Any failure is logged and construction goes on with the entries already collected.
            Logger.error(null, null, e);
        }
        TraceFacade.endTrace(traceConstructor);
    }

    private SharedPreferences getPrefs(final Context context) {
        return context.getSharedPreferences(PREF_FEATURES, Context.MODE_PRIVATE);
    }

    /**
     * containsKey rather than a null check means a key present in override hides the server value
     * even when it is mapped to null.
     */
    private synchronized Object getValue(final String overrideName) {
        if (override.containsKey(overrideName)) {
            return override.get(overrideName);
        } else {
            return defaults.get(overrideName);
        }
    }

    private Object handleBooleanAnnotation(final BooleanFeature annotation) {
        final String overrideName = annotation.overrideName();
        verifyKapiProps(annotation.requireMatchingProp(), overrideName);
        // check for an override value
        Object value = getValue(overrideName);
        // if we didn't get a value from the override array or the feature manager , return the default
        final boolean defaultValue = annotation.defaultValue();
        // A null from getValue, whether the key exists nowhere or is mapped to null, falls back to
        // the annotation default.
        if (value == null) {
            value = defaultValue;
        }

        // check the client experiment manager for enabled client experiment
        if (value instanceof Boolean && !(boolean) value && !annotation.clientXpName().isEmpty()) {
            // A false flag can still be switched on by an enabled client experiment named in
            // clientXpName, for example a server value of false becomes true when that experiment
            // is enabled; a true flag or a non-Boolean value is returned as it stands.
            return clientExperimentManager.getValue().hasExperimentEnabled(annotation.clientXpName());
        }

        return value;
    }

    private Object handleIntegerAnnotation(final IntFeatureFlag annotation) {
        final String overrideName = annotation.overrideName();
        Object value = getValue(overrideName);

        if (value != null) {
            // Numbers read back from JSON come out of Gson's Map parsing as Doubles, so a stored 3
            // returns as 3.0 and intValue gives 3; 2.7 would give 2.
            value = ((Number) value).intValue();
        }

        // A default of -11111 means no default, so a flag with no value anywhere returns null.
        final Integer defaultValue = annotation.defaultValue() == -11111 ? null : annotation.defaultValue();
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    private Object handleStringAnnotation(final StringFeatureFlag annotation) {
        final String overrideName = annotation.overrideName();
        Object value = getValue(overrideName);
        // Any non-null stored value wins over the annotation default, where "VOID" gives null
        // instead.
        final String defaultValue = "VOID".equals(annotation.defaultValue()) ? null : annotation.defaultValue();
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    private Map<String, Object> jsonToMap(final String jsonString) {
        // Gson parses a JSON object into a map whose numbers are Doubles and whose nested objects
        // are maps.
        return (Map<String, Object>) gson.fromJson(jsonString, Map.class);
    }

    /**
     * Logs only flags whose effective value, the override first and then the server default,
     * differs from the annotation default; keys with no annotation are ignored. Example:
     * annotation true, no override, server false gives the entry false; with no server value
     * either, the key is skipped.
     */
    private synchronized void logFeatures() {
        final Map<String, Object> overridesToLog = new HashMap<>();

        for (final String key : clientDefaults.keySet()) {
            final Object clientDefault = clientDefaults.get(key);
            // The marker tells absent keys apart from keys mapped to null, which count as a real
            // effective value.
            Object override = LOGGING_NOT_SET;
            Object defaultValue = LOGGING_NOT_SET;
            Object effectiveValue = LOGGING_NOT_SET;
            if (this.override.containsKey(key)) {
                override = this.override.get(key);
            }
            if (defaults.containsKey(key)) {
                defaultValue = defaults.get(key);
            }
            if (override != LOGGING_NOT_SET) {
                effectiveValue = override;
            } else {
                effectiveValue = defaultValue;
            }
            if (!Objects.equals(clientDefault, effectiveValue) && effectiveValue != LOGGING_NOT_SET) {
                overridesToLog.put(key, effectiveValue);
            }
        }

        Logger.setFeatureOverrides(overridesToLog);
    }

    private void persistOverrides() {
        // Writes the whole map as JSON each time, including any pre-bundled entries that
        // restoreFeatures placed in it.
        getPrefs(appContext).edit().putString(KEY_OVERRIDES, gson.toJson(override)).apply();
    }

    /**
     * Only logs; it is called just for boolean flags with requireMatchingProp and just after
     * updateFeatures, so a flag whose server value is absent or null is reported on every read.
     */
    private void verifyKapiProps(final boolean requireMatchingProp, final String overrideName) {
        if (requireMatchingProp && defaultsUpdateState == DefaultsUpdateState.UPDATED) {
            if (defaults.get(overrideName) == null) {
                final String message = "Feature: " + overrideName + " doesn't have a matching KAPI property";
                Logger.error(null, message, null);
            }
        }
    }

    @Override
    public synchronized void addIntegerOverride(final String key, final Integer value) {
        // Each add call replaces any earlier value for the key, signals the feature LiveData,
        // refreshes the logged overrides and saves the map.
        override.put(key, value);
        featuresUpdateMutableLiveData.getValue().postValue(true);
        logFeatures();
        persistOverrides();
    }

    @Override
    public synchronized void addOverride(final String key, final boolean value) {
        override.put(key, value);
        featuresUpdateMutableLiveData.getValue().postValue(true);
        logFeatures();
        persistOverrides();
    }

    @Override
    public synchronized void addStringOverride(final String key, final String value) {
        override.put(key, value);
        featuresUpdateMutableLiveData.getValue().postValue(true);
        logFeatures();
        persistOverrides();
    }

    @Override
    public synchronized void clearOverrides() {
        // Clearing drops the pre-bundled entries as well, until the next restoreFeatures puts them
        // back.
        override.clear();
        persistOverrides();
        logFeatures();
    }

    public T getConfigInstance() {
        return configInstance;
    }

    @Override
    public Object getSessionProperty(final String overrideKey) {
        // Reads only the server-supplied defaults, ignoring overrides and annotation defaults;
        // null when the server sent no such key.
        return defaults.get(overrideKey);
    }

    @Override
    public synchronized void resetToClientDefaults() {
        // Copies every annotation default into the overrides, so server values are hidden for each
        // annotated flag, while keys with no annotation keep their server value; a null entry
        // makes its handler return the annotation default.
        override.clear();
        override.putAll(clientDefaults);

        persistOverrides();
        logFeatures();
    }

    @Override
    public synchronized void restoreFeatures() {
        final Object traceRestoreFeatures = TraceFacade.startTrace("FeaturesManager-RestoreFeaturesTiming");

        // An empty or missing cache leaves defaults as they are, and a parse failure is logged and
        // likewise leaves both the map and the state unchanged.
        final String jsonDefaults = getPrefs(appContext).getString(KEY_DEFAULTS, NOT_SET);
        if (StringUtils.hasText(jsonDefaults)) {
            try {
                defaults = jsonToMap(jsonDefaults);
                defaultsUpdateState = DefaultsUpdateState.FROM_CACHE;
            } catch (final Exception e) {
                Logger.error(null, null, e);
            }
        }

        // Persisted overrides replace the in-memory map as a whole, dropping any override added
        // since construction.
        final String jsonOverrides = getPrefs(appContext).getString(KEY_OVERRIDES, null);
        if (jsonOverrides != null) {
            try {
                // If there are persisted overrides we override variables, otherwise we just use the defaults.
                override = jsonToMap(jsonOverrides);
            } catch (final Exception e) {
                Logger.error(null, null, e);
            }
        }

        try {
            // Get feature values from pre-bundled feature service, they will override both defaults and session overrides
            final Map<String, FeatureValue<Object>> preBundledSyriVia = preBundledFeaturesDataSource.getPreBundledSyriVia();
            for (String key : preBundledSyriVia.keySet()) {
                final FeatureValue<Object> featureValue = preBundledSyriVia.get(key);
                final Object value = featureValue.getValue();
                // Each pre-bundled key gets the prefix "feature.", so key "x" is stored as
                // "feature.x"; these entries stay in memory here and are written only by a later
                // persistOverrides.
                override.put("feature." + key, value);
            }
        } catch (final Exception e) {
            Logger.error(null, "Failed to read pre-bundled client features", e);
        }

        logFeatures();
        TraceFacade.endTrace(traceRestoreFeatures);
    }

    @Override
    public synchronized void updateFeatures(final Map<String, ?> features) {
        final Object traceUpdateDefaults = TraceFacade.startTrace("FeaturesManager-UpdateFeaturesTiming");

        // The incoming map replaces defaults entirely, so keys missing from it vanish; it is
        // cached as JSON for a later restoreFeatures.
        defaults.clear();
        defaults.putAll(features);

        getPrefs(appContext).edit().putString(KEY_DEFAULTS, gson.toJson(defaults)).apply();
        defaultsUpdateState = DefaultsUpdateState.UPDATED;

        logFeatures();
        TraceFacade.endTrace(traceUpdateDefaults);

    }

}
