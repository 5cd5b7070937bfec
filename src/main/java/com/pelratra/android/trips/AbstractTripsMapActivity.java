/*
 * Base for trip map screens that adds an action-bar item for opening the location in an external
 * app. Subclasses supply the query text through getIntentString. startExternalAppActivity appends
 * that text to a geo URI and to a web maps URL and tries them in that order. If neither can be
 * handled, it shows an alert.
 */
package com.pelratra.android.trips;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.AppResources;

/**
 * All of our maps have a shared "Open in another app" button.
 */
public abstract class AbstractTripsMapActivity extends AbstractTripsActivity {

    /**
     * A geo URI with coordinates 0,0 plus a q= query, so the receiving app positions the map by
     * the query text rather than by the coordinates.
     */
    public static final String MAP_INTENT_PREFIX = "geo:0,0?q=";
    public static final String BROWSER_INTENT_PREFIX = "https://maps.google.com/maps?q=";

    /**
     * Text appended to both URI prefixes; it is requested once for each intent built, so it should
     * return the same value on each call.
     */
    protected abstract String getIntentString();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(AppResources.MenuResources.actionbar_trips_static_map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the open-map item is handled here; any other item goes to the superclass.
        if (item.getItemId() == AppResources.ViewIds.actionbar_trips_open_map) {
            startExternalAppActivity();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Prefers a map app, falls back to a browser, else tells the user nothing can open it.
    public void startExternalAppActivity() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MAP_INTENT_PREFIX + getIntentString()));
        Intent alternate = new Intent(Intent.ACTION_VIEW, Uri.parse(BROWSER_INTENT_PREFIX + getIntentString()));

        // resolveActivity returns null when no installed activity can handle the intent, which is
        // the condition that moves on to the next choice.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        else if (alternate.resolveActivity(getPackageManager()) != null) {
            startActivity(alternate);
        }
        else {
            new AlertDialog.Builder(this)
                    .setTitle(AppResources.StringResources.TRIPS_NO_SUITABLE_APPLICATION_FOUND)
                    .setMessage(AppResources.StringResources.ERROR_MSG_NO_APP_OR_PERMISSIONS)
                    .setPositiveButton(AppResources.StringResources.OK, null)
                    .show();
        }

    }
}
