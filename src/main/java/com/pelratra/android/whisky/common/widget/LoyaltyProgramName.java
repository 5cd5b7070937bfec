/*
 * Parcelable spinner entry pairing a provider code with the program name shown to the user.
 * toString returns the name because ArrayAdapter labels its items with toString. A null provider
 * code marks the placeholder entry that LoyaltyProgramSubForm puts first.
 */
package com.pelratra.android.whisky.common.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.whisky.common.model.api.WhiskyFrequentFlyerProgram;

public class LoyaltyProgramName implements Parcelable {

    private String providerCode;
    private String programName;

    /**
     * Package-private so the sub-form can build its placeholder entry with a null code.
     */
    LoyaltyProgramName(String providerCode, String programName) {
        this.providerCode = providerCode;
        this.programName = programName;
    }

    public LoyaltyProgramName(WhiskyFrequentFlyerProgram whiskyFrequentFlyerProgram) {
        this.providerCode = whiskyFrequentFlyerProgram.getAirlineCode();
        this.programName = whiskyFrequentFlyerProgram.getName();
    }

    /**
     * Reads the fields in the order writeToParcel writes them: provider code first, then name.
     */
    protected LoyaltyProgramName(Parcel in) {
        providerCode = in.readString();
        programName = in.readString();
    }

    public static final Creator<LoyaltyProgramName> CREATOR = new Creator<LoyaltyProgramName>() {
        @Override
        public LoyaltyProgramName createFromParcel(Parcel in) {
            return new LoyaltyProgramName(in);
        }

        @Override
        public LoyaltyProgramName[] newArray(int size) {
            return new LoyaltyProgramName[size];
        }
    };

    public String getProviderCode() {
        return providerCode;
    }

    @Override
    public String toString() {
        return programName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(providerCode);
        dest.writeString(programName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
