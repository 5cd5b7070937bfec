/*
 * Holds a range filter: a server-provided array of values, the server's selected indexes, nullable
 * user, stored and pre-filtering bounds, and a selectionType that decides which pair
 * getSelectedMinimum and getSelectedMaximum report. The setters keep the same priority as for
 * options, with user choices above pre-filtering and pre-filtering above stored, while recording
 * every bound they receive. Static helpers test a result's bucket index, or per-leg indexes,
 * against the resolved bounds, copy selections between filters by leg, and turn a before and an
 * after copy into analytics events for each bound the user moved. The Parcel form carries every
 * field, and PriceRangeFilter appends its counts after them.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import analytics.FilterAction;
import analytics.FilterSelectionEvent;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A filter over an ordered set of values (prices, durations, times of day, counts). The selected
 * minimum and maximum are indexes into {@link #getValues()}; a result's bucket is the index of the
 * value it falls on. The default selection spans all values. The selection comes from one of
 * several sources (see {@link FilterStateSource}).
 */
@SuppressWarnings("WeakerAccess")
public class RangeFilter implements Parcelable {

    /**
     * This creator builds a plain RangeFilter; PriceRangeFilter has its own creator because it
     * reads a count array after these fields.
     */
    public static final Parcelable.Creator<RangeFilter> CREATOR = new Parcelable.Creator<RangeFilter>() {
        @Override
        public RangeFilter createFromParcel(Parcel in) {
            return new RangeFilter(in);
        }

        @Override
        public RangeFilter[] newArray(int size) {
            return new RangeFilter[size];
        }
    };

    @SerializedName("disabled")
    private final boolean disabled;

    /**
     * May be null, as in the no-argument constructor, or empty; either makes the filter disabled
     * and the default maximum 0.
     */
    @SerializedName("values")
    private final int[] values;

    /**
     * The server's chosen indexes into values, kept apart from the default range of 0 to
     * values.length - 1.
     */
    @SerializedName("minSelected")
    private final int serverSelectedMinimum;

    @SerializedName("maxSelected")
    private final int serverSelectedMaximum;

    @SerializedName("averagePrice")
    private final int averagePrice;

    /**
     * Nullable bounds for each non-server source; only the pair of the source named by
     * selectionType is reported, and the others stay recorded for a later switch.
     */
    private Integer userSelectedMinimum;
    private Integer userSelectedMaximum;
    private Integer storedSelectedMinimum;
    private Integer storedSelectedMaximum;
    private Integer preFilteringSelectedMinimum;
    private Integer preFilteringSelectedMaximum;
    private FilterStateSource selectionType;

    /**
     * Used for deserialization.
     */
    protected RangeFilter() {
        // With null values, the filter built here is disabled unless its fields are filled later.
        this(false, null, 0, 0, 0);
    }

    public RangeFilter(boolean disabled, int[] values, int selectedMinimum, int selectedMaximum, int averagePrice) {
        this.disabled = disabled;
        this.values = values;
        this.serverSelectedMinimum = selectedMinimum;
        this.serverSelectedMaximum = selectedMaximum;
        this.averagePrice = averagePrice;
        // The selection bounds start null, and the source starts as SERVER_CURRENT.
        this.selectionType = FilterStateSource.SERVER_CURRENT;
    }

    protected RangeFilter(RangeFilter clone) {
        disabled = clone.disabled;
        // The values array is copied, so the copy and the original never share it; a null array
        // stays null.
        values = clone.values == null ? null : Arrays.copyOf(clone.values, clone.values.length);
        serverSelectedMinimum = clone.serverSelectedMinimum;
        serverSelectedMaximum = clone.serverSelectedMaximum;
        averagePrice = clone.averagePrice;
        copySelection(clone);
    }

    /**
     * The read order must match writeToParcel exactly.
     */
    protected RangeFilter(Parcel in) {
        disabled = ParcelUtils.readBoolean(in);
        values = in.createIntArray();
        serverSelectedMinimum = in.readInt();
        serverSelectedMaximum = in.readInt();
        averagePrice = in.readInt();
        userSelectedMinimum = ParcelUtils.readInteger(in);
        userSelectedMaximum = ParcelUtils.readInteger(in);
        storedSelectedMinimum = ParcelUtils.readInteger(in);
        storedSelectedMaximum = ParcelUtils.readInteger(in);
        preFilteringSelectedMinimum = ParcelUtils.readInteger(in);
        preFilteringSelectedMaximum = ParcelUtils.readInteger(in);
        FilterStateSource type = ParcelUtils.readEnum(in, FilterStateSource.class);
        // A null source read from the Parcel falls back to SERVER_CURRENT.
        selectionType = type == null ? FilterStateSource.SERVER_CURRENT : type;
    }

    private void copySelection(RangeFilter from) {
        userSelectedMinimum = from.userSelectedMinimum;
        userSelectedMaximum = from.userSelectedMaximum;
        storedSelectedMinimum = from.storedSelectedMinimum;
        storedSelectedMaximum = from.storedSelectedMaximum;
        preFilteringSelectedMinimum = from.preFilteringSelectedMinimum;
        preFilteringSelectedMaximum = from.preFilteringSelectedMaximum;
        // Shared by the copy constructor and merge; the server fields and the values are not
        // touched, and a null source falls back to SERVER_CURRENT.
        selectionType = from.selectionType == null ? FilterStateSource.SERVER_CURRENT : from.selectionType;
    }

    public static boolean isActive(RangeFilter filter) {
        return filter != null && filter.isActive();
    }

    public static boolean isEnabled(RangeFilter filter) {
        return filter != null && filter.isEnabled();
    }

    public static boolean isLowerBoundActive(RangeFilter filter) {
        // The default minimum is always index 0, so the lower bound is active when an enabled
        // filter's selected minimum differs from 0. Example: with 5 values and a selection of
        // 2..4, the lower bound is active and the upper bound is not.
        return filter != null && filter.isEnabled() && filter.getSelectedMinimum() != filter.getDefaultMinimum();
    }

    public static boolean isUpperBoundActive(RangeFilter filter) {
        return filter != null && filter.isEnabled() && filter.getSelectedMaximum() != filter.getDefaultMaximum();
    }

    /**
     * Stops at the first active filter; a null or empty collection gives false.
     */
    public static boolean isAnyActive(Collection<? extends RangeFilter> filters) {
        if (filters != null) {
            for (RangeFilter filter : filters) {
                if (isActive(filter)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAnyEnabled(Collection<? extends RangeFilter> filters) {
        if (filters != null) {
            for (RangeFilter filter : filters) {
                if (isEnabled(filter)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null on either side counts as unchanged.
     */
    public static boolean isChanged(RangeFilter before, RangeFilter after) {
        // Compares the resolved bounds, so switching source without changing the range counts as
        // unchanged.
        return before != null && after != null
                && (before.getSelectedMinimum() != after.getSelectedMinimum() || before.getSelectedMaximum() != after.getSelectedMaximum());
    }

    /**
     * reset(null) does nothing, which lets resetAll tolerate null entries.
     */
    public static void reset(RangeFilter filter) {
        if (filter != null) {
            filter.reset();
        }
    }

    public static void resetAll(Collection<? extends RangeFilter> filters) {
        if (filters != null) {
            for (RangeFilter filter : filters) {
                reset(filter);
            }
        }
    }

    /**
     * Calls the instance deepCopy, which PriceRangeFilter overrides to return its own type, so the
     * cast matches that subclass's runtime class.
     */
    public static <T extends RangeFilter> T deepCopy(T filter) {
        //noinspection unchecked
        return filter == null ? null : (T) filter.deepCopy();
    }

    /**
     * Copies the selection of {@code source} onto {@code target}.
     *
     * @return whether the target's selected range changed
     */
    public static boolean merge(RangeFilter target, RangeFilter source) {
        if (target == null || source == null) {
            return false;
        }
        // The bounds are read before the copy, because copySelection may switch the source and so
        // change what the getters return. Example: a target at 0..4 that takes a USER selection of
        // 1..3 returns true.
        int minimum = target.getSelectedMinimum();
        int maximum = target.getSelectedMaximum();
        target.copySelection(source);
        return minimum != target.getSelectedMinimum() || maximum != target.getSelectedMaximum();
    }

    public static boolean mergeByLeg(List<? extends RangeFilter> targets, List<? extends RangeFilter> sources) {
        if (targets == null || sources == null) {
            return false;
        }
        boolean changed = false;
        // Legs pair by index up to the shorter list, and merge runs before the || so that every
        // leg merges even after a change.
        int legs = Math.min(targets.size(), sources.size());
        for (int i = 0; i < legs; i++) {
            changed = merge(targets.get(i), sources.get(i)) || changed;
        }
        return changed;
    }

    /**
     * Whether a result in the bucket (an index into the values) lies inside the selected range.
     * A missing filter or bucket filters nothing out.
     */
    public static boolean shows(RangeFilter filter, Integer bucket, FilterSnapshotMode mode) {
        // A disabled filter, or one with no values, shows everything. Both bounds are inclusive,
        // and the mode picks which bounds apply. Example: with a selection of 1..2, bucket 2 shows
        // and bucket 3 is hidden.
        if (filter == null || bucket == null || !filter.isEnabled()) {
            return true;
        }
        return mode.getMinimum(filter) <= bucket && bucket <= mode.getMaximum(filter);
    }

    public static boolean showsAllLegs(List<? extends RangeFilter> filters, List<Integer> buckets, FilterSnapshotMode mode) {
        if (filters == null || buckets == null) {
            return true;
        }
        // Legs past the shorter list are not checked, and a null filter or bucket in a leg shows
        // that leg.
        int legs = Math.min(filters.size(), buckets.size());
        for (int i = 0; i < legs; i++) {
            if (!shows(filters.get(i), buckets.get(i), mode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each leg may fall in several buckets (one per layover, say); every one must lie in range.
     */
    public static boolean showsAllLegsMultipleBuckets(List<? extends RangeFilter> filters, List<? extends List<Integer>> buckets, FilterSnapshotMode mode) {
        if (filters == null || buckets == null) {
            return true;
        }
        int legs = Math.min(filters.size(), buckets.size());
        for (int i = 0; i < legs; i++) {
            // A null bucket list skips its leg, and an empty list passes; any single bucket
            // outside its leg's range hides the whole result.
            List<Integer> legBuckets = buckets.get(i);
            if (legBuckets == null) {
                continue;
            }
            for (Integer bucket : legBuckets) {
                if (!shows(filters.get(i), bucket, mode)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Events for a user's change of either bound between {@code before} and {@code after}; the
     * selected value is the new bound's value.
     */
    public static List<FilterSelectionEvent> generateFilterSelections(String filterName, Integer position, RangeFilter before, RangeFilter after) {
        List<FilterSelectionEvent> events = new ArrayList<>();
        // Only the USER source counts here, unlike OptionFilter's event, which also accepts
        // USER_NONE_ALL. An empty list, never null, is returned when there is nothing to report.
        if (before == null || after == null || after.selectionType != FilterStateSource.USER) {
            return events;
        }
        // Each bound is compared separately, so moving both produces two events. Example: with
        // values [60, 120, 180] and the minimum moved from 0 to 1, the event carries the new value
        // "120", the old value "60" and the default "60".
        if (before.getSelectedMinimum() != after.getSelectedMinimum()) {
            events.add(new FilterSelectionEvent(filterName, FilterAction.MINIMUM_CHANGED_IN_RANGE,
                    after.valueAt(after.getSelectedMinimum()), null, before.valueAt(before.getSelectedMinimum()),
                    after.valueAt(after.getDefaultMinimum()), position));
        }
        if (before.getSelectedMaximum() != after.getSelectedMaximum()) {
            events.add(new FilterSelectionEvent(filterName, FilterAction.MAXIMUM_CHANGED_IN_RANGE,
                    after.valueAt(after.getSelectedMaximum()), null, before.valueAt(before.getSelectedMaximum()),
                    after.valueAt(after.getDefaultMaximum()), position));
        }
        return events;
    }

    private String valueAt(int index) {
        // An out-of-range index or null values gives null instead of throwing, so a stale index
        // leaves that event field null.
        return values != null && index >= 0 && index < values.length ? String.valueOf(values[index]) : null;
    }

    public RangeFilter deepCopy() {
        return new RangeFilter(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int[] getValues() {
        return values;
    }

    public int getAveragePrice() {
        return averagePrice;
    }

    public boolean isEnabled() {
        // Requires both that the filter is not disabled and that it has at least one value.
        return !disabled && values != null && values.length > 0;
    }

    public boolean isActive() {
        // Example: with 5 values the default range is 0..4; a selection of 0..3 is active, and
        // 0..4 is not.
        return isEnabled() && (getSelectedMinimum() != getDefaultMinimum() || getSelectedMaximum() != getDefaultMaximum());
    }

    public int getDefaultMinimum() {
        return 0;
    }

    public int getDefaultMaximum() {
        // The last index of values; null or empty values give 0, the same as the default minimum.
        return values == null || values.length == 0 ? 0 : values.length - 1;
    }

    public int getSelectedMinimum() {
        // Delegates to the current source, which decides how its own bounds are read.
        return selectionType.getSelectedMinimum(this);
    }

    public int getSelectedMaximum() {
        return selectionType.getSelectedMaximum(this);
    }

    public int getServerSelectedMinimum() {
        return serverSelectedMinimum;
    }

    public int getServerSelectedMaximum() {
        return serverSelectedMaximum;
    }

    public Integer getUserSelectedMinimum() {
        return userSelectedMinimum;
    }

    public Integer getUserSelectedMaximum() {
        return userSelectedMaximum;
    }

    public Integer getStoredSelectedMinimum() {
        return storedSelectedMinimum;
    }

    public Integer getStoredSelectedMaximum() {
        return storedSelectedMaximum;
    }

    public Integer getPreFilteringSelectedMinimum() {
        return preFilteringSelectedMinimum;
    }

    public Integer getPreFilteringSelectedMaximum() {
        return preFilteringSelectedMaximum;
    }

    public FilterStateSource getSelectionType() {
        return selectionType;
    }

    /**
     * Sets the user's minimum, keeping the maximum the user sees.
     */
    public void setSelectedMinimum(int minimum) {
        if (disabled) {
            return;
        }
        // The maximum is read before the source switches, because getSelectedMaximum depends on
        // selectionType; both user bounds are set so that USER has a full pair. Example: with a
        // stored range of 1..3, setSelectedMinimum(2) gives a user range of 2..3. Nothing clamps
        // the values: the caller keeps indexes within values and the minimum at or below the
        // maximum.
        int maximum = getSelectedMaximum();
        userSelectedMinimum = minimum;
        userSelectedMaximum = maximum;
        selectionType = FilterStateSource.USER;
    }

    public void setSelectedMaximum(int maximum) {
        if (disabled) {
            return;
        }
        // Mirrors setSelectedMinimum: the current minimum is captured before switching to USER, so
        // only the maximum moves.
        int minimum = getSelectedMinimum();
        userSelectedMinimum = minimum;
        userSelectedMaximum = maximum;
        selectionType = FilterStateSource.USER;
    }

    public void setUserSelection(int minimum, int maximum) {
        // Unlike the single-bound setters, this has no disabled check, so it sets a user range
        // even on a disabled filter.
        userSelectedMinimum = minimum;
        userSelectedMaximum = maximum;
        selectionType = FilterStateSource.USER;
    }

    /**
     * A stored range counts unless the user or pre-filtering has chosen one.
     */
    public void setStoredSelection(int minimum, int maximum) {
        // The stored bounds are always recorded; the source becomes STORED only on an enabled
        // filter that has no user or pre-filtering choice.
        storedSelectedMinimum = minimum;
        storedSelectedMaximum = maximum;
        if (disabled || selectionType == FilterStateSource.USER || selectionType == FilterStateSource.USER_NONE_ALL
                || selectionType == FilterStateSource.PRE_FILTERING) {
            return;
        }
        selectionType = FilterStateSource.STORED;
    }

    public void setPreFilteringSelection(int minimum, int maximum) {
        // Pre-filtering takes over stored and server sources, but not user ones; the bounds are
        // kept either way.
        preFilteringSelectedMinimum = minimum;
        preFilteringSelectedMaximum = maximum;
        if (disabled || selectionType == FilterStateSource.USER || selectionType == FilterStateSource.USER_NONE_ALL) {
            return;
        }
        selectionType = FilterStateSource.PRE_FILTERING;
    }

    public void internalUserSelectionStateFiddle(Integer userSelectedMinimum, Integer userSelectedMaximum,
                                                 Integer storedSelectedMinimum, Integer storedSelectedMaximum,
                                                 FilterStateSource selectionType) {
        // This overload leaves the pre-filtering bounds as they are; nulls are accepted, and a
        // null source keeps the current one.
        this.userSelectedMinimum = userSelectedMinimum;
        this.userSelectedMaximum = userSelectedMaximum;
        this.storedSelectedMinimum = storedSelectedMinimum;
        this.storedSelectedMaximum = storedSelectedMaximum;
        if (selectionType != null) {
            this.selectionType = selectionType;
        }
    }

    public void internalUserSelectionStateFiddle(Integer userSelectedMinimum, Integer userSelectedMaximum,
                                                 Integer storedSelectedMinimum, Integer storedSelectedMaximum,
                                                 Integer preFilteringSelectedMinimum, Integer preFilteringSelectedMaximum,
                                                 FilterStateSource selectionType) {
        // Sets the pre-filtering bounds, then delegates for the user and stored bounds and the
        // source.
        this.preFilteringSelectedMinimum = preFilteringSelectedMinimum;
        this.preFilteringSelectedMaximum = preFilteringSelectedMaximum;
        internalUserSelectionStateFiddle(userSelectedMinimum, userSelectedMaximum, storedSelectedMinimum, storedSelectedMaximum, selectionType);
    }

    public void reset() {
        // Clears only the user bounds and switches the source to SERVER_DEFAULT. The stored and
        // pre-filtering bounds stay, and because the source is no longer a user one, a later
        // setStoredSelection or setPreFilteringSelection can take over again, unlike after
        // OptionFilter.reset.
        userSelectedMinimum = null;
        userSelectedMaximum = null;
        selectionType = FilterStateSource.SERVER_DEFAULT;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order. PriceRangeFilter writes its count after these
        // fields, so a new field here goes into both methods at the same position to keep the
        // subclass's read aligned.
        ParcelUtils.writeBoolean(dest, disabled);
        dest.writeIntArray(values);
        dest.writeInt(serverSelectedMinimum);
        dest.writeInt(serverSelectedMaximum);
        dest.writeInt(averagePrice);
        ParcelUtils.writeInteger(dest, userSelectedMinimum);
        ParcelUtils.writeInteger(dest, userSelectedMaximum);
        ParcelUtils.writeInteger(dest, storedSelectedMinimum);
        ParcelUtils.writeInteger(dest, storedSelectedMaximum);
        ParcelUtils.writeInteger(dest, preFilteringSelectedMinimum);
        ParcelUtils.writeInteger(dest, preFilteringSelectedMaximum);
        ParcelUtils.writeEnum(dest, selectionType);
    }
}
