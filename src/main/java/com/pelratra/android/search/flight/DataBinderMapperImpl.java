/*
 * Maps this module's layout resource ids to their generated data binding classes and back.
 * getDataBinder turns a layout id into a small internal code through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks that the root view's tag names the same layout, and constructs the matching binding.
 * getLayoutId goes the other way, from a tag string through InnerLayoutIdLookup.
 * convertBrIdToString resolves bindable property ids to names, and collectDependencies returns the
 * mappers of the modules this one builds on so they can be consulted as well. Each of the four
 * layouts appears in the codes, in both lookup tables and in the switch, so all of these must be
 * edited together.
 */
package com.pelratra.android.search.flight;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.search.flight.databinding.CarbonEmissionBottomSheetFragmentBinding;
import com.pelratra.android.search.flight.databinding.CarbonEmissionBottomSheetItemBinding;
import com.pelratra.android.search.flight.databinding.ElvavoResultsItemAlternativePriceCheckBannerBinding;
import com.pelratra.android.search.flight.databinding.ElvavoResultsItemPriceCheckBannerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean a layout this mapper does not own.
   */
  private static final int LAYOUT_CARBONEMISSIONBOTTOMSHEETFRAGMENT = 1;

  private static final int LAYOUT_CARBONEMISSIONBOTTOMSHEETITEM = 2;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSITEMALTERNATIVEPRICECHECKBANNER = 3;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSITEMPRICECHECKBANNER = 4;

  /**
   * Sized for the four layouts registered in the static block below. Keys are resource ids and
   * values are the codes declared above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(SearchFlightResources.layout.carbon_emission_bottom_sheet_fragment, LAYOUT_CARBONEMISSIONBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(SearchFlightResources.layout.carbon_emission_bottom_sheet_item, LAYOUT_CARBONEMISSIONBOTTOMSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(SearchFlightResources.layout.elvavo_results_item_alternative_price_check_banner, LAYOUT_STREAMINGSEARCHRESULTSITEMALTERNATIVEPRICECHECKBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(SearchFlightResources.layout.elvavo_results_item_price_check_banner, LAYOUT_STREAMINGSEARCHRESULTSITEMPRICECHECKBANNER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the resource id of carbon_emission_bottom_sheet_item yields 2, while a layout
    // from any other module yields 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag raises an exception instead of returning null, so a caller cannot
        // mistake it for an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CARBONEMISSIONBOTTOMSHEETFRAGMENT: {
          // Because equals is called on the literal, a tag of any other value or type fails the
          // match and reaches the IllegalArgumentException below.
          if("layout/carbon_emission_bottom_sheet_fragment_0".equals(tag)) {
            return new CarbonEmissionBottomSheetFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for carbon_emission_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARBONEMISSIONBOTTOMSHEETITEM: {
          if("layout/carbon_emission_bottom_sheet_item_0".equals(tag)) {
            return new CarbonEmissionBottomSheetItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for carbon_emission_bottom_sheet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMINGSEARCHRESULTSITEMALTERNATIVEPRICECHECKBANNER: {
          if("layout/elvavo_results_item_alternative_price_check_banner_0".equals(tag)) {
            return new ElvavoResultsItemAlternativePriceCheckBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for elvavo_results_item_alternative_price_check_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMINGSEARCHRESULTSITEMPRICECHECKBANNER: {
          if("layout/elvavo_results_item_price_check_banner_0".equals(tag)) {
            return new ElvavoResultsItemPriceCheckBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for elvavo_results_item_price_check_banner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before the lookup. For a registered layout only the first view's
    // tag is checked, and every path that does not throw returns null.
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
    // Null and unrecognised tags both give 0, the same value this class uses elsewhere for "no
    // layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    result.add(new com.pelratra.android.common.calendar.legacy.DataBinderMapperImpl());
    result.add(new com.pelratra.android.common.savetotrips.DataBinderMapperImpl());
    result.add(new com.pelratra.android.search.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM initialises a nested holder class only on first access, so these tables are built the
   * first time convertBrIdToString or getLayoutId runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // Each key must match the tag string tested in getDataBinder exactly, including the _0
      // suffix, or lookups in one direction will fail.
      sKeys.put("layout/carbon_emission_bottom_sheet_fragment_0", SearchFlightResources.layout.carbon_emission_bottom_sheet_fragment);
      sKeys.put("layout/carbon_emission_bottom_sheet_item_0", SearchFlightResources.layout.carbon_emission_bottom_sheet_item);
      sKeys.put("layout/elvavo_results_item_alternative_price_check_banner_0", SearchFlightResources.layout.elvavo_results_item_alternative_price_check_banner);
      sKeys.put("layout/elvavo_results_item_price_check_banner_0", SearchFlightResources.layout.elvavo_results_item_price_check_banner);
    }
  }
}
