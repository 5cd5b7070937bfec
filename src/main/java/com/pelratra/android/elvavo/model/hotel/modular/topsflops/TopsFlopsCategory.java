/*
 * Holds one reviewed category of a stay's summary as Gson reads it and parcels it between screens.
 * The sentiment is kept as the raw code and turned into a TopsFlopsSentiment only when
 * getSentiment is called.
 */
package com.pelratra.android.elvavo.model.hotel.modular.topsflops;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One reviewed category of a stay (cleanliness, location, ...): its score, sentiment and its lines. */
public class TopsFlopsCategory implements Parcelable {

    public static final Parcelable.Creator<TopsFlopsCategory> CREATOR = new Parcelable.Creator<TopsFlopsCategory>() {

        @Override
        public TopsFlopsCategory createFromParcel(Parcel in) {
            return new TopsFlopsCategory(in);
        }

        @Override
        public TopsFlopsCategory[] newArray(int size) {
            return new TopsFlopsCategory[size];
        }

    };

    @Nullable
    @SerializedName("name")
    private final String name;
    /**
     * A primitive, so a category without a score reads as 0 rather than null.
     */
    @SerializedName("score")
    private final int score;
    @Nullable
    @SerializedName("sentiment")
    private final String sentimentCode;
    @Nullable
    @SerializedName("subcategories")
    private final List<TopsFlopsSubCategory> subCategories;

    /**
     * Gson sets the fields by reflection after this, so missing keys keep these defaults.
     */
    private TopsFlopsCategory() {
        name = null;
        score = 0;
        sentimentCode = null;
        subCategories = null;
    }

    /**
     * Reads in the order writeToParcel writes: name, score, sentiment code, then the line list.
     */
    private TopsFlopsCategory(Parcel p) {
        name = p.readString();
        score = p.readInt();
        sentimentCode = p.readString();
        subCategories = p.createTypedArrayList(TopsFlopsSubCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public TopsFlopsSentiment getSentiment() {
        // Matches the code without regard to case, so "Positive" gives POSITIVE; a null or unknown
        // code gives NEUTRAL.
        return TopsFlopsSentiment.fromCode(sentimentCode);
    }

    @Nullable
    public List<TopsFlopsSubCategory> getSubCategories() {
        return subCategories;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeInt(score);
        out.writeString(sentimentCode);
        out.writeTypedList(subCategories);
    }
}
