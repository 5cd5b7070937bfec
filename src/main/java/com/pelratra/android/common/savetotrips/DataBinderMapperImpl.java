/*
 * Maps the three cart-alert layouts in this module to their binding classes. A layout resource id
 * is first reduced to a small local code (1 to 3), then the root view's tag is checked before the
 * matching binding is built. It also reverses the mapping, from tag string back to resource id,
 * and from variable id back to a variable name. Two further mappers are listed as dependencies for
 * layouts this one does not cover. The lookup tables are static and filled in static initializers,
 * so all instances share them.
 */
package com.pelratra.android.common.savetotrips;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.common.savetotrips.databinding.DrawerCartAlertBinding;
import com.pelratra.android.common.savetotrips.databinding.DrawerCartAlertK4bBinding;
import com.pelratra.android.common.savetotrips.databinding.TimelineCartAlertBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 must mean
   * "not one of ours".
   */
  private static final int LAYOUT_DRAWERCARTALERTK4BLAYOUT = 1;

  private static final int LAYOUT_DRAWERCARTALERTLAYOUT = 2;

  private static final int LAYOUT_TIMELINECARTALERTLAYOUT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.common.savetotrips.ResourceIds.Layout.drawer_cart_alert_k4b_layout, LAYOUT_DRAWERCARTALERTK4BLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.common.savetotrips.ResourceIds.Layout.drawer_cart_alert_layout, LAYOUT_DRAWERCARTALERTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.common.savetotrips.ResourceIds.Layout.timeline_cart_alert_layout, LAYOUT_TIMELINECARTALERTLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, passing the drawer_cart_alert_layout resource id yields 2, so only the
    // LAYOUT_DRAWERCARTALERTLAYOUT case is considered. Any other id yields 0 and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared by value against the "layout/<name>_0" string, so a root inflated from
      // a different layout variant is rejected with IllegalArgumentException rather than bound to
      // the wrong class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DRAWERCARTALERTK4BLAYOUT: {
          if ("layout/drawer_cart_alert_k4b_layout_0".equals(tag)) {
            return new DrawerCartAlertK4bBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_cart_alert_k4b_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERCARTALERTLAYOUT: {
          if ("layout/drawer_cart_alert_layout_0".equals(tag)) {
            return new DrawerCartAlertBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_cart_alert_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMELINECARTALERTLAYOUT: {
          if ("layout/timeline_cart_alert_layout_0".equals(tag)) {
            return new TimelineCartAlertBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for timeline_cart_alert_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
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
  public List<DataBinderMapper> collectDependencies() {
    // Order is kept as listed: the base-adapters mapper first, then the appbase mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 27 or 56, so most ids in
    // BindingVariables convert to null here.
    String tmpVal = BindingVariableNames.names.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same "not found" value used by
    // INTERNAL_LAYOUT_ID_LOOKUP.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Held in a nested class so its map is filled only when getLayoutId first reads it, under Java
   * class-initialization rules.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(3);

    static {
      idsByName.put("layout/drawer_cart_alert_k4b_layout_0", com.pelratra.android.common.savetotrips.ResourceIds.Layout.drawer_cart_alert_k4b_layout);
      idsByName.put("layout/drawer_cart_alert_layout_0", com.pelratra.android.common.savetotrips.ResourceIds.Layout.drawer_cart_alert_layout);
      idsByName.put("layout/timeline_cart_alert_layout_0", com.pelratra.android.common.savetotrips.ResourceIds.Layout.timeline_cart_alert_layout);
    }
  }

  private static class BindingVariableNames {
    /**
     * Keys must stay equal to the BindingVariables values for _all, model and viewModel.
     */
    static final SparseArray<String> names = new SparseArray<String>(3);

    static {
      names.put(0, "_all");
      names.put(27, "model");
      names.put(56, "viewModel");
    }
  }
}
