/*
 * Aggregates several CategoryFilter options that act as one choice and presents them as a single
 * filter with one label, price and selection state. Price and selection prefer the enabled
 * options: if at least one option is enabled, disabled ones are ignored; otherwise every option is
 * consulted. Selecting the group pushes the same value into each option. The group is written to a
 * Parcel as a typed list and read back in the same form.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ObjectUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * Model object representing a collection of Filters ("options",) which have the same effect.
 * <p>
 * Currently, all values must have the same label.
 *
 */
@SuppressWarnings("WeakerAccess")
public class CategoryFilterGroup implements Parcelable {

    public static final Parcelable.Creator<CategoryFilterGroup> CREATOR = new Parcelable.Creator<CategoryFilterGroup>() {
        @Override
        public CategoryFilterGroup createFromParcel(Parcel in) {
            return new CategoryFilterGroup(in);
        }

        @Override
        public CategoryFilterGroup[] newArray(int size) {
            return new CategoryFilterGroup[size];
        }
    };

    /**
     * Holds the list reference passed to the constructor as given, so changes made through that
     * list are visible to the group.
     */
    private final List<CategoryFilter> filters;

    /**
     * Primary public constructor.
     * @param filters The CategoryFilters that form the group.
     */
    public CategoryFilterGroup(List<CategoryFilter> filters) {
        this.filters = filters;
    }

    public CategoryFilterGroup(Parcel in) {
        // Reads the list written by writeToParcel, rebuilding each element through
        // CategoryFilter.CREATOR.
        filters = in.createTypedArrayList(CategoryFilter.CREATOR);
    }

    /**
     * One step of a running minimum: a null current value takes the filter's price, and a null
     * filter or null price keeps the current value. For example, null then 120 gives 120, and 120
     * then 90 gives 90.
     */
    private static Integer chooseLowestPrice(Integer currentPrice, CategoryFilter filter) {
        Integer lowestPrice = currentPrice;
        if (filter != null && filter.getPrice() != null) {
            if (currentPrice == null) {
                lowestPrice = filter.getPrice();
            } else if (filter.getPrice() < lowestPrice) {
                lowestPrice = filter.getPrice();
            }
        }
        return lowestPrice;
    }

    /**
     * Same running minimum, but disabled filters leave the current value unchanged.
     */
    public static Integer chooseLowestPriceEnabledOnly(Integer currentPrice, CategoryFilter filter) {
        Integer lowestPrice = currentPrice;
        if (filter != null && filter.isEnabled() && filter.getPrice() != null) {
            if (currentPrice == null) {
                lowestPrice = filter.getPrice();
            } else if (filter.getPrice() < lowestPrice) {
                lowestPrice = filter.getPrice();
            }
        }
        return lowestPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ObjectUtils.differentClasses(this, o)) return false;

        CategoryFilterGroup that = (CategoryFilterGroup) o;

        return ObjectUtils.eq(filters, that.filters);
    }

    public String getLabel() {
        // Collects labels in a set, so equal labels collapse and a null label counts as one
        // distinct value.
        Set<String> distinctLabels = new HashSet<>();
        for (CategoryFilter filter : filters) {
            distinctLabels.add(filter.getLabel());
        }
        // An empty group (0 labels) or mixed labels such as "A" and "B" (2 labels) throw; ["A",
        // "A"] returns "A".
        if (distinctLabels.size() != 1) {
            throw new IllegalStateException("needed exactly 1 label, got " + distinctLabels.size());
        }
        return distinctLabels.iterator().next();
    }

    public Integer getPrice() {
        final Integer price;
        // With options enabled at 150 and disabled at 100, this branch yields 150; the disabled
        // price is used only when nothing is enabled. If no price is set, the result is null.
        boolean anyEnabled = CategoryFilter.isAnyEnabled(filters);
        if (anyEnabled) {
            Integer availableLowestPrice = null;
            for (CategoryFilter filter : filters) {
                availableLowestPrice = chooseLowestPriceEnabledOnly(availableLowestPrice, filter);
            }
            price = availableLowestPrice;
        } else {
            Integer lowestPrice = null;
            for (CategoryFilter filter : filters) {
                lowestPrice = chooseLowestPrice(lowestPrice, filter);
            }
            price = lowestPrice;
        }
        return price;
    }

    @Override
    public int hashCode() {
        return filters.hashCode();
    }

    public boolean isAnyEnabled() {
        return CategoryFilter.isAnyEnabled(filters);
    }

    public boolean isSelected() {
        // Mirrors getPrice: disabled options count only when none is enabled.
        boolean isAnyEnabled = CategoryFilter.isAnyEnabled(filters);
        if (isAnyEnabled) {
            for (CategoryFilter filter : filters) {
                if (filter.isEnabled() && filter.isSelected()) {
                    return true;
                }
            }
        } else {
            for (CategoryFilter filter : filters) {
                if (filter.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setSelected(boolean selected) {
        for (CategoryFilter filter : filters) {
            // Each option's setSelected ignores the call when that option is disabled.
            filter.setSelected(selected);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list that the Parcel constructor reads with createTypedArrayList.
        dest.writeTypedList(filters);
    }

}
