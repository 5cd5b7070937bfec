/*
 * Resolves one layout of this module to its data-binding class, and lists five other mappers as
 * dependencies. getDataBinder first turns the layout resource ID into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string before constructing the
 * binding, and returns null for layouts it does not know. getLayoutId goes the other way, from tag
 * string to layout resource ID. convertBrIdToString turns a variable ID into its name.
 */
package com.pelratra.android.search.details.stays;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.search.details.stays.databinding.StaysDetailsEmailSignupOutcomeBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key. A result of
     * 0 therefore means the layout is not handled here.
     */
    private static final int LAYOUT_STAYSDETAILSEMAILSIGNUPOUTCOMEFRAGMENT = 1;

    private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.search.details.stays.StaysResourceIds.StaysLayoutIds.stays_details_email_signup_outcome_fragment, LAYOUT_STAYSDETAILSEMAILSIGNUPOUTCOMEFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: the email sign-up outcome layout ID maps to 1 and continues. Any other ID maps
        // to 0 and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A root without a tag cannot be matched to a layout variant, so this throws
                // instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_STAYSDETAILSEMAILSIGNUPOUTCOMEFRAGMENT: {
                    // The tag must equal the layout path with the _0 suffix exactly. Any other tag
                    // throws IllegalArgumentException, and the message includes the received tag.
                    if ("layout/stays_details_email_signup_outcome_fragment_0".equals(tag)) {
                        return new StaysDetailsEmailSignupOutcomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for stays_details_email_signup_outcome_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any ID without an entry in BrIdLookup, for example 3.
        String tmpVal = BrIdLookup.namesById.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
        result.add(new com.pelratra.android.common.savetotrips.DataBinderMapperImpl());
        result.add(new com.pelratra.android.search.common.DataBinderMapperImpl());
        result.add(new com.pelratra.android.search.stays.common.DataBinderMapperImpl());
        return result;
    }

    private static class BrIdLookup {
        /**
         * Names are keyed by variable ID, and the capacity of 3 matches the three entries below.
         */
        static final android.util.SparseArray<String> namesById = new android.util.SparseArray<>(3);
        static {
            namesById.put(0, "_all");
            namesById.put(1, "model");
            namesById.put(2, "viewModel");
        }
    }

    private static class LayoutIdLookup {
        /**
         * The single entry is keyed by the full tag string and is the inverse of the tag check in
         * getDataBinder.
         */
        static final java.util.HashMap<String, Integer> layoutIdsByName = new java.util.HashMap<>(1);
        static {
            layoutIdsByName.put("layout/stays_details_email_signup_outcome_fragment_0", com.pelratra.android.search.details.stays.StaysResourceIds.StaysLayoutIds.stays_details_email_signup_outcome_fragment);
        }
    }
}
