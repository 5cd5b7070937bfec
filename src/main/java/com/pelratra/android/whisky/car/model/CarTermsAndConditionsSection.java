/*
 * Carries a header and its list of term strings across a Parcel. writeToParcel writes the header
 * and then the list, and the protected constructor used by CREATOR reads them back in that same
 * order.
 */
package com.pelratra.android.whisky.car.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Represents a logical section of the car rental terms document. A section is made up of a header with a list
 * of distinct terms as its body.
 */
public class CarTermsAndConditionsSection implements Parcelable {
    private String header;
    private List<String> termsList;

    public CarTermsAndConditionsSection(String header, List<String> termsList) {
        this.header = header;
        this.termsList = termsList;
    }

    public String getHeader() {
        return header;
    }

    public List<String> getTermsList() {
        return termsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.header);
        dest.writeStringList(this.termsList);
    }

    /**
     * Reads fields in the order writeToParcel writes them; changing one order without the other
     * would mix up the restored header and terms.
     */
    protected CarTermsAndConditionsSection(Parcel in) {
        this.header = in.readString();
        // createStringArrayList gives an ArrayList, or null if a null list was written, whatever
        // List type the public constructor was given.
        this.termsList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CarTermsAndConditionsSection> CREATOR = new Parcelable.Creator<CarTermsAndConditionsSection>() {
        @Override
        public CarTermsAndConditionsSection createFromParcel(Parcel source) {
            return new CarTermsAndConditionsSection(source);
        }

        @Override
        public CarTermsAndConditionsSection[] newArray(int size) {
            return new CarTermsAndConditionsSection[size];
        }
    };
}
