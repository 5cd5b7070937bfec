package latlng;

import android.os.Parcelable;

import com.pelratra.android.core.map.LatLng;

/**
 * Static accessor for LatLng's CREATOR, so Java callers get the Parcelable.Creator through a
 * method call.
 */
public class LatLngCreators {

    public static Parcelable.Creator<LatLng> getLatLngCreator() {
        return LatLng.CREATOR;
    }
}
