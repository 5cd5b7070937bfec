/*
 * Reads a VisibleRegion from a field-tagged Parcel. Fields 2 to 5 are the near-left, near-right,
 * far-left and far-right corners, each read with LatLng.CREATOR. Field 6 is the bounds, read with
 * LatLngBounds.CREATOR, which reads its own nested corners. Reading stops at the end offset taken
 * from the object header.
 */
package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import parcel.ParcelReader;

public final class VisibleRegionCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        LatLng nearLeft = null;
        int end = ParcelReader.readObjectHeader(parcel);
        LatLng nearRight = null;
        LatLng farLeft = null;
        LatLng farRight = null;
        // Every value starts null, so a parcel lacking some fields yields a VisibleRegion with
        // those entries null. For example, a parcel with only fields 2 and 6 gives a null
        // near-right, far-left and far-right.
        LatLngBounds latLngBounds = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    nearLeft = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    nearRight = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 4:
                    farLeft = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 5:
                    farRight = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 6:
                    latLngBounds = ParcelReader.readParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                default:
                    // Field ids outside 2 to 6 are skipped so that reading continues with the next
                    // field.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, latLngBounds);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VisibleRegion[size];
    }
}
