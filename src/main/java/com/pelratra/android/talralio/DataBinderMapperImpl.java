/*
 * Maps this module's layout resource ids to their binding classes, and maps layout tag strings
 * back to resource ids. getDataBinder first turns a resource id into a private case number through
 * a SparseIntArray. It then checks that the root view's tag names the same layout before building
 * the binding, and unknown layouts give null. The two nested classes are holders whose tables are
 * filled only on first use of getLayoutId or convertBrIdToString. collectDependencies lists two
 * other mappers, one from the data binding base adapters and one from the appbase module.
 */
package com.pelratra.android.talralio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.talralio.databinding.TalralioActivityBinding;
import com.pelratra.android.talralio.databinding.TalralioBottomsheetBinding;
import com.pelratra.android.talralio.databinding.TalralioCoachmarkBindingImpl;
import com.pelratra.android.talralio.databinding.TalralioOnboardingBinding;
import com.pelratra.android.talralio.databinding.TalralioOnboardingBindingImpl;
import com.pelratra.android.talralio.databinding.BaggageInfoDialogBinding;
import com.pelratra.android.talralio.databinding.BaggageInfoListHeaderAllowedBinding;
import com.pelratra.android.talralio.databinding.BaggageInfoListHeaderNotAllowedBinding;
import com.pelratra.android.talralio.databinding.BaggageInfoListItemBindingImpl;
import com.pelratra.android.talralio.databinding.CustomBaggageInfoListHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The case numbers start at 1 because SparseIntArray.get returns 0 for a key it lacks, so 0 must
   * stay free to mean an unknown layout.
   */
  private static final int LAYOUT_ARBAGGAGEACTIVITY = 1;

  private static final int LAYOUT_ARBAGGAGEBOTTOMSHEET = 2;

  private static final int LAYOUT_ARBAGGAGECOACHMARK = 3;

  private static final int LAYOUT_ARBAGGAGEONBOARDING = 4;

  private static final int LAYOUT_BAGGAGEINFODIALOG = 5;

  private static final int LAYOUT_BAGGAGEINFOLISTHEADERALLOWED = 6;

  private static final int LAYOUT_BAGGAGEINFOLISTHEADERNOTALLOWED = 7;

  private static final int LAYOUT_BAGGAGEINFOLISTITEM = 8;

  private static final int LAYOUT_CUSTOMBAGGAGEINFOLISTHEADER = 9;

  /**
   * Sized for the nine layouts put in the static block below; the keys are resource ids and the
   * values are the case numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.talralio.TalralioResources.LayoutIds.talralio_activity, LAYOUT_ARBAGGAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.talralio.TalralioResources.LayoutIds.talralio_bottomsheet, LAYOUT_ARBAGGAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.talralio.TalralioResources.LayoutIds.talralio_coachmark, LAYOUT_ARBAGGAGECOACHMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.talralio.TalralioResources.LayoutIds.talralio_onboarding, LAYOUT_ARBAGGAGEONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.talralio.TalralioResources.LayoutIds.baggage_info_dialog, LAYOUT_BAGGAGEINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.talralio.TalralioResources.LayoutIds.baggage_info_list_header_allowed, LAYOUT_BAGGAGEINFOLISTHEADERALLOWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.talralio.TalralioResources.LayoutIds.baggage_info_list_header_not_allowed, LAYOUT_BAGGAGEINFOLISTHEADERNOTALLOWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.talralio.TalralioResources.LayoutIds.baggage_info_list_item, LAYOUT_BAGGAGEINFOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.talralio.TalralioResources.LayoutIds.custom_baggage_info_list_header, LAYOUT_CUSTOMBAGGAGEINFOLISTHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: the id of baggage_info_list_item maps to 8, while an id from another module
    // is absent and maps to 0, so the method returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be checked, so it fails with an
      // unchecked exception rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ARBAGGAGEACTIVITY: {
          // The tag must equal the exact string for this layout; a root inflated from a different
          // layout, or one whose tag was overwritten, throws with the received tag in the message.
          if("layout/talralio_activity_0".equals(tag)) {
            return new TalralioActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for talralio_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ARBAGGAGEBOTTOMSHEET: {
          if("layout/talralio_bottomsheet_0".equals(tag)) {
            return new TalralioBottomsheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for talralio_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ARBAGGAGECOACHMARK: {
          if("layout/talralio_coachmark_0".equals(tag)) {
            return new TalralioCoachmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talralio_coachmark is invalid. Received: " + tag);
        }
        case  LAYOUT_ARBAGGAGEONBOARDING: {
          if("layout/talralio_onboarding_0".equals(tag)) {
            return new TalralioOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talralio_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGGAGEINFODIALOG: {
          if("layout/baggage_info_dialog_0".equals(tag)) {
            return new BaggageInfoDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for baggage_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGGAGEINFOLISTHEADERALLOWED: {
          if("layout/baggage_info_list_header_allowed_0".equals(tag)) {
            return new BaggageInfoListHeaderAllowedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for baggage_info_list_header_allowed is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGGAGEINFOLISTHEADERNOTALLOWED: {
          if("layout/baggage_info_list_header_not_allowed_0".equals(tag)) {
            return new BaggageInfoListHeaderNotAllowedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for baggage_info_list_header_not_allowed is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGGAGEINFOLISTITEM: {
          if("layout/baggage_info_list_item_0".equals(tag)) {
            return new BaggageInfoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baggage_info_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMBAGGAGEINFOLISTHEADER: {
          if("layout/custom_baggage_info_list_header_0".equals(tag)) {
            return new CustomBaggageInfoListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_baggage_info_list_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and even when that tag is present
    // the method returns null, so no layout in this mapper is built from several root views.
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
    // The capacity of 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // A new list with new mapper instances is built on each call; nothing is cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so any id other than 0, 1 or 2
    // gives null.
    String tmpVar = BrIdLookup.brNamesById.get(localId);
    return tmpVar;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap lookup. Since 0 is also the result for a tag with no
    // entry, callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    // The null check is needed before unboxing, because returning the Integer directly would throw
    // NullPointerException for an unknown tag. For example, "layout/talralio_activity_0" gives the
    // talralio_activity resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder class: Java initializes it, and so fills the map, on the first access to
   * layoutIdsByTag rather than when the outer class loads.
   */
  private static class LayoutTagLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so a tag changed in
     * one place must be changed in the other to keep both directions in step.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(9);

    static {
      layoutIdsByTag.put("layout/talralio_activity_0", com.pelratra.android.talralio.TalralioResources.LayoutIds.talralio_activity);
      layoutIdsByTag.put("layout/talralio_bottomsheet_0", com.pelratra.android.talralio.TalralioResources.LayoutIds.talralio_bottomsheet);
      layoutIdsByTag.put("layout/talralio_coachmark_0", com.pelratra.android.talralio.TalralioResources.LayoutIds.talralio_coachmark);
      layoutIdsByTag.put("layout/talralio_onboarding_0", com.pelratra.android.talralio.TalralioResources.LayoutIds.talralio_onboarding);
      layoutIdsByTag.put("layout/baggage_info_dialog_0", com.pelratra.android.talralio.TalralioResources.LayoutIds.baggage_info_dialog);
      layoutIdsByTag.put("layout/baggage_info_list_header_allowed_0", com.pelratra.android.talralio.TalralioResources.LayoutIds.baggage_info_list_header_allowed);
      layoutIdsByTag.put("layout/baggage_info_list_header_not_allowed_0", com.pelratra.android.talralio.TalralioResources.LayoutIds.baggage_info_list_header_not_allowed);
      layoutIdsByTag.put("layout/baggage_info_list_item_0", com.pelratra.android.talralio.TalralioResources.LayoutIds.baggage_info_list_item);
      layoutIdsByTag.put("layout/custom_baggage_info_list_header_0", com.pelratra.android.talralio.TalralioResources.LayoutIds.custom_baggage_info_list_header);
    }
  }

  /**
   * Another lazy holder, read only by convertBrIdToString, whose three entries give the names for
   * ids 0, 1 and 2.
   */
  private static class BrIdLookup {
    static final SparseArray<String> brNamesById = new SparseArray<String>(3);

    static {
      brNamesById.put(0, "_all");
      brNamesById.put(1, "model");
      brNamesById.put(2, "viewModel");
    }
  }
}
