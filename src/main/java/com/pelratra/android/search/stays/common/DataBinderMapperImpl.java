/*
 * Acts as a data-binding mapper whose own layout table is empty, so it binds no layout itself and
 * getDataBinder returns null for every input. collectDependencies returns three other mappers to
 * consult instead. The two lookup methods translate ids and tags through small static tables kept
 * in nested holder classes.
 */
package com.pelratra.android.search.stays.common;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Nothing is ever put into this table, so get returns SparseIntArray's default of 0 for every
   * layoutId and the tag checks below are skipped.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(0);

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, so no index exception can occur
    // there.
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
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity matches the three mappers added below. These are the mappers consulted for layouts
    // this one does not map.
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    result.add(new com.pelratra.android.search.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, 1 and 2 have entries, and SparseArray.get returns null for any other id.
    String tmpBrId = BrIdStrings.strings.get(localId);
    return tmpBrId;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, and because ids is empty, every tag maps to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutIds {
    private LayoutIds() {}
    static final java.util.HashMap<String, Integer> ids = new java.util.HashMap<String, Integer>(0);
  }

  /**
   * As a nested class, BrIdStrings and its static block are initialised only when
   * convertBrIdToString first reads strings.
   */
  private static class BrIdStrings {
    private BrIdStrings() {}
    static final android.util.SparseArray<String> strings = new android.util.SparseArray<String>(3);
    static {
      strings.put(0, "_all");
      strings.put(1, "model");
      strings.put(2, "viewModel");
    }
  }
}
