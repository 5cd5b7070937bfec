/*
 * Reads a LatLngBounds from a field-tagged Parcel. Field 2 holds the southwest corner and field 3
 * the northeast corner, each read with LatLng.CREATOR, and any other field is skipped.
 */
package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import parcel.ParcelReader;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        LatLng latLng;
        int end = ParcelReader.readObjectHeader(parcel);
        LatLng southwest = null;
        // A corner missing from the parcel stays null and is passed to LatLngBounds as null.
        LatLng northeast = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    latLng = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                    northeast = latLng;
                }
            } else {
                latLng = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                // If a field id repeats, the later value overwrites the earlier one.
                southwest = latLng;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new LatLngBounds(southwest, northeast);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
