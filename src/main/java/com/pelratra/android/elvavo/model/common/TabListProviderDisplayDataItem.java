/*
 * A display item of type TAB_LIST that wraps an ordered list of tab items and resolves a tab id to
 * that tab's provider display index.
 */
package com.pelratra.android.elvavo.model.common;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ObjectUtils;

import java.util.List;

public class TabListProviderDisplayDataItem extends ProviderDisplayDataItem implements TabIndexLookup {

    @SerializedName("tabs")
    private final List<TabProviderDisplayDataItem> tabs;

    public TabListProviderDisplayDataItem(List<TabProviderDisplayDataItem> tabs) {
        super(ProviderDisplayDataItemType.TAB_LIST);
        this.tabs = tabs;
    }

    TabListProviderDisplayDataItem(Parcel parcel) {
        super(ProviderDisplayDataItemType.TAB_LIST);
        // TabProviderDisplayDataItem.CREATOR delegates to the base CREATOR. Each list entry
        // therefore carries its own type marker, which writeTypedList writes through each tab's
        // writeToParcel.
        this.tabs = parcel.createTypedArrayList(TabProviderDisplayDataItem.CREATOR);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class match instead of super.equals, and then compares the whole tab lists
        // element by element.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TabListProviderDisplayDataItem that = (TabListProviderDisplayDataItem) obj;
        return ObjectUtils.eq(tabs, that.tabs);
    }

    @Override
    public Integer getIndexForId(String tabId) {
        for (TabProviderDisplayDataItem tab : tabs) {
            if (tab.getId() != null && tab.getId().equals(tabId)) {
                return tab.getProviderDisplaysIndex();
            }
        }

        return null;
    }

    public List<TabProviderDisplayDataItem> getTabs() {
        return this.tabs;
    }

    @Override
    protected void writeAdditionalContentToParcel(Parcel dest, int flags) {
        dest.writeTypedList(tabs);
    }
}
