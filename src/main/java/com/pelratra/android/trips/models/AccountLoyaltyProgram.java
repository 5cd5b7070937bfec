/*
 * Holds one loyalty membership as two immutable strings. Gson fills it from the "code" and
 * "number" keys, and it moves between Android components as a Parcelable through CREATOR, the
 * parcel constructor and writeToParcel. Equality and hashing use both fields, so two instances
 * with the same program code and member number count as one entry in sets and lists.
 */
package com.pelratra.android.trips.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * One loyalty program of an account traveler: the program's code and the traveler's number in it.
 */
public class AccountLoyaltyProgram implements Parcelable {

    public static final Creator<AccountLoyaltyProgram> CREATOR = new Creator<AccountLoyaltyProgram>() {
        @Override
        public AccountLoyaltyProgram createFromParcel(Parcel parcel) {
            return new AccountLoyaltyProgram(parcel);
        }

        @Override
        public AccountLoyaltyProgram[] newArray(int size) {
            return new AccountLoyaltyProgram[size];
        }
    };

    @SerializedName("code")
    private final String code;

    @SerializedName("number")
    private final String number;

    public AccountLoyaltyProgram(String code, String number) {
        this.code = code;
        this.number = number;
    }

    /**
     * Must read in the order writeToParcel writes, code then number; swapping either side silently
     * swaps the two values.
     */
    private AccountLoyaltyProgram(Parcel parcel) {
        code = parcel.readString();
        number = parcel.readString();
    }

    public String getCode() {
        return code;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountLoyaltyProgram)) {
            return false;
        }
        AccountLoyaltyProgram other = (AccountLoyaltyProgram) o;
        // Objects.equals treats two nulls as equal, so two programs that both lack a code and a
        // number are equal.
        return Objects.equals(code, other.code) && Objects.equals(number, other.number);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps HashSet and HashMap lookups
        // consistent with equals.
        return Objects.hash(code, number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(number);
    }
}
