package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.CanonicalDateFormats;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * Range filter over dates, with optional prices per range value and a basis date.
 */
public class DateRangeFilter extends RangeFilter {

    public static final int FLAG_NO_PRICE = -1;

    public static final Parcelable.Creator<DateRangeFilter> CREATOR = new Parcelable.Creator<DateRangeFilter>() {
        public DateRangeFilter createFromParcel(final Parcel in) {
            return new DateRangeFilter(in);
        }

        public DateRangeFilter[] newArray(final int size) {
            return new DateRangeFilter[size];
        }
    };

    @SerializedName("prices")
    private final int[] prices;

    @SerializedName("minDate")
    private final String minDate;
    // cache
    private transient LocalDate minLocalDate;
    // lazily built from the prices array, which itself may be null
    private transient List<Integer> priceList;

    /**
     * Primary DateRangeFilter constructor.
     *
     * <i>Important: it is the responsibility of the caller of the constructor, or owner of objects
     * that inherit the object's references, to ensure that any raw array arguments passed to this
     * constructor are not changed later on to keep instances pure/immutable.</i>
     *
     * @param disabled      the disabled flag
     * @param staticrange   the range of static values
     * @param max           the maximum range value
     * @param min           the minimum range value
     * @param step          the filter snap steps
     * @param prices        the range price values
     * @param minDate       the basis date
     */
    @SuppressWarnings("unused")
    public DateRangeFilter(final boolean disabled, final int[] staticrange, final int max, final int min, final int step, final int[] prices, final String minDate) {
        super(disabled, staticrange, max, min, step);
        this.prices = prices;
        this.minDate = minDate;
        // Both caches start empty and are filled on first access.
        minLocalDate = null;
        priceList = null;
    }

    /**
     * Default constructor, used for deserialization.
     */
    private DateRangeFilter() {
        super();
        prices = null;
        minDate = null;
        minLocalDate = null;
        priceList = null;
    }

    /**
     * @return a deep copy of this DateRangeFilter instance
     */
    public DateRangeFilter deepCopy() {
        return new DateRangeFilter(this);
    }

    /**
     * @param clone the object to clone
     * @return the result of {@link DateRangeFilter#deepCopy()}, returns null if the calling
     * instance is null (intended for use on possibly null values)
     */
    public static DateRangeFilter deepCopy(final DateRangeFilter clone) {
        return clone == null ? null : clone.deepCopy();
    }

    /**
     * Instance copy constructor used for cloning.
     *
     * @param clone the object to clone
     */
    protected DateRangeFilter(final DateRangeFilter clone) {
        super(clone);
        // The copy gets its own prices array, so later writes to either array cannot affect the
        // other. The caches are rebuilt rather than shared.
        this.prices = clone.prices == null ? null : Arrays.copyOf(clone.prices, clone.prices.length);
        this.minDate = clone.minDate;
        this.minLocalDate = null;
        this.priceList = null;
    }

    private DateRangeFilter(final Parcel in) {
        super(in);
        // Read after the superclass fields, in the same order writeToParcel writes them.
        this.prices = in.createIntArray();
        this.minDate = in.readString();
        minLocalDate = null;
        priceList = null;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * @return the minimum reference date for calculating and formatting dates
     */
    public LocalDate getBasisDate() {
        // A null minDate gives a null basis date. A successful parse is cached, but a null parse
        // result is retried on every call.
        if (minDate == null) {
            return null;
        } else {
            if (minLocalDate == null) {
                minLocalDate = CanonicalDateFormats.fromString(minDate);
            }
            return minLocalDate;
        }
    }

    /**
     * @return the a {@link DateRangeFilter} stored prices as a {@link List} of {@link Integer}
     */
    public List<Integer> getPrices() {
        // Built once; a null prices array yields an empty list. The cached mutable list itself is
        // returned, so edits by a caller persist.
        if (priceList == null) {
            priceList = new ArrayList<>();
            if (prices != null) {
                for (int price : prices) {
                    priceList.add(price);
                }
            }
        }
        return priceList;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Superclass fields go first to match the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeIntArray(this.prices);
        dest.writeString(this.minDate);
    }

}
