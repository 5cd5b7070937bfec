/*
 * Models one bookable package that links a hotel and a flight, referenced by their id strings, to
 * a provider, price, board and room type, travel dates, booking URL and filter bucket data. Gson
 * fills the fields from the annotated JSON keys. The object also travels as a Parcelable and is
 * declared Serializable. The Parcel constructor and writeToParcel keep one fixed field order, with
 * ParcelUtils handling the non-string types. The board and room getters replace null with UNKNOWN,
 * so callers need no null check.
 */
package com.pelratra.android.elvavo.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import org.threeten.bp.LocalDate;

public class Package implements Parcelable, Serializable {

    public static final Creator<Package> CREATOR = new Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel parcel) {
            return new Package(parcel);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };

    @SerializedName("id")
    private final String id;

    @SerializedName("hotel")
    private final String hotel;

    @SerializedName("flight")
    private final String flight;

    @SerializedName("provider")
    private final String provider;

    @SerializedName("price")
    private final BigDecimal price;

    @SerializedName("duration")
    private final String duration;

    @SerializedName("boardType")
    private final BoardType boardType;

    @SerializedName("roomType")
    private final RoomType roomType;

    @SerializedName("departureDateISO")
    private final LocalDate departureDate;

    @SerializedName("endDateISO")
    private final LocalDate endDate;

    @SerializedName("bookUrl")
    private final String bookUrl;

    @SerializedName("transfer")
    private final boolean transfer;

    @SerializedName("departureAirportCode")
    private final String departureAirportCode;

    @SerializedName("destinationAirportCode")
    private final String destinationAirportCode;

    @SerializedName("split")
    private final boolean split;

    @SerializedName("filter")
    private final PackageFilterBuckets filterBuckets;

    /**
     * Gson starts from this constructor, so every key missing from the JSON stays null, or false
     * for the two flags.
     */
    public Package() {
        id = null;
        hotel = null;
        flight = null;
        provider = null;
        price = null;
        duration = null;
        boardType = null;
        roomType = null;
        departureDate = null;
        endDate = null;
        bookUrl = null;
        transfer = false;
        departureAirportCode = null;
        destinationAirportCode = null;
        split = false;
        filterBuckets = null;
    }

    /**
     * Reads the 16 fields in the same order writeToParcel writes them. A new field must go in the
     * same position in both methods, or every later field would read the wrong bytes.
     */
    public Package(Parcel parcel) {
        id = parcel.readString();
        hotel = parcel.readString();
        flight = parcel.readString();
        provider = parcel.readString();
        price = ParcelUtils.readBigDecimal(parcel);
        duration = parcel.readString();
        // Enums pass through ParcelUtils helpers; the boardType and roomType reads must stay in
        // this order to match the writes.
        boardType = ParcelUtils.readEnum(parcel, BoardType.class);
        roomType = ParcelUtils.readEnum(parcel, RoomType.class);
        departureDate = ParcelUtils.readLocalDate(parcel);
        endDate = ParcelUtils.readLocalDate(parcel);
        bookUrl = parcel.readString();
        transfer = ParcelUtils.readBoolean(parcel);
        departureAirportCode = parcel.readString();
        destinationAirportCode = parcel.readString();
        split = ParcelUtils.readBoolean(parcel);
        // The nested filter buckets are rebuilt with their own CREATOR, matching writeParcelable
        // below.
        filterBuckets = ParcelUtils.readParcelable(parcel, PackageFilterBuckets.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(hotel);
        dest.writeString(flight);
        dest.writeString(provider);
        ParcelUtils.writeBigDecimal(dest, price);
        dest.writeString(duration);
        ParcelUtils.writeEnum(dest, boardType);
        ParcelUtils.writeEnum(dest, roomType);
        ParcelUtils.writeLocalDate(dest, departureDate);
        ParcelUtils.writeLocalDate(dest, endDate);
        dest.writeString(bookUrl);
        ParcelUtils.writeBoolean(dest, transfer);
        dest.writeString(departureAirportCode);
        dest.writeString(destinationAirportCode);
        ParcelUtils.writeBoolean(dest, split);
        // The flags value is passed on to the nested filter buckets' write.
        ParcelUtils.writeParcelable(dest, filterBuckets, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public BoardType getBoardType() {
        // Returns UNKNOWN when the JSON had no board type, so the result is never null;
        // getRoomType does the same for rooms.
        return boardType == null ? BoardType.UNKNOWN : boardType;
    }

    public RoomType getRoomType() {
        return roomType == null ? RoomType.UNKNOWN : roomType;
    }

    public String getFlightId() {
        // Returns only the flight's id string, not the flight details.
        return flight;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getProvider() {
        return provider;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public boolean isTransferIncluded() {
        return transfer;
    }

    public PackageFilterBuckets getFilterBuckets() {
        return filterBuckets;
    }

    public LocalDate getDepartureDate() {
        return departureDate;
    }
}
