package com.pelratra.android.trips.controllers;

import com.pelratra.android.trips.models.preferences.PreferencesOverview;

/**
 * What the trips screens ask before offering to connect a mailbox.
 */
public interface ConnectYourInboxController {

    /**
     * Whether this app can connect a mailbox at all: the feature is on, personal data is allowed,
     * and a browser can show the provider's sign-in page in a Custom Tab.
     */
    boolean isEmailSyncSupported();

    /**
     * Whether the prompt to refresh the overview's expired mailbox connection has not been
     * dismissed yet.
     */
    boolean isRefreshEmailConnectionPopupNotShownYet(PreferencesOverview overview);

    /**
     * Whether a trip's timeline may offer to refresh an expired mailbox connection (the screen then
     * looks the expired connection up in the user's preferences).
     */
    io.reactivex.rxjava3.core.Single<Boolean> shouldShowExpiredEmailConnectionPopup();
}
