/*
 * Reads a StyleSpan from a field-tagged Parcel. Field 2 is a StrokeStyle read with its own
 * CREATOR, field 3 is the segment count as a double, and other fields are skipped.
 */
package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;

import parcel.ParcelReader;

public final class StyleSpanCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        StrokeStyle strokeStyle = null;
        // Missing fields leave a null stroke style and 0.0 segments. For example, a parcel with
        // only field 3 set to 2.0 yields StyleSpan(null, 2.0).
        double segments = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 2) {
                strokeStyle = ParcelReader.readParcelable(parcel, header, StrokeStyle.CREATOR);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                segments = ParcelReader.readDouble(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new StyleSpan(strokeStyle, segments);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StyleSpan[size];
    }
}
