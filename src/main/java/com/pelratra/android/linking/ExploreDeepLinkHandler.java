/*
 * Routes explore deep links to the explore screen, using the request that ExploreDeepLinkParser
 * builds from the link. handles claims paths under the configured explore prefix. constructIntent
 * builds the intent only when the device passes the OpenGL ES and Google Play services check;
 * otherwise it returns null so DeepLinkIntentBuilder tries the next handler.
 */
package com.pelratra.android.linking;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;

import com.pelratra.android.explore.ExploreIntentBuilder;

import locator.ServiceLocator;

public class ExploreDeepLinkHandler extends DeepLinkHandler {

    /**
     * One parser per handler, created in the constructor; the parser has no instance fields, so
     * reuse across links carries no state.
     */
    private ExploreDeepLinkParser exploreExploreDeepLinkManager;

    protected ExploreDeepLinkHandler(Context context) {
        super(context);
        this.exploreExploreDeepLinkManager = new ExploreDeepLinkParser();
    }

    /**
     * Both conditions must hold; the GL version is read from the device configuration reported by
     * ActivityManager.
     */
    private boolean supportsGoogleMaps() {
        ActivityManager am = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();

        // Check if the requested version is met and that Google Play services is available on this device
        boolean supportsGlEsVersion = info.reqGlEsVersion >= 131072;
        boolean playServicesAvailable = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) == 0;
        return supportsGlEsVersion && playServicesAvailable;
    }

    @Override
    public boolean handles(Uri uri) {
        // Paths starting with /explorer are rejected even when they also start with the explore
        // prefix.
        return pathStartsWith(uri, getBuildConfigHelper().getDeepLinkExplorePrefix())
                && !pathStartsWith(uri, "/explorer");
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        final ExploreIntentBuilder exploreIntentBuilder = ServiceLocator.get(ExploreIntentBuilder.class);
        // On devices that fail the check, the null return reads as no match in
        // DeepLinkIntentBuilder, which then moves to the next handler.
        if (supportsGoogleMaps()) {
            return asSingleIntentArray(exploreIntentBuilder.buildIntent(applicationContext, exploreExploreDeepLinkManager.generateExploreDeepLinkParams(uri)));
        } else {
            return null;
        }
    }
}
