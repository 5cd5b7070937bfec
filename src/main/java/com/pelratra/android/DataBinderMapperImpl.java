package com.pelratra.android;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.AccountAccountPwcFragmentBinding;
import com.pelratra.android.databinding.AccountCloseBinding;
import com.pelratra.android.databinding.AccountItemBinding;
import com.pelratra.android.databinding.AccountPwcArrangerBinding;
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
import com.pelratra.android.databinding.AdvertItemBinding;
import com.pelratra.android.databinding.AirlineItemBinding;
import com.pelratra.android.databinding.AirlineProfileItemBinding;
import com.pelratra.android.databinding.AirportItemBinding;
import com.pelratra.android.databinding.AvoidAirlineAdapterItemBinding2;
import com.pelratra.android.databinding.AvoidedBookingProviderAdapterItemBinding;
import com.pelratra.android.databinding.BaggageFeesSheetBindingImpl;
import com.pelratra.android.databinding.BaggageInfoSectionBinding;
import com.pelratra.android.databinding.BannerIconTextBinding;
import com.pelratra.android.databinding.BookingSitesFragmentBinding2;
import com.pelratra.android.databinding.CalendarFeedBinding;
import com.pelratra.android.databinding.CarAgencyRatingCategoryItemBinding;
import com.pelratra.android.databinding.CarDetailsAgencyRatingBreakdownBottomsheetBinding;
import com.pelratra.android.databinding.CarDriverAgeBinding;
import com.pelratra.android.databinding.CarListItemBinding;
import com.pelratra.android.databinding.CarProviderCategoryBinding;
import com.pelratra.android.databinding.CarSearchResultLocationBinding;
import com.pelratra.android.databinding.CarSpecialRateBinding2;
import com.pelratra.android.databinding.CarsFormBinding;
import com.pelratra.android.databinding.ChangeDisplayNameActivityBinding;
import com.pelratra.android.databinding.ChangeNameBinding;
import com.pelratra.android.databinding.ChangeRealNameBinding2;
import com.pelratra.android.databinding.CityDetailsBindingImpl;
import com.pelratra.android.databinding.ClickableTextBinding;
import com.pelratra.android.databinding.ClickableTitleBinding;
import com.pelratra.android.databinding.ComposeViewBinding;
import com.pelratra.android.databinding.CompoundSubscriptionChildViewLayoutBinding;
import com.pelratra.android.databinding.CompoundSubscriptionViewLayoutBinding;
import com.pelratra.android.databinding.CovidScaleLabelBinding;
import com.pelratra.android.databinding.CurrenciesItemBinding;
import com.pelratra.android.databinding.CurrencyHeaderBindingImpl;
import com.pelratra.android.databinding.CurrencyListFragmentBinding2;
import com.pelratra.android.databinding.CustomToolbarSearchHotelResultsActivityBinding;
import com.pelratra.android.databinding.DeleteAccountBindingImpl;
import com.pelratra.android.databinding.DeleteAccountFragmentBinding;
import com.pelratra.android.databinding.DeletePhoneContentBinding;
import com.pelratra.android.databinding.DestinationCardBinding;
import com.pelratra.android.databinding.DetailsImageBinding;
import com.pelratra.android.databinding.DisclaimerBannerBinding;
import com.pelratra.android.databinding.DoNotSellMyInformationFragmentBinding;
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
import com.pelratra.android.databinding.ElvavoCarDetailsProviderPolicyItemBinding;
import com.pelratra.android.databinding.ElvavoCarDetailsProviderRatingBottomsheetBinding;
import com.pelratra.android.databinding.ElvavoCarsMapReduxResultsListBinding;
import com.pelratra.android.databinding.ElvavoCarsResultsListitemSearchresultContentBinding;
import com.pelratra.android.databinding.ElvavoDetailsProvidersV2NavigationFlightsRevampBinding;
import com.pelratra.android.databinding.ElvavoFlightsDetailsFlightlegLayoverRevampBinding;
import com.pelratra.android.databinding.ElvavoFlightsHorizontalFiltersBagsButtonBinding;
import com.pelratra.android.databinding.ElvavoFlightsHorizontalFiltersButtonBinding;
import com.pelratra.android.databinding.ElvavoFlightsHorizontalFiltersLayoutBinding;
import com.pelratra.android.databinding.ElvavoFlightsHorizontalFiltersSortButtonBinding;
import com.pelratra.android.databinding.ElvavoFlightsResultsListitemKninlineadBinding;
import com.pelratra.android.databinding.ElvavoFlightsResultsListitemPrivateDealToUnlockBinding;
import com.pelratra.android.databinding.ElvavoFlightsResultsListitemSearchresultBinding;
import com.pelratra.android.databinding.ElvavoFlightsResultsListitemSearchresultV2Binding;
import com.pelratra.android.databinding.ElvavoHotelsDetailsLocationViewLayoutBinding;
import com.pelratra.android.databinding.ElvavoHotelsDetailsPhotosBinding;
import com.pelratra.android.databinding.ElvavoHotelsDetailsPreferredIntroLayoutBinding;
import com.pelratra.android.databinding.ElvavoHotelsDetailsTopAmenitiesLayoutBinding;
import com.pelratra.android.databinding.ElvavoIxmeTraListitemSearchresultLocationBinding;
import com.pelratra.android.databinding.ElvavoIxmeTraListitemSearchresultLocationRedesignBinding;
import com.pelratra.android.databinding.EmailAddressBinding;
import com.pelratra.android.databinding.EmailSyncEnrolledLayoutSyncEmailBinding;
import com.pelratra.android.databinding.EmailSyncEnrollmentBindingImpl;
import com.pelratra.android.databinding.EmailSyncSettingsBinding;
import com.pelratra.android.databinding.EnterEmailFragmentBinding;
import com.pelratra.android.databinding.ExpandableItemsBinding;
import com.pelratra.android.databinding.ExpandableTitleBinding;
import com.pelratra.android.databinding.ExploreAnywhereBinding;
import com.pelratra.android.databinding.ExploreCardBinding;
import com.pelratra.android.databinding.ExploreCountryDestinationsBindingImpl;
import com.pelratra.android.databinding.ExploreCovidBinding;
import com.pelratra.android.databinding.ExploreCovidInfoListItemBinding2;
import com.pelratra.android.databinding.ExploreDestinationsBinding;
import com.pelratra.android.databinding.ExploreDestinationsTitleAdapterItemBinding;
import com.pelratra.android.databinding.ExploreDetailsBindingImpl;
import com.pelratra.android.databinding.ExploreDetailsChartBinding;
import com.pelratra.android.databinding.ExploreDetailsGalleryBinding;
import com.pelratra.android.databinding.ExploreDetailsItemBinding;
import com.pelratra.android.databinding.ExploreDetailsTitleBinding;
import com.pelratra.android.databinding.ExploreFiltersBinding2;
import com.pelratra.android.databinding.ExploreFiltersBinding;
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
import com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesSortingBinding2;
import com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesSortingNightBinding;
import com.pelratra.android.databinding.ExploreMapBottomSheetHotelSpaceBinding2;
import com.pelratra.android.databinding.ExplorePriceDisclaimerAdapterItemBindingImpl;
import com.pelratra.android.databinding.ExploreUpcomingDeparturesLayoutBindingImpl;
import com.pelratra.android.databinding.ExploreWeatherChartBinding;
import com.pelratra.android.databinding.ExploreWeatherDayBinding;
import com.pelratra.android.databinding.FareFamilyItemBinding;
import com.pelratra.android.databinding.FellowTravelersDialogBinding;
import com.pelratra.android.databinding.FilterCheckboxItemBinding;
import com.pelratra.android.databinding.FlexibleFiltersBinding;
import com.pelratra.android.databinding.FlexibleFiltersOptionItemBinding;
import com.pelratra.android.databinding.FlightBadgeBinding;
import com.pelratra.android.databinding.FlightFareFeatureBinding;
import com.pelratra.android.databinding.FlightMessageBannerBinding;
import com.pelratra.android.databinding.FlightProviderBadgeAdapterItemBindingImpl;
import com.pelratra.android.databinding.FlightResultItemBinding2;
import com.pelratra.android.databinding.FlightResultItemBinding3;
import com.pelratra.android.databinding.FlightResultItemBinding;
import com.pelratra.android.databinding.FlightSegmentBinding;
import com.pelratra.android.databinding.FlightSegmentRevampBindingImpl;
import com.pelratra.android.databinding.FlightSummaryLegBinding;
import com.pelratra.android.databinding.FlightsHorizontalFilterButtonsBindingImpl;
import com.pelratra.android.databinding.FlightsHorizontalFilterSortBottomSheetBindingImpl;
import com.pelratra.android.databinding.FragmentInfoDialogBindingImpl;
import com.pelratra.android.databinding.FragmentStayDealsBindingImpl;
import com.pelratra.android.databinding.FrontDoorCarTypeOptionBindingImpl;
import com.pelratra.android.databinding.FrontDoorCarTypeOptionsBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorExploreDiscoveryBindingImpl;
import com.pelratra.android.databinding.FrontDoorFareTypeBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorFlightTransportationTypeBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorGuestsBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorGuestsChildAgeViewBindingImpl;
import com.pelratra.android.databinding.FrontDoorPropertyTypeOptionsBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorPtcViewBindingImpl;
import com.pelratra.android.databinding.FrontDoorStopsBottomSheetBindingImpl;
import com.pelratra.android.databinding.FrontDoorTravelToolItemViewBindingImpl;
import com.pelratra.android.databinding.FrontDoorTripsBindingImpl;
import com.pelratra.android.databinding.GroundTransportationTravelersBottomSheetBindingImpl;
import com.pelratra.android.databinding.HorizontalFilterSortItemBindingImpl;
import com.pelratra.android.databinding.HorizontalFilterStopItemBindingImpl;
import com.pelratra.android.databinding.HotelChainItemBinding;
import com.pelratra.android.databinding.HotelChainsFragmentBindingImpl;
import com.pelratra.android.databinding.HotelDealsBannerBindingImpl;
import com.pelratra.android.databinding.HotelDealsProviderListItemBinding;
import com.pelratra.android.databinding.HotelDetailsItemBinding;
import com.pelratra.android.databinding.HotelDetailsMemberRateBindingImpl;
import com.pelratra.android.databinding.HotelDetailsMemberRatesBindingImpl;
import com.pelratra.android.databinding.HotelDetailsNearbyBottomSheetBindingImpl;
import com.pelratra.android.databinding.HotelDetailsNearbyLandmarksBindingImpl;
import com.pelratra.android.databinding.HotelDetailsPriceAlertToggleBindingImpl;
import com.pelratra.android.databinding.HotelDetailsSleepingArrangementSpaceBindingImpl;
import com.pelratra.android.databinding.HotelDetailsSleepingArrangementsBindingImpl;
import com.pelratra.android.databinding.HotelMapStayItemBinding;
import com.pelratra.android.databinding.HotelPhotoFullPageFragmentBindingImpl;
import com.pelratra.android.databinding.HotelPreferredBadgeBindingImpl;
import com.pelratra.android.databinding.HotelPropertyTypeBadgeBindingImpl;
import com.pelratra.android.databinding.HotelReviewsBinding2;
import com.pelratra.android.databinding.HotelStayHeaderBinding;
import com.pelratra.android.databinding.HotelStayMessageBinding;
import com.pelratra.android.databinding.HotelStaysBadgesBinding;
import com.pelratra.android.databinding.HotelStaysItemBinding;
import com.pelratra.android.databinding.HotelStaysItemBindingImpl;
import com.pelratra.android.databinding.HotelStaysItemSearchSummaryBinding;
import com.pelratra.android.databinding.HotelStaysResultItemBinding;
import com.pelratra.android.databinding.HotelStaysSectionBinding;
import com.pelratra.android.databinding.HotelStaysSortBarBinding;
import com.pelratra.android.databinding.HotelUnavailableMessageBinding;
import com.pelratra.android.databinding.HotelsearchDetailsPhotosFragmentBindingImpl;
import com.pelratra.android.databinding.IxmeTraListItemBinding;
import com.pelratra.android.databinding.LayoutCalendarColorCodedLegendsBindingImpl;
import com.pelratra.android.databinding.LayoutCalendarLegacyColorCodedLegendsBindingImpl;
import com.pelratra.android.databinding.LayoutCalendarWeekdaysBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsCashBackItemBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsDisclaimerBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsDiscountPromoItemBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsFrenchDisclaimerBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsNoResultsBindingImpl;
import com.pelratra.android.databinding.LayoutHotelSummaryNavigationBindingImpl;
import com.pelratra.android.databinding.LayoutRoomDetailsBindingImpl;
import com.pelratra.android.databinding.LayoutRoomDetailsPwcBindingImpl;
import com.pelratra.android.databinding.LayoutSubscriptionsListBindingImpl;
import com.pelratra.android.databinding.LegSummaryBinding;
import com.pelratra.android.databinding.LoginPasswordBinding;
import com.pelratra.android.databinding.LoginPromptBinding;
import com.pelratra.android.databinding.LookupFragmentBinding;
import com.pelratra.android.databinding.MapItemBindingImpl;
import com.pelratra.android.databinding.NearbyHotelItemPriceBindingImpl;
import com.pelratra.android.databinding.NoMatchingAdapterItemBindingImpl;
import com.pelratra.android.databinding.NotificationsFragmentBindingImpl;
import com.pelratra.android.databinding.NotificationsFragmentPwcBindingImpl;
import com.pelratra.android.databinding.PushNotificationToggleBinding;
import com.pelratra.android.databinding.PackageTravelersBottomSheetBindingImpl;
import com.pelratra.android.databinding.PhoneNumberInputBinding;
import com.pelratra.android.databinding.PhotoAdapterItemBindingImpl;
import com.pelratra.android.databinding.PhotoAdapterTagItemBindingImpl;
import com.pelratra.android.databinding.PlaceAdapterItemBindingImpl;
import com.pelratra.android.databinding.PlaceAddBinding;
import com.pelratra.android.databinding.PlacesFragmentBindingImpl;
import com.pelratra.android.databinding.PreferencesFragmentBinding2;
import com.pelratra.android.databinding.PreferredBookingProviderAdapterItemBinding;
import com.pelratra.android.databinding.PreferredHotelChainAdapterItemBinding;
import com.pelratra.android.databinding.PriceAlertDetailsBinding;
import com.pelratra.android.databinding.PriceAlertItemBinding2;
import com.pelratra.android.databinding.PriceAlertItemBinding;
import com.pelratra.android.databinding.PriceAlertListItemBinding2;
import com.pelratra.android.databinding.PriceAlertListItemBinding3;
import com.pelratra.android.databinding.PriceAlertListItemBinding5;
import com.pelratra.android.databinding.PriceAlertListItemBinding;
import com.pelratra.android.databinding.PriceAlertListItemBindingImpl2;
import com.pelratra.android.databinding.PriceAlertListItemBindingImpl;
import com.pelratra.android.databinding.PriceAlertListItemCreateAlertBinding;
import com.pelratra.android.databinding.PriceAlertListItemEmptyBinding;
import com.pelratra.android.databinding.PriceAlertListItemErrorBinding2;
import com.pelratra.android.databinding.PriceAlertListItemMoreLessBinding;
import com.pelratra.android.databinding.PriceAlertParamsBinding;
import com.pelratra.android.databinding.PriceAlertRemovalBinding;
import com.pelratra.android.databinding.PrivateDealsTeaserBinding;
import com.pelratra.android.databinding.ProfileAccountBindingImpl;
import com.pelratra.android.databinding.ProfileAdminSectionBinding;
import com.pelratra.android.databinding.ProfileAirlinesBinding;
import com.pelratra.android.databinding.ProfileAirportsBinding;
import com.pelratra.android.databinding.ProfileBinding;
import com.pelratra.android.databinding.ProfileFeaturesSectionBinding;
import com.pelratra.android.databinding.ProfileHotelChainItemBinding;
import com.pelratra.android.databinding.ProfileInfoSectionBinding2;
import com.pelratra.android.databinding.ProfileRealNameBinding;
import com.pelratra.android.databinding.ProfileSectionsBinding;
import com.pelratra.android.databinding.ProfileSettingsBindingImpl;
import com.pelratra.android.databinding.ProfileSignOutRowBinding;
import com.pelratra.android.databinding.ProviderRedirectBinding;
import com.pelratra.android.databinding.ProviderRedirectBindingImpl;
import com.pelratra.android.databinding.PwcEmailFormBinding;
import com.pelratra.android.databinding.PwcNoticeBindingImpl;
import com.pelratra.android.databinding.RalviLorSelectorBinding;
import com.pelratra.android.databinding.RealNameFormBinding;
import com.pelratra.android.databinding.RegisterFragmentBinding2;
import com.pelratra.android.databinding.ReminderOnSavedResultsBottomSheetBinding;
import com.pelratra.android.databinding.RenbeZaDatesPickerBinding;
import com.pelratra.android.databinding.RenbeZaReviewsBinding;
import com.pelratra.android.databinding.RenbeZaReviewsScoreBarBinding;
import com.pelratra.android.databinding.RenbeZaReviewsSectionCountBinding;
import com.pelratra.android.databinding.RenbeZaReviewsSortOptionsBottomSheetBinding;
import com.pelratra.android.databinding.ResetPasswordConfirmationFragmentBinding;
import com.pelratra.android.databinding.ResetPasswordFragmentBinding2;
import com.pelratra.android.databinding.RetryBinding;
import com.pelratra.android.databinding.ReviewItemBinding;
import com.pelratra.android.databinding.ReviewsErrorBinding;
import com.pelratra.android.databinding.ReviewsFilterItemBinding;
import com.pelratra.android.databinding.ReviewsSortBarBindingImpl;
import com.pelratra.android.databinding.SaveToTripsBinding;
import com.pelratra.android.databinding.SaveToTripsCartSearchShortcutsBinding;
import com.pelratra.android.databinding.SaveToTripsCartUnbookedItemGroupBinding;
import com.pelratra.android.databinding.SaveToTripsDialogBinding;
import com.pelratra.android.databinding.SaveToTripsEmptySavedItemDialogBinding;
import com.pelratra.android.databinding.SaveToTripsItemBinding;
import com.pelratra.android.databinding.SaveToTripsLabelBinding;
import com.pelratra.android.databinding.SavedElvaVoFlightsResultsItineraryLegW384DpBinding;
import com.pelratra.android.databinding.SavedElvavoSymeTorResultsListItemBinding;
import com.pelratra.android.databinding.SavedElvavoSymeTorResultsListItemBottomBinding;
import com.pelratra.android.databinding.SavedElvavoSymeTorResultsListItemTopBinding;
import com.pelratra.android.databinding.SavedItemsDialogBinding;
import com.pelratra.android.databinding.SavedTripItemBinding;
import com.pelratra.android.databinding.SearchBookingSitesActivityBinding;
import com.pelratra.android.databinding.SearchDisplayMessageStackedBannerItemBinding;
import com.pelratra.android.databinding.SearchModalBottomSheetBinding2;
import com.pelratra.android.databinding.SearchModalItemBinding2;
import com.pelratra.android.databinding.SearchStaysFiltersFragmentPropertyTypesBinding;
import com.pelratra.android.databinding.SearchStaysFiltersFragmentPropertyTypesOptionBinding;
import com.pelratra.android.databinding.SearchStaysFiltersNavigationPropertyTypesBinding;
import com.pelratra.android.databinding.SearchStaysFiltersNavigationPropertyTypesItemBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemMultipleDisplayMessagesBannerItemBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStarsContainerBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStarsContainerWhiteBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStayFeaturedAmenityBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStayK4bBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStayMapDualPriceBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStayPriceBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStaySmartTagBinding;
import com.pelratra.android.databinding.SecurityAlertAccountLockedBottomSheetBinding;
import com.pelratra.android.databinding.SelectableListBinding;
import com.pelratra.android.databinding.SelectedMonthBinding;
import com.pelratra.android.databinding.SelfTransferWarningViewBinding2;
import com.pelratra.android.databinding.SocialConnectionsActivityBinding;
import com.pelratra.android.databinding.SocialConnectionsListItemBinding;
import com.pelratra.android.databinding.SocialTitleBinding;
import com.pelratra.android.databinding.SortBarBindingImpl;
import com.pelratra.android.databinding.SsoFragmentBinding;
import com.pelratra.android.databinding.SsoListItemBinding;
import com.pelratra.android.databinding.StayItemPriceBinding;
import com.pelratra.android.databinding.StayListItemBindingImpl;
import com.pelratra.android.databinding.StaysAdItemBinding;
import com.pelratra.android.databinding.StaysDraleVikListItemBinding;
import com.pelratra.android.databinding.StaysItemBinding2;
import com.pelratra.android.databinding.StaysItemExpandableBinding;
import com.pelratra.android.databinding.StaysPriceAreaBinding;
import com.pelratra.android.databinding.StaysResultItemBinding;
import com.pelratra.android.databinding.StaysResultsListBinding;
import com.pelratra.android.databinding.StepperButtonsBinding;
import com.pelratra.android.databinding.StrongOptinBinding;
import com.pelratra.android.databinding.SubscriptionPushItemBinding;
import com.pelratra.android.databinding.SubscriptionsFragmentBinding;
import com.pelratra.android.databinding.SuggestedAirportAdapterItemBindingImpl;
import com.pelratra.android.databinding.ThemesFilterBinding;
import com.pelratra.android.databinding.TopAmenityItemBinding;
import com.pelratra.android.databinding.TormeDexBinding;
import com.pelratra.android.databinding.TormeDexBindingImpl;
import com.pelratra.android.databinding.TravelPolicyDialogBinding;
import com.pelratra.android.databinding.TravelPolicyListItemBinding;
import com.pelratra.android.databinding.TravelerItemBinding;
import com.pelratra.android.databinding.TravelersBinding;
import com.pelratra.android.databinding.TripDetailActivityBinding;
import com.pelratra.android.databinding.TripDetailsCartCheckoutCardBinding;
import com.pelratra.android.databinding.TripDetailsTrainEventViewBinding;
import com.pelratra.android.databinding.TripHeaderBinding;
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
import com.pelratra.android.databinding.WishlistResultCardBindingImpl;
import com.pelratra.android.databinding.ExploreDetailsScheduleBinding;
import com.pelratra.android.databinding.ExploreDetailHeaderBinding;
import com.pelratra.android.databinding.ExploreViewBinding;
import com.pelratra.android.databinding.FlightSearchFormBindingImpl;
import com.pelratra.android.databinding.FlightSearchFormBinding2;
import com.pelratra.android.databinding.FlightSavedItemsBinding;
import com.pelratra.android.databinding.ExploreFlightStopsBinding;
import com.pelratra.android.databinding.HorizontalFilterBinding;
import com.pelratra.android.databinding.DateSelectorCalendarBinding;
import com.pelratra.android.databinding.FlightParametersBagsBinding;
import com.pelratra.android.databinding.CabinClassSelectorBindingImpl;
import com.pelratra.android.databinding.FeatureAnnouncementBinding2;
import com.pelratra.android.databinding.FeatureAnnouncementBinding3;
import com.pelratra.android.databinding.AnnouncementItemBinding;
import com.pelratra.android.databinding.AnnouncementItemBinding2;
import com.pelratra.android.databinding.FrontdoorFlightOptionBinding;
import com.pelratra.android.databinding.HotelParameterItemBinding;
import com.pelratra.android.databinding.RecentSearchesBinding2;
import com.pelratra.android.databinding.ItemFlightSummaryBinding;
import com.pelratra.android.databinding.RecyclerListBinding;
import com.pelratra.android.databinding.FlightParametersTravelersBinding;
import com.pelratra.android.databinding.TripCardBinding;
import com.pelratra.android.databinding.SymeTorSearchFormFragmentBinding2;
import com.pelratra.android.databinding.HotelLandmarkBinding;
import com.pelratra.android.databinding.MemberRateInfoBinding;
import com.pelratra.android.databinding.HotelReviewsBinding;
import com.pelratra.android.databinding.HotelGuestDetailsBinding;
import com.pelratra.android.databinding.HotelBedIconsBinding;
import com.pelratra.android.databinding.HotelDetailsBedIconBinding2;
import com.pelratra.android.databinding.HotelSearchFormBindingImpl;
import com.pelratra.android.databinding.HotelMapRenovationBinding;
import com.pelratra.android.databinding.DateSelectorViewBindingImpl;
import com.pelratra.android.databinding.PackageOptionBinding;
import com.pelratra.android.databinding.DateSelectorBinding;
import com.pelratra.android.databinding.DateHourSelectorBinding;
import com.pelratra.android.databinding.HotelDealsItemBinding;
import com.pelratra.android.databinding.HotelSecretDealRoomBinding;
import com.pelratra.android.databinding.MagicCodeBinding;
import com.pelratra.android.databinding.HotelPriceBindingImpl;
import com.pelratra.android.databinding.PaymentCardBinding;
import com.pelratra.android.databinding.PhoneVerificationBinding;
import com.pelratra.android.databinding.AccountTravelArrangerBinding;
import com.pelratra.android.databinding.FeeItemBinding;
import com.pelratra.android.databinding.SavedTrainResultBindingImpl;
import com.pelratra.android.databinding.ProfileHelpBinding;
import com.pelratra.android.databinding.FlightSearchFormBinding;
import com.pelratra.android.databinding.FragmentPaymentMethodsBindingImpl;
import com.pelratra.android.databinding.StopsFilterBinding;
import com.pelratra.android.databinding.StopsFilterItemBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Integer layout IDs that the binder mapper uses to identify each generated layout.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each of these is a compile-time constant, so it can serve as a switch case label and is
   * inlined wherever this class uses it. Values must stay distinct, because two layouts sharing a
   * number could no longer be told apart. The declarations are sorted by name, but the numbers
   * follow their own order, so a constant's value cannot be predicted from its position.
   */
  private static final int LAYOUT_ACCOUNTACCOUNTFRAGMENT = 1;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCFRAGMENT = 2;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCTRAVELARRANGERADDFRAGMENT = 3;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCTRAVELARRANGERDELETEFRAGMENT = 4;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCTRAVELARRANGERITEM = 5;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCTRAVELARRANGERITEMBORDERLESS = 6;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCTRAVELARRANGERITEMWITHBORDER = 7;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSCONTENTS = 8;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSFRAGMENT = 9;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSLISTEMAILSYNCENROLLEDLAYOUT = 10;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSLISTEMAILSYNCENROLLEDLAYOUTSYNCEMAIL = 11;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSLISTEMAILSYNCLAYOUT = 12;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSLISTEMAILSYNCNOTENROLLEDLAYOUT = 13;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCAUTOSHARE = 14;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCAUTOSHAREADDEDITFRAGMENT = 15;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCAUTOSHAREDELETEFRAGMENT = 16;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCAUTOSHAREITEM = 17;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCCALENDARFEED = 18;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCFRAGMENT = 19;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCSHAREDWITHYOU = 20;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCSHAREDWITHYOUITEM = 21;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCSYNC = 22;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCSYNCDELETEFRAGMENT = 23;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCSYNCITEM = 24;

  private static final int LAYOUT_ACTIVITYDATESELECTOR = 25;

  private static final int LAYOUT_ADDEDITPLACEACTIVITY = 26;

  private static final int LAYOUT_ADDEDITPLACEFRAGMENT = 27;

  private static final int LAYOUT_AIRLINEPOLICIESVIEWREVAMP = 28;

  private static final int LAYOUT_AIRLINEPOLICYITEMVIEWREVAMP = 29;

  private static final int LAYOUT_AIRLINEPOLICYVIEWREVAMP = 30;

  private static final int LAYOUT_AIRLINESFRAGMENT = 31;

  private static final int LAYOUT_AIRPORTSFRAGMENT = 32;

  private static final int LAYOUT_AVOIDAIRLINEADAPTERITEM = 33;

  private static final int LAYOUT_AVOIDEDBOOKINGPROVIDERADAPTERITEM = 34;

  private static final int LAYOUT_AVOIDEDHOTELCHAINADAPTERITEM = 35;

  private static final int LAYOUT_BAGGAGEFEECALCULATORBOTTOMSHEETFARESANDFEESHORIZONTALFILTER = 36;

  private static final int LAYOUT_BAGGAGEINFOSECTION = 37;

  private static final int LAYOUT_BAGGAGEINFOSECTIONFEATUREROW = 38;

  private static final int LAYOUT_BOOKINGSITEADAPTERITEM = 39;

  private static final int LAYOUT_BOOKINGSITESFRAGMENT = 40;

  private static final int LAYOUT_BRANDEDFARESPAGEREVAMP = 41;

  private static final int LAYOUT_CARDETAILLSAGENCYRATINGCATEGORYITEM = 42;

  private static final int LAYOUT_CARDETAILSAGENCYRATINGBREAKDOWNBOTTOMSHEET = 43;

  private static final int LAYOUT_CARSEARCHFORMFRAGMENTEMBEDDED = 44;

  private static final int LAYOUT_CARSPECIALRATE = 45;

  private static final int LAYOUT_CHANGEDISPLAYNAMEACTIVITY = 46;

  private static final int LAYOUT_CHANGENAMEACTIVITYNAMES = 47;

  private static final int LAYOUT_CHANGENAMEACTIVITYNAMESCJK = 48;

  private static final int LAYOUT_CHANGENAMEFRAGMENT = 49;

  private static final int LAYOUT_COMPOUNDSUBSCRIPTIONCHILDVIEWLAYOUT = 50;

  private static final int LAYOUT_COMPOUNDSUBSCRIPTIONVIEWLAYOUT = 51;

  private static final int LAYOUT_CURRENCIESFRAGMENT = 52;

  private static final int LAYOUT_CURRENCIESHEADER = 53;

  private static final int LAYOUT_CURRENCIESITEM = 54;

  private static final int LAYOUT_CUSTOMTOOLBARSEARCHHOTELRESULTSACTIVITY = 55;

  private static final int LAYOUT_DELETEACCOUNTCONFIRMATIONFRAGMENT = 56;

  private static final int LAYOUT_DELETEACCOUNTFRAGMENT = 57;

  private static final int LAYOUT_DELETEPHONENUMBERBOTTOMSHEET = 58;

  private static final int LAYOUT_DETAILSPRIVATEDEALSBANNER = 59;

  private static final int LAYOUT_DONOTSELLMYINFORMATIONFRAGMENT = 60;

  private static final int LAYOUT_DRIVERAGEBOTTOMSHEET = 61;

  private static final int LAYOUT_ENTEREMAILFRAGMENT = 62;

  private static final int LAYOUT_ENTERPASSWORDFRAGMENT = 63;

  private static final int LAYOUT_ENTERPHONENUMBERFRAGMENT = 64;

  private static final int LAYOUT_EXPLOREAIRPORTLISTITEMCONTENT = 65;

  private static final int LAYOUT_EXPLORECOUNTRYDESTINATIONSFRAGMENT = 66;

  private static final int LAYOUT_EXPLORECOVIDINFOLAYOUT = 67;

  private static final int LAYOUT_EXPLORECOVIDINFOLISTITEM = 68;

  private static final int LAYOUT_EXPLOREDESTINATIONADAPTERITEM = 69;

  private static final int LAYOUT_EXPLOREDESTINATIONSADAPTERITEM = 70;

  private static final int LAYOUT_EXPLOREDESTINATIONSTITLEADAPTERITEM = 71;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTITEM = 72;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTLINE = 73;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTLINETITLE = 74;

  private static final int LAYOUT_EXPLOREDISCOVERYCARDADAPTERITEM = 75;

  private static final int LAYOUT_EXPLOREHORIZONTALDATESFILTER = 76;

  private static final int LAYOUT_EXPLOREHORIZONTALDISTANCEFILTER = 77;

  private static final int LAYOUT_EXPLOREHORIZONTALEMPTYSPACEADAPTERITEM = 78;

  /**
   * This constant holds 80 even though it is declared before the one holding 79, because name
   * order and numeric order disagree here. Renumbering either one to match the declaration order
   * would change which layout each number stands for.
   */
  private static final int LAYOUT_EXPLOREHORIZONTALFILTERSFRAGMENT = 80;

  /**
   * This takes 79, one below the constant declared just above it. Keep both values as they are
   * rather than reordering them into sequence.
   */
  private static final int LAYOUT_EXPLOREHORIZONTALFILTERVIEW = 79;

  private static final int LAYOUT_EXPLOREHORIZONTALPRICEFILTER = 81;

  private static final int LAYOUT_EXPLOREHORIZONTALTHEMESFILTER = 82;

  private static final int LAYOUT_EXPLORELISTVIEWFRAGMENT = 83;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATES = 84;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESCHART = 85;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESCHARTITEM = 86;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESITEM = 87;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESMONTHFILTER = 88;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESSORTING = 89;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCITYIMAGEGALLERY = 90;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTEL = 91;

  /**
   * 93 is declared ahead of 92 on the next line. The numbers identify the layouts, not the order
   * of the declarations.
   */
  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTELS = 93;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTELSPACE = 92;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETPRICEALERT = 94;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETVIEW = 95;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETWEATHER = 96;

  private static final int LAYOUT_EXPLOREMAPFRAGMENT = 97;

  private static final int LAYOUT_EXPLOREMAPLEGENDBOTTOMSHEET = 98;

  private static final int LAYOUT_EXPLOREMAPLEGENDLISTITEM = 99;

  private static final int LAYOUT_EXPLOREPRICECHANGELAYOUT = 100;

  private static final int LAYOUT_EXPLOREPRICEDISCLAIMERADAPTERITEM = 101;

  private static final int LAYOUT_EXPLORESCHEDULEINFOLAYOUT = 102;

  private static final int LAYOUT_EXPLOREUPCOMINGDEPARTURESLAYOUT = 103;

  private static final int LAYOUT_EXPLOREUPCOMINGDEPARTURESLISTITEM = 104;

  private static final int LAYOUT_EXPLOREVERTICALEMPTYSPACEADAPTERITEM = 105;

  private static final int LAYOUT_FLIGHTLEGCONTAINERREVAMPVIEW = 106;

  private static final int LAYOUT_FLIGHTPROVIDERBADGEADAPTERITEM = 107;

  private static final int LAYOUT_FLIGHTSEARCHEMBEDDEDPARAMS = 108;

  private static final int LAYOUT_FLIGHTSEARCHFORMFRAGMENTEMBEDDED = 109;

  private static final int LAYOUT_FLIGHTSEARCHPARAMS = 110;

  private static final int LAYOUT_FLIGHTSEARCHRESULTSNAVIGATIONBUTTONS = 111;

  private static final int LAYOUT_FLIGHTSFILTERSSTOPSVIEW = 112;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERBOTTOMSHEET = 113;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERBUTTONS = 114;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERSORTBOTTOMSHEET = 115;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERSTOPSBOTTOMSHEET = 116;

  private static final int LAYOUT_FRAGMENTCALENDAR = 117;

  private static final int LAYOUT_FRAGMENTINFODIALOG = 118;

  private static final int LAYOUT_FRAGMENTSTAYDEALS = 119;

  private static final int LAYOUT_FRONTDOORBAGSBOTTOMSHEET = 120;

  private static final int LAYOUT_FRONTDOORCABINCLASSBOTTOMSHEET = 121;

  private static final int LAYOUT_FRONTDOORCARTYPEOPTION = 122;

  private static final int LAYOUT_FRONTDOORCARTYPEOPTIONSBOTTOMSHEET = 123;

  private static final int LAYOUT_FRONTDOOREXPLOREDISCOVERY = 124;

  private static final int LAYOUT_FRONTDOORFARETYPEBOTTOMSHEET = 125;

  private static final int LAYOUT_FRONTDOORFEATUREANNOUNCEMENT = 126;

  private static final int LAYOUT_FRONTDOORFEATUREANNOUNCEMENTITEM = 127;

  private static final int LAYOUT_FRONTDOORFLIGHTTRANSPORTATIONTYPEBOTTOMSHEET = 128;

  private static final int LAYOUT_FRONTDOORFLIGHTTRANSPORTATIONTYPEOPTION = 129;

  private static final int LAYOUT_FRONTDOORGUESTSBOTTOMSHEET = 130;

  private static final int LAYOUT_FRONTDOORGUESTSCHILDAGEVIEW = 131;

  private static final int LAYOUT_FRONTDOORPROPERTYTYPEOPTION = 132;

  private static final int LAYOUT_FRONTDOORPROPERTYTYPEOPTIONSBOTTOMSHEET = 133;

  private static final int LAYOUT_FRONTDOORPTCVIEW = 134;

  private static final int LAYOUT_FRONTDOORRECENTSEARCHES = 135;

  private static final int LAYOUT_FRONTDOORRECENTSEARCHESITEM = 136;

  private static final int LAYOUT_FRONTDOORSTOPSBOTTOMSHEET = 137;

  /**
   * 140 comes before 138 and 139 in the next two declarations. When adding a constant, check the
   * highest number in use rather than adding one to the previous line's value, or a duplicate can
   * slip in. For example, adding one to 139 two lines down gives 140, which is already taken here.
   */
  private static final int LAYOUT_FRONTDOORTRAVELERSBOTTOMSHEET = 140;

  private static final int LAYOUT_FRONTDOORTRAVELTOOLITEMVIEW = 138;

  private static final int LAYOUT_FRONTDOORTRAVELTOOLSPROMO = 139;

  private static final int LAYOUT_FRONTDOORTRIPS = 141;

  private static final int LAYOUT_FRONTDOORTRIPSADAPTERITEM = 142;

  private static final int LAYOUT_GROUNDTRANSFERSEARCHFORMFRAGMENT = 143;

  private static final int LAYOUT_GROUNDTRANSPORTATIONTRAVELERSBOTTOMSHEET = 144;

  private static final int LAYOUT_HELPANDFEEDBACKACTIVITY = 145;

  private static final int LAYOUT_HORIZONTALFILTERSORTITEM = 146;

  private static final int LAYOUT_HORIZONTALFILTERSTOPITEM = 147;

  private static final int LAYOUT_HOTELCHAINSFRAGMENT = 148;

  private static final int LAYOUT_HOTELDETAILSLOCATIONNEARBYLANDMARK = 149;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATE = 150;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATEDIALOG = 151;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATES = 152;

  private static final int LAYOUT_HOTELDETAILSNEARBYBOTTOMSHEET = 153;

  private static final int LAYOUT_HOTELDETAILSNEARBYLANDMARKS = 154;

  private static final int LAYOUT_HOTELDETAILSPRICEALERTTOGGLE = 155;

  private static final int LAYOUT_HOTELDETAILSREVIEWDETAILS = 156;

  private static final int LAYOUT_HOTELDETAILSROOMSDETAILS = 157;

  /**
   * 159 is declared before 158 on the next line. Swapping the values to follow the lines would
   * reassign both layouts.
   */
  private static final int LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTS = 159;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTSPACE = 158;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGBEDARRANGEMENT = 160;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGBEDICON = 161;

  private static final int LAYOUT_HOTELPHOTOFULLPAGEFRAGMENT = 162;

  private static final int LAYOUT_HOTELPREFERREDBADGE = 163;

  private static final int LAYOUT_HOTELPROPERTYTYPEBADGE = 164;

  /**
   * 167 is declared before 165 and 166. Any lookup keyed by these numbers depends only on the
   * values, so the declaration order can be rearranged freely, but the numbers cannot.
   */
  private static final int LAYOUT_HOTELSEARCHDETAILSPHOTOSFRAGMENT = 167;

  private static final int LAYOUT_HOTELSEARCHFORMFRAGMENTEMBEDDED = 165;

  private static final int LAYOUT_HOTELSEARCHRESULTSMAPFRAGMENT = 166;

  private static final int LAYOUT_LAYOUTCALENDARCOLORCODEDLEGENDS = 168;

  private static final int LAYOUT_LAYOUTCALENDARLEGACYCOLORCODEDLEGENDS = 169;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSFLEXHOURS = 170;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSPACKAGESFLEXOPTIONS = 171;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSTIMERANGESELECTOR = 172;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSTIMESELECTOR = 173;

  private static final int LAYOUT_LAYOUTCALENDARWEEKDAYS = 174;

  private static final int LAYOUT_LAYOUTHOTELDEALSCASHBACKITEM = 175;

  private static final int LAYOUT_LAYOUTHOTELDEALSDISCLAIMER = 176;

  private static final int LAYOUT_LAYOUTHOTELDEALSDISCOUNTPROMOITEM = 177;

  private static final int LAYOUT_LAYOUTHOTELDEALSFRENCHDISCLAIMER = 178;

  private static final int LAYOUT_LAYOUTHOTELDEALSNORESULTS = 179;

  private static final int LAYOUT_LAYOUTHOTELDEALSROOM = 180;

  private static final int LAYOUT_LAYOUTHOTELSECRETDEALSROOMPVIMPROVEMENT = 181;

  private static final int LAYOUT_LAYOUTHOTELSUMMARYNAVIGATION = 182;

  private static final int LAYOUT_LAYOUTROOMDETAILS = 183;

  private static final int LAYOUT_LAYOUTROOMDETAILSPWC = 184;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONSLIST = 185;

  private static final int LAYOUT_MAGICCODECONFIRMATIONFRAGMENT = 186;

  private static final int LAYOUT_NEARBYHOTELITEMPRICE = 187;

  private static final int LAYOUT_NEARBYHOTELITEMPRICEPV = 188;

  private static final int LAYOUT_NOMATCHINGADAPTERITEM = 189;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 190;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENTPWC = 191;

  private static final int LAYOUT_NOTIFICATIONSPUSHLISTITEM = 192;

  private static final int LAYOUT_PACKAGETRAVELERSBOTTOMSHEET = 193;

  private static final int LAYOUT_PAYMENTMETHODSADAPTERITEM = 194;

  private static final int LAYOUT_PAYMENTMETHODSFRAGMENT = 195;

  private static final int LAYOUT_PHONECONFIRMATIONFRAGMENT = 196;

  private static final int LAYOUT_PHOTOADAPTERITEM = 197;

  private static final int LAYOUT_PHOTOADAPTERTAGITEM = 198;

  private static final int LAYOUT_PLACEADAPTERITEM = 199;

  private static final int LAYOUT_PLACESFRAGMENT = 200;

  private static final int LAYOUT_PREFERENCESFRAGMENT = 201;

  private static final int LAYOUT_PREFERREDAIRLINEADAPTERITEM = 202;

  private static final int LAYOUT_PREFERREDBOOKINGPROVIDERADAPTERITEM = 203;

  private static final int LAYOUT_PREFERREDHOTELCHAINADAPTERITEM = 204;

  private static final int LAYOUT_PRICEALERTADDALERTCARFRAGMENT = 206;

  private static final int LAYOUT_PRICEALERTLISTITEMCARSEARCH = 207;

  private static final int LAYOUT_PRICEALERTLISTITEMCREATEALERT = 208;

  private static final int LAYOUT_PRICEALERTLISTITEMDELETESEARCH = 209;

  private static final int LAYOUT_PRICEALERTLISTITEMEMPTY = 210;

  private static final int LAYOUT_PRICEALERTLISTITEMERROR = 211;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHEXACTDATES = 212;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHLFTC = 213;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHLOWESTFARES = 214;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHTOPCITIES = 215;

  private static final int LAYOUT_PRICEALERTLISTITEMHOTELSEARCH = 216;

  /**
   * 217 is the largest value in this list. A new constant needs a number no declaration here
   * already uses, not merely the value of the line above plus one.
   */
  private static final int LAYOUT_PRICEALERTLISTITEMMORELESS = 217;

  /**
   * Maps each layout to a fixed int code through the LAYOUT_ constants below. Every code must stay
   * unique within the class: two layouts sharing a code could not be told apart once the code is the
   * only thing left to compare. The constants are listed alphabetically by name, not in numeric
   * order, so a constant's position says nothing about its value. Find the current highest code
   * before adding a new one.
   */
  /**
   * The price alert list items take 218 to 221 in a row. The profile constants that follow
   * continue the run at 222.
   */
  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDCAR = 218;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDFLIGHT = 219;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDFLIGHTLEG = 220;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDHOTEL = 221;

  /**
   * This code, 205, sits well below its alphabetical neighbours, which start at 218. It still
   * counts for uniqueness, so no other constant may reuse it.
   */
  private static final int LAYOUT_PRICEALERTSSTRONGOPTINDIALOG = 205;

  private static final int LAYOUT_PROFILEADMINSECTION = 222;

  private static final int LAYOUT_PROFILEFEATURESSECTION = 223;

  private static final int LAYOUT_PROFILEFRAGMENT = 224;

  private static final int LAYOUT_PROFILEINFOSECTION = 225;

  private static final int LAYOUT_PROFILELOGOUTSECTION = 226;

  private static final int LAYOUT_PROFILEPERSONALDETAILSSECTION = 227;

  private static final int LAYOUT_PROFILESETTINGSSECTION = 228;

  private static final int LAYOUT_PROFILESIGNINSECTION = 229;

  private static final int LAYOUT_PROFILESPLITITEM = 230;

  private static final int LAYOUT_PROVIDERREDIRECTOVERLAY = 231;

  private static final int LAYOUT_PUSHAUTHORIZATIONFRAGMENT = 232;

  private static final int LAYOUT_PUSHAUTHORIZATIONSUBSCRIPTIONLISTITEM = 233;

  private static final int LAYOUT_REGISTERFRAGMENT = 234;

  private static final int LAYOUT_REMINDERONSAVEDRESULTSBOTTOMSHEET = 235;

  private static final int LAYOUT_RESETPASSWORDCONFIRMATIONFRAGMENT = 236;

  private static final int LAYOUT_RESETPASSWORDFRAGMENT = 237;

  /**
   * The six saved streaming search constants here take 250 to 255, even though they come before
   * the save to trips group in the listing. That group holds 238 to 249, so the numbers jump back
   * down at the next constant.
   */
  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMITINERARYLEG = 250;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENT = 251;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMTRAINCONTENT = 252;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEM = 253;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEMBOTTOM = 254;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEMTOP = 255;

  /**
   * The save to trips run resumes at 238, right after 237 above, and ends at 249. This fills the
   * gap below the 250 to 255 block just listed.
   */
  private static final int LAYOUT_SAVETOTRIPSCARTITEMDIALOG = 238;

  private static final int LAYOUT_SAVETOTRIPSCARTSEARCHSHORTCUTS = 239;

  private static final int LAYOUT_SAVETOTRIPSCARTUNBOOKEDITEMGROUP = 240;

  private static final int LAYOUT_SAVETOTRIPSEMPTYSAVEDITEMDIALOG = 241;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMDIALOG = 242;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMGROUPDIALOG = 243;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMOTHERSEARCHGROUP = 244;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMSBOTTOMBAR = 245;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPDIALOG = 246;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPDIALOGITEM = 247;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPERRORLOADINGITEMS = 248;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPLOADINGITEMS = 249;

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

  private static final int LAYOUT_SSOFRAGMENT = 301;

  private static final int LAYOUT_SSOLISTITEM = 302;

  private static final int LAYOUT_STAYDETAILSDATESPICKER = 303;

  private static final int LAYOUT_STAYDETAILSDATESPICKERWITHUNAVAILABLEHOTELDISPLAY = 304;

  private static final int LAYOUT_STAYDETAILSPRICEMODEPICKER = 305;

  private static final int LAYOUT_STAYDETAILSREVIEWSERRORMESSAGEITEM = 306;

  private static final int LAYOUT_STAYDETAILSREVIEWSFRAGMENT = 307;

  private static final int LAYOUT_STAYDETAILSREVIEWSREVIEWITEM = 308;

  private static final int LAYOUT_STAYDETAILSREVIEWSSCOREBAR = 309;

  private static final int LAYOUT_STAYDETAILSREVIEWSSCORECHART = 310;

  private static final int LAYOUT_STAYDETAILSREVIEWSSECTIONCOUNT = 311;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTBARFILTERITEM = 312;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTBARSORTITEM = 313;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTOPTIONSBOTTOMSHEET = 314;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERPOLICYITEM = 315;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERRATINGBOTTOMSHEET = 316;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERRATINGCATEGORYITEM = 317;

  private static final int LAYOUT_STREAMINGSEARCHCARRESULTSLISTITEMSEARCHRESULTLOCATION = 318;

  private static final int LAYOUT_STREAMINGSEARCHCARRESULTSLISTITEMSEARCHRESULTLOCATIONREDESIGN = 319;

  private static final int LAYOUT_STREAMINGSEARCHCARSMAPREDUXRESULTSLIST = 320;

  private static final int LAYOUT_STREAMINGSEARCHCARSMAPREDUXRESULTSLISTHEADER = 321;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMKNINLINEAD = 322;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULT = 323;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTBOTTOM = 324;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTCONTENT = 325;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTTOP = 326;

  private static final int LAYOUT_STREAMINGSEARCHDETAILSPROVIDERSV2HOTELPROVIDER = 327;

  private static final int LAYOUT_STREAMINGSEARCHDETAILSPROVIDERSV2NAVIGATIONFLIGHTSREVAMP = 328;

  private static final int LAYOUT_STREAMINGSEARCHFILTERSYOURFILTERSENTRY = 329;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSBRANDEDFARESFEATUREROWREVAMP = 330;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSFLIGHTLEGFLIGHTSEGMENTREVAMP = 331;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSFLIGHTLEGLAYOVERREVAMP = 332;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDISPLAYMESSAGEBANNER = 333;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSFILTERSEXPOSEDFLEXIBLEOPTIONITEM = 334;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSFILTERSEXPOSEDFLEXIBLEOPTIONS = 335;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSBAGSBUTTON = 336;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSBUTTON = 337;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSLAYOUT = 338;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSSORTBUTTON = 339;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMKNINLINEAD = 340;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMPRIVATEDEALTOUNLOCK = 341;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULT = 342;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENT = 343;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENTV2 = 344;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTV2 = 345;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSLOCATIONVIEWLAYOUT = 346;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSPHOTOS = 347;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSPREFERREDINTROLAYOUT = 348;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSTOPAMENITIESLAYOUT = 349;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSTOPFEATURESCAROUSELITEM = 350;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSRESULTSSEARCHTHISAREABUTTON = 351;

  private static final int LAYOUT_STREAMINGSEARCHPAYMENTFEELISTITEM = 352;

  private static final int LAYOUT_STREAMINGSEARCHPAYMENTFEELISTITEMFARESANDFEESREVAMP = 353;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMFLIGHTRESULTBADGE = 354;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMHOTELRESULTBADGEREGULAR = 355;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMHOTELRESULTBADGETRUSTYOU = 356;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMPREPAIDHOTELBADGEREGULAR = 357;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMNOORLOWRESULTSAREAV2 = 358;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMNOORLOWRESULTSFILTERV2 = 359;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMSIMILARRESULTSTITLEV2 = 360;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSPHOENIXSAVEDLAYOUTSAVEDVIEW = 361;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSSAVEDBADGETEXT = 362;

  private static final int LAYOUT_SUBSCRIPTIONSFRAGMENT = 363;

  private static final int LAYOUT_SUGGESTEDAIRLINEADAPTERITEM = 364;

  private static final int LAYOUT_SUGGESTEDAIRPORTADAPTERITEM = 365;

  private static final int LAYOUT_SUGGESTEDHOTELCHAINADAPTERITEM = 366;

  /**
   * The traveler constants, 369 and 370, come before the travel policy constants, 367 and 368.
   * Sorting by name puts TRAVELER ahead of TRAVELPOLICY, because E sorts before P.
   */
  private static final int LAYOUT_TRAVELERADAPTERITEM = 369;

  private static final int LAYOUT_TRAVELERSFRAGMENT = 370;

  private static final int LAYOUT_TRAVELPOLICYDIALOG = 367;

  private static final int LAYOUT_TRAVELPOLICYLISTITEM = 368;

  private static final int LAYOUT_TRIPDETAILACTIVITY = 371;

  private static final int LAYOUT_TRIPDETAILSCARTCHECKOUTCARD = 372;

  private static final int LAYOUT_TRIPDETAILSCREATENOTEACTIVITY = 373;

  private static final int LAYOUT_TRIPDETAILSTRAINEVENTVIEW = 374;

  /**
   * 385 is out of step with its neighbours, which continue from 375. Codes 383 and 384 are taken
   * just below, and 386 follows.
   */
  private static final int LAYOUT_TRIPSDISPLAYMESSAGESTACKEDBANNERITEM = 385;

  private static final int LAYOUT_TRIPSHAREADAPTERFELLOWTRAVELERITEM = 375;

  private static final int LAYOUT_TRIPSHAREADAPTERTRAVELERSUGGESTIONITEM = 376;

  private static final int LAYOUT_TRIPSHAREBOTTOMSHEET = 377;

  private static final int LAYOUT_TRIPSHAREBOTTOMSHEETCHANGEACCESS = 378;

  private static final int LAYOUT_TRIPSHAREBOTTOMSHEETFELLOWTRAVELERS = 379;

  private static final int LAYOUT_TRIPSHAREBOTTOMSHEETTRAVELERACCESS = 380;

  private static final int LAYOUT_TRIPSHAREBOTTOMSHEETVIAEMAIL = 381;

  private static final int LAYOUT_TRIPSHAREEMAILFLOWLISTITEM = 382;

  private static final int LAYOUT_TRIPSHAREREQUESTACCESSTOTRIPDIALOG = 383;

  /**
   * 386 follows the 385 used above. 384, listed next, is also taken, so the whole 371 to 386 block
   * is used without gaps.
   */
  private static final int LAYOUT_TRIPSTRAINEVENTDETAILSTATION = 386;

  private static final int LAYOUT_TRIPTIMELINEDISPLAYMESSAGESTACKEDBANNERITEM = 384;

  private static final int LAYOUT_UNLOCKACCOUNTREQUESTCONFIRMATIONBOTTOMSHEET = 387;

  private static final int LAYOUT_VIEWDATEHOUR = 388;

  private static final int LAYOUT_VIEWDATEOPTION = 389;

  private static final int LAYOUT_VIEWPACKAGEOPTION = 390;

  /**
   * 391 is the highest code in the class. It is the same number used as the initial capacity of
   * the lookup below, so the two should be kept in step when codes are added. It is appended after
   * the alphabetical run, so the codes before it keep their numbers.
   */
  private static final int LAYOUT_STOPSFILTERITEM = 391;

  /**
   * Maps each data-bound layout resource to a small local number from 1 to 391. R.layout ids are
   * large, widely spaced integers, and this table turns them into one dense range. All state is
   * static and is filled once when the class is initialised. Instances add nothing to it.
   */
  /**
   * The key is the R.layout resource id and the value is the local number. The initial capacity of
   * 391 equals the number of put calls below, so the backing arrays are sized once and do not grow
   * during initialisation. Adding a layout without raising this number still works, but it costs
   * one array growth. SparseIntArray.get returns 0 for a missing key unless another default is
   * passed. No entry here uses 0, so a result of 0 means the layout is not in the table, and every
   * value must stay above 0 to keep that meaning. SparseIntArray is not synchronised. In the code
   * here it is written only inside the static block, and class initialisation makes those writes
   * visible to every thread that later reads the field. Lookups need no extra locking as long as
   * nothing writes to it after initialisation.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(391);
  
  static {
    // Numbers run from 1 upward, with no gaps, in alphabetical order of layout name, so a layout's
    // number is its position in this list. For example, currencies_fragment, currencies_header and
    // currencies_item sit next to each other and get 52, 53 and 54. get(R.layout.currencies_item)
    // returns 54, and get on a layout id absent from this block returns 0. Inserting a new layout
    // at its alphabetical position shifts every later number up by one, so anything that compares
    // against these numbers has to change along with them. Appending at the end keeps existing
    // numbers stable but breaks the alphabetical order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_account_fragment, 1);
    // SparseIntArray keeps its entries sorted by key, which is the resource id, not by the order
    // of these calls. Iterating by index therefore follows id order rather than this list. A put
    // on an id that is already present overwrites the earlier number. If two names here ever
    // resolved to the same id, the first number would become unreachable and size() would be less
    // than 391.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_account_pwc_fragment, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_account_pwc_travel_arranger_add_fragment, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_account_pwc_travel_arranger_delete_fragment, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_account_pwc_travel_arranger_item, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_account_pwc_travel_arranger_item_borderless, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_account_pwc_travel_arranger_item_with_border, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_contents, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_fragment, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_list_email_sync_enrolled_layout, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_list_email_sync_enrolled_layout_sync_email, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_list_email_sync_layout, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_list_email_sync_not_enrolled_layout, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_pwc_auto_share, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_pwc_auto_share_add_edit_fragment, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_pwc_auto_share_delete_fragment, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_pwc_auto_share_item, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_pwc_calendar_feed, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_pwc_fragment, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_pwc_shared_with_you, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_pwc_shared_with_you_item, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_pwc_sync, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_pwc_sync_delete_fragment, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.account_trips_settings_pwc_sync_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.activity_date_selector, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.add_edit_place_activity, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.add_edit_place_fragment, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.airline_policies_view_revamp, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.airline_policy_item_view_revamp, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.airline_policy_view_revamp, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.airlines_fragment, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.airports_fragment, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.avoid_airline_adapter_item, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.avoided_booking_provider_adapter_item, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.avoided_hotel_chain_adapter_item, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.baggage_info_section, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.baggage_info_section_feature_row, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.booking_site_adapter_item, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.booking_sites_fragment, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.branded_fares_page_revamp, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.car_detaills_agency_rating_category_item, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.car_details_agency_rating_breakdown_bottomsheet, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.car_search_form_fragment_embedded, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.car_special_rate, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.change_display_name_activity, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.change_name_activity_names, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.change_name_activity_names_cjk, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.change_name_fragment, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.compound_subscription_child_view_layout, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.compound_subscription_view_layout, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.currencies_fragment, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.currencies_header, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.currencies_item, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.custom_toolbar_search_hotel_results_activity, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.delete_account_confirmation_fragment, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.delete_account_fragment, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.delete_phone_number_bottom_sheet, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.details_private_deals_banner, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.do_not_sell_my_information_fragment, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.driver_age_bottom_sheet, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.enter_email_fragment, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.enter_password_fragment, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.enter_phone_number_fragment, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_airport_list_item_content, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_country_destinations_fragment, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_covid_info_layout, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_covid_info_list_item, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_destination_adapter_item, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_destinations_adapter_item, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_destinations_title_adapter_item, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_details_bar_chart_item, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_details_bar_chart_line, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_details_bar_chart_line_title, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_discovery_card_adapter_item, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_horizontal_dates_filter, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_horizontal_distance_filter, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_horizontal_empty_space_adapter_item, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_horizontal_filter_view, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_horizontal_filters_fragment, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_horizontal_price_filter, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_horizontal_themes_filter, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_list_view_fragment, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_cheapest_dates, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_cheapest_dates_chart, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_cheapest_dates_item, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_cheapest_dates_month_filter, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_cheapest_dates_sorting, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_city_image_gallery, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_hotel, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_hotel_space, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_hotels, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_price_alert, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_view, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_bottom_sheet_weather, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_fragment, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_legend_bottom_sheet, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_map_legend_list_item, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_price_change_layout, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_price_disclaimer_adapter_item, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_schedule_info_layout, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_upcoming_departures_layout, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_upcoming_departures_list_item, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.explore_vertical_empty_space_adapter_item, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.flight_leg_container_revamp_view, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.flight_provider_badge_adapter_item, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.flight_search_embedded_params, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.flight_search_form_fragment_embedded, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.flight_search_params, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.flight_search_results_navigation_buttons, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.flights_filters_stops_view, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.flights_horizontal_filter_bottom_sheet, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.flights_horizontal_filter_buttons, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.flights_horizontal_filter_sort_bottom_sheet, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.flights_horizontal_filter_stops_bottom_sheet, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.fragment_calendar, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.fragment_info_dialog, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.fragment_stay_deals, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_bags_bottom_sheet, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_cabin_class_bottom_sheet, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_car_type_option, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_car_type_options_bottom_sheet, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_explore_discovery, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_fare_type_bottom_sheet, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_feature_announcement, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_feature_announcement_item, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_flight_transportation_type_bottom_sheet, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_flight_transportation_type_option, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_guests_bottom_sheet, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_guests_child_age_view, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_property_type_option, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_property_type_options_bottom_sheet, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_ptc_view, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_recent_searches, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_recent_searches_item, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_stops_bottom_sheet, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_travel_tool_item_view, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_travel_tools_promo, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_travelers_bottom_sheet, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_trips, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.front_door_trips_adapter_item, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.ground_transfer_search_form_fragment, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.ground_transportation_travelers_bottom_sheet, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.help_and_feedback_activity, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.horizontal_filter_sort_item, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.horizontal_filter_stop_item, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_chains_fragment, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_location_nearby_landmark, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_member_rate, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_member_rate_dialog, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_member_rates, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_nearby_bottom_sheet, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_nearby_landmarks, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_price_alert_toggle, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_review_details, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_rooms_details, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_sleeping_arrangement_space, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_sleeping_arrangements, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_sleeping_bed_arrangement, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_details_sleeping_bed_icon, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_photo_full_page_fragment, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_preferred_badge, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_property_type_badge, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_search_form_fragment_embedded, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotel_search_results_map_fragment, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.hotelsearch_details_photos_fragment, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_calendar_color_coded_legends, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_calendar_legacy_color_coded_legends, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_calendar_options_flex_hours, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_calendar_options_packages_flex_options, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_calendar_options_time_range_selector, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_calendar_options_time_selector, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_calendar_weekdays, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_hotel_deals_cash_back_item, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_hotel_deals_disclaimer, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_hotel_deals_discount_promo_item, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_hotel_deals_french_disclaimer, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_hotel_deals_no_results, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_hotel_deals_room, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_hotel_secret_deals_room_pv_improvement, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_hotel_summary_navigation, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_room_details, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_room_details_pwc, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.layout_subscriptions_list, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.magic_code_confirmation_fragment, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.nearby_hotel_item_price, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.nearby_hotel_item_price_pv, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.no_matching_adapter_item, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.notifications_fragment, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.notifications_fragment_pwc, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.notifications_push_list_item, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.package_travelers_bottom_sheet, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.payment_methods_adapter_item, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.payment_methods_fragment, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.phone_confirmation_fragment, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.photo_adapter_item, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.photo_adapter_tag_item, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.place_adapter_item, 199);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.places_fragment, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.preferences_fragment, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.preferred_airline_adapter_item, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.preferred_booking_provider_adapter_item, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.preferred_hotel_chain_adapter_item, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.price_alerts_strong_optin_dialog, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_addalert_car_fragment, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_carsearch, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_create_alert, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_deletesearch, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_empty, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_error, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_flightsearch_exactdates, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_flightsearch_lftc, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_flightsearch_lowestfares, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_flightsearch_topcities, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_hotelsearch, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_more_less, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_savedcar, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_savedflight, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_savedflight_leg, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.pricealert_listitem_savedhotel, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.profile_admin_section, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.profile_features_section, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.profile_fragment, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.profile_info_section, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.profile_logout_section, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.profile_personal_details_section, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.profile_settings_section, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.profile_signin_section, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.profile_split_item, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.provider_redirect_overlay, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.push_authorization_fragment, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.push_authorization_subscription_list_item, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.register_fragment, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.reminder_on_saved_results_bottom_sheet, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.reset_password_confirmation_fragment, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.reset_password_fragment, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_cart_item_dialog, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_cart_search_shortcuts, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_cart_unbooked_item_group, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_empty_saved_item_dialog, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_saved_item_dialog, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_saved_item_group_dialog, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_saved_item_other_search_group, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_saved_items_bottom_bar, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_select_trip_dialog, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_select_trip_dialog_item, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_select_trip_error_loading_items, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.save_to_trips_select_trip_loading_items, 249);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.saved_elvavo_flights_results_listitem_itinerary_leg, 250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.saved_elvavo_flights_results_listitem_searchresult_content, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.saved_elvavo_flights_results_listitem_train_content, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.saved_elvavo_ground_transfer_results_list_item, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.saved_elvavo_ground_transfer_results_list_item_bottom, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.saved_elvavo_ground_transfer_results_list_item_top, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_booking_sites_activity, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_cars_sort_selection, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_display_message_stacked_banner_item, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_modal_bottom_sheet, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_modal_item, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_option_stepper_view, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_filters_fragment_property_types, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_filters_fragment_property_types_option, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_filters_navigation_property_types, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_filters_navigation_property_types_item, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_list_fragment, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_cheaper_options_filtered_banner, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_european_disclaimer, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_french_disclaimer, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_french_disclaimer_footer, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_hsi, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_inline_ad, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_inline_ad_narrow_content, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_k4b_policies_banner, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_multiple_display_messages_banner, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_multiple_display_messages_banner_item, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_number_of_results_banner, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_private_deals_teaser_improvement, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_single_display_message_banner, 279);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_sort_selection, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_stars_container, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_stars_container_white, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_stay, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_stay_dual_price, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_stay_featured_amenity, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_stay_k4b, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_stay_map_dual_price, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_stay_map_price, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_stay_narrow_content_main, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_stay_price, 290);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_stay_smart_tag, 291);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_top_destination, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_listitem_top_destinations, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.search_stays_results_mapitem_stay, 294);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.secondary_airport_adapter_item, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.security_alert_account_locked_bottom_sheet, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.self_transfer_warning_view, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.social_connections_activity, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.social_connections_header_item, 299);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.social_connections_list_item, 300);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.sso_fragment, 301);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.sso_list_item, 302);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_dates_picker, 303);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_dates_picker_with_unavailable_hotel_display, 304);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_price_mode_picker, 305);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_reviews_error_message_item, 306);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_reviews_fragment, 307);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_reviews_review_item, 308);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_reviews_score_bar, 309);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_reviews_score_chart, 310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_reviews_section_count, 311);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_reviews_sort_bar_filter_item, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_reviews_sort_bar_sort_item, 313);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stay_details_reviews_sort_options_bottom_sheet, 314);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_car_details_provider_policy_item, 315);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_car_details_provider_rating_bottomsheet, 316);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_car_details_provider_rating_category_item, 317);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_car_results_listitem_searchresult_location, 318);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_car_results_listitem_searchresult_location_redesign, 319);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_cars_map_redux_results_list, 320);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_cars_map_redux_results_list_header, 321);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_cars_results_listitem_kninlinead, 322);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_cars_results_listitem_searchresult, 323);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_cars_results_listitem_searchresult_bottom, 324);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_cars_results_listitem_searchresult_content, 325);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_cars_results_listitem_searchresult_top, 326);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_details_providers_v2_hotel_provider, 327);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_details_providers_v2_navigation_flights_revamp, 328);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_filters_your_filters_entry, 329);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_details_brandedfares_feature_row_revamp, 330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_details_flightleg_flightsegment_revamp, 331);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_details_flightleg_layover_revamp, 332);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_display_message_banner, 333);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_filters_exposed_flexible_option_item, 334);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_filters_exposed_flexible_options, 335);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_horizontal_filters_bags_button, 336);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_horizontal_filters_button, 337);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_horizontal_filters_layout, 338);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_horizontal_filters_sort_button, 339);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_results_listitem_kninlinead, 340);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_results_listitem_private_deal_to_unlock, 341);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_results_listitem_searchresult, 342);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_results_listitem_searchresult_content, 343);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_results_listitem_searchresult_content_v2, 344);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_flights_results_listitem_searchresult_v2, 345);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_hotels_details_location_view_layout, 346);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_hotels_details_photos, 347);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_hotels_details_preferred_intro_layout, 348);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_hotels_details_top_amenities_layout, 349);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_hotels_details_top_features_carousel_item, 350);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_hotels_results_search_this_area_button, 351);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_payment_fee_listitem, 352);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_payment_fee_listitem_fares_and_fees_revamp, 353);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_result_listitem_flightresult_badge, 354);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_result_listitem_hotelresult_badge_regular, 355);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_result_listitem_hotelresult_badge_trustyou, 356);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_result_listitem_prepaid_hotel_badge_regular, 357);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_results_listitem_no_or_low_results_area_v2, 358);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_results_listitem_no_or_low_results_filter_v2, 359);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_results_listitem_similar_results_title_v2, 360);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_results_phoenix_savedlayout_savedview, 361);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.elvavo_results_saved_badge_text, 362);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.subscriptions_fragment, 363);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.suggested_airline_adapter_item, 364);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.suggested_airport_adapter_item, 365);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.suggested_hotel_chain_adapter_item, 366);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.travel_policy_dialog, 367);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.travel_policy_list_item, 368);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.traveler_adapter_item, 369);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.travelers_fragment, 370);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_detail_activity, 371);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_details_cart_checkout_card, 372);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_details_create_note_activity, 373);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_details_train_event_view, 374);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_share_adapter_fellow_traveler_item, 375);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_share_adapter_traveler_suggestion_item, 376);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_share_bottomsheet, 377);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_share_bottomsheet_change_access, 378);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_share_bottomsheet_fellow_travelers, 379);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_share_bottomsheet_traveler_access, 380);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_share_bottomsheet_via_email, 381);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_share_email_flow_list_item, 382);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_share_request_access_to_trip_dialog, 383);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trip_timeline_display_message_stacked_banner_item, 384);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trips_display_message_stacked_banner_item, 385);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.trips_train_event_detail_station, 386);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.unlock_account_request_confirmation_bottom_sheet, 387);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.view_date_hour, 388);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.view_date_option, 389);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.view_package_option, 390);
    // This is the last entry, and its number, 391, matches both the count of entries and the
    // capacity given to the SparseIntArray above. After removing a layout, keeping the range
    // gap-free means renumbering every entry that follows it and lowering the capacity to match.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.R.layout.stops_filter_item, 391);
  }

  /**
   * Resolves a layout resource id plus an inflated root to the matching ViewDataBinding subclass in
   * two stages. First the resource id becomes a small local id. Then the local id and the root's tag
   * select a constructor.
   */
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
        // Id 391 gives (391 - 1) / 50 = 7, the last case. Subtracting 1 first keeps id 50 in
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
            return new RalviLorSelectorBinding(component, views);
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
          return new AccountTravelArrangerBinding(component, view);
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
          return new FeeItemBinding(component, view);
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
          return new FareFamilyItemBinding(component, view);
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
          return new ChangeRealNameBinding2(component, view);
        }
        if ("layout-ja/change_name_activity_names_0".equals(tag)) {
          return new ChangeRealNameBinding2(component, view);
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

  /**
   * Turns a layout id and the tag on the inflated root view into the binding class for that layout.
   * Each id accepts only its exact tag string, so the id and the tag must name the same layout file
   * or no binding is built.
   */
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
      return new ExploreCountryDestinationsBindingImpl(bindingComponent, view);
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
      return new SelectedMonthBinding(bindingComponent, view);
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
          return new ExploreDetailsScheduleBinding(bindingComponent, view);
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
          return new ExploreDetailHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_upcoming_departures_list_item is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/explore_vertical_empty_space_adapter_item_0".equals(tag)) {
          return new ExploreViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_vertical_empty_space_adapter_item is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/flight_leg_container_revamp_view_0".equals(tag)) {
          // This binding's constructor takes an array of root views rather than a single view. The
          // one view given here is passed as a one-element array.
          return new FlightSummaryLegBinding(bindingComponent, new View[]{view});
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
          return new FlightSearchFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_search_embedded_params is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/flight_search_form_fragment_embedded_0".equals(tag)) {
          return new FlightSearchFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_search_form_fragment_embedded is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/flight_search_params_0".equals(tag)) {
          return new FlightSearchFormBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_search_params is invalid. Received: " + tag);
      }
      case 111: {
        // This layout has two folder variants, "layout-sw533dp-land" and the default "layout".
        // Each variant maps to its own binding class, so the tag decides which class is built for
        // the same layout id. The two tag strings differ, so the order of these checks does not
        // change the result.
        if ("layout-sw533dp-land/flight_search_results_navigation_buttons_0".equals(tag)) {
          return new FlightSavedItemsBinding(bindingComponent, view);
        }
        // This is the default-folder variant of the same layout id. It is reached only when the
        // tag is not the sw533dp-land one.
        if ("layout/flight_search_results_navigation_buttons_0".equals(tag)) {
          return new FlightSavedItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_search_results_navigation_buttons is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/flights_filters_stops_view_0".equals(tag)) {
          return new ExploreFlightStopsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flights_filters_stops_view is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/flights_horizontal_filter_bottom_sheet_0".equals(tag)) {
          return new HorizontalFilterBinding(bindingComponent, view);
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
          return new StopsFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flights_horizontal_filter_stops_bottom_sheet is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/fragment_calendar_0".equals(tag)) {
          return new DateSelectorCalendarBinding(bindingComponent, view);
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
          return new FlightParametersBagsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_bags_bottom_sheet is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/front_door_cabin_class_bottom_sheet_0".equals(tag)) {
          return new CabinClassSelectorBindingImpl(bindingComponent, view);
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
          return new FeatureAnnouncementBinding2(bindingComponent, view);
        }
        if ("layout-sw533dp/front_door_feature_announcement_0".equals(tag)) {
          return new FeatureAnnouncementBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_feature_announcement is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/front_door_feature_announcement_item_0".equals(tag)) {
          return new AnnouncementItemBinding(bindingComponent, view);
        }
        // This is the "layout-land" variant of this layout. It builds the Land binding class
        // rather than the default one. The tags are distinct, so at most one of the two checks can
        // match.
        if ("layout-land/front_door_feature_announcement_item_0".equals(tag)) {
          return new AnnouncementItemBinding2(bindingComponent, view);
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
          return new FrontdoorFlightOptionBinding(bindingComponent, view);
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
          return new HotelParameterItemBinding(bindingComponent, view);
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
          return new RecentSearchesBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_recent_searches is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/front_door_recent_searches_item_0".equals(tag)) {
          return new ItemFlightSummaryBinding(bindingComponent, view);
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
          return new RecyclerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_travel_tools_promo is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/front_door_travelers_bottom_sheet_0".equals(tag)) {
          return new FlightParametersTravelersBinding(bindingComponent, view);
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
          return new TripCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for front_door_trips_adapter_item is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/ground_transfer_search_form_fragment_0".equals(tag)) {
          return new SymeTorSearchFormFragmentBinding2(bindingComponent, view);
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
          return new ProfileHelpBinding(bindingComponent, view);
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
          return new HotelLandmarkBinding(bindingComponent, view);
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

  /**
   * Turns a layout id and the tag on that layout's root view into the matching generated binding
   * class. The id chooses the layout, and the tag must confirm it before anything is built.
   */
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
            return new MemberRateInfoBinding(component, view);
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
            return new HotelReviewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_review_details is invalid. Received: " + tag);
        }
        case  157: {
          if ("layout/hotel_details_rooms_details_0".equals(tag)) {
            return new HotelGuestDetailsBinding(component, view);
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
            return new HotelBedIconsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_details_sleeping_bed_arrangement is invalid. Received: " + tag);
        }
        case  161: {
          if ("layout/hotel_details_sleeping_bed_icon_0".equals(tag)) {
            return new HotelDetailsBedIconBinding2(component, view);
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
            return new HotelSearchFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_search_form_fragment_embedded is invalid. Received: " + tag);
        }
        case  166: {
          if ("layout/hotel_search_results_map_fragment_0".equals(tag)) {
            return new HotelMapRenovationBinding(component, view);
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
            return new DateSelectorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_options_flex_hours is invalid. Received: " + tag);
        }
        case  171: {
          if ("layout/layout_calendar_options_packages_flex_options_0".equals(tag)) {
            return new PackageOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_options_packages_flex_options is invalid. Received: " + tag);
        }
        // Cases 190 and 191 are a plain and a "_pwc" notifications layout. The same pairing rule
        // applies: id and tag must name the same variant.
        case  172: {
          if ("layout/layout_calendar_options_time_range_selector_0".equals(tag)) {
            return new DateSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_options_time_range_selector is invalid. Received: " + tag);
        }
        case  173: {
          if ("layout/layout_calendar_options_time_selector_0".equals(tag)) {
            return new DateHourSelectorBinding(component, view);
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
            return new HotelDealsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hotel_deals_room is invalid. Received: " + tag);
        }
        // This name carries a "_pv_improvement" suffix that no other case in this range shares, so
        // its tag is matched only here.
        case  181: {
          if ("layout/layout_hotel_secret_deals_room_pv_improvement_0".equals(tag)) {
            return new HotelSecretDealRoomBinding(component, view);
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
            return new MagicCodeBinding(component, view);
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
            return new HotelPriceBindingImpl(component, view);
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
            return new PushNotificationToggleBinding(component, view);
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
            return new PaymentCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_methods_adapter_item is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/payment_methods_fragment_0".equals(tag)) {
            return new FragmentPaymentMethodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_methods_fragment is invalid. Received: " + tag);
        }
        case  196: {
          if ("layout/phone_confirmation_fragment_0".equals(tag)) {
            return new PhoneVerificationBinding(component, view);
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

  /**
   * Generated data binder mapper: maps layout ids to their binding constructors, validating each
   * layout tag along the way.
   */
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
          return new FlightSegmentBinding(bindingComponent, view);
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

  /**
   * Resolves a view's data binding from an integer layout id plus the tag stored on the layout's
   * root view. The id selects the binding class, and the tag must then name that same layout. This
   * class holds the id block 251 to 300, which internalGetViewDataBinding5 handles.
   */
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
          return new SavedTrainResultBindingImpl(component, view);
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

  /**
   * Maps internal layout ids to their binding classes. The binding is created only when the root
   * view's tag names the expected layout. A view inflated from some other layout therefore fails
   * loudly instead of being wrapped by the wrong binding class.
   */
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

  /**
   * Maps this module's layout ids and root view tags to their binding classes. It also lists the
   * mappers of other modules in collectDependencies, so their layouts can be bound too.
   */
    /**
     * Builds a binding for layout ids 351 to 391 only, and returns null for any other id so the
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
                    return new SuggestedAirportAdapterItemBindingImpl(bindingComponent, v);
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
            case 391: {
                if ("layout/stops_filter_item_0".equals(tag)) {
                    return new StopsFilterItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for stops_filter_item is invalid. Received: " + tag);
            }
        }
        // Null is the "not handled here" result for ids outside 351 to 391. Code that relies on
        // this method must check for null rather than expect an exception for an unknown id.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 22 equals the number of mappers added below. Adding more entries
        // only makes the list grow, and nothing else depends on this number.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
        // Each added mapper handles its own module's layouts. This list is the only place in this
        // class that names those modules, so a module left out here is never consulted through
        // this mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
        result.add(new com.pelratra.android.talralio.DataBinderMapperImpl());
        result.add(new com.pelratra.android.common.calendar.DataBinderMapperImpl());
        result.add(new com.pelratra.android.common.calendar.legacy.DataBinderMapperImpl());
        result.add(new com.pelratra.android.common.savetotrips.DataBinderMapperImpl());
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
   * Data binding mapper for the layouts of this package. The nested table links each layout tag
   * string to an int layout resource id from AppResources.LayoutIds. The link can be many-to-one:
   * folder variants of one layout all share that layout's id.
   */
    /**
     * Holder class for the table. Its static block runs when the JVM first initializes
     * LayoutIdMap, which happens on the first use of layoutIds, not when DataBinderMapperImpl
     * itself is loaded. The JVM runs class initialization once per class loader, and other threads
     * that touch the class wait until it finishes. So all the puts below are complete before any
     * read made through this class.
     */
    private static class LayoutIdMap {
        // Maps a layout tag to its layout resource id
        static final HashMap<String, Integer> layoutIds = new HashMap<>(404);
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
            layoutIds.put("layout/stops_filter_item_0", AppResources.LayoutIds.stops_filter_item);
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
            // Last put in the block. The puts in this block make the 404 keys counted in the
            // capacity argument. Any entry added later still works without changing that number,
            // because the map grows as needed.
            layoutIds.put("layout/view_package_option_0", AppResources.LayoutIds.view_package_option);
        }
    }
  // Maps binding property ids to their property names.
  private static class BrIdStrings {
    /**
     * The initial capacity of 58 equals the number of entries put below (ids 0 to 57), so the
     * array never grows while this block runs. Adding a name without raising the capacity only
     * costs one resize.
     */
    static final SparseArray<String> propertyNames = new SparseArray<>(58);
    static {
      // Id 0 is the data binding library's reserved "_all" entry, which stands for every property
      // at once. The other ids follow the names in alphabetical order. Keys are put in increasing
      // order, so each put appends instead of shifting entries. Looking up an id not listed here
      // returns null.
      propertyNames.put(0, "_all");
      propertyNames.put(1, "anyStopsIcon");
      propertyNames.put(2, "anyStopsLayoutBackground");
      propertyNames.put(3, "anyStopsTextColor");
      propertyNames.put(4, "badgeContainerPaddingTop");
      propertyNames.put(5, "bottomSheetViewModel");
      propertyNames.put(6, "buttonText");
      propertyNames.put(7, "card");
      propertyNames.put(8, "cheapestDatesViewModel");
      propertyNames.put(9, "covidInfoViewModel");
      propertyNames.put(10, "dateRangeVisibility");
      propertyNames.put(11, "dateSubtitleText");
      propertyNames.put(12, "displaySummary");
      propertyNames.put(13, "emailAddress");
      propertyNames.put(14, "endDateTimeViewModel");
      propertyNames.put(15, "endFlexOptionsViewModel");
      propertyNames.put(16, "flexChecked");
      propertyNames.put(17, "hotelsViewModel");
      propertyNames.put(18, "iconDrawable");
      propertyNames.put(19, "iconGone");
      propertyNames.put(20, "iconTint");
      propertyNames.put(21, "inProgress");
      propertyNames.put(22, "item");
      propertyNames.put(23, "itemSize");
      propertyNames.put(24, "items");
      propertyNames.put(25, "locationModel");
      propertyNames.put(26, "message");
      propertyNames.put(27, "model");
      propertyNames.put(28, "nonStopIcon");
      propertyNames.put(29, "nonStopLayoutBackground");
      propertyNames.put(30, "nonStopTextColor");
      propertyNames.put(31, "onDoneClickListener");
      propertyNames.put(32, "oneStopIcon");
      propertyNames.put(33, "oneStopLayoutBackground");
      propertyNames.put(34, "oneStopTextColor");
      propertyNames.put(35, "packageOptionViewViewModel");
      propertyNames.put(36, "personsTitleText");
      propertyNames.put(37, "photoGalleryViewModel");
      propertyNames.put(38, "priceAlertViewModel");
      propertyNames.put(39, "priceChangeViewModel");
      propertyNames.put(40, "returnFlexOptionsVisibility");
      propertyNames.put(41, "roomCountTitleText");
      propertyNames.put(42, "scheduleInfoViewModel");
      propertyNames.put(43, "searchThisAreaModel");
      propertyNames.put(44, "selectedItemPosition");
      propertyNames.put(45, "selectorViewModel");
      propertyNames.put(46, "sharedViewModel");
      propertyNames.put(47, "showColorCodedLegend");
      propertyNames.put(48, "specialRateModel");
      propertyNames.put(49, "startDateTimeViewModel");
      propertyNames.put(50, "startFlexOptionsViewModel");
      propertyNames.put(51, "title");
      propertyNames.put(52, "titleGone");
      propertyNames.put(53, "titleText");
      propertyNames.put(54, "topCardViewModel");
      propertyNames.put(55, "upcomingDeparturesViewModel");
      propertyNames.put(56, "viewModel");
      propertyNames.put(57, "weatherViewModel");
    }
  }
}
