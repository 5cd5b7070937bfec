/*
 * DataBindingUtil searches this mapper together with others. getDataBinder turns a layout resource
 * id into a small local id, checks the root view's tag and builds the matching binding, or returns
 * null for layouts it does not own. collectDependencies adds the base adapters and appbase mappers
 * to that search, and getLayoutId and convertBrIdToString answer the reverse lookups from tag and
 * from variable id.
 */
package com.pelratra.android.frontdoor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.frontdoor.databinding.ItemSmartyExploreOptionBindingImpl;
import com.pelratra.android.frontdoor.databinding.ItemSmartyExploreOverviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding lookups for the front door module's data-bound layouts: the explore block of the
 * location search and its rows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMSMARTYEXPLOREOPTION = 1;
  private static final int LAYOUT_ITEMSMARTYEXPLOREOVERVIEW = 2;

  /**
   * Sized for its two entries; the keys are resource ids and the values are the local ids above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_smarty_explore_option, LAYOUT_ITEMSMARTYEXPLOREOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_smarty_explore_overview, LAYOUT_ITEMSMARTYEXPLOREOVERVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Local ids start at 1, so 0 (the SparseIntArray default) means the layout is not known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Data binding layouts carry their tag on the root view, so a known layout id with an
      // untagged view fails loudly.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSMARTYEXPLOREOPTION: {
          // Only the exact tag builds the binding; any other tag on this layout id throws rather
          // than falling through to null.
          if("layout/item_smarty_explore_option_0".equals(tag)) {
            return new ItemSmartyExploreOptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_smarty_explore_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMARTYEXPLOREOVERVIEW: {
          if("layout/item_smarty_explore_overview_0".equals(tag)) {
            return new ItemSmartyExploreOverviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_smarty_explore_overview is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not own the layout, so the next mapper can try it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout here has several roots (merge layouts), so there is nothing to bind from an array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout still needs a tagged first view, or this throws; every other path returns
    // null.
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
    // Fresh instances are created on each call; the caller adds them to its search so their
    // layouts and names resolve too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The module's bindings read the app's variable ids; null for an id none of them declares.
    return BrIdNames.namesById.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // Unknown tags also give 0; for example, "layout/other_0" returns 0, the same as a null tag.
    Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(2);

    static {
      layoutIdsByName.put("layout/item_smarty_explore_option_0", R.layout.item_smarty_explore_option);
      layoutIdsByName.put("layout/item_smarty_explore_overview_0", R.layout.item_smarty_explore_overview);
    }
  }

  private static class BrIdNames {
    static final SparseArray<String> namesById = new SparseArray<String>(3);

    static {
      // 0 is _all, the id used when every property changed; convertBrIdToString(27) returns
      // "model".
      namesById.put(0, "_all");
      namesById.put(27, "model");
      namesById.put(56, "viewModel");
    }
  }
}
