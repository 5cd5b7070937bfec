/*
 * Hotel result of a booking fetch that pairs trip info with room info and answers the base class's
 * queries from them. The order ID and accepted card brands come from trip info, and the result
 * count and currency display come from room info. withUserData builds a copy that shares the same
 * trip and room objects with user data attached. Parceling writes the base data, then tripInfo,
 * then roomInfo, and the Parcel constructor reads them in that order.
 */
package com.pelratra.android.whisky.hotel.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.whisky.common.model.api.WhiskyFetchResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;
import com.pelratra.android.whisky.common.model.api.WhiskyUserDataResponse;

import java.util.List;
import java.util.Map;

public class HotelWhiskyFetchResponse extends WhiskyFetchResponse implements Parcelable {

    @SerializedName("tripInfo")
    private final HotelTripInfo tripInfo;

    @SerializedName("roomInfo")
    private final RoomInfo roomInfo;

    private HotelWhiskyFetchResponse(HotelWhiskyFetchResponse fetchResponse, WhiskyUserDataResponse userDataResponse) {
        super(fetchResponse, userDataResponse);
        // The copy shares references to the same tripInfo and roomInfo objects rather than
        // duplicating them.
        tripInfo = fetchResponse.tripInfo;
        roomInfo = fetchResponse.roomInfo;
    }

    private HotelWhiskyFetchResponse(Parcel source) {
        super(source);
        tripInfo = source.readParcelable(HotelTripInfo.class.getClassLoader());
        roomInfo = source.readParcelable(RoomInfo.class.getClassLoader());
    }

    @Override
    public HotelTripInfo getTripInfo() {
        return tripInfo;
    }

    @Override
    public String getOrderId() {
        return tripInfo.getOrderId();
    }

    @Override
    public List<String> getValidCreditCardBrands() {
        // This requires both tripInfo and its provider info to be non-null.
        return tripInfo.getProviderInfo().getValidCcTypes();
    }

    public boolean formatPricesWithCurrencyCode() {
        // Whether to show a currency code is decided by Currencies from the room info's booking
        // currency and user currency.
        return Currencies.showCurrencyCode(roomInfo.getBookingCurrency(), roomInfo.getUserCurrency());
    }

    @Override
    public Map<String, WhiskyPrice> getPaymentFees() {
        // No hotel payment fee map is supplied, so callers receive null.
        return null;
    }

    @Override
    public WhiskyFetchResponse withUserData(WhiskyUserDataResponse userDataResponse) {
        return new HotelWhiskyFetchResponse(this, userDataResponse);
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public boolean requireResidenceInfo() {
        // Residence info is needed only when the provider requires city and country and the first
        // room does not require a card. For example, cityCountryRequired true with a card-required
        // first room gives false. The room list must hold at least one element, which is cast to
        // Room.
        return tripInfo.getProviderInfo().isCityCountryRequired() && !((Room) roomInfo.getRooms().get(0)).isCreditCardRequired();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(tripInfo, flags);
        dest.writeParcelable(roomInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getResultCount() {
        // A null room list counts as zero results instead of throwing.
        return roomInfo.getRooms() == null ? 0 : roomInfo.getRooms().size();
    }

    public static final Creator<HotelWhiskyFetchResponse> CREATOR = new Creator<HotelWhiskyFetchResponse>() {
        @Override
        public HotelWhiskyFetchResponse createFromParcel(Parcel source) {
            return new HotelWhiskyFetchResponse(source);
        }

        @Override
        public HotelWhiskyFetchResponse[] newArray(int size) {
            return new HotelWhiskyFetchResponse[size];
        }
    };
}
