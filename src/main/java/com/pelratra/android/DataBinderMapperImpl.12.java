package com.pelratra.android;
import java.util.HashMap;

/**
 * Data binding mapper for the layouts of this package. The nested table links each layout tag
 * string to an int layout resource id from AppResources.LayoutIds. The link can be many-to-one:
 * folder variants of one layout all share that layout's id.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * Holder class for the table. Its static block runs when the JVM first initializes
     * LayoutIdMap, which happens on the first use of layoutIds, not when DataBinderMapperImpl
     * itself is loaded. The JVM runs class initialization once per class loader, and other threads
     * that touch the class wait until it finishes. So all the puts below are complete before any
     * read made through this class.
     */
    private static class LayoutIdMap {
        // Maps a layout tag to its layout resource id
        static final HashMap<String, Integer> layoutIds = new HashMap<>(403);
        static {
            // Keys are matched with String.equals, so the folder prefix, the layout name and the
            // trailing "_0" must all match character for character. A tag with no key here makes
            // get return null rather than throw. Unboxing that null into an int throws
            // NullPointerException. Every key must stay unique: a second put with an existing key
            // replaces the earlier id without any error or warning. Ids may repeat freely across
            // keys.
            layoutIds.put("layout/account_account_fragment_0", AppResources.LayoutIds.account_account_fragment);
            layoutIds.put("layout/account_account_pwc_fragment_0", AppResources.LayoutIds.account_account_pwc_fragment);
            layoutIds.put("layout/account_account_pwc_travel_arranger_add_fragment_0", AppResources.LayoutIds.account_account_pwc_travel_arranger_add_fragment);
            layoutIds.put("layout/account_account_pwc_travel_arranger_delete_fragment_0", AppResources.LayoutIds.account_account_pwc_travel_arranger_delete_fragment);
            layoutIds.put("layout/account_account_pwc_travel_arranger_item_0", AppResources.LayoutIds.account_account_pwc_travel_arranger_item);
            layoutIds.put("layout/account_account_pwc_travel_arranger_item_borderless_0", AppResources.LayoutIds.account_account_pwc_travel_arranger_item_borderless);
            layoutIds.put("layout/account_account_pwc_travel_arranger_item_with_border_0", AppResources.LayoutIds.account_account_pwc_travel_arranger_item_with_border);
            layoutIds.put("layout/account_trips_settings_contents_0", AppResources.LayoutIds.account_trips_settings_contents);
            layoutIds.put("layout/account_trips_settings_fragment_0", AppResources.LayoutIds.account_trips_settings_fragment);
            layoutIds.put("layout/account_trips_settings_list_email_sync_enrolled_layout_0", AppResources.LayoutIds.account_trips_settings_list_email_sync_enrolled_layout);
            layoutIds.put("layout/account_trips_settings_list_email_sync_enrolled_layout_sync_email_0", AppResources.LayoutIds.account_trips_settings_list_email_sync_enrolled_layout_sync_email);
            layoutIds.put("layout/account_trips_settings_list_email_sync_layout_0", AppResources.LayoutIds.account_trips_settings_list_email_sync_layout);
            layoutIds.put("layout/account_trips_settings_list_email_sync_not_enrolled_layout_0", AppResources.LayoutIds.account_trips_settings_list_email_sync_not_enrolled_layout);
            layoutIds.put("layout/account_trips_settings_pwc_auto_share_0", AppResources.LayoutIds.account_trips_settings_pwc_auto_share);
            layoutIds.put("layout/account_trips_settings_pwc_auto_share_add_edit_fragment_0", AppResources.LayoutIds.account_trips_settings_pwc_auto_share_add_edit_fragment);
            layoutIds.put("layout/account_trips_settings_pwc_auto_share_delete_fragment_0", AppResources.LayoutIds.account_trips_settings_pwc_auto_share_delete_fragment);
            layoutIds.put("layout/account_trips_settings_pwc_auto_share_item_0", AppResources.LayoutIds.account_trips_settings_pwc_auto_share_item);
            layoutIds.put("layout/account_trips_settings_pwc_calendar_feed_0", AppResources.LayoutIds.account_trips_settings_pwc_calendar_feed);
            layoutIds.put("layout/account_trips_settings_pwc_fragment_0", AppResources.LayoutIds.account_trips_settings_pwc_fragment);
            layoutIds.put("layout/account_trips_settings_pwc_shared_with_you_0", AppResources.LayoutIds.account_trips_settings_pwc_shared_with_you);
            layoutIds.put("layout/account_trips_settings_pwc_shared_with_you_item_0", AppResources.LayoutIds.account_trips_settings_pwc_shared_with_you_item);
            layoutIds.put("layout/account_trips_settings_pwc_sync_0", AppResources.LayoutIds.account_trips_settings_pwc_sync);
            layoutIds.put("layout/account_trips_settings_pwc_sync_delete_fragment_0", AppResources.LayoutIds.account_trips_settings_pwc_sync_delete_fragment);
            layoutIds.put("layout/account_trips_settings_pwc_sync_item_0", AppResources.LayoutIds.account_trips_settings_pwc_sync_item);
            layoutIds.put("layout/activity_date_selector_0", AppResources.LayoutIds.activity_date_selector);
            layoutIds.put("layout/add_edit_place_activity_0", AppResources.LayoutIds.add_edit_place_activity);
            layoutIds.put("layout/add_edit_place_fragment_0", AppResources.LayoutIds.add_edit_place_fragment);
            layoutIds.put("layout/airline_policies_view_revamp_0", AppResources.LayoutIds.airline_policies_view_revamp);
            layoutIds.put("layout/airline_policy_item_view_revamp_0", AppResources.LayoutIds.airline_policy_item_view_revamp);
            layoutIds.put("layout/airline_policy_view_revamp_0", AppResources.LayoutIds.airline_policy_view_revamp);
            layoutIds.put("layout/airlines_fragment_0", AppResources.LayoutIds.airlines_fragment);
            layoutIds.put("layout/airports_fragment_0", AppResources.LayoutIds.airports_fragment);
            layoutIds.put("layout/avoid_airline_adapter_item_0", AppResources.LayoutIds.avoid_airline_adapter_item);
            layoutIds.put("layout/avoided_booking_provider_adapter_item_0", AppResources.LayoutIds.avoided_booking_provider_adapter_item);
            layoutIds.put("layout/avoided_hotel_chain_adapter_item_0", AppResources.LayoutIds.avoided_hotel_chain_adapter_item);
            layoutIds.put("layout/baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter_0", AppResources.LayoutIds.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter);
            layoutIds.put("layout/baggage_info_section_0", AppResources.LayoutIds.baggage_info_section);
            layoutIds.put("layout/baggage_info_section_feature_row_0", AppResources.LayoutIds.baggage_info_section_feature_row);
            layoutIds.put("layout/booking_site_adapter_item_0", AppResources.LayoutIds.booking_site_adapter_item);
            layoutIds.put("layout/booking_sites_fragment_0", AppResources.LayoutIds.booking_sites_fragment);
            layoutIds.put("layout/branded_fares_page_revamp_0", AppResources.LayoutIds.branded_fares_page_revamp);
            // This is the landscape copy of the layout above. Android gives every folder variant
            // of a layout one resource id, which is why this key repeats the id from the previous
            // line. The tag text names the folder, though, so each variant needs its own key.
            // Without this line a tag from the layout-land file would not be found, even though
            // the portrait tag still resolves.
            layoutIds.put("layout-land/branded_fares_page_revamp_0", AppResources.LayoutIds.branded_fares_page_revamp);
            layoutIds.put("layout/car_detaills_agency_rating_category_item_0", AppResources.LayoutIds.car_detaills_agency_rating_category_item);
            layoutIds.put("layout/car_details_agency_rating_breakdown_bottomsheet_0", AppResources.LayoutIds.car_details_agency_rating_breakdown_bottomsheet);
            layoutIds.put("layout/car_search_form_fragment_embedded_0", AppResources.LayoutIds.car_search_form_fragment_embedded);
            layoutIds.put("layout/car_special_rate_0", AppResources.LayoutIds.car_special_rate);
            layoutIds.put("layout/change_display_name_activity_0", AppResources.LayoutIds.change_display_name_activity);
            layoutIds.put("layout/change_name_activity_names_0", AppResources.LayoutIds.change_name_activity_names);
            // The ko, ja and zh language folders each have their own key, and all three map to the
            // same id as the default folder entry above. Adding a new language folder for this
            // layout takes one more key of this form.
            layoutIds.put("layout-ko/change_name_activity_names_0", AppResources.LayoutIds.change_name_activity_names);
            layoutIds.put("layout-ja/change_name_activity_names_0", AppResources.LayoutIds.change_name_activity_names);
            layoutIds.put("layout-zh/change_name_activity_names_0", AppResources.LayoutIds.change_name_activity_names);
            // This is a separate layout name with its own id, not a folder variant of
            // change_name_activity_names. It sits in the default layout/ folder, so the three
            // language keys above do not point to it.
            layoutIds.put("layout/change_name_activity_names_cjk_0", AppResources.LayoutIds.change_name_activity_names_cjk);
            layoutIds.put("layout/change_name_fragment_0", AppResources.LayoutIds.change_name_fragment);
            layoutIds.put("layout/compound_subscription_child_view_layout_0", AppResources.LayoutIds.compound_subscription_child_view_layout);
            layoutIds.put("layout/compound_subscription_view_layout_0", AppResources.LayoutIds.compound_subscription_view_layout);
            layoutIds.put("layout/currencies_fragment_0", AppResources.LayoutIds.currencies_fragment);
            layoutIds.put("layout/currencies_header_0", AppResources.LayoutIds.currencies_header);
            layoutIds.put("layout/currencies_item_0", AppResources.LayoutIds.currencies_item);
            layoutIds.put("layout/custom_toolbar_search_hotel_results_activity_0", AppResources.LayoutIds.custom_toolbar_search_hotel_results_activity);
            layoutIds.put("layout/delete_account_confirmation_fragment_0", AppResources.LayoutIds.delete_account_confirmation_fragment);
            layoutIds.put("layout/delete_account_fragment_0", AppResources.LayoutIds.delete_account_fragment);
            layoutIds.put("layout/delete_phone_number_bottom_sheet_0", AppResources.LayoutIds.delete_phone_number_bottom_sheet);
            layoutIds.put("layout/details_private_deals_banner_0", AppResources.LayoutIds.details_private_deals_banner);
            layoutIds.put("layout/do_not_sell_my_information_fragment_0", AppResources.LayoutIds.do_not_sell_my_information_fragment);
            layoutIds.put("layout/driver_age_bottom_sheet_0", AppResources.LayoutIds.driver_age_bottom_sheet);
            layoutIds.put("layout/enter_email_fragment_0", AppResources.LayoutIds.enter_email_fragment);
            layoutIds.put("layout/enter_password_fragment_0", AppResources.LayoutIds.enter_password_fragment);
            layoutIds.put("layout/enter_phone_number_fragment_0", AppResources.LayoutIds.enter_phone_number_fragment);
            layoutIds.put("layout/explore_airport_list_item_content_0", AppResources.LayoutIds.explore_airport_list_item_content);
            layoutIds.put("layout/explore_country_destinations_fragment_0", AppResources.LayoutIds.explore_country_destinations_fragment);
            layoutIds.put("layout/explore_covid_info_layout_0", AppResources.LayoutIds.explore_covid_info_layout);
            layoutIds.put("layout/explore_covid_info_list_item_0", AppResources.LayoutIds.explore_covid_info_list_item);
            layoutIds.put("layout/explore_destination_adapter_item_0", AppResources.LayoutIds.explore_destination_adapter_item);
            layoutIds.put("layout/explore_destinations_adapter_item_0", AppResources.LayoutIds.explore_destinations_adapter_item);
            layoutIds.put("layout/explore_destinations_title_adapter_item_0", AppResources.LayoutIds.explore_destinations_title_adapter_item);
            layoutIds.put("layout/explore_details_bar_chart_item_0", AppResources.LayoutIds.explore_details_bar_chart_item);
            layoutIds.put("layout/explore_details_bar_chart_line_0", AppResources.LayoutIds.explore_details_bar_chart_line);
            layoutIds.put("layout/explore_details_bar_chart_line_title_0", AppResources.LayoutIds.explore_details_bar_chart_line_title);
            layoutIds.put("layout/explore_discovery_card_adapter_item_0", AppResources.LayoutIds.explore_discovery_card_adapter_item);
            layoutIds.put("layout/explore_horizontal_dates_filter_0", AppResources.LayoutIds.explore_horizontal_dates_filter);
            layoutIds.put("layout/explore_horizontal_distance_filter_0", AppResources.LayoutIds.explore_horizontal_distance_filter);
            layoutIds.put("layout/explore_horizontal_empty_space_adapter_item_0", AppResources.LayoutIds.explore_horizontal_empty_space_adapter_item);
            layoutIds.put("layout/explore_horizontal_filter_view_0", AppResources.LayoutIds.explore_horizontal_filter_view);
            layoutIds.put("layout/explore_horizontal_filters_fragment_0", AppResources.LayoutIds.explore_horizontal_filters_fragment);
            layoutIds.put("layout/explore_horizontal_price_filter_0", AppResources.LayoutIds.explore_horizontal_price_filter);
            layoutIds.put("layout/explore_horizontal_themes_filter_0", AppResources.LayoutIds.explore_horizontal_themes_filter);
            layoutIds.put("layout/explore_list_view_fragment_0", AppResources.LayoutIds.explore_list_view_fragment);
            layoutIds.put("layout/explore_map_bottom_sheet_cheapest_dates_0", AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates);
            layoutIds.put("layout/explore_map_bottom_sheet_cheapest_dates_chart_0", AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_chart);
            layoutIds.put("layout/explore_map_bottom_sheet_cheapest_dates_chart_item_0", AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_chart_item);
            layoutIds.put("layout/explore_map_bottom_sheet_cheapest_dates_item_0", AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_item);
            // The night variant is put before its default entry. Insertion order has no effect on
            // HashMap lookups, because every key here is distinct. Variant lines can sit on either
            // side of the plain entry.
            layoutIds.put("layout-night/explore_map_bottom_sheet_cheapest_dates_month_filter_0", AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_month_filter);
            layoutIds.put("layout/explore_map_bottom_sheet_cheapest_dates_month_filter_0", AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_month_filter);
            layoutIds.put("layout/explore_map_bottom_sheet_cheapest_dates_sorting_0", AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_sorting);
            // Night-mode copy of the sorting layout on the line above. It reuses that line's id,
            // and only the folder part of the key differs.
            layoutIds.put("layout-night/explore_map_bottom_sheet_cheapest_dates_sorting_0", AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_sorting);
            layoutIds.put("layout/explore_map_bottom_sheet_city_image_gallery_0", AppResources.LayoutIds.explore_map_bottom_sheet_city_image_gallery);
            layoutIds.put("layout/explore_map_bottom_sheet_hotel_0", AppResources.LayoutIds.explore_map_bottom_sheet_hotel);
            layoutIds.put("layout/explore_map_bottom_sheet_hotel_space_0", AppResources.LayoutIds.explore_map_bottom_sheet_hotel_space);
            layoutIds.put("layout/explore_map_bottom_sheet_hotels_0", AppResources.LayoutIds.explore_map_bottom_sheet_hotels);
            layoutIds.put("layout/explore_map_bottom_sheet_price_alert_0", AppResources.LayoutIds.explore_map_bottom_sheet_price_alert);
            layoutIds.put("layout/explore_map_bottom_sheet_view_0", AppResources.LayoutIds.explore_map_bottom_sheet_view);
            layoutIds.put("layout/explore_map_bottom_sheet_weather_0", AppResources.LayoutIds.explore_map_bottom_sheet_weather);
            layoutIds.put("layout/explore_map_fragment_0", AppResources.LayoutIds.explore_map_fragment);
            layoutIds.put("layout/explore_map_legend_bottom_sheet_0", AppResources.LayoutIds.explore_map_legend_bottom_sheet);
            layoutIds.put("layout/explore_map_legend_list_item_0", AppResources.LayoutIds.explore_map_legend_list_item);
            layoutIds.put("layout/explore_price_change_layout_0", AppResources.LayoutIds.explore_price_change_layout);
            layoutIds.put("layout/explore_price_disclaimer_adapter_item_0", AppResources.LayoutIds.explore_price_disclaimer_adapter_item);
            layoutIds.put("layout/explore_schedule_info_layout_0", AppResources.LayoutIds.explore_schedule_info_layout);
            layoutIds.put("layout/explore_upcoming_departures_layout_0", AppResources.LayoutIds.explore_upcoming_departures_layout);
            layoutIds.put("layout/explore_upcoming_departures_list_item_0", AppResources.LayoutIds.explore_upcoming_departures_list_item);
            layoutIds.put("layout/explore_vertical_empty_space_adapter_item_0", AppResources.LayoutIds.explore_vertical_empty_space_adapter_item);
            layoutIds.put("layout/flight_leg_container_revamp_view_0", AppResources.LayoutIds.flight_leg_container_revamp_view);
            layoutIds.put("layout/flight_provider_badge_adapter_item_0", AppResources.LayoutIds.flight_provider_badge_adapter_item);
            layoutIds.put("layout/flight_search_embedded_params_0", AppResources.LayoutIds.flight_search_embedded_params);
            layoutIds.put("layout/flight_search_form_fragment_embedded_0", AppResources.LayoutIds.flight_search_form_fragment_embedded);
            layoutIds.put("layout/flight_search_params_0", AppResources.LayoutIds.flight_search_params);
            // Two qualifiers share one folder name here, joined by a hyphen in the same order as
            // the folder. The key holds the whole folder string, so changing the qualifier order
            // means changing this key to match. It maps to the same id as the plain layout/ entry
            // on the next line.
            layoutIds.put("layout-sw533dp-land/flight_search_results_navigation_buttons_0", AppResources.LayoutIds.flight_search_results_navigation_buttons);
            layoutIds.put("layout/flight_search_results_navigation_buttons_0", AppResources.LayoutIds.flight_search_results_navigation_buttons);
            layoutIds.put("layout/flights_filters_stops_view_0", AppResources.LayoutIds.flights_filters_stops_view);
            layoutIds.put("layout/flights_horizontal_filter_bottom_sheet_0", AppResources.LayoutIds.flights_horizontal_filter_bottom_sheet);
            layoutIds.put("layout/flights_horizontal_filter_buttons_0", AppResources.LayoutIds.flights_horizontal_filter_buttons);
            layoutIds.put("layout/flights_horizontal_filter_sort_bottom_sheet_0", AppResources.LayoutIds.flights_horizontal_filter_sort_bottom_sheet);
            layoutIds.put("layout/flights_horizontal_filter_stops_bottom_sheet_0", AppResources.LayoutIds.flights_horizontal_filter_stops_bottom_sheet);
            layoutIds.put("layout/fragment_calendar_0", AppResources.LayoutIds.fragment_calendar);
            layoutIds.put("layout/fragment_info_dialog_0", AppResources.LayoutIds.fragment_info_dialog);
            layoutIds.put("layout/fragment_stay_deals_0", AppResources.LayoutIds.fragment_stay_deals);
            layoutIds.put("layout/front_door_bags_bottom_sheet_0", AppResources.LayoutIds.front_door_bags_bottom_sheet);
            layoutIds.put("layout/front_door_cabin_class_bottom_sheet_0", AppResources.LayoutIds.front_door_cabin_class_bottom_sheet);
            layoutIds.put("layout/front_door_car_type_option_0", AppResources.LayoutIds.front_door_car_type_option);
            layoutIds.put("layout/front_door_car_type_options_bottom_sheet_0", AppResources.LayoutIds.front_door_car_type_options_bottom_sheet);
            layoutIds.put("layout/front_door_explore_discovery_0", AppResources.LayoutIds.front_door_explore_discovery);
            layoutIds.put("layout/front_door_fare_type_bottom_sheet_0", AppResources.LayoutIds.front_door_fare_type_bottom_sheet);
            layoutIds.put("layout/front_door_feature_announcement_0", AppResources.LayoutIds.front_door_feature_announcement);
            // Smallest-width folder variant of front_door_feature_announcement. It has the same id
            // as the plain key on the line above and its own key for its own folder.
            layoutIds.put("layout-sw533dp/front_door_feature_announcement_0", AppResources.LayoutIds.front_door_feature_announcement);
            layoutIds.put("layout/front_door_feature_announcement_item_0", AppResources.LayoutIds.front_door_feature_announcement_item);
            // Landscape variant of the item layout. It keeps the id of the plain entry above, and
            // only the folder part of the key differs.
            layoutIds.put("layout-land/front_door_feature_announcement_item_0", AppResources.LayoutIds.front_door_feature_announcement_item);
            layoutIds.put("layout/front_door_flight_transportation_type_bottom_sheet_0", AppResources.LayoutIds.front_door_flight_transportation_type_bottom_sheet);
            layoutIds.put("layout/front_door_flight_transportation_type_option_0", AppResources.LayoutIds.front_door_flight_transportation_type_option);
            layoutIds.put("layout/front_door_guests_bottom_sheet_0", AppResources.LayoutIds.front_door_guests_bottom_sheet);
            layoutIds.put("layout/front_door_guests_child_age_view_0", AppResources.LayoutIds.front_door_guests_child_age_view);
            layoutIds.put("layout/front_door_property_type_option_0", AppResources.LayoutIds.front_door_property_type_option);
            layoutIds.put("layout/front_door_property_type_options_bottom_sheet_0", AppResources.LayoutIds.front_door_property_type_options_bottom_sheet);
            layoutIds.put("layout/front_door_ptc_view_0", AppResources.LayoutIds.front_door_ptc_view);
            layoutIds.put("layout/front_door_recent_searches_0", AppResources.LayoutIds.front_door_recent_searches);
            layoutIds.put("layout/front_door_recent_searches_item_0", AppResources.LayoutIds.front_door_recent_searches_item);
            layoutIds.put("layout/front_door_stops_bottom_sheet_0", AppResources.LayoutIds.front_door_stops_bottom_sheet);
            layoutIds.put("layout/front_door_travel_tool_item_view_0", AppResources.LayoutIds.front_door_travel_tool_item_view);
            layoutIds.put("layout/front_door_travel_tools_promo_0", AppResources.LayoutIds.front_door_travel_tools_promo);
            layoutIds.put("layout/front_door_travelers_bottom_sheet_0", AppResources.LayoutIds.front_door_travelers_bottom_sheet);
            layoutIds.put("layout/front_door_trips_0", AppResources.LayoutIds.front_door_trips);
            layoutIds.put("layout/front_door_trips_adapter_item_0", AppResources.LayoutIds.front_door_trips_adapter_item);
            layoutIds.put("layout/ground_transfer_search_form_fragment_0", AppResources.LayoutIds.ground_transfer_search_form_fragment);
            layoutIds.put("layout/ground_transportation_travelers_bottom_sheet_0", AppResources.LayoutIds.ground_transportation_travelers_bottom_sheet);
            layoutIds.put("layout/help_and_feedback_activity_0", AppResources.LayoutIds.help_and_feedback_activity);
            layoutIds.put("layout/horizontal_filter_sort_item_0", AppResources.LayoutIds.horizontal_filter_sort_item);
            layoutIds.put("layout/horizontal_filter_stop_item_0", AppResources.LayoutIds.horizontal_filter_stop_item);
            layoutIds.put("layout/hotel_chains_fragment_0", AppResources.LayoutIds.hotel_chains_fragment);
            layoutIds.put("layout/hotel_details_location_nearby_landmark_0", AppResources.LayoutIds.hotel_details_location_nearby_landmark);
            layoutIds.put("layout/hotel_details_member_rate_0", AppResources.LayoutIds.hotel_details_member_rate);
            layoutIds.put("layout/hotel_details_member_rate_dialog_0", AppResources.LayoutIds.hotel_details_member_rate_dialog);
            layoutIds.put("layout/hotel_details_member_rates_0", AppResources.LayoutIds.hotel_details_member_rates);
            layoutIds.put("layout/hotel_details_nearby_bottom_sheet_0", AppResources.LayoutIds.hotel_details_nearby_bottom_sheet);
            layoutIds.put("layout/hotel_details_nearby_landmarks_0", AppResources.LayoutIds.hotel_details_nearby_landmarks);
            layoutIds.put("layout/hotel_details_price_alert_toggle_0", AppResources.LayoutIds.hotel_details_price_alert_toggle);
            layoutIds.put("layout/hotel_details_review_details_0", AppResources.LayoutIds.hotel_details_review_details);
            layoutIds.put("layout/hotel_details_rooms_details_0", AppResources.LayoutIds.hotel_details_rooms_details);
            layoutIds.put("layout/hotel_details_sleeping_arrangement_space_0", AppResources.LayoutIds.hotel_details_sleeping_arrangement_space);
            layoutIds.put("layout/hotel_details_sleeping_arrangements_0", AppResources.LayoutIds.hotel_details_sleeping_arrangements);
            layoutIds.put("layout/hotel_details_sleeping_bed_arrangement_0", AppResources.LayoutIds.hotel_details_sleeping_bed_arrangement);
            layoutIds.put("layout/hotel_details_sleeping_bed_icon_0", AppResources.LayoutIds.hotel_details_sleeping_bed_icon);
            layoutIds.put("layout/hotel_photo_full_page_fragment_0", AppResources.LayoutIds.hotel_photo_full_page_fragment);
            layoutIds.put("layout/hotel_preferred_badge_0", AppResources.LayoutIds.hotel_preferred_badge);
            layoutIds.put("layout/hotel_property_type_badge_0", AppResources.LayoutIds.hotel_property_type_badge);
            layoutIds.put("layout/hotel_search_form_fragment_embedded_0", AppResources.LayoutIds.hotel_search_form_fragment_embedded);
            layoutIds.put("layout/hotel_search_results_map_fragment_0", AppResources.LayoutIds.hotel_search_results_map_fragment);
            layoutIds.put("layout/hotelsearch_details_photos_fragment_0", AppResources.LayoutIds.hotelsearch_details_photos_fragment);
            layoutIds.put("layout/layout_calendar_color_coded_legends_0", AppResources.LayoutIds.layout_calendar_color_coded_legends);
            layoutIds.put("layout/layout_calendar_legacy_color_coded_legends_0", AppResources.LayoutIds.layout_calendar_legacy_color_coded_legends);
            layoutIds.put("layout/layout_calendar_options_flex_hours_0", AppResources.LayoutIds.layout_calendar_options_flex_hours);
            layoutIds.put("layout/layout_calendar_options_packages_flex_options_0", AppResources.LayoutIds.layout_calendar_options_packages_flex_options);
            layoutIds.put("layout/layout_calendar_options_time_range_selector_0", AppResources.LayoutIds.layout_calendar_options_time_range_selector);
            layoutIds.put("layout/layout_calendar_options_time_selector_0", AppResources.LayoutIds.layout_calendar_options_time_selector);
            layoutIds.put("layout/layout_calendar_weekdays_0", AppResources.LayoutIds.layout_calendar_weekdays);
            layoutIds.put("layout/layout_hotel_deals_cash_back_item_0", AppResources.LayoutIds.layout_hotel_deals_cash_back_item);
            layoutIds.put("layout/layout_hotel_deals_disclaimer_0", AppResources.LayoutIds.layout_hotel_deals_disclaimer);
            layoutIds.put("layout/layout_hotel_deals_discount_promo_item_0", AppResources.LayoutIds.layout_hotel_deals_discount_promo_item);
            layoutIds.put("layout/layout_hotel_deals_french_disclaimer_0", AppResources.LayoutIds.layout_hotel_deals_french_disclaimer);
            layoutIds.put("layout/layout_hotel_deals_no_results_0", AppResources.LayoutIds.layout_hotel_deals_no_results);
            layoutIds.put("layout/layout_hotel_deals_room_0", AppResources.LayoutIds.layout_hotel_deals_room);
            layoutIds.put("layout/layout_hotel_secret_deals_room_pv_improvement_0", AppResources.LayoutIds.layout_hotel_secret_deals_room_pv_improvement);
            layoutIds.put("layout/layout_hotel_summary_navigation_0", AppResources.LayoutIds.layout_hotel_summary_navigation);
            layoutIds.put("layout/layout_room_details_0", AppResources.LayoutIds.layout_room_details);
            layoutIds.put("layout/layout_room_details_pwc_0", AppResources.LayoutIds.layout_room_details_pwc);
            layoutIds.put("layout/layout_subscriptions_list_0", AppResources.LayoutIds.layout_subscriptions_list);
            layoutIds.put("layout/magic_code_confirmation_fragment_0", AppResources.LayoutIds.magic_code_confirmation_fragment);
            layoutIds.put("layout/nearby_hotel_item_price_0", AppResources.LayoutIds.nearby_hotel_item_price);
            layoutIds.put("layout/nearby_hotel_item_price_pv_0", AppResources.LayoutIds.nearby_hotel_item_price_pv);
            layoutIds.put("layout/no_matching_adapter_item_0", AppResources.LayoutIds.no_matching_adapter_item);
            layoutIds.put("layout/notifications_fragment_0", AppResources.LayoutIds.notifications_fragment);
            layoutIds.put("layout/notifications_fragment_pwc_0", AppResources.LayoutIds.notifications_fragment_pwc);
            layoutIds.put("layout/notifications_push_list_item_0", AppResources.LayoutIds.notifications_push_list_item);
            layoutIds.put("layout/package_travelers_bottom_sheet_0", AppResources.LayoutIds.package_travelers_bottom_sheet);
            layoutIds.put("layout/payment_methods_adapter_item_0", AppResources.LayoutIds.payment_methods_adapter_item);
            layoutIds.put("layout/payment_methods_fragment_0", AppResources.LayoutIds.payment_methods_fragment);
            layoutIds.put("layout/phone_confirmation_fragment_0", AppResources.LayoutIds.phone_confirmation_fragment);
            layoutIds.put("layout/photo_adapter_item_0", AppResources.LayoutIds.photo_adapter_item);
            layoutIds.put("layout/photo_adapter_tag_item_0", AppResources.LayoutIds.photo_adapter_tag_item);
            layoutIds.put("layout/place_adapter_item_0", AppResources.LayoutIds.place_adapter_item);
            layoutIds.put("layout/places_fragment_0", AppResources.LayoutIds.places_fragment);
            layoutIds.put("layout/preferences_fragment_0", AppResources.LayoutIds.preferences_fragment);
            layoutIds.put("layout/preferred_airline_adapter_item_0", AppResources.LayoutIds.preferred_airline_adapter_item);
            layoutIds.put("layout/preferred_booking_provider_adapter_item_0", AppResources.LayoutIds.preferred_booking_provider_adapter_item);
            layoutIds.put("layout/preferred_hotel_chain_adapter_item_0", AppResources.LayoutIds.preferred_hotel_chain_adapter_item);
            layoutIds.put("layout/price_alerts_strong_optin_dialog_0", AppResources.LayoutIds.price_alerts_strong_optin_dialog);
            layoutIds.put("layout/pricealert_addalert_car_fragment_0", AppResources.LayoutIds.pricealert_addalert_car_fragment);
            layoutIds.put("layout/pricealert_listitem_carsearch_0", AppResources.LayoutIds.pricealert_listitem_carsearch);
            layoutIds.put("layout/pricealert_listitem_create_alert_0", AppResources.LayoutIds.pricealert_listitem_create_alert);
            layoutIds.put("layout/pricealert_listitem_deletesearch_0", AppResources.LayoutIds.pricealert_listitem_deletesearch);
            layoutIds.put("layout/pricealert_listitem_empty_0", AppResources.LayoutIds.pricealert_listitem_empty);
            layoutIds.put("layout/pricealert_listitem_error_0", AppResources.LayoutIds.pricealert_listitem_error);
            layoutIds.put("layout/pricealert_listitem_flightsearch_exactdates_0", AppResources.LayoutIds.pricealert_listitem_flightsearch_exactdates);
            layoutIds.put("layout/pricealert_listitem_flightsearch_lftc_0", AppResources.LayoutIds.pricealert_listitem_flightsearch_lftc);
            layoutIds.put("layout/pricealert_listitem_flightsearch_lowestfares_0", AppResources.LayoutIds.pricealert_listitem_flightsearch_lowestfares);
            layoutIds.put("layout/pricealert_listitem_flightsearch_topcities_0", AppResources.LayoutIds.pricealert_listitem_flightsearch_topcities);
            layoutIds.put("layout/pricealert_listitem_hotelsearch_0", AppResources.LayoutIds.pricealert_listitem_hotelsearch);
            layoutIds.put("layout/pricealert_listitem_more_less_0", AppResources.LayoutIds.pricealert_listitem_more_less);
            layoutIds.put("layout/pricealert_listitem_savedcar_0", AppResources.LayoutIds.pricealert_listitem_savedcar);
            layoutIds.put("layout/pricealert_listitem_savedflight_0", AppResources.LayoutIds.pricealert_listitem_savedflight);
            layoutIds.put("layout/pricealert_listitem_savedflight_leg_0", AppResources.LayoutIds.pricealert_listitem_savedflight_leg);
            // Smallest-width 360dp variant of the saved-flight leg layout. It maps to the same id
            // as the plain entry above it.
            layoutIds.put("layout-sw360dp/pricealert_listitem_savedflight_leg_0", AppResources.LayoutIds.pricealert_listitem_savedflight_leg);
            layoutIds.put("layout/pricealert_listitem_savedhotel_0", AppResources.LayoutIds.pricealert_listitem_savedhotel);
            layoutIds.put("layout/profile_admin_section_0", AppResources.LayoutIds.profile_admin_section);
            layoutIds.put("layout/profile_features_section_0", AppResources.LayoutIds.profile_features_section);
            layoutIds.put("layout/profile_fragment_0", AppResources.LayoutIds.profile_fragment);
            layoutIds.put("layout/profile_info_section_0", AppResources.LayoutIds.profile_info_section);
            layoutIds.put("layout/profile_logout_section_0", AppResources.LayoutIds.profile_logout_section);
            layoutIds.put("layout/profile_personal_details_section_0", AppResources.LayoutIds.profile_personal_details_section);
            layoutIds.put("layout/profile_settings_section_0", AppResources.LayoutIds.profile_settings_section);
            layoutIds.put("layout/profile_signin_section_0", AppResources.LayoutIds.profile_signin_section);
            layoutIds.put("layout/profile_split_item_0", AppResources.LayoutIds.profile_split_item);
            layoutIds.put("layout/provider_redirect_overlay_0", AppResources.LayoutIds.provider_redirect_overlay);
            // Smallest-width 533dp folder copy of provider_redirect_overlay. It is paired with the
            // plain key above, and both keys give one id.
            layoutIds.put("layout-sw533dp/provider_redirect_overlay_0", AppResources.LayoutIds.provider_redirect_overlay);
            layoutIds.put("layout/push_authorization_fragment_0", AppResources.LayoutIds.push_authorization_fragment);
            // Landscape folder copy of push_authorization_fragment. It has the same id as the
            // layout/ key on the line above.
            layoutIds.put("layout-land/push_authorization_fragment_0", AppResources.LayoutIds.push_authorization_fragment);
            layoutIds.put("layout/push_authorization_subscription_list_item_0", AppResources.LayoutIds.push_authorization_subscription_list_item);
            layoutIds.put("layout/register_fragment_0", AppResources.LayoutIds.register_fragment);
            layoutIds.put("layout/reminder_on_saved_results_bottom_sheet_0", AppResources.LayoutIds.reminder_on_saved_results_bottom_sheet);
            layoutIds.put("layout/reset_password_confirmation_fragment_0", AppResources.LayoutIds.reset_password_confirmation_fragment);
            layoutIds.put("layout/reset_password_fragment_0", AppResources.LayoutIds.reset_password_fragment);
            layoutIds.put("layout/save_to_trips_cart_item_dialog_0", AppResources.LayoutIds.save_to_trips_cart_item_dialog);
            layoutIds.put("layout/save_to_trips_cart_search_shortcuts_0", AppResources.LayoutIds.save_to_trips_cart_search_shortcuts);
            layoutIds.put("layout/save_to_trips_cart_unbooked_item_group_0", AppResources.LayoutIds.save_to_trips_cart_unbooked_item_group);
            layoutIds.put("layout/save_to_trips_empty_saved_item_dialog_0", AppResources.LayoutIds.save_to_trips_empty_saved_item_dialog);
            layoutIds.put("layout/save_to_trips_saved_item_dialog_0", AppResources.LayoutIds.save_to_trips_saved_item_dialog);
            layoutIds.put("layout/save_to_trips_saved_item_group_dialog_0", AppResources.LayoutIds.save_to_trips_saved_item_group_dialog);
            layoutIds.put("layout/save_to_trips_saved_item_other_search_group_0", AppResources.LayoutIds.save_to_trips_saved_item_other_search_group);
            layoutIds.put("layout/save_to_trips_saved_items_bottom_bar_0", AppResources.LayoutIds.save_to_trips_saved_items_bottom_bar);
            layoutIds.put("layout/save_to_trips_select_trip_dialog_0", AppResources.LayoutIds.save_to_trips_select_trip_dialog);
            layoutIds.put("layout/save_to_trips_select_trip_dialog_item_0", AppResources.LayoutIds.save_to_trips_select_trip_dialog_item);
            layoutIds.put("layout/save_to_trips_select_trip_error_loading_items_0", AppResources.LayoutIds.save_to_trips_select_trip_error_loading_items);
            layoutIds.put("layout/save_to_trips_select_trip_loading_items_0", AppResources.LayoutIds.save_to_trips_select_trip_loading_items);
            // The width-qualified key comes before the plain one, the same way as the night
            // entries above. Both map to one id, so either tag resolves to the same layout.
            layoutIds.put("layout-w384dp/saved_elvavo_flights_results_listitem_itinerary_leg_0", AppResources.LayoutIds.saved_elvavo_flights_results_listitem_itinerary_leg);
            layoutIds.put("layout/saved_elvavo_flights_results_listitem_itinerary_leg_0", AppResources.LayoutIds.saved_elvavo_flights_results_listitem_itinerary_leg);
            layoutIds.put("layout/saved_elvavo_flights_results_listitem_searchresult_content_0", AppResources.LayoutIds.saved_elvavo_flights_results_listitem_searchresult_content);
            layoutIds.put("layout/saved_elvavo_flights_results_listitem_train_content_0", AppResources.LayoutIds.saved_elvavo_flights_results_listitem_train_content);
            layoutIds.put("layout/saved_elvavo_ground_transfer_results_list_item_0", AppResources.LayoutIds.saved_elvavo_ground_transfer_results_list_item);
            layoutIds.put("layout/saved_elvavo_ground_transfer_results_list_item_bottom_0", AppResources.LayoutIds.saved_elvavo_ground_transfer_results_list_item_bottom);
            layoutIds.put("layout/saved_elvavo_ground_transfer_results_list_item_top_0", AppResources.LayoutIds.saved_elvavo_ground_transfer_results_list_item_top);
            layoutIds.put("layout/search_booking_sites_activity_0", AppResources.LayoutIds.search_booking_sites_activity);
            layoutIds.put("layout/search_cars_sort_selection_0", AppResources.LayoutIds.search_cars_sort_selection);
            layoutIds.put("layout/search_display_message_stacked_banner_item_0", AppResources.LayoutIds.search_display_message_stacked_banner_item);
            layoutIds.put("layout/search_modal_bottom_sheet_0", AppResources.LayoutIds.search_modal_bottom_sheet);
            layoutIds.put("layout/search_modal_item_0", AppResources.LayoutIds.search_modal_item);
            layoutIds.put("layout/search_option_stepper_view_0", AppResources.LayoutIds.search_option_stepper_view);
            layoutIds.put("layout/search_stays_filters_fragment_property_types_0", AppResources.LayoutIds.search_stays_filters_fragment_property_types);
            layoutIds.put("layout/search_stays_filters_fragment_property_types_option_0", AppResources.LayoutIds.search_stays_filters_fragment_property_types_option);
            layoutIds.put("layout/search_stays_filters_navigation_property_types_0", AppResources.LayoutIds.search_stays_filters_navigation_property_types);
            layoutIds.put("layout/search_stays_filters_navigation_property_types_item_0", AppResources.LayoutIds.search_stays_filters_navigation_property_types_item);
            layoutIds.put("layout/search_stays_list_fragment_0", AppResources.LayoutIds.search_stays_list_fragment);
            layoutIds.put("layout/search_stays_results_listitem_cheaper_options_filtered_banner_0", AppResources.LayoutIds.search_stays_results_listitem_cheaper_options_filtered_banner);
            layoutIds.put("layout/search_stays_results_listitem_european_disclaimer_0", AppResources.LayoutIds.search_stays_results_listitem_european_disclaimer);
            layoutIds.put("layout/search_stays_results_listitem_french_disclaimer_0", AppResources.LayoutIds.search_stays_results_listitem_french_disclaimer);
            layoutIds.put("layout/search_stays_results_listitem_french_disclaimer_footer_0", AppResources.LayoutIds.search_stays_results_listitem_french_disclaimer_footer);
            layoutIds.put("layout/search_stays_results_listitem_hsi_0", AppResources.LayoutIds.search_stays_results_listitem_hsi);
            layoutIds.put("layout/search_stays_results_listitem_inline_ad_0", AppResources.LayoutIds.search_stays_results_listitem_inline_ad);
            layoutIds.put("layout/search_stays_results_listitem_inline_ad_narrow_content_0", AppResources.LayoutIds.search_stays_results_listitem_inline_ad_narrow_content);
            layoutIds.put("layout/search_stays_results_listitem_k4b_policies_banner_0", AppResources.LayoutIds.search_stays_results_listitem_k4b_policies_banner);
            layoutIds.put("layout/search_stays_results_listitem_multiple_display_messages_banner_0", AppResources.LayoutIds.search_stays_results_listitem_multiple_display_messages_banner);
            layoutIds.put("layout/search_stays_results_listitem_multiple_display_messages_banner_item_0", AppResources.LayoutIds.search_stays_results_listitem_multiple_display_messages_banner_item);
            layoutIds.put("layout/search_stays_results_listitem_number_of_results_banner_0", AppResources.LayoutIds.search_stays_results_listitem_number_of_results_banner);
            layoutIds.put("layout/search_stays_results_listitem_private_deals_teaser_improvement_0", AppResources.LayoutIds.search_stays_results_listitem_private_deals_teaser_improvement);
            layoutIds.put("layout/search_stays_results_listitem_single_display_message_banner_0", AppResources.LayoutIds.search_stays_results_listitem_single_display_message_banner);
            layoutIds.put("layout/search_stays_results_listitem_sort_selection_0", AppResources.LayoutIds.search_stays_results_listitem_sort_selection);
            layoutIds.put("layout/search_stays_results_listitem_stars_container_0", AppResources.LayoutIds.search_stays_results_listitem_stars_container);
            layoutIds.put("layout/search_stays_results_listitem_stars_container_white_0", AppResources.LayoutIds.search_stays_results_listitem_stars_container_white);
            layoutIds.put("layout/search_stays_results_listitem_stay_0", AppResources.LayoutIds.search_stays_results_listitem_stay);
            layoutIds.put("layout/search_stays_results_listitem_stay_dual_price_0", AppResources.LayoutIds.search_stays_results_listitem_stay_dual_price);
            layoutIds.put("layout/search_stays_results_listitem_stay_featured_amenity_0", AppResources.LayoutIds.search_stays_results_listitem_stay_featured_amenity);
            layoutIds.put("layout/search_stays_results_listitem_stay_k4b_0", AppResources.LayoutIds.search_stays_results_listitem_stay_k4b);
            layoutIds.put("layout/search_stays_results_listitem_stay_map_dual_price_0", AppResources.LayoutIds.search_stays_results_listitem_stay_map_dual_price);
            layoutIds.put("layout/search_stays_results_listitem_stay_map_price_0", AppResources.LayoutIds.search_stays_results_listitem_stay_map_price);
            layoutIds.put("layout/search_stays_results_listitem_stay_narrow_content_main_0", AppResources.LayoutIds.search_stays_results_listitem_stay_narrow_content_main);
            layoutIds.put("layout/search_stays_results_listitem_stay_price_0", AppResources.LayoutIds.search_stays_results_listitem_stay_price);
            layoutIds.put("layout/search_stays_results_listitem_stay_smart_tag_0", AppResources.LayoutIds.search_stays_results_listitem_stay_smart_tag);
            layoutIds.put("layout/search_stays_results_listitem_top_destination_0", AppResources.LayoutIds.search_stays_results_listitem_top_destination);
            layoutIds.put("layout/search_stays_results_listitem_top_destinations_0", AppResources.LayoutIds.search_stays_results_listitem_top_destinations);
            layoutIds.put("layout/search_stays_results_mapitem_stay_0", AppResources.LayoutIds.search_stays_results_mapitem_stay);
            layoutIds.put("layout/secondary_airport_adapter_item_0", AppResources.LayoutIds.secondary_airport_adapter_item);
            layoutIds.put("layout/security_alert_account_locked_bottom_sheet_0", AppResources.LayoutIds.security_alert_account_locked_bottom_sheet);
            layoutIds.put("layout/self_transfer_warning_view_0", AppResources.LayoutIds.self_transfer_warning_view);
            layoutIds.put("layout/social_connections_activity_0", AppResources.LayoutIds.social_connections_activity);
            layoutIds.put("layout/social_connections_header_item_0", AppResources.LayoutIds.social_connections_header_item);
            layoutIds.put("layout/social_connections_list_item_0", AppResources.LayoutIds.social_connections_list_item);
            layoutIds.put("layout/sso_fragment_0", AppResources.LayoutIds.sso_fragment);
            layoutIds.put("layout/sso_list_item_0", AppResources.LayoutIds.sso_list_item);
            layoutIds.put("layout/stay_details_dates_picker_0", AppResources.LayoutIds.stay_details_dates_picker);
            layoutIds.put("layout/stay_details_dates_picker_with_unavailable_hotel_display_0", AppResources.LayoutIds.stay_details_dates_picker_with_unavailable_hotel_display);
            layoutIds.put("layout/stay_details_price_mode_picker_0", AppResources.LayoutIds.stay_details_price_mode_picker);
            layoutIds.put("layout/stay_details_reviews_error_message_item_0", AppResources.LayoutIds.stay_details_reviews_error_message_item);
            layoutIds.put("layout/stay_details_reviews_fragment_0", AppResources.LayoutIds.stay_details_reviews_fragment);
            layoutIds.put("layout/stay_details_reviews_review_item_0", AppResources.LayoutIds.stay_details_reviews_review_item);
            layoutIds.put("layout/stay_details_reviews_score_bar_0", AppResources.LayoutIds.stay_details_reviews_score_bar);
            layoutIds.put("layout/stay_details_reviews_score_chart_0", AppResources.LayoutIds.stay_details_reviews_score_chart);
            layoutIds.put("layout/stay_details_reviews_section_count_0", AppResources.LayoutIds.stay_details_reviews_section_count);
            layoutIds.put("layout/stay_details_reviews_sort_bar_filter_item_0", AppResources.LayoutIds.stay_details_reviews_sort_bar_filter_item);
            layoutIds.put("layout/stay_details_reviews_sort_bar_sort_item_0", AppResources.LayoutIds.stay_details_reviews_sort_bar_sort_item);
            layoutIds.put("layout/stay_details_reviews_sort_options_bottom_sheet_0", AppResources.LayoutIds.stay_details_reviews_sort_options_bottom_sheet);
            layoutIds.put("layout/elvavo_car_details_provider_policy_item_0", AppResources.LayoutIds.elvavo_car_details_provider_policy_item);
            layoutIds.put("layout/elvavo_car_details_provider_rating_bottomsheet_0", AppResources.LayoutIds.elvavo_car_details_provider_rating_bottomsheet);
            layoutIds.put("layout/elvavo_car_details_provider_rating_category_item_0", AppResources.LayoutIds.elvavo_car_details_provider_rating_category_item);
            layoutIds.put("layout/elvavo_car_results_listitem_searchresult_location_0", AppResources.LayoutIds.elvavo_car_results_listitem_searchresult_location);
            layoutIds.put("layout/elvavo_car_results_listitem_searchresult_location_redesign_0", AppResources.LayoutIds.elvavo_car_results_listitem_searchresult_location_redesign);
            layoutIds.put("layout/elvavo_cars_map_redux_results_list_0", AppResources.LayoutIds.elvavo_cars_map_redux_results_list);
            layoutIds.put("layout/elvavo_cars_map_redux_results_list_header_0", AppResources.LayoutIds.elvavo_cars_map_redux_results_list_header);
            layoutIds.put("layout/elvavo_cars_results_listitem_kninlinead_0", AppResources.LayoutIds.elvavo_cars_results_listitem_kninlinead);
            layoutIds.put("layout/elvavo_cars_results_listitem_searchresult_0", AppResources.LayoutIds.elvavo_cars_results_listitem_searchresult);
            layoutIds.put("layout/elvavo_cars_results_listitem_searchresult_bottom_0", AppResources.LayoutIds.elvavo_cars_results_listitem_searchresult_bottom);
            layoutIds.put("layout/elvavo_cars_results_listitem_searchresult_content_0", AppResources.LayoutIds.elvavo_cars_results_listitem_searchresult_content);
            layoutIds.put("layout/elvavo_cars_results_listitem_searchresult_top_0", AppResources.LayoutIds.elvavo_cars_results_listitem_searchresult_top);
            layoutIds.put("layout/elvavo_details_providers_v2_hotel_provider_0", AppResources.LayoutIds.elvavo_details_providers_v2_hotel_provider);
            layoutIds.put("layout/elvavo_details_providers_v2_navigation_flights_revamp_0", AppResources.LayoutIds.elvavo_details_providers_v2_navigation_flights_revamp);
            layoutIds.put("layout/elvavo_filters_your_filters_entry_0", AppResources.LayoutIds.elvavo_filters_your_filters_entry);
            layoutIds.put("layout/elvavo_flights_details_brandedfares_feature_row_revamp_0", AppResources.LayoutIds.elvavo_flights_details_brandedfares_feature_row_revamp);
            layoutIds.put("layout/elvavo_flights_details_flightleg_flightsegment_revamp_0", AppResources.LayoutIds.elvavo_flights_details_flightleg_flightsegment_revamp);
            layoutIds.put("layout/elvavo_flights_details_flightleg_layover_revamp_0", AppResources.LayoutIds.elvavo_flights_details_flightleg_layover_revamp);
            layoutIds.put("layout/elvavo_flights_display_message_banner_0", AppResources.LayoutIds.elvavo_flights_display_message_banner);
            layoutIds.put("layout/elvavo_flights_filters_exposed_flexible_option_item_0", AppResources.LayoutIds.elvavo_flights_filters_exposed_flexible_option_item);
            layoutIds.put("layout/elvavo_flights_filters_exposed_flexible_options_0", AppResources.LayoutIds.elvavo_flights_filters_exposed_flexible_options);
            layoutIds.put("layout/elvavo_flights_horizontal_filters_bags_button_0", AppResources.LayoutIds.elvavo_flights_horizontal_filters_bags_button);
            layoutIds.put("layout/elvavo_flights_horizontal_filters_button_0", AppResources.LayoutIds.elvavo_flights_horizontal_filters_button);
            layoutIds.put("layout/elvavo_flights_horizontal_filters_layout_0", AppResources.LayoutIds.elvavo_flights_horizontal_filters_layout);
            layoutIds.put("layout/elvavo_flights_horizontal_filters_sort_button_0", AppResources.LayoutIds.elvavo_flights_horizontal_filters_sort_button);
            layoutIds.put("layout/elvavo_flights_results_listitem_kninlinead_0", AppResources.LayoutIds.elvavo_flights_results_listitem_kninlinead);
            layoutIds.put("layout/elvavo_flights_results_listitem_private_deal_to_unlock_0", AppResources.LayoutIds.elvavo_flights_results_listitem_private_deal_to_unlock);
            layoutIds.put("layout/elvavo_flights_results_listitem_searchresult_0", AppResources.LayoutIds.elvavo_flights_results_listitem_searchresult);
            layoutIds.put("layout/elvavo_flights_results_listitem_searchresult_content_0", AppResources.LayoutIds.elvavo_flights_results_listitem_searchresult_content);
            layoutIds.put("layout/elvavo_flights_results_listitem_searchresult_content_v2_0", AppResources.LayoutIds.elvavo_flights_results_listitem_searchresult_content_v2);
            layoutIds.put("layout/elvavo_flights_results_listitem_searchresult_v2_0", AppResources.LayoutIds.elvavo_flights_results_listitem_searchresult_v2);
            layoutIds.put("layout/elvavo_hotels_details_location_view_layout_0", AppResources.LayoutIds.elvavo_hotels_details_location_view_layout);
            layoutIds.put("layout/elvavo_hotels_details_photos_0", AppResources.LayoutIds.elvavo_hotels_details_photos);
            layoutIds.put("layout/elvavo_hotels_details_preferred_intro_layout_0", AppResources.LayoutIds.elvavo_hotels_details_preferred_intro_layout);
            layoutIds.put("layout/elvavo_hotels_details_top_amenities_layout_0", AppResources.LayoutIds.elvavo_hotels_details_top_amenities_layout);
            layoutIds.put("layout/elvavo_hotels_details_top_features_carousel_item_0", AppResources.LayoutIds.elvavo_hotels_details_top_features_carousel_item);
            layoutIds.put("layout/elvavo_hotels_results_search_this_area_button_0", AppResources.LayoutIds.elvavo_hotels_results_search_this_area_button);
            layoutIds.put("layout/elvavo_payment_fee_listitem_0", AppResources.LayoutIds.elvavo_payment_fee_listitem);
            layoutIds.put("layout/elvavo_payment_fee_listitem_fares_and_fees_revamp_0", AppResources.LayoutIds.elvavo_payment_fee_listitem_fares_and_fees_revamp);
            layoutIds.put("layout/elvavo_result_listitem_flightresult_badge_0", AppResources.LayoutIds.elvavo_result_listitem_flightresult_badge);
            layoutIds.put("layout/elvavo_result_listitem_hotelresult_badge_regular_0", AppResources.LayoutIds.elvavo_result_listitem_hotelresult_badge_regular);
            layoutIds.put("layout/elvavo_result_listitem_hotelresult_badge_trustyou_0", AppResources.LayoutIds.elvavo_result_listitem_hotelresult_badge_trustyou);
            layoutIds.put("layout/elvavo_result_listitem_prepaid_hotel_badge_regular_0", AppResources.LayoutIds.elvavo_result_listitem_prepaid_hotel_badge_regular);
            layoutIds.put("layout/elvavo_results_listitem_no_or_low_results_area_v2_0", AppResources.LayoutIds.elvavo_results_listitem_no_or_low_results_area_v2);
            layoutIds.put("layout/elvavo_results_listitem_no_or_low_results_filter_v2_0", AppResources.LayoutIds.elvavo_results_listitem_no_or_low_results_filter_v2);
            layoutIds.put("layout/elvavo_results_listitem_similar_results_title_v2_0", AppResources.LayoutIds.elvavo_results_listitem_similar_results_title_v2);
            layoutIds.put("layout/elvavo_results_phoenix_savedlayout_savedview_0", AppResources.LayoutIds.elvavo_results_phoenix_savedlayout_savedview);
            layoutIds.put("layout/elvavo_results_saved_badge_text_0", AppResources.LayoutIds.elvavo_results_saved_badge_text);
            layoutIds.put("layout/subscriptions_fragment_0", AppResources.LayoutIds.subscriptions_fragment);
            layoutIds.put("layout/suggested_airline_adapter_item_0", AppResources.LayoutIds.suggested_airline_adapter_item);
            layoutIds.put("layout/suggested_airport_adapter_item_0", AppResources.LayoutIds.suggested_airport_adapter_item);
            layoutIds.put("layout/suggested_hotel_chain_adapter_item_0", AppResources.LayoutIds.suggested_hotel_chain_adapter_item);
            layoutIds.put("layout/travel_policy_dialog_0", AppResources.LayoutIds.travel_policy_dialog);
            layoutIds.put("layout/travel_policy_list_item_0", AppResources.LayoutIds.travel_policy_list_item);
            layoutIds.put("layout/traveler_adapter_item_0", AppResources.LayoutIds.traveler_adapter_item);
            layoutIds.put("layout/travelers_fragment_0", AppResources.LayoutIds.travelers_fragment);
            layoutIds.put("layout/trip_detail_activity_0", AppResources.LayoutIds.trip_detail_activity);
            layoutIds.put("layout/trip_details_cart_checkout_card_0", AppResources.LayoutIds.trip_details_cart_checkout_card);
            layoutIds.put("layout/trip_details_create_note_activity_0", AppResources.LayoutIds.trip_details_create_note_activity);
            layoutIds.put("layout/trip_details_train_event_view_0", AppResources.LayoutIds.trip_details_train_event_view);
            layoutIds.put("layout/trip_share_adapter_fellow_traveler_item_0", AppResources.LayoutIds.trip_share_adapter_fellow_traveler_item);
            layoutIds.put("layout/trip_share_adapter_traveler_suggestion_item_0", AppResources.LayoutIds.trip_share_adapter_traveler_suggestion_item);
            layoutIds.put("layout/trip_share_bottomsheet_0", AppResources.LayoutIds.trip_share_bottomsheet);
            layoutIds.put("layout/trip_share_bottomsheet_change_access_0", AppResources.LayoutIds.trip_share_bottomsheet_change_access);
            layoutIds.put("layout/trip_share_bottomsheet_fellow_travelers_0", AppResources.LayoutIds.trip_share_bottomsheet_fellow_travelers);
            layoutIds.put("layout/trip_share_bottomsheet_traveler_access_0", AppResources.LayoutIds.trip_share_bottomsheet_traveler_access);
            layoutIds.put("layout/trip_share_bottomsheet_via_email_0", AppResources.LayoutIds.trip_share_bottomsheet_via_email);
            layoutIds.put("layout/trip_share_email_flow_list_item_0", AppResources.LayoutIds.trip_share_email_flow_list_item);
            layoutIds.put("layout/trip_share_request_access_to_trip_dialog_0", AppResources.LayoutIds.trip_share_request_access_to_trip_dialog);
            layoutIds.put("layout/trip_timeline_display_message_stacked_banner_item_0", AppResources.LayoutIds.trip_timeline_display_message_stacked_banner_item);
            layoutIds.put("layout/trips_display_message_stacked_banner_item_0", AppResources.LayoutIds.trips_display_message_stacked_banner_item);
            layoutIds.put("layout/trips_train_event_detail_station_0", AppResources.LayoutIds.trips_train_event_detail_station);
            layoutIds.put("layout/unlock_account_request_confirmation_bottom_sheet_0", AppResources.LayoutIds.unlock_account_request_confirmation_bottom_sheet);
            layoutIds.put("layout/view_date_hour_0", AppResources.LayoutIds.view_date_hour);
            layoutIds.put("layout/view_date_option_0", AppResources.LayoutIds.view_date_option);
            // Last put in the block. The puts in this block make the 403 keys counted in the
            // capacity argument. Any entry added later still works without changing that number,
            // because the map grows as needed.
            layoutIds.put("layout/view_package_option_0", AppResources.LayoutIds.view_package_option);
        }
    }

}
