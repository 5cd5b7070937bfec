/*
 * Data-binding mapper that owns no layouts of its own: both getDataBinder overloads end with null,
 * getLayoutId answers 0 for every tag, and convertBrIdToString knows only three ids.
 * collectDependencies lists three further mappers, the legacy package's among them, for the
 * data-binding runtime to consult.
 */
package com.pelratra.android.common.calendar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Never filled, so get falls back to 0 for every layout id and the tag check in both
     * getDataBinder overloads is skipped.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // With the lookup always at 0, every call ends here with no binding.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns before views[0] is read, which would throw on an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list and new mapper instances; capacity 3 fits the three entries
        // exactly.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
        result.add(new com.pelratra.android.common.calendar.legacy.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map is empty, so a non-null tag also ends in 0, the same answer as a null tag.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        if (layoutId == null) {
            return 0;
        }
        return layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only ids 0, 1 and 2 are registered; SparseArray.get returns null for any other id.
        return InnerBrLookup.sKeys.get(id);
    }

    /**
     * Holder class, so its map is created only when getLayoutId first reads it, under Java class
     * initialization.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "model");
            sKeys.put(2, "viewModel");
        }
    }
}
