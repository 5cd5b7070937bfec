package com.pelratra.android;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import com.pelratra.android.databinding.HotelDetailsMemberRateBindingImpl;
import com.pelratra.android.databinding.FlightProviderBadgeAdapterItemBindingImpl;
import com.pelratra.android.databinding.FrontDoorFlightTransportationTypeOptionBindingImpl;
import com.pelratra.android.databinding.FlightSearchEmbeddedParamsBindingImpl;
import com.pelratra.android.databinding.FrontDoorGuestsBottomSheetBindingImpl;
import com.pelratra.android.databinding.FlightSearchFormFragmentEmbeddedBindingImpl;
import com.pelratra.android.databinding.FrontDoorGuestsChildAgeViewBindingImpl;
import com.pelratra.android.databinding.FlightSearchParamsBindingImpl;
import com.pelratra.android.databinding.FrontDoorPropertyTypeOptionBindingImpl;
import com.pelratra.android.databinding.FlightSearchResultsNavigationButtonsBindingImpl;
import com.pelratra.android.databinding.FlightSearchResultsNavigationButtonsBindingSw533dpLandImpl;
import com.pelratra.android.databinding.FrontDoorPropertyTypeOptionsBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorPtcViewBindingImpl;
import com.pelratra.android.databinding.FlightsFiltersStopsViewBindingImpl;
import com.pelratra.android.databinding.FrontDoorRecentSearchesBindingImpl;
import com.pelratra.android.databinding.FlightsHorizontalFilterBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorRecentSearchesItemBindingImpl;
import com.pelratra.android.databinding.FlightsHorizontalFilterButtonsBindingImpl;
import com.pelratra.android.databinding.FrontDoorStopsBottomSheetBindingImpl;
import com.pelratra.android.databinding.FlightsHorizontalFilterSortBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorTravelToolItemViewBindingImpl;
import com.pelratra.android.databinding.FlightsHorizontalFilterStopsBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorNorreTorPromoBindingImpl;
import com.pelratra.android.databinding.FragmentCalendarBindingImpl;
import com.pelratra.android.databinding.FrontDoorTravelersBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorTripsAdapterItemBindingImpl;
import com.pelratra.android.databinding.FragmentInfoDialogBindingImpl;
import com.pelratra.android.databinding.FrontDoorTripsBindingImpl;
import com.pelratra.android.databinding.FragmentStayDealsBindingImpl;
import com.pelratra.android.databinding.FrontDoorBagsBottomSheetBindingImpl;
import com.pelratra.android.databinding.SymeTorSearchFormFragmentBindingImpl;
import com.pelratra.android.databinding.FrontDoorCabinClassBottomSheetBindingImpl;
import com.pelratra.android.databinding.ExplorePriceDisclaimerAdapterItemBindingImpl;
import com.pelratra.android.databinding.FrontDoorCarTypeOptionBindingImpl;
import com.pelratra.android.databinding.GroundTransportationTravelersBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorCarTypeOptionsBottomSheetBindingImpl;
import com.pelratra.android.databinding.ExploreScheduleInfoLayoutBindingImpl;
import com.pelratra.android.databinding.HelpAndFeedbackActivityBindingImpl;
import com.pelratra.android.databinding.FrontDoorExploreDiscoveryBindingImpl;
import com.pelratra.android.databinding.ExploreUpcomingDeparturesLayoutBindingImpl;
import com.pelratra.android.databinding.HorizontalFilterSortItemBindingImpl;
import com.pelratra.android.databinding.FrontDoorFareTypeBottomSheetBindingImpl;
import com.pelratra.android.databinding.ExploreUpcomingDeparturesListItemBindingImpl;
import com.pelratra.android.databinding.HorizontalFilterStopItemBindingImpl;
import com.pelratra.android.databinding.FrontDoorFeatureAnnouncementBindingImpl;
import com.pelratra.android.databinding.ExploreVerticalEmptySpaceAdapterItemBindingImpl;
import com.pelratra.android.databinding.FrontDoorFeatureAnnouncementBindingSw533dpImpl;
import com.pelratra.android.databinding.HotelChainsFragmentBindingImpl;
import com.pelratra.android.databinding.FrontDoorFeatureAnnouncementItemBindingImpl;
import com.pelratra.android.databinding.FrontDoorFeatureAnnouncementItemBindingLandImpl;
import com.pelratra.android.databinding.FlightLegContainerRevampViewBindingImpl;
import com.pelratra.android.databinding.HotelDetailsLocationNearbyLandmarkBindingImpl;
import com.pelratra.android.databinding.FrontDoorFlightTransportationTypeBottomSheetBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a localized layout id and the tag on the layout's root view to the binding class for that
   * layout. This method only handles ids 101 to 150. Any other id falls through the switch and
   * returns null rather than throwing, so a null result means "not one of these layouts", not "bad
   * tag". When a layout id is known but the tag does not match any expected string, it throws
   * IllegalArgumentException instead.
   */
  private final androidx.databinding.ViewDataBinding internalGetViewDataBinding2(
      androidx.databinding.DataBindingComponent bindingComponent, View view, int localizedLayoutId,
      Object tag) {
    // Each case must pair a layout id with the tag strings for that same layout. If the two drift
    // apart, valid views fail with IllegalArgumentException, or a view is bound by a binding class
    // for a different layout.
    switch(localizedLayoutId) {
      case 101: {
        // Calling equals on the string literal keeps a null tag from causing a
        // NullPointerException. A null tag fails every comparison and ends in the
        // IllegalArgumentException below, with "Received: null" in the message. Tags have the form
        // "<resource folder>/<layout name>_0", for example
        // "layout/explore_price_disclaimer_adapter_item_0".
        if ("layout/explore_price_disclaimer_adapter_item_0".equals(tag)) {
          return new ExplorePriceDisclaimerAdapterItemBindingImpl(bindingComponent, view);
        }
        // The message uses the bare layout name, without the folder prefix or the "_0" suffix, so
        // it reads the same whichever folder variant was expected. The received tag is appended
        // through string concatenation, so any object type, or null, can be shown.
        throw new IllegalArgumentException("The tag for explore_price_disclaimer_adapter_item is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/explore_schedule_info_layout_0".equals(tag)) {
          return new ExploreScheduleInfoLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_schedule_info_layout is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/explore_upcoming_departures_layout_0".equals(tag)) {
          return new ExploreUpcomingDeparturesLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_upcoming_departures_layout is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/explore_upcoming_departures_list_item_0".equals(tag)) {
          return new ExploreUpcomingDeparturesListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_upcoming_departures_list_item is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/explore_vertical_empty_space_adapter_item_0".equals(tag)) {
          return new ExploreVerticalEmptySpaceAdapterItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_vertical_empty_space_adapter_item is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/flight_leg_container_revamp_view_0".equals(tag)) {
          // This binding's constructor takes an array of root views rather than a single view. The
          // one view given here is passed as a one-element array.
          return new FlightLegContainerRevampViewBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for flight_leg_container_revamp_view is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/flight_provider_badge_adapter_item_0".equals(tag)) {
          return new FlightProviderBadgeAdapterItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_provider_badge_adapter_item is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/flight_search_embedded_params_0".equals(tag)) {
          return new FlightSearchEmbeddedParamsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_search_embedded_params is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/flight_search_form_fragment_embedded_0".equals(tag)) {
          return new FlightSearchFormFragmentEmbeddedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_search_form_fragment_embedded is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/flight_search_params_0".equals(tag)) {
          return new FlightSearchParamsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_search_params is invalid. Received: " + tag);
      }
      case 111: {
        // This layout has two folder variants, "layout-sw533dp-land" and the default "layout".
        // Each variant maps to its own binding class, so the tag decides which class is built for
        // the same layout id. The two tag strings differ, so the order of these checks does not
        // change the result.
        if ("layout-sw533dp-land/flight_search_results_navigation_buttons_0".equals(tag)) {
          return new FlightSearchResultsNavigationButtonsBindingSw533dpLandImpl(bindingComponent, view);
        }
        // This is the default-folder variant of the same layout id. It is reached only when the
        // tag is not the sw533dp-land one.
        if ("layout/flight_search_results_navigation_buttons_0".equals(tag)) {
          return new FlightSearchResultsNavigationButtonsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_search_results_navigation_buttons is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/flights_filters_stops_view_0".equals(tag)) {
          return new FlightsFiltersStopsViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flights_filters_stops_view is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/flights_horizontal_filter_bottom_sheet_0".equals(tag)) {
          return new FlightsHorizontalFilterBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flights_horizontal_filter_bottom_sheet is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/flights_horizontal_filter_buttons_0".equals(tag)) {
          return new FlightsHorizontalFilterButtonsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flights_horizontal_filter_buttons is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/flights_horizontal_filter_sort_bottom_sheet_0".equals(tag)) {
          return new FlightsHorizontalFilterSortBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flights_horizontal_filter_sort_bottom_sheet is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/flights_horizontal_filter_stops_bottom_sheet_0".equals(tag)) {
          return new FlightsHorizontalFilterStopsBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flights_horizontal_filter_stops_bottom_sheet is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/fragment_calendar_0".equals(tag)) {
          return new FragmentCalendarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/fragment_info_dialog_0".equals(tag)) {
          return new FragmentInfoDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info_dialog is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/fragment_stay_deals_0".equals(tag)) {
          return new FragmentStayDealsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stay_deals is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/front_door_bags_bottom_sheet_0".equals(tag)) {
          return new FrontDoorBagsBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_bags_bottom_sheet is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/front_door_cabin_class_bottom_sheet_0".equals(tag)) {
          return new FrontDoorCabinClassBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_cabin_class_bottom_sheet is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/front_door_car_type_option_0".equals(tag)) {
          return new FrontDoorCarTypeOptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_car_type_option is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/front_door_car_type_options_bottom_sheet_0".equals(tag)) {
          return new FrontDoorCarTypeOptionsBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_car_type_options_bottom_sheet is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/front_door_explore_discovery_0".equals(tag)) {
          return new FrontDoorExploreDiscoveryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_explore_discovery is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/front_door_fare_type_bottom_sheet_0".equals(tag)) {
          return new FrontDoorFareTypeBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_fare_type_bottom_sheet is invalid. Received: " + tag);
      }
      case 126: {
        // This layout also has a "layout-sw533dp" variant, checked next. Each variant gets a
        // different binding class. Because the tags are distinct strings, checking the default one
        // first has no effect on which class is chosen.
        if ("layout/front_door_feature_announcement_0".equals(tag)) {
          return new FrontDoorFeatureAnnouncementBindingImpl(bindingComponent, view);
        }
        if ("layout-sw533dp/front_door_feature_announcement_0".equals(tag)) {
          return new FrontDoorFeatureAnnouncementBindingSw533dpImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_feature_announcement is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/front_door_feature_announcement_item_0".equals(tag)) {
          return new FrontDoorFeatureAnnouncementItemBindingImpl(bindingComponent, view);
        }
        // This is the "layout-land" variant of this layout. It builds the Land binding class
        // rather than the default one. The tags are distinct, so at most one of the two checks can
        // match.
        if ("layout-land/front_door_feature_announcement_item_0".equals(tag)) {
          return new FrontDoorFeatureAnnouncementItemBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_feature_announcement_item is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/front_door_flight_transportation_type_bottom_sheet_0".equals(tag)) {
          return new FrontDoorFlightTransportationTypeBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_flight_transportation_type_bottom_sheet is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/front_door_flight_transportation_type_option_0".equals(tag)) {
          return new FrontDoorFlightTransportationTypeOptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_flight_transportation_type_option is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/front_door_guests_bottom_sheet_0".equals(tag)) {
          return new FrontDoorGuestsBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_guests_bottom_sheet is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/front_door_guests_child_age_view_0".equals(tag)) {
          return new FrontDoorGuestsChildAgeViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_guests_child_age_view is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/front_door_property_type_option_0".equals(tag)) {
          return new FrontDoorPropertyTypeOptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_property_type_option is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/front_door_property_type_options_bottom_sheet_0".equals(tag)) {
          return new FrontDoorPropertyTypeOptionsBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_property_type_options_bottom_sheet is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/front_door_ptc_view_0".equals(tag)) {
          return new FrontDoorPtcViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_ptc_view is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/front_door_recent_searches_0".equals(tag)) {
          return new FrontDoorRecentSearchesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_recent_searches is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/front_door_recent_searches_item_0".equals(tag)) {
          return new FrontDoorRecentSearchesItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_recent_searches_item is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/front_door_stops_bottom_sheet_0".equals(tag)) {
          return new FrontDoorStopsBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_stops_bottom_sheet is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/front_door_travel_tool_item_view_0".equals(tag)) {
          return new FrontDoorTravelToolItemViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_travel_tool_item_view is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/front_door_travel_tools_promo_0".equals(tag)) {
          return new FrontDoorNorreTorPromoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_travel_tools_promo is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/front_door_travelers_bottom_sheet_0".equals(tag)) {
          return new FrontDoorTravelersBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_travelers_bottom_sheet is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/front_door_trips_0".equals(tag)) {
          return new FrontDoorTripsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_trips is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/front_door_trips_adapter_item_0".equals(tag)) {
          return new FrontDoorTripsAdapterItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_trips_adapter_item is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/ground_transfer_search_form_fragment_0".equals(tag)) {
          return new SymeTorSearchFormFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ground_transfer_search_form_fragment is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/ground_transportation_travelers_bottom_sheet_0".equals(tag)) {
          return new GroundTransportationTravelersBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ground_transportation_travelers_bottom_sheet is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/help_and_feedback_activity_0".equals(tag)) {
          return new HelpAndFeedbackActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for help_and_feedback_activity is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/horizontal_filter_sort_item_0".equals(tag)) {
          return new HorizontalFilterSortItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_filter_sort_item is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/horizontal_filter_stop_item_0".equals(tag)) {
          return new HorizontalFilterStopItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_filter_stop_item is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/hotel_chains_fragment_0".equals(tag)) {
          return new HotelChainsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hotel_chains_fragment is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/hotel_details_location_nearby_landmark_0".equals(tag)) {
          return new HotelDetailsLocationNearbyLandmarkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_location_nearby_landmark is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/hotel_details_member_rate_0".equals(tag)) {
          return new HotelDetailsMemberRateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_member_rate is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, because every case inside that range either returns
    // a binding or throws.
    return null;
  }

}
