/*
 * Models a traveler on the account, with names, contact details, birth date, gender, a preferred
 * flag and loyalty programs, read from JSON through Gson field names and passed between Android
 * components as a Parcelable. All fields are final; a changed copy is made by calling builder(),
 * which loads every field into a nested builder, then applying setters and calling build().
 * Package-level static getters on both classes move field values between them. Equality and
 * hashing use the same ten fields, leaving out the loyalty program number map.
 */
package com.pelratra.android.trips.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.HashUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountTraveler implements Parcelable {

    /**
     * Hands parcels to the private parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<AccountTraveler> CREATOR = new Creator<AccountTraveler>() {
        @Override
        public AccountTraveler createFromParcel(Parcel parcel) {
            return new AccountTraveler(parcel);
        }

        @Override
        public AccountTraveler[] newArray(int i) {
            return new AccountTraveler[i];
        }
    };

    @SerializedName("firstName")
    private final String firstName;

    @SerializedName("lastName")
    private final String lastName;

    @SerializedName("emailAddress")
    private final String emailAddress;

    @SerializedName("phoneNumber")
    private final String phoneNumber;

    @SerializedName("middleName")
    private final String middleName;

    @SerializedName("dateOfBirth")
    private final Long dateOfBirth;

    @SerializedName("gender")
    private final String gender;

    @SerializedName("travelerId")
    private final String travelerId;

    @SerializedName("preferred")
    private final boolean isPreferredTraveler;

    /**
     * Program objects that take part in equals and hashCode, unlike loyaltyProgramNumbers.
     */
    @SerializedName("loyaltyPrograms")
    private final List<AccountLoyaltyProgram> loyaltyPrograms;

    /**
     * String-to-string map kept through parcels and the builder but ignored by equals and
     * hashCode.
     */
    @SerializedName("loyaltyProgramNumbers")
    private final Map<String, String> loyaltyProgramNumbers;

    /**
     * Starts each collection as a new empty one and every other field as null or false; when Gson
     * creates an instance through this constructor, fields absent from the JSON keep these values.
     */
    private AccountTraveler() {
        this.emailAddress = null;
        this.firstName = null;
        this.lastName = null;
        this.loyaltyPrograms = new ArrayList<>();
        this.loyaltyProgramNumbers = new HashMap<>();
        this.middleName = null;
        this.phoneNumber = null;
        this.travelerId = null;
        this.isPreferredTraveler = false;
        this.gender = null;
        this.dateOfBirth = null;
    }

    /**
     * Takes the same list and map instances the builder holds rather than copies of them.
     */
    private AccountTraveler(AccountTravelerBuilder builder) {
        this.emailAddress = AccountTravelerBuilder.getEmailAddress(builder);
        this.firstName = AccountTravelerBuilder.getFirstName(builder);
        this.lastName = AccountTravelerBuilder.getLastName(builder);
        this.loyaltyPrograms = AccountTravelerBuilder.getLoyaltyPrograms(builder);
        this.loyaltyProgramNumbers = AccountTravelerBuilder.getLoyaltyProgramNumbers(builder);
        this.middleName = AccountTravelerBuilder.getMiddleName(builder);
        this.phoneNumber = AccountTravelerBuilder.getPhoneNumber(builder);
        this.travelerId = AccountTravelerBuilder.getTravelerId(builder);
        this.isPreferredTraveler = AccountTravelerBuilder.isPreferredTraveler(builder);
        this.gender = AccountTravelerBuilder.getGender(builder);
        this.dateOfBirth = AccountTravelerBuilder.getDateOfBirth(builder);
    }

    /**
     * Reads in the write order: email, first name, last name, program list, number map, middle
     * name, phone, id, preferred flag, gender, birth date; a change on one side must be mirrored
     * on the other or values land in the wrong fields.
     */
    private AccountTraveler(Parcel parcel) {
        this.emailAddress = parcel.readString();
        this.firstName = parcel.readString();
        this.lastName = parcel.readString();
        // The list is created first because readTypedList fills an existing list.
        this.loyaltyPrograms = new ArrayList<>();
        parcel.readTypedList(this.loyaltyPrograms, AccountLoyaltyProgram.CREATOR);
        this.loyaltyProgramNumbers = ParcelUtils.createStringHashMap(parcel);
        this.middleName = parcel.readString();
        this.phoneNumber = parcel.readString();
        this.travelerId = parcel.readString();
        this.isPreferredTraveler = ParcelUtils.readBoolean(parcel);
        this.gender = parcel.readString();
        this.dateOfBirth = ParcelUtils.readLong(parcel);
    }

    /**
     * These package-level getters feed the builder's copy step; there is none for first name,
     * which the builder reads from the field directly.
     */
    static Long getDateOfBirth(AccountTraveler traveler) {
        return traveler.dateOfBirth;
    }

    static String getEmailAddress(AccountTraveler traveler) {
        return traveler.emailAddress;
    }

    static String getGender(AccountTraveler traveler) {
        return traveler.gender;
    }

    static boolean isPreferredTraveler(AccountTraveler traveler) {
        return traveler.isPreferredTraveler;
    }

    static String getLastName(AccountTraveler traveler) {
        return traveler.lastName;
    }

    static Map getLoyaltyProgramNumbers(AccountTraveler traveler) {
        return traveler.loyaltyProgramNumbers;
    }

    static List getLoyaltyPrograms(AccountTraveler traveler) {
        return traveler.loyaltyPrograms;
    }

    static String getMiddleName(AccountTraveler traveler) {
        return traveler.middleName;
    }

    static String getPhoneNumber(AccountTraveler traveler) {
        return traveler.phoneNumber;
    }

    static String getTravelerId(AccountTraveler traveler) {
        return traveler.travelerId;
    }

    /**
     * Returns a new builder preloaded with every field of this traveler, sharing its list and map,
     * so calling build() with no changes yields an equal traveler.
     */
    public AccountTravelerBuilder builder() {
        AccountTravelerBuilder builder = new AccountTravelerBuilder();
        AccountTravelerBuilder.copyFrom(builder, this);
        return builder;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is zero.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AccountTraveler)) {
            return false;
        }
        AccountTraveler account = (AccountTraveler) other;
        // Two travelers that differ only in loyaltyProgramNumbers compare equal, since that map is
        // not checked here.
        return ObjectUtils.eq(travelerId, account.travelerId) &&
                ObjectUtils.eq(isPreferredTraveler, account.isPreferredTraveler) &&
                ObjectUtils.eq(this.firstName, account.firstName) &&
                ObjectUtils.eq(middleName, account.middleName) &&
                ObjectUtils.eq(lastName, account.lastName) &&
                ObjectUtils.eq(emailAddress, account.emailAddress) &&
                ObjectUtils.eq(phoneNumber, account.phoneNumber) &&
                ObjectUtils.eq(gender, account.gender) &&
                ObjectUtils.eq(dateOfBirth, account.dateOfBirth) &&
                ObjectUtils.eq(loyaltyPrograms, account.loyaltyPrograms);
    }

    @Override
    public int hashCode() {
        // Starts from the traveler id hash and folds in the other nine fields in the order equals
        // checks them, so hashCode stays consistent with equals; a field added to one must be
        // added to the other.
        int result = HashUtils.hashCode(travelerId);
        result = HashUtils.updateHash(result, isPreferredTraveler);
        result = HashUtils.updateHash(result, firstName);
        result = HashUtils.updateHash(result, middleName);
        result = HashUtils.updateHash(result, lastName);
        result = HashUtils.updateHash(result, emailAddress);
        result = HashUtils.updateHash(result, phoneNumber);
        result = HashUtils.updateHash(result, gender);
        result = HashUtils.updateHash(result, dateOfBirth);
        result = HashUtils.updateHash(result, loyaltyPrograms);
        return result;
    }

    public boolean isGenderSelected() {
        // A null gender means none was chosen; any non-null value counts as selected.
        return gender != null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order defines the parcel layout that the parcel constructor reads back.
        parcel.writeString(this.emailAddress);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeTypedList(this.loyaltyPrograms);
        ParcelUtils.writeStringMap(parcel, this.loyaltyProgramNumbers);
        parcel.writeString(this.middleName);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.travelerId);
        ParcelUtils.writeBoolean(parcel, this.isPreferredTraveler);
        parcel.writeString(this.gender);
        ParcelUtils.writeLong(parcel, this.dateOfBirth);
    }

    /**
     * Mutable counterpart used to make modified copies; public setters cover only email and the
     * three name parts, while every other field is set only by copying from an existing traveler.
     */
    public static final class AccountTravelerBuilder {

        private String firstName;

        private String lastName;

        private String emailAddress;

        private String phoneNumber;

        private String middleName;

        private Long dateOfBirth;

        private String gender;

        private String travelerId;

        private boolean isPreferredTraveler;

        /**
         * Starts as empty collections, so a builder that never copies a traveler still builds one
         * with a non-null list and map.
         */
        private List<AccountLoyaltyProgram> loyaltyPrograms = new ArrayList<>();

        private Map<String, String> loyaltyProgramNumbers = new HashMap<>();

        static Long getDateOfBirth(AccountTravelerBuilder builder) {
            return builder.dateOfBirth;
        }

        static String getEmailAddress(AccountTravelerBuilder builder) {
            return builder.emailAddress;
        }

        static String getFirstName(AccountTravelerBuilder builder) {
            return builder.firstName;
        }

        static String getGender(AccountTravelerBuilder builder) {
            return builder.gender;
        }

        static boolean isPreferredTraveler(AccountTravelerBuilder builder) {
            return builder.isPreferredTraveler;
        }

        static String getLastName(AccountTravelerBuilder builder) {
            return builder.lastName;
        }

        static Map getLoyaltyProgramNumbers(AccountTravelerBuilder builder) {
            return builder.loyaltyProgramNumbers;
        }

        static List getLoyaltyPrograms(AccountTravelerBuilder builder) {
            return builder.loyaltyPrograms;
        }

        static String getMiddleName(AccountTravelerBuilder builder) {
            return builder.middleName;
        }

        static String getPhoneNumber(AccountTravelerBuilder builder) {
            return builder.phoneNumber;
        }

        static String getTravelerId(AccountTravelerBuilder builder) {
            return builder.travelerId;
        }

        /**
         * Static entry used by builder(); overwrites every builder field with the traveler's
         * values.
         */
        static void copyFrom(AccountTravelerBuilder builder, AccountTraveler traveler) {
            builder.setTraveler(traveler);
        }

        /**
         * Each call creates a new traveler from the current state, and travelers built from the
         * same builder share its list and map.
         */
        public AccountTraveler build() {
            return new AccountTraveler(this);
        }

        public AccountTravelerBuilder setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        public AccountTravelerBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public AccountTravelerBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public AccountTravelerBuilder setMiddleName(String middleName) {
            this.middleName = middleName;
            return this;
        }

        /**
         * Assigns the list and map by reference rather than copying them; first name comes
         * straight from the field, the other values through the static getters.
         */
        private void setTraveler(AccountTraveler traveler) {
            this.emailAddress = AccountTraveler.getEmailAddress(traveler);
            this.firstName = traveler.firstName;
            this.lastName = AccountTraveler.getLastName(traveler);
            this.middleName = AccountTraveler.getMiddleName(traveler);
            this.phoneNumber = AccountTraveler.getPhoneNumber(traveler);
            this.travelerId = AccountTraveler.getTravelerId(traveler);
            this.loyaltyPrograms = AccountTraveler.getLoyaltyPrograms(traveler);
            this.loyaltyProgramNumbers = AccountTraveler.getLoyaltyProgramNumbers(traveler);
            this.isPreferredTraveler = AccountTraveler.isPreferredTraveler(traveler);
            this.gender = AccountTraveler.getGender(traveler);
            this.dateOfBirth = AccountTraveler.getDateOfBirth(traveler);
        }
    }
}
