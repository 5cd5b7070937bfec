/*
 * Registers this module's data binding lookups with the library's mapper chain.
 * collectDependencies returns the base adapters mapper and the appbase mapper so that they are
 * consulted too. Both layout tables are empty, so the binder methods return null for any layout
 * and getLayoutId returns 0 for any tag. Only the conversion from variable id to name holds data
 * here.
 */
package com.pelratra.android.notification.common;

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

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
        return result;
    }

    /**
     * Has no entries, so get returns its default of 0 for every layout id and the tag checks below
     * never throw.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    private static class InnerBrLookup {
        /**
         * Maps local variable ids 0 to 2 to their names; convertBrIdToString gets null for any
         * other id.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "model");
            sKeys.put(2, "viewModel");
        }
    }

    private static class LayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(0);

        private LayoutIdLookup() {
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The lookup is tested first, so a null view is not dereferenced when the layout has no
        // entry.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for a null or empty array before views[0] is read.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Returns 0 for a null tag or one not in the map; the assignment inside the condition
        // keeps it to a single map lookup.
        if (tag == null || (tmpVal = LayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }
}
