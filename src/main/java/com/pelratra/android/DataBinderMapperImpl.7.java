package com.pelratra.android;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.HotelDetailsMemberRateDialogBindingImpl;
import com.pelratra.android.databinding.HotelDetailsMemberRatesBindingImpl;
import com.pelratra.android.databinding.HotelDetailsNearbyBottomSheetBindingImpl;
import com.pelratra.android.databinding.HotelDetailsNearbyLandmarksBindingImpl;
import com.pelratra.android.databinding.HotelDetailsPriceAlertToggleBindingImpl;
import com.pelratra.android.databinding.HotelDetailsReviewDetailsBindingImpl;
import com.pelratra.android.databinding.HotelDetailsRoomsDetailsBindingImpl;
import com.pelratra.android.databinding.HotelDetailsSleepingArrangementSpaceBindingImpl;
import com.pelratra.android.databinding.HotelDetailsSleepingArrangementsBindingImpl;
import com.pelratra.android.databinding.HotelDetailsSleepingBedArrangementBindingImpl;
import com.pelratra.android.databinding.HotelDetailsSleepingBedIconBindingImpl;
import com.pelratra.android.databinding.HotelPhotoFullPageFragmentBindingImpl;
import com.pelratra.android.databinding.HotelPreferredBadgeBindingImpl;
import com.pelratra.android.databinding.HotelPropertyTypeBadgeBindingImpl;
import com.pelratra.android.databinding.HotelSearchFormFragmentEmbeddedBindingImpl;
import com.pelratra.android.databinding.HotelSearchResultsMapFragmentBindingImpl;
import com.pelratra.android.databinding.HotelsearchDetailsPhotosFragmentBindingImpl;
import com.pelratra.android.databinding.LayoutCalendarColorCodedLegendsBindingImpl;
import com.pelratra.android.databinding.LayoutCalendarLegacyColorCodedLegendsBindingImpl;
import com.pelratra.android.databinding.LayoutCalendarOptionsFlexHoursBindingImpl;
import com.pelratra.android.databinding.LayoutCalendarOptionsPackagesFlexOptionsBindingImpl;
import com.pelratra.android.databinding.LayoutCalendarOptionsTimeRangeSelectorBindingImpl;
import com.pelratra.android.databinding.LayoutCalendarOptionsTimeSelectorBindingImpl;
import com.pelratra.android.databinding.LayoutCalendarWeekdaysBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsCashBackItemBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsDisclaimerBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsDiscountPromoItemBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsFrenchDisclaimerBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsNoResultsBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsRoomBindingImpl;
import com.pelratra.android.databinding.LayoutHotelSecretDealsRoomPvImprovementBindingImpl;
import com.pelratra.android.databinding.LayoutHotelSummaryNavigationBindingImpl;
import com.pelratra.android.databinding.LayoutRoomDetailsBindingImpl;
import com.pelratra.android.databinding.LayoutRoomDetailsPwcBindingImpl;
import com.pelratra.android.databinding.LayoutSubscriptionsListBindingImpl;
import com.pelratra.android.databinding.MagicCodeConfirmationFragmentBindingImpl;
import com.pelratra.android.databinding.NearbyHotelItemPriceBindingImpl;
import com.pelratra.android.databinding.NearbyHotelItemPricePvBindingImpl;
import com.pelratra.android.databinding.NoMatchingAdapterItemBindingImpl;
import com.pelratra.android.databinding.NotificationsFragmentBindingImpl;
import com.pelratra.android.databinding.NotificationsFragmentPwcBindingImpl;
import com.pelratra.android.databinding.NotificationsPushListItemBindingImpl;
import com.pelratra.android.databinding.PackageTravelersBottomSheetBindingImpl;
import com.pelratra.android.databinding.PaymentMethodsAdapterItemBindingImpl;
import com.pelratra.android.databinding.PaymentMethodsFragmentBindingImpl;
import com.pelratra.android.databinding.PhoneConfirmationFragmentBindingImpl;
import com.pelratra.android.databinding.PhotoAdapterItemBindingImpl;
import com.pelratra.android.databinding.PhotoAdapterTagItemBindingImpl;
import com.pelratra.android.databinding.PlaceAdapterItemBindingImpl;
import com.pelratra.android.databinding.PlacesFragmentBindingImpl;

/**
 * Turns a layout id and the tag on that layout's root view into the matching generated binding
 * class. The id chooses the layout, and the tag must confirm it before anything is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps the internal layout indices 151..200 to their generated bindings.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every case either returns a new binding or throws, so control never falls through to the
    // next case. Only an id outside 151..200 leaves the switch and reaches the null return below.
    switch(localizedLayoutId) {
        // The ids are consecutive and follow the alphabetical order of the layout names. Inserting
        // a layout in order would renumber every later case, so each id must keep naming the same
        // layout as the value the callers pass in.
        case  151: {
          // The string literal is the receiver of equals, so a null tag compares false and ends in
          // the IllegalArgumentException, not a NullPointerException. The match is exact and
          // case-sensitive, and only the "_0" form of the tag is accepted. A tag with any other
          // suffix for the same layout is rejected.
          if ("layout/hotel_details_member_rate_dialog_0".equals(tag)) {
            // The component and view go to the constructor unchanged. A new binding object is
            // created on every call, and nothing is cached here.
            return new HotelDetailsMemberRateDialogBindingImpl(component, view);
          }
          // A known id with the wrong tag is treated as an error, not as "not handled". That stops
          // a view being bound with another layout's class. String concatenation prints a null tag
          // as "null", so the message can always be built.
          throw new IllegalArgumentException("The tag for hotel_details_member_rate_dialog is invalid. Received: " + tag);
        }
        case  152: {
          if ("layout/hotel_details_member_rates_0".equals(tag)) {
            return new HotelDetailsMemberRatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_member_rates is invalid. Received: " + tag);
        }
        case  153: {
          if ("layout/hotel_details_nearby_bottom_sheet_0".equals(tag)) {
            return new HotelDetailsNearbyBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_nearby_bottom_sheet is invalid. Received: " + tag);
        }
        case  154: {
          if ("layout/hotel_details_nearby_landmarks_0".equals(tag)) {
            return new HotelDetailsNearbyLandmarksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_nearby_landmarks is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/hotel_details_price_alert_toggle_0".equals(tag)) {
            return new HotelDetailsPriceAlertToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_price_alert_toggle is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/hotel_details_review_details_0".equals(tag)) {
            return new HotelDetailsReviewDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_review_details is invalid. Received: " + tag);
        }
        case  157: {
          if ("layout/hotel_details_rooms_details_0".equals(tag)) {
            return new HotelDetailsRoomsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_rooms_details is invalid. Received: " + tag);
        }
        // Cases 158 and 159 have names that differ only by "_space" and a trailing "s". Each id
        // accepts only its own tag, so a view from one layout passed with the other's id throws.
        case  158: {
          if ("layout/hotel_details_sleeping_arrangement_space_0".equals(tag)) {
            return new HotelDetailsSleepingArrangementSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_sleeping_arrangement_space is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/hotel_details_sleeping_arrangements_0".equals(tag)) {
            return new HotelDetailsSleepingArrangementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_sleeping_arrangements is invalid. Received: " + tag);
        }
        case  160: {
          if ("layout/hotel_details_sleeping_bed_arrangement_0".equals(tag)) {
            return new HotelDetailsSleepingBedArrangementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_sleeping_bed_arrangement is invalid. Received: " + tag);
        }
        case  161: {
          if ("layout/hotel_details_sleeping_bed_icon_0".equals(tag)) {
            return new HotelDetailsSleepingBedIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_sleeping_bed_icon is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/hotel_photo_full_page_fragment_0".equals(tag)) {
            return new HotelPhotoFullPageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_photo_full_page_fragment is invalid. Received: " + tag);
        }
        case  163: {
          if ("layout/hotel_preferred_badge_0".equals(tag)) {
            return new HotelPreferredBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_preferred_badge is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/hotel_property_type_badge_0".equals(tag)) {
            return new HotelPropertyTypeBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_property_type_badge is invalid. Received: " + tag);
        }
        case  165: {
          if ("layout/hotel_search_form_fragment_embedded_0".equals(tag)) {
            return new HotelSearchFormFragmentEmbeddedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_search_form_fragment_embedded is invalid. Received: " + tag);
        }
        case  166: {
          if ("layout/hotel_search_results_map_fragment_0".equals(tag)) {
            return new HotelSearchResultsMapFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_search_results_map_fragment is invalid. Received: " + tag);
        }
        // This case and the next share the "hotel_details_sleeping_bed" prefix but differ in the
        // rest of the name, and each accepts only its own tag.
        case  167: {
          if ("layout/hotelsearch_details_photos_fragment_0".equals(tag)) {
            return new HotelsearchDetailsPhotosFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotelsearch_details_photos_fragment is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/layout_calendar_color_coded_legends_0".equals(tag)) {
            return new LayoutCalendarColorCodedLegendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_color_coded_legends is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/layout_calendar_legacy_color_coded_legends_0".equals(tag)) {
            return new LayoutCalendarLegacyColorCodedLegendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_legacy_color_coded_legends is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/layout_calendar_options_flex_hours_0".equals(tag)) {
            return new LayoutCalendarOptionsFlexHoursBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_options_flex_hours is invalid. Received: " + tag);
        }
        case  171: {
          if ("layout/layout_calendar_options_packages_flex_options_0".equals(tag)) {
            return new LayoutCalendarOptionsPackagesFlexOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_options_packages_flex_options is invalid. Received: " + tag);
        }
        // Cases 190 and 191 are a plain and a "_pwc" notifications layout. The same pairing rule
        // applies: id and tag must name the same variant.
        case  172: {
          if ("layout/layout_calendar_options_time_range_selector_0".equals(tag)) {
            return new LayoutCalendarOptionsTimeRangeSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_options_time_range_selector is invalid. Received: " + tag);
        }
        case  173: {
          if ("layout/layout_calendar_options_time_selector_0".equals(tag)) {
            return new LayoutCalendarOptionsTimeSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_options_time_selector is invalid. Received: " + tag);
        }
        case  174: {
          if ("layout/layout_calendar_weekdays_0".equals(tag)) {
            return new LayoutCalendarWeekdaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_weekdays is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/layout_hotel_deals_cash_back_item_0".equals(tag)) {
            return new LayoutHotelDealsCashBackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hotel_deals_cash_back_item is invalid. Received: " + tag);
        }
        case  176: {
          if ("layout/layout_hotel_deals_disclaimer_0".equals(tag)) {
            return new LayoutHotelDealsDisclaimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hotel_deals_disclaimer is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/layout_hotel_deals_discount_promo_item_0".equals(tag)) {
            return new LayoutHotelDealsDiscountPromoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hotel_deals_discount_promo_item is invalid. Received: " + tag);
        }
        case  178: {
          if ("layout/layout_hotel_deals_french_disclaimer_0".equals(tag)) {
            return new LayoutHotelDealsFrenchDisclaimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hotel_deals_french_disclaimer is invalid. Received: " + tag);
        }
        case  179: {
          if ("layout/layout_hotel_deals_no_results_0".equals(tag)) {
            return new LayoutHotelDealsNoResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hotel_deals_no_results is invalid. Received: " + tag);
        }
        case  180: {
          if ("layout/layout_hotel_deals_room_0".equals(tag)) {
            return new LayoutHotelDealsRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hotel_deals_room is invalid. Received: " + tag);
        }
        // This name carries a "_pv_improvement" suffix that no other case in this range shares, so
        // its tag is matched only here.
        case  181: {
          if ("layout/layout_hotel_secret_deals_room_pv_improvement_0".equals(tag)) {
            return new LayoutHotelSecretDealsRoomPvImprovementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hotel_secret_deals_room_pv_improvement is invalid. Received: " + tag);
        }
        case  182: {
          if ("layout/layout_hotel_summary_navigation_0".equals(tag)) {
            return new LayoutHotelSummaryNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hotel_summary_navigation is invalid. Received: " + tag);
        }
        case  183: {
          if ("layout/layout_room_details_0".equals(tag)) {
            return new LayoutRoomDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_room_details is invalid. Received: " + tag);
        }
        case  184: {
          if ("layout/layout_room_details_pwc_0".equals(tag)) {
            return new LayoutRoomDetailsPwcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_room_details_pwc is invalid. Received: " + tag);
        }
        case  185: {
          if ("layout/layout_subscriptions_list_0".equals(tag)) {
            return new LayoutSubscriptionsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_subscriptions_list is invalid. Received: " + tag);
        }
        case  186: {
          if ("layout/magic_code_confirmation_fragment_0".equals(tag)) {
            return new MagicCodeConfirmationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for magic_code_confirmation_fragment is invalid. Received: " + tag);
        }
        case  187: {
          if ("layout/nearby_hotel_item_price_0".equals(tag)) {
            return new NearbyHotelItemPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nearby_hotel_item_price is invalid. Received: " + tag);
        }
        case  188: {
          if ("layout/nearby_hotel_item_price_pv_0".equals(tag)) {
            return new NearbyHotelItemPricePvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nearby_hotel_item_price_pv is invalid. Received: " + tag);
        }
        case  189: {
          if ("layout/no_matching_adapter_item_0".equals(tag)) {
            return new NoMatchingAdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_matching_adapter_item is invalid. Received: " + tag);
        }
        case  190: {
          if ("layout/notifications_fragment_0".equals(tag)) {
            return new NotificationsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
        }
        case  191: {
          if ("layout/notifications_fragment_pwc_0".equals(tag)) {
            return new NotificationsFragmentPwcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_fragment_pwc is invalid. Received: " + tag);
        }
        case  192: {
          if ("layout/notifications_push_list_item_0".equals(tag)) {
            return new NotificationsPushListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_push_list_item is invalid. Received: " + tag);
        }
        case  193: {
          if ("layout/package_travelers_bottom_sheet_0".equals(tag)) {
            return new PackageTravelersBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for package_travelers_bottom_sheet is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/payment_methods_adapter_item_0".equals(tag)) {
            return new PaymentMethodsAdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_methods_adapter_item is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/payment_methods_fragment_0".equals(tag)) {
            return new PaymentMethodsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_methods_fragment is invalid. Received: " + tag);
        }
        case  196: {
          if ("layout/phone_confirmation_fragment_0".equals(tag)) {
            return new PhoneConfirmationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_confirmation_fragment is invalid. Received: " + tag);
        }
        case  197: {
          if ("layout/photo_adapter_item_0".equals(tag)) {
            return new PhotoAdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_adapter_item is invalid. Received: " + tag);
        }
        case  198: {
          if ("layout/photo_adapter_tag_item_0".equals(tag)) {
            return new PhotoAdapterTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_adapter_tag_item is invalid. Received: " + tag);
        }
        case  199: {
          if ("layout/place_adapter_item_0".equals(tag)) {
            return new PlaceAdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for place_adapter_item is invalid. Received: " + tag);
        }
        // 200 is the last id handled in this method. Any id added above it falls through to the
        // null return unless a case is added here.
        case  200: {
          if ("layout/places_fragment_0".equals(tag)) {
            return new PlacesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for places_fragment is invalid. Received: " + tag);
        }
    }
    // Null means "id not in this method's range", which is different from the exception thrown for
    // a known id with a bad tag. Callers have to check for null, not assume that a binding always
    // comes back.
    return null;
  }

}
