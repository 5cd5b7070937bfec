/*
 * Resolves this module's data-bound layouts to their binding classes in two directions.
 * getDataBinder goes from a layout resource id, through a private local id, to a binding built on
 * the inflated view, and getLayoutId goes from a root view tag back to the resource id. The
 * resource-id table and the tag table list the same layouts, and both must agree with the tag
 * strings tested in the switch. Variable ids are turned into names through a small table, and
 * collectDependencies adds one more mapper, the library's base adapters one.
 */
package com.pelratra.android.appbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding;
import com.pelratra.android.appbase.databinding.CartItem;
import com.pelratra.android.appbase.databinding.CountryCodeFieldBinding;
import com.pelratra.android.appbase.databinding.CountryItemBinding;
import com.pelratra.android.appbase.databinding.HotelStarsRowBinding;
import com.pelratra.android.appbase.databinding.ProfileItemBindingImpl;
import com.pelratra.android.appbase.databinding.ProfileItemWithWarningBindingImpl;
import com.pelratra.android.appbase.databinding.RequestTripApprovalFragmentBinding;
import com.pelratra.android.appbase.databinding.SelectTripApproverFragmentBinding;
import com.pelratra.android.appbase.databinding.TripApproverListItemBinding;
import com.pelratra.android.appbase.databinding.TravelerFormBinding;
import com.pelratra.android.appbase.databinding.TravelersSectionBinding;
import com.pelratra.android.appbase.databinding.PassportFormBinding;
import com.pelratra.android.appbase.databinding.SearchResultsSortButtonBinding;
import com.pelratra.android.appbase.databinding.EmptyExplanationBinding;
import com.pelratra.android.appbase.databinding.LoyaltyProgramFormBinding;
import com.pelratra.android.appbase.databinding.TextInputFieldBinding;
import com.pelratra.android.appbase.databinding.TravelerAutocompleteFieldBinding;
import com.pelratra.android.appbase.databinding.TripApprovalBindingImpl;
import com.pelratra.android.appbase.databinding.TripApprovalStatusBindingImpl;
import com.pelratra.android.appbase.databinding.TripInfoCardBinding;
import com.pelratra.android.appbase.databinding.UserProfileBindingImpl;
import com.pelratra.android.appbase.databinding.VerificationCodesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding lookups for the appbase module's data-bound layouts: the business trip badge, the form
 * field, the traveler profile rows, the verification code inputs, the trip approval status and
 * the avatar placeholder (which the trip share sheet includes).
 * Layouts of other modules are looked up by the mappers they list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids 1 to 23, one per layout, only key the switch below and never leave this class; a new
   * layout needs a fresh number here, a row in both lookup tables and a case.
   */
  private static final int LAYOUT_BUSINESSTRIPBADGE = 1;
  private static final int LAYOUT_KAYAKFORMFIELD = 2;
  private static final int LAYOUT_TRAVELERSPWCAUTOCOMPLETEFORMFIELD = 3;
  private static final int LAYOUT_TRAVELERSPWCCOUNTRYITEM = 4;
  private static final int LAYOUT_TRAVELERSPWCITEM = 5;
  private static final int LAYOUT_TRAVELERSPWCPHONECODEITEM = 6;
  private static final int LAYOUT_TRAVELERSPWCREMOVABLEITEM = 7;
  private static final int LAYOUT_REQUESTTRIPAPPROVAL = 8;
  private static final int LAYOUT_HOTELSTARSROWWHITEDATABINDING = 9;
  private static final int LAYOUT_PROFILEITEM = 10;
  private static final int LAYOUT_PROFILEITEMWITHWARNING = 11;
  private static final int LAYOUT_TRAVELERSPWCEMERGENCYCONTACTFORMFRAGMENT = 12;
  private static final int LAYOUT_TRAVELERSPWCPASSPORTFRAGMENT = 13;
  private static final int LAYOUT_TRAVELERSPWCREWARDSPROGRAMFRAGMENT = 14;
  private static final int LAYOUT_TRAVELERSPWCFRAGMENT = 15;
  private static final int LAYOUT_VIEWVERIFICATIONCODEINPUTLAYOUT = 16;
  private static final int LAYOUT_TRIPAPPROVALSTATUS = 17;
  private static final int LAYOUT_SEARCHRESULTSSORTBUTTON = 18;
  private static final int LAYOUT_EMPTYEXPLANATIONLAYOUTV2 = 19;
  private static final int LAYOUT_REQUESTTRIPAPPROVALFRAGMENT = 20;
  private static final int LAYOUT_SELECTTRIPAPPROVERFRAGMENT = 21;
  private static final int LAYOUT_TRIPAPPROVERLISTITEM = 22;
  /**
   * The highest local id, 23, is also the number of layouts handled.
   */
  private static final int LAYOUT_LAYOUTAVATARTEXTPLACEHOLDERIMAGE = 23;

  /**
   * 19 is only the starting capacity; SparseIntArray grows as the static block puts in all 23
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Pairs each R.layout resource id with the local id its case tests; the order of the puts does
    // not matter, as SparseIntArray keeps its keys sorted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_trip_badge, LAYOUT_BUSINESSTRIPBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kayak_form_field, LAYOUT_KAYAKFORMFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_autocomplete_form_field, LAYOUT_TRAVELERSPWCAUTOCOMPLETEFORMFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_country_item, LAYOUT_TRAVELERSPWCCOUNTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_item, LAYOUT_TRAVELERSPWCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_phone_code_item, LAYOUT_TRAVELERSPWCPHONECODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_removable_item, LAYOUT_TRAVELERSPWCREMOVABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_trip_approval, LAYOUT_REQUESTTRIPAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_stars_row_white_data_binding, LAYOUT_HOTELSTARSROWWHITEDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item, LAYOUT_PROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_with_warning, LAYOUT_PROFILEITEMWITHWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_emergency_contact_form_fragment, LAYOUT_TRAVELERSPWCEMERGENCYCONTACTFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_passport_fragment, LAYOUT_TRAVELERSPWCPASSPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_rewards_program_fragment, LAYOUT_TRAVELERSPWCREWARDSPROGRAMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_fragment, LAYOUT_TRAVELERSPWCFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verification_code_input_layout, LAYOUT_VIEWVERIFICATIONCODEINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_approval_status, LAYOUT_TRIPAPPROVALSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_sort_button, LAYOUT_SEARCHRESULTSSORTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_explanation_layout_v2, LAYOUT_EMPTYEXPLANATIONLAYOUTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_trip_approval_fragment, LAYOUT_REQUESTTRIPAPPROVALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_trip_approver_fragment, LAYOUT_SELECTTRIPAPPROVERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_approver_list_item, LAYOUT_TRIPAPPROVERLISTITEM);
    // Any layout added after this one must also be added to LayoutIdMap with its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_avatar_text_placeholder_image, LAYOUT_LAYOUTAVATARTEXTPLACEHOLDERIMAGE);
  }

  /**
   * Builds the binding for a view inflated from one of this module's layouts. For a known layout
   * the view must carry a tag equal to that layout's exact string: a missing tag throws
   * RuntimeException, and a wrong one throws IllegalArgumentException naming the layout and the
   * tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Local ids start at 1, so 0 (the SparseIntArray default) means the layout is not known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are handled; an unknown layout skips the switch and falls through to
    // the null at the end.
    if(localizedLayoutId > 0) {
      // The tag is compared with equals against a String, so a tag of any other type fails the
      // match.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a tag throws here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's _0 tag: profile_item needs "layout/profile_item_0",
      // and a view tagged "layout/profile_item_1" throws.
      switch(localizedLayoutId) {
        // The binding for each layout is fixed by its case, not by any naming rule: here
        // business_trip_badge gets CartItem.
        case  LAYOUT_BUSINESSTRIPBADGE: {
          if("layout/business_trip_badge_0".equals(tag)) {
            return new CartItem(bindingComponent, view);
          }
          // The message prints the tag actually received, which shows which layout the passed view
          // came from.
          throw new IllegalArgumentException("The tag for business_trip_badge is invalid. Received: " + tag);
        }
        // kayak_form_field is bound with TextInputFieldBinding; like every constructor case, the
        // binding gets both the component and the view.
        case  LAYOUT_KAYAKFORMFIELD: {
          if("layout/kayak_form_field_0".equals(tag)) {
            return new TextInputFieldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kayak_form_field is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAVELERSPWCAUTOCOMPLETEFORMFIELD: {
          if("layout/travelers_pwc_autocomplete_form_field_0".equals(tag)) {
            return new TravelerAutocompleteFieldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_autocomplete_form_field is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAVELERSPWCCOUNTRYITEM: {
          if("layout/travelers_pwc_country_item_0".equals(tag)) {
            return new CountryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_country_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAVELERSPWCITEM: {
          if("layout/travelers_pwc_item_0".equals(tag)) {
            return new UserProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAVELERSPWCPHONECODEITEM: {
          if("layout/travelers_pwc_phone_code_item_0".equals(tag)) {
            return new CountryCodeFieldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_phone_code_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAVELERSPWCREMOVABLEITEM: {
          if("layout/travelers_pwc_removable_item_0".equals(tag)) {
            return new TripInfoCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_removable_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTTRIPAPPROVAL: {
          if("layout/request_trip_approval_0".equals(tag)) {
            return new TripApprovalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for request_trip_approval is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELSTARSROWWHITEDATABINDING: {
          if("layout/hotel_stars_row_white_data_binding_0".equals(tag)) {
            return new HotelStarsRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hotel_stars_row_white_data_binding is invalid. Received: " + tag);
        }
        // Profile rows with and without a warning are separate layouts with separate bindings, so
        // each tag must name its own layout.
        case  LAYOUT_PROFILEITEM: {
          if("layout/profile_item_0".equals(tag)) {
            return new ProfileItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEITEMWITHWARNING: {
          if("layout/profile_item_with_warning_0".equals(tag)) {
            return new ProfileItemWithWarningBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_item_with_warning is invalid. Received: " + tag);
        }
        // The four travelers_pwc fragment layouts (emergency contact, passport, rewards program
        // and travelers) each have their own case and binding, so each needs its own tag.
        case  LAYOUT_TRAVELERSPWCEMERGENCYCONTACTFORMFRAGMENT: {
          if("layout/travelers_pwc_emergency_contact_form_fragment_0".equals(tag)) {
            return new TravelerFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_emergency_contact_form_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAVELERSPWCPASSPORTFRAGMENT: {
          if("layout/travelers_pwc_passport_fragment_0".equals(tag)) {
            return new PassportFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_passport_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAVELERSPWCREWARDSPROGRAMFRAGMENT: {
          if("layout/travelers_pwc_rewards_program_fragment_0".equals(tag)) {
            return new LoyaltyProgramFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_rewards_program_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAVELERSPWCFRAGMENT: {
          if("layout/travelers_pwc_fragment_0".equals(tag)) {
            return new TravelersSectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVERIFICATIONCODEINPUTLAYOUT: {
          if("layout/view_verification_code_input_layout_0".equals(tag)) {
            return new VerificationCodesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_verification_code_input_layout is invalid. Received: " + tag);
        }
        // trip_approval_status is checked apart from request_trip_approval above; their tags
        // differ, so neither binding can be built on the other's view.
        case  LAYOUT_TRIPAPPROVALSTATUS: {
          if("layout/trip_approval_status_0".equals(tag)) {
            return new TripApprovalStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for trip_approval_status is invalid. Received: " + tag);
        }
        // This case and the next build their binding through the static bind(view) rather than a
        // constructor, so bindingComponent is not passed to them.
        case  LAYOUT_SEARCHRESULTSSORTBUTTON: {
          if("layout/search_results_sort_button_0".equals(tag)) {
            return SearchResultsSortButtonBinding.bind(view);
          }
          throw new IllegalArgumentException("The tag for search_results_sort_button is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYEXPLANATIONLAYOUTV2: {
          if("layout/empty_explanation_layout_v2_0".equals(tag)) {
            return EmptyExplanationBinding.bind(view);
          }
          throw new IllegalArgumentException("The tag for empty_explanation_layout_v2 is invalid. Received: " + tag);
        }
        // The three trip approval screens (request fragment, approver picker and approver row) are
        // bound through their constructors like the others.
        case  LAYOUT_REQUESTTRIPAPPROVALFRAGMENT: {
          if("layout/request_trip_approval_fragment_0".equals(tag)) {
            return new RequestTripApprovalFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for request_trip_approval_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTTRIPAPPROVERFRAGMENT: {
          if("layout/select_trip_approver_fragment_0".equals(tag)) {
            return new SelectTripApproverFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_trip_approver_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPAPPROVERLISTITEM: {
          if("layout/trip_approver_list_item_0".equals(tag)) {
            return new TripApproverListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for trip_approver_list_item is invalid. Received: " + tag);
        }
        // This is the last case; a positive local id that matched no case would leave the switch
        // and reach the null below.
        case  LAYOUT_LAYOUTAVATARTEXTPLACEHOLDERIMAGE: {
          if("layout/layout_avatar_text_placeholder_image_0".equals(tag)) {
            return new AvatarTextPlaceholderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_avatar_text_placeholder_image is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for the layout id, which holds for
    // every id missing from the lookup.
    return null;
  }

  /**
   * For a layout inflated with several root views: for a known layout the first view must still
   * carry a tag, or RuntimeException is thrown; otherwise the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout here has several roots (merge layouts), so there is nothing to bind from an array.
    if(views == null || views.length == 0) {
      // A null or empty array is answered before any lookup, so views[0] below always exists.
      return null;
    }
    // Only views[0] is inspected; the other roots are not read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Lists one further mapper for the data binding library to consult, the base adapters one; the
   * list is sized for exactly that entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in BrIdNames: 27 gives "model", 56 gives "viewModel" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The module's bindings read the app's variable ids; null for an id none of them declares.
    return BrIdNames.namesById.get(localId);
  }

  /**
   * The reverse of the tag check in getDataBinder, from a root view tag to its R.layout id.
   * "layout/trip_approval_status_0" gives R.layout.trip_approval_status, while
   * "layout/trip_approval_status" and a null tag both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // The map returns a boxed Integer, and the null check keeps an unknown tag from unboxing null
    // into a NullPointerException.
    Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The tag table sits in its own nested class, so the map is built when getLayoutId first reads
   * it, not when the mapper class loads.
   */
  private static class LayoutIdMap {
    /**
     * 19 is only a starting capacity; the map grows to hold its 23 keys.
     */
    static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(19);

    static {
      // Keys must be the same strings that the switch in getDataBinder tests, each with the _0
      // suffix, or getLayoutId and getDataBinder would disagree about a layout.
      layoutIdsByName.put("layout/business_trip_badge_0", R.layout.business_trip_badge);
      layoutIdsByName.put("layout/kayak_form_field_0", R.layout.kayak_form_field);
      layoutIdsByName.put("layout/travelers_pwc_autocomplete_form_field_0", R.layout.travelers_pwc_autocomplete_form_field);
      layoutIdsByName.put("layout/travelers_pwc_country_item_0", R.layout.travelers_pwc_country_item);
      layoutIdsByName.put("layout/travelers_pwc_item_0", R.layout.travelers_pwc_item);
      layoutIdsByName.put("layout/travelers_pwc_phone_code_item_0", R.layout.travelers_pwc_phone_code_item);
      layoutIdsByName.put("layout/travelers_pwc_removable_item_0", R.layout.travelers_pwc_removable_item);
      layoutIdsByName.put("layout/request_trip_approval_0", R.layout.request_trip_approval);
      layoutIdsByName.put("layout/hotel_stars_row_white_data_binding_0", R.layout.hotel_stars_row_white_data_binding);
      layoutIdsByName.put("layout/profile_item_0", R.layout.profile_item);
      layoutIdsByName.put("layout/profile_item_with_warning_0", R.layout.profile_item_with_warning);
      layoutIdsByName.put("layout/travelers_pwc_emergency_contact_form_fragment_0", R.layout.travelers_pwc_emergency_contact_form_fragment);
      layoutIdsByName.put("layout/travelers_pwc_passport_fragment_0", R.layout.travelers_pwc_passport_fragment);
      layoutIdsByName.put("layout/travelers_pwc_rewards_program_fragment_0", R.layout.travelers_pwc_rewards_program_fragment);
      layoutIdsByName.put("layout/travelers_pwc_fragment_0", R.layout.travelers_pwc_fragment);
      layoutIdsByName.put("layout/view_verification_code_input_layout_0", R.layout.view_verification_code_input_layout);
      layoutIdsByName.put("layout/trip_approval_status_0", R.layout.trip_approval_status);
      layoutIdsByName.put("layout/search_results_sort_button_0", R.layout.search_results_sort_button);
      layoutIdsByName.put("layout/empty_explanation_layout_v2_0", R.layout.empty_explanation_layout_v2);
      layoutIdsByName.put("layout/request_trip_approval_fragment_0", R.layout.request_trip_approval_fragment);
      layoutIdsByName.put("layout/select_trip_approver_fragment_0", R.layout.select_trip_approver_fragment);
      layoutIdsByName.put("layout/trip_approver_list_item_0", R.layout.trip_approver_list_item);
      layoutIdsByName.put("layout/layout_avatar_text_placeholder_image_0", R.layout.layout_avatar_text_placeholder_image);
    }
  }

  /**
   * Names of the variable ids the bindings use, read only by convertBrIdToString; the capacity of
   * 3 matches the three entries.
   */
  private static class BrIdNames {
    static final SparseArray<String> namesById = new SparseArray<String>(3);

    static {
      // An id missing here, such as 1, reads back as null from SparseArray.get.
      namesById.put(0, "_all");
      namesById.put(27, "model");
      namesById.put(56, "viewModel");
    }
  }
}
