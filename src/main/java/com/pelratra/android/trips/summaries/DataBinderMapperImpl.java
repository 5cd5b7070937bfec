/*
 * Resolves binding objects for a single layout, the trips adapter empty banner, and translates
 * between layout tags, layout resource ids and binding variable names. getDataBinder turns the
 * resource id into a local id through a small lookup table. It then requires the root view to
 * carry a tag and builds EmptyBannerBinding only when that tag is the expected string. getLayoutId
 * goes the other way, from tag to resource id. collectDependencies hands back three further
 * mappers from other packages.
 */
package com.pelratra.android.trips.summaries;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.trips.summaries.databinding.EmptyBannerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unused")
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_TRIPSADAPTEREMPTYBANNER = 1;

  /**
   * SparseIntArray.get returns 0 for a key it does not hold, and local ids start at 1. A result of
   * 0 therefore means the layout is not one this mapper handles.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.trips.summaries.R.layout.trips_adapter_empty_banner, LAYOUT_TRIPSADAPTEREMPTYBANNER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout falls through to the null return instead of throwing, so another mapper
    // can still handle it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TRIPSADAPTEREMPTYBANNER: {
          // The tag must match exactly. Any other tag on a known layout is treated as an error,
          // not as a miss.
          if("layout/trips_adapter_empty_banner_0".equals(tag)) {
            return new EmptyBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trips_adapter_empty_banner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * This multi-root variant returns null in every case. For a known layout it still throws first
   * if the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // A null tag yields 0, the same value as an unknown tag, because HashMap.get would find no
    // entry.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside the four entries below.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    result.add(new com.pelratra.android.tripsbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes keep these tables out of the outer class. Java runs their static blocks
   * only when a table is first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "card");
      sKeys.put(2, "model");
      sKeys.put(3, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/trips_adapter_empty_banner_0", com.pelratra.android.trips.summaries.R.layout.trips_adapter_empty_banner);
    }
  }
}
