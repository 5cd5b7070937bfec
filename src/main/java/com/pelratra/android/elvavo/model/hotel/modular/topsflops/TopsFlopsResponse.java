/*
 * Holds the categories of a stay's review summary and works out which of them, and which of their
 * lines, are visible. getVisibleCategories caps the list at four, and getVisibleSubcategories
 * takes the first line of each of those capped categories, so both views agree on which categories
 * count.
 */
package com.pelratra.android.elvavo.model.hotel.modular.topsflops;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A stay's review summary by category. The reviews header shows the first few categories and,
 * beside them, the first line of each category that has lines.
 */
public class TopsFlopsResponse implements Parcelable {

    public static final Parcelable.Creator<TopsFlopsResponse> CREATOR = new Parcelable.Creator<TopsFlopsResponse>() {

        @Override
        public TopsFlopsResponse createFromParcel(Parcel in) {
            return new TopsFlopsResponse(in);
        }

        @Override
        public TopsFlopsResponse[] newArray(int size) {
            return new TopsFlopsResponse[size];
        }

    };

    private static final int VISIBLE_CATEGORIES_MAX_COUNT = 4;

    @Nullable
    @SerializedName("categories")
    private final List<TopsFlopsCategory> categories;

    private TopsFlopsResponse() {
        categories = null;
    }

    private TopsFlopsResponse(Parcel p) {
        categories = p.createTypedArrayList(TopsFlopsCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public List<TopsFlopsCategory> getCategories() {
        return categories;
    }

    /**
     * Returns a new list on each call, so adding or removing items does not touch categories; a
     * null list gives an empty one.
     */
    public List<TopsFlopsCategory> getVisibleCategories() {
        if (categories == null) {
            return new ArrayList<>();
        }
        // Example: six categories give the first four, and two give both.
        return new ArrayList<>(categories.subList(0, Math.min(VISIBLE_CATEGORIES_MAX_COUNT, categories.size())));
    }

    public List<TopsFlopsSubCategory> getVisibleSubcategories() {
        List<TopsFlopsSubCategory> visible = new ArrayList<>();
        if (categories != null) {
            for (TopsFlopsCategory category : getVisibleCategories()) {
                // Categories with a null or empty line list are skipped, so four visible
                // categories whose lists are [a, b], [], null and [c] give [a, c].
                if (category.getSubCategories() != null && !category.getSubCategories().isEmpty()) {
                    visible.add(category.getSubCategories().get(0));
                }
            }
        }
        return visible;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(categories);
    }
}
