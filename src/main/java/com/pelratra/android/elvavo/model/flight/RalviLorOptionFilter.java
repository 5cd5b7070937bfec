/*
 * An OptionFilter whose selection is tied to its count: an option whose count is not positive
 * cannot become selected, whether by the user or from stored state. equals and hashCode add the
 * count to what OptionFilter already compares, and deepCopy and the Parcel creator build this same
 * subclass so copies keep the count-gated behavior.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.search.filters.model.FilterStateSource;
import com.pelratra.android.search.filters.model.OptionFilter;

public class RalviLorOptionFilter extends OptionFilter {

    private RalviLorOptionFilter() {
        super(Integer.valueOf(0));
    }

    /**
     * Returns this subclass, so the copy keeps the count-gated selection rules.
     */
    @Override
    public RalviLorOptionFilter deepCopy() {
        return new RalviLorOptionFilter(this);
    }

    private RalviLorOptionFilter(RalviLorOptionFilter other) {
        super(other);
    }

    private RalviLorOptionFilter(Parcel source) {
        super(source);
    }

    public RalviLorOptionFilter(boolean isSelected, String value, String label, Integer count, boolean hasWarning, boolean isExclusive, Integer priority, String proximityLabel) {
        super(isSelected, value, label, count, hasWarning, isExclusive, priority, proximityLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ObjectUtils.differentClasses(this, o)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        RalviLorOptionFilter that = (RalviLorOptionFilter) o;

        // Two filters equal under OptionFilter still differ when their counts differ.
        return ObjectUtils.eq(getCount(), that.getCount());
    }

    @Override
    public int hashCode() {
        return HashUtils.updateHash(super.hashCode(), getCount());
    }

    @Override
    public void setSelected(boolean selected) {
        // With count 0, setSelected(true) stores false; with count 3 it stores true. In both cases
        // the source becomes USER.
        userSelectionState = getCount() > 0 && selected;
        selectionType = FilterStateSource.USER;
    }

    @Override
    public void setStoredSelected(boolean selected) {
        storedSelectionState = getCount() > 0 && selected;
        // Stored state never replaces a user's choice as the source: it changes to STORED only
        // when the source is neither USER nor USER_NONE_ALL, although storedSelectionState is
        // updated in every case.
        if (selectionType != FilterStateSource.USER && selectionType != FilterStateSource.USER_NONE_ALL) {
            selectionType = FilterStateSource.STORED;
        }
    }

    public static final Parcelable.Creator<RalviLorOptionFilter> CREATOR = new Parcelable.Creator<RalviLorOptionFilter>() {
        @Override
        public RalviLorOptionFilter createFromParcel(Parcel source) {
            return new RalviLorOptionFilter(source);
        }

        @Override
        public RalviLorOptionFilter[] newArray(int size) {
            return new RalviLorOptionFilter[size];
        }
    };
}
