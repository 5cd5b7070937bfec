/*
 * Answers alert, price-alert and watch-list deep links, whatever the rest of the uri holds. Each
 * gets a two-screen back stack, with the front door below the price alert list.
 */
package com.pelratra.android.linking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.TaskStackBuilder;

import app.linking.frontdoor.FrontDoorIntentFactory;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import locator.ServiceLocator;

public class PriceAlertDeepLinkHandler extends DeepLinkHandler {

    protected PriceAlertDeepLinkHandler(Context context) {
        super(context);
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        Intent frontDoorIntent = ServiceLocator.get(FrontDoorIntentFactory.class).newIntentToFrontDoor(applicationContext);
        Intent priceAlertListIntent = new Intent(applicationContext, PriceAlertListActivity.class);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(applicationContext);
        // Intents come back in the order added, so the list is shown and Back returns to the front
        // door.
        taskStackBuilder.addNextIntent(frontDoorIntent);
        taskStackBuilder.addNextIntent(priceAlertListIntent);
        return taskStackBuilder.getIntents();
    }

    @Override
    public boolean handles(Uri uri) {
        // Any one of the three configured path prefixes is enough.
        return pathStartsWith(uri, getBuildConfigHelper().getDeepLinkAlertsPrefix())
                || pathStartsWith(uri, getBuildConfigHelper().getDeepLinkPriceAlertPrefix())
                || pathStartsWith(uri, getBuildConfigHelper().getDeepLinkWatchListPrefix());
    }

}
