/*
 * Hosts the password recovery fragment and runs the recovery request when the fragment posts a
 * send-email event on the bus. The request is recorded with SessionManager as pending, so onResume
 * can reattach to it after a pause. observeRecoverResult drives the fragment: it shows progress
 * first, then either a success message followed by finish, or an error while the screen stays
 * open. A cancel event closes the screen, and a message button event dismisses the shown message.
 * Events arrive only between onResume and onPause.
 */
package com.cf.flightsearch.activities;

import android.os.Bundle;

import com.cf.flightsearch.R;
import com.cf.flightsearch.callbacks.ActivityCallbacks;
import com.cf.flightsearch.events.CancelButtonEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.MessageFragmentButtonEvent;
import com.cf.flightsearch.events.SendEmailButtonEvent;
import com.cf.flightsearch.fragments.PasswordRecoverFragment;
import com.cf.flightsearch.session.PasswordRecoveryResult;
import com.cf.flightsearch.session.SessionManager;
import com.squareup.otto.Subscribe;

public class PasswordRecoverActivity extends BaseActivity2 implements ActivityCallbacks {

    PasswordRecoverFragment recoverFragment;
    private g.ab mSubscription;

    @Override
    protected void initViews() {
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);
        // On a fresh start the fragment is created and added. After recreation the fragment
        // manager has already restored it, so it is looked up by container id instead of being
        // added a second time.
        if (savedInstanceState == null) {
            recoverFragment = new PasswordRecoverFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, recoverFragment).commit();
        } else {
            recoverFragment = (PasswordRecoverFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getInstance().register(this);

        // Reattaching shows the fragment's progress state again for a request sent before the
        // pause.
        g.c_2 o = SessionManager.getInstance().getPendingRequest(this);
        if (o != null) {
            observeRecoverResult(o);
        }
    }

    @Override
    protected void onPause() {
        EventBus.getInstance().unregister(this);

        if (mSubscription != null) {
            mSubscription.g_();
            mSubscription = null;
        }
        super.onPause();
    }

    private void observeRecoverResult(g.c_2<PasswordRecoveryResult> observable) {
        recoverFragment.showProgress();
        mSubscription =
                observable.a(
                        recoveryResult -> {
                            recoverFragment.showSuccessMessage();
                            finish();
                        },
                        throwable -> {
                            // Unlike on success, the activity stays open here with the error
                            // shown.
                            recoverFragment.showError();
                        });
    }

    @Subscribe
    public void onUiEventSendEmailButton(SendEmailButtonEvent event) {
        SessionManager sessionManager = SessionManager.getInstance();
        // The email comes from the event the fragment posted. The request is recorded before it is
        // observed, so if the activity pauses right after, onResume can still find it.
        g.c_2<PasswordRecoveryResult> o = sessionManager.recoverPassword(event.getEmail()).e();
        sessionManager.setPendingRequest(this, o);
        observeRecoverResult(o);
    }

    @Subscribe
    public void onCancelButtonEvent(CancelButtonEvent event) {
        finish();
    }

    @Subscribe
    public void onMessageButtonEvent(MessageFragmentButtonEvent event) {
        // Any message-fragment button dismisses the message; the event's contents are not read.
        dismissMessage();
    }

    @Override
    public void onSessionEvent() {
    }
}
