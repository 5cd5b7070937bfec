/*
 * Builds and launches map and navigation intents from coordinates or an address. Each launch
 * method first asks the PackageManager whether any activity resolves the intent. When none does,
 * it shows an AlertDialog with an error message instead, so the Context must be able to host a
 * dialog. getLaunchDirectionsIntent instead returns the intent, or null, for the caller to start.
 * Coordinates are formatted with Locale.ROOT so the decimal separator is always a dot, and %f
 * writes six decimals, turning 48.1 into 48.100000.
 */
package com.pelratra.android.appbase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.StringUtils;

import java.util.Locale;

public class MapIntents {

    public static final String MAP_API_SCHEME_AND_DOMAIN = "https://maps.googleapis.com";

    /**
     * Only static helpers; not meant to be instantiated.
     */
    private MapIntents() {
    }

    public static void launchMapApplication(Context context, LatLng latlng, String address) {
        Uri mapUri = getLaunchDirectionsUri(latlng, address);
        launchMapApplication(context, mapUri);
    }

    /**
     * Returns null rather than an intent no app can handle, so callers must check the result
     * before starting it; both points must be non-null.
     */
    public static Intent getLaunchDirectionsIntent(Context context, LatLng origin, LatLng destination) {
        Uri googleMapsUri = Uri.parse(String.format(Locale.ROOT,
                "https://www.google.com/maps/dir/?api=1&origin=%f,%f&destination=%f,%f",
                origin.getLatitude(), origin.getLongitude(),
                destination.getLatitude(), destination.getLongitude()
        ));
        Intent googleMapsIntent = new Intent(Intent.ACTION_VIEW);
        googleMapsIntent.setData(googleMapsUri);

        boolean shouldStartActivity = googleMapsIntent.resolveActivity(context.getPackageManager()) != null;
        if (!shouldStartActivity) {
            googleMapsIntent = null;
        }
        return googleMapsIntent;
    }

    private static Uri getLaunchDirectionsUri(LatLng latlng, String address) {
        Uri mapUri;
        // Picks the richest geo URI available: coordinates with the encoded address as a label,
        // the address alone as a search query, or bare coordinates. With neither it returns null.
        // An address such as Main St & 5th is percent-encoded so the ampersand cannot split the
        // query.
        if (StringUtils.hasText(address) && latlng != null) {
            mapUri = Uri.parse(String.format(Locale.ROOT,
                    "geo:0,0?q=%f,%f(%s)",
                    latlng.getLatitude(), latlng.getLongitude(), Uri.encode(address)));
        } else if (StringUtils.hasText(address)) {
            mapUri = Uri.parse(String.format(Locale.ROOT, "geo:0,0?q=%s", Uri.encode(address)));
        } else if (latlng != null) {
            mapUri = Uri.parse(String.format(Locale.ROOT, "geo:%f,%f", latlng.getLatitude(), latlng.getLongitude()));
        } else {
            mapUri = null;
        }
        return mapUri;
    }

    public static void launchMapApplication(Context context, Uri launchMapsDirectionsUri) {
        Intent locationPickerIntent = new Intent(Intent.ACTION_VIEW, launchMapsDirectionsUri);
        boolean shouldStartActivity = locationPickerIntent.resolveActivity(context.getPackageManager()) != null;
        if (shouldStartActivity) {
            context.startActivity(locationPickerIntent);
        } else {
            new AlertDialog.Builder(context)
                    .setMessage(AppResources.StringRes.TRIPS_ERROR_MAP_APPLICATION_NOT_AVAILABLE)
                    .setPositiveButton(AppResources.StringRes.OK, null)
                    .show();
        }
    }

    public static void startGoogleMapActivity(Context context, LatLng latlng) {
        // The google.navigation scheme asks for turn-by-turn navigation to the point; latlng must
        // be non-null.
        Uri intentUri = Uri.parse(String.format(Locale.ROOT, "google.navigation:q=%f,%f", latlng.getLatitude(), latlng.getLongitude()));
        Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            new AlertDialog.Builder(context)
                    .setMessage(AppResources.StringRes.TRIPS_ERROR_GOOGLE_MAPS_NOT_AVAILABLE)
                    .setPositiveButton(AppResources.StringRes.OK, null)
                    .show();
        }
    }

    public static void startGoogleMapActivity(Context context, double latitude, double longitude, float zoom) {
        Uri intentUri = Uri.parse(String.format(Locale.ROOT, "geo:%f,%f?z=%f", latitude, longitude, zoom));
        Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
        // Restricting the intent to this package means the dialog appears whenever that app is
        // missing, even if another map app could handle the geo URI.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            new AlertDialog.Builder(context)
                    .setMessage(AppResources.StringRes.TRIPS_ERROR_GOOGLE_MAPS_NOT_AVAILABLE)
                    .setPositiveButton(AppResources.StringRes.OK, null)
                    .show();
        }
    }
}
