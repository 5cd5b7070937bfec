package com.pelratra.android.trips.controllers;

/**
 * What the trips screens ask before offering to connect a mailbox.
 */
public interface ConnectYourInboxController {

    /**
     * Whether this app can connect a mailbox at all: the feature is on, personal data is allowed,
     * and a browser can show the provider's sign-in page in a Custom Tab.
     */
    boolean isEmailSyncSupported();
}
