/*
 * Runs the log-in screen. Each UI action reaches the @Subscribe handlers below through EventBus
 * and starts a Facebook, Google, e-mail/password or activation-resend request through
 * SessionManager. Each request's result stream is stored with SessionManager as a pending request
 * under a numeric type before this activity attaches its callbacks. Because of that order,
 * onResume can reattach through restoreSessions to requests still in flight after the activity was
 * paused. All callback handles share one subscription field, which onPause releases. A progress
 * indicator is shown whenever callbacks are attached and is hidden on resume when nothing is being
 * restored.
 */
package com.cf.flightsearch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.cf.flightsearch.R;
import com.cf.flightsearch.analytics.Analytics;
import com.cf.flightsearch.auth.AuthResult;
import com.cf.flightsearch.auth.FacebookLoginHelper;
import com.cf.flightsearch.auth.GoogleSignInHelper;
import com.cf.flightsearch.auth.SessionManager;
import com.cf.flightsearch.dialogs.ActivityCallbacks;
import com.cf.flightsearch.dialogs.ErrorDialogs;
import com.cf.flightsearch.events.EditTextErrorEvent;
import com.cf.flightsearch.events.EmailResendEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.FbButtonEvent;
import com.cf.flightsearch.events.FbLoginEvent;
import com.cf.flightsearch.events.GoogleButtonEvent;
import com.cf.flightsearch.events.GoogleLoginEvent;
import com.cf.flightsearch.events.GoogleServicesAvailableEvent;
import com.cf.flightsearch.events.LoginEvent;
import com.cf.flightsearch.events.MessageFragmentButtonEvent;
import com.cf.flightsearch.events.NetworkErrorEvent;
import com.cf.flightsearch.events.PermissionResultEvent;
import com.cf.flightsearch.events.ShowEmailRecoveryEvent;
import com.cf.flightsearch.events.ShowSignupEvent;
import com.cf.flightsearch.fragments.InactiveAccountDialog;
import com.cf.flightsearch.fragments.LoginFragment;
import com.squareup.otto.Subscribe;

public class LoginActivity extends BaseActivity2
        implements ActivityCallbacks
{
    /**
     * Found by id in initViews. onResume and every login path call it without checking for null,
     * so the layout set in onCreate must provide R.id.fragment.
     */
    LoginFragment loginFragment;

    /**
     * Looked up by the tag TAG_INACTIVE, so a dialog the fragment manager kept across recreation
     * is picked up again. Otherwise it is null until showInactiveDialog creates one.
     * subscribeEmailResend and onUiEventMessageFragmentButton expect it to be set.
     */
    InactiveAccountDialog inactiveDialog;

    /**
     * Both helpers are created lazily on the first press of their button. onActivityResult,
     * onResume and onPermissionResultEvent skip them while they are null.
     */
    private GoogleSignInHelper googleSignInHelper;
    private FacebookLoginHelper facebookLoginHelper;
    /**
     * Holds every handle attached through setSubscription. It is null whenever nothing is
     * attached, and unsubscribe resets it to null.
     */
    private g.i.c_2 subscription;

    @Override
    protected void initViews()
    {
        initToolbar();

        FragmentManager fm = getSupportFragmentManager();

        loginFragment = (LoginFragment) fm.findFragmentById(R.id.fragment);
        inactiveDialog = (InactiveAccountDialog) fm.findFragmentByTag("TAG_INACTIVE");
    }

    @Override
    protected void onLayoutReady()
    {}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_log_in);

        initViews();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Registering here and unregistering in onStop means the @Subscribe handlers below receive
        // events only while the activity is started.
        EventBus.getInstance().register(this);

        // When SessionManager already holds a session, onSessionAvailable is called on every
        // start, and this happens before onResume looks for pending requests.
        if (SessionManager.getInstance().getSession() != null)
        {
            onSessionAvailable();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        Analytics.getInstance().trackScreen("log in");

        // if we're not resuming any pending login, then hide progress dialog
        if (!restoreSessions())
        {
            // A Google sign-in started from this screen keeps its indicator even though nothing is
            // pending yet. Its token request is stored only once onGoogleLoginEvent receives the
            // token.
            if (googleSignInHelper == null || !googleSignInHelper.isInProgress())
            {
                loginFragment.hideProgress();
            }
        }
    }

    @Override
    protected void onPause()
    {
        // unsubscribe does not clear the pending requests held by SessionManager, so
        // restoreSessions in onResume can attach to them again.
        unsubscribe();

        super.onPause();
    }

    @Override
    protected void onStop()
    {
        EventBus.getInstance().unregister(this);

        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;

        switch (item.getItemId())
        {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The result is offered to whichever sign-in helpers have been created. It reaches the
        // superclass only when handled is still false after them.
        boolean handled = false;

        if (googleSignInHelper != null)
        {
            handled = googleSignInHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (facebookLoginHelper != null)
        {
            handled = facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }

        if (!handled)
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows progress on LoginFragment and attaches success and error callbacks for a login of type
     * 0, 1 or 2, passing the type on to both. The returned handle joins the shared subscription
     * field.
     */
    private void subscribeLogin(g.c_2<AuthResult> observable, int type)
    {
        loginFragment.showProgress();

        setSubscription(
                observable.a(
                        new LoginSuccessAction(this, type),
                        new LoginErrorAction(this, type)));
    }

    /**
     * Works like subscribeLogin for the activation e-mail resend, but progress is shown on
     * inactiveDialog, which must already exist.
     */
    private void subscribeEmailResend(g.c_2<AuthResult> observable)
    {
        inactiveDialog.showProgress();

        setSubscription(
                observable.a(
                        new LoginEmailResendSuccessAction(this),
                        new LoginEmailResendErrorAction(this)));
    }

    /**
     * Builds a non-cancelable activation dialog with the e-mail from LoginFragment's credentials.
     * It is shown under TAG_INACTIVE, the same tag initViews looks up after recreation. Nothing is
     * created while canShowDialogs returns false.
     */
    final void showInactiveDialog()
    {
        if (canShowDialogs())
        {
            inactiveDialog = InactiveAccountDialog.newInstance(
                    getString(R.string.myaccount_email_activation_title),
                    R.drawable.image_inactive_account,
                    loginFragment.getCredentials().getEmail(),
                    getString(R.string.myaccount_activation_action_activate),
                    true);

            inactiveDialog.setCancelable(false);
            inactiveDialog.show(getSupportFragmentManager(), "TAG_INACTIVE");
        }
    }

    // pending request types: 0 facebook, 1 google, 2 email, 3 activation e-mail resend
    private boolean restoreSessions()
    {
        boolean restoring = false;
        // Dropping the current holder first means callbacks attached by an earlier call are not
        // left in it beside the new ones.
        unsubscribe();

        SessionManager sessionManager = SessionManager.getInstance();

        g.c_2<AuthResult> observable;

        // The four types are checked independently, so several in-flight requests can be
        // reattached together. restoring becomes true if any of them was found.
        observable = sessionManager.getPendingRequest(this, 0);
        if (observable != null)
        {
            subscribeLogin(observable, 0);
            restoring = true;
        }

        observable = sessionManager.getPendingRequest(this, 1);
        if (observable != null)
        {
            subscribeLogin(observable, 1);
            restoring = true;
        }

        observable = sessionManager.getPendingRequest(this, 2);
        if (observable != null)
        {
            subscribeLogin(observable, 2);
            restoring = true;
        }

        observable = sessionManager.getPendingRequest(this, 3);
        if (observable != null)
        {
            subscribeEmailResend(observable);
            restoring = true;
        }

        return restoring;
    }

    /**
     * The first handle creates the holder, and later handles are passed to its a() method. All
     * attached handles therefore live in the single field that unsubscribe clears.
     */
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

    /**
     * Calls g_() on the holder and nulls the field, so the next setSubscription starts a new
     * holder. When nothing is attached, this does nothing.
     */
    private void unsubscribe()
    {
        if (subscription != null)
        {
            subscription.g_();
            subscription = null;
        }
    }

    /**
     * Maps a login type to its analytics provider label, for example 1 gives google. Type 3, the
     * e-mail resend, and any other value log nothing.
     */
    private void trackProvider(int type)
    {
        switch (type)
        {
            case 0:
                Analytics.getInstance().trackLogin("facebook");
                break;
            case 1:
                Analytics.getInstance().trackLogin("google");
                break;
            case 2:
                Analytics.getInstance().trackLogin("email");
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onShowSignup(ShowSignupEvent event)
    {
        Analytics.getInstance().trackLink("user authentication | log in", "don't have an account | sign up");
        // Passes this screen's launchMode unchanged to the sign-up screen; password recovery below
        // does the same.
        BaseActivity2.launch(this, SignUpActivity.class, launchMode);
    }

    @Subscribe
    public void onShowEmailRecovery(ShowEmailRecoveryEvent event)
    {
        Analytics.getInstance().trackLink("user authentication | log in", "reset password");
        BaseActivity2.launch(this, PasswordRecoverActivity.class, launchMode);
    }

    @Subscribe
    public void onGoogleButtonEvent(GoogleButtonEvent event)
    {
        Analytics.getInstance().trackAction("user authentication | log in", "log in | google");

        // The helper is created once and reused, so onResume can still ask it isInProgress after
        // the sign-in flow leaves and returns to this screen.
        if (googleSignInHelper == null)
        {
            googleSignInHelper = new GoogleSignInHelper();
        }

        googleSignInHelper.checkServices(this, 46);
    }

    @Subscribe
    public void onGoogleServicesAvailableEvent(GoogleServicesAvailableEvent event)
    {
        if (event.isAvailable())
        {
            // Progress is shown before signIn starts. When services are reported unavailable,
            // nothing is shown and no sign-in begins.
            loginFragment.showProgress();
            googleSignInHelper.signIn(this, 44, 45);
        }
    }

    @Subscribe
    public void onPermissionResultEvent(PermissionResultEvent event)
    {
        // Permission results are forwarded only once a Google helper exists. Before the first
        // Google button press they are ignored.
        if (googleSignInHelper != null)
        {
            googleSignInHelper.onPermissionResult(event);
        }
    }

    @Subscribe
    public void onGoogleLoginEvent(GoogleLoginEvent event)
    {
        String token = event.getToken();
        // A null token starts no request and hides the indicator shown in
        // onGoogleServicesAvailableEvent.
        if (token != null)
        {
            SessionManager sessionManager = SessionManager.getInstance();
            // The stream is stored as pending type 1 before subscribing, so restoreSessions can
            // reattach to it if the activity pauses first.
            g.c_2<AuthResult> observable = sessionManager.loginWithToken(this, token).e();
            sessionManager.setPendingRequest(this, 1, observable);
            subscribeLogin(observable, 1);
        }
        else
        {
            loginFragment.hideProgress();
        }
    }

    @Subscribe
    public void onFbButtonEvent(FbButtonEvent event)
    {
        Analytics.getInstance().trackAction("user authentication | log in", "log in | facebook");

        if (facebookLoginHelper == null)
        {
            facebookLoginHelper = new FacebookLoginHelper();
        }

        facebookLoginHelper.login(this);
    }

    @Subscribe
    public void onFbLoginEvent(FbLoginEvent event)
    {
        // A null result starts no request. The Facebook path shows the indicator only inside
        // subscribeLogin, so there is nothing to hide here.
        com.facebook.login.af result = event.getResult();
        if (result != null)
        {
            SessionManager sessionManager = SessionManager.getInstance();
            g.c_2<AuthResult> observable = sessionManager.loginWithToken(this, result.a()).e();
            sessionManager.setPendingRequest(this, 0, observable);
            subscribeLogin(observable, 0);
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onUiEventLoginPassword(LoginEvent event)
    {
        Analytics.getInstance().trackAction("user authentication | log in", "log in | email");

        SessionManager sessionManager = SessionManager.getInstance();
        // Follows the same store-then-subscribe order as the social logins, using type 2 and the
        // credentials carried by the event.
        g.c_2<AuthResult> observable = sessionManager.loginWithPassword(this, event.getCredentials()).e();
        sessionManager.setPendingRequest(this, 2, observable);
        subscribeLogin(observable, 2);
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onUiEventEmailResend(EmailResendEvent event)
    {
        SessionManager sessionManager = SessionManager.getInstance();
        // Resends to the e-mail currently in LoginFragment's credentials, not to one carried by
        // the event. The request is stored as type 3 and attached with subscribeEmailResend.
        g.c_2<AuthResult> observable = sessionManager.resendActivationEmail(
                loginFragment.getCredentials().getEmail()).e();
        sessionManager.setPendingRequest(this, 3, observable);
        subscribeEmailResend(observable);
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onUiEventMessageFragmentButton(MessageFragmentButtonEvent event)
    {
        // Any message-fragment button dismisses the activation dialog. inactiveDialog must already
        // be found by initViews or created by showInactiveDialog.
        inactiveDialog.dismiss();
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onNetworkError(NetworkErrorEvent event)
    {
        // The login indicator is hidden before the error dialog appears, so it does not stay
        // visible behind it.
        loginFragment.hideProgress();

        ErrorDialogs.show(this,
                getFragmentManager(),
                event.getError(),
                false);
    }

    /**
     * Required by ActivityCallbacks; nothing on this screen depends on missing data.
     */
    @Override
    public void onDataMissing()
    {}

    @Subscribe
    public void onEditTextError(EditTextErrorEvent event)
    {
        // Each field validation error is reported under the user authentication category.
        Analytics.getInstance().trackFieldError("user authentication", event.getError());
    }
}
