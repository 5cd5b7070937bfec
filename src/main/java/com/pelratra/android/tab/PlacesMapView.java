/*
 * Shows places as markers on a static map. addPlace turns each mappable place into a LatLng
 * marker. getUrl then hands off to the parent's signed-URL request, but first adds a fallback
 * marker when the marker list is empty, so the request always has at least one point. The parent
 * constructor fixes the zoom at 14 for every instance.
 */
package com.pelratra.android.tab;

import android.view.View;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.maps.api.SignedUrlResponse;
import com.pelratra.android.maps.googlestatic.StaticMapView;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.PlaceUtils;

import io.reactivex.rxjava3.core.Single;

public class PlacesMapView extends StaticMapView {

    private static final double USA_CENTER_LONGITUDE = -97.558594;
    private static final double USA_CENTER_LATITUDE = 40.044438;

    private static final int ZOOM_LEVEL = 14;

    public PlacesMapView(View mapView) {
        super(mapView, ZOOM_LEVEL);
    }

    public void addPlace(Place place) {
        if (PlaceUtils.isMappable(place)) {
            // Places that fail PlaceUtils.isMappable are skipped without notice, so a list of only
            // unmappable places leaves no markers and leads to the fallback in getUrl.
            addMarkerLatLng(new LatLng(place.getLatitude(), place.getLongitude()));
        }
    }

    @Override
    protected Single<SignedUrlResponse> getUrl() {
        // falls back to the center of the USA if no places have been added
        if (markerLatLngs.isEmpty()) {
            // LatLng takes latitude first, as in addPlace; the constants are declared longitude
            // first, so swapping the arguments here would move the point.
            addMarkerLatLng(new LatLng(USA_CENTER_LATITUDE, USA_CENTER_LONGITUDE));
        }
        return super.getUrl();
    }
}
