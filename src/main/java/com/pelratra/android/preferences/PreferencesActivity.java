/*
 * Shows and edits account and app settings: email, password, names, home airport, site, currency
 * and social connections. The name and home airport text live in fields. On first creation they
 * are filled from AccountStorage. After that they are replaced by fetched preferences or by
 * results of screens started for a result, and they are cleared on a fetch error. updateUi pushes
 * them, together with other stored values, into the views. They survive recreation through the
 * saved state. Account network calls go through a PreferencesNetworkFragment added under a tag on
 * first creation and looked up again by that tag. Changing site or currency writes app
 * preferences, may log out or delete trips, then refreshes server properties or the screen.
 */
package com.pelratra.android.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.account.AccountStorage;
import com.pelratra.android.account.AccountViewUtils;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.network.NetworkUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.preferences.account.AccountPreferences;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.preferences.currency.CurrencyDialogFragment;
import com.pelratra.android.preferences.email.ChangeEmailAddressActivity;
import com.pelratra.android.preferences.password.ChangePasswordActivity;
import com.pelratra.android.preferences.realname.ChangeRealNameActivity;
import com.pelratra.android.preferences.social.SocialConnectionsActivity;
import com.pelratra.android.serverproperties.ServerProperties;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyBuilder;
import com.pelratra.android.smarty.SmartyIntents;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.trips.database.TripsDatabase;
import com.pelratra.android.trips.network.PriceRefreshService;

public class PreferencesActivity extends BaseActivity implements CurrencyDialogFragment.CurrencySelectionListener,
        PreferencesNetworkFragment.PreferencesNetworkListener, SiteDialogFragment.SiteSelectionListener {

    /**
     * A result code distinct from RESULT_OK and RESULT_CANCELED, set only after a new home airport
     * is picked.
     */
    public static final int RESULT_HOME_AIRPORT_CHANGED = 2;

    /**
     * Bundle keys; onSaveInstanceState writes and onCreate reads each one, so they must stay
     * paired.
     */
    private static final String KEY_SHOULD_FETCH_PREFERENCES = "PreferencesActivity.KEY_SHOULD_FETCH_PREFERENCES";
    private static final String KEY_FIRST_NAME = "PreferencesActivity.KEY_FIRST_NAME";
    private static final String KEY_LAST_NAME = "PreferencesActivity.KEY_LAST_NAME";
    private static final String KEY_HOME_AIRPORT = "PreferencesActivity.KEY_HOME_AIRPORT";

    /**
     * Request codes that onActivityResult uses to tell the three returning screens apart.
     */
    private static final int REQUEST_CHANGE_REAL_NAME = 97;
    private static final int REQUEST_CHANGE_HOME_AIRPORT = 98;
    private static final int REQUEST_CHANGE_SERVER = 99;

    private View parent;
    private LinearLayout emailRow;
    private TextView emailValue;
    private LinearLayout passwordRow;
    private LinearLayout firstNameRow;
    private TextView firstNameValue;
    private LinearLayout lastNameRow;
    private TextView lastNameValue;
    private LinearLayout homeAirportRow;
    private TextView homeAirportValue;
    private LinearLayout siteRow;
    private TextView siteLabel;
    private TextView siteValue;
    private LinearLayout currencyRow;
    private TextView currencyValue;
    private View socialConnectionsRow;

    /**
     * Starts true on a fresh start and is restored afterwards. onResumeFragments clears it only
     * when it fetches while online, so a start without a connection retries on a later resume.
     */
    private boolean shouldFetchPreferences;
    /**
     * Display values that are saved in onSaveInstanceState, so fetched or edited values outlive
     * recreation; null leaves the matching row empty.
     */
    private String firstName;
    private String lastName;
    private String homeAirport;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SHOULD_FETCH_PREFERENCES, shouldFetchPreferences);
        outState.putString(KEY_FIRST_NAME, firstName);
        outState.putString(KEY_LAST_NAME, lastName);
        outState.putString(KEY_HOME_AIRPORT, homeAirport);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preferences_activity);

        findViews();
        assignListeners();

        // A recreated activity takes its state from the bundle and does not add the network
        // fragment again, since the fragment manager brings back the one added before. Only a
        // fresh start reads stored values and adds it.
        if (savedInstanceState != null) {
            shouldFetchPreferences = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_PREFERENCES);
            firstName = savedInstanceState.getString(KEY_FIRST_NAME);
            lastName = savedInstanceState.getString(KEY_LAST_NAME);
            homeAirport = savedInstanceState.getString(KEY_HOME_AIRPORT);
        } else {
            shouldFetchPreferences = true;
            firstName = AccountStorage.getFirstName(this);
            lastName = AccountStorage.getLastName(this);
            homeAirport = getDefaultHomeAirportText();

            // The tag must match the one getNetworkFragment looks up.
            getSupportFragmentManager().a()
                    .a(new PreferencesNetworkFragment(), "PreferencesNetworkFragment.TAG")
                    .c();
        }
    }

    /**
     * Formats the stored city and code with NAME_AND_PARENTHETICAL_CODE. Returns null when either
     * part is missing, so the row shows no half-filled value.
     */
    private String getDefaultHomeAirportText() {
        String cityName = AccountStorage.getHomeAirportCity(this);
        String airportCode = AccountStorage.getHomeAirportCode(this);
        if (cityName != null && airportCode != null) {
            return getString(R.string.NAME_AND_PARENTHETICAL_CODE, cityName, airportCode);
        } else {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CHANGE_REAL_NAME) {
            // Both names come from the result. Preferences are then fetched again before the
            // redraw.
            if (resultCode == RESULT_OK && data != null) {
                firstName = data.getStringExtra("ChangeRealNameActivity.EXTRA_FIRST_NAME");
                lastName = data.getStringExtra("ChangeRealNameActivity.EXTRA_LAST_NAME");
                getNetworkFragment().fetchUserPreferences();
                updateUi();
            }
        } else if (requestCode == REQUEST_CHANGE_HOME_AIRPORT) {
            if (resultCode == RESULT_OK && data != null) {
                SmartyResultAirport result = (SmartyResultAirport) SmartyIntents.getSmartyItem(data);
                // A result without a picked item leaves the field and the result code unchanged.
                if (result != null) {
                    String cityName = result.getLocalizedCityName();
                    String airportCode = result.getAirportCode();
                    homeAirport = getString(R.string.NAME_AND_PARENTHETICAL_CODE, cityName, airportCode);
                    // Only the code goes to the server, while the shown text combines city and
                    // code. RESULT_HOME_AIRPORT_CHANGED lets the caller react.
                    getNetworkFragment().updateHomeAirport(airportCode);
                    setResult(RESULT_HOME_AIRPORT_CHANGED);
                    updateUi();
                }
            }
        } else if (requestCode == REQUEST_CHANGE_SERVER && resultCode == RESULT_OK && data != null) {
            // A named server goes through the one-argument onSiteSelected. Otherwise a CUSTOM
            // server is built from the returned domain, trips email, country and legal config.
            if (data.hasExtra("com.pelratra.android.preferences.SitesAdminActivity.EXTRA_SELECTED_SERVER_NAME")) {
                String serverName = data.getStringExtra("com.pelratra.android.preferences.SitesAdminActivity.EXTRA_SELECTED_SERVER_NAME");
                onSiteSelected(serverName);
            } else {
                String domain = data.getStringExtra("com.pelratra.android.preferences.SitesAdminActivity.EXTRA_DOMAIN");
                String tripsEmail = data.getStringExtra("com.pelratra.android.preferences.SitesAdminActivity.EXTRA_TRIPS_EMAIL");
                ServerType serverType = ServerType.CUSTOM;
                Country country = Country.valueOf(data.getStringExtra("com.pelratra.android.preferences.SitesAdminActivity.EXTRA_COUNTRY"));
                LegalConfig legalConfig = LegalConfig.valueOf(data.getStringExtra("com.pelratra.android.preferences.SitesAdminActivity.EXTRA_LEGAL_CONFIG"));
                onSiteSelected(domain, tripsEmail, serverType, country, legalConfig);
            }
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Fetches at most once per flag and only when online. updateUi runs on every resume, so
        // rows reflect changes made while other screens were open.
        if (NetworkUtils.deviceIsOnline(this) && shouldFetchPreferences) {
            shouldFetchPreferences = false;
            getNetworkFragment().fetchUserPreferences();
        }
        updateUi();
    }

    @Override
    protected void onFeaturesChanged() {
        // Feature flags decide whether the home airport row shows, so a flag change redraws the
        // screen.
        super.onFeaturesChanged();
        updateUi();
    }

    private void findViews() {
        parent = findViewById(R.id.parent);
        emailRow = (LinearLayout) findViewById(R.id.emailRow);
        emailValue = (TextView) findViewById(R.id.emailValue);
        passwordRow = (LinearLayout) findViewById(R.id.passwordRow);
        firstNameRow = (LinearLayout) findViewById(R.id.firstNameRow);
        firstNameValue = (TextView) findViewById(R.id.firstNameValue);
        lastNameRow = (LinearLayout) findViewById(R.id.lastNameRow);
        lastNameValue = (TextView) findViewById(R.id.lastNameValue);
        homeAirportRow = (LinearLayout) findViewById(R.id.homeAirportRow);
        socialConnectionsRow = findViewById(R.id.socialConnectionsRow);
        homeAirportValue = (TextView) findViewById(R.id.homeAirportValue);
        siteLabel = (TextView) findViewById(R.id.siteLabel);
        siteValue = (TextView) findViewById(R.id.siteValue);
        currencyRow = (LinearLayout) findViewById(R.id.currencyRow);
        currencyValue = (TextView) findViewById(R.id.currencyValue);
        siteRow = (LinearLayout) findViewById(R.id.siteRow);
    }

    private void assignListeners() {
        emailRow.setOnClickListener((view) -> launchChangeEmailAddress());
        passwordRow.setOnClickListener((view) -> launchChangePassword());
        // Both name rows open the same screen for a result.
        firstNameRow.setOnClickListener((view) -> showChangeNameDialog());
        lastNameRow.setOnClickListener((view) -> showChangeNameDialog());
        homeAirportRow.setOnClickListener((view) -> launchHomeAirport());
        siteRow.setOnClickListener((view) -> launchSite());
        currencyRow.setOnClickListener((view) -> launchCurrency());
        socialConnectionsRow.setOnClickListener((view) -> launchSocialConnections());
    }

    private void launchSocialConnections() {
        Intent intent = new Intent(this, SocialConnectionsActivity.class);
        startActivity(intent);
    }

    private void launchChangeEmailAddress() {
        Intent intent = new Intent(this, ChangeEmailAddressActivity.class);
        startActivity(intent);
    }

    private void launchChangePassword() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    private void showChangeNameDialog() {
        Intent intent = new Intent(this, ChangeRealNameActivity.class);
        startActivityForResult(intent, REQUEST_CHANGE_REAL_NAME);
    }

    private void launchHomeAirport() {
        Intent smartyActivity = new SmartyBuilder(this)
                .setSmartyKind(SmartyKind.FLIGHT)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .build();
        startActivityForResult(smartyActivity, REQUEST_CHANGE_HOME_AIRPORT);
    }

    private void launchSite() {
        // In admin mode a site list opens for a result, handled in onActivityResult; otherwise the
        // site dialog is shown.
        if (applicationSettings.isAdminMode()) {
            Intent intent = new Intent(this, SitesAdminActivity.class);
            startActivityForResult(intent, REQUEST_CHANGE_SERVER);
        } else {
            SiteDialogFragment.showAllowingStateLoss(getSupportFragmentManager());
        }
    }

    private void launchCurrency() {
        CurrencyDialogFragment.showAllowingStateLoss(getSupportFragmentManager());
    }

    private void updateUi() {
        boolean userIsLoggedIn = userIsLoggedIn();
        boolean adminMode = applicationSettings.isAdminMode();
        // Row visibility depends on login state and admin mode.
        AccountViewUtils.adjustViewHierarchyVisibility(parent, userIsLoggedIn, adminMode);
        updateEmailRow();
        updateNameRows();
        updateHomeAirportRow();
        updateSiteRow();
        updateCurrencyRow();
        // Social connections stay hidden when BrandConfig.isMomondo() is true or nobody is logged
        // in, whatever the earlier visibility pass set.
        socialConnectionsRow.setVisibility(BrandConfig.isMomondo() || !userIsLoggedIn() ? View.GONE : View.VISIBLE);
    }

    private void updateEmailRow() {
        String email = getUserEmail();
        emailValue.setText(email);
    }

    private void updateNameRows() {
        firstNameValue.setText(firstName);
        lastNameValue.setText(lastName);
    }

    private void updateHomeAirportRow() {
        // The row is hidden when the no-personal-data flag is on or flight search is off; its text
        // is set either way.
        boolean isModuleDisabled = FeatureFlags.get().Feature_Server_NoPersonalData()
                || !FeatureFlags.get().Feature_Flights_Search();
        homeAirportRow.setVisibility(isModuleDisabled ? View.GONE : View.VISIBLE);
        homeAirportValue.setText(homeAirport);
    }

    private void updateSiteRow() {
        // The site label is built from the brand name string.
        String label = getString(R.string.BRANDED_SETTINGS_SCREEN_SITE_LABEL, getString(R.string.BRAND_NAME));
        siteLabel.setText(label);
        String domain = applicationSettings.getDomain();
        siteValue.setText(domain);
    }

    private void updateCurrencyRow() {
        String currencySubtitle = CurrencyPreferences.getCurrencySubtitle(this);
        currencyValue.setText(currencySubtitle);
    }

    @Override
    public void handleFetchPreferencesResponse(AccountPreferences accountPreferences) {
        // A null response keeps the current values but still redraws. A non-null one replaces all
        // three fields and is also persisted through AccountStorage.
        if (accountPreferences != null) {
            firstName = accountPreferences.getFirstName();
            lastName = accountPreferences.getLastName();
            homeAirport = accountPreferences.getHomeAirport();
            AccountStorage.readPreferencesResponse(this, accountPreferences);
        }
        updateUi();
    }

    @Override
    public void handleFetchPreferencesError() {
        // Clearing all three makes the rows show empty instead of values that may be out of date.
        firstName = null;
        lastName = null;
        homeAirport = null;
        updateUi();
    }

    @Override
    public void onSiteSelected(String newServerName) {
        // Old name and type are read before setServer, so they describe the previous site.
        String oldServerName = CurrencyPreferences.getServerName();
        ServerType oldServerType = CurrencyPreferences.getServerType();

        // Nothing happens when the same name is picked again.
        if (oldServerName == null || !oldServerName.equals(newServerName)) {
            AppPreferences.getInstance().setServer(newServerName, this, this);

            // log out when the new server is of a different type than the old one
            addSubscription(io.c.q.c(() -> {
                // When no named server was set, the old type falls back to the stored server type.
                // Example: old and new servers of the same type keep the user logged in, but
                // properties are still fetched afterwards.
                ServerType oldType = oldServerName != null ? Server.valueOf(oldServerName).getServerType() : oldServerType;
                Server newServer = Server.valueOf(newServerName);
                return oldType != newServer.getServerType();
            })
                    .b((shouldLogout) -> {
                        if (shouldLogout) {
                            loginController.logout(false);
                        }
                    })
                    .b(io.c.j.a_2.b())
                    .a(io.c.a.b.a_2.a())
                    .a((ignored) -> fetchNewServerProperties(), ErrorHandlers.logExceptions()));
        }
    }

    public void onSiteSelected(String domain, String tripsEmail, ServerType serverType, Country country, LegalConfig legalConfig) {
        // All old values are read before setServer overwrites them.
        String oldDomain = applicationSettings.getDomain();
        String oldTripsEmail = ServerProperties.getTripsEmailAddress(this);
        ServerType oldServerType = CurrencyPreferences.getServerType();
        Country oldCountry = CurrencyPreferences.getCountry();
        LegalConfig oldLegalConfig = CurrencyPreferences.getLegalConfig();

        // The custom site is applied whenever a named server is currently set, or when any of
        // domain, trips email, type, country or legal config differs. Example: same domain, email
        // and type but another country and no named server means the settings are written, the
        // user stays logged in and properties are refetched.
        if (CurrencyPreferences.getServerName() != null ||
                (!oldDomain.equals(domain)
                        || !oldTripsEmail.equals(tripsEmail)
                        || oldServerType != serverType
                        || oldCountry != country
                        || oldLegalConfig != legalConfig)) {
            AppPreferences.getInstance().setServer(domain, tripsEmail, serverType, country, legalConfig, this, this);

            // Here only a change of server type causes a logout.
            addSubscription(io.c.q.c(() -> oldServerType != serverType)
                    .b((shouldLogout) -> {
                        if (shouldLogout) {
                            loginController.logout(false);
                        }
                    })
                    .b(io.c.j.a_2.b())
                    .a(io.c.a.b.a_2.a())
                    .a((ignored) ->
                            fetchNewServerProperties(), ErrorHandlers.logExceptions()));
        }
    }

    private void fetchNewServerProperties() {
        // Offline, the persistent server data is cleared at once. Online, it is cleared only if
        // the fetch fails, and the error goes to Logger.crashlytics; a successful result needs no
        // handling.
        if (NetworkUtils.deviceIsOnline(this)) {
            addSubscription(ServerProperties.getStaticPropertiesObservable(this)
                    .b(io.c.j.a_2.b())
                    .a(io.c.a.b.a_2.a())
                    .a((staticProperties) -> {
                    }, (error) -> {
                        ServerProperties.clearPersistentData(this);
                        Logger.crashlytics(error);
                    }));
        } else {
            ServerProperties.clearPersistentData(this);
        }

        // Runs right after the fetch is started, not when its result arrives.
        updateUi();
    }

    @Override
    public void onCurrencySelected(Currency newCurrency) {
        // The currency is saved before anything else.
        AppPreferences.getInstance().setCurrency(newCurrency, this);

        // For a logged-in user the price refresh service is stopped and all trips and tracked
        // flights are deleted before the redraw. A logged-out user only gets the redraw.
        if (userIsLoggedIn()) {
            Intent service = new Intent(this, PriceRefreshService.class);
            stopService(service);

            TripsDatabase database = TripsDatabase.newInstance(getBaseContext());
            addSubscription(database.deleteAllTripsAndTripsTrackedFlights()
                    .b(io.c.j.a_2.b())
                    .a(io.c.a.b.a_2.a())
                    .a((ignored) -> updateUi(), ErrorHandlers.logExceptions()));
        } else {
            updateUi();
        }
    }

    // Helpers

    private PreferencesNetworkFragment getNetworkFragment() {
        // Returns the fragment added in onCreate. The tag string must match the one used there.
        return (PreferencesNetworkFragment) getSupportFragmentManager()
                .a("PreferencesNetworkFragment.TAG");
    }

}
