package com.pelratra.android;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.SearchBookingSitesActivityBinding;
import com.pelratra.android.databinding.HotelStayMessageBinding;
import com.pelratra.android.databinding.SortBarBindingImpl;
import com.pelratra.android.databinding.HotelStaysSortBarBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStarsContainerBinding;
import com.pelratra.android.databinding.SearchDisplayMessageStackedBannerItemBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStarsContainerWhiteBinding;
import com.pelratra.android.databinding.HotelStaysResultItemBinding;
import com.pelratra.android.databinding.SearchModalBottomSheetBinding2;
import com.pelratra.android.databinding.StaysPriceAreaBinding;
import com.pelratra.android.databinding.SearchModalItemBinding2;
import com.pelratra.android.databinding.SearchStaysResultsListitemStayFeaturedAmenityBinding;
import com.pelratra.android.databinding.SocialConnectionsActivityBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStayK4bBinding;
import com.pelratra.android.databinding.StepperButtonsBinding;
import com.pelratra.android.databinding.SocialTitleBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStayMapDualPriceBinding;
import com.pelratra.android.databinding.SocialConnectionsListItemBinding;
import com.pelratra.android.databinding.SearchStaysFiltersFragmentPropertyTypesBinding;
import com.pelratra.android.databinding.StayItemPriceBinding;
import com.pelratra.android.databinding.StayListItemBindingImpl;
import com.pelratra.android.databinding.SearchStaysFiltersFragmentPropertyTypesOptionBinding;
import com.pelratra.android.databinding.SearchStaysFiltersNavigationPropertyTypesBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStayPriceBinding;
import com.pelratra.android.databinding.SearchStaysFiltersNavigationPropertyTypesItemBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStaySmartTagBinding;
import com.pelratra.android.databinding.StaysResultsListBinding;
import com.pelratra.android.databinding.DestinationCardBinding;
import com.pelratra.android.databinding.HotelStaysItemBinding;
import com.pelratra.android.databinding.HotelStaysSectionBinding;
import com.pelratra.android.databinding.DisclaimerBannerBinding;
import com.pelratra.android.databinding.HotelMapStayItemBinding;
import com.pelratra.android.databinding.HotelStayHeaderBinding;
import com.pelratra.android.databinding.AirportItemBinding;
import com.pelratra.android.databinding.StaysItemBinding2;
import com.pelratra.android.databinding.StaysResultItemBinding;
import com.pelratra.android.databinding.StaysDraleVikListItemBinding;
import com.pelratra.android.databinding.StaysAdItemBinding;
import com.pelratra.android.databinding.SelfTransferWarningViewBinding2;
import com.pelratra.android.databinding.FlightResultItemBinding;
import com.pelratra.android.databinding.HotelStaysItemBindingImpl;
import com.pelratra.android.databinding.SavedElvavoTrainResultsListItemBinding;
import com.pelratra.android.databinding.StaysItemExpandableBinding;
import com.pelratra.android.databinding.SavedElvavoSymeTorResultsListItemBinding;
import com.pelratra.android.databinding.SavedElvavoSymeTorResultsListItemBottomBinding;
import com.pelratra.android.databinding.SavedElvavoSymeTorResultsListItemTopBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemMultipleDisplayMessagesBannerItemBinding;
import com.pelratra.android.databinding.HotelStaysItemSearchSummaryBinding;
import com.pelratra.android.databinding.HotelDealsBannerBindingImpl;
import com.pelratra.android.databinding.SecurityAlertAccountLockedBottomSheetBinding;

/**
 * Resolves a view's data binding from an integer layout id plus the tag stored on the layout's
 * root view. The id selects the binding class, and the tag must then name that same layout. This
 * class holds the id block 251 to 300, which internalGetViewDataBinding5 handles.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Lowest id in this block. Every constant here is a case label in internalGetViewDataBinding5,
   * so two constants sharing a value would stop the switch from compiling. The values only have to
   * be unique within this class and consistent with whatever passes them in as internalId.
   */
  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENT = 251;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMTRAINCONTENT = 252;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEM = 253;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEMBOTTOM = 254;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEMTOP = 255;

  private static final int LAYOUT_SEARCHBOOKINGSITESACTIVITY = 256;

  private static final int LAYOUT_SEARCHCARSSORTSELECTION = 257;

  private static final int LAYOUT_SEARCHDISPLAYMESSAGESTACKEDBANNERITEM = 258;

  private static final int LAYOUT_SEARCHMODALBOTTOMSHEET = 259;

  private static final int LAYOUT_SEARCHMODALITEM = 260;

  private static final int LAYOUT_SEARCHOPTIONSTEPPERVIEW = 261;

  private static final int LAYOUT_SEARCHSTAYSFILTERSFRAGMENTPROPERTYTYPES = 262;

  private static final int LAYOUT_SEARCHSTAYSFILTERSFRAGMENTPROPERTYTYPESOPTION = 263;

  private static final int LAYOUT_SEARCHSTAYSFILTERSNAVIGATIONPROPERTYTYPES = 264;

  private static final int LAYOUT_SEARCHSTAYSFILTERSNAVIGATIONPROPERTYTYPESITEM = 265;

  private static final int LAYOUT_SEARCHSTAYSLISTFRAGMENT = 266;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMCHEAPEROPTIONSFILTEREDBANNER = 267;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMEUROPEANDISCLAIMER = 268;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMFRENCHDISCLAIMER = 269;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMFRENCHDISCLAIMERFOOTER = 270;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMHSI = 271;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMINLINEAD = 272;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMINLINEADNARROWCONTENT = 273;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMK4BPOLICIESBANNER = 274;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMMULTIPLEDISPLAYMESSAGESBANNER = 275;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMMULTIPLEDISPLAYMESSAGESBANNERITEM = 276;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMNUMBEROFRESULTSBANNER = 277;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMPRIVATEDEALSTEASERIMPROVEMENT = 278;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSINGLEDISPLAYMESSAGEBANNER = 279;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSORTSELECTION = 280;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTARSCONTAINER = 281;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTARSCONTAINERWHITE = 282;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAY = 283;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYDUALPRICE = 284;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYFEATUREDAMENITY = 285;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYK4B = 286;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYMAPDUALPRICE = 287;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYMAPPRICE = 288;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYNARROWCONTENTMAIN = 289;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYPRICE = 290;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYSMARTTAG = 291;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMTOPDESTINATION = 292;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMTOPDESTINATIONS = 293;

  private static final int LAYOUT_SEARCHSTAYSRESULTSMAPITEMSTAY = 294;

  private static final int LAYOUT_SECONDARYAIRPORTADAPTERITEM = 295;

  private static final int LAYOUT_SECURITYALERTACCOUNTLOCKEDBOTTOMSHEET = 296;

  private static final int LAYOUT_SELFTRANSFERWARNINGVIEW = 297;

  private static final int LAYOUT_SOCIALCONNECTIONSACTIVITY = 298;

  private static final int LAYOUT_SOCIALCONNECTIONSHEADERITEM = 299;

  private static final int LAYOUT_SOCIALCONNECTIONSLISTITEM = 300;

  /**
   * Builds the binding for one layout in the 251 to 300 block. Each successful call creates a new
   * binding object around the given root view; nothing is cached. An internalId outside this block
   * returns null. An id inside the block whose tag does not match throws IllegalArgumentException.
   * Callers must therefore handle null for foreign ids, but cannot treat a wrong tag as "not
   * mine".
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case order has no effect on dispatch; the cases simply follow the ascending constant values.
    // Each case either returns or throws, so no case falls through into the next.
    switch(internalId) {
      // The binding class chosen for an id is not derived from its name. Here the
      // searchresult_content layout maps to FlightResultItemBinding. When renaming a class or
      // layout, update the pairing in the case body, not just the constant.
      case  LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENT:
        // The literal is the receiver of equals, so a null tag gives false instead of a
        // NullPointerException and reaches the throw below. Any non-String tag also fails, as does
        // a tag with a different suffix than "_0". For example,
        // "layout/saved_elvavo_flights_results_listitem_searchresult_content_1" is
        // rejected.
        if ("layout/saved_elvavo_flights_results_listitem_searchresult_content_0".equals(tag)) {
          return new FlightResultItemBinding(component, view);
        }
        // The message embeds the received tag, so a null tag reads "Received: null". This
        // exception is the only signal that a view was inflated from a different layout than its
        // id claims.
        throw new IllegalArgumentException("The tag for saved_elvavo_flights_results_listitem_searchresult_content is invalid. Received: " + tag);
      case  LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMTRAINCONTENT:
        if ("layout/saved_elvavo_flights_results_listitem_train_content_0".equals(tag)) {
          return new SavedElvavoTrainResultsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for saved_elvavo_flights_results_listitem_train_content is invalid. Received: " + tag);
      case  LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEM:
        if ("layout/saved_elvavo_ground_transfer_results_list_item_0".equals(tag)) {
          return new SavedElvavoSymeTorResultsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for saved_elvavo_ground_transfer_results_list_item is invalid. Received: " + tag);
      case  LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEMBOTTOM:
        if ("layout/saved_elvavo_ground_transfer_results_list_item_bottom_0".equals(tag)) {
          return new SavedElvavoSymeTorResultsListItemBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for saved_elvavo_ground_transfer_results_list_item_bottom is invalid. Received: " + tag);
      case  LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEMTOP:
        if ("layout/saved_elvavo_ground_transfer_results_list_item_top_0".equals(tag)) {
          return new SavedElvavoSymeTorResultsListItemTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for saved_elvavo_ground_transfer_results_list_item_top is invalid. Received: " + tag);
      case  LAYOUT_SEARCHBOOKINGSITESACTIVITY:
        if ("layout/search_booking_sites_activity_0".equals(tag)) {
          return new SearchBookingSitesActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_booking_sites_activity is invalid. Received: " + tag);
      case  LAYOUT_SEARCHCARSSORTSELECTION:
        if ("layout/search_cars_sort_selection_0".equals(tag)) {
          // SortBarBindingImpl is bound for the cars sort selection layout. The stays sort
          // selection case further down uses a different class, HotelStaysSortBarBinding, so the
          // two layouts are not interchangeable.
          return new SortBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_cars_sort_selection is invalid. Received: " + tag);
      case  LAYOUT_SEARCHDISPLAYMESSAGESTACKEDBANNERITEM:
        if ("layout/search_display_message_stacked_banner_item_0".equals(tag)) {
          return new SearchDisplayMessageStackedBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_display_message_stacked_banner_item is invalid. Received: " + tag);
      case  LAYOUT_SEARCHMODALBOTTOMSHEET:
        if ("layout/search_modal_bottom_sheet_0".equals(tag)) {
          return new SearchModalBottomSheetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for search_modal_bottom_sheet is invalid. Received: " + tag);
      case  LAYOUT_SEARCHMODALITEM:
        if ("layout/search_modal_item_0".equals(tag)) {
          return new SearchModalItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for search_modal_item is invalid. Received: " + tag);
      case  LAYOUT_SEARCHOPTIONSTEPPERVIEW:
        if ("layout/search_option_stepper_view_0".equals(tag)) {
          return new StepperButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_option_stepper_view is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSFILTERSFRAGMENTPROPERTYTYPES:
        if ("layout/search_stays_filters_fragment_property_types_0".equals(tag)) {
          return new SearchStaysFiltersFragmentPropertyTypesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_filters_fragment_property_types is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSFILTERSFRAGMENTPROPERTYTYPESOPTION:
        if ("layout/search_stays_filters_fragment_property_types_option_0".equals(tag)) {
          return new SearchStaysFiltersFragmentPropertyTypesOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_filters_fragment_property_types_option is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSFILTERSNAVIGATIONPROPERTYTYPES:
        if ("layout/search_stays_filters_navigation_property_types_0".equals(tag)) {
          return new SearchStaysFiltersNavigationPropertyTypesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_filters_navigation_property_types is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSFILTERSNAVIGATIONPROPERTYTYPESITEM:
        if ("layout/search_stays_filters_navigation_property_types_item_0".equals(tag)) {
          return new SearchStaysFiltersNavigationPropertyTypesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_filters_navigation_property_types_item is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSLISTFRAGMENT:
        if ("layout/search_stays_list_fragment_0".equals(tag)) {
          return new StaysResultsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_list_fragment is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMCHEAPEROPTIONSFILTEREDBANNER:
        if ("layout/search_stays_results_listitem_cheaper_options_filtered_banner_0".equals(tag)) {
          // HotelStaysItemBinding and HotelStaysItemBindingImpl, used for the k4b policies banner,
          // are separate classes built for separate layouts. Swapping them between cases would
          // build the wrong binding for the view.
          return new HotelStaysItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_cheaper_options_filtered_banner is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMEUROPEANDISCLAIMER:
        if ("layout/search_stays_results_listitem_european_disclaimer_0".equals(tag)) {
          return new DisclaimerBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_european_disclaimer is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMFRENCHDISCLAIMER:
        if ("layout/search_stays_results_listitem_french_disclaimer_0".equals(tag)) {
          return new HotelStayHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_french_disclaimer is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMFRENCHDISCLAIMERFOOTER:
        if ("layout/search_stays_results_listitem_french_disclaimer_footer_0".equals(tag)) {
          return new StaysItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_french_disclaimer_footer is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMHSI:
        if ("layout/search_stays_results_listitem_hsi_0".equals(tag)) {
          return new StaysResultItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_hsi is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMINLINEAD:
        if ("layout/search_stays_results_listitem_inline_ad_0".equals(tag)) {
          return new StaysDraleVikListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_inline_ad is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMINLINEADNARROWCONTENT:
        if ("layout/search_stays_results_listitem_inline_ad_narrow_content_0".equals(tag)) {
          // Unlike most cases, this binding is built from a one-element View array wrapping the
          // single root view rather than from the view itself. Keep the array form unless the
          // binding's constructor is changed to match.
          return new StaysAdItemBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_inline_ad_narrow_content is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMK4BPOLICIESBANNER:
        if ("layout/search_stays_results_listitem_k4b_policies_banner_0".equals(tag)) {
          return new HotelStaysItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_k4b_policies_banner is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMMULTIPLEDISPLAYMESSAGESBANNER:
        if ("layout/search_stays_results_listitem_multiple_display_messages_banner_0".equals(tag)) {
          // The container banner and its per-message item layout below map to different binding
          // classes. A view from one layout will not pass the other's tag check.
          return new StaysItemExpandableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_multiple_display_messages_banner is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMMULTIPLEDISPLAYMESSAGESBANNERITEM:
        if ("layout/search_stays_results_listitem_multiple_display_messages_banner_item_0".equals(tag)) {
          return new SearchStaysResultsListitemMultipleDisplayMessagesBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_multiple_display_messages_banner_item is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMNUMBEROFRESULTSBANNER:
        if ("layout/search_stays_results_listitem_number_of_results_banner_0".equals(tag)) {
          return new HotelStaysItemSearchSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_number_of_results_banner is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMPRIVATEDEALSTEASERIMPROVEMENT:
        if ("layout/search_stays_results_listitem_private_deals_teaser_improvement_0".equals(tag)) {
          return new HotelDealsBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_private_deals_teaser_improvement is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSINGLEDISPLAYMESSAGEBANNER:
        if ("layout/search_stays_results_listitem_single_display_message_banner_0".equals(tag)) {
          return new HotelStayMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_single_display_message_banner is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSORTSELECTION:
        if ("layout/search_stays_results_listitem_sort_selection_0".equals(tag)) {
          return new HotelStaysSortBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_sort_selection is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTARSCONTAINER:
        if ("layout/search_stays_results_listitem_stars_container_0".equals(tag)) {
          return new SearchStaysResultsListitemStarsContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stars_container is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTARSCONTAINERWHITE:
        if ("layout/search_stays_results_listitem_stars_container_white_0".equals(tag)) {
          return new SearchStaysResultsListitemStarsContainerWhiteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stars_container_white is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAY:
        if ("layout/search_stays_results_listitem_stay_0".equals(tag)) {
          // The main stay result item. Its dual price, map price and narrow content variants each
          // have their own id and tag below, so each variant must be resolved through its own
          // constant.
          return new HotelStaysResultItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYDUALPRICE:
        if ("layout/search_stays_results_listitem_stay_dual_price_0".equals(tag)) {
          return new StaysPriceAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_dual_price is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYFEATUREDAMENITY:
        if ("layout/search_stays_results_listitem_stay_featured_amenity_0".equals(tag)) {
          return new SearchStaysResultsListitemStayFeaturedAmenityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_featured_amenity is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYK4B:
        if ("layout/search_stays_results_listitem_stay_k4b_0".equals(tag)) {
          return new SearchStaysResultsListitemStayK4bBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_k4b is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYMAPDUALPRICE:
        if ("layout/search_stays_results_listitem_stay_map_dual_price_0".equals(tag)) {
          return new SearchStaysResultsListitemStayMapDualPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_map_dual_price is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYMAPPRICE:
        if ("layout/search_stays_results_listitem_stay_map_price_0".equals(tag)) {
          return new StayItemPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_map_price is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYNARROWCONTENTMAIN:
        if ("layout/search_stays_results_listitem_stay_narrow_content_main_0".equals(tag)) {
          return new StayListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_narrow_content_main is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYPRICE:
        if ("layout/search_stays_results_listitem_stay_price_0".equals(tag)) {
          return new SearchStaysResultsListitemStayPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_price is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYSMARTTAG:
        if ("layout/search_stays_results_listitem_stay_smart_tag_0".equals(tag)) {
          return new SearchStaysResultsListitemStaySmartTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_smart_tag is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMTOPDESTINATION:
        if ("layout/search_stays_results_listitem_top_destination_0".equals(tag)) {
          // Singular and plural top destination layouts differ only by a trailing "s" in both
          // constant and tag. Mixing them up passes compilation but throws at runtime with the tag
          // message.
          return new DestinationCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_top_destination is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMTOPDESTINATIONS:
        if ("layout/search_stays_results_listitem_top_destinations_0".equals(tag)) {
          return new HotelStaysSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_top_destinations is invalid. Received: " + tag);
      case  LAYOUT_SEARCHSTAYSRESULTSMAPITEMSTAY:
        if ("layout/search_stays_results_mapitem_stay_0".equals(tag)) {
          return new HotelMapStayItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_mapitem_stay is invalid. Received: " + tag);
      case  LAYOUT_SECONDARYAIRPORTADAPTERITEM:
        if ("layout/secondary_airport_adapter_item_0".equals(tag)) {
          return new AirportItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for secondary_airport_adapter_item is invalid. Received: " + tag);
      case  LAYOUT_SECURITYALERTACCOUNTLOCKEDBOTTOMSHEET:
        if ("layout/security_alert_account_locked_bottom_sheet_0".equals(tag)) {
          return new SecurityAlertAccountLockedBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for security_alert_account_locked_bottom_sheet is invalid. Received: " + tag);
      case  LAYOUT_SELFTRANSFERWARNINGVIEW:
        if ("layout/self_transfer_warning_view_0".equals(tag)) {
          // Built from a one-element View array around the root, like the inline ad narrow content
          // case. The other bindings in this method take the view directly.
          return new SelfTransferWarningViewBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for self_transfer_warning_view is invalid. Received: " + tag);
      case  LAYOUT_SOCIALCONNECTIONSACTIVITY:
        if ("layout/social_connections_activity_0".equals(tag)) {
          return new SocialConnectionsActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_connections_activity is invalid. Received: " + tag);
      case  LAYOUT_SOCIALCONNECTIONSHEADERITEM:
        if ("layout/social_connections_header_item_0".equals(tag)) {
          return new SocialTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_connections_header_item is invalid. Received: " + tag);
      case  LAYOUT_SOCIALCONNECTIONSLISTITEM:
        if ("layout/social_connections_list_item_0".equals(tag)) {
          return new SocialConnectionsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_connections_list_item is invalid. Received: " + tag);
    }
    // Reached only when internalId matches none of the cases, meaning it lies outside 251 to 300
    // or has no case. Every matched id either returns a binding or throws, so null here always
    // means the id was not recognised, never that a tag failed.
    return null;
  }

}
