package com.pelratra.android;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.AirlineProfileItemBinding;
import com.pelratra.android.databinding.EmailAddressBinding;
import com.pelratra.android.databinding.FellowTravelersDialogBinding;
import com.pelratra.android.databinding.RalviLorSelectorBinding;
import com.pelratra.android.databinding.FlightBadgeBinding;
import com.pelratra.android.databinding.HotelChainItemBinding;
import com.pelratra.android.databinding.HotelStaysBadgesBinding;
import com.pelratra.android.databinding.ElvaVoHotelResultBadgeTrustYouBinding;
import com.pelratra.android.databinding.ElvaVoHotelsSearchThisAreaButtonBinding;
import com.pelratra.android.databinding.ElvaVoNoOrLowResultsAreaV2Binding;
import com.pelratra.android.databinding.ElvaVoNoOrLowResultsFilterV2Binding;
import com.pelratra.android.databinding.ElvaVoPaymentFeeFaresAndFeesRevampBinding;
import com.pelratra.android.databinding.ElvaVoPaymentFeeListItemBinding;
import com.pelratra.android.databinding.ElvaVoPhoenixSavedViewBinding;
import com.pelratra.android.databinding.ElvaVoPrepaidHotelBadgeRegularBinding;
import com.pelratra.android.databinding.ElvaVoSavedBadgeTextBinding;
import com.pelratra.android.databinding.ElvaVoSimilarResultsTitleV2Binding;
import com.pelratra.android.databinding.SubscriptionsFragmentBinding;
import com.pelratra.android.databinding.SuggestedAirportAdapterItemBinding;
import com.pelratra.android.databinding.TravelPolicyDialogBinding;
import com.pelratra.android.databinding.TravelPolicyListItemBinding;
import com.pelratra.android.databinding.TravelersBinding;
import com.pelratra.android.databinding.TravelerItemBinding;
import com.pelratra.android.databinding.TripDetailActivityBinding;
import com.pelratra.android.databinding.TripDetailsCartCheckoutCardBinding;
import com.pelratra.android.databinding.TripDetailsTrainEventViewBinding;
import com.pelratra.android.databinding.TripNoteAddBinding;
import com.pelratra.android.databinding.TripShareBottomSheetBinding;
import com.pelratra.android.databinding.TripShareDialogBinding;
import com.pelratra.android.databinding.TripShareFellowTravelerItemBinding;
import com.pelratra.android.databinding.TripShareFellowTravelersBinding;
import com.pelratra.android.databinding.TripShareRequestAccessToTripDialogBinding;
import com.pelratra.android.databinding.TripShareSettingsBinding;
import com.pelratra.android.databinding.TripShareTravelerSuggestionItemBinding;
import com.pelratra.android.databinding.TripStationTimeBinding;
import com.pelratra.android.databinding.TripTimelineDisplayMessageStackedBannerItemBinding;
import com.pelratra.android.databinding.TripsDisplayMessageStackedBannerItemBinding;
import com.pelratra.android.databinding.UnlockAccountRequestConfirmationBottomSheetBinding;
import com.pelratra.android.databinding.ViewDateHourBinding;
import com.pelratra.android.databinding.ViewDateOptionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and root view tags to their binding classes. It also lists the
 * mappers of other modules in collectDependencies, so their layouts can be bound too.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds a binding for layout ids 351 to 390 only, and returns null for any other id so the
     * caller can look elsewhere. Within a case the id picks the layout, and the view's tag must
     * also match that layout's root tag. For example, id 363 with tag
     * "layout/subscriptions_fragment_0" yields a SubscriptionsFragmentBinding, while id 364 with
     * that same tag throws.
     */
    private final ViewDataBinding internalGetViewDataBinding7(DataBindingComponent bindingComponent, View v, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 351: {
                // The literal sits on the left of equals so a null tag fails the match instead of
                // throwing a NullPointerException. A null tag then reaches the throw below, and
                // the message reads "Received: null".
                if ("layout/elvavo_hotels_results_search_this_area_button_0".equals(tag)) {
                    return new ElvaVoHotelsSearchThisAreaButtonBinding(bindingComponent, v);
                }
                // A tag that does not match the id means the view was not inflated from the layout
                // this id names. Throwing here stops a binding class from being bound to a view
                // tree it was not built for.
                throw new IllegalArgumentException("The tag for elvavo_hotels_results_search_this_area_button is invalid. Received: " + tag);
            }
            case 352: {
                if ("layout/elvavo_payment_fee_listitem_0".equals(tag)) {
                    return new ElvaVoPaymentFeeListItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for elvavo_payment_fee_listitem is invalid. Received: " + tag);
            }
            case 353: {
                if ("layout/elvavo_payment_fee_listitem_fares_and_fees_revamp_0".equals(tag)) {
                    return new ElvaVoPaymentFeeFaresAndFeesRevampBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for elvavo_payment_fee_listitem_fares_and_fees_revamp is invalid. Received: " + tag);
            }
            case 354: {
                if ("layout/elvavo_result_listitem_flightresult_badge_0".equals(tag)) {
                    return new FlightBadgeBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for elvavo_result_listitem_flightresult_badge is invalid. Received: " + tag);
            }
            case 355: {
                if ("layout/elvavo_result_listitem_hotelresult_badge_regular_0".equals(tag)) {
                    return new HotelStaysBadgesBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for elvavo_result_listitem_hotelresult_badge_regular is invalid. Received: " + tag);
            }
            case 356: {
                if ("layout/elvavo_result_listitem_hotelresult_badge_trustyou_0".equals(tag)) {
                    return new ElvaVoHotelResultBadgeTrustYouBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for elvavo_result_listitem_hotelresult_badge_trustyou is invalid. Received: " + tag);
            }
            case 357: {
                if ("layout/elvavo_result_listitem_prepaid_hotel_badge_regular_0".equals(tag)) {
                    return new ElvaVoPrepaidHotelBadgeRegularBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for elvavo_result_listitem_prepaid_hotel_badge_regular is invalid. Received: " + tag);
            }
            case 358: {
                if ("layout/elvavo_results_listitem_no_or_low_results_area_v2_0".equals(tag)) {
                    return new ElvaVoNoOrLowResultsAreaV2Binding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for elvavo_results_listitem_no_or_low_results_area_v2 is invalid. Received: " + tag);
            }
            case 359: {
                if ("layout/elvavo_results_listitem_no_or_low_results_filter_v2_0".equals(tag)) {
                    return new ElvaVoNoOrLowResultsFilterV2Binding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for elvavo_results_listitem_no_or_low_results_filter_v2 is invalid. Received: " + tag);
            }
            case 360: {
                if ("layout/elvavo_results_listitem_similar_results_title_v2_0".equals(tag)) {
                    return new ElvaVoSimilarResultsTitleV2Binding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for elvavo_results_listitem_similar_results_title_v2 is invalid. Received: " + tag);
            }
            case 361: {
                if ("layout/elvavo_results_phoenix_savedlayout_savedview_0".equals(tag)) {
                    return new ElvaVoPhoenixSavedViewBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for elvavo_results_phoenix_savedlayout_savedview is invalid. Received: " + tag);
            }
            case 362: {
                if ("layout/elvavo_results_saved_badge_text_0".equals(tag)) {
                    return new ElvaVoSavedBadgeTextBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for elvavo_results_saved_badge_text is invalid. Received: " + tag);
            }
            case 363: {
                if ("layout/subscriptions_fragment_0".equals(tag)) {
                    return new SubscriptionsFragmentBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for subscriptions_fragment is invalid. Received: " + tag);
            }
            case 364: {
                if ("layout/suggested_airline_adapter_item_0".equals(tag)) {
                    // The binding class name does not follow the layout name here, and in several
                    // other cases below. If a layout or class is renamed, the tag, the message and
                    // the constructed class must still agree for that id.
                    return new AirlineProfileItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for suggested_airline_adapter_item is invalid. Received: " + tag);
            }
            case 365: {
                if ("layout/suggested_airport_adapter_item_0".equals(tag)) {
                    return new SuggestedAirportAdapterItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for suggested_airport_adapter_item is invalid. Received: " + tag);
            }
            case 366: {
                if ("layout/suggested_hotel_chain_adapter_item_0".equals(tag)) {
                    return new HotelChainItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for suggested_hotel_chain_adapter_item is invalid. Received: " + tag);
            }
            case 367: {
                if ("layout/travel_policy_dialog_0".equals(tag)) {
                    return new TravelPolicyDialogBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for travel_policy_dialog is invalid. Received: " + tag);
            }
            case 368: {
                if ("layout/travel_policy_list_item_0".equals(tag)) {
                    return new TravelPolicyListItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for travel_policy_list_item is invalid. Received: " + tag);
            }
            case 369: {
                if ("layout/traveler_adapter_item_0".equals(tag)) {
                    return new TravelerItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for traveler_adapter_item is invalid. Received: " + tag);
            }
            case 370: {
                if ("layout/travelers_fragment_0".equals(tag)) {
                    return new TravelersBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for travelers_fragment is invalid. Received: " + tag);
            }
            case 371: {
                if ("layout/trip_detail_activity_0".equals(tag)) {
                    return new TripDetailActivityBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_detail_activity is invalid. Received: " + tag);
            }
            case 372: {
                if ("layout/trip_details_cart_checkout_card_0".equals(tag)) {
                    return new TripDetailsCartCheckoutCardBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_details_cart_checkout_card is invalid. Received: " + tag);
            }
            case 373: {
                if ("layout/trip_details_create_note_activity_0".equals(tag)) {
                    return new TripNoteAddBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_details_create_note_activity is invalid. Received: " + tag);
            }
            case 374: {
                if ("layout/trip_details_train_event_view_0".equals(tag)) {
                    return new TripDetailsTrainEventViewBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_details_train_event_view is invalid. Received: " + tag);
            }
            case 375: {
                if ("layout/trip_share_adapter_fellow_traveler_item_0".equals(tag)) {
                    return new TripShareFellowTravelerItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_share_adapter_fellow_traveler_item is invalid. Received: " + tag);
            }
            case 376: {
                if ("layout/trip_share_adapter_traveler_suggestion_item_0".equals(tag)) {
                    return new TripShareTravelerSuggestionItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_share_adapter_traveler_suggestion_item is invalid. Received: " + tag);
            }
            case 377: {
                if ("layout/trip_share_bottomsheet_0".equals(tag)) {
                    return new TripShareFellowTravelersBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_share_bottomsheet is invalid. Received: " + tag);
            }
            case 378: {
                if ("layout/trip_share_bottomsheet_change_access_0".equals(tag)) {
                    return new TripShareSettingsBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_share_bottomsheet_change_access is invalid. Received: " + tag);
            }
            case 379: {
                if ("layout/trip_share_bottomsheet_fellow_travelers_0".equals(tag)) {
                    return new FellowTravelersDialogBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_share_bottomsheet_fellow_travelers is invalid. Received: " + tag);
            }
            case 380: {
                if ("layout/trip_share_bottomsheet_traveler_access_0".equals(tag)) {
                    return new TripShareDialogBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_share_bottomsheet_traveler_access is invalid. Received: " + tag);
            }
            case 381: {
                if ("layout/trip_share_bottomsheet_via_email_0".equals(tag)) {
                    return new TripShareBottomSheetBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_share_bottomsheet_via_email is invalid. Received: " + tag);
            }
            case 382: {
                if ("layout/trip_share_email_flow_list_item_0".equals(tag)) {
                    return new EmailAddressBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_share_email_flow_list_item is invalid. Received: " + tag);
            }
            case 383: {
                if ("layout/trip_share_request_access_to_trip_dialog_0".equals(tag)) {
                    return new TripShareRequestAccessToTripDialogBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_share_request_access_to_trip_dialog is invalid. Received: " + tag);
            }
            case 384: {
                if ("layout/trip_timeline_display_message_stacked_banner_item_0".equals(tag)) {
                    return new TripTimelineDisplayMessageStackedBannerItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trip_timeline_display_message_stacked_banner_item is invalid. Received: " + tag);
            }
            case 385: {
                if ("layout/trips_display_message_stacked_banner_item_0".equals(tag)) {
                    return new TripsDisplayMessageStackedBannerItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trips_display_message_stacked_banner_item is invalid. Received: " + tag);
            }
            case 386: {
                if ("layout/trips_train_event_detail_station_0".equals(tag)) {
                    return new TripStationTimeBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for trips_train_event_detail_station is invalid. Received: " + tag);
            }
            case 387: {
                if ("layout/unlock_account_request_confirmation_bottom_sheet_0".equals(tag)) {
                    return new UnlockAccountRequestConfirmationBottomSheetBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for unlock_account_request_confirmation_bottom_sheet is invalid. Received: " + tag);
            }
            case 388: {
                if ("layout/view_date_hour_0".equals(tag)) {
                    // From here to the last case, the binding constructors take an array of root
                    // views. The single view is wrapped in a one-element array, and the tag is
                    // checked against that view alone.
                    return new ViewDateHourBinding(bindingComponent, new View[]{v});
                }
                throw new IllegalArgumentException("The tag for view_date_hour is invalid. Received: " + tag);
            }
            case 389: {
                if ("layout/view_date_option_0".equals(tag)) {
                    return new ViewDateOptionBinding(bindingComponent, new View[]{v});
                }
                throw new IllegalArgumentException("The tag for view_date_option is invalid. Received: " + tag);
            }
            case 390: {
                if ("layout/view_package_option_0".equals(tag)) {
                    return new RalviLorSelectorBinding(bindingComponent, new View[]{v});
                }
                throw new IllegalArgumentException("The tag for view_package_option is invalid. Received: " + tag);
            }
        }
        // Null is the "not handled here" result for ids outside 351 to 390. Code that relies on
        // this method must check for null rather than expect an exception for an unknown id.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 24 equals the number of mappers added below. Adding more entries
        // only makes the list grow, and nothing else depends on this number.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
        // Each added mapper handles its own module's layouts. This list is the only place in this
        // class that names those modules, so a module left out here is never consulted through
        // this mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
        result.add(new com.pelratra.android.talralio.DataBinderMapperImpl());
        result.add(new com.pelratra.android.common.calendar.DataBinderMapperImpl());
        result.add(new com.pelratra.android.common.calendar.legacy.DataBinderMapperImpl());
        result.add(new com.pelratra.android.common.savetotrips.DataBinderMapperImpl());
        result.add(new com.pelratra.android.core.ui.tooling.DataBinderMapperImpl());
        result.add(new com.pelratra.android.details.flight.DataBinderMapperImpl());
        result.add(new com.pelratra.android.dynamic.units.DataBinderMapperImpl());
        result.add(new com.pelratra.android.feedback.DataBinderMapperImpl());
        result.add(new com.pelratra.android.frontdoor.DataBinderMapperImpl());
        result.add(new com.pelratra.android.notification.center.DataBinderMapperImpl());
        result.add(new com.pelratra.android.notification.common.DataBinderMapperImpl());
        result.add(new com.pelratra.android.onboarding.DataBinderMapperImpl());
        result.add(new com.pelratra.android.search.common.DataBinderMapperImpl());
        result.add(new com.pelratra.android.search.details.stays.DataBinderMapperImpl());
        result.add(new com.pelratra.android.search.flight.DataBinderMapperImpl());
        result.add(new com.pelratra.android.search.hotels.DataBinderMapperImpl());
        result.add(new com.pelratra.android.search.stays.common.DataBinderMapperImpl());
        result.add(new com.pelratra.android.serverselection.DataBinderMapperImpl());
        result.add(new com.pelratra.android.splash.DataBinderMapperImpl());
        result.add(new com.pelratra.android.trips.details.DataBinderMapperImpl());
        result.add(new com.pelratra.android.trips.summaries.DataBinderMapperImpl());
        result.add(new com.pelratra.android.tripsbase.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Turns a binding property id into its name by looking it up in BrIdStrings.propertyNames.
        // Which ids have names depends entirely on that table.
        return BrIdStrings.propertyNames.get(id);
    }

    /**
     * Returns 0 both for a null tag and for a tag that is not in the map. Android resource ids are
     * never 0, so callers can read 0 as "no layout for this tag".
     */
    @Override
    public int getLayoutId(String tag) {
        // Handles null before the map lookup, so a null tag gets the same 0 as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // The lookup result is checked for null before it is unboxed. Returning tmpVal directly
        // for an absent tag would throw a NullPointerException instead of returning 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * A nested holder, so the map is built by the class initializer the first time getLayoutId
     * reaches it, not when the mapper itself is created. The JVM runs that initializer once, and
     * it is thread-safe.
     */
    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds;
        static {
            // With the default load factor of 0.75, a requested capacity of 403 becomes a 512-slot
            // table that resizes once it holds more than 384 entries.
            layoutIds = new HashMap<>(403);
        }
    }

}
