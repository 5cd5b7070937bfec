/*
 * Reads a MapStyleOptions from a field-tagged Parcel. The style string comes from field 2, and
 * other fields are skipped until the end offset read from the object header.
 */
package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.MapStyleOptions;

import parcel.ParcelReader;

public final class MapStyleOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        // Without field 2 the style stays null, and MapStyleOptions is built with null. If field 2
        // repeats, the last string is kept.
        String style = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            if (ParcelReader.getFieldId(header) != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                style = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new MapStyleOptions(style);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MapStyleOptions[size];
    }
}
