/*
 * Maps layout resource ids and view tags to the generated binding classes for this module's two
 * data-bound layouts. getDataBinder first turns the resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag string before building the binding.
 * getLayoutId goes the other way, from tag to resource id. collectDependencies lists the mappers
 * of other modules, and convertBrIdToString reads a private id-to-name table.
 */
package com.pelratra.android.search.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.search.common.databinding.BannerOmnibusDirectiveBindingImpl;
import com.pelratra.android.search.common.databinding.OmnibusBannerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BANNEROMNIBUSDIRECTIVE = 1;

  private static final int LAYOUT_SEARCHRESULTSLISTITEMEUOMNIBUSDIRECTIVEBANNER = 2;

  /**
   * Maps resource id to local layout number. SparseIntArray.get returns 0 for an unknown key,
   * which is why the local numbers start at 1 and the lookups test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(CommonResourceIds.Layout.banner_omnibus_directive, LAYOUT_BANNEROMNIBUSDIRECTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(CommonResourceIds.Layout.search_results_listitem_eu_omnibus_directive_banner, LAYOUT_SEARCHRESULTSLISTITEMEUOMNIBUSDIRECTIVEBANNER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout id is not one of the two listed here, so the method skips
    // every check and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout's root must carry a tag to pick the variant, so a missing tag throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BANNEROMNIBUSDIRECTIVE: {
          // The tag names the layout plus the variant suffix _0; any other tag for this layout id
          // throws IllegalArgumentException.
          if ("layout/banner_omnibus_directive_0".equals(tag)) {
            return new BannerOmnibusDirectiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for banner_omnibus_directive is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTSLISTITEMEUOMNIBUSDIRECTIVEBANNER: {
          if ("layout/search_results_listitem_eu_omnibus_directive_banner_0".equals(tag)) {
            // The search-results banner layout is bound with OmnibusBannerBinding.
            return new OmnibusBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_results_listitem_eu_omnibus_directive_banner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. After the check the method returns null even for a
    // known layout, because neither layout has a multi-root branch here.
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
    // Sized for the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    result.add(new com.pelratra.android.common.calendar.legacy.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id not in the table, so any id other than 0, 1 or 2
    // yields null.
    String tmpVar = BrIdLookup.namesById.get(id);
    return tmpVar;
  }

  private static class BrIdLookup {
    /**
     * Id-to-name table read by convertBrIdToString, with three entries for ids 0 to 2.
     */
    static final SparseArray<String> namesById = new SparseArray<String>(3);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "model");
      namesById.put(2, "viewModel");
    }
  }

  private static class LayoutTagLookup {
    /**
     * Reverse of the tag checks in getDataBinder: each tag string maps to its layout resource id.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(2);

    static {
      layoutIdsByTag.put("layout/banner_omnibus_directive_0", com.pelratra.android.search.common.CommonResourceIds.Layout.banner_omnibus_directive);
      layoutIdsByTag.put("layout/search_results_listitem_eu_omnibus_directive_banner_0", com.pelratra.android.search.common.CommonResourceIds.Layout.search_results_listitem_eu_omnibus_directive_banner);
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one absent from the table, yields 0 instead of throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
