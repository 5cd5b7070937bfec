/*
 * Models rental terms as an ordered list of titled subsections, each holding a list of paragraph
 * strings, read from JSON by Gson and parcelled for passing between components. CarRentalTerms
 * writes its list with writeTypedList, which parcels each SubSection through
 * SubSection.writeToParcel, and the Parcel constructor rebuilds the list through
 * SubSection.CREATOR. A null list round-trips as null.
 */
package com.pelratra.android.whisky.car.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarRentalTerms implements Parcelable {

    @SerializedName("subSections")
    private final List<SubSection> subSections;

    /**
     * Creates CarRentalTerms from a Parcel. The nested SubSection.CREATOR performs the per-element
     * reads.
     */
    public static final Creator<CarRentalTerms> CREATOR = new Creator<CarRentalTerms>() {
        @Override
        public CarRentalTerms createFromParcel(Parcel in) {
            return new CarRentalTerms(in);
        }

        @Override
        public CarRentalTerms[] newArray(int size) {
            return new CarRentalTerms[size];
        }
    };

    /**
     * Used by Gson through reflection. subSections is then set from the "subSections" JSON array.
     */
    @SuppressWarnings("unused")
    private CarRentalTerms() {
        subSections = null;
    }

    protected CarRentalTerms(Parcel in) {
        // Depends on SubSection.CREATOR reading exactly what SubSection.writeToParcel wrote for
        // each element.
        subSections = in.createTypedArrayList(SubSection.CREATOR);
    }

    public List<SubSection> getSubSections() {
        return subSections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(subSections);
    }

    /**
     * One titled block of terms. The constructor stores the given list reference as it is, so
     * later changes to that list are visible through getParagraphs.
     */
    public static class SubSection implements Parcelable {

        @SerializedName("title")
        private final String title;

        @SerializedName("paragraphs")
        private final List<String> paragraphs;

        public SubSection(String title, List<String> paragraphs) {
            this.title = title;
            this.paragraphs = paragraphs;
        }

        public static final Creator<SubSection> CREATOR = new Creator<SubSection>() {
            @Override
            public SubSection createFromParcel(Parcel in) {
                return new SubSection(in);
            }

            @Override
            public SubSection[] newArray(int size) {
                return new SubSection[size];
            }
        };

        /**
         * Gives Gson a constructor it can call reflectively. Title and paragraphs come from the
         * JSON afterwards.
         */
        @SuppressWarnings("unused")
        private SubSection() {
            title = null;
            paragraphs = null;
        }

        /**
         * Reads title before paragraphs, matching writeToParcel, because every element's fields
         * sit back to back inside the parent's list.
         */
        protected SubSection(Parcel in) {
            title = in.readString();
            paragraphs = in.createStringArrayList();
        }

        public String getTitle() {
            return title;
        }

        public List<String> getParagraphs() {
            return paragraphs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeStringList(paragraphs);
        }
    }
}
