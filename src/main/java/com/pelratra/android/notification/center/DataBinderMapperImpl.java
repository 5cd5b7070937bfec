/*
 * Maps the three notification-center layouts to their binding classes and back. getDataBinder
 * turns a layout resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * the root view's tag against the expected string and only then builds the Impl. getLayoutId goes
 * the other way, from tag string to resource id. convertBrIdToString reads names from
 * BindingNameLookup, and collectDependencies returns three more mappers for modules this one
 * depends on.
 */
package com.pelratra.android.notification.center;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.notification.center.databinding.AccountNotificationsBottomSheetBindingImpl;
import com.pelratra.android.notification.center.databinding.AccountNotificationsItemBindingImpl;
import com.pelratra.android.notification.center.databinding.AccountNotificationsPermissionsItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACCOUNTNOTIFICATIONSBOTTOMSHEET = 1;

  private static final int LAYOUT_ACCOUNTNOTIFICATIONSITEM = 2;

  private static final int LAYOUT_ACCOUNTNOTIFICATIONSPERMISSIONSITEM = 3;

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always
   * means the layout is not one of these three.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.notification.center.R.layout.account_notifications_bottom_sheet, LAYOUT_ACCOUNTNOTIFICATIONSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.notification.center.R.layout.account_notifications_item, LAYOUT_ACCOUNTNOTIFICATIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.notification.center.R.layout.account_notifications_permissions_item, LAYOUT_ACCOUNTNOTIFICATIONSPERMISSIONSITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from any other module looks up to 0, fails this test and falls through to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws before the switch, even for a layout this mapper knows.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTNOTIFICATIONSBOTTOMSHEET: {
          // The tag must equal this string exactly; any other value throws
          // IllegalArgumentException naming the tag that was received, so a view is never bound to
          // the wrong class.
          if ("layout/account_notifications_bottom_sheet_0".equals(tag)) {
            return new AccountNotificationsBottomSheetBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_notifications_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTNOTIFICATIONSITEM: {
          if ("layout/account_notifications_item_0".equals(tag)) {
            return new AccountNotificationsItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_notifications_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTNOTIFICATIONSPERMISSIONSITEM: {
          if ("layout/account_notifications_permissions_item_0".equals(tag)) {
            return new AccountNotificationsPermissionsItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_notifications_permissions_item is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not handle layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below cannot go out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case follows, so for a known layout id a null tag
      // throws, and any other tag still ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    result.add(new com.pelratra.android.notification.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so an id that was never put into
    // BindingNameLookup gives null.
    String tmpVal = BindingNameLookup.bindingNames.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup gives a null Integer for an unknown tag, and unboxing that directly would throw,
    // so the conditional maps it to 0, the same result as a null tag.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeping the map in a nested holder means it is filled when getLayoutId first touches it, not
   * when the mapper is loaded.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(3);

    static {
      layoutIds.put("layout/account_notifications_bottom_sheet_0", com.pelratra.android.notification.center.R.layout.account_notifications_bottom_sheet);
      layoutIds.put("layout/account_notifications_item_0", com.pelratra.android.notification.center.R.layout.account_notifications_item);
      layoutIds.put("layout/account_notifications_permissions_item_0", com.pelratra.android.notification.center.R.layout.account_notifications_permissions_item);
    }
  }

  /**
   * The keys are 0, 1 and 2, and this table is filled on the first call to convertBrIdToString.
   */
  private static class BindingNameLookup {
    static final SparseArray<String> bindingNames = new SparseArray<String>(3);

    static {
      bindingNames.put(0, "_all");
      bindingNames.put(1, "model");
      bindingNames.put(2, "viewModel");
    }
  }
}
