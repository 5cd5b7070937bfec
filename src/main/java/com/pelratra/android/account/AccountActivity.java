/*
 * Drives the account screen: profile name, email, photo and home airport with a downloaded
 * background image, plus a list of setting rows that each open another screen or a URL. onCreate
 * binds views and click handlers and, on a fresh start, triggers an account preferences fetch.
 * onResume registers two local broadcast receivers and calls updateUi, which re-reads stored
 * account data and recomputes row visibility; onPause unregisters them. The activity itself is the
 * Picasso Target for the home airport image, and fadeInHomeAirportImage, saved across recreation,
 * decides whether the next loaded bitmap fades in. Sign-in, logout and some preference results
 * clear stored account data and start a new fetch.
 */
package com.pelratra.android.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cf.flightsearch.R;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.account.history.AccountHistoryActivity;
import com.pelratra.android.account.payments.AccountPaymentsActivity;
import com.pelratra.android.account.traveler.AccountTravelersActivity;
import com.pelratra.android.account.trips.AccountTripsSettingsActivity;
import com.pelratra.android.account.trips.SettingsRowLayout;
import com.pelratra.android.appbase.ui.component.NavigationDrawerVertical;
import com.pelratra.android.appfeedback.DialogHelper;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.web.UrlLauncher;
import com.pelratra.android.core.EmptyResult;
import com.pelratra.android.core.network.NetworkUtils;
import com.pelratra.android.core.settings.DebugSettings;
import com.pelratra.android.core.user.login.UserAccountManager;
import com.pelratra.android.core.util.CircleTransformation;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.OnLayoutListener;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.guides.GuideCreation;
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorActivity;
import com.pelratra.android.login.LoginMode;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.preferences.AdminModeActivity;
import com.pelratra.android.preferences.AppPreferences;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.preferences.DebugResultsFilter;
import com.pelratra.android.preferences.LogoutHelper;
import com.pelratra.android.preferences.NonAdminLaunchException;
import com.pelratra.android.preferences.PreferencesActivity;
import com.pelratra.android.preferences.QaCluster;
import com.pelratra.android.preferences.Server;
import com.pelratra.android.serverproperties.ServerProperties;
import com.pelratra.android.serverproperties.ServerStaticProperties;
import com.pelratra.android.setting.about.AboutActivity;
import com.pelratra.android.setting.feedback.FeedbackActivity;
import com.pelratra.android.setting.legal.LegalActivity;
import com.pelratra.android.subscriptions.SubscriptionsActivity;
import com.pelratra.android.tracking.analytics.Tracker;
import com.pelratra.android.trips.subscriptions.TripsSubscriptionChecker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class AccountActivity extends BaseActivity implements Target {

    /**
     * Bundle key for fadeInHomeAirportImage, so a recreated activity that already showed its image
     * does not replay the fade.
     */
    private static final String KEY_FADE_IN_HOME_AIRPORT_IMAGE = "AccountActivity.KEY_FADE_IN_HOME_AIRPORT_IMAGE";

    private static final int FADE_DURATION_MILLIS = 300;
    /**
     * Request code used when opening PreferencesActivity; onActivityResult checks it to decide
     * whether to refresh the home airport.
     */
    private static final int REQUEST_HOME_AIRPORT = 99;

    /**
     * Re-runs the whole updateUi on each account preferences broadcast; it is registered only
     * between onResume and onPause.
     */
    private BroadcastReceiver broadcastReceiver = new UiRefreshReceiver();

    /**
     * Refreshes only the guides row when a guides permissions update is broadcast.
     */
    private BroadcastReceiver guidesPermissionsReceiver = new GuidesRowReceiver();

    private View parent;
    private View adminToggleLayout;
    private ImageView homeAirportImage;
    private ImageView profilePhoto;
    private TextView realNameView;
    private TextView emailView;
    private TextView homeAirportCodeView;
    private TextView homeAirportCityView;
    private View guidesRow;

    /**
     * True until a bitmap is shown. onBitmapLoaded reads it to choose a fade or an instant display
     * and then clears it; onHomeAirportProbablyChanged sets it again.
     */
    private boolean fadeInHomeAirportImage;
    private ScrollView scrollingParent;

    /**
     * Debug and admin state that gates the feedback screen, the admin activity, the admin toggle
     * and the admin views.
     */
    private DebugSettings applicationSettings =
            org.koin.d.a_2.a(DebugSettings.class);
    private Tracker trackingManager =
            org.koin.d.a_2.a(Tracker.class);
    private UserAccountManager loginController =
            org.koin.d.a_2.a(UserAccountManager.class);

    @Override
    protected NavigationDrawerVertical getNavigationDrawerVertical() {
        return NavigationDrawerVertical.ACCOUNT;
    }

    @Override
    protected boolean isRootLevelActivity() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fade flag so a rotation keeps whether the image still needs its first fade.
        outState.putBoolean(KEY_FADE_IN_HOME_AIRPORT_IMAGE, fadeInHomeAirportImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_activity);

        if (BrandConfig.isMomondo()) {
            makeStatusBarTransparent();
        }

        // Only a fresh start re-arms the fade and fetches account preferences; a restored instance
        // takes the saved flag and skips the fetch.
        if (savedInstanceState != null) {
            fadeInHomeAirportImage = savedInstanceState.getBoolean(KEY_FADE_IN_HOME_AIRPORT_IMAGE);
        } else {
            fadeInHomeAirportImage = true;
            // The feature flag picks which of the two fetch paths runs;
            // onHomeAirportProbablyChanged makes the same choice.
            if (FeatureFlags.get().Feature_Services_Background_Jobs()) {
                AccountPreferencesBackgroundJob.fetchAccountPreferencesIfOnline();
            } else {
                AccountPreferencesService.fetchAccountPreferencesIfOnline(this);
            }
        }

        parent = findViewById(R.id.parent);
        homeAirportImage = (ImageView) findViewById(R.id.homeAirportImage);
        profilePhoto = (ImageView) findViewById(R.id.profilePhoto);
        realNameView = (TextView) findViewById(R.id.realName);
        emailView = (TextView) findViewById(R.id.email);
        homeAirportCodeView = (TextView) findViewById(R.id.homeAirportCode);
        homeAirportCityView = (TextView) findViewById(R.id.homeAirportCity);
        guidesRow = findViewById(R.id.guidesRow);

        scrollingParent = (ScrollView) findViewById(R.id.scrollingParent);
        // The scroll-linked toolbar fade is used only when BrandConfig's brand check is true. The
        // posted call runs after the view's queued work, so the starting alpha matches the initial
        // scroll offset and not just later scrolls.
        if (BrandConfig.isMomondo()) {
            scrollingParent.getViewTreeObserver().addOnScrollChangedListener(() -> updateToolbarTransparencyForScrollPosition());
            scrollingParent.post(() -> updateToolbarTransparencyForScrollPosition());
        }

        findViewById(R.id.signInButton).setOnClickListener(v -> launchSignIn());
        findViewById(R.id.signOutRow).setOnClickListener(v -> confirmSignOut());
        findViewById(R.id.preferencesRow).setOnClickListener(v -> launchPreferences());
        findViewById(R.id.subscriptionsRow).setOnClickListener(v -> launchSubscriptions());
        findViewById(R.id.tripsSettingsRow).setOnClickListener(v -> launchTripsSettings());
        findViewById(R.id.travelersRow).setOnClickListener(v -> launchTravelers());
        View paymentsRow = findViewById(R.id.paymentsRow);
        // With the flag off, the row is hidden here and gets no click handler;
        // adjustAllViewsVisibility also hides it together with its divider.
        if (FeatureFlags.get().Feature_Whisky()) {
            paymentsRow.setOnClickListener(v -> launchPaymentMethods());
        }
        else {
            paymentsRow.setVisibility(View.GONE);
        }
        findViewById(R.id.historyRow).setOnClickListener(v -> launchSearchHistory());
        findViewById(R.id.feedbackRow).setOnClickListener(v -> launchFeedback());
        findViewById(R.id.aboutRow).setOnClickListener(v -> launchAbout());
        findViewById(R.id.legalRow).setOnClickListener(v -> launchLegal());
        findViewById(R.id.impressumRow).setOnClickListener(v -> launchImpressum());
        findViewById(R.id.adminRow).setOnClickListener(v -> launchAdmin());

        View howDisclaimerText = findViewById(R.id.howDisclaimerText);
        // Not every layout has the disclaimer text, hence the null check.
        if (howDisclaimerText != null) {
            howDisclaimerText.setOnClickListener((v) -> howDisclaimer());
        }

        adminToggleLayout = findViewById(R.id.adminToggleLayout);

        SwitchCompat adminToggle = (SwitchCompat) findViewById(R.id.adminToggle);
        // setChecked in updateAdminUi fires this listener only when the checked state actually
        // changes. The updateUi at the end of setAdminMode therefore sets the already-stored value
        // and does not start a loop.
        adminToggle.setOnCheckedChangeListener((buttonView, isChecked) -> setAdminMode(isChecked));

        setupProfileContainer();
    }

    /**
     * Asks TripsSubscriptionChecker whether any trips subscription has expired and shows a
     * warning. Errors are only logged. Under the brand check the warning is an icon on the trips
     * settings row, shown only when the row is a SettingsRowLayout and never hidden again here.
     * Otherwise a dedicated icon is set visible or gone to match the result.
     */
    private void showExpiredEmailConnectionIconIfNeeded() {
        addSubscription(TripsSubscriptionChecker.newInstance(getApplicationContext())
                .hasExpiredSubscriptions()
                .b(io.c.j.a_2.b())
                .a(io.c.a.b.a_2.a())
                .a((io.c.d.f<Boolean>) hasExpired -> {
                    if (BrandConfig.isMomondo()) {
                        View tripsSettingsRow = findViewById(R.id.tripsSettingsRow);
                        if (hasExpired && tripsSettingsRow instanceof SettingsRowLayout) {
                            ((SettingsRowLayout) tripsSettingsRow).showWarningIcon();
                        }
                    }
                    else {
                        ImageView refreshEmailConnectionWarningIcon =
                                (ImageView) findViewById(R.id.refreshEmailConnectionWarningIcon);
                        refreshEmailConnectionWarningIcon.setVisibility(hasExpired ? View.VISIBLE : View.GONE);
                    }
                }, ErrorHandlers.logExceptions()));
    }

    /**
     * Fades the toolbar children linearly from opaque at the top to transparent at the fade-zero
     * height. With a height of 200px and scrollY 50, alpha is (200 - 50) / 200 = 0.75; at scrollY
     * 0 it is 1, and past 200 it stays 0.
     */
    private void updateToolbarTransparencyForScrollPosition() {
        int scrollPosition = scrollingParent.getScrollY();
        int fadeToZeroDistance =
                getResources().getDimensionPixelOffset(R.dimen.account_settings_scroll_fadezero_height);
        float newFlightToolbarAlpha;
        if (scrollPosition > fadeToZeroDistance) {
            newFlightToolbarAlpha = 0f;
        }
        else {
            newFlightToolbarAlpha = ((float) (fadeToZeroDistance - scrollPosition)) / fadeToZeroDistance;
        }
        // The alpha goes on each child of the toolbar rather than on the toolbar widget itself.
        for (int i = 0; i < getToolbarWidget().getChildCount(); i++) {
            getToolbarWidget().getChildAt(i).setAlpha(newFlightToolbarAlpha);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the warning reflects subscriptions that changed while the
        // screen was away.
        showExpiredEmailConnectionIconIfNeeded();
        IntentFilter intentFilter = FeatureFlags.get().Feature_Services_Background_Jobs()
                ? new IntentFilter("AccountPreferencesService.ACTION_ACCOUNT_PREFERENCES_BROADCAST")
                : new IntentFilter("AccountPreferencesService.ACTION_ACCOUNT_PREFERENCES_BROADCAST");
        // Broadcasts sent while paused are not received, because the receivers are unregistered in
        // onPause; the updateUi call below catches up on any stored changes.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);

        LocalBroadcastManager.getInstance(this).registerReceiver(guidesPermissionsReceiver,
                new IntentFilter("GuidesPermissionsBackgroundJob.ACTION_GUIDES_PERMISSIONS_UPDATED"));

        updateUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(guidesPermissionsReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The login request code comes from resources, and only a successful login triggers the
        // refresh.
        if (requestCode == getResources().getInteger(R.integer.REQUEST_LOGIN_SIGNUP)) {
            if (resultCode == RESULT_OK) {
                onHomeAirportProbablyChanged();
            }
        } else if (requestCode == REQUEST_HOME_AIRPORT) {
            if (resultCode == 2) {
                onHomeAirportProbablyChanged();
            }
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // A logout changes the stored account, so the same reset and refetch as after a login
        // runs.
        onHomeAirportProbablyChanged();
    }

    @Override
    protected void onFeaturesChanged() {
        super.onFeaturesChanged();
        updateUi();
    }

    /**
     * Resets the screen after the account may have changed: it clears the image and re-arms the
     * fade so the next bitmap fades in, then clears stored account data and refreshes the
     * dependent views before starting a new preferences fetch.
     */
    private void onHomeAirportProbablyChanged() {
        // ensure that the home airport image isn't stale
        homeAirportImage.setImageResource(0);
        fadeInHomeAirportImage = true;

        // Clearing first makes updateHomeAirport and adjustAllViewsVisibility read the emptied
        // storage instead of the previous account's values.
        AccountStorage.clear(this);

        updateHomeAirport();
        adjustAllViewsVisibility();

        // fetch the updated account preferences
        if (FeatureFlags.get().Feature_Services_Background_Jobs()) {
            AccountPreferencesBackgroundJob.fetchAccountPreferencesIfOnline();
        } else {
            AccountPreferencesService.fetchAccountPreferencesIfOnline(this);
        }
    }

    private void launchSignIn() {
        LoginSignupActivity.showLoginSignup(this, LoginMode.LOG_IN);
    }

    private void confirmSignOut() {
        LogoutHelper.confirmLogout(this);
    }

    private void launchPreferences() {
        Intent intent = new Intent(this, PreferencesActivity.class);
        // Started for a result so onActivityResult can refresh the home airport on return.
        startActivityForResult(intent, REQUEST_HOME_AIRPORT);
    }

    private void launchSubscriptions() {
        Intent intent = new Intent(this, SubscriptionsActivity.class);
        startActivity(intent);
    }

    private void launchTripsSettings() {
        Intent intent = new Intent(this, AccountTripsSettingsActivity.class);
        startActivity(intent);
    }

    private void launchTravelers() {
        Intent intent = new Intent(this, AccountTravelersActivity.class);
        startActivity(intent);
    }

    private void launchPaymentMethods() {
        Intent intent = new Intent(this, AccountPaymentsActivity.class);
        startActivity(intent);
    }

    private void launchSearchHistory() {
        Intent intent = new Intent(this, AccountHistoryActivity.class);
        startActivity(intent);
    }

    private void launchFeedback() {
        // In debug mode the feedback screen opens directly; otherwise DialogHelper shows its
        // dialog through the fragment manager.
        if (applicationSettings.isDebugMode()) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        } else {
            DialogHelper.showAllowingStateLoss(getSupportFragmentManager());
        }
    }

    private void launchAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    private void launchLegal() {
        Intent intent = new Intent(this, LegalActivity.class);
        startActivity(intent);
    }

    private void launchImpressum() {
        UrlLauncher.openUrl(CurrencyPreferences.getLegalConfig().getImpressumUrl(), false, this);
    }

    private void howDisclaimer() {
        UrlLauncher.openUrl(CurrencyPreferences.getLegalConfig().getHowDisclaimerUrl(), false, this);
    }

    private void launchGuideBooks() {
        // Recording this makes didUserOpenGuides true, so the next updateGuidesRow hides the
        // new-feature label.
        AppPreferences.getInstance().setUserOpenedGuides();

        Intent intent = new Intent(this, GuidesFrontDoorActivity.class);
        startActivity(intent);
    }

    private void launchAdmin() {
        // If a non-admin reaches this row, the attempt is logged as a NonAdminLaunchException, and
        // updateUi recomputes the admin views instead of opening the screen.
        if (applicationSettings.isAdminMode()) {
            Intent intent = new Intent(this, AdminModeActivity.class);
            startActivity(intent);
        } else {
            Logger.crashlyticsNoContext(new NonAdminLaunchException("admin mode activity launch attempt by non-admin user"));
            updateUi();
        }
    }

    /**
     * Stores the toggle state, then reads the mode back through applicationSettings to pick the
     * message. Turning admin mode off on a non-production server also switches to the locale's
     * server and resets login, SSL, QA cluster and debug filter. On a production server it only
     * shows the message.
     */
    private void setAdminMode(final boolean enabled) {
        AppPreferences.getInstance().setAdminMode(enabled);

        if (applicationSettings.isAdminMode()) {
            showAlert(this, "ADMIN MODE TRUE");
        } else {
            if (!CurrencyPreferences.isProductionServer()) {
                Server server = Server.fromCurrentLocale();
                // The server switch runs right away, before the deferred logout and resets below.
                AppPreferences.getInstance().setServer(server.name(), this, this);
                // The logout and the preference resets run inside the callable, and the toast
                // appears only after they finish without error; failures are only logged.
                addSubscription(io.c.q.c(() -> {
                    loginController.logout(false);
                    AppPreferences.getInstance().setSslRequired(true);
                    AppPreferences.getInstance().setQACluster(QaCluster.AUTO);
                    AppPreferences.getInstance().setDebugResultsFilter(DebugResultsFilter.NONE);
                    return EmptyResult.empty();
                }).b(io.c.j.a_2.b()).a(io.c.a.b.a_2.a()).a((io.c.d.f<EmptyResult>) results -> {
                    showAlert(this, "ADMIN MODE FALSE");
                }, ErrorHandlers.logExceptions()));
            } else {
                showAlert(this, "ADMIN MODE FALSE");
            }
        }
        // Runs at once, so in the non-production case the screen refreshes before the deferred
        // resets have finished.
        updateUi();
    }

    /**
     * Shows a short toast; here it reports the admin mode outcome.
     */
    public static void showAlert(final Context context, final String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Order matters. The name and email text must be set before adjustAllViewsVisibility, because
     * their visibility depends on the text length. The profile photo is skipped under the brand
     * check.
     */
    private void updateUi() {
        updateGuidesRow();
        updateRealName();
        updateEmailAddress();
        updateHomeAirport();
        updateHomeAirportImage();
        updateAdminUi();
        adjustAllViewsVisibility();
        if (!BrandConfig.isMomondo()) {
            updateProfilePhoto();
        }
        updateDrawerAccountUi();

        // Placed last so no earlier step in updateUi shows the sign-in button again when personal
        // data is disabled.
        if (FeatureFlags.get().Feature_Server_NoPersonalData()) {
            findViewById(R.id.signInButton).setVisibility(View.GONE);
        }
    }

    /**
     * Loads the avatar URL from AccountStorage into a circular crop; the view is visible only
     * after a successful load and gone on error. An empty URL clears the image and hides the view.
     */
    private void updateProfilePhoto() {
        final String avatarUrl = AccountStorage.getProfilePhoto(this);
        if (!TextUtils.isEmpty(avatarUrl)) {
            final Picasso picasso = Picasso.get();
            // Cancels any earlier request for this view so a slower old load cannot overwrite the
            // new avatar.
            picasso.cancelRequest(profilePhoto);
            picasso.load(avatarUrl).transform(new CircleTransformation()).into(this.profilePhoto, new Callback() {
                @Override
                public void onSuccess() {
                    profilePhoto.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(final Exception e) {
                    profilePhoto.setVisibility(View.GONE);
                }
            });
        } else {
            profilePhoto.setImageDrawable(null);
            profilePhoto.setVisibility(View.GONE);
        }
    }

    /**
     * The guides row may be missing from the layout. When GuideCreation allows it, the row is
     * shown with a click handler, and the new-feature label stays visible until the user has
     * opened guides once.
     */
    private void updateGuidesRow() {

        if (guidesRow != null) {
            boolean guidesPossible = GuideCreation.canDoSomething(this);

            if (guidesPossible) {
                guidesRow.setVisibility(View.VISIBLE);
                guidesRow.setOnClickListener(v -> launchGuideBooks());

                findViewById(R.id.guidesNewFeatureLabel).setVisibility(
                        CurrencyPreferences.didUserOpenGuides() ? View.GONE : View.VISIBLE);
            }
            else {
                guidesRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the display name from the stored parts. With both parts it uses the format string;
     * with "Ana" and no last name it shows "Ana"; with neither it shows an empty string, which
     * adjustAllViewsVisibility then hides.
     */
    private void updateRealName() {
        String firstName = AccountStorage.getFirstName(this);
        String lastName = AccountStorage.getLastName(this);
        if (StringUtils.hasText(firstName) && StringUtils.hasText(lastName)) {
            String text = getString(R.string.ACCOUNT_TRAVELERS_DISPLAYED_NAME_FORMAT, firstName, lastName);
            realNameView.setText(text);
        } else if (StringUtils.hasText(firstName)) {
            realNameView.setText(firstName);
        } else if (StringUtils.hasText(lastName)) {
            realNameView.setText(lastName);
        } else {
            realNameView.setText("");
        }
    }

    private void updateEmailAddress() {
        emailView.setText(getUserEmail());
    }

    private void updateHomeAirport() {
        String homeAirportCity = AccountStorage.getHomeAirportCity(this);
        String homeAirportCode = AccountStorage.getHomeAirportCode(this);

        // If either value is missing, both views become INVISIBLE rather than GONE, so they keep
        // their layout space.
        if (homeAirportCity == null || homeAirportCode == null) {
            homeAirportCityView.setVisibility(View.INVISIBLE);
            homeAirportCodeView.setVisibility(View.INVISIBLE);
        }
        else {
            // Without the brand check, the city view shows the name and code combined through
            // NAME_AND_PARENTHETICAL_CODE, and the code view is left as it was.
            if (!BrandConfig.isMomondo()) {
                homeAirportCityView.setText(
                        getString(R.string.NAME_AND_PARENTHETICAL_CODE, homeAirportCity, homeAirportCode));
                homeAirportCityView.setVisibility(View.VISIBLE);
            }
            else {
                homeAirportCityView.setText(homeAirportCity);
                homeAirportCityView.setVisibility(View.VISIBLE);
                homeAirportCodeView.setText(homeAirportCode);
                homeAirportCodeView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The image URL needs the view's pixel size, which is zero before the first layout. In that
     * case the fetch waits for a layout pass; otherwise it starts at once.
     */
    private void updateHomeAirportImage() {
        int width = homeAirportImage.getWidth();
        int height = homeAirportImage.getHeight();
        if (width == 0 || height == 0) {
            ViewTreeObserver viewTreeObserver = homeAirportImage.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new OnLayoutListener<ImageView>(homeAirportImage) {
                @Override
                protected void onLayout() {
                    fetchHomeAirportImage();
                }
            });
        } else {
            fetchHomeAirportImage();
        }
    }

    private void updateAdminUi() {
        SwitchCompat adminToggle = (SwitchCompat) findViewById(R.id.adminToggle);
        adminToggle.setChecked(applicationSettings.isAdminMode());
    }

    /**
     * Fetches only when the device is online and a path is stored. For a path "p.jpg" in a
     * 1080x400 view, the string passed to getServerImageUrl is
     * "p.jpg?crop=true&width=1080&height=400".
     */
    private void fetchHomeAirportImage() {
        if (NetworkUtils.deviceIsOnline(this)) {
            String homeAirportImagePath = AccountStorage.getHomeAirportImagePath(this);
            if (homeAirportImagePath != null) {
                int width = homeAirportImage.getWidth();
                int height = homeAirportImage.getHeight();
                final String url =
                        applicationSettings.getServerImageUrl(homeAirportImagePath + "?crop=true&width=" + width + "&height=" + height);

                Picasso picasso = Picasso.get();
                // The activity is the Target, so the previous load is cancelled before the new one
                // goes to the same target.
                picasso.cancelRequest(AccountActivity.this);
                picasso.load(url).into(AccountActivity.this);
            }
        }
    }

    private void setupProfileContainer() {
        View profileContainer = findViewById(R.id.profileContainer);
        // Set only from onCreate; updateUi does not touch it, so a later change of the Profile
        // flag takes effect only after the activity is recreated.
        profileContainer.setVisibility(FeatureFlags.get().Feature_Profile() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Alpha goes to 0 before the bitmap is set, so the new image never flashes at full opacity
        // before it fades in over FADE_DURATION_MILLIS.
        if (fadeInHomeAirportImage) {
            homeAirportImage.setAlpha(0f);
            homeAirportImage.setImageBitmap(bitmap);
            homeAirportImage.animate()
                    .alpha(1f)
                    .setDuration(FADE_DURATION_MILLIS)
                    .start();
        } else {
            homeAirportImage.setAlpha(1f);
            homeAirportImage.setImageBitmap(bitmap);
        }

        // Cleared after the first display, so later loads, such as the one each resume triggers,
        // show without a fade.
        fadeInHomeAirportImage = false;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // A failed load is only logged, and the image view keeps whatever it showed before.
        Logger.crashlyticsNoContext(e);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    /**
     * First lets AccountViewUtils set visibility across the whole hierarchy from the login and
     * admin state, then applies row-specific rules on top of that result.
     */
    private void adjustAllViewsVisibility() {
        boolean userIsLoggedIn = userIsLoggedIn();
        boolean showAdminViews = applicationSettings.isAdminMode();
        AccountViewUtils.adjustViewHierarchyVisibility(parent, userIsLoggedIn, showAdminViews);

        // The name and email fields stay hidden when empty, even for a logged-in user.
        realNameView.setVisibility(userIsLoggedIn && realNameView.length() != 0 ? View.VISIBLE : View.GONE);
        emailView.setVisibility(userIsLoggedIn && emailView.length() != 0 ? View.VISIBLE : View.GONE);

        // NOTE, the visibility of the admin toggle depends on isAdminAvailable() and NOT isAdminMode().
        adminToggleLayout.setVisibility(applicationSettings.isAdminAvailable() ? View.VISIBLE : View.GONE);

        {
            View tripsSettingsRow = findViewById(R.id.tripsSettingsRow);
            View tripsSettingsDivider = findViewById(R.id.tripsSettingsDivider);
            // The trips row and its divider appear only when the Trips feature is on and personal
            // data is allowed.
            if (FeatureFlags.get().Feature_Trips() && !FeatureFlags.get().Feature_Server_NoPersonalData()) {
                tripsSettingsRow.setVisibility(View.VISIBLE);
                tripsSettingsDivider.setVisibility(View.VISIBLE);
            }
            else {
                tripsSettingsRow.setVisibility(View.GONE);
                tripsSettingsDivider.setVisibility(View.GONE);
            }
        }

        View paymentsRow = findViewById(R.id.paymentsRow);
        View paymentsRowDivider = findViewById(R.id.paymentsRowDivider);
        // Payments visibility is only ever reduced here, and only in layouts that have the
        // divider; with the flag on, the rows are left as the hierarchy pass set them.
        if (paymentsRowDivider != null) {
            if (!FeatureFlags.get().Feature_Whisky()) {
                paymentsRow.setVisibility(View.GONE);
                paymentsRowDivider.setVisibility(View.GONE);
            }
        }

        // Impressum row: shown according to the server static properties, or if those are missing,
        // according to CurrencyPreferences.
        View impressumRow = findViewById(R.id.impressumRow);
        View impressumRowDivider = findViewById(R.id.impressumRowDivider);
        ServerStaticProperties serverStaticProperties = ServerProperties.loadStaticProperties(impressumRow.getContext());
        // Each refresh without static properties sends an analytics event recording the fallback.
        if (serverStaticProperties == null) {
            trackingManager.trackGAEvent("account", "impressum", "fallback");
        }

        boolean impressumRequired = serverStaticProperties != null
                ? serverStaticProperties.shouldShowImpressum()
                : CurrencyPreferences.isImpressumRequired();
        impressumRow.setVisibility(impressumRequired ? View.VISIBLE : View.GONE);
        if (impressumRowDivider != null) {
            impressumRowDivider.setVisibility(impressumRequired ? View.VISIBLE : View.GONE);
        }

        // Re-run after the hierarchy pass so, for a logged-in user, the home airport views end
        // with the visibility updateHomeAirport sets.
        if(userIsLoggedIn) {
            updateHomeAirport();
        }
    }

    private class UiRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUi();
        }
    }

    private class GuidesRowReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateGuidesRow();
        }
    }

}
