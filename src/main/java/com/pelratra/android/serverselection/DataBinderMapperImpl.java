/*
 * Maps this module's three data-bound layouts to their binding classes and back. getDataBinder
 * turns a layout resource id into a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the one name expected for that layout, and builds the matching binding.
 * getLayoutId goes the other way, from tag to resource id, through LayoutIdMap, and
 * convertBrIdToString names variable ids through BrIdNames. collectDependencies lists the
 * base-adapter and appbase mappers, so layouts those modules own, such as the included form
 * fields, can be bound too.
 */
package com.pelratra.android.serverselection;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.serverselection.databinding.EnvironmentOptionBinding;
import com.pelratra.android.serverselection.databinding.ServerOptionBindingImpl;
import com.pelratra.android.serverselection.databinding.ServerSelectionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding lookups for the server selection module's data-bound layouts, the server selection
 * screen, its server option rows and (admin) its environment rows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids used only by the switch in getDataBinder; each must be distinct and above zero, and
   * must match the lookup filled below.
   */
  private static final int LAYOUT_SERVERSELECTION = 1;

  private static final int LAYOUT_SERVEROPTION = 2;

  private static final int LAYOUT_ENVIRONMENTOPTION = 3;

  /**
   * Resource id to local id, sized for the three layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_selection, LAYOUT_SERVERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_option, LAYOUT_SERVEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.environment_option, LAYOUT_ENVIRONMENTOPTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Local ids start at 1, so 0 (the SparseIntArray default) means the layout is not known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag ties a root view to one layout variant; a view inflated without it fails loudly
      // here instead of yielding null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.server_option looks up to 2, and a root tagged "layout/server_option_0"
      // yields a ServerOptionBindingImpl; any other tag throws IllegalArgumentException naming the
      // tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_SERVERSELECTION: {
          if("layout/server_selection_0".equals(tag)) {
            return new ServerSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for server_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVEROPTION: {
          if("layout/server_option_0".equals(tag)) {
            return new ServerOptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for server_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ENVIRONMENTOPTION: {
          if("layout/environment_option_0".equals(tag)) {
            return new EnvironmentOptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for environment_option is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from the lookup, since every case above either returns
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout here has several roots (merge layouts), so there is nothing to bind from an array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose first view has no tag still throws, as on the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers this module's bindings depend on; the appbase one covers kayak_form_field,
    // which server_selection includes four times.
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
    // A null or unknown tag yields 0, never an exception; for example "layout/server_selection_0"
    // yields R.layout.server_selection.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutIdMap {
    /**
     * Keys are the same root tags checked in getDataBinder, so the two tables must change
     * together.
     */
    static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(3);

    static {
      layoutIdsByName.put("layout/server_selection_0", R.layout.server_selection);
      layoutIdsByName.put("layout/server_option_0", R.layout.server_option);
      layoutIdsByName.put("layout/environment_option_0", R.layout.environment_option);
    }
  }

  private static class BrIdNames {
    /**
     * Id 0, "_all", is the whole-value id that ServerSelectionBindingImpl.onFieldChange reacts to;
     * 27 names the model variable the bindings accept.
     */
    static final SparseArray<String> namesById = new SparseArray<String>(3);

    static {
      namesById.put(0, "_all");
      namesById.put(27, "model");
      namesById.put(56, "viewModel");
    }
  }
}
