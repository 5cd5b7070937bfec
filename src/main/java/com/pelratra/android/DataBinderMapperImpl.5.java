package com.pelratra.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.databinding.CarDriverAgeBinding;
import com.pelratra.android.databinding.CompoundSubscriptionViewLayoutBinding;
import com.pelratra.android.databinding.CovidScaleLabelBinding;
import com.pelratra.android.databinding.CurrenciesItemBinding;
import com.pelratra.android.databinding.CurrencyHeaderBindingImpl;
import com.pelratra.android.databinding.CurrencyListFragmentBinding2;
import com.pelratra.android.databinding.CityDetailsBindingImpl;
import com.pelratra.android.databinding.CustomToolbarSearchHotelResultsActivityBinding;
import com.pelratra.android.databinding.DeleteAccountBindingImpl;
import com.pelratra.android.databinding.DeleteAccountFragmentBinding;
import com.pelratra.android.databinding.DeletePhoneContentBinding;
import com.pelratra.android.databinding.DetailsImageBinding;
import com.pelratra.android.databinding.DoNotSellMyInformationFragmentBinding;
import com.pelratra.android.databinding.EnterEmailFragmentBinding;
import com.pelratra.android.databinding.ExploreAnywhereBinding;
import com.pelratra.android.databinding.ExploreCardBinding;
import com.pelratra.android.databinding.ExploreCountryDestinationsBinding2;
import com.pelratra.android.databinding.ExploreCovidBinding;
import com.pelratra.android.databinding.ExploreCovidInfoListItemBinding2;
import com.pelratra.android.databinding.ExploreDestinationsBinding;
import com.pelratra.android.databinding.ExploreDestinationsTitleAdapterItemBinding;
import com.pelratra.android.databinding.ExploreDetailsBindingImpl;
import com.pelratra.android.databinding.ExploreDetailsGalleryBinding;
import com.pelratra.android.databinding.ExploreDetailsItemBinding;
import com.pelratra.android.databinding.ExploreDetailsTitleBinding;
import com.pelratra.android.databinding.ExploreDetailsChartBinding;
import com.pelratra.android.databinding.ExploreFiltersBinding;
import com.pelratra.android.databinding.ExploreFiltersBinding2;
import com.pelratra.android.databinding.ExploreFlightDurationFilterBindingImpl;
import com.pelratra.android.databinding.ExploreHorizontalDatesFilterBinding2;
import com.pelratra.android.databinding.ExploreHorizontalPriceFilterBinding;
import com.pelratra.android.databinding.ExploreHotelsBinding;
import com.pelratra.android.databinding.ExploreItemBinding;
import com.pelratra.android.databinding.ExploreItemFrameBindingImpl;
import com.pelratra.android.databinding.ExploreItemHeightBinding;
import com.pelratra.android.databinding.ExploreMapBottomSheetBinding2;
import com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesBinding;
import com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesChartItemBinding;
import com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesItemBinding;
import com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesMonthFilterBinding;
import com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesSortingBinding2;
import com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesSortingNightBinding;
import com.pelratra.android.databinding.ExploreMapBottomSheetHotelSpaceBinding2;
import com.pelratra.android.databinding.ExploreWeatherChartBinding;
import com.pelratra.android.databinding.ExploreWeatherDayBinding;
import com.pelratra.android.databinding.HotelDetailsItemBinding;
import com.pelratra.android.databinding.LoginPasswordBinding;
import com.pelratra.android.databinding.PhoneNumberInputBinding;
import com.pelratra.android.databinding.PrivateDealsTeaserBinding;
import com.pelratra.android.databinding.SelectedMonthBinding;
import com.pelratra.android.databinding.ThemesFilterBinding;
import com.pelratra.android.databinding.WishlistResultCardBindingImpl;

/**
 * Turns a layout id and the tag on the inflated root view into the binding class for that layout.
 * Each id accepts only its exact tag string, so the id and the tag must name the same layout file
 * or no binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout indices 51 to 100; layouts with a night variant pick the binding by tag.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent, View view,
      int layoutId, Object oTag) {
    // The switch covers only ids 51 through 100. Any other id falls to the default and yields null
    // rather than an exception, so callers must read null as "not handled here" and not as a
    // failed bind.
    switch(layoutId) {
      // Every case has the same shape: reject any tag but the expected one, then build the
      // binding. If one of these layouts gets a night variant, its layout-night tag has to be
      // accepted here too, as in cases 88 and 89, or inflating that variant throws.
      case 51:
      // The literal is the receiver of equals, so a view with no tag (oTag null) fails the check
      // and throws here with "Received: null" instead of a NullPointerException. A tag that
      // differs in any character, whether in the folder prefix or the trailing suffix, is rejected
      // the same way.
      if (!"layout/compound_subscription_view_layout_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for compound_subscription_view_layout is invalid. Received: "+oTag);
      }
      return new CompoundSubscriptionViewLayoutBinding(bindingComponent, view);
      case 52:
      if (!"layout/currencies_fragment_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for currencies_fragment is invalid. Received: "+oTag);
      }
      return new CurrencyListFragmentBinding2(bindingComponent, view);
      case 53:
      if (!"layout/currencies_header_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for currencies_header is invalid. Received: "+oTag);
      }
      return new CurrencyHeaderBindingImpl(bindingComponent, view);
      case 54:
      if (!"layout/currencies_item_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for currencies_item is invalid. Received: "+oTag);
      }
      return new CurrenciesItemBinding(bindingComponent, view);
      case 55:
      if (!"layout/custom_toolbar_search_hotel_results_activity_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for custom_toolbar_search_hotel_results_activity is invalid. Received: "+oTag);
      }
      return new CustomToolbarSearchHotelResultsActivityBinding(bindingComponent, view);
      case 56:
      if (!"layout/delete_account_confirmation_fragment_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for delete_account_confirmation_fragment is invalid. Received: "+oTag);
      }
      return new DeleteAccountBindingImpl(bindingComponent, view);
      case 57:
      if (!"layout/delete_account_fragment_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for delete_account_fragment is invalid. Received: "+oTag);
      }
      return new DeleteAccountFragmentBinding(bindingComponent, view);
      case 58:
      if (!"layout/delete_phone_number_bottom_sheet_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for delete_phone_number_bottom_sheet is invalid. Received: "+oTag);
      }
      return new DeletePhoneContentBinding(bindingComponent, view);
      case 59:
      if (!"layout/details_private_deals_banner_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for details_private_deals_banner is invalid. Received: "+oTag);
      }
      return new PrivateDealsTeaserBinding(bindingComponent, view);
      case 60:
      if (!"layout/do_not_sell_my_information_fragment_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for do_not_sell_my_information_fragment is invalid. Received: "+oTag);
      }
      return new DoNotSellMyInformationFragmentBinding(bindingComponent, view);
      case 61:
      if (!"layout/driver_age_bottom_sheet_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for driver_age_bottom_sheet is invalid. Received: "+oTag);
      }
      return new CarDriverAgeBinding(bindingComponent, view);
      case 62:
      if (!"layout/enter_email_fragment_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for enter_email_fragment is invalid. Received: "+oTag);
      }
      return new EnterEmailFragmentBinding(bindingComponent, view);
      case 63:
      if (!"layout/enter_password_fragment_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for enter_password_fragment is invalid. Received: "+oTag);
      }
      return new LoginPasswordBinding(bindingComponent, view);
      case 64:
      if (!"layout/enter_phone_number_fragment_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for enter_phone_number_fragment is invalid. Received: "+oTag);
      }
      return new PhoneNumberInputBinding(bindingComponent, view);
      case 65:
      if (!"layout/explore_airport_list_item_content_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_airport_list_item_content is invalid. Received: "+oTag);
      }
      // The binding class name need not echo the layout name. This case pairs
      // explore_airport_list_item_content with its binding, so renaming either side means updating
      // this case along with it.
      return new WishlistResultCardBindingImpl(bindingComponent, view);
      case 66:
      if (!"layout/explore_country_destinations_fragment_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_country_destinations_fragment is invalid. Received: "+oTag);
      }
      return new ExploreCountryDestinationsBinding2(bindingComponent, view);
      case 67:
      if (!"layout/explore_covid_info_layout_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_covid_info_layout is invalid. Received: "+oTag);
      }
      return new ExploreDetailsItemBinding(bindingComponent, view);
      case 68:
      if (!"layout/explore_covid_info_list_item_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_covid_info_list_item is invalid. Received: "+oTag);
      }
      return new ExploreCovidInfoListItemBinding2(bindingComponent, view);
      case 69:
      if (!"layout/explore_destination_adapter_item_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_destination_adapter_item is invalid. Received: "+oTag);
      }
      return new ExploreItemBinding(bindingComponent, view);
      case 70:
      if (!"layout/explore_destinations_adapter_item_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_destinations_adapter_item is invalid. Received: "+oTag);
      }
      return new ExploreDestinationsBinding(bindingComponent, view);
      case 71:
      if (!"layout/explore_destinations_title_adapter_item_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_destinations_title_adapter_item is invalid. Received: "+oTag);
      }
      return new ExploreDestinationsTitleAdapterItemBinding(bindingComponent, view);
      case 72:
      if (!"layout/explore_details_bar_chart_item_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_details_bar_chart_item is invalid. Received: "+oTag);
      }
      return new ExploreWeatherDayBinding(bindingComponent, view);
      case 73:
      if (!"layout/explore_details_bar_chart_line_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_details_bar_chart_line is invalid. Received: "+oTag);
      }
      return new ExploreItemFrameBindingImpl(bindingComponent, view);
      case 74:
      if (!"layout/explore_details_bar_chart_line_title_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_details_bar_chart_line_title is invalid. Received: "+oTag);
      }
      return new ExploreDetailsTitleBinding(bindingComponent, view);
      case 75:
      if (!"layout/explore_discovery_card_adapter_item_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_discovery_card_adapter_item is invalid. Received: "+oTag);
      }
      return new ExploreCardBinding(bindingComponent, view);
      case 76:
      if (!"layout/explore_horizontal_dates_filter_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_horizontal_dates_filter is invalid. Received: "+oTag);
      }
      return new ExploreHorizontalDatesFilterBinding2(bindingComponent, view);
      case 77:
      if (!"layout/explore_horizontal_distance_filter_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_horizontal_distance_filter is invalid. Received: "+oTag);
      }
      return new ExploreFlightDurationFilterBindingImpl(bindingComponent, view);
      case 78:
      if (!"layout/explore_horizontal_empty_space_adapter_item_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_horizontal_empty_space_adapter_item is invalid. Received: "+oTag);
      }
      return new ExploreItemHeightBinding(bindingComponent, view);
      case 79:
      if (!"layout/explore_horizontal_filter_view_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_horizontal_filter_view is invalid. Received: "+oTag);
      }
      return new ExploreFiltersBinding(bindingComponent, view);
      case 80:
      if (!"layout/explore_horizontal_filters_fragment_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_horizontal_filters_fragment is invalid. Received: "+oTag);
      }
      return new ExploreFiltersBinding2(bindingComponent, view);
      case 81:
      if (!"layout/explore_horizontal_price_filter_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_horizontal_price_filter is invalid. Received: "+oTag);
      }
      return new ExploreHorizontalPriceFilterBinding(bindingComponent, view);
      case 82:
      if (!"layout/explore_horizontal_themes_filter_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_horizontal_themes_filter is invalid. Received: "+oTag);
      }
      return new ThemesFilterBinding(bindingComponent, view);
      case 83:
      if (!"layout/explore_list_view_fragment_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_list_view_fragment is invalid. Received: "+oTag);
      }
      return new ExploreAnywhereBinding(bindingComponent, view);
      case 84:
      if (!"layout/explore_map_bottom_sheet_cheapest_dates_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates is invalid. Received: "+oTag);
      }
      return new ExploreMapBottomSheetCheapestDatesBinding(bindingComponent, view);
      case 85:
      if (!"layout/explore_map_bottom_sheet_cheapest_dates_chart_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates_chart is invalid. Received: "+oTag);
      }
      return new ExploreDetailsChartBinding(bindingComponent, view);
      case 86:
      if (!"layout/explore_map_bottom_sheet_cheapest_dates_chart_item_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates_chart_item is invalid. Received: "+oTag);
      }
      return new ExploreMapBottomSheetCheapestDatesChartItemBinding(bindingComponent, view);
      case 87:
      if (!"layout/explore_map_bottom_sheet_cheapest_dates_item_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates_item is invalid. Received: "+oTag);
      }
      return new ExploreMapBottomSheetCheapestDatesItemBinding(bindingComponent, view);
      case 88:
      // Case 88 tests the night tag first and returns a different binding class for it. The same
      // id can come from either the layout or the layout-night folder, depending on which one the
      // resources resolve to, so both tags must be accepted.
      if ("layout-night/explore_map_bottom_sheet_cheapest_dates_month_filter_0".equals(oTag)) {
        return new SelectedMonthBinding(bindingComponent, view);
      }
      // This is reached only when the tag is not the night one. Any tag other than the day tag,
      // including null, throws.
      if (!"layout/explore_map_bottom_sheet_cheapest_dates_month_filter_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates_month_filter is invalid. Received: "+oTag);
      }
      return new ExploreMapBottomSheetCheapestDatesMonthFilterBinding(bindingComponent, view);
      case 89:
      // Case 89 checks the day tag first and the night tag second, the reverse of case 88. Both
      // comparisons are exact and the two strings differ, so swapping the order gives the same
      // result for every tag.
      if ("layout/explore_map_bottom_sheet_cheapest_dates_sorting_0".equals(oTag)) {
        return new ExploreMapBottomSheetCheapestDatesSortingBinding2(bindingComponent, view);
      }
      // Reaching this line means the tag was not the day variant. Only the night tag gets past
      // this check, and it gets the night-specific binding class.
      if (!"layout-night/explore_map_bottom_sheet_cheapest_dates_sorting_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates_sorting is invalid. Received: "+oTag);
      }
      return new ExploreMapBottomSheetCheapestDatesSortingNightBinding(bindingComponent, view);
      case 90:
      if (!"layout/explore_map_bottom_sheet_city_image_gallery_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_city_image_gallery is invalid. Received: "+oTag);
      }
      return new ExploreDetailsGalleryBinding(bindingComponent, view);
      case 91:
      if (!"layout/explore_map_bottom_sheet_hotel_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_hotel is invalid. Received: "+oTag);
      }
      return new HotelDetailsItemBinding(bindingComponent, view);
      case 92:
      if (!"layout/explore_map_bottom_sheet_hotel_space_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_hotel_space is invalid. Received: "+oTag);
      }
      return new ExploreMapBottomSheetHotelSpaceBinding2(bindingComponent, view);
      case 93:
      if (!"layout/explore_map_bottom_sheet_hotels_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_hotels is invalid. Received: "+oTag);
      }
      return new ExploreHotelsBinding(bindingComponent, view);
      case 94:
      if (!"layout/explore_map_bottom_sheet_price_alert_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_price_alert is invalid. Received: "+oTag);
      }
      return new DetailsImageBinding(bindingComponent, view);
      case 95:
      if (!"layout/explore_map_bottom_sheet_view_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_view is invalid. Received: "+oTag);
      }
      return new ExploreMapBottomSheetBinding2(bindingComponent, view);
      case 96:
      if (!"layout/explore_map_bottom_sheet_weather_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_weather is invalid. Received: "+oTag);
      }
      return new ExploreWeatherChartBinding(bindingComponent, view);
      case 97:
      if (!"layout/explore_map_fragment_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_fragment is invalid. Received: "+oTag);
      }
      return new CityDetailsBindingImpl(bindingComponent, view);
      case 98:
      if (!"layout/explore_map_legend_bottom_sheet_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_legend_bottom_sheet is invalid. Received: "+oTag);
      }
      return new ExploreCovidBinding(bindingComponent, view);
      case 99:
      if (!"layout/explore_map_legend_list_item_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_map_legend_list_item is invalid. Received: "+oTag);
      }
      return new CovidScaleLabelBinding(bindingComponent, view);
      case 100:
      if (!"layout/explore_price_change_layout_0".equals(oTag)) {
        throw new IllegalArgumentException("The tag for explore_price_change_layout is invalid. Received: "+oTag);
      }
      return new ExploreDetailsBindingImpl(bindingComponent, view);
      // Ids outside 51 to 100 land here. The tag is never examined for them, so a null return says
      // nothing about whether the tag itself was valid.
      default:
      return null;
    }
  }
}
