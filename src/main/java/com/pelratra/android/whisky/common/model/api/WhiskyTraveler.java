/*
 * Models one traveler profile as Gson maps it from the API, with a builder for creating or editing
 * travelers in the app and a nested SeatInfo holding seat numbers under string keys. A traveler is
 * created in one of three ways: Gson fills the fields from JSON, build() copies the builder's
 * values, or the Parcel constructor reads the fields back in the exact order writeToParcel writes
 * them. On the builder path, the combined phoneNumber is derived from the country code and the
 * short number, and the seat map always starts empty, so seat assignments come only from JSON or a
 * parcel. The builder's copy constructor uses an existing traveler as the starting point for an
 * edited copy.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class WhiskyTraveler implements Parcelable {

    @SerializedName("travelerId")
    private final String travelerId;

    @SerializedName("firstName")
    private final String firstName;

    @SerializedName("middleName")
    private final String middleName;

    @SerializedName("lastName")
    private final String lastName;

    @SerializedName("title")
    private final String title;

    @SerializedName("suffix")
    private final String suffix;

    @SerializedName("emailAddress")
    private final String emailAddress;

    @SerializedName("phoneCountryCode")
    private final String phoneCountryCode;

    @SerializedName("shortPhoneNumber")
    private final String shortPhoneNumber;

    /**
     * The combined number is kept only for the JSON and parcel forms and has no getter. On the
     * builder path it is recomputed from phoneCountryCode and shortPhoneNumber rather than set
     * directly.
     */
    @SerializedName("phoneNumber")
    @Deprecated
    private final String phoneNumber;

    @SerializedName("city")
    private final String city;

    @SerializedName("state")
    private final String state;

    @SerializedName("countryCode")
    private final String countryCode;

    @SerializedName("tsaredress")
    private final String tsaRedress;

    @SerializedName("gender")
    private final String gender;

    @SerializedName("passportNumber")
    private final String passportNumber;

    @SerializedName("passportIssueCountry")
    private final String passportIssueCountry;

    @SerializedName("countryOfResidence")
    private final String countryOfResidence;

    /**
     * Dates are nullable Long values, so a missing date stays null instead of becoming zero.
     */
    @SerializedName("passportExpirationDate")
    private final Long passportExpirationDate;

    @SerializedName("idNumber")
    private final String idNumber;

    @SerializedName("idExpirationDate")
    private final Long idExpirationDate;

    @SerializedName("dateOfBirth")
    private final Long dateOfBirth;

    /**
     * The JSON key is orderPTC while the Java name is ptcCode, so anyone matching API payloads
     * must look for the former.
     */
    @SerializedName("orderPTC")
    private final String ptcCode;

    /**
     * This field is a primitive and so defaults to false. preferredTraveler below is a Boolean
     * that can stay null until isPreferredTraveler maps null to false.
     */
    @SerializedName("preferSmoking")
    private final boolean preferSmoking;

    @SerializedName("preferred")
    private final Boolean preferredTraveler;

    /**
     * Strings stored under string keys, as Gson reads them from a JSON object. The builder passes
     * its map reference straight through, so a builder and every traveler it builds share one map
     * instance.
     */
    @SerializedName("loyaltyProgramNumbers")
    private final Map<String, String> loyaltyProgramNumbers;

    /**
     * Seat numbers stored under string keys. The builder constructor always sets an empty HashMap
     * here, so only JSON or a parcel supplies entries.
     */
    @SerializedName("seatAssignments")
    private final Map<String, SeatInfo> seatAssignments;

    /**
     * Copies the builder field for field, then derives the two values the builder does not hold:
     * the combined phone number and the seat map.
     */
    protected WhiskyTraveler(WhiskyTravelerBuilder builder) {
        travelerId = builder.travelerId;
        firstName = builder.firstName;
        middleName = builder.middleName;
        lastName = builder.lastName;
        title = builder.title;
        suffix = builder.suffix;
        emailAddress = builder.emailAddress;
        phoneCountryCode = builder.phoneCountryCode;
        shortPhoneNumber = builder.shortPhoneNumber;
        // When StringUtils.isEmpty reports the short number empty, the combined number is null.
        // Otherwise the two parts are joined with no separator, so country code "1" and short
        // number "5550100" give "15550100".
        phoneNumber = StringUtils.isEmpty(builder.shortPhoneNumber) ? null
                : builder.phoneCountryCode + builder.shortPhoneNumber;
        city = builder.city;
        state = builder.state;
        countryCode = builder.countryCode;
        tsaRedress = builder.tsaRedress;
        gender = builder.gender;
        passportNumber = builder.passportNumber;
        passportIssueCountry = builder.passportIssueCountry;
        countryOfResidence = builder.countryOfResidence;
        passportExpirationDate = builder.passportExpirationDate;
        idNumber = builder.idNumber;
        idExpirationDate = builder.idExpirationDate;
        dateOfBirth = builder.dateOfBirth;
        ptcCode = builder.ptcCode;
        preferSmoking = builder.preferSmoking;
        preferredTraveler = builder.preferredTraveler;
        loyaltyProgramNumbers = builder.loyaltyProgramNumbers;
        seatAssignments = new HashMap<>(); /* the builder carries no seat assignments */
    }

    /**
     * Must match writeToParcel one for one: 18 strings, the passport expiry, idNumber, two more
     * dates, ptcCode, the two booleans, then the two maps.
     */
    protected WhiskyTraveler(Parcel in) {
        travelerId = in.readString();
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        title = in.readString();
        suffix = in.readString();
        emailAddress = in.readString();
        phoneCountryCode = in.readString();
        shortPhoneNumber = in.readString();
        phoneNumber = in.readString();
        city = in.readString();
        state = in.readString();
        countryCode = in.readString();
        tsaRedress = in.readString();
        gender = in.readString();
        passportNumber = in.readString();
        passportIssueCountry = in.readString();
        countryOfResidence = in.readString();
        // The nullable Long and Boolean fields go through ParcelUtils helpers, each paired with
        // its matching write call, because Parcel's own readLong returns only a primitive.
        passportExpirationDate = ParcelUtils.readLong(in);
        idNumber = in.readString();
        idExpirationDate = ParcelUtils.readLong(in);
        dateOfBirth = ParcelUtils.readLong(in);
        ptcCode = in.readString();
        preferSmoking = ParcelUtils.readBoolean(in);
        preferredTraveler = ParcelUtils.readBooleanObject(in);
        loyaltyProgramNumbers = ParcelUtils.createStringHashMap(in);
        // Seat entries are rebuilt through SeatInfo.CREATOR, so the parcel path keeps any seat
        // assignments, unlike the builder path.
        seatAssignments = ParcelUtils.createTypedStringHashMap(in, SeatInfo.CREATOR);
    }

    public static final Creator<WhiskyTraveler> CREATOR = new Creator<WhiskyTraveler>() {
        @Override
        public WhiskyTraveler createFromParcel(Parcel in) {
            return new WhiskyTraveler(in);
        }

        @Override
        public WhiskyTraveler[] newArray(int size) {
            return new WhiskyTraveler[size];
        }
    };

    /**
     * The order here defines the parcel layout. To add a field, insert its write here and its read
     * in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(travelerId);
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(title);
        dest.writeString(suffix);
        dest.writeString(emailAddress);
        dest.writeString(phoneCountryCode);
        dest.writeString(shortPhoneNumber);
        dest.writeString(phoneNumber);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(countryCode);
        dest.writeString(tsaRedress);
        dest.writeString(gender);
        dest.writeString(passportNumber);
        dest.writeString(passportIssueCountry);
        dest.writeString(countryOfResidence);
        ParcelUtils.writeLong(dest, passportExpirationDate);
        dest.writeString(idNumber);
        ParcelUtils.writeLong(dest, idExpirationDate);
        ParcelUtils.writeLong(dest, dateOfBirth);
        dest.writeString(ptcCode);
        ParcelUtils.writeBoolean(dest, preferSmoking);
        ParcelUtils.writeBooleanObject(dest, preferredTraveler);
        ParcelUtils.writeStringMap(dest, loyaltyProgramNumbers);
        ParcelUtils.writeTypedStringMap(dest, seatAssignments, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTravelerId() {
        return travelerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() { return middleName; }

    public String getLastName() {
        return lastName;
    }

    public String getTitle() {
        return title;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getShortPhoneNumber() {
        return shortPhoneNumber;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryOfResidence() {
        return countryOfResidence;
    }

    public String getTsaRedress() { return tsaRedress; }

    public String getGender() {
        return gender;
    }

    public Long getDateOfBirth() {
        return dateOfBirth;
    }

    public String getPtcCode() {
        return ptcCode;
    }

    public boolean isPreferSmoking() {
        return preferSmoking;
    }

    /**
     * A preferred flag left null, whether from JSON or from the builder, counts as not preferred.
     */
    public boolean isPreferredTraveler() {
        return preferredTraveler == null ? false : preferredTraveler.booleanValue();
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPassportIssueCountry() {
        return passportIssueCountry;
    }

    public Long getPassportExpirationDate() {
        return passportExpirationDate;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public Long getIdExpirationDate() { return idExpirationDate; }

    /**
     * Returns the stored map itself, which may be null and may be shared with the builder that
     * produced this traveler.
     */
    public Map<String, String> getLoyaltyProgramNumbers() {
        return loyaltyProgramNumbers;
    }

    /**
     * Returns the map itself rather than a copy, so entries a caller adds are held by this
     * traveler and included when it is parcelled.
     */
    public Map<String, SeatInfo> getSeatAssignments() {
        return seatAssignments;
    }

    /**
     * A mutable collector for a new traveler. Every setter returns the builder for chaining, and
     * each build() call yields a separate traveler from the current values. The builder has no
     * field for the combined phone number or for seat assignments.
     */
    public static final class WhiskyTravelerBuilder {
        private String travelerId;
        private String firstName;
        private String middleName;
        private String lastName;
        private String title;
        private String suffix;
        private String emailAddress;
        private String phoneCountryCode;
        private String shortPhoneNumber;
        private String city;
        private String state;
        private String countryCode;
        private String tsaRedress;
        private String gender;
        private String passportNumber;
        private String passportIssueCountry;
        private String countryOfResidence;
        private Long passportExpirationDate;
        private String idNumber;
        private Long idExpirationDate;
        private Long dateOfBirth;
        private String ptcCode;
        private boolean preferSmoking;
        private Boolean preferredTraveler;
        private Map<String, String> loyaltyProgramNumbers;

        public WhiskyTravelerBuilder() {
        }

        /**
         * Create a builder initialised with the details of an existing
         * <code>WhiskyTraveler</code>, handy for generating a copy the Traveler
         * before modifying a few fields or adding any missing ones.
         * @param traveler the traveler to initialise from
         */
        public WhiskyTravelerBuilder(WhiskyTraveler traveler) {
            // phoneNumber and seatAssignments are not carried over. build() recomputes the number
            // from the copied parts and gives the copy an empty seat map, so seats held by the
            // source traveler are dropped.
            travelerId = traveler.travelerId;
            firstName = traveler.firstName;
            middleName = traveler.middleName;
            lastName = traveler.lastName;
            title = traveler.title;
            suffix = traveler.suffix;
            emailAddress = traveler.emailAddress;
            phoneCountryCode = traveler.phoneCountryCode;
            shortPhoneNumber = traveler.shortPhoneNumber;
            city = traveler.city;
            state = traveler.state;
            countryCode = traveler.countryCode;
            tsaRedress = traveler.tsaRedress;
            gender = traveler.gender;
            passportNumber = traveler.passportNumber;
            passportIssueCountry = traveler.passportIssueCountry;
            countryOfResidence = traveler.countryOfResidence;
            passportExpirationDate = traveler.passportExpirationDate;
            idNumber = traveler.idNumber;
            idExpirationDate = traveler.idExpirationDate;
            dateOfBirth = traveler.dateOfBirth;
            ptcCode = traveler.ptcCode;
            preferSmoking = traveler.preferSmoking;
            preferredTraveler = traveler.preferredTraveler;
            // The loyalty map is taken by reference, so the source traveler, this builder and any
            // copy built from it all share that map.
            loyaltyProgramNumbers = traveler.loyaltyProgramNumbers;
        }

        /**
         * Takes a primitive, so the builder's preferSmoking stays false unless this setter is
         * called.
         */
        public WhiskyTravelerBuilder preferSmoking(boolean preferSmoking) {
            this.preferSmoking = preferSmoking;
            return this;
        }

        /**
         * Accepts null, which isPreferredTraveler on the built traveler reads as false.
         */
        public WhiskyTravelerBuilder preferredTraveler(Boolean preferredTraveler) {
            this.preferredTraveler = preferredTraveler;
            return this;
        }

        public WhiskyTravelerBuilder travelerId(String travelerId) {
            this.travelerId = travelerId;
            return this;
        }

        public WhiskyTravelerBuilder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public WhiskyTravelerBuilder middleName(String middleName) {
            this.middleName = middleName;
            return this;
        }

        public WhiskyTravelerBuilder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public WhiskyTravelerBuilder title(String title) {
            this.title = title;
            return this;
        }

        public WhiskyTravelerBuilder suffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public WhiskyTravelerBuilder emailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        /**
         * At build time the country code feeds the combined phoneNumber only when the short number
         * is also present; setting just this leaves phoneNumber null.
         */
        public WhiskyTravelerBuilder phoneCountryCode(String phoneCountryCode) {
            this.phoneCountryCode = phoneCountryCode;
            return this;
        }

        public WhiskyTravelerBuilder shortPhoneNumber(String shortPhoneNumber) {
            this.shortPhoneNumber = shortPhoneNumber;
            return this;
        }

        public WhiskyTravelerBuilder city(String city) {
            this.city = city;
            return this;
        }

        public WhiskyTravelerBuilder state(String state) {
            this.state = state;
            return this;
        }

        public WhiskyTravelerBuilder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public WhiskyTravelerBuilder countryOfResidence(String countryOfResidence) {
            this.countryOfResidence = countryOfResidence;
            return this;
        }

        /**
         * The date setters take nullable Long values, so a cleared date stays null through build
         * and through parceling.
         */
        public WhiskyTravelerBuilder passportExpirationDate(Long passportExpirationDate) {
            this.passportExpirationDate = passportExpirationDate;
            return this;
        }

        public WhiskyTravelerBuilder tsaRedress(String tsaRedress) {
            this.tsaRedress = tsaRedress;
            return this;
        }

        public WhiskyTravelerBuilder gender(String gender) {
            this.gender = gender;
            return this;
        }

        public WhiskyTravelerBuilder passportNumber(String passportNumber) {
            this.passportNumber = passportNumber;
            return this;
        }

        public WhiskyTravelerBuilder passportIssueCountry(String passportIssueCountry) {
            this.passportIssueCountry = passportIssueCountry;
            return this;
        }

        public WhiskyTravelerBuilder idNumber(String idNumber) {
            this.idNumber = idNumber;
            return this;
        }

        public WhiskyTravelerBuilder idExpirationDate(Long idExpirationDate) {
            this.idExpirationDate = idExpirationDate;
            return this;
        }

        public WhiskyTravelerBuilder dateOfBirth(Long dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
            return this;
        }

        public WhiskyTravelerBuilder ptcCode(String ptcCode) {
            this.ptcCode = ptcCode;
            return this;
        }

        /**
         * Stores the given reference as it is; a null map stays null in the built traveler.
         */
        public WhiskyTravelerBuilder loyaltyProgramNumbers(Map<String, String> loyaltyProgramNumbers) {
            this.loyaltyProgramNumbers = loyaltyProgramNumbers;
            return this;
        }

        /**
         * Each call returns a new traveler, but every traveler built here receives the same
         * loyalty map reference.
         */
        public WhiskyTraveler build() {
            return new WhiskyTraveler(this);
        }
    }

    /**
     * Wraps a single seat number, stored as a value in seatAssignments and parcelled as one
     * string.
     */
    public static class SeatInfo implements Parcelable {

        public static final Creator<SeatInfo> CREATOR = new Creator<SeatInfo>() {
            @Override
            public SeatInfo createFromParcel(Parcel in) {
                return new SeatInfo(in);
            }

            @Override
            public SeatInfo[] newArray(int size) {
                return new SeatInfo[size];
            }
        };

        @SerializedName("seatNumber")
        private final String seatNumber;

        public SeatInfo(String seatNumber) {
            this.seatNumber = seatNumber;
        }

        public String getSeatNumber() {
            return seatNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(seatNumber);
        }

        /**
         * Package-private so CREATOR can call it; reads back the single string that writeToParcel
         * writes.
         */
        SeatInfo(Parcel in) {
            seatNumber = in.readString();
        }
    }
}
