package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import analytics.FilterAction;
import analytics.FilterSelectionEvent;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.Collection;

/**
 * Model object of an item that could be selected in a set of CategoryFilterGroups.
 */
@SuppressWarnings("WeakerAccess")
public class CategoryFilter implements Parcelable {

    /**
     * Restores an instance through the private Parcel constructor, which reads fields in the same
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<CategoryFilter> CREATOR = new Parcelable.Creator<CategoryFilter>() {
        @Override
        public CategoryFilter createFromParcel(Parcel in) {
            return new CategoryFilter(in);
        }

        @Override
        public CategoryFilter[] newArray(int size) {
            return new CategoryFilter[size];
        }
    };

    @SerializedName("disabled")
    private final boolean disabled;

    @SerializedName("displayValue")
    private final String label;

    @SerializedName("price")
    private final Integer price;

    @SerializedName("count")
    private final Integer count;

    @SerializedName("value")
    private final boolean serverSelectionState;

    @SerializedName("defaultValue")
    private final boolean serverDefaultSelectionState;

    /**
     * None of the four fields below has a serialized name. A new instance starts with them null
     * and the source SERVER_CURRENT. isSelected() passes the choice of which stored value counts
     * to selectionType.
     */
    private Boolean userSelectionState;
    private FilterStateSource selectionType;
    protected Boolean storedSelectionState;
    protected Boolean preFilteringSelectionState;

    private final String id;

    /**
     * Default constructor, used for deserialization.
     */
    private CategoryFilter() {
        // With every override null and the source SERVER_CURRENT, a deserialized filter reports
        // the server's "value" until something changes it.
        this.disabled = false;
        this.label = null;
        this.price = null;
        this.count = null;
        this.serverSelectionState = false;
        this.serverDefaultSelectionState = false;
        this.userSelectionState = null;
        this.selectionType = FilterStateSource.SERVER_CURRENT;
        this.storedSelectionState = null;
        this.preFilteringSelectionState = null;
        this.id = null;
    }

    /**
     * A convenience method to query whether a nullable instance returns a positive value for
     * {@link #isActive()}.
     *
     * @param filter a possibly null object
     * @return true if the filter is active
     */
    public static boolean isActive(CategoryFilter filter) {
        return filter != null && filter.isActive();
    }

    /**
     * A convenience method to query whether a nullable instance returns a positive value for
     * {@link #isEnabled()}.
     *
     * @param filter a possibly null object
     * @return true if the CategoryFilter is enabled.
     */
    public static boolean isEnabled(CategoryFilter filter) {
        return filter != null && filter.isEnabled();
    }

    /**
     * A convenience method to query whether a nullable instance returns a positive value for
     * {@link #shows(boolean, FilterSnapshotMode)}.
     *
     * @param filter a possibly null object
     * @return true if the filter shows
     */
    public static boolean shows(CategoryFilter filter, Boolean filterSelectionState, FilterSnapshotMode filterSnapshotMode) {
        // A missing filter or missing state counts as showing, so absent data never hides an item.
        if (filter == null || filterSelectionState == null) {
            return true;
        }
        return filter.shows(filterSelectionState, filterSnapshotMode);
    }

    /**
     * A convenience method to reset a nullable instance.
     *
     * @param filter a possibly null object
     */
    public static void reset(CategoryFilter filter) {
        if (filter != null) {
            filter.reset();
        }
    }

    /**
     * Instance copy constructor used for cloning.
     *
     * @param clone the object to clone
     */
    protected CategoryFilter(CategoryFilter clone) {
        // Every field copied here is a String, Integer, Boolean, boolean or enum, so sharing the
        // references between copies is enough for independence.
        disabled = clone.disabled;
        label = clone.label;
        price = clone.price;
        count = clone.count;
        serverSelectionState = clone.serverSelectionState;
        serverDefaultSelectionState = clone.serverDefaultSelectionState;
        userSelectionState = clone.userSelectionState;
        selectionType = clone.selectionType;
        storedSelectionState = clone.storedSelectionState;
        preFilteringSelectionState = clone.preFilteringSelectionState;
        id = clone.id;
    }

    /**
     * @see #CategoryFilter(boolean, String, Integer, Integer, boolean, boolean, String)
     */
    public CategoryFilter(boolean disabled, String label, Integer price, Integer count, boolean selected, boolean selectedByDefault) {
        this(disabled, label, price, count, selected, selectedByDefault, null);
    }

    /**
     * Primary public constructor.
     *
     * @param disabled              if the server has marked the filter as disabled
     * @param label                 the friendly name of this category
     * @param price                 the price associated with this category
     * @param count                 the number associated with this category
     * @param selected              the selection state of this category as set by the server
     * @param selectedByDefault     the default selection state as set by the server
     * @param id                    an optional identifier for this instance
     */
    public CategoryFilter(boolean disabled, String label, Integer price, Integer count, boolean selected, boolean selectedByDefault,
                          String id) {
        this.disabled = disabled;
        this.label = label;
        this.price = price;
        this.count = count;
        this.serverSelectionState = selected;
        this.serverDefaultSelectionState = selectedByDefault;
        this.userSelectionState = null;
        this.selectionType = FilterStateSource.SERVER_CURRENT;
        this.storedSelectionState = null;
        this.preFilteringSelectionState = null;
        this.id = id;
    }

    /**
     * Reads must follow the exact order of writeToParcel, eleven values in all. Inserting or
     * reordering a field on one side only corrupts every later read.
     */
    private CategoryFilter(Parcel in) {
        disabled = ParcelUtils.readBoolean(in);
        label = in.readString();
        price = ParcelUtils.readInteger(in);
        count = ParcelUtils.readInteger(in);
        serverSelectionState = ParcelUtils.readBoolean(in);
        serverDefaultSelectionState = ParcelUtils.readBoolean(in);
        userSelectionState = ParcelUtils.readBooleanObject(in);
        selectionType = ParcelUtils.readEnum(in, FilterStateSource.class);
        // If readEnum yields null, fall back to SERVER_CURRENT. isSelected() dereferences
        // selectionType and would otherwise throw.
        if (selectionType == null) {
            selectionType = FilterStateSource.SERVER_CURRENT;
        }
        storedSelectionState = ParcelUtils.readBooleanObject(in);
        preFilteringSelectionState = ParcelUtils.readBooleanObject(in);
        id = in.readString();
    }

    /**
     * Builds a selection event if the selection state differs between the two filters and the
     * second one was set by the user.
     *
     * @param analyticsValueSetName the identifier to assign to the filter
     * @param position              the position in the set assigned to the filter
     * @param before                the first filter object
     * @param after                 the second filter object, possibly updated by user interaction
     * @return the event generated if the filter was adjusted, or null
     */
    public static FilterSelectionEvent generateFilterSelections(String analyticsValueSetName, Integer position,
                                                                CategoryFilter before, CategoryFilter after) {
        // Only changes whose current source is USER produce an event. Changes made by stored,
        // pre-filtering or server-default states return null. isChanged is false when either side
        // is null, so after is non-null past this check.
        if (CategoryFilter.isChanged(before, after) && after.selectionType == FilterStateSource.USER) {
            FilterAction action = after.isSelected() ? FilterAction.FILTER_SELECTED : FilterAction.FILTER_UNSELECTED;
            return new FilterSelectionEvent(analyticsValueSetName, action, null, after.isSelectedByDefault(), null, null, position);
        }
        return null;
    }

    /**
     * Null elements are skipped through the static isActive. An empty collection gives false, and
     * a null collection throws.
     */
    public static boolean isAnyActive(Collection<CategoryFilter> filters) {
        for (CategoryFilter filter : filters) {
            if (CategoryFilter.isActive(filter)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAnyEnabled(Collection<CategoryFilter> filters) {
        for (CategoryFilter filter : filters) {
            if (CategoryFilter.isEnabled(filter)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isChanged(CategoryFilter before, CategoryFilter after) {
        // A null on either side counts as unchanged rather than as a change.
        return before != null && after != null && before.isSelected() != after.isSelected();
    }

    public static boolean merge(CategoryFilter filterTarget, CategoryFilter filterSource) {
        if (filterTarget == null || filterSource == null) {
            return false;
        }
        return filterTarget.mergeFrom(filterSource);
    }

    public static boolean showsWithInvertedLogic(CategoryFilter filter, Boolean selected, FilterSnapshotMode mode) {
        if (filter == null || selected == null) {
            return true;
        }
        // Null input still returns true; only the non-null result is inverted.
        return !filter.shows(selected, mode);
    }

    /**
     * @return an instance of a CategoryFilter copied in such a way that instances share no backing
     * references to the same reference data.
     */
    public CategoryFilter deepCopy() {
        return new CategoryFilter(this);
    }

    public int describeContents() {
        return 0;
    }

    public Integer getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * @return the pre-filtering selection state
     * @see #storedSelectionState
     */
    public Boolean getPreFilteringSelectionState() {
        return preFilteringSelectionState;
    }

    public Integer getPrice() {
        return price;
    }

    public FilterStateSource getSelectionType() {
        return selectionType;
    }

    public Boolean getStoredSelectionState() {
        return storedSelectionState;
    }

    public Boolean getUserSelectionState() {
        return userSelectionState;
    }

    /**
     * Overwrites all four selection fields together. It ignores the disabled flag and applies none
     * of the priority rules of the setters.
     */
    public void internalUserSelectionStateFiddle(Boolean userSelectionState, Boolean storedSelectionState,
                                                 Boolean preFilteringSelectionState,
                                                 FilterStateSource selectionType) {
        this.userSelectionState = userSelectionState;
        this.storedSelectionState = storedSelectionState;
        this.preFilteringSelectionState = preFilteringSelectionState;
        this.selectionType = selectionType;
    }

    /**
     * @return the active state for the object - if object is active
     */
    public boolean isActive() {
        // Active means enabled and differing from the server default. Example: the default is
        // selected and the user unselects it, so the filter is active. Re-selecting it makes it
        // inactive again.
        return !disabled && isSelected() != serverDefaultSelectionState;
    }

    public boolean isEnabled() {
        return !disabled;
    }

    /**
     * @return the current selection state
     */
    public boolean isSelected() {
        return selectionType.isSelected(this);
    }

    /**
     * @return true if the categoryFiter was selected by default
     */
    public boolean isSelectedByDefault() {
        return serverDefaultSelectionState;
    }

    /**
     * @return the server's current selection state from its snapshot of this category filter.
     * This is used by {@link FilterStateSource#SERVER_CURRENT} to return a value.
     */
    public boolean isServerSelected() {
        return serverSelectionState;
    }

    /**
     * Updates this instance to the state of the provided filter
     *
     * @param filter the source filter
     * @return was there an isSelected state change?
     */
    public boolean mergeFrom(CategoryFilter filter) {
        // Must be read before the fields below are overwritten, or the change could not be
        // detected. Only selection state is merged; label, price, count and disabled stay this
        // instance's own.
        boolean wasSelected = isSelected();
        userSelectionState = filter.userSelectionState;
        storedSelectionState = filter.storedSelectionState;
        preFilteringSelectionState = filter.preFilteringSelectionState;
        selectionType = filter.selectionType;
        return wasSelected != isSelected();
    }

    /**
     * Unlike setSelected(default), this forces the USER source and ignores the disabled flag. A
     * later stored or pre-filtering value cannot take over.
     */
    public void reset() {
        selectionType = FilterStateSource.USER;
        userSelectionState = serverDefaultSelectionState;
    }

    /**
     * @return true if the selection state under the given mode differs from the given state
     */
    public boolean shows(boolean filterSelectionState, FilterSnapshotMode filterSnapshotMode) {
        // True when the state under the snapshot mode differs from the given state, not when they
        // match.
        return filterSnapshotMode.isSelected(this) != filterSelectionState;
    }

    /**
     * Stores the pre-filtering state and switches to {@link FilterStateSource#PRE_FILTERING}
     * unless the filter is disabled or the state was set by the user.
     *
     * @param selected the selected state
     */
    public void setPreFilteringSelected(boolean selected) {
        // The value is saved before the early returns, so it is kept even when the source does not
        // switch to it.
        this.preFilteringSelectionState = selected;
        if (this.disabled) {
            return;
        }
        // A user choice outranks pre-filtering and is never replaced here.
        if (selectionType == FilterStateSource.USER || selectionType == FilterStateSource.USER_NONE_ALL) {
            return;
        }
        selectionType = FilterStateSource.PRE_FILTERING;
    }

    /**
     * @param selected the new selected value
     */
    public void setSelected(boolean selected) {
        // Disabled filters ignore selection changes, so toggle() has no effect on them either.
        if (this.disabled) {
            return;
        }
        // Choosing the server default drops the user override and returns to SERVER_DEFAULT, so
        // isActive() becomes false.
        if (selected == serverDefaultSelectionState) {
            userSelectionState = null;
            selectionType = FilterStateSource.SERVER_DEFAULT;
        } else {
            userSelectionState = selected;
            selectionType = FilterStateSource.USER;
        }
    }

    /**
     * Stores the stored state and switches to {@link FilterStateSource#STORED} unless the filter
     * is disabled or the state was set by the user or by pre-filtering.
     *
     * @param selected the selected state
     */
    public void setStoredSelected(boolean selected) {
        this.storedSelectionState = selected;
        if (this.disabled) {
            return;
        }
        if (selectionType == FilterStateSource.USER || selectionType == FilterStateSource.USER_NONE_ALL) {
            return;
        }
        // Priority is USER and USER_NONE_ALL, then PRE_FILTERING, then STORED; a stored value
        // never replaces a higher source.
        if (selectionType == FilterStateSource.PRE_FILTERING) {
            return;
        }
        selectionType = FilterStateSource.STORED;
    }

    /**
     * Inverts the current selection state.
     */
    public void toggle() {
        setSelected(!isSelected());
    }

    /**
     * The write order must match the Parcel constructor's read order exactly.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, disabled);
        dest.writeString(label);
        ParcelUtils.writeInteger(dest, price);
        ParcelUtils.writeInteger(dest, count);
        ParcelUtils.writeBoolean(dest, serverSelectionState);
        ParcelUtils.writeBoolean(dest, serverDefaultSelectionState);
        ParcelUtils.writeBooleanObject(dest, userSelectionState);
        ParcelUtils.writeEnum(dest, selectionType);
        ParcelUtils.writeBooleanObject(dest, storedSelectionState);
        ParcelUtils.writeBooleanObject(dest, preFilteringSelectionState);
        dest.writeString(id);
    }
}
