/*
 * Shows a list of trip Places as a single map image loaded with Picasso. The screen is titled with
 * the trip name or, failing that, with the first place's name or raw address. The places and the
 * name arrive through Intent extras built by newIntent. On each resume, a layout callback waits
 * until the ImageView is laid out, builds a PlacesMapView from the places and subscribes to its
 * map proxy. Each URL string handed to the callback is loaded by Picasso into this activity as a
 * Target, and onBitmapLoaded shows the bitmap and hides the progress view.
 */
package com.pelratra.android.trips;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.tab.PlacesMapView;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.PlaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class TripsStaticMapActivity extends AbstractTripsMapActivity implements Target {

    public static final String KEY_EVENT_PLACES = "TripsStaticMapActivity.KEY_EVENT_PLACES";
    public static final String KEY_TRIP_NAME = "TripsStaticMapActivity.KEY_TRIP_NAME";

    private List<Place> places;
    private ImageView map;

    /**
     * Overload with no trip name; onCreate then derives the title from the first place.
     */
    public static Intent newIntent(Context context, ArrayList<Place> places) {
        return newIntent(context, places, null);
    }

    public static Intent newIntent(Context context, ArrayList<Place> places, String tripName) {
        final Intent intent = new Intent(context, TripsStaticMapActivity.class);
        intent.putExtra(KEY_TRIP_NAME, tripName);
        intent.putParcelableArrayListExtra(KEY_EVENT_PLACES, places);
        return intent;
    }

    @Override
    protected String getIntentString() {
        // The first place that has coordinates or a raw address decides the query; places with
        // neither are skipped. For example, a place with no coordinates, address "1 Main St" and
        // name "Office" gives "1 Main St(Office)". If no place qualifies, the query is "".
        for (Place place : places) {
            if (PlaceUtils.isMappable(place)) {
                return place.getLatitude() + "," + place.getLongitude() + "(" + place.getName() + ")";
            }
            else if (!TextUtils.isEmpty(place.getRawAddress())) {
                return place.getRawAddress() + "(" + place.getName() + ")";
            }
        }

        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.static_map_layout);

        places = getIntent().getParcelableArrayListExtra(KEY_EVENT_PLACES);
        String tripName = getIntent().getStringExtra(KEY_TRIP_NAME);
        // The fallback applies only when no trip name was passed and the list has at least one
        // place.
        if (places != null && !places.isEmpty() && TextUtils.isEmpty(tripName)) {
            if (!TextUtils.isEmpty(places.get(0).getName())) {
                tripName = places.get(0).getName();
            }
            else if (!TextUtils.isEmpty(places.get(0).getRawAddress())) {
                tripName = places.get(0).getRawAddress();
            }
        }

        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(tripName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up here because onBitmapLoaded writes into this field.
        map = (ImageView) findViewById(AppResources.ViewIds.map_image);

        // The map image is built only once the ImageView has been laid out.
        map.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<ImageView>(map) {
            @Override
            protected void onLayout() {
                PlacesMapView mapView = new PlacesMapView(TripsStaticMapActivity.this.map);

                for (Place place : TripsStaticMapActivity.this.places) {
                    mapView.addPlace(place);
                }

                // The subscription returned by useMapProxy is handed to addSubscription, and each
                // URL it supplies is loaded into this activity.
                TripsStaticMapActivity.this.addSubscription(
                        mapView.useMapProxy(s -> Picasso.get().load(s).into(TripsStaticMapActivity.this)));
            }
        });

    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        map.setImageBitmap(bitmap);
        View progress = findViewById(AppResources.ViewIds.map_progress);
        // Hides the progress view only if the layout contains one.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

}
