/*
 * Reads a PatternItem from a field-tagged Parcel. Field 2 gives the int type and field 3 an
 * optional Float length, and other fields are skipped up to the end offset.
 */
package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.PatternItem;

import parcel.ParcelReader;

public final class PatternItemCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int type = 0;
        // The length is a boxed Float so that a missing field 3 stays null rather than 0. A parcel
        // with only type 1 yields PatternItem(1, null).
        Float length = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    length = ParcelReader.readFloatObject(parcel, header);
                }
            } else {
                type = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new PatternItem(type, length);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PatternItem[size];
    }
}
