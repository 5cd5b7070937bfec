package com.pelratra.android;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.ElvavoCarsMapReduxResultsListBinding;
import com.pelratra.android.databinding.ElvavoFlightsResultsListitemSearchresultV2Binding;
import com.pelratra.android.databinding.RenbeZaReviewsSortOptionsBottomSheetBinding;
import com.pelratra.android.databinding.MapItemBindingImpl;
import com.pelratra.android.databinding.ElvavoCarDetailsProviderPolicyItemBinding;
import com.pelratra.android.databinding.ElvavoHotelsDetailsLocationViewLayoutBinding;
import com.pelratra.android.databinding.FlexibleFiltersOptionItemBinding;
import com.pelratra.android.databinding.ElvavoCarDetailsProviderRatingBottomsheetBinding;
import com.pelratra.android.databinding.ElvavoHotelsDetailsPhotosBinding;
import com.pelratra.android.databinding.AdvertItemBinding;
import com.pelratra.android.databinding.FilterCheckboxItemBinding;
import com.pelratra.android.databinding.FlexibleFiltersBinding;
import com.pelratra.android.databinding.CarProviderCategoryBinding;
import com.pelratra.android.databinding.ElvavoHotelsDetailsPreferredIntroLayoutBinding;
import com.pelratra.android.databinding.IxmeTraListItemBinding;
import com.pelratra.android.databinding.ElvavoHotelsDetailsTopAmenitiesLayoutBinding;
import com.pelratra.android.databinding.ElvavoIxmeTraListitemSearchresultLocationBinding;
import com.pelratra.android.databinding.CarSearchResultLocationBinding;
import com.pelratra.android.databinding.TopAmenityItemBinding;
import com.pelratra.android.databinding.ElvavoIxmeTraListitemSearchresultLocationRedesignBinding;
import com.pelratra.android.databinding.ElvavoCarsResultsListitemSearchresultContentBinding;
import com.pelratra.android.databinding.CarListItemBinding;
import com.pelratra.android.databinding.FlightFareFeatureBinding;
import com.pelratra.android.databinding.FlightSegmentRevampBindingImpl;
import com.pelratra.android.databinding.ElvavoFlightsHorizontalFiltersBagsButtonBinding;
import com.pelratra.android.databinding.SsoFragmentBinding;
import com.pelratra.android.databinding.ElvavoFlightsDetailsFlightlegLayoverRevampBinding;
import com.pelratra.android.databinding.ElvavoFlightsHorizontalFiltersButtonBinding;
import com.pelratra.android.databinding.SsoListItemBinding;
import com.pelratra.android.databinding.ElvavoFlightsHorizontalFiltersLayoutBinding;
import com.pelratra.android.databinding.RenbeZaDatesPickerBinding;
import com.pelratra.android.databinding.ElvavoFlightsHorizontalFiltersSortButtonBinding;
import com.pelratra.android.databinding.HotelUnavailableMessageBinding;
import com.pelratra.android.databinding.ComposeViewBinding;
import com.pelratra.android.databinding.ReviewsErrorBinding;
import com.pelratra.android.databinding.HotelDealsProviderListItemBinding;
import com.pelratra.android.databinding.RenbeZaReviewsBinding;
import com.pelratra.android.databinding.ElvavoFlightsResultsListitemKninlineadBinding;
import com.pelratra.android.databinding.ReviewItemBinding;
import com.pelratra.android.databinding.ElvavoFlightsResultsListitemPrivateDealToUnlockBinding;
import com.pelratra.android.databinding.RenbeZaReviewsScoreBarBinding;
import com.pelratra.android.databinding.ElvavoDetailsProvidersV2NavigationFlightsRevampBinding;
import com.pelratra.android.databinding.HotelReviewsBinding2;
import com.pelratra.android.databinding.ElvavoFlightsResultsListitemSearchresultBinding;
import com.pelratra.android.databinding.RenbeZaReviewsSectionCountBinding;
import com.pelratra.android.databinding.FlightResultItemBinding2;
import com.pelratra.android.databinding.ReviewsFilterItemBinding;
import com.pelratra.android.databinding.FlightMessageBannerBinding;
import com.pelratra.android.databinding.FlightResultItemBinding3;
import com.pelratra.android.databinding.ReviewsSortBarBindingImpl;

/**
 * Maps internal layout ids to their binding classes. The binding is created only when the root
 * view's tag names the expected layout. A view inflated from some other layout therefore fails
 * loudly instead of being wrapped by the wrong binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Creates the binding for internal layout ids 301 to 350 after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns a new binding or throws. Only an id outside 301 to 350 reaches the
    // null return after the switch.
    switch (internalId) {
      case  301: {
        // The literal string is the receiver of equals, so a null tag does not throw
        // NullPointerException here. It fails the comparison and ends in the
        // IllegalArgumentException below, with "Received: null" in the message. Each case accepts
        // only the exact "_0" tag string shown, and any other suffix is rejected.
        if ("layout/sso_fragment_0".equals(tag)) {
          return new SsoFragmentBinding(component, view);
        }
        // The message names the layout, not the binding class. When one of these errors is
        // reported, search by the layout name in the message.
        throw new IllegalArgumentException("The tag for sso_fragment is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/sso_list_item_0".equals(tag)) {
          return new SsoListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sso_list_item is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/stay_details_dates_picker_0".equals(tag)) {
          return new RenbeZaDatesPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_dates_picker is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/stay_details_dates_picker_with_unavailable_hotel_display_0".equals(tag)) {
          // The binding class name does not follow the layout name in this case, or in several
          // others (305, 306, 308, 310, 312, 313, 317, 321 to 324, 326, 327, 329, 330, 331, 333 to
          // 335, 343, 344, 350). To match a case to its layout, use the tag string, not the class
          // name.
          return new HotelUnavailableMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_dates_picker_with_unavailable_hotel_display is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/stay_details_price_mode_picker_0".equals(tag)) {
          // This layout is bound through the class named ComposeViewBinding. The tag still has to
          // be "layout/stay_details_price_mode_picker_0".
          return new ComposeViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_price_mode_picker is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/stay_details_reviews_error_message_item_0".equals(tag)) {
          return new ReviewsErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_error_message_item is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/stay_details_reviews_fragment_0".equals(tag)) {
          return new RenbeZaReviewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_fragment is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/stay_details_reviews_review_item_0".equals(tag)) {
          return new ReviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_review_item is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/stay_details_reviews_score_bar_0".equals(tag)) {
          return new RenbeZaReviewsScoreBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_score_bar is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/stay_details_reviews_score_chart_0".equals(tag)) {
          return new HotelReviewsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_score_chart is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/stay_details_reviews_section_count_0".equals(tag)) {
          return new RenbeZaReviewsSectionCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_section_count is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/stay_details_reviews_sort_bar_filter_item_0".equals(tag)) {
          return new ReviewsFilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_sort_bar_filter_item is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/stay_details_reviews_sort_bar_sort_item_0".equals(tag)) {
          return new ReviewsSortBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_sort_bar_sort_item is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/stay_details_reviews_sort_options_bottom_sheet_0".equals(tag)) {
          return new RenbeZaReviewsSortOptionsBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_sort_options_bottom_sheet is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/elvavo_car_details_provider_policy_item_0".equals(tag)) {
          return new ElvavoCarDetailsProviderPolicyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_car_details_provider_policy_item is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/elvavo_car_details_provider_rating_bottomsheet_0".equals(tag)) {
          return new ElvavoCarDetailsProviderRatingBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_car_details_provider_rating_bottomsheet is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/elvavo_car_details_provider_rating_category_item_0".equals(tag)) {
          return new CarProviderCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_car_details_provider_rating_category_item is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/elvavo_car_results_listitem_searchresult_location_0".equals(tag)) {
          return new ElvavoIxmeTraListitemSearchresultLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_car_results_listitem_searchresult_location is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/elvavo_car_results_listitem_searchresult_location_redesign_0".equals(tag)) {
          return new ElvavoIxmeTraListitemSearchresultLocationRedesignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_car_results_listitem_searchresult_location_redesign is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/elvavo_cars_map_redux_results_list_0".equals(tag)) {
          return new ElvavoCarsMapReduxResultsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_cars_map_redux_results_list is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/elvavo_cars_map_redux_results_list_header_0".equals(tag)) {
          return new MapItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_cars_map_redux_results_list_header is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/elvavo_cars_results_listitem_kninlinead_0".equals(tag)) {
          return new AdvertItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_cars_results_listitem_kninlinead is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/elvavo_cars_results_listitem_searchresult_0".equals(tag)) {
          return new IxmeTraListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_cars_results_listitem_searchresult is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/elvavo_cars_results_listitem_searchresult_bottom_0".equals(tag)) {
          return new CarSearchResultLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_cars_results_listitem_searchresult_bottom is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/elvavo_cars_results_listitem_searchresult_content_0".equals(tag)) {
          return new ElvavoCarsResultsListitemSearchresultContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_cars_results_listitem_searchresult_content is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/elvavo_cars_results_listitem_searchresult_top_0".equals(tag)) {
          return new CarListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_cars_results_listitem_searchresult_top is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/elvavo_details_providers_v2_hotel_provider_0".equals(tag)) {
          return new HotelDealsProviderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_details_providers_v2_hotel_provider is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/elvavo_details_providers_v2_navigation_flights_revamp_0".equals(tag)) {
          return new ElvavoDetailsProvidersV2NavigationFlightsRevampBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_details_providers_v2_navigation_flights_revamp is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/elvavo_filters_your_filters_entry_0".equals(tag)) {
          return new FilterCheckboxItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_filters_your_filters_entry is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/elvavo_flights_details_brandedfares_feature_row_revamp_0".equals(tag)) {
          return new FlightFareFeatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_details_brandedfares_feature_row_revamp is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/elvavo_flights_details_flightleg_flightsegment_revamp_0".equals(tag)) {
          // Unlike most cases, this constructor takes an array of root views. The single root is
          // wrapped in a one-element array so the call matches that signature. Passing the bare
          // view would call a different constructor, or would not compile.
          return new FlightSegmentRevampBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_details_flightleg_flightsegment_revamp is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/elvavo_flights_details_flightleg_layover_revamp_0".equals(tag)) {
          // This constructor also takes a View array, like case 331. The one root view is wrapped
          // rather than passed directly.
          return new ElvavoFlightsDetailsFlightlegLayoverRevampBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_details_flightleg_layover_revamp is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/elvavo_flights_display_message_banner_0".equals(tag)) {
          return new FlightMessageBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_display_message_banner is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/elvavo_flights_filters_exposed_flexible_option_item_0".equals(tag)) {
          return new FlexibleFiltersOptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_filters_exposed_flexible_option_item is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/elvavo_flights_filters_exposed_flexible_options_0".equals(tag)) {
          return new FlexibleFiltersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_filters_exposed_flexible_options is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/elvavo_flights_horizontal_filters_bags_button_0".equals(tag)) {
          return new ElvavoFlightsHorizontalFiltersBagsButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_horizontal_filters_bags_button is invalid. Received: " + tag);
      }
      case  337: {
        if ("layout/elvavo_flights_horizontal_filters_button_0".equals(tag)) {
          return new ElvavoFlightsHorizontalFiltersButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_horizontal_filters_button is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/elvavo_flights_horizontal_filters_layout_0".equals(tag)) {
          return new ElvavoFlightsHorizontalFiltersLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_horizontal_filters_layout is invalid. Received: " + tag);
      }
      case  339: {
        if ("layout/elvavo_flights_horizontal_filters_sort_button_0".equals(tag)) {
          return new ElvavoFlightsHorizontalFiltersSortButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_horizontal_filters_sort_button is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/elvavo_flights_results_listitem_kninlinead_0".equals(tag)) {
          return new ElvavoFlightsResultsListitemKninlineadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_results_listitem_kninlinead is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/elvavo_flights_results_listitem_private_deal_to_unlock_0".equals(tag)) {
          return new ElvavoFlightsResultsListitemPrivateDealToUnlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_results_listitem_private_deal_to_unlock is invalid. Received: " + tag);
      }
      case  342: {
        if ("layout/elvavo_flights_results_listitem_searchresult_0".equals(tag)) {
          return new ElvavoFlightsResultsListitemSearchresultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_results_listitem_searchresult is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/elvavo_flights_results_listitem_searchresult_content_0".equals(tag)) {
          // The class name here does not contain the layout's "details_provider_rating" path.
          // Cases 315 to 317 share that layout prefix but bind to unrelated class names.
          return new FlightResultItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_results_listitem_searchresult_content is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/elvavo_flights_results_listitem_searchresult_content_v2_0".equals(tag)) {
          // Cases 323 to 326 cover the searchresult row and its bottom, content and top layouts.
          // Each of these layouts has its own tag and its own binding class, so they cannot be
          // swapped.
          return new FlightResultItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_results_listitem_searchresult_content_v2 is invalid. Received: " + tag);
      }
      case  345: {
        if ("layout/elvavo_flights_results_listitem_searchresult_v2_0".equals(tag)) {
          return new ElvavoFlightsResultsListitemSearchresultV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_flights_results_listitem_searchresult_v2 is invalid. Received: " + tag);
      }
      case  346: {
        if ("layout/elvavo_hotels_details_location_view_layout_0".equals(tag)) {
          return new ElvavoHotelsDetailsLocationViewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_hotels_details_location_view_layout is invalid. Received: " + tag);
      }
      case  347: {
        if ("layout/elvavo_hotels_details_photos_0".equals(tag)) {
          // The layout name is the only place in this case that marks the private-deal row. The
          // class is chosen only by matching this exact tag.
          return new ElvavoHotelsDetailsPhotosBinding(component, new View[]{view});
        }
        // Cases 343 and 344 differ only by the "_v2" in the tag. Their classes,
        // FlightResultItemBinding2 and FlightResultItemBinding3, do not follow that numbering.
        throw new IllegalArgumentException("The tag for elvavo_hotels_details_photos is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/elvavo_hotels_details_preferred_intro_layout_0".equals(tag)) {
          // This case is the third one that wraps the root view in a one-element array for its
          // constructor, after 331 and 332.
          return new ElvavoHotelsDetailsPreferredIntroLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_hotels_details_preferred_intro_layout is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/elvavo_hotels_details_top_amenities_layout_0".equals(tag)) {
          return new ElvavoHotelsDetailsTopAmenitiesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_hotels_details_top_amenities_layout is invalid. Received: " + tag);
      }
      case  350: {
        if ("layout/elvavo_hotels_details_top_features_carousel_item_0".equals(tag)) {
          return new TopAmenityItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for elvavo_hotels_details_top_features_carousel_item is invalid. Received: " + tag);
      }
    }
    // Null means this method has no binding for the id. It is never returned for a known id with a
    // bad tag, because that case throws.
    return null;
  }

}
