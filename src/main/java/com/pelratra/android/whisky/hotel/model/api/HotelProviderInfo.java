/*
 * Hotel provider rules added on top of the shared provider info: the accepted card types, whether
 * city and country are needed, and whether each room needs its own contact. Gson fills the fields
 * by key. Parceling writes the superclass data first, then the list and the two booleans, and the
 * Parcel constructor reads them back in that same order.
 */
package com.pelratra.android.whisky.hotel.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.common.model.api.WhiskyProviderInfo;

import java.util.List;

public class HotelProviderInfo extends WhiskyProviderInfo implements Parcelable {

    @SerializedName("validCCTypes")
    private final List<String> validCcTypes;

    @SerializedName("cityCountryRequired")
    private final boolean cityCountryRequired;

    @SerializedName("requiresOneContactPerRoom")
    private final boolean requiresOneContactPerRoom;

    public List<String> getValidCcTypes() {
        return validCcTypes;
    }

    public boolean isCityCountryRequired() {
        return cityCountryRequired;
    }

    public boolean isRequiresOneContactPerRoom() {
        return requiresOneContactPerRoom;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(validCcTypes);
        // Both booleans go through ParcelUtils, so they must be read back with
        // ParcelUtils.readBoolean in the same sequence.
        ParcelUtils.writeBoolean(dest, cityCountryRequired);
        ParcelUtils.writeBoolean(dest, requiresOneContactPerRoom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected HotelProviderInfo(Parcel source) {
        super(source);
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        validCcTypes = source.createStringArrayList();
        cityCountryRequired = ParcelUtils.readBoolean(source);
        requiresOneContactPerRoom = ParcelUtils.readBoolean(source);
    }

    public static final Creator<HotelProviderInfo> CREATOR = new Creator<HotelProviderInfo>() {
        @Override
        public HotelProviderInfo createFromParcel(Parcel source) {
            return new HotelProviderInfo(source);
        }

        @Override
        public HotelProviderInfo[] newArray(int size) {
            return new HotelProviderInfo[size];
        }
    };
}
