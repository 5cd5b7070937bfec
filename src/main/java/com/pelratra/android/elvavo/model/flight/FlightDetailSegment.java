/*
 * Holds one segment as Gson reads it from the details JSON and turns the raw values into what
 * screens ask for. A zero layover becomes null, each amenity is looked up as a key of the
 * code-to-message map, and a government approval is needed exactly when its message is present.
 * The fields travel through a Parcel in one fixed order, with the equipment category stored as its
 * constant name.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.Map;

/**
 * One flight of a leg as the flight details answer gives it: cabin, amenities (codes mapped to their
 * messages), the layover after it, its warnings and whether a government must approve it.
 */
public class FlightDetailSegment implements Parcelable {

    /**
     * Keys of amenityCodesToMessages: a code present marks the amenity, its value is the message.
     */
    public static final String CODE_WIFI = "w";
    public static final String CODE_ENTERTAINMENT = "ent";
    public static final String CODE_POWER = "pwr";
    public static final String CODE_FRESH_FOOD = "food";
    public static final String CODE_SEATS = "seats";

    @SerializedName("destinationCode")
    private final String destinationAirportCode;
    /**
     * Is 0 when the JSON lacks the key; getLayoverMinutes reports that, or any other non-positive
     * value, as no layover.
     */
    @SerializedName("laydur")
    private final int layoverMinutes;
    @SerializedName("cabin")
    private final String cabinClass;
    @SerializedName("amenitiesCodeMap")
    private final Map<String, String> amenityCodesToMessages;
    @SerializedName("overnight")
    private final boolean overnight;
    @SerializedName("longLayover")
    private final boolean longLayover;
    @SerializedName("shortLayover")
    private final boolean shortLayover;
    @SerializedName("selfTransfer")
    private final boolean selfTransfer;
    @SerializedName("governmentApprovalMessage")
    private final String governmentApprovalMessage;
    @SerializedName("equipmentCategory")
    private final EquipmentCategory equipmentCategory;

    /**
     * Gson sets the fields it finds in the JSON over these defaults, so a missing key leaves null,
     * 0 or false.
     */
    @SuppressWarnings("unused")
    private FlightDetailSegment() {
        // Only for GSON
        destinationAirportCode = null;
        layoverMinutes = 0;
        cabinClass = null;
        amenityCodesToMessages = null;
        overnight = false;
        longLayover = false;
        shortLayover = false;
        selfTransfer = false;
        governmentApprovalMessage = null;
        equipmentCategory = null;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private FlightDetailSegment(Parcel in) {
        destinationAirportCode = in.readString();
        layoverMinutes = in.readInt();
        cabinClass = in.readString();
        amenityCodesToMessages = ParcelUtils.createStringHashMap(in);
        overnight = ParcelUtils.readBoolean(in);
        longLayover = ParcelUtils.readBoolean(in);
        shortLayover = ParcelUtils.readBoolean(in);
        selfTransfer = ParcelUtils.readBoolean(in);
        governmentApprovalMessage = in.readString();
        // The category travels as its name(); a null name means a flight and stays null, while a
        // name that no constant has would make valueOf throw IllegalArgumentException.
        String category = in.readString();
        equipmentCategory = category != null ? EquipmentCategory.valueOf(category) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must follow the same order as the Parcel constructor; a field added to one and not the
        // other shifts every later read.
        dest.writeString(destinationAirportCode);
        dest.writeInt(layoverMinutes);
        dest.writeString(cabinClass);
        ParcelUtils.writeStringMap(dest, amenityCodesToMessages);
        ParcelUtils.writeBoolean(dest, overnight);
        ParcelUtils.writeBoolean(dest, longLayover);
        ParcelUtils.writeBoolean(dest, shortLayover);
        ParcelUtils.writeBoolean(dest, selfTransfer);
        dest.writeString(governmentApprovalMessage);
        // Written as the constant name so the reader can rebuild it with valueOf; null for a
        // flight.
        dest.writeString(equipmentCategory != null ? equipmentCategory.name() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightDetailSegment> CREATOR = new Creator<FlightDetailSegment>() {
        @Override
        public FlightDetailSegment createFromParcel(Parcel in) {
            return new FlightDetailSegment(in);
        }

        @Override
        public FlightDetailSegment[] newArray(int size) {
            return new FlightDetailSegment[size];
        }
    };

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    /**
     * The layover after this flight; null when there is none (the last flight of a leg).
     */
    public Integer getLayoverMinutes() {
        // For example 45 stays 45, while 0 (the Gson default for a missing "laydur") gives null.
        return layoverMinutes > 0 ? layoverMinutes : null;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public boolean isWifi() {
        // True whenever the map has the "w" key, even if the message stored under it is null.
        return hasAmenity(CODE_WIFI);
    }

    public String getWifiMessage() {
        return message(CODE_WIFI);
    }

    public boolean isPower() {
        return hasAmenity(CODE_POWER);
    }

    public String getPowerMessage() {
        return message(CODE_POWER);
    }

    public boolean hasSeatInfo() {
        return hasAmenity(CODE_SEATS);
    }

    public String getSeatInfoMessage() {
        return message(CODE_SEATS);
    }

    public boolean isEntertainment() {
        return hasAmenity(CODE_ENTERTAINMENT);
    }

    public String getEntertainmentMessage() {
        return message(CODE_ENTERTAINMENT);
    }

    public boolean hasFreshFood() {
        return hasAmenity(CODE_FRESH_FOOD);
    }

    public String getFreshFoodMessage() {
        return message(CODE_FRESH_FOOD);
    }

    public boolean isOvernight() {
        return overnight;
    }

    public boolean isLongLayover() {
        return longLayover;
    }

    public boolean isShortLayover() {
        return shortLayover;
    }

    public boolean isSelfTransfer() {
        return selfTransfer;
    }

    public boolean requiresGovernmentApproval() {
        // Any message, even an empty one, counts as requiring approval; only null means none.
        return governmentApprovalMessage != null;
    }

    /** A bus or train segment's kind; null for a flight. */
    @Nullable
    public EquipmentCategory getEquipmentCategory() {
        return equipmentCategory;
    }

    public String getGovernmentApprovalMessage() {
        return governmentApprovalMessage;
    }

    private boolean hasAmenity(String code) {
        // A null map (absent from the JSON) means no amenities. A present key counts even when its
        // message is null, so an isX check can be true while the matching message getter returns
        // null.
        return amenityCodesToMessages != null && amenityCodesToMessages.containsKey(code);
    }

    private String message(String code) {
        // Null for a missing map or a missing code; for example a map {"pwr": "Power outlet"}
        // gives that text for CODE_POWER and null for CODE_WIFI.
        return amenityCodesToMessages == null ? null : amenityCodesToMessages.get(code);
    }
}
