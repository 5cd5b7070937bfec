/*
 * Lists the kinds of provider display items. Each constant pairs a JSON key with a factory that
 * rebuilds its subclass from a Parcel. ProviderDisplayDataItem.CREATOR reads the constant and then
 * calls newInstance, and the Gson adapter uses fromKey and getKey.
 */
package com.pelratra.android.elvavo.model.common;

import android.os.Parcel;

public enum ProviderDisplayDataItemType {

    PROVIDER("provider") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel parcel) {
            return new ProviderProviderDisplayDataItem(parcel);
        }
    },
    NAVIGATION("navigation") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel parcel) {
            return new NavigationProviderDisplayDataItem(parcel);
        }
    },
    HEADER("header") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel parcel) {
            return new HeaderProviderDisplayDataItem(parcel);
        }
    },
    WARNING("warning") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel parcel) {
            return new WarningProviderDisplayDataItem(parcel);
        }
    },
    TAB_LIST("tablist") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel parcel) {
            return new TabListProviderDisplayDataItem(parcel);
        }
    },
    TAB("tab") {
        @Override
        public ProviderDisplayDataItem newInstance(Parcel parcel) {
            return new TabProviderDisplayDataItem(parcel);
        }
    };

    private final String key;

    ProviderDisplayDataItemType(String key) {
        this.key = key;
    }

    /**
     * Case-sensitive scan over all constants. A null or unknown key throws
     * IllegalArgumentException instead of returning null.
     */
    public static ProviderDisplayDataItemType fromKey(String key) {
        for (ProviderDisplayDataItemType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unexpected key type " + key);
    }

    public String getKey() {
        return key;
    }

    /**
     * Expects the parcel to be positioned just after the type marker, and reads the subclass
     * fields from there.
     */
    public abstract ProviderDisplayDataItem newInstance(Parcel parcel);
}
