/*
 * Shows a signed-in user's account as two pager pages, profile at index 0 and preferences at index
 * 1, with tab views kept in step. UI events from EventBus become SessionManager requests: profile
 * and preference saves, e-mail change resend and cancel, and logout. Each of these is stored under
 * a numeric type before callbacks are attached, so onResume reattaches to any still pending and
 * otherwise loads the profile. All handles share one subscription field, which onPause releases
 * along with the bus registration. A full-screen overlay shows progress while a request runs.
 */
package com.cf.flightsearch.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cf.flightsearch.R;
import com.cf.flightsearch.adapters.ProfilePagerAdapter;
import com.cf.flightsearch.analytics.Analytics;
import com.cf.flightsearch.auth.AuthResult;
import com.cf.flightsearch.auth.SessionManager;
import com.cf.flightsearch.dialogs.ActivityCallbacks;
import com.cf.flightsearch.events.AirlineRemoveEvent;
import com.cf.flightsearch.events.ChangeEmailCancelEvent;
import com.cf.flightsearch.events.EmailResendEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.FirstNameSaveEvent;
import com.cf.flightsearch.events.LastNameSaveEvent;
import com.cf.flightsearch.events.LogoutEvent;
import com.cf.flightsearch.events.ProfileDeleteEvent;
import com.cf.flightsearch.events.ProfileEmailChangeEvent;
import com.cf.flightsearch.events.ProfilePasswordChangeEvent;
import com.cf.flightsearch.events.SelectAirlineEvent;
import com.cf.flightsearch.events.SelectPreferredAirportEvent;
import com.cf.flightsearch.events.SelectTimeEvent;
import com.cf.flightsearch.fragments.PreferencesFragment;
import com.cf.flightsearch.fragments.ProfileFragment;
import com.cf.flightsearch.models.apis.airportselection.AirportLocation;
import com.cf.flightsearch.models.apis.login.Profile;
import com.cf.flightsearch.models.preferences.UserPreferences;
import com.cf.flightsearch.utilites.ViewPagerUtils;
import com.cf.flightsearch.views.TabView;
import com.squareup.otto.Subscribe;

public class MyAccountActivity
        extends ToolbarActivity
        implements ActivityCallbacks
{
    /**
     * Toggled by showProgress and hideProgress. Every subscribe method and loadProfile show it
     * first, but refreshAccount does not.
     */
    private View progressOverlay;

    /**
     * showProfileTab and showPreferencesTab always select exactly one of these tabs and move the
     * pager to the matching page.
     */
    private TabView profileTab;
    private TabView preferencesTab;
    private ViewPager contentPager;

    private ProfilePagerAdapter pagerAdapter;

    /**
     * Package-private and never assigned in this class. The airport, airline and save paths read
     * and change it in place, so it must be set before they run, and onDataMissing finishes the
     * activity while it is null.
     */
    UserPreferences preferences;

    /**
     * Holds every handle attached through setSubscription. unsubscribe calls g_() on it and sets
     * it back to null.
     */
    private g.i.c_2 subscription;

    /**
     * Returns MyAccountActivity when SessionManager reports a login, otherwise
     * MyAccountInfoActivity. That activity itself forwards to MyAccountActivity in onStart once a
     * login exists.
     */
    public static Class<?> getAccountActivityClass()
    {
        return SessionManager.getInstance().isLoggedIn() ?
                MyAccountActivity.class : MyAccountInfoActivity.class;
    }

    /**
     * Always targets this activity, whatever the login state. The flag travels as
     * PREFERENCE_SELECTED_TAB, and onCreate opens preferences when it is true and there is no
     * saved state.
     */
    public static void launchAccount(Activity activity, boolean isOnPreferncesActivity)
    {
        final Intent startIntent = new Intent(activity, MyAccountActivity.class);
        startIntent.putExtra("PREFERENCE_SELECTED_TAB", isOnPreferncesActivity);
        activity.startActivity(startIntent);
    }

    @Override
    protected void initViews()
    {
        setToolbarTitle(R.string.my_account);
        // The views looked up below exist only after activity_my_account is inflated into
        // contentContainer, so these lookups must follow this line.
        getLayoutInflater().inflate(R.layout.activity_my_account, contentContainer);

        progressOverlay = findViewById(R.id.my_account_progress_overlay);

        contentPager = (ViewPager) findViewById(R.id.my_account_content);

        profileTab = (TabView) findViewById(R.id.my_account_tab_profile);
        profileTab.setOnClickListener(new ProfileTabClickListener(this));

        preferencesTab = (TabView) findViewById(R.id.my_account_tab_preferences);
        preferencesTab.setOnClickListener(new PreferencesTabClickListener(this));
    }

    @Override
    protected void onLayoutReady()
    {}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initViews();
        setHomeAsUpEnabled(true);

        final boolean isOnPreferncesActivity = getIntent()
                .
                        getBooleanExtra("PREFERENCE_SELECTED_TAB", false);

        // prepare data and views for pager
        pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(pagerAdapter);

        // don't reset view pager
        if (savedInstanceState == null)
        {
            // default to profile only if not launching to preferences tab
            if (isOnPreferncesActivity)
            {
                showPreferencesTab();
            }
            else
            {
                showProfileTab();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the tab from the BUNDLE_CUR_ITEM value written in onSaveInstanceState. A saved
        // 0 reselects profile, and any other value, for example 1, calls showPreferencesTab. This
        // runs after onCreate, which skipped its own tab choice because the bundle was not null.
        if (savedInstanceState.getInt("BUNDLE_CUR_ITEM") == 0)
        {
            showProfileTab();
        }
        else
        {
            showPreferencesTab();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Registration here and unregistration in onPause limit event handling to the time the
        // screen is in the foreground.
        EventBus.getInstance().register(this);

        // Reports whether the profile page, index 0, is showing when the screen is tracked.
        Analytics.getInstance().trackMyAccountScreen(contentPager.getCurrentItem() == 0);

        // loadProfile fetches the profile only when no stored request was reattached on this
        // resume.
        if (!resumePendingRequests())
        {
            loadProfile();
        }
    }

    @Override
    protected void onPause()
    {
        EventBus.getInstance().unregister(this);
        // Callbacks are released, but the requests stay stored in SessionManager, which lets
        // resumePendingRequests pick them up on the next onResume.
        unsubscribe();

        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putInt("BUNDLE_CUR_ITEM", contentPager.getCurrentItem());
    }

    final void showProfileTab()
    {
        profileTab.setSelected(true);
        preferencesTab.setSelected(false);

        contentPager.setCurrentItem(0);
    }

    final void showPreferencesTab()
    {
        profileTab.setSelected(false);
        preferencesTab.setSelected(true);

        contentPager.setCurrentItem(1);

        // Only the switch to preferences hides the soft keyboard; showProfileTab leaves it as it
        // is.
        ViewPagerUtils.hideKeyboard(this, contentPager);
    }

    final void hideProgress()
    {
        progressOverlay.setVisibility(View.GONE);
    }

    private void showProgress()
    {
        progressOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Pushes SessionManager's current profile into page 0 only if that page is a ProfileFragment,
     * then calls onProfileChanged in either case.
     */
    final void updateProfileFragment()
    {
        Fragment fragment = pagerAdapter.getFragment(0);
        if (fragment instanceof ProfileFragment)
        {
            ((ProfileFragment) fragment).setProfile(
                    SessionManager.getInstance().getProfile());
        }

        onProfileChanged();
    }

    private void updatePreferencesFragment(UserPreferences preferences)
    {
        // The instanceof check skips the update when page 1 is not a PreferencesFragment, for
        // example when the adapter has no fragment there.
        Fragment fragment = pagerAdapter.getFragment(1);
        if (fragment instanceof PreferencesFragment)
        {
            ((PreferencesFragment) fragment).setPreferences(preferences);
        }
    }

    /**
     * Returns null when no profile is loaded. The name handlers assign fields on this new object,
     * not on the instance SessionManager returned.
     */
    private Profile getProfileCopy()
    {
        Profile profile = SessionManager.getInstance().getProfile();
        return (profile == null) ? null : new Profile(profile);
    }

    private void setSubscription(g.ab subscription)
    {
        if (this.subscription == null)
        {
            this.subscription = new g.i.c_2(subscription);
        }
        else
        {
            this.subscription.a(subscription);
        }
    }

    private void unsubscribe()
    {
        if (subscription != null)
        {
            subscription.g_();
            subscription = null;
        }
    }

    // pending request types: 0 profile, 1 preferences, 2 e-mail resend, 3 e-mail change cancel, 4 logout
    private boolean resumePendingRequests()
    {
        // All five types are checked independently, so several requests can be reattached at once,
        // and resuming is true if any was found. Reattached requests pass isViewCreated true,
        // while the event handlers pass false. No unsubscribe happens here, because onPause has
        // already cleared the holder.
        boolean resuming = false;

        SessionManager sessionManager = SessionManager.getInstance();
        g.c_2<UserPreferences> prefObs = sessionManager.getPendingRequest(this,
                1);
        if (prefObs != null)
        {
            subscribePreferences(prefObs, true);
            resuming = true;
        }

        g.c_2<Profile> profObs = sessionManager.getPendingRequest(this, 0);
        if (profObs != null)
        {
            subscribeProfileSave(profObs, true);
            resuming = true;
        }

        g.c_2<AuthResult> resendObs = sessionManager.getPendingRequest(this, 2);
        if (resendObs != null)
        {
            subscribeEmailResend(resendObs, true);
            resuming = true;
        }

        g.c_2<AuthResult> cancelObs = sessionManager.getPendingRequest(this, 3);
        if (cancelObs != null)
        {
            subscribeEmailCancel(cancelObs, true);
            resuming = true;
        }

        g.c_2<AuthResult> logoutObs = sessionManager.getPendingRequest(this, 4);
        if (logoutObs != null)
        {
            subscribeLogout(logoutObs, true);
            resuming = true;
        }

        return resuming;
    }

    /**
     * When not logged in, nothing happens. This fetch is not stored as a pending request, so after
     * a pause onResume simply calls loadProfile again if nothing else is pending.
     */
    final void loadProfile()
    {
        SessionManager sessionManager = SessionManager.getInstance();
        if (sessionManager.isLoggedIn())
        {
            showProgress();
            setSubscription(sessionManager.fetchProfile()
                    .a(
                            new LoadProfileSuccessAction(this),
                            new LoadProfileErrorAction(this)));
        }
    }

    /**
     * Stores the update under type 0 before subscribing, so a save still in flight when the
     * activity pauses is reattached by resumePendingRequests.
     */
    private void saveProfile(Profile profile)
    {
        SessionManager sessionManager = SessionManager.getInstance();
        g.c_2<Profile> observable = sessionManager.updateProfile(profile).e();
        sessionManager.setPendingRequest(this, 0, observable);
        subscribeProfileSave(observable, false);
    }

    /**
     * isViewCreated is passed unchanged to both callbacks: true from resumePendingRequests and
     * false from saveProfile.
     */
    private void subscribeProfileSave(g.c_2<Profile> observable, boolean isViewCreated)
    {
        showProgress();
        setSubscription(observable
                .a(
                        new SaveProfileSuccessAction(this, isViewCreated),
                        new SaveProfileErrorAction(this, isViewCreated)));
    }

    /**
     * Sends the whole preferences object held in the field, as type 1. Callers change it in place
     * before calling.
     */
    private void savePreferences()
    {
        SessionManager sessionManager = SessionManager.getInstance();
        g.c_2<UserPreferences> observable = sessionManager.savePreferences(this, preferences).e();
        sessionManager.setPendingRequest(this, 1, observable);
        subscribePreferences(observable, false);
    }

    private void subscribePreferences(g.c_2<UserPreferences> observable, boolean isViewCreated)
    {
        showProgress();
        setSubscription(observable
                .a(
                        new SavePreferencesSuccessAction(this, isViewCreated),
                        new SavePreferencesErrorAction(this, isViewCreated)));
    }

    private void subscribeEmailResend(g.c_2<AuthResult> observable, boolean isViewCreated)
    {
        showProgress();
        setSubscription(observable
                .a(
                        new ResendEmailSuccessAction(this, isViewCreated),
                        new ResendEmailErrorAction(this, isViewCreated)));
    }

    /**
     * Only the error callback receives isViewCreated; the success callback gets just the activity.
     * subscribeLogout below does the same.
     */
    private void subscribeEmailCancel(g.c_2<AuthResult> observable, boolean isViewCreated)
    {
        showProgress();
        setSubscription(observable
                .a(
                        new CancelEmailSuccessAction(this),
                        new CancelEmailErrorAction(this, isViewCreated)));
    }

    private void subscribeLogout(g.c_2<AuthResult> observable, boolean isViewCreated)
    {
        showProgress();
        setSubscription(observable
                .a(
                        new LogoutSuccessAction(this),
                        new LogoutErrorAction(this, isViewCreated)));
    }

    /**
     * Refreshes without showing the overlay and without storing a pending request, so a refresh is
     * not resumed after a pause. Only RefreshAccountAction is attached.
     */
    final void refreshAccount()
    {
        final SessionManager sessionManager = SessionManager.getInstance();
        final g.c_2 observable = sessionManager.refreshProfile();
        setSubscription(observable
                .a(new RefreshAccountAction(this)));
    }

    @Subscribe
    public void onUiEventFirstNameSave(FirstNameSaveEvent event)
    {
        // Saves only when the first name differs from the stored one, so submitting an unchanged
        // name sends no request. Nothing happens when no profile is loaded.
        final Profile profile = getProfileCopy();
        if (profile != null)
        {
            final String firstName = event.getFirstName();
            if (!profile.mFirstName.equals(firstName))
            {
                profile.mFirstName = firstName;
                saveProfile(profile);
            }
        }
    }

    @Subscribe
    public void onUiEventLastNameSave(LastNameSaveEvent event)
    {
        // Uses the same rule as the first name: a copy with the new last name is saved only when
        // the name changed.
        final Profile profile = getProfileCopy();
        if (profile != null)
        {
            final String lastName = event.getLastName();
            if (!profile.mLastName.equals(lastName))
            {
                profile.mLastName = lastName;
                saveProfile(profile);
            }
        }
    }

    @Subscribe
    public void onUiEventProfilePasswordChange(ProfilePasswordChangeEvent event)
    {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @Subscribe
    public void onUiEventProfileDelete(ProfileDeleteEvent event)
    {
        Analytics.getInstance().trackAction("my account | profile", "delete my account");
        startActivity(new Intent(this, DeleteAccountActivity.class));
    }

    @Subscribe
    public void onUiEventProfileEmailChange(ProfileEmailChangeEvent event)
    {
        startActivity(new Intent(this, ChangeEmailActivity.class));
    }

    @Subscribe
    public void onUiButtonLogoutEvent(LogoutEvent event)
    {
        Analytics.getInstance().trackAction("my account | profile", "log out");
        // Logout is stored as type 4 before subscribing, so it is reattached if the screen pauses
        // while it runs.
        SessionManager sessionManager = SessionManager.getInstance();
        g.c_2<AuthResult> observable = sessionManager.logout().e();
        sessionManager.setPendingRequest(this, 4, observable);
        subscribeLogout(observable, false);
    }

    @Subscribe
    public void onUiButtonChangeEmailCancelEvent(ChangeEmailCancelEvent event)
    {
        showProgress();
        // Cancelling the pending e-mail change follows the same store-then-subscribe order, under
        // type 3.
        SessionManager sessionManager = SessionManager.getInstance();
        g.c_2<AuthResult> observable = sessionManager.cancelEmailChange().e();
        sessionManager.setPendingRequest(this, 3, observable);
        subscribeEmailCancel(observable, false);
    }

    @Override
    public void onDataMissing()
    {
        // Finishes the screen only while preferences has not been set. Otherwise a missing-data
        // report is ignored.
        if (preferences == null)
        {
            finish();
        }
    }

    @Subscribe
    public void onUiButtonChangeEmailResendEvent(EmailResendEvent event)
    {
        showProgress();
        SessionManager sessionManager = SessionManager.getInstance();
        // Resends to the pending address in the session's profile, so a profile must be loaded
        // when this event arrives. The request is stored as type 2.
        g.c_2<AuthResult> observable = sessionManager.resendEmailChange(
                sessionManager.getProfile().mPendingEmailAddress).e();
        sessionManager.setPendingRequest(this, 2, observable);
        subscribeEmailResend(observable, false);
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onUiEventSelectPreferredAirport(
            SelectPreferredAirportEvent event)
    {
        Analytics.getInstance()
                .trackPreference("my account | preferences", "departure airport");

        // Acts as a toggle. With no preferred airport it opens the airport picker. With one set it
        // clears it, for example a stored airport becomes null, and savePreferences sends the
        // change at once.
        if (preferences.getPreferredAirport() == null)
        {
            startActivity(new Intent(this,
                    MyAccountSelectAirportActivity.class));
        }
        else
        {
            // clear preferred airport
            preferences.setPreferredAirport((AirportLocation) null);
            savePreferences();
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onUiEventSelectAirline(
            SelectAirlineEvent event)
    {
        // Type 0 opens the airline picker for the liked list and type 1 for the disliked list,
        // each with its own preference key, title and icon. Any other type does nothing.
        switch (event.getType())
        {
            case 0:
                Analytics.getInstance()
                        .trackPreference("my account | preferences",
                                "favourite airlines");

                MyAccountSelectAirlineActivity
                        .start(
                                this,
                                "LikedAirlineCodes",
                                R.string.myaccount_pref_title_fav_air,
                                R.string.myaccount_pref_airline_default,
                                R.drawable.icon_big_favourite);
                break;
            case 1:
                Analytics.getInstance()
                        .trackPreference("my account | preferences",
                                "least favourite airlines");

                MyAccountSelectAirlineActivity
                        .start(
                                this,
                                "DislikedAirlineCodes",
                                R.string.myaccount_pref_title_unfav_air,
                                R.string.myaccount_pref_airline_default,
                                R.drawable.icon_big_leastfavourite);
                break;
            default:
                break;
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onUiEventSelectTime(
            SelectTimeEvent event)
    {
        // preparePreferenceEdit runs for every event, even an unknown type that opens no picker.
        // Type 0 then edits the outbound window and type 1 the return window, each given its
        // earliest and latest preference keys.
        SessionManager.getInstance()
                .preparePreferenceEdit();

        switch (event.getType())
        {
            case 0:
                Analytics.getInstance()
                        .trackPreference("my account | preferences",
                                "preferred outbound time");

                MyAccountSelectTimeActivity
                        .start(this,
                                "EarliestOutboundTime",
                                "LatestOutboundTime",
                                R.string.myaccount_pref_title_time_out);
                break;
            case 1:
                Analytics.getInstance()
                        .trackPreference("my account | preferences",
                                "preferred return time");

                MyAccountSelectTimeActivity
                        .start(this,
                                "EarliestReturnTime",
                                "LatestReturnTime",
                                R.string.myaccount_pref_title_time_ret);
                break;
            default:
                break;
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onUiEventAirlineRemove(AirlineRemoveEvent event)
    {
        // Removes the code from the airline list named by the event's key, then saves the whole
        // preferences object right away.
        preferences.removeAirline(
                event.getKey(),
                event.getAirlineCode());

        savePreferences();
    }
}
