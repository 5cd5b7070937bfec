/*
 * Routes a trips-preferences deep link by login state. A signed-in user gets the trips settings
 * screen, and anyone else gets the trip summaries screen from the shared intent factory. Beyond
 * deciding whether this handler applies, the uri's content is not used.
 */
package com.pelratra.android.linking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.user2.CurrentUser;

import com.pelratra.android.account.trips.AccountTripsSettingsActivity;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.trips.TripSummariesIntentFactory;
import locator.ServiceLocator;

public class AccountTripsDeepLinkHandler extends DeepLinkHandler {

    protected AccountTripsDeepLinkHandler(Context context) {
        super(context);
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        CurrentUser currentUser = ServiceLocator.get(LoginController.class).getCurrentUser();
        // A null current user counts as signed out, so the summaries intent is returned.
        boolean isTripsUser = currentUser != null && currentUser.isSignedIn();
        if (isTripsUser) {
            return asSingleIntentArray(new Intent(applicationContext, AccountTripsSettingsActivity.class));
        }
        return asSingleIntentArray(ServiceLocator.get(TripSummariesIntentFactory.class).buildIntent(applicationContext));
    }

    @Override
    public boolean handles(Uri uri) {
        return pathStartsWith(uri, getBuildConfigHelper().getDeepLinkTripsPreferencesPrefix());
    }

}
