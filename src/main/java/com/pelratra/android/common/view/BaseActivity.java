package com.pelratra.android.common.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import app.functions.VoidAction;
import androidx.core.graphics.Insets;
import locator.ServiceLocator;
import app.network2.NetworkInfoProvider;
import tracking.ActivityTrackingListener;
import pendingaction.PendingActionActivity;
import pendingaction.PendingActionServiceController;
import playservices.PlayServicesAvailability;
import app.settings.ApplicationSettings;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import app.user2.BooleanLiveData;
import app.user2.CurrentUser;
import app.user2.CurrentUserViewModel;
import app.user2.FlagLiveData;
import explore.search.IntentProvider;
import viewmodels.FragmentModels;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.appbase.AdminSettingsNavigator;
import com.pelratra.android.appbase.databinding.LannenexFabBinding;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.LatinNumberController;
import com.pelratra.android.core.FragmentStrictMode;
import com.pelratra.android.core.location.LocationLiveData;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.core.user.login.LoginStateLiveData;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.errors.ExpectedErrorDialog;
import com.pelratra.android.errors.NoInternetDialog;
import com.pelratra.android.errors.SessionInvalidDialog;
import com.pelratra.android.errors.UnexpectedErrorDialog;

/**
 * Base class for all Activities. Use this class when subclassing Activities. Takes care of logging
 * in and out, pausing, etc. so that your Activity doesn't have to!
 */
public abstract class BaseActivity extends AppCompatActivity implements PendingActionActivity {

    /**
     * Key under which the last seen user id is read back in onCreate.
     */
    private static final String KEY_LAST_USER_ID = "PhoenixSearchResultsActivity.KEY_LAST_USER_ID";

    /**
     * Holds subscriptions added through addSubscription; all of them are cleared in onDestroy
     * before the super call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Dependencies are looked up from ServiceLocator in field initializers, so they must be
     * registered before any subclass of this activity is constructed.
     */
    private final PendingActionServiceController pendingActionServiceController = ServiceLocator.get(PendingActionServiceController.class);
    private final ActivityTrackingListener smallServicesFacade = ServiceLocator.get(ActivityTrackingListener.class);
    private final PlayServicesAvailability googlePlayServicesAvailabilityServiceController = ServiceLocator.get(PlayServicesAvailability.class);
    private final IntentProvider lannenexDebugIntentBuilder = ServiceLocator.get(IntentProvider.class);

    protected final CurrentUserViewModel userLiveData = ServiceLocator.get(CurrentUserViewModel.class);
    protected final LoginStateLiveData loginStateLiveData = ServiceLocator.get(LoginStateLiveData.class);
    protected final BooleanLiveData featuresUpdateLiveData = ServiceLocator.get(BooleanLiveData.class);
    protected final LoginController loginController = ServiceLocator.get(LoginController.class);
    protected final LocationProvider locationController = ServiceLocator.get(LocationProvider.class);
    protected final FlagLiveData logoutNotificationRequiredLiveData = ServiceLocator.get(FlagLiveData.class);
    protected final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
    protected final AppConfiguration buildConfigHelper = ServiceLocator.get(AppConfiguration.class);
    protected final LocationLiveData locationLiveData = ServiceLocator.get(LocationLiveData.class);
    protected final I18NUtils i18NUtils = ServiceLocator.get(I18NUtils.class);
    protected final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);
    protected final NetworkInfoProvider networkStateManager = ServiceLocator.get(NetworkInfoProvider.class);

    private final UserPromptChecker userPrompts = ServiceLocator.get(UserPromptChecker.class);
    private final AdminSettingsNavigator adminSettingsNavigator = ServiceLocator.get(AdminSettingsNavigator.class);

    private LannenexFabBinding binding;

    private FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks;

    private String lastUserId = null;

    /**
     * Both setContentView overloads are final, so every layout gets the same follow-up: the action
     * bar from the view with id toolbar, toolbar insets, then the debug button. The toolbar can
     * only be found once the layout is set, so these steps must stay after the super call.
     */
    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        setUpActionBar(getToolbarWidget());
        setUpToolbarInsets();
        addLannenexFabIfNeeded();
    }

    /**
     * A convenience method to display an NoInternetDialog that doesn't force the activity to be
     * terminated if the user presses the back key.
     */
    public void showNoInternetDialog() {
        showNoInternetDialog(false);
    }

    /**
     * A convenience method to display an UnexpectedErrorDialog that doesn't force the activity to be
     * terminated if the user presses the back key.
     */
    public void showUnexpectedErrorDialog() {
        new UnexpectedErrorDialog.Builder(this).showWithPendingAction();
    }

    /**
     * A convenience method to display an NoInternetDialog.
     *
     * @param finishActivityOnClose boolean to force the activity to be terminated when the dialog is
     *                              shown and the user presses the back key.
     */
    public void showNoInternetDialog(final boolean finishActivityOnClose) {
        // Queued rather than shown directly. The controller is told in onPause,
        // onSaveInstanceState and onPostResume whether dialogs may be shown.
        addPendingAction(() -> NoInternetDialog.showWith(getSupportFragmentManager(), finishActivityOnClose));
    }

    /**
     * A convenience method to display an UnexpectedErrorDialog.
     *
     * @param finishActivityOnClose boolean to force the activity to be terminated when the dialog is
     *                              shown and the user presses the back key.
     */
    public void showUnexpectedErrorDialog(final boolean finishActivityOnClose) {
        new UnexpectedErrorDialog.Builder(this).setFinishActivityOnClose(finishActivityOnClose).showWithPendingAction();
    }

    // Lets the first fragment implementing BackPressHandler consume the back press;
    // otherwise the dispatcher's default handling runs with this callback disabled.
    private void addOnBackPressCallback() {
        final OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        dispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
                    // Only the first matching fragment in getFragments order receives the press.
                    // Later handlers are never asked, even if the first has nothing to undo.
                    if (fragment instanceof BackPressHandler) {
                        ((BackPressHandler) fragment).onBackPressed();
                        return;
                    }
                }
                // This callback is switched off while the dispatcher call runs and switched back
                // on in finally. A throw therefore cannot leave fragment back handling disabled.
                setEnabled(false);
                try {
                    dispatcher.onBackPressed();
                } finally {
                    setEnabled(true);
                }
            }
        });
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setUpActionBar(getToolbarWidget());
        setUpToolbarInsets();
        addLannenexFabIfNeeded();
    }

    private void addLannenexFabIfNeeded() {
        // Debug mode and the feature flag must both be on. The button is inflated into the content
        // root only when that root is a FrameLayout. Otherwise binding stays null and
        // setLannenexFabVisibility does nothing.
        if (applicationSettings.isDebugMode() && appConfig.Feature_Lannenex_Debug_FAB()) {
            final ViewGroup content = findViewById(android.R.id.content);
            if (content instanceof FrameLayout) {
                binding = LannenexFabBinding.inflate(getLayoutInflater(), content, true);
                binding.getRoot().setOnClickListener(v -> startActivity(lannenexDebugIntentBuilder.build(this)));
            }
        }
    }

    /**
     * Returns true to consume the event. In debug mode both volume keys are swallowed on down and
     * on up, so the volume does not change. Navigation happens only on ACTION_UP, giving one
     * screen per press. Outside debug mode, or for other keys, the event passes on.
     */
    private boolean interceptVolumeKeyEventInDebug(KeyEvent event) {
        if (!applicationSettings.isDebugMode()) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                adminSettingsNavigator.toRootSettings(this);
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                adminSettingsNavigator.toClientProperties(this);
            }
            return true;
        }
        return false;
    }

    private void restrictOrientation() {
        if (shouldRestrictOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void setUpToolbarInsets() {
        if (getToolbarWidget() != null) {
            // The toolbar takes its left, top and right padding from the values returned here.
            // Bottom padding is always reset to 0. Returning CONSUMED stops the insets from
            // reaching the toolbar's children.
            ViewCompat.setOnApplyWindowInsetsListener(getToolbarWidget(), (v, insets) -> {
                final Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                v.setPadding(bars.left, bars.top, bars.right, 0);
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }

    @Override
    public void addPendingAction(VoidAction action) {
        if (pendingActionServiceController != null) {
            pendingActionServiceController.addPendingAction(action);
        }
    }

    @Override
    public void addSubscription(Disposable subscription) {
        disposables.add(subscription);
    }

    /**
     * Checks the availability of the Google Play Services package.
     */
    public void checkGooglePlayServices() {
        googlePlayServicesAvailabilityServiceController.checkAvailability();
    }

    // ================================================================================================
    // APPLICATION STUFF
    // ================================================================================================

    /**
     * Subclasses can override this to perform anything on the parent intent between it being
     * created and being used in the navigateUp method.
     */
    protected void decorateUpIntent(Intent upIntent) {}

    public final boolean deviceIsLandscape() {
        Configuration configuration = getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * In debug mode the volume keys open the admin settings.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return interceptVolumeKeyEventInDebug(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Convenience method to carry out an action if the device currently has an Internet connection.
     * Otherwise will display a dialog to inform the user of this.
     *
     * @param action the action to carry out.
     * @return whether the action was carried out.
     */
    public boolean doIfOnline(VoidAction action) {
        // When online, the action runs synchronously on the calling thread. When offline it never
        // runs, and the no-internet dialog is queued instead.
        if (networkStateManager.isDeviceOnline()) {
            action.call();
            return true;
        }

        showNoInternetDialog();
        return false;
    }

    public int getIntResource(int id) {
        return getResources().getInteger(id);
    }

    @Override
    public FragmentActivity getPendingActionActivity() {
        return this;
    }

    public Toolbar getToolbarWidget() {
        return (Toolbar) findViewById(com.pelratra.android.appbase.R.id.toolbar);
    }

    protected String getTrackActivityName() {
        return getClass().getSimpleName();
    }

    protected final String getUserEmail() {
        CurrentUser userData = loginController.getCurrentUser();

        // Returns an empty string, never null, when no user is signed in or the user has no email.
        return userIsLoggedIn() ? StringUtils.emptyIfNull(userData.getEmail()) : "";
    }

    public boolean isGoogleMapsReady() {
        return googlePlayServicesAvailabilityServiceController.isGoogleMapsReady();
    }

    /**
     * Returns whether the GoogleMaps API can be recovered.
     */
    public boolean isGoogleMapsRecoverable() {
        return googlePlayServicesAvailabilityServiceController.isGoogleMapsRecoverable();
    }

    public boolean isGooglePlayServicesAvailable() {
        return googlePlayServicesAvailabilityServiceController.isGooglePlayServicesAvailable();
    }

    /**
     * Returns whether the GooglePlayServices API can be recovered.
     */
    public boolean isGooglePlayServicesRecoverable() {
        return googlePlayServicesAvailabilityServiceController.isGooglePlayServicesRecoverable();
    }

    protected boolean isRootLevelDestination() {
        return false;
    }

    protected void makeStatusBarTransparent() {
        Window window = this.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(this.getResources().getColor(com.pelratra.android.appbase.R.color.transparent));
    }

    public void navigateUp() {
        // Null when no parent activity is declared; in that case the activity only finishes.
        Intent upIntent = NavUtils.getParentActivityIntent(this);

        if (upIntent != null) {
            // CLEAR_TOP with SINGLE_TOP returns to an existing parent instance and removes the
            // activities above it, instead of stacking a new copy. decorateUpIntent runs after the
            // flags are set, so an override can still change them.
            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            decorateUpIntent(upIntent);
            startActivity(upIntent);
        }
        // Runs whether or not a parent was started.
        finish();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        this.getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    // Re-applies the orientation restriction after a configuration change.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        restrictOrientation();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Strict mode, orientation and edge-to-edge are set before super.onCreate, which may
        // already restore fragments from savedInstanceState.
        FragmentStrictMode.enableFragmentsStrictMode(getSupportFragmentManager());
        restrictOrientation();
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        addOnBackPressCallback();

        fragmentLifecycleCallbacks = new FragmentTraceCallbacks();
        // Passing true also covers child fragments. The callbacks are unregistered in onDestroy.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);

        checkGooglePlayServices();

        // Only successful login, signup and logout reach the hooks. A null state is ignored. The
        // account registration runs before onLogin.
        loginStateLiveData.observe(this, state -> {
            if (state != null) {
                switch (state.getState()) {
                    case LOGIN_SUCCESS:
                    case SIGNUP_SUCCESS:
                        final CurrentUser user = loginController.getCurrentUser();
                        smallServicesFacade.registerRunwayNineAccountLogin(user);
                        onLogin();
                        break;
                    case LOGOUT_SUCCESS:
                        onLogout();
                        break;
                    default:
                        //ignore other states
                }
            }
        });

        // Any emitted value, true or false, triggers the hook.
        featuresUpdateLiveData.observe(this, aBoolean -> onFeaturesChanged());

        // Stays null on a fresh start, which makes onPostResume skip the login/logout comparison
        // on the first resume.
        lastUserId = (savedInstanceState == null ? null : savedInstanceState.getString(KEY_LAST_USER_ID));

        ServiceLocator.get(LatinNumberController.class).forceLatinNumbersIfNeeded(getBaseContext());
    }

    @Override
    protected void onDestroy() {
        // The null check ensures the fragment callbacks are unregistered only once.
        disposables.clear();
        super.onDestroy();
        if (fragmentLifecycleCallbacks != null) {
            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
            fragmentLifecycleCallbacks = null;
        }
    }

    protected void onFeaturesChanged() {
        // Do nothing
    }

    /**
     * Called when the user has logged in.
     */
    protected void onLogin() {
        // Do nothing
    }

    /**
     * Called when the user has logged out.
     */
    public void onLogout() {
        // Do nothing
    }

    /**
     * Called when no user prompts are presented to the user.
     */
    public void onNoUserPromptsShown() {
        // Do nothing
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateUp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dialogs stay blocked from pause until onPostResume.
        pendingActionServiceController.setSafeToDisplayDialogs(false);

        // keep track of last user id to detect later if logged in or out
        CurrentUser userData = userLiveData.getValue();
        // A missing user or id is stored as "unknown" rather than null, so the next resume still
        // compares against it. For example, pausing with no user stores "unknown"; resuming with
        // id "42" then differs, and onLogin or onLogout fires.
        lastUserId = ((userData == null) || (userData.getUserId() == null)) ? "unknown" : userData.getUserId();
    }

    @Override
    protected void onPostResume() {
        // Dialogs are allowed only after super.onPostResume, and queued actions are retried right
        // away.
        super.onPostResume();

        pendingActionServiceController.setSafeToDisplayDialogs(true);
        pendingActionServiceController.tryCompletePendingActions();

        // detect if logged in/out since last time we resumed and notify via onLogin/onLogout
        CurrentUser userData = userLiveData.getValue();
        // Fires only when both ids are known and differ. The hook is chosen by the current sign-in
        // state, not by the previous one.
        if ((userData != null) && (userData.getUserId() != null) && (lastUserId != null) && !userData.getUserId().equals(lastUserId)) {
            if (userData.isSignedIn()) {
                // Logged in since last time we resumed
                onLogin();
            } else {
                // Logged out since last time we resumed
                onLogout();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // check for location permissions granted so location data can be refreshed
        for (int i = 0, len = permissions.length; i < len && i < grantResults.length; i += 1) {
            String permission = permissions[i];
            int grantState = grantResults[i];
            if ((Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission))
                    && grantState == PackageManager.PERMISSION_GRANTED) {
                locationLiveData.onLocationPermissionGranted();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Play services and the session prompt are checked on every resume, not only at creation.
        checkGooglePlayServices();
        showSessionInvalidLoginPromptIfNeeded();
        locationController.refreshLocationIfJustEnabled();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every fragment resume. isRootLevelDestination is false unless a subclass
        // overrides it.
        userPrompts.checkForUserPrompts(this, isRootLevelDestination());
    }

    // Dialogs are not shown once the instance state has been saved.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flag is cleared before super because a fragment transaction committed after the
        // state is saved throws IllegalStateException.
        pendingActionServiceController.setSafeToDisplayDialogs(false);
        outState.putString(KEY_LAST_USER_ID, lastUserId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Override searchRequested to do nothing so that the search bar is not brought up.
     */
    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackActivityView();
    }

    /**
     * Returns a view model of the given type.
     *
     * @deprecated This just forwards to {@link FragmentModels}.
     */
    @Deprecated
    public <T extends ViewModel> T provideViewModel(Class<T> viewModelClass) {
        return FragmentModels.get(this, viewModelClass);
    }

    public void setActionBarContent(String title, String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        // Does nothing when the activity has no action bar.
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setSubtitle(subtitle);
        }
    }

    public void setUpActionBar(Toolbar toolbarWidget) {
        if (toolbarWidget != null) {
            // Without a toolbar in the layout, any action bar from the theme still gets the setup
            // below.
            setSupportActionBar(toolbarWidget);
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setUpToolbar() {
        setUpActionBar(getToolbarWidget());
    }

    /**
     * Toggle visibility of lannenex debug launcher button/fab.
     */
    public void setLannenexFabVisibility(boolean visible) {
        // No-op when the debug button was never inflated.
        if (binding != null) {
            ViewKt.setVisible(binding.getRoot(), visible);
        }
    }

    protected boolean shouldRestrictOrientation() {
        // Portrait is forced only when the feature flag and the tracking listener both agree.
        final boolean isHandset = appConfig.Feature_Restrict_Orientation() && smallServicesFacade.shouldRestrictOrientation(this);
        return isHandset;
    }

    protected void showExpectedErrorDialog(final int messageId) {
        addPendingAction(() -> ExpectedErrorDialog.withMessage(messageId).show(getSupportFragmentManager(), "ExpectedErrorDialog.TAG"));
    }

    /**
     * A convenience method to display a GooglePlayServices dialog for recovering GooglePlayServices.
     */
    public void showRecoverGooglePlayServicesDialog() {
        googlePlayServicesAvailabilityServiceController.showRecoverGooglePlayServicesDialog(this);
    }

    /**
     * A convenience method to display a session invalid dialog if a logout notification is required
     * and authentication is not disabled.
     */
    public void showSessionInvalidLoginPromptIfNeeded() {
        // A null value counts as no notification required.
        Boolean wasChecked = logoutNotificationRequiredLiveData.getValue();

        if (wasChecked != null && wasChecked) {
            // The pending action always acknowledges the notification, even when authentication is
            // disabled and no dialog is shown.
            addPendingAction(() -> {
                if (!applicationSettings.isAuthDisabled()) {
                    SessionInvalidDialog.showWith(getSupportFragmentManager());
                }
                loginController.logoutNotificationPerformed();
            });
        }
    }

    /**
     * Tracks access to this activity.
     */
    protected void trackActivityView() {
        smallServicesFacade.trackActivityAccess(this, getTrackActivityName());
    }

    // ================================================================================================
    // Analytics
    // ================================================================================================

    public void trackFragmentView(String fragmentId) {
        smallServicesFacade.trackFragmentAccess(fragmentId);
    }

    /**
     * Returns whether the user is signed in.
     */
    public final boolean userIsLoggedIn() {
        return loginController.isUserSignedIn();
    }
}
