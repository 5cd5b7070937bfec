/*
 * Holds one option of a value-set filter: fixed fields from the server (value, label, price,
 * count, image, disabled, hidden, server selected and default states), plus three optional
 * selection states (user, stored, pre-filtering) and a selectionType that isSelected consults for
 * the current answer. The setters keep a priority among the sources, with user choices above
 * pre-filtering and pre-filtering above stored, while still recording every value they are given.
 * Static helpers work on lists of options, and on per-leg lists of such lists, to test a result's
 * bucket indexes, merge selections by matching value, reset, and build analytics events from a
 * before and an after copy. Both the Parcel form and the JobBundle form carry every field,
 * including nulls.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import analytics.FilterAction;
import analytics.FilterSelectionEvent;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.Collection;
import java.util.List;

/**
 * One selectable value of a value-set filter (an airline, a cabin, a booking site, a number of
 * stops...). Results carry the indexes of the options they belong to in their filter buckets; the
 * option's selection decides, through the filter's setting type, whether a result shows.
 * The selection comes from one of several sources (see {@link FilterStateSource}).
 */
@SuppressWarnings("WeakerAccess")
public class OptionFilter implements Parcelable {

    /**
     * This creator always builds a plain OptionFilter through the Parcel constructor, never a
     * subclass.
     */
    public static final Parcelable.Creator<OptionFilter> CREATOR = new Parcelable.Creator<OptionFilter>() {
        @Override
        public OptionFilter createFromParcel(Parcel in) {
            return new OptionFilter(in);
        }

        @Override
        public OptionFilter[] newArray(int size) {
            return new OptionFilter[size];
        }
    };

    /**
     * Suffixes joined to a caller's prefix to form the bundle keys, so several options can share
     * one JobBundle under different prefixes; with the prefix "stops-1", the value is kept under
     * "stops-1-value". Renaming a suffix means keys already written no longer match.
     */
    private static final String KEY_DISABLED = "-disabled";
    private static final String KEY_VALUE = "-value";
    private static final String KEY_LABEL = "-label";
    private static final String KEY_PRICE = "-price";
    private static final String KEY_SERVER_SELECTED = "-serverSelected";
    private static final String KEY_SERVER_DEFAULT = "-serverDefault";
    private static final String KEY_COUNT = "-count";
    private static final String KEY_IMAGE_URL = "-imageUrl";
    private static final String KEY_HIDDEN = "-hidden";
    private static final String KEY_USER_SELECTED = "-userSelected";
    private static final String KEY_SELECTION_TYPE = "-selectionType";
    private static final String KEY_STORED_SELECTED = "-storedSelected";
    private static final String KEY_PRE_FILTERING_SELECTED = "-preFilteringSelected";

    @SerializedName("disabled")
    private final boolean disabled;

    @SerializedName("value")
    private final String value;

    @SerializedName("displayValue")
    private final String label;

    /**
     * Nullable: a null price or count stays null through both the Parcel form and the bundle form,
     * where the bundle simply omits the key.
     */
    @SerializedName("price")
    private final Integer price;

    /**
     * The server's current selection; serverSelectionDefaultState below is the baseline that
     * isActive and reset compare against.
     */
    @SerializedName("selected")
    private final boolean serverSelectionState;

    @SerializedName("defaultValue")
    private final boolean serverSelectionDefaultState;

    @SerializedName("count")
    private final Integer count;

    @SerializedName("imageUrl")
    private final String imageUrl;

    @SerializedName("hidden")
    private final boolean hidden;

    /**
     * These three states stay null until a setter, a merge or an internal fiddle fills them;
     * selectionType names the source isSelected asks, and the states of the other sources are kept
     * so that a later switch can use them.
     */
    protected Boolean userSelectionState;
    protected FilterStateSource selectionType;
    protected Boolean storedSelectionState;
    protected Boolean preFilteringSelectionState;

    /**
     * Used for deserialization; a subclass passes its own default count.
     */
    protected OptionFilter(Integer count) {
        // Delegates with every flag false and every string and price null, so this option also
        // starts on SERVER_CURRENT.
        this(false, null, null, null, false, false, count, null, false);
    }

    /**
     * Copies field by field; the String, Integer and Boolean values are immutable, and the source
     * is shared by reference, so deepCopy can use this constructor directly.
     */
    protected OptionFilter(OptionFilter clone) {
        disabled = clone.disabled;
        value = clone.value;
        label = clone.label;
        price = clone.price;
        serverSelectionState = clone.serverSelectionState;
        serverSelectionDefaultState = clone.serverSelectionDefaultState;
        count = clone.count;
        imageUrl = clone.imageUrl;
        hidden = clone.hidden;
        userSelectionState = clone.userSelectionState;
        selectionType = clone.selectionType;
        storedSelectionState = clone.storedSelectionState;
        preFilteringSelectionState = clone.preFilteringSelectionState;
    }

    public OptionFilter(boolean disabled, String value, String label, Integer price, boolean selected,
                        boolean selectedByDefault, Integer count, String imageUrl) {
        this(disabled, value, label, price, selected, selectedByDefault, count, imageUrl, false);
    }

    public OptionFilter(boolean disabled, String value, String label, Integer price, boolean selected,
                        boolean selectedByDefault, Integer count, String imageUrl, boolean hidden) {
        this.disabled = disabled;
        this.value = value;
        this.label = label;
        this.price = price;
        this.serverSelectionState = selected;
        this.serverSelectionDefaultState = selectedByDefault;
        this.count = count;
        this.imageUrl = imageUrl;
        this.hidden = hidden;
        // A new option has no user, stored or pre-filtering state and reads its selection through
        // SERVER_CURRENT.
        this.userSelectionState = null;
        this.selectionType = FilterStateSource.SERVER_CURRENT;
        this.storedSelectionState = null;
        this.preFilteringSelectionState = null;
    }

    /**
     * Reads an option written by {@link #writeToPersistableBundle(JobBundle, String)}.
     */
    public OptionFilter(JobBundle bundle, String prefix) {
        disabled = bundle.getBoolean(prefix + KEY_DISABLED);
        value = bundle.getString(prefix + KEY_VALUE);
        label = bundle.getString(prefix + KEY_LABEL);
        // Optional fields come back as null only when their key is absent, which matches
        // writeToPersistableBundle skipping null values.
        price = bundle.containsKey(prefix + KEY_PRICE) ? bundle.getInt(prefix + KEY_PRICE) : null;
        serverSelectionState = bundle.getBoolean(prefix + KEY_SERVER_SELECTED);
        serverSelectionDefaultState = bundle.getBoolean(prefix + KEY_SERVER_DEFAULT);
        count = bundle.containsKey(prefix + KEY_COUNT) ? bundle.getInt(prefix + KEY_COUNT) : null;
        imageUrl = bundle.getString(prefix + KEY_IMAGE_URL);
        hidden = bundle.getBoolean(prefix + KEY_HIDDEN);
        userSelectionState = bundle.containsKey(prefix + KEY_USER_SELECTED) ? bundle.getBoolean(prefix + KEY_USER_SELECTED) : null;
        String type = bundle.getString(prefix + KEY_SELECTION_TYPE);
        // A bundle without a source name falls back to SERVER_CURRENT.
        selectionType = type == null ? FilterStateSource.SERVER_CURRENT : FilterStateSource.valueOf(type);
        storedSelectionState = bundle.containsKey(prefix + KEY_STORED_SELECTED) ? bundle.getBoolean(prefix + KEY_STORED_SELECTED) : null;
        preFilteringSelectionState = bundle.containsKey(prefix + KEY_PRE_FILTERING_SELECTED) ? bundle.getBoolean(prefix + KEY_PRE_FILTERING_SELECTED) : null;
    }

    /**
     * The read order must match writeToParcel exactly.
     */
    protected OptionFilter(Parcel in) {
        disabled = ParcelUtils.readBoolean(in);
        value = in.readString();
        label = in.readString();
        // Nullable Integer and Boolean fields go through ParcelUtils' object readers, paired with
        // the object writers in writeToParcel.
        price = ParcelUtils.readInteger(in);
        serverSelectionState = ParcelUtils.readBoolean(in);
        serverSelectionDefaultState = ParcelUtils.readBoolean(in);
        count = ParcelUtils.readInteger(in);
        imageUrl = in.readString();
        hidden = ParcelUtils.readBoolean(in);
        userSelectionState = ParcelUtils.readBooleanObject(in);
        FilterStateSource type = ParcelUtils.readEnum(in, FilterStateSource.class);
        // A null source read from the Parcel falls back to SERVER_CURRENT, as in the bundle
        // constructor.
        selectionType = type == null ? FilterStateSource.SERVER_CURRENT : type;
        storedSelectionState = ParcelUtils.readBooleanObject(in);
        preFilteringSelectionState = ParcelUtils.readBooleanObject(in);
    }

    public static boolean isActive(OptionFilter filter) {
        // Null-tolerant wrappers: a null option counts as neither active nor enabled, so callers
        // can pass list entries or lookups without checking them first.
        return filter != null && filter.isActive();
    }

    public static boolean isEnabled(OptionFilter filter) {
        return filter != null && filter.isEnabled();
    }

    /**
     * Stops at the first enabled option; a null or empty collection, or one holding only nulls and
     * disabled options, gives false.
     */
    public static boolean isAnyEnabled(Collection<? extends OptionFilter> filters) {
        if (filters != null) {
            for (OptionFilter filter : filters) {
                if (isEnabled(filter)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the same test over per-leg lists and returns true as soon as any leg has an enabled
     * option; isAnyEnabled treats a null leg as having none.
     */
    public static boolean isAnyEnabledList(List<? extends List<? extends OptionFilter>> filtersByLeg) {
        if (filtersByLeg != null) {
            for (List<? extends OptionFilter> filters : filtersByLeg) {
                if (isAnyEnabled(filters)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isChanged(OptionFilter before, OptionFilter after) {
        // A null on either side counts as unchanged.
        return before != null && after != null && before.isSelected() != after.isSelected();
    }

    public static void resetAll(Collection<? extends OptionFilter> filters) {
        if (filters != null) {
            for (OptionFilter filter : filters) {
                // Unlike the static checks above, each entry is called directly, so the collection
                // must not hold null elements.
                filter.reset();
            }
        }
    }

    /**
     * Resets every option of every leg; a null leg goes to resetAll, which ignores it.
     */
    public static void resetAllLists(Collection<? extends Collection<? extends OptionFilter>> filtersByLeg) {
        if (filtersByLeg != null) {
            for (Collection<? extends OptionFilter> filters : filtersByLeg) {
                resetAll(filters);
            }
        }
    }

    /**
     * Copies the selection of each option in {@code source} onto the option of {@code target}
     * with the same value.
     *
     * @return true if any target option changed its selected state
     */
    public static boolean mergeListsWhereValuesMatch(List<? extends OptionFilter> target, List<? extends OptionFilter> source) {
        // With a null list nothing merges, and false is returned.
        if (target == null || source == null) {
            return false;
        }
        boolean changed = false;
        // Compares every target with every source, so n targets and m sources cost n times m
        // comparisons. A target with no source of the same value keeps its selection; when several
        // sources share a value, each is merged in turn and the last one decides.
        for (OptionFilter eachTarget : target) {
            for (OptionFilter eachSource : source) {
                if (ObjectUtils.eq(eachTarget.value, eachSource.value)) {
                    // mergeFrom sits before the || so that it still runs once changed is already
                    // true; with the operands swapped, short-circuiting would skip every merge
                    // after the first change.
                    changed = eachTarget.mergeFrom(eachSource) || changed;
                }
            }
        }
        return changed;
    }

    public static boolean mergeListsWhereValuesMatchByLeg(List<? extends List<? extends OptionFilter>> target,
                                                          List<? extends List<? extends OptionFilter>> source) {
        if (target == null || source == null) {
            return false;
        }
        boolean changed = false;
        // Legs pair by index up to the shorter list, and extra legs on either side are left alone;
        // for example, 3 target legs and 2 source legs merge legs 0 and 1 only.
        int legs = Math.min(target.size(), source.size());
        for (int i = 0; i < legs; i++) {
            changed = mergeListsWhereValuesMatch(target.get(i), source.get(i)) || changed;
        }
        return changed;
    }

    /**
     * Whether a result that belongs to the options at the indexes {@code buckets} shows under the
     * options' selection. Missing filters, buckets or setting type filter nothing out.
     */
    public static boolean shows(List<? extends OptionFilter> filters, List<Integer> buckets,
                                FilterSetting.SettingType type, FilterSnapshotMode mode) {
        // Any missing input means the result shows.
        if (filters == null || filters.isEmpty() || buckets == null || type == null) {
            return true;
        }
        // Every bucket must be a valid index before the setting type runs, and one null or
        // out-of-range bucket shows the result outright. Example: with 3 options, the buckets [1,
        // 5] give true, because 5 is not below 3. An empty bucket list passes this check and
        // leaves the answer to the setting type.
        for (Integer bucket : buckets) {
            if (bucket == null || bucket < 0 || bucket >= filters.size()) {
                return true;
            }
        }
        return type.shows(filters, buckets, mode);
    }

    public static boolean showsByLeg(List<? extends List<? extends OptionFilter>> filtersByLeg, List<? extends List<Integer>> bucketsByLeg,
                                     FilterSetting.SettingType type, FilterSnapshotMode mode) {
        // A result shows only if every compared leg shows it. Legs past the shorter list are not
        // checked, and a leg whose options or buckets are null shows through shows.
        if (filtersByLeg == null || bucketsByLeg == null) {
            return true;
        }
        int legs = Math.min(filtersByLeg.size(), bucketsByLeg.size());
        for (int i = 0; i < legs; i++) {
            if (!shows(filtersByLeg.get(i), bucketsByLeg.get(i), type, mode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An event when the user changed the selection of the option between {@code before} and
     * {@code after}, or null.
     */
    public static FilterSelectionEvent createFilterSelectionEvent(String filterName, Integer position, OptionFilter before, OptionFilter after) {
        // isChanged compares only isSelected, so a switch of source that leaves the state as it
        // was gives no event. isUserSelected accepts USER and USER_NONE_ALL, so all/none choices
        // are reported too.
        if (isChanged(before, after) && after.isUserSelected()) {
            // The action follows the new state: an option now selected reports FILTER_SELECTED,
            // and one now cleared reports FILTER_UNSELECTED; the value and the default state are
            // taken from after.
            FilterAction action = after.isSelected() ? FilterAction.FILTER_SELECTED : FilterAction.FILTER_UNSELECTED;
            return new FilterSelectionEvent(filterName, action, after.getValue(), after.isSelectedByDefault(), null, null, position);
        }
        return null;
    }

    /**
     * Goes through the OptionFilter copy constructor, so unless a subclass overrides this, the
     * copy is a plain OptionFilter.
     */
    public OptionFilter deepCopy() {
        return new OptionFilter(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getCount() {
        return count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean getServerSelectionState() {
        return serverSelectionState;
    }

    public boolean getServerSelectionDefaultState() {
        return serverSelectionDefaultState;
    }

    public FilterStateSource getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(FilterStateSource selectionType) {
        this.selectionType = selectionType;
    }

    public Boolean getUserSelectionState() {
        return userSelectionState;
    }

    public Boolean getStoredSelectionState() {
        return storedSelectionState;
    }

    public Boolean getPreFilteringSelectionState() {
        return preFilteringSelectionState;
    }

    public boolean isEnabled() {
        return !disabled;
    }

    /**
     * Active means enabled and selected otherwise than the server's default.
     */
    public boolean isActive() {
        // A disabled option is never active. Example: with a default of false, a current selection
        // of true makes the option active, and selecting false again makes it inactive, whichever
        // source holds the answer.
        return !disabled && isSelected() != serverSelectionDefaultState;
    }

    public boolean isSelected() {
        // The answer depends on the source that selectionType names, so the result can change when
        // only the source is switched.
        return selectionType.isSelected(this);
    }

    public boolean isSelectedByDefault() {
        return serverSelectionDefaultState;
    }

    public boolean isServerSelected() {
        return serverSelectionState;
    }

    /**
     * @return true if the current selection was made by the user
     */
    public boolean isUserSelected() {
        // Only the two user sources count. PRE_FILTERING, STORED and the server sources do not,
        // which is what lets setPreFilteringSelected and setStoredSelected take over from them.
        return selectionType == FilterStateSource.USER || selectionType == FilterStateSource.USER_NONE_ALL;
    }

    /**
     * Sets the user and stored states and the source together, ignoring the priority rules of
     * the setters; a null source keeps the current one.
     */
    public void internalUserSelectionStateFiddle(Boolean userSelectionState, Boolean storedSelectionState, FilterStateSource selectionType) {
        internalUserSelectionStateFiddle(userSelectionState, storedSelectionState, preFilteringSelectionState, selectionType);
    }

    public void internalUserSelectionStateFiddle(Boolean userSelectionState, Boolean storedSelectionState,
                                                 Boolean preFilteringSelectionState, FilterStateSource selectionType) {
        // All three states are replaced, nulls included, with no check of disabled or of the
        // current source; only a null source is ignored.
        this.userSelectionState = userSelectionState;
        this.storedSelectionState = storedSelectionState;
        this.preFilteringSelectionState = preFilteringSelectionState;
        if (selectionType != null) {
            this.selectionType = selectionType;
        }
    }

    /**
     * Takes the selection state of {@code filter}; label, price, count and value stay.
     *
     * @return whether the selected state changed
     */
    public boolean mergeFrom(OptionFilter filter) {
        // The state is read under the old source first, because the copied source may read a
        // different state.
        boolean wasSelected = isSelected();
        userSelectionState = filter.userSelectionState;
        storedSelectionState = filter.storedSelectionState;
        preFilteringSelectionState = filter.preFilteringSelectionState;
        // The source is copied too, so the target ends at whatever priority the other option had
        // reached, without running the setters again.
        selectionType = filter.selectionType;
        return wasSelected != isSelected();
    }

    public void reset() {
        // A reset is recorded as a user choice of the server default, so isUserSelected becomes
        // true, and later pre-filtering or stored values only update their states without taking
        // over. Disabled options are reset as well.
        selectionType = FilterStateSource.USER;
        userSelectionState = serverSelectionDefaultState;
    }

    public boolean shows(boolean filterSelectionState, FilterSnapshotMode filterSnapshotMode) {
        // Example: with filterSelectionState true, an option the mode reads as unselected returns
        // true and a selected one returns false; passing false inverts this.
        return filterSnapshotMode.isSelected(this) != filterSelectionState;
    }

    public void setPreFilteringSelected(boolean selected) {
        // The state is kept even when the source stays unchanged, so a later merge or fiddle that
        // switches to PRE_FILTERING finds it; a disabled option, or one with a user choice, keeps
        // its current source.
        this.preFilteringSelectionState = selected;
        if (disabled || isUserSelected()) {
            return;
        }
        selectionType = FilterStateSource.PRE_FILTERING;
    }

    public void setSelected(boolean selected) {
        if (disabled) {
            return;
        }
        // A disabled option ignores the call entirely, so toggle has no effect on it either.
        userSelectionState = selected;
        selectionType = FilterStateSource.USER;
    }

    /**
     * Like {@link #setSelected(boolean)}, but also selects or clears a disabled option.
     */
    public void setSelectedOverrideDisabled(boolean selected) {
        userSelectionState = selected;
        selectionType = FilterStateSource.USER;
    }

    /**
     * Sets the selection as part of an all/none choice, also on a disabled option.
     */
    public void setAllNoneOverrideDisabled(boolean selected) {
        // USER_NONE_ALL counts as a user choice just as USER does, but it records that the choice
        // came from an all/none action.
        userSelectionState = selected;
        selectionType = FilterStateSource.USER_NONE_ALL;
    }

    public void setStoredSelected(boolean selected) {
        // The stored state is always recorded. Stored ranks below both user sources and
        // pre-filtering; it takes over any other source, such as SERVER_CURRENT, unless the option
        // is disabled.
        this.storedSelectionState = selected;
        if (disabled || isUserSelected() || selectionType == FilterStateSource.PRE_FILTERING) {
            return;
        }
        selectionType = FilterStateSource.STORED;
    }

    public void toggle() {
        // Flips whatever isSelected reports now and records the result as a USER choice.
        setSelected(!isSelected());
    }

    public void writeToPersistableBundle(JobBundle bundle, String prefix) {
        bundle.putBoolean(prefix + KEY_DISABLED, disabled);
        bundle.putString(prefix + KEY_VALUE, value);
        bundle.putString(prefix + KEY_LABEL, label);
        // Null optional fields are left out of the bundle so that the reading constructor restores
        // them as null; strings are written even when they are null.
        if (price != null) {
            bundle.putInt(prefix + KEY_PRICE, price);
        }
        bundle.putBoolean(prefix + KEY_SERVER_SELECTED, serverSelectionState);
        bundle.putBoolean(prefix + KEY_SERVER_DEFAULT, serverSelectionDefaultState);
        if (count != null) {
            bundle.putInt(prefix + KEY_COUNT, count);
        }
        bundle.putString(prefix + KEY_IMAGE_URL, imageUrl);
        bundle.putBoolean(prefix + KEY_HIDDEN, hidden);
        if (userSelectionState != null) {
            bundle.putBoolean(prefix + KEY_USER_SELECTED, userSelectionState);
        }
        // The source is stored by its constant name, so renaming a FilterStateSource constant
        // stops bundles written under the old name from reading back.
        bundle.putString(prefix + KEY_SELECTION_TYPE, selectionType.name());
        if (storedSelectionState != null) {
            bundle.putBoolean(prefix + KEY_STORED_SELECTED, storedSelectionState);
        }
        if (preFilteringSelectionState != null) {
            bundle.putBoolean(prefix + KEY_PRE_FILTERING_SELECTED, preFilteringSelectionState);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in exactly the order the Parcel constructor reads; the nullable Integer and
        // Boolean fields go through ParcelUtils' object writers so that null survives.
        ParcelUtils.writeBoolean(dest, disabled);
        dest.writeString(value);
        dest.writeString(label);
        ParcelUtils.writeInteger(dest, price);
        ParcelUtils.writeBoolean(dest, serverSelectionState);
        ParcelUtils.writeBoolean(dest, serverSelectionDefaultState);
        ParcelUtils.writeInteger(dest, count);
        dest.writeString(imageUrl);
        ParcelUtils.writeBoolean(dest, hidden);
        ParcelUtils.writeBooleanObject(dest, userSelectionState);
        ParcelUtils.writeEnum(dest, selectionType);
        ParcelUtils.writeBooleanObject(dest, storedSelectionState);
        ParcelUtils.writeBooleanObject(dest, preFilteringSelectionState);
    }

    /**
     * Options are equal when they stand for the same value with the same label; the selection is
     * left out, so the same option before and after an edit stays equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // disabled is part of identity, so the same value and label with disabled flipped make a
        // different option.
        if (o == null || ObjectUtils.differentClasses(this, o)) {
            return false;
        }
        OptionFilter that = (OptionFilter) o;
        return disabled == that.disabled && ObjectUtils.eq(value, that.value) && ObjectUtils.eq(label, that.label);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal options get equal hashes, and an
        // option's hash does not change when its selection does, for example while it sits in a
        // HashSet.
        int result = 1;
        result = HashUtils.updateHash(result, disabled);
        result = HashUtils.updateHash(result, value);
        result = HashUtils.updateHash(result, label);
        return result;
    }
}
