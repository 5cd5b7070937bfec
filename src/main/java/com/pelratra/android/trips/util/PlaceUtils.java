package com.pelratra.android.trips.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.functions.VoidAction;

import com.pelratra.android.trips.models.details.events.Place;

/**
 * Location checks on the places of trip events.
 */
public final class PlaceUtils {

    private PlaceUtils() {
    }

    /** The place has both coordinates. */
    public static boolean hasLatLng(@Nullable Place place) {
        return place != null && place.getLatitude() != null && place.getLongitude() != null;
    }

    /** A fetched device location always has both coordinates: there is one. */
    public static boolean hasLatLng(@Nullable Location location) {
        return location != null;
    }

    /**
     * The place can be put on a map: it has both coordinates, and they are not the 0,0 that the
     * service gives for a place it could not locate.
     */
    public static boolean isMappable(@Nullable Place place) {
        return hasLatLng(place) && !(place.getLatitude() == 0d && place.getLongitude() == 0d);
    }

    /**
     * Shows the place in a maps app, found by its text (name and address); the search's place id
     * means nothing to a maps app, so the geo query goes by the text. failureAction runs when no
     * app opens it.
     */
    public static void openMap(String placeText, @Nullable String placeId, Context context, VoidAction failureAction) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(placeText)));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            failureAction.call();
        }
    }
}
