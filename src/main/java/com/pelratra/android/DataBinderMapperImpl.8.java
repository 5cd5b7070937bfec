package com.pelratra.android;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.AirlineItemBinding;
import com.pelratra.android.databinding.ClickableTitleBinding;
import com.pelratra.android.databinding.ExpandableTitleBinding;
import com.pelratra.android.databinding.FlightSegmentBinding;
import com.pelratra.android.databinding.LegSummaryBinding;
import com.pelratra.android.databinding.LoginPromptBinding;
import com.pelratra.android.databinding.PreferencesFragmentBinding2;
import com.pelratra.android.databinding.PreferredBookingProviderAdapterItemBinding;
import com.pelratra.android.databinding.PreferredHotelChainAdapterItemBinding;
import com.pelratra.android.databinding.PriceAlertDetailsBinding;
import com.pelratra.android.databinding.PriceAlertItemBinding;
import com.pelratra.android.databinding.PriceAlertItemBinding2;
import com.pelratra.android.databinding.PriceAlertListItemBinding;
import com.pelratra.android.databinding.PriceAlertListItemBinding2;
import com.pelratra.android.databinding.PriceAlertListItemBinding3;
import com.pelratra.android.databinding.PriceAlertListItemBinding5;
import com.pelratra.android.databinding.PriceAlertListItemBindingImpl;
import com.pelratra.android.databinding.PriceAlertListItemBindingImpl2;
import com.pelratra.android.databinding.PriceAlertListItemCreateAlertBinding;
import com.pelratra.android.databinding.PriceAlertListItemEmptyBinding;
import com.pelratra.android.databinding.PriceAlertListItemErrorBinding2;
import com.pelratra.android.databinding.PriceAlertListItemMoreLessBinding;
import com.pelratra.android.databinding.PriceAlertListItemSavedFlightLegBinding;
import com.pelratra.android.databinding.PriceAlertParamsBinding;
import com.pelratra.android.databinding.PriceAlertRemovalBinding;
import com.pelratra.android.databinding.ProfileAdminSectionBinding;
import com.pelratra.android.databinding.ProfileBinding;
import com.pelratra.android.databinding.ProfileFeaturesSectionBinding;
import com.pelratra.android.databinding.ProfileInfoSectionBinding2;
import com.pelratra.android.databinding.ProfileSectionsBinding;
import com.pelratra.android.databinding.ProfileSettingsBindingImpl;
import com.pelratra.android.databinding.ProfileSignOutRowBinding;
import com.pelratra.android.databinding.ProviderRedirectBinding;
import com.pelratra.android.databinding.ProviderRedirectBindingImpl;
import com.pelratra.android.databinding.TormeDexBinding;
import com.pelratra.android.databinding.TormeDexBindingImpl;
import com.pelratra.android.databinding.RegisterFragmentBinding2;
import com.pelratra.android.databinding.ReminderOnSavedResultsBottomSheetBinding;
import com.pelratra.android.databinding.ResetPasswordConfirmationFragmentBinding;
import com.pelratra.android.databinding.ResetPasswordFragmentBinding2;
import com.pelratra.android.databinding.RetryBinding;
import com.pelratra.android.databinding.SavedItemsDialogBinding;
import com.pelratra.android.databinding.SavedElvaVoFlightsResultsItineraryLegW384DpBinding;
import com.pelratra.android.databinding.SavedTripItemBinding;
import com.pelratra.android.databinding.StrongOptinBinding;
import com.pelratra.android.databinding.SaveToTripsBinding;
import com.pelratra.android.databinding.SaveToTripsCartSearchShortcutsBinding;
import com.pelratra.android.databinding.SaveToTripsCartUnbookedItemGroupBinding;
import com.pelratra.android.databinding.SaveToTripsDialogBinding;
import com.pelratra.android.databinding.SaveToTripsEmptySavedItemDialogBinding;
import com.pelratra.android.databinding.SaveToTripsItemBinding;
import com.pelratra.android.databinding.SaveToTripsLabelBinding;
import com.pelratra.android.databinding.SubscriptionPushItemBinding;
import com.pelratra.android.databinding.TripHeaderBinding;

/**
 * Generated data binder mapper: maps layout ids to their binding constructors, validating each
 * layout tag along the way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Resolves layout ids 201 to 250 only. Any other id skips the switch and returns null rather
   * than throwing, so the caller can try another lookup for it. Within the range, the result
   * depends on both the id and the view's tag. The tag names the resource folder and layout the
   * root view came from. A tag that fits none of that id's entries throws instead of returning
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Every case either returns a binding or throws, so no case falls through into the next one.
    switch (layoutId) {
      case 201: {
        // The literal is the receiver of equals, so a null tag never causes a NullPointerException
        // here. It fails the match and reaches the throw, and the message reports "null".
        if ("layout/preferences_fragment_0".equals(tag)) {
          return new PreferencesFragmentBinding2(bindingComponent, view);
        }
        // A mismatched tag means the view was not inflated from this layout. Throwing here stops a
        // binding from being built over the wrong view hierarchy. The received tag is included in
        // the message so the actual source can be traced.
        throw new IllegalArgumentException("The tag for preferences_fragment is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/preferred_airline_adapter_item_0".equals(tag)) {
          // Binding class names here do not follow layout names. This layout yields
          // AirlineItemBinding, so find the class for a layout by reading this switch, not by its
          // name.
          return new AirlineItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preferred_airline_adapter_item is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/preferred_booking_provider_adapter_item_0".equals(tag)) {
          return new PreferredBookingProviderAdapterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preferred_booking_provider_adapter_item is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/preferred_hotel_chain_adapter_item_0".equals(tag)) {
          return new PreferredHotelChainAdapterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preferred_hotel_chain_adapter_item is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/price_alerts_strong_optin_dialog_0".equals(tag)) {
          return new StrongOptinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for price_alerts_strong_optin_dialog is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/pricealert_addalert_car_fragment_0".equals(tag)) {
          return new PriceAlertParamsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_addalert_car_fragment is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/pricealert_listitem_carsearch_0".equals(tag)) {
          return new PriceAlertListItemBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_carsearch is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/pricealert_listitem_create_alert_0".equals(tag)) {
          return new PriceAlertListItemCreateAlertBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_create_alert is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/pricealert_listitem_deletesearch_0".equals(tag)) {
          return new PriceAlertRemovalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_deletesearch is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/pricealert_listitem_empty_0".equals(tag)) {
          return new PriceAlertListItemEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_empty is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/pricealert_listitem_error_0".equals(tag)) {
          return new PriceAlertListItemErrorBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_error is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/pricealert_listitem_flightsearch_exactdates_0".equals(tag)) {
          // The exact-dates flight search list item maps to PriceAlertDetailsBinding. It is not
          // one of the PriceAlertListItem classes.
          return new PriceAlertDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_flightsearch_exactdates is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/pricealert_listitem_flightsearch_lftc_0".equals(tag)) {
          return new PriceAlertItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_flightsearch_lftc is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/pricealert_listitem_flightsearch_lowestfares_0".equals(tag)) {
          // Several price alert list layouts share one class name with different suffixes. The
          // lowest-fares layout yields the Impl class, and top-cities, carsearch, hotelsearch,
          // savedflight and savedhotel each yield a different variant. Keep each layout paired
          // with its own class when editing.
          return new PriceAlertListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_flightsearch_lowestfares is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/pricealert_listitem_flightsearch_topcities_0".equals(tag)) {
          return new PriceAlertListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_flightsearch_topcities is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/pricealert_listitem_hotelsearch_0".equals(tag)) {
          return new PriceAlertListItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_hotelsearch is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/pricealert_listitem_more_less_0".equals(tag)) {
          return new PriceAlertListItemMoreLessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_more_less is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/pricealert_listitem_savedcar_0".equals(tag)) {
          // The saved car list item yields PriceAlertItemBinding. The lftc flight search above
          // yields PriceAlertItemBinding2, so the two are not interchangeable.
          return new PriceAlertItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_savedcar is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/pricealert_listitem_savedflight_0".equals(tag)) {
          return new PriceAlertListItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_savedflight is invalid. Received: " + tag);
      }
      // This id has two layout variants, and they map to unrelated binding classes. For example,
      // id 220 with tag "layout-sw360dp/pricealert_listitem_savedflight_leg_0" yields
      // FlightSegmentBinding, while the plain "layout/" tag yields
      // PriceAlertListItemSavedFlightLegBinding. Code that uses the result must not assume one
      // concrete type for this id.
      case 220: {
        if ("layout/pricealert_listitem_savedflight_leg_0".equals(tag)) {
          return new PriceAlertListItemSavedFlightLegBinding(bindingComponent, view);
        }
        // The qualified folder is a separate tag string, so the smallest-width variant is matched
        // exactly. It is not a fallback from the default. A tag from any other qualified folder
        // for this layout reaches the throw below.
        if ("layout-sw360dp/pricealert_listitem_savedflight_leg_0".equals(tag)) {
          return new FlightSegmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_savedflight_leg is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/pricealert_listitem_savedhotel_0".equals(tag)) {
          return new PriceAlertListItemBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pricealert_listitem_savedhotel is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/profile_admin_section_0".equals(tag)) {
          return new ProfileAdminSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_admin_section is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/profile_features_section_0".equals(tag)) {
          return new ProfileFeaturesSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_features_section is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new ProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/profile_info_section_0".equals(tag)) {
          return new ProfileInfoSectionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_section is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/profile_logout_section_0".equals(tag)) {
          return new ProfileSignOutRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_logout_section is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/profile_personal_details_section_0".equals(tag)) {
          return new ProfileSectionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_personal_details_section is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/profile_settings_section_0".equals(tag)) {
          return new ProfileSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_settings_section is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/profile_signin_section_0".equals(tag)) {
          return new LoginPromptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_signin_section is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/profile_split_item_0".equals(tag)) {
          return new ClickableTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_split_item is invalid. Received: " + tag);
      }
      // Two variants again: the default folder and the sw533dp folder each get their own binding
      // class. The two tags differ, so the order of these checks does not change the result.
      case 231: {
        if ("layout/provider_redirect_overlay_0".equals(tag)) {
          return new ProviderRedirectBindingImpl(bindingComponent, view);
        }
        if ("layout-sw533dp/provider_redirect_overlay_0".equals(tag)) {
          return new ProviderRedirectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for provider_redirect_overlay is invalid. Received: " + tag);
      }
      // The landscape folder has its own binding class here. Adding another qualified folder for
      // this layout needs its own tag check, or inflating it will throw.
      case 232: {
        if ("layout/push_authorization_fragment_0".equals(tag)) {
          return new TormeDexBinding(bindingComponent, view);
        }
        if ("layout-land/push_authorization_fragment_0".equals(tag)) {
          return new TormeDexBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for push_authorization_fragment is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/push_authorization_subscription_list_item_0".equals(tag)) {
          return new SubscriptionPushItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for push_authorization_subscription_list_item is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/register_fragment_0".equals(tag)) {
          return new RegisterFragmentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for register_fragment is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/reminder_on_saved_results_bottom_sheet_0".equals(tag)) {
          return new ReminderOnSavedResultsBottomSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reminder_on_saved_results_bottom_sheet is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/reset_password_confirmation_fragment_0".equals(tag)) {
          return new ResetPasswordConfirmationFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reset_password_confirmation_fragment is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/reset_password_fragment_0".equals(tag)) {
          return new ResetPasswordFragmentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reset_password_fragment is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/save_to_trips_cart_item_dialog_0".equals(tag)) {
          // The cart item dialog layout yields SavedItemsDialogBinding. The saved item dialog
          // layout further down yields SaveToTripsBinding.
          return new SavedItemsDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_cart_item_dialog is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/save_to_trips_cart_search_shortcuts_0".equals(tag)) {
          return new SaveToTripsCartSearchShortcutsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_cart_search_shortcuts is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/save_to_trips_cart_unbooked_item_group_0".equals(tag)) {
          return new SaveToTripsCartUnbookedItemGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_cart_unbooked_item_group is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/save_to_trips_empty_saved_item_dialog_0".equals(tag)) {
          return new SaveToTripsEmptySavedItemDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_empty_saved_item_dialog is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/save_to_trips_saved_item_dialog_0".equals(tag)) {
          return new SaveToTripsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_saved_item_dialog is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/save_to_trips_saved_item_group_dialog_0".equals(tag)) {
          return new SavedTripItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_saved_item_group_dialog is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/save_to_trips_saved_item_other_search_group_0".equals(tag)) {
          return new ExpandableTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_saved_item_other_search_group is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/save_to_trips_saved_items_bottom_bar_0".equals(tag)) {
          return new TripHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_saved_items_bottom_bar is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/save_to_trips_select_trip_dialog_0".equals(tag)) {
          return new SaveToTripsDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_select_trip_dialog is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/save_to_trips_select_trip_dialog_item_0".equals(tag)) {
          return new SaveToTripsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_select_trip_dialog_item is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/save_to_trips_select_trip_error_loading_items_0".equals(tag)) {
          // The error-loading layout yields RetryBinding, and the loading layout below yields
          // SaveToTripsLabelBinding. The class names do not match the layout names.
          return new RetryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_select_trip_error_loading_items is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/save_to_trips_select_trip_loading_items_0".equals(tag)) {
          return new SaveToTripsLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_select_trip_loading_items is invalid. Received: " + tag);
      }
      // The w384dp tag is checked before the default one. Both strings are compared exactly, so
      // the order does not change the result. Each variant maps to a different binding class.
      case 250: {
        if ("layout-w384dp/saved_elvavo_flights_results_listitem_itinerary_leg_0".equals(tag)) {
          return new SavedElvaVoFlightsResultsItineraryLegW384DpBinding(bindingComponent, view);
        }
        if ("layout/saved_elvavo_flights_results_listitem_itinerary_leg_0".equals(tag)) {
          return new LegSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for saved_elvavo_flights_results_listitem_itinerary_leg is invalid. Received: " + tag);
      }
    }
    // Reached only when the layout id is outside 201 to 250. A matched id with a bad tag has
    // already thrown above.
    return null;
  }
}
