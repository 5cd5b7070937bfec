/*
 * Maps a layout resource id and its root view tag to the generated binding for that layout, and
 * maps tags back to layout ids and variable ids back to names. getDataBinder first turns the
 * global R.layout id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, then checks the
 * view tag before building a binding. A null result means this mapper does not handle the layout,
 * and collectDependencies supplies the further mappers to consult.
 */
package com.pelratra.android.tripsbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.tripsbase.databinding.TripsAdapterExplanationCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves only this module's one data-bound layout; the two mappers listed in
 * collectDependencies are the ones for other modules.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 has to
   * mean the layout is not handled here.
   */
  private static final int LAYOUT_TRIPSADAPTEREXPLANATIONCARDLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trips_adapter_explanation_card_layout, LAYOUT_TRIPSADAPTEREXPLANATIONCARDLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A tagless view throws instead of returning null, because the tag is what tells which
        // layout variant was inflated.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TRIPSADAPTEREXPLANATIONCARDLAYOUT: {
          // The tag must match this string exactly; any other tag throws IllegalArgumentException
          // rather than falling through to null.
          if("layout/trips_adapter_explanation_card_layout_0".equals(tag)) {
            return new TripsAdapterExplanationCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for trips_adapter_explanation_card_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for a known layout only views[0] is checked, and the method still returns null; a null
    // tag throws.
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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id missing from BrNameMap.
    return BrNameMap.namesById.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0, meaning no layout.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
    // Checked before unboxing so a missing key cannot throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested holder, its map is only built when getLayoutId first touches it.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(1);

    static {
      layoutIdsByName.put("layout/trips_adapter_explanation_card_layout_0", R.layout.trips_adapter_explanation_card_layout);
    }
  }

  private static class BrNameMap {
    static final SparseArray<String> namesById = new SparseArray<String>(4);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "card");
      namesById.put(2, "model");
      namesById.put(3, "viewModel");
    }
  }
}
