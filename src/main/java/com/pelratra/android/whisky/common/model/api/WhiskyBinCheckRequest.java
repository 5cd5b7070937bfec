/*
 * Holds the first six digits of a card number and the card length, and turns them into a map of
 * named string fields for a card-type lookup. It can also travel through Parcels.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class WhiskyBinCheckRequest implements Parcelable {

    private final String firstSix;
    private final int cardLength;

    public static final Creator <WhiskyBinCheckRequest> CREATOR = new Creator<WhiskyBinCheckRequest>() {
        public WhiskyBinCheckRequest createFromParcel(Parcel in) {
            return new WhiskyBinCheckRequest(in);
        }

        public WhiskyBinCheckRequest[] newArray(int size) {
            return new WhiskyBinCheckRequest[size];
        }
    };

    public WhiskyBinCheckRequest(String firstSix, int cardLength) {
        this.firstSix = firstSix;
        this.cardLength = cardLength;
    }

    private WhiskyBinCheckRequest(Parcel in) {
        this.firstSix = in.readString();
        this.cardLength = in.readInt();
    }

    /**
     * Builds a new map on each call. cardLength becomes its decimal text, so 16 gives "16". A null
     * firstSix is stored as a null value, which HashMap accepts.
     */
    public Map<String, String> toFieldMap() {
        Map<String, String> fieldMap = new HashMap <>();
        fieldMap.put("cardFirstSix", firstSix);
        fieldMap.put("cardLength", Integer.toString(cardLength));
        return fieldMap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstSix);
        dest.writeInt(cardLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
