/*
 * Routes a layout resource id and its inflated root view to the matching binding class for three
 * flight-detail layouts, and exposes the tag-to-layout and variable-id-to-name tables. A layout id
 * is first narrowed to a local number from 1 to 3, then the view's tag must equal the expected
 * "layout/<name>_0" string before the binding is built. Unknown layouts get null or 0, so the
 * mappers from collectDependencies can be asked instead. The static tables are filled once at
 * class load and only read after that.
 */
package com.pelratra.android.details.flight;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.details.flight.databinding.ViewDetailsFlightHboProviderBindingImpl;
import com.pelratra.android.details.flight.databinding.ViewDetailsFlightHboProviderRevampBindingImpl;
import com.pelratra.android.details.flight.databinding.ViewDetailsFlightSelfTransferBannerRevampBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
    private static final int LAYOUT_VIEWDETAILSFLIGHTHBOPROVIDER = 1;
    private static final int LAYOUT_VIEWDETAILSFLIGHTHBOPROVIDERREVAMP = 2;
    private static final int LAYOUT_VIEWDETAILSFLIGHTSELFTRANSFERBANNERREVAMP = 3;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(FlightResourceIds.Layout.view_details_flight_hbo_provider, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(FlightResourceIds.Layout.view_details_flight_hbo_provider_revamp, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(FlightResourceIds.Layout.view_details_flight_self_transfer_banner_revamp, 3);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and the local constants start at 1, so 0
        // means some other mapper owns the layout. Example: the id for
        // view_details_flight_hbo_provider yields 1 and selects the first case, while an unrelated
        // layout yields 0 and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag throws instead of returning null, so no other
            // mapper gets a chance at it.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_VIEWDETAILSFLIGHTHBOPROVIDER: {
                    // Only this exact tag string is accepted. Any other value, even one that
                    // differs only in its suffix, throws with the received tag in the message.
                    if("layout/view_details_flight_hbo_provider_0".equals(tag)) {
                        return new ViewDetailsFlightHboProviderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_details_flight_hbo_provider is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWDETAILSFLIGHTHBOPROVIDERREVAMP: {
                    if("layout/view_details_flight_hbo_provider_revamp_0".equals(tag)) {
                        return new ViewDetailsFlightHboProviderRevampBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_details_flight_hbo_provider_revamp is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWDETAILSFLIGHTSELFTRANSFERBANNERREVAMP: {
                    if("layout/view_details_flight_self_transfer_banner_revamp_0".equals(tag)) {
                        return new ViewDetailsFlightSelfTransferBannerRevampBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_details_flight_self_transfer_banner_revamp is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup. For a known layout only the first
        // view's tag is checked, and no case builds a binding here, so every input that does not
        // throw returns null.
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
    public int getLayoutId(String tag) {
        // 0 is the not-found answer for a null or unknown tag, as in getDataBinder.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for an id not in the table, which holds names for ids 0, 1 and 2 only.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the mappers of the libraries this module depends on, so a lookup that this mapper
        // answers with null or 0 can be tried against them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
        result.add(new com.pelratra.android.search.common.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "model");
            sKeys.put(2, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/view_details_flight_hbo_provider_0", com.pelratra.android.details.flight.FlightResourceIds.Layout.view_details_flight_hbo_provider);
            sKeys.put("layout/view_details_flight_hbo_provider_revamp_0", com.pelratra.android.details.flight.FlightResourceIds.Layout.view_details_flight_hbo_provider_revamp);
            sKeys.put("layout/view_details_flight_self_transfer_banner_revamp_0", com.pelratra.android.details.flight.FlightResourceIds.Layout.view_details_flight_self_transfer_banner_revamp);
        }
    }
}
