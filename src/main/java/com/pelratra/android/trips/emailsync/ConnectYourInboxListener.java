package com.pelratra.android.trips.emailsync;

/**
 * The screen hosting the timeline's email sync card: told when the user enables sync or turns it
 * down.
 */
public interface ConnectYourInboxListener {

    void onConnectInboxPressed();

    void onNoThanksPressed();
}
