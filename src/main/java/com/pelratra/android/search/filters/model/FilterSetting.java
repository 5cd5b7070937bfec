package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.Logger;

import java.util.List;

/**
 * <p>
 * Container for a setting that can be applied to a list of {@link OptionFilter}s. A setting
 * describes the relationship between filters.
 * <p>
 * Settings are enums that account for a known relation criteria; unknown values cannot be
 * decoded.
 */
@SuppressWarnings("WeakerAccess")
public class FilterSetting implements Parcelable {

    /**
     * A definition of all {@link FilterSetting} types.
     * <p>
     * Additional settings that can be applied to an {@link OptionFilter} list
     */
    public enum SettingType {
        /**
         * Every linked index must be selected. An empty linked list shows.
         */
        CHECKED_AND(true) {
            @Override
            public boolean shows(List<? extends OptionFilter> filters, List<Integer> linked, FilterSnapshotMode mode) {
                // Linked indices must lie within filters, or get() throws
                // IndexOutOfBoundsException.
                for (Integer i : linked) {
                    if (!mode.isSelected(filters.get(i))) {
                        return false;
                    }
                }
                return true;
            }
        },
        /**
         * Every selected filter must be linked. When nothing is selected, the filter shows.
         */
        UNCHECKED_AND(false) {
            @Override
            public boolean shows(List<? extends OptionFilter> filters, List<Integer> linked, FilterSnapshotMode mode) {
                final int n = filters.size();
                for (int i = 0; i < n; i++) {
                    if (mode.isSelected(filters.get(i))) {
                        // contains(i) boxes i to Integer, so it compares index values, unlike
                        // List.remove(int), which takes a position.
                        if (!linked.contains(i)) {
                            return false;
                        }
                    }
                }
                return true;
            }
        },
        /**
         * Shows if any selected filter is linked, or if nothing is selected. Example: selected {0,
         * 2} with linked [2] shows; selected {0} with linked [2] does not.
         */
        UNCHECKED_OR(false) {
            @Override
            public boolean shows(List<? extends OptionFilter> filters, List<Integer> linked, FilterSnapshotMode mode) {
                final int n = filters.size();
                boolean ok = true;
                for (int i = 0; i < n; i++) {
                    if (mode.isSelected(filters.get(i))) {
                        if (linked.contains(i)) {
                            return true;
                        }
                        ok = false;
                    }
                }
                return ok;
            }
        },
        /**
         * At least one linked index must be selected. An empty linked list does not show.
         */
        CHECKED_OR(true) {
            @Override
            public boolean shows(List<? extends OptionFilter> filters, List<Integer> linked, FilterSnapshotMode mode) {
                for (Integer i : linked) {
                    if (mode.isSelected(filters.get(i))) {
                        return true;
                    }
                }
                return false;
            }
        },
        /**
         * Same check as CHECKED_OR but not pre-checked.
         */
        RADIO(false) {
            @Override
            public boolean shows(List<? extends OptionFilter> filters, List<Integer> linked, FilterSnapshotMode mode) {
                for (Integer i : linked) {
                    if (mode.isSelected(filters.get(i))) {
                        return true;
                    }
                }
                return false;
            }
        };

        private final boolean preChecked;

        SettingType(final boolean preChecked) {
            this.preChecked = preChecked;
        }

        public boolean isPreChecked() {
            return preChecked;
        }

        /**
         * Determines whether an options list is considered to be shown or not.
         * <p>
         * Returning true - we show the filter, assuming the model containing it does too.
         * Returning false - we don't show the filter, assuming the model containing it doesn't
         * either
         *
         * @param filters   the original filter list
         * @param shownIds  a list of indices to check into the original filter list
         * @param filtering whether or not to base used logic off of current or selected attributes
         *                  for the target filter list
         * @return will the filter show
         */
        abstract boolean shows(List<? extends OptionFilter> filters, List<Integer> shownIds, FilterSnapshotMode filtering);

    }

    public static final Parcelable.Creator<FilterSetting> CREATOR = new Parcelable.Creator<FilterSetting>() {
        public FilterSetting createFromParcel(final Parcel in) {
            return new FilterSetting(in);
        }

        public FilterSetting[] newArray(final int size) {
            return new FilterSetting[size];
        }
    };

    @SerializedName("type")
    private final String typeString;

    /**
     * Not parceled; decoded lazily from typeString by getType().
     */
    private transient SettingType type;

    /**
     * Default constructor.
     */
    protected FilterSetting() {
        typeString = null;
    }

    /**
     * The primary public constructor.
     *
     * @param type to interpolate between options
     * @see FilterSetting#getType()
     */
    public FilterSetting(final String type) {
        this.typeString = type;
    }

    protected FilterSetting(final Parcel in) {
        this.typeString = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns a server {@link FilterSetting.SettingType} that must be decoded by enum {@link
     * FilterSetting.SettingType#valueOf(String)}.
     *
     * @return the enum type corresponding to typeString
     */
    public SettingType getType() {
        // A null or unknown typeString is logged and null is returned. Since type stays null,
        // decoding and logging repeat on every call, and callers must handle null.
        if (type == null) {
            try {
                type = SettingType.valueOf(typeString);
            } catch (NullPointerException | IllegalArgumentException e) {
                Logger.crashlytics(e);
            }
        }
        return type;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.typeString);
    }

}
