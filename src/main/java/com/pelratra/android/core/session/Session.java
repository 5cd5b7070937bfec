/*
 * Holds session data that Gson fills from the JSON keys named in each SerializedName, with final
 * fields read only through getters. Each constructor sets the fields it doesn't take to null,
 * except analyticsSettings: the three shorter constructors default it to a new
 * SessionAnalyticsSettings, while the nine-argument one stores whatever it is passed. Gson builds
 * the object through the no-argument constructor and then writes each present key into its field,
 * so a key missing from the JSON keeps that constructor's default.
 */
package com.pelratra.android.core.session;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class Session {

    @SerializedName("token")
    private final String token;

    @SerializedName("sid")
    private final String sessionId;

    @SerializedName("uid")
    private final String uid;

    /**
     * These are Boolean rather than boolean, so null can mean not set, and unboxing a null getter
     * result throws NullPointerException.
     */
    @SerializedName("loggedIn")
    private final Boolean loggedIn;

    @SerializedName("authenticated")
    private final Boolean authenticated;

    @SerializedName("geoIPSettings")
    private final GeoIpSettings geoIPSettings;

    @SerializedName("experiments")
    private final List<String> experiments;

    /**
     * Values are raw Gson results: JSON numbers arrive as Double, objects as maps and arrays as
     * lists.
     */
    @SerializedName("configOverrides")
    private final Map<String, Object> configOverrides;

    @SerializedName("emailAddress")
    private final String emailAddress;

    @SerializedName("attestation")
    private final Attestation attestation;

    @SerializedName("webauthn")
    private final WebAuthnSettings webAuthnSettings;

    @SerializedName("analyticsSettings")
    private final SessionAnalyticsSettings analyticsSettings;

    @SerializedName("analyticsContext")
    private final SessionAnalyticsContext analyticsContext;

    public Session() {
        this.token = null;
        this.sessionId = null;
        this.uid = null;
        this.loggedIn = null;
        this.authenticated = null;
        this.geoIPSettings = null;
        this.experiments = null;
        this.configOverrides = null;
        this.emailAddress = null;
        this.attestation = null;
        this.webAuthnSettings = null;
        this.analyticsSettings = new SessionAnalyticsSettings();
        this.analyticsContext = null;
    }

    /**
     * The flags stay null here, so getLoggedIn and getAuthenticated return null, not false.
     */
    public Session(String token, String sessionId, String uid) {
        this.token = token;
        this.sessionId = sessionId;
        this.uid = uid;
        this.loggedIn = null;
        this.authenticated = null;
        this.geoIPSettings = null;
        this.experiments = null;
        this.configOverrides = null;
        this.emailAddress = null;
        this.attestation = null;
        this.webAuthnSettings = null;
        this.analyticsSettings = new SessionAnalyticsSettings();
        this.analyticsContext = null;
    }

    /**
     * The list is kept as given, not copied, so later changes by the caller show through
     * getExperiments.
     */
    public Session(List<String> experiments) {
        this.token = null;
        this.sessionId = null;
        this.uid = null;
        this.loggedIn = null;
        this.authenticated = null;
        this.geoIPSettings = null;
        this.experiments = experiments;
        this.configOverrides = null;
        this.emailAddress = null;
        this.attestation = null;
        this.webAuthnSettings = null;
        this.analyticsSettings = new SessionAnalyticsSettings();
        this.analyticsContext = null;
    }

    /**
     * Arguments come in a different order from the fields, with loggedIn and authenticated last.
     * experiments, configOverrides, emailAddress and analyticsContext stay null on this path.
     */
    public Session(String token, String sessionId, String uid, GeoIpSettings geoIPSettings, Attestation attestation, WebAuthnSettings webAuthnSettings, SessionAnalyticsSettings analyticsSettings, Boolean loggedIn, Boolean authenticated) {
        this.token = token;
        this.sessionId = sessionId;
        this.uid = uid;
        this.geoIPSettings = geoIPSettings;
        this.experiments = null;
        this.configOverrides = null;
        this.emailAddress = null;
        this.attestation = attestation;
        this.webAuthnSettings = webAuthnSettings;
        this.analyticsSettings = analyticsSettings;
        this.analyticsContext = null;
        this.loggedIn = loggedIn;
        this.authenticated = authenticated;
    }

    /**
     * No constructor sets this, so it is null unless it was filled from JSON.
     */
    public SessionAnalyticsContext getAnalyticsContext() {
        return analyticsContext;
    }

    public SessionAnalyticsSettings getAnalyticsSettings() {
        return analyticsSettings;
    }

    public Attestation getAttestation() {
        return attestation;
    }

    public Boolean getAuthenticated() {
        return authenticated;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public Map<String, Object> getConfigOverrides() {
        return configOverrides;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public List<String> getExperiments() {
        return experiments;
    }

    public GeoIpSettings getGeoIPSettings() {
        return geoIPSettings;
    }

    public Boolean getLoggedIn() {
        return loggedIn;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public WebAuthnSettings getWebAuthnSettings() {
        return webAuthnSettings;
    }

    @Override
    public String toString() {
        // Prints only the token, session id and both flags; null values print as null and the
        // other fields are left out.
        return "Token: '" + token + "', Session Id: '" + sessionId + "', Logged-in: '" + loggedIn + "', Authenticated: '" + authenticated + "'";
    }

}
