package com.pelratra.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.AccountAccountPwcFragmentBinding;
import com.pelratra.android.databinding.AccountCloseBinding;
import com.pelratra.android.databinding.AccountItemBinding;
import com.pelratra.android.databinding.AccountPwcArrangerBinding;
import com.pelratra.android.databinding.AccountPwcTravelArrangerBinding;
import com.pelratra.android.databinding.AccountTripsSettingsBinding;
import com.pelratra.android.databinding.AccountTripsSettingsBindingImpl;
import com.pelratra.android.databinding.AccountTripsSettingsListEmailSyncLayoutBinding;
import com.pelratra.android.databinding.AccountTripsSettingsPwcAutoShareBinding2;
import com.pelratra.android.databinding.AccountTripsSettingsPwcAutoShareDeleteFragmentBinding;
import com.pelratra.android.databinding.AccountTripsSettingsPwcAutoShareItemBinding;
import com.pelratra.android.databinding.AccountTripsSettingsPwcBinding;
import com.pelratra.android.databinding.AccountTripsSettingsPwcSharedWithYouBinding2;
import com.pelratra.android.databinding.AccountTripsSettingsPwcSharedWithYouItemBinding;
import com.pelratra.android.databinding.AccountTripsSettingsPwcSyncBinding2;
import com.pelratra.android.databinding.AccountTripsSettingsPwcSyncItemBinding;
import com.pelratra.android.databinding.ActivityDateSelectorBinding;
import com.pelratra.android.databinding.AddPlacesFragmentBindingImpl;
import com.pelratra.android.databinding.AvoidAirlineAdapterItemBinding2;
import com.pelratra.android.databinding.AvoidedBookingProviderAdapterItemBinding;
import com.pelratra.android.databinding.BaggageFeesSheetBindingImpl;
import com.pelratra.android.databinding.BaggageInfoSectionBinding;
import com.pelratra.android.databinding.BaggageInfoSectionFeatureRowBinding;
import com.pelratra.android.databinding.BannerIconTextBinding;
import com.pelratra.android.databinding.BookingSitesFragmentBinding2;
import com.pelratra.android.databinding.BrandedFaresPageRevampBinding;
import com.pelratra.android.databinding.CalendarFeedBinding;
import com.pelratra.android.databinding.CarAgencyRatingCategoryItemBinding;
import com.pelratra.android.databinding.CarDetailsAgencyRatingBreakdownBottomsheetBinding;
import com.pelratra.android.databinding.CarSpecialRateBinding2;
import com.pelratra.android.databinding.CarsFormBinding;
import com.pelratra.android.databinding.ChangeDisplayNameActivityBinding;
import com.pelratra.android.databinding.ChangeNameActivityNamesJaBinding;
import com.pelratra.android.databinding.ChangeNameBinding;
import com.pelratra.android.databinding.ChangeRealNameBinding;
import com.pelratra.android.databinding.ChangeRealNameBinding2;
import com.pelratra.android.databinding.ClickableTextBinding;
import com.pelratra.android.databinding.CompoundSubscriptionChildViewLayoutBinding;
import com.pelratra.android.databinding.EmailSyncEnrolledLayoutSyncEmailBinding;
import com.pelratra.android.databinding.EmailSyncEnrollmentBindingImpl;
import com.pelratra.android.databinding.EmailSyncSettingsBinding;
import com.pelratra.android.databinding.ExpandableItemsBinding;
import com.pelratra.android.databinding.FareFamilyItemBinding;
import com.pelratra.android.databinding.FlightSegmentRevampBindingImpl;
import com.pelratra.android.databinding.FlightSummaryLegBinding;
import com.pelratra.android.databinding.LookupFragmentBinding;
import com.pelratra.android.databinding.PlaceAddBinding;
import com.pelratra.android.databinding.ProfileAccountBindingImpl;
import com.pelratra.android.databinding.ProfileAirlinesBinding;
import com.pelratra.android.databinding.ProfileAirportsBinding;
import com.pelratra.android.databinding.ProfileHotelChainItemBinding;
import com.pelratra.android.databinding.ProfileRealNameBinding;
import com.pelratra.android.databinding.PwcEmailFormBinding;
import com.pelratra.android.databinding.PwcNoticeBindingImpl;
import com.pelratra.android.databinding.RealNameFormBinding;
import com.pelratra.android.databinding.SelectableListBinding;
import com.pelratra.android.databinding.SelfTransferWarningViewBinding2;
import com.pelratra.android.databinding.StaysAdItemBinding;
import com.pelratra.android.databinding.ElvavoFlightsDetailsFlightlegLayoverRevampBinding;
import com.pelratra.android.databinding.ElvavoHotelsDetailsPhotosBinding;
import com.pelratra.android.databinding.ViewDateHourBinding;
import com.pelratra.android.databinding.ViewDateOptionBinding;
import com.pelratra.android.databinding.ViewPackageOptionBinding;

/**
 * Resolves a layout resource id plus an inflated root to the matching ViewDataBinding subclass in
 * two stages. First the resource id becomes a small local id. Then the local id and the root's tag
 * select a constructor.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a 1-based local id used by the dispatch below. It is sized for
   * 390 entries, the largest local id handled in this class.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(390);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so 0 means "not a known layout" and
    // local ids must start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout ids yield null, not an exception. Only a known id with a missing or wrong tag
    // throws.
    if(localizedLayoutId > 0) {
      // The root's tag names the layout file and resource folder, e.g.
      // "layout/account_account_fragment_0". Within one local id it is the only thing that picks
      // between variants.
      final Object tag = view.getTag();
      if(tag == null) {
        // A view without a tag cannot be matched to a layout variant, so this fails instead of
        // returning null as an unknown id would.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, each handled by its own method
      switch((localizedLayoutId - 1) / 50) {
        // Worked example of the grouping: ids 1 to 50 give bucket 0 and 51 to 100 give bucket 1.
        // Id 390 gives (390 - 1) / 50 = 7, the last case. Subtracting 1 first keeps id 50 in
        // bucket 0 instead of pushing it to bucket 1.
        case 0:
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case 1:
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        case 2:
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        case 3:
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        case 4:
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        case 5:
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        case 6:
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
        case 7:
          return internalGetViewDataBinding7(component, view, localizedLayoutId, tag);
        // Reached only for local ids above 400, which no bucket handles; execution then falls
        // through to return null.
        default:
          break;
      }
    }
    // Result for unknown layout ids and for ids past the handled buckets.
    return null;
  }

  /**
   * Overload for layouts whose inflation produces several root views. Only the ids tested below
   * are accepted. Every other known id falls through and returns null, even where the single-view
   * overload would bind it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The remaining views go to the binding constructor
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each id is tested at most once across this chain and the switch below, so reordering the
      // checks does not change which binding is returned. A matching id with the wrong tag throws
      // instead of trying later branches.
      if(localizedLayoutId == 37) {
        if ("layout/baggage_info_section_0".equals(tag)) {
          return new BaggageInfoSectionBinding(component, views);
        }
        throw new IllegalArgumentException("The tag for baggage_info_section is invalid. Received: " + tag);
      }
      if(localizedLayoutId == 106) {
        if ("layout/flight_leg_container_revamp_view_0".equals(tag)) {
          return new FlightSummaryLegBinding(component, views);
        }
        throw new IllegalArgumentException("The tag for flight_leg_container_revamp_view is invalid. Received: " + tag);
      }
      if(localizedLayoutId == 273) {
        if ("layout/search_stays_results_listitem_inline_ad_narrow_content_0".equals(tag)) {
          return new StaysAdItemBinding(component, views);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_inline_ad_narrow_content is invalid. Received: " + tag);
      }
      if(localizedLayoutId == 297) {
        if ("layout/self_transfer_warning_view_0".equals(tag)) {
          return new SelfTransferWarningViewBinding2(component, views);
        }
        throw new IllegalArgumentException("The tag for self_transfer_warning_view is invalid. Received: " + tag);
      }
      if(localizedLayoutId == 347) {
        if ("layout/elvavo_hotels_details_photos_0".equals(tag)) {
          return new ElvavoHotelsDetailsPhotosBinding(component, views);
        }
        throw new IllegalArgumentException("The tag for elvavo_hotels_details_photos is invalid. Received: " + tag);
      }
      if(localizedLayoutId == 47) {
        if ("layout/change_name_activity_names_0".equals(tag)) {
          return new RealNameFormBinding(component, views);
        }
        throw new IllegalArgumentException("The tag for change_name_activity_names is invalid. Received: " + tag);
      }
      if(localizedLayoutId == 48) {
        if ("layout/change_name_activity_names_cjk_0".equals(tag)) {
          return new ProfileRealNameBinding(component, views);
        }
        throw new IllegalArgumentException("The tag for change_name_activity_names_cjk is invalid. Received: " + tag);
      }
      if(localizedLayoutId == 331) {
        if ("layout/elvavo_flights_details_flightleg_flightsegment_revamp_0".equals(tag)) {
          return new FlightSegmentRevampBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_details_flightleg_flightsegment_revamp is invalid. Received: " + tag);
      }
      if(localizedLayoutId == 332) {
        if ("layout/elvavo_flights_details_flightleg_layover_revamp_0".equals(tag)) {
          return new ElvavoFlightsDetailsFlightlegLayoverRevampBinding(component, views);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_details_flightleg_layover_revamp is invalid. Received: " + tag);
      }
      switch(localizedLayoutId) {
        case  388: {
          if ("layout/view_date_hour_0".equals(tag)) {
            return new ViewDateHourBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_date_hour is invalid. Received: " + tag);
        }
        case  389: {
          if ("layout/view_date_option_0".equals(tag)) {
            return new ViewDateOptionBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_date_option is invalid. Received: " + tag);
        }
        case  390: {
          if ("layout/view_package_option_0".equals(tag)) {
            return new ViewPackageOptionBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_package_option is invalid. Received: " + tag);
        }
        default:
          break;
      }
    }
    // Result for unknown ids and for known ids that have no multi-root form.
    return null;
  }

  /**
   * Handles local ids 1 to 50, bucket 0 of getDataBinder. The binding class for a tag need not
   * match the layout name; case 3 builds LookupFragmentBinding for a travel-arranger layout.
   * Renaming either side means updating the pair here. A known id with an unexpected tag throws
   * IllegalArgumentException carrying the received tag, so a mismatched root fails loudly instead
   * of being bound to the wrong class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int localizedLayoutId,
      Object tag) {
    switch(localizedLayoutId) {
      case  1: {
        if ("layout/account_account_fragment_0".equals(tag)) {
          return new ProfileAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_account_fragment is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/account_account_pwc_fragment_0".equals(tag)) {
          return new AccountAccountPwcFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_account_pwc_fragment is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/account_account_pwc_travel_arranger_add_fragment_0".equals(tag)) {
          return new LookupFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_account_pwc_travel_arranger_add_fragment is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/account_account_pwc_travel_arranger_delete_fragment_0".equals(tag)) {
          return new AccountCloseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_account_pwc_travel_arranger_delete_fragment is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/account_account_pwc_travel_arranger_item_0".equals(tag)) {
          return new AccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_account_pwc_travel_arranger_item is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/account_account_pwc_travel_arranger_item_borderless_0".equals(tag)) {
          return new AccountPwcArrangerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_account_pwc_travel_arranger_item_borderless is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/account_account_pwc_travel_arranger_item_with_border_0".equals(tag)) {
          return new AccountPwcTravelArrangerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_account_pwc_travel_arranger_item_with_border is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/account_trips_settings_contents_0".equals(tag)) {
          return new AccountTripsSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_contents is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/account_trips_settings_fragment_0".equals(tag)) {
          return new AccountTripsSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_fragment is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/account_trips_settings_list_email_sync_enrolled_layout_0".equals(tag)) {
          return new EmailSyncSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_list_email_sync_enrolled_layout is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/account_trips_settings_list_email_sync_enrolled_layout_sync_email_0".equals(tag)) {
          return new EmailSyncEnrolledLayoutSyncEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_list_email_sync_enrolled_layout_sync_email is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/account_trips_settings_list_email_sync_layout_0".equals(tag)) {
          return new AccountTripsSettingsListEmailSyncLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_list_email_sync_layout is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/account_trips_settings_list_email_sync_not_enrolled_layout_0".equals(tag)) {
          return new EmailSyncEnrollmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_list_email_sync_not_enrolled_layout is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/account_trips_settings_pwc_auto_share_0".equals(tag)) {
          return new AccountTripsSettingsPwcAutoShareBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_pwc_auto_share is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/account_trips_settings_pwc_auto_share_add_edit_fragment_0".equals(tag)) {
          return new PwcEmailFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_pwc_auto_share_add_edit_fragment is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/account_trips_settings_pwc_auto_share_delete_fragment_0".equals(tag)) {
          return new AccountTripsSettingsPwcAutoShareDeleteFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_pwc_auto_share_delete_fragment is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/account_trips_settings_pwc_auto_share_item_0".equals(tag)) {
          return new AccountTripsSettingsPwcAutoShareItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_pwc_auto_share_item is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/account_trips_settings_pwc_calendar_feed_0".equals(tag)) {
          return new CalendarFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_pwc_calendar_feed is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/account_trips_settings_pwc_fragment_0".equals(tag)) {
          return new AccountTripsSettingsPwcBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_pwc_fragment is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/account_trips_settings_pwc_shared_with_you_0".equals(tag)) {
          return new AccountTripsSettingsPwcSharedWithYouBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_pwc_shared_with_you is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/account_trips_settings_pwc_shared_with_you_item_0".equals(tag)) {
          return new AccountTripsSettingsPwcSharedWithYouItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_pwc_shared_with_you_item is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/account_trips_settings_pwc_sync_0".equals(tag)) {
          return new AccountTripsSettingsPwcSyncBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_pwc_sync is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/account_trips_settings_pwc_sync_delete_fragment_0".equals(tag)) {
          return new PwcNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_pwc_sync_delete_fragment is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/account_trips_settings_pwc_sync_item_0".equals(tag)) {
          return new AccountTripsSettingsPwcSyncItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_trips_settings_pwc_sync_item is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_date_selector_0".equals(tag)) {
          return new ActivityDateSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_date_selector is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/add_edit_place_activity_0".equals(tag)) {
          return new AddPlacesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_edit_place_activity is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/add_edit_place_fragment_0".equals(tag)) {
          return new PlaceAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_edit_place_fragment is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/airline_policies_view_revamp_0".equals(tag)) {
          return new ExpandableItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for airline_policies_view_revamp is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/airline_policy_item_view_revamp_0".equals(tag)) {
          return new BannerIconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for airline_policy_item_view_revamp is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/airline_policy_view_revamp_0".equals(tag)) {
          return new SelectableListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for airline_policy_view_revamp is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/airlines_fragment_0".equals(tag)) {
          return new ProfileAirlinesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for airlines_fragment is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/airports_fragment_0".equals(tag)) {
          return new ProfileAirportsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for airports_fragment is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/avoid_airline_adapter_item_0".equals(tag)) {
          return new AvoidAirlineAdapterItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for avoid_airline_adapter_item is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/avoided_booking_provider_adapter_item_0".equals(tag)) {
          return new AvoidedBookingProviderAdapterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for avoided_booking_provider_adapter_item is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/avoided_hotel_chain_adapter_item_0".equals(tag)) {
          return new ProfileHotelChainItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for avoided_hotel_chain_adapter_item is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter_0".equals(tag)) {
          return new BaggageFeesSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/baggage_info_section_0".equals(tag)) {
          // This binding is constructed from a view array, so the single root is wrapped in a
          // one-element array. The array overload of getDataBinder builds the same class for this
          // id from the caller's views; ids 47 and 48 below follow the same pattern.
          return new BaggageInfoSectionBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for baggage_info_section is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/baggage_info_section_feature_row_0".equals(tag)) {
          return new BaggageInfoSectionFeatureRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for baggage_info_section_feature_row is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/booking_site_adapter_item_0".equals(tag)) {
          return new ClickableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_site_adapter_item is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/booking_sites_fragment_0".equals(tag)) {
          return new BookingSitesFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_sites_fragment is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/branded_fares_page_revamp_0".equals(tag)) {
          return new BrandedFaresPageRevampBinding(component, view);
        }
        // The tag's folder prefix tells which resource variant was inflated. The landscape copy of
        // this layout gets its own binding class, so one local id can yield two unrelated binding
        // types depending on configuration. Tags are compared exactly, so the order of these two
        // checks does not change the result.
        if ("layout-land/branded_fares_page_revamp_0".equals(tag)) {
          return new FareFamilyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for branded_fares_page_revamp is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/car_detaills_agency_rating_category_item_0".equals(tag)) {
          return new CarAgencyRatingCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_detaills_agency_rating_category_item is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/car_details_agency_rating_breakdown_bottomsheet_0".equals(tag)) {
          return new CarDetailsAgencyRatingBreakdownBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_details_agency_rating_breakdown_bottomsheet is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/car_search_form_fragment_embedded_0".equals(tag)) {
          return new CarsFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_search_form_fragment_embedded is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/car_special_rate_0".equals(tag)) {
          return new CarSpecialRateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for car_special_rate is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/change_display_name_activity_0".equals(tag)) {
          return new ChangeDisplayNameActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_display_name_activity is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/change_name_activity_names_0".equals(tag)) {
          return new RealNameFormBinding(component, new View[]{view});
        }
        // The Korean, Japanese and Chinese folder copies of this layout each map to a separate
        // binding class, while the unqualified copy is built through the view-array constructor.
        // The array overload of getDataBinder accepts only the unqualified tag for this id, so a
        // localized root passed there throws.
        if ("layout-ko/change_name_activity_names_0".equals(tag)) {
          return new ChangeRealNameBinding(component, view);
        }
        if ("layout-ja/change_name_activity_names_0".equals(tag)) {
          return new ChangeNameActivityNamesJaBinding(component, view);
        }
        if ("layout-zh/change_name_activity_names_0".equals(tag)) {
          return new ChangeRealNameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for change_name_activity_names is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/change_name_activity_names_cjk_0".equals(tag)) {
          return new ProfileRealNameBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for change_name_activity_names_cjk is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/change_name_fragment_0".equals(tag)) {
          return new ChangeNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_name_fragment is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/compound_subscription_child_view_layout_0".equals(tag)) {
          return new CompoundSubscriptionChildViewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for compound_subscription_child_view_layout is invalid. Received: " + tag);
      }
      // getDataBinder routes only ids 1 to 50 here, so this branch returns null only when called
      // with some other value.
      default:
        return null;
    }
  }

}
