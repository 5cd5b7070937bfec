/*
 * Shows a tabbed pager of server environments and returns the chosen one to the caller as an
 * activity result. onCreate builds SitesPagerAdapter, which makes one tab per ServerType found
 * among the Server values plus a CUSTOM tab. Predefined tabs show a RecyclerView driven by
 * ServerListAdapter and ServerViewHolder, while the CUSTOM tab is a form for domain, country and
 * legal config. The form's values live in the activity's customServer fields: onCreate seeds them
 * from saved state or current settings, destroyItem and the OK button copy them back from the
 * widgets, and onSaveInstanceState stores them. Tapping a server row or pressing OK calls one of
 * the two select overloads, which set RESULT_OK with extras and finish.
 */
package com.pelratra.android.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.settings.DebugSettings;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.dialogs.DialogUtils;
import com.pelratra.android.serverproperties.ServerProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This activity allows the selection of predefined environments (servers), or to configure custom ones.
 */
public class SitesAdminActivity extends BaseActivity {

    /**
     * Keeps track of available {@link Server}s, dividing by {@link ServerType}.
     */
    private class SitesPagerAdapter extends PagerAdapter {

        /**
         * Tab order: the distinct server types sorted by enum natural order, so pager position i
         * always maps to serverTypes.get(i), and onCreate uses indexOf on this list to pick the
         * starting tab.
         */
        private final List<ServerType> serverTypes;
        /**
         * Countries of the Server values, deduplicated and sorted by display name; country spinner
         * position i means validCountries.get(i), so the spinner's names must be built from this
         * list in this order.
         */
        private final List<Country> validCountries;
        /**
         * Titles are resolved from string resources once here, so getPageTitle does no resource
         * lookup.
         */
        private final Map<ServerType, String> tabTitles;
        /**
         * Widgets of the CUSTOM page, reassigned each time that page is built; destroyItem resets
         * domainInput and countryValue to null, which the null checks in selectCountry and the OK
         * listener rely on.
         */
        private TextInputEditText domainInput;
        private AppCompatSpinner countryValue;
        private AppCompatSpinner legalConfigValue;

        private SitesPagerAdapter(Context context) {
            // Sets drop duplicates, so several servers of the same type give a single tab and
            // several servers in one country give a single spinner entry.
            final Set<ServerType> serverTypes = new HashSet<>();
            final Set<Country> countries = new HashSet<>();
            for (Server server : Server.values()) {
                serverTypes.add(server.getServerType());
                countries.add(server.getCountry());
            }
            // CUSTOM is added explicitly so the form tab exists whatever types the Server values
            // use; the set ignores it if it is already there.
            serverTypes.add(ServerType.CUSTOM);
            this.serverTypes = new ArrayList<>(serverTypes);
            Collections.sort(this.serverTypes);

            tabTitles = new HashMap<>();
            for (ServerType serverType : this.serverTypes) {
                tabTitles.put(serverType, context.getString(serverType.getTitleResId()));
            }

            validCountries = new ArrayList<>(countries);
            Collections.sort(validCountries, (country1, country2) -> country1.getDisplayName().compareTo(country2.getDisplayName()));
            countryValue = null;
            legalConfigValue = null;
        }

        /**
         * Only acts while the custom page's spinner exists; the position is the country's index in
         * validCountries, matching the order in which instantiateCustomItem built the spinner
         * names.
         */
        private void selectCountry(Country country) {
            if (countryValue != null) {
                int position = validCountries.indexOf(country);
                countryValue.setSelection(position);
            }
        }

        /**
         * The legal config spinner lists LegalConfig.values() in declaration order, so the enum
         * ordinal equals the spinner position.
         */
        private void selectLegalConfig(LegalConfig config) {
            if (legalConfigValue != null) {
                int position = config.ordinal();
                legalConfigValue.setSelection(position);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            ServerType serverType = serverTypes.get(position);
            return tabTitles.get(serverType);
        }

        /**
         * The returned view doubles as the page key, which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ServerType serverType = serverTypes.get(position);
            final LayoutInflater inflater = LayoutInflater.from(container.getContext());
            if (serverType == ServerType.CUSTOM) {
                return instantiateCustomItem(inflater, container);
            } else {
                return instantiateServerListItem(serverType, inflater, container);
            }
        }

        private View instantiateServerListItem(ServerType serverType, LayoutInflater inflater, ViewGroup container) {
            ServerListAdapter adapter = new ServerListAdapter(serverType);
            RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.sites_admin_server_list, container, false);
            // The tag lets destroyItem tell the CUSTOM page apart from list pages.
            recyclerView.setTag(serverType);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(SitesAdminActivity.this));
            // The page must be added to the container here; ViewPager does not attach what
            // instantiateItem returns.
            container.addView(recyclerView);
            return recyclerView;
        }

        private View instantiateCustomItem(LayoutInflater inflater, ViewGroup container) {
            final View customItem = inflater.inflate(R.layout.sites_admin_custom_server_form, container, false);
            customItem.setTag(ServerType.CUSTOM);
            domainInput = (TextInputEditText) customItem.findViewById(R.id.domainInput);
            countryValue = (AppCompatSpinner) customItem.findViewById(R.id.countryValue);
            legalConfigValue = (AppCompatSpinner) customItem.findViewById(R.id.legalConfigValue);
            Button button = (Button) customItem.findViewById(R.id.okButton);
            // Refilled from the activity field, so text typed before the page was destroyed or the
            // activity recreated reappears.
            domainInput.setText(customServerDomain);

            // Names are built in validCountries order so that a spinner position can be turned
            // back into a Country by index.
            String[] countryNames = new String[validCountries.size()];
            for (int i = 0; i < validCountries.size(); i++) {
                countryNames[i] = validCountries.get(i).getDisplayName();
            }
            countryValue.setAdapter(new ArrayAdapter<>(SitesAdminActivity.this,
                    R.layout.sites_admin_custom_server_form_spinner_item,
                    countryNames));
            selectCountry(customServerCountry);

            String[] legalConfigNames = new String[LegalConfig.values().length];
            for (int i = 0; i < LegalConfig.values().length; i++) {
                legalConfigNames[i] = LegalConfig.values()[i].name();
            }
            legalConfigValue.setAdapter(new ArrayAdapter<>(SitesAdminActivity.this,
                    R.layout.sites_admin_custom_server_form_spinner_item,
                    legalConfigNames));
            selectLegalConfig(customServerLegalConfig);

            // OK validates the domain, reads both spinners into the activity fields, then returns
            // the custom configuration through select.
            button.setOnClickListener(okView -> {
                if (domainInput != null) {
                    customServerDomain = domainInput.getText().toString();
                    customServerDomain = customServerDomain.replace("http://", "");
                    customServerDomain = customServerDomain.replace("https://", "");
                    // On a failed match a dialog is shown and the listener returns without
                    // finishing, though customServerDomain already holds the stripped text.
                    if (!Patterns.WEB_URL.matcher(customServerDomain).matches()) {
                        DialogUtils.showFailureDialog(
                                SitesAdminActivity.this,
                                getString(R.string.ADMIN_SITES_WRONG_URL_MESSAGE));
                        return;
                    }
                }

                if (countryValue != null) {
                    int countryPosition = countryValue.getSelectedItemPosition();
                    // A position of -1 means nothing is selected, in which case the previous
                    // country is kept.
                    if (countryPosition >= 0) {
                        customServerCountry = validCountries.get(countryPosition);
                    }
                }
                if (legalConfigValue != null) {
                    customServerLegalConfig = LegalConfig.values()[legalConfigValue.getSelectedItemPosition()];
                }
                // The trips email is not editable in the form, so the value set in onCreate or
                // restored from saved state is passed through unchanged.
                select(customServerDomain, customServerTripsEmailAddress, customServerCountry, customServerLegalConfig);
            });
            container.addView(customItem);
            return customItem;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            View viewToRemove = (View) view;
            container.removeView(viewToRemove);
            // Every page is given its ServerType as a tag when it is instantiated, so this cast
            // reads null for any page built without one.
            ServerType type = (ServerType) viewToRemove.getTag();
            // Before the form is removed its current values are copied into the activity fields,
            // so the next instantiateCustomItem and onSaveInstanceState see the user's edits.
            if (type == ServerType.CUSTOM) {
                customServerDomain = domainInput.getText().toString();
                int countryPosition = countryValue.getSelectedItemPosition();
                if (countryPosition >= 0) {
                    customServerCountry = validCountries.get(countryPosition);
                }
                customServerLegalConfig = LegalConfig.values()[legalConfigValue.getSelectedItemPosition()];

                countryValue = null;
                domainInput = null;
            }
        }

        @Override
        public int getCount() {
            return serverTypes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * ViewHolder that reuses an inflated layout to show info about a single {@link Server}.
     */
    private static class ServerViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final TextView domain;
        private final View selectedMarker;

        private ServerViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            domain = (TextView) itemView.findViewById(R.id.domain);
            selectedMarker = itemView.findViewById(R.id.selectedMarker);
        }

        /**
         * The marker is shown only for the server matching the stored server name; DEVELOPMENT
         * servers show their enum constant name instead of a display name.
         */
        private void bindTo(Server server, boolean selected) {
            selectedMarker.setVisibility(selected ? View.VISIBLE : View.GONE);
            name.setText(server.getServerType() == ServerType.DEVELOPMENT ?
                    server.name() :
                    server.getDisplayName());
            domain.setText(server.getDomain());
            // The click returns this server's enum name, the same string onBindViewHolder compares
            // to decide the selected marker.
            itemView.setOnClickListener(view -> getSitesAdminActivity().select(server.name()));
        }

        private SitesAdminActivity getSitesAdminActivity() {
            // Resolves the hosting activity from the row's context, so the click can reach the
            // private select method.
            return ContextUtils.castContextTo(itemView.getContext(), SitesAdminActivity.class);
        }

    }

    /**
     * Adapter that provides a view for each available {@link Server} of a specific {@link ServerType}.
     */
    private static class ServerListAdapter extends RecyclerView.Adapter<ServerViewHolder> {

        private final List<Server> servers = new ArrayList<>();

        /**
         * Keeps only servers of the given type in Server.values() order; when the brand check
         * passes they are then re-sorted by their country's display name.
         */
        private ServerListAdapter(ServerType serverType) {
            for (Server server : Server.values()) {
                if (server.getServerType() == serverType) {
                    servers.add(server);
                }
            }

            if (BrandConfig.isMomondo()) {
                Collections.sort(servers, (server1, server2) -> server1.getCountry().getDisplayName().compareTo(server2.getCountry().getDisplayName()));
            }
        }

        @Override
        public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sites_admin_server_list_item, parent, false);
            return new ServerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ServerViewHolder holder, int position) {
            Server server = servers.get(position);
            // Selection is decided by comparing enum names with the server name stored in
            // CurrencyPreferences, so at most one row per list can show the marker if names are
            // unique.
            boolean selected = server.name().equals(CurrencyPreferences.getServerName());
            holder.bindTo(server, selected);
        }

        @Override
        public int getItemCount() {
            return servers.size();
        }

    }

    /**
     * Result extras: a row tap sets only EXTRA_SELECTED_SERVER_NAME, while the custom form sets
     * the domain, trips email, country and legal config extras, so which keys are present shows
     * which path produced the result.
     */
    public static final String EXTRA_DOMAIN = "com.pelratra.android.preferences.SitesAdminActivity.EXTRA_DOMAIN";
    public static final String EXTRA_TRIPS_EMAIL = "com.pelratra.android.preferences.SitesAdminActivity.EXTRA_TRIPS_EMAIL";
    public static final String EXTRA_COUNTRY = "com.pelratra.android.preferences.SitesAdminActivity.EXTRA_COUNTRY";
    public static final String EXTRA_LEGAL_CONFIG = "com.pelratra.android.preferences.SitesAdminActivity.EXTRA_LEGAL_CONFIG";
    public static final String EXTRA_SELECTED_SERVER_NAME = "com.pelratra.android.preferences.SitesAdminActivity.EXTRA_SELECTED_SERVER_NAME";

    /**
     * Bundle keys for the custom form state across activity recreation.
     */
    private static final String KEY_CUSTOM_SERVER_NEW_DOMAIN = "com.pelratra.android.preferences.SitesAdminActivity.KEY_CUSTOM_SERVER_NEW_DOMAIN";
    private static final String KEY_CUSTOM_SERVER_NEW_TRIPS_EMAIL = "com.pelratra.android.preferences.SitesAdminActivity.KEY_CUSTOM_SERVER_NEW_TRIPS_EMAIL";
    private static final String KEY_CUSTOM_SERVER_NEW_COUNTRY = "com.pelratra.android.preferences.SitesAdminActivity.KEY_CUSTOM_SERVER_NEW_COUNTRY";
    private static final String KEY_CUSTOM_SERVER_NEW_LEGAL_CONFIG = "com.pelratra.android.preferences.SitesAdminActivity.KEY_CUSTOM_SERVER_NEW_LEGAL_CONFIG";

    /**
     * Custom form state shared by the pager adapter, the OK listener and the save/restore methods;
     * country and legal config must be non-null when saved or returned, since their name() is
     * called.
     */
    private String customServerDomain;
    private String customServerTripsEmailAddress;
    private Country customServerCountry;
    private LegalConfig customServerLegalConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sites_admin_activity);

        SitesPagerAdapter adapter = new SitesPagerAdapter(this);

        ViewPager viewPager = ((ViewPager) findViewById(R.id.environmentsPager));
        TabLayout tabLayout = ((TabLayout) findViewById(R.id.environmentsPagerTabs));
        tabLayout.setupWithViewPager(viewPager);
        // Tabs are linked before the adapter is set; TabLayout then builds its tabs from the
        // adapter's page titles.
        viewPager.setAdapter(adapter);

        if (savedInstanceState != null) {
            customServerDomain = savedInstanceState.getString(KEY_CUSTOM_SERVER_NEW_DOMAIN);
            customServerTripsEmailAddress = savedInstanceState.getString(KEY_CUSTOM_SERVER_NEW_TRIPS_EMAIL);
            // Enums are stored as their name() in onSaveInstanceState and turned back with valueOf
            // here.
            customServerCountry = Country.valueOf(savedInstanceState.getString(KEY_CUSTOM_SERVER_NEW_COUNTRY));
            customServerLegalConfig = LegalConfig.valueOf(savedInstanceState.getString(KEY_CUSTOM_SERVER_NEW_LEGAL_CONFIG));
        } else {
            // On a fresh start the form is seeded from the current debug domain, the trips email
            // from ServerProperties and the stored country and legal config.
            customServerDomain = org.koin.d.a_2.a(DebugSettings.class).getDomain();
            customServerTripsEmailAddress = ServerProperties.getTripsEmailAddress(this);
            customServerCountry = CurrencyPreferences.getCountry();
            customServerLegalConfig = CurrencyPreferences.getLegalConfig();
        }

        ServerType activeType = CurrencyPreferences.getServerType();
        // Opens on the tab for the server type currently in use, found by its index in the sorted
        // serverTypes list.
        viewPager.setCurrentItem(adapter.serverTypes.indexOf(activeType));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_CUSTOM_SERVER_NEW_DOMAIN, customServerDomain);
        outState.putString(KEY_CUSTOM_SERVER_NEW_TRIPS_EMAIL, customServerTripsEmailAddress);
        // Enum names are saved rather than the enums themselves; onCreate reverses this with
        // valueOf.
        outState.putString(KEY_CUSTOM_SERVER_NEW_COUNTRY, customServerCountry.name());
        outState.putString(KEY_CUSTOM_SERVER_NEW_LEGAL_CONFIG, customServerLegalConfig.name());
    }

    /**
     * Returns a custom server configuration as the result.
     */
    private void select(String domain, String tripsEmailAddress, Country country, LegalConfig legalConfig) {
        final Intent data = new Intent();
        data.putExtra(EXTRA_DOMAIN, domain);
        data.putExtra(EXTRA_TRIPS_EMAIL, tripsEmailAddress);
        data.putExtra(EXTRA_COUNTRY, country.name());
        data.putExtra(EXTRA_LEGAL_CONFIG, legalConfig.name());
        // The result is set before finish so the caller receives it along with RESULT_OK.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Returns the selected server name as the result.
     */
    private void select(String serverName) {
        final Intent data = new Intent();
        data.putExtra(EXTRA_SELECTED_SERVER_NAME, serverName);
        // Only the server name is returned here; the caller has to map it back to a Server itself.
        setResult(RESULT_OK, data);
        finish();
    }
}
