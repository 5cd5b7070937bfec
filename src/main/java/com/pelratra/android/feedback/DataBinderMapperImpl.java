/*
 * Maps layout resource ids and tag strings to generated binding classes for this module, which
 * knows one layout, feedback_fragment, whose root view must carry the tag
 * layout/feedback_fragment_0. getDataBinder turns the resource id into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP and creates a FeedbackFragmentBinding2 when the tag matches.
 * getLayoutId and convertBrIdToString do lookups the other way through the two nested tables.
 * collectDependencies lists the mappers of the base adapters library and the appbase module.
 */
package com.pelratra.android.feedback;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.feedback.databinding.FeedbackFragmentBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must be above 0, because SparseIntArray.get returns 0 for unknown keys and the checks below
   * treat 0 as not found.
   */
  private static final int LAYOUT_FEEDBACKFRAGMENT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.feedback.R.layout.feedback_fragment, LAYOUT_FEEDBACKFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts this mapper does not know get 0 here and fall through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this is an error rather
      // than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FEEDBACKFRAGMENT: {
          // Only the exact tag string of variant 0 is accepted. Any other tag for this layout id
          // throws instead of returning null.
          if ("layout/feedback_fragment_0".equals(tag)) {
            return new FeedbackFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked. No case builds a binding from
    // several root views, so this method returns null even when the tag is present.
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
    // A null tag and a tag missing from InnerLayoutIdLookup both give 0, the same not-found value
    // getDataBinder uses. For example, layout/feedback_fragment_0 gives
    // R.layout.feedback_fragment.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not in InnerBrLookup; for example, 1 gives "model" and
    // 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Every call builds a new list with new mapper instances. The capacity of 2 matches the
    // entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds names for ids 0, 1 and 2 only.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // Tag string to resource id, the reverse of the direction getDataBinder needs.
      sKeys.put("layout/feedback_fragment_0", com.pelratra.android.feedback.R.layout.feedback_fragment);
    }
  }
}
