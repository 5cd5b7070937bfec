/*
 * Reads a LatLng from a field-tagged Parcel. Latitude comes from field 2 and longitude from field
 * 3, both as doubles, and all other fields are skipped up to the end offset given by the object
 * header.
 */
package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import parcel.ParcelReader;

public final class LatLngCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        double value;
        int end = ParcelReader.readObjectHeader(parcel);
        // Missing fields default to 0.0, so a parcel holding only field 2 set to 51.5 gives
        // LatLng(51.5, 0.0).
        double latitude = 0.0d;
        double longitude = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    value = ParcelReader.readDouble(parcel, header);
                    longitude = value;
                }
            } else {
                value = ParcelReader.readDouble(parcel, header);
                latitude = value;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLng[size];
    }
}
