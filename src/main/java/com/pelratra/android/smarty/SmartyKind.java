/*
 * Defines the search kinds: each constant chooses which SmartyApi call and type string serve a
 * search term, and which result subclasses that kind accepts. Callers go through request, which
 * adds the device language and the selected server's country code, delegates to the constant's
 * performRequest, and turns an empty Maybe into an empty list. supportsSmartyResult is a separate
 * test that lets a caller check each returned result against the kind. Each constant also carries
 * a hint string resource and, for most kinds, a location-permission explanation resource. Some
 * kinds read settings from the ServiceLocator at call time, so a flag change takes effect on the
 * next request or check.
 */
package com.pelratra.android.smarty;

import androidx.annotation.StringRes;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.smarty.model.SmartyHotelChain;
import com.pelratra.android.smarty.model.SmartyResultAddress;
import com.pelratra.android.smarty.model.SmartyResultAirline;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultCity;
import com.pelratra.android.smarty.model.SmartyResultCountry;
import com.pelratra.android.smarty.model.SmartyResultCountryGroup;
import com.pelratra.android.smarty.model.SmartyResultFreeRegion;
import com.pelratra.android.smarty.model.SmartyResultGooglePlace;
import com.pelratra.android.smarty.model.SmartyResultHotel;
import com.pelratra.android.smarty.model.SmartyResultHotelBrand;
import com.pelratra.android.smarty.model.SmartyResultHotelBrandGroup;
import com.pelratra.android.smarty.model.SmartyResultLandmark;
import com.pelratra.android.smarty.model.SmartyResultNeighborhood;
import com.pelratra.android.smarty.model.SmartyResultOffice;
import com.pelratra.android.smarty.model.SmartyResultRail;
import com.pelratra.android.smarty.model.SmartyResultRegion;
import com.pelratra.android.smarty.model.SmartyResultRestaurant;
import com.pelratra.android.smarty.model.SmartyResultSubRegion;
import com.pelratra.android.smarty.net.MarvelFeature;
import com.pelratra.android.smarty.net.SmartyApi;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import locator.ServiceLocator;

import server.ServerConfigProvider;

import app.settings.ApplicationSettings;

/**
 * Every constant has its own body, which makes it an anonymous subclass, so a new constant must
 * override both performRequest and supportsSmartyResult or the enum will not compile.
 */
public enum SmartyKind {
    /**
     * Uses the two-argument constructor, so getPermissionExplanationRes returns the flight
     * explanation rather than 0.
     */
    FLIGHT(AppResources.StringRes.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // The ApplicationSettings flag is read on every request, so toggling it changes the
            // search type on the next call without rebuilding anything: true sends
            // newSmartySearchType, false sends oldSmartySearchType.
            String smartyType = ((ApplicationSettings) ServiceLocator.get(ApplicationSettings.class)).isFeatureFlightSearchByApiCode() ? newSmartySearchType : oldSmartySearchType;
            // maxResults and k4bEnabled are ignored by this kind; only the chosen type, language,
            // country code and term reach the API.
            return smartyApi.getSmartyAirports(MarvelFeature.get(), smartyType, language, countryCode, term);
        }
        @Override
        public boolean supportsSmartyResult(final SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport;
        }
    },
    /**
     * Unlike FLIGHT, this kind does not read the ApplicationSettings flag; it picks its type
     * string from the k4bEnabled argument instead.
     */
    FLIGHT_V2(AppResources.StringRes.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // With k4bEnabled true the request sends flightTypeK4B; with false it sends
            // airportTypeV2. The same boolean is not used by supportsSmartyResult, which relies on
            // the AppFeatureConfig rail flag instead.
            return smartyApi.getSmartyAirportsV2(k4bEnabled ? flightTypeK4B : airportTypeV2, language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            // The rail flag is looked up only after the airport and office checks fail, because ||
            // and && short-circuit. With the flag off, a rail result is rejected even if the
            // server returned it. A null result is rejected, since instanceof is false for null.
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultOffice
                    || (ServiceLocator.get(AppFeatureConfig.class).Feature_K4B_Smarty_Rail() && smartyResultBase instanceof SmartyResultRail);
        }
    },
    /**
     * Shares FLIGHT's request, including the ApplicationSettings type switch, but accepts region
     * and free-region results as well as airports.
     */
    FLIGHT_WITH_REGION(AppResources.StringRes.NEW_SMARTY_FLIGHTS_WITH_REGION_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            String smartyType = ((ApplicationSettings) ServiceLocator.get(ApplicationSettings.class)).isFeatureFlightSearchByApiCode() ? newSmartySearchType : oldSmartySearchType;
            return smartyApi.getSmartyAirports(MarvelFeature.get(), smartyType, language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultRegion
                    || smartyResultBase instanceof SmartyResultFreeRegion;
        }
    },
    /**
     * The V2 counterpart of FLIGHT_WITH_REGION. It adds office results, and rail results when the
     * flag allows, on top of airports and regions.
     */
    FLIGHT_WITH_REGION_V2(AppResources.StringRes.NEW_SMARTY_FLIGHTS_WITH_REGION_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // k4bEnabled true sends flightWithRegionTypeK4B; false sends airportRegionTypeV2.
            return smartyApi.getSmartyAirportsV2(k4bEnabled ? flightWithRegionTypeK4B : airportRegionTypeV2, language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            // Checked in the order written. The AppFeatureConfig lookup runs last, so it only
            // happens for results that failed every earlier test.
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultRegion
                    || smartyResultBase instanceof SmartyResultFreeRegion
                    || smartyResultBase instanceof SmartyResultOffice
                    || (ServiceLocator.get(AppFeatureConfig.class).Feature_K4B_Smarty_Rail() && smartyResultBase instanceof SmartyResultRail);
        }
    },
    /**
     * Has the same hint as FLIGHT but a car-specific permission explanation.
     */
    CAR(AppResources.StringRes.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_CAR_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // Unlike the V2 car kind, this request passes MarvelFeature.get() and has no type
            // string, so k4bEnabled has no effect here.
            return smartyApi.getSmartyCarAirportsAndCitiesAndAddresses(MarvelFeature.get(), language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultAddress;
        }
    },
    /**
     * Accepts the same types as CAR plus office results, and rail results when the rail flag is
     * on.
     */
    CAR_V2(AppResources.StringRes.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_CAR_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // k4bEnabled true sends carTypeK4B; false sends carTypeV2.
            return smartyApi.getSmartyCarAirportsAndCitiesAndAddressesV2(k4bEnabled ? carTypeK4B : carTypeV2, language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultAddress
                    || smartyResultBase instanceof SmartyResultOffice
                    || (ServiceLocator.get(AppFeatureConfig.class).Feature_K4B_Smarty_Rail() && smartyResultBase instanceof SmartyResultRail);
        }
    },
    /**
     * Accepts airports, cities, hotels, landmarks, regions, countries, neighborhoods, free regions
     * and addresses. Compared with HOTEL, it does not accept Google place or sub-region results.
     */
    HOTEL_ALGOLIA(AppResources.StringRes.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // This call gets no MarvelFeature value or type string, only language, country code
            // and term.
            return smartyApi.getSmartyHcAirportsCitiesLandmarksAndHotels(language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultHotel
                    || smartyResultBase instanceof SmartyResultLandmark
                    || smartyResultBase instanceof SmartyResultRegion
                    || smartyResultBase instanceof SmartyResultCountry
                    || smartyResultBase instanceof SmartyResultNeighborhood
                    || smartyResultBase instanceof SmartyResultFreeRegion
                    || smartyResultBase instanceof SmartyResultAddress;
        }
    },
    /**
     * HOTEL and HOTEL_PRICE_ALERTS send the same request with the same literal first argument;
     * they differ only in which result types they accept.
     */
    HOTEL(AppResources.StringRes.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // The first argument is a fixed string literal here, not the MarvelFeature.get() value
            // used by several other kinds.
            return smartyApi.getSmartyAirportsCitiesLandmarksAndHotels("mv/marvel", language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultHotel
                    || smartyResultBase instanceof SmartyResultGooglePlace
                    || smartyResultBase instanceof SmartyResultLandmark
                    || smartyResultBase instanceof SmartyResultRegion
                    || smartyResultBase instanceof SmartyResultSubRegion
                    || smartyResultBase instanceof SmartyResultCountry
                    || smartyResultBase instanceof SmartyResultNeighborhood
                    || smartyResultBase instanceof SmartyResultFreeRegion
                    || smartyResultBase instanceof SmartyResultAddress;
        }
    },
    /**
     * The V2 hotel kind accepts the widest set in this enum among the hotel kinds: everything
     * HOTEL accepts plus office results.
     */
    HOTEL_V2(AppResources.StringRes.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // k4bEnabled true sends hotelTypeK4B; false sends hotelTypeV2.
            return smartyApi.getSmartyAirportsCitiesLandmarksAndHotelsV2(k4bEnabled ? hotelTypeK4B : hotelTypeV2, language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultHotel
                    || smartyResultBase instanceof SmartyResultGooglePlace
                    || smartyResultBase instanceof SmartyResultSubRegion
                    || smartyResultBase instanceof SmartyResultLandmark
                    || smartyResultBase instanceof SmartyResultRegion
                    || smartyResultBase instanceof SmartyResultCountry
                    || smartyResultBase instanceof SmartyResultNeighborhood
                    || smartyResultBase instanceof SmartyResultFreeRegion
                    || smartyResultBase instanceof SmartyResultAddress
                    || smartyResultBase instanceof SmartyResultOffice;
        }
    },
    /**
     * Sends the same request as HOTEL, so the server returns the same kinds of results; the
     * narrower filter below is what limits this kind.
     */
    HOTEL_PRICE_ALERTS(AppResources.StringRes.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getSmartyAirportsCitiesLandmarksAndHotels("mv/marvel", language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            // Region, sub-region, country, free-region, Google place and address results are
            // rejected here, although HOTEL accepts them from the same request.
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultHotel
                    || smartyResultBase instanceof SmartyResultLandmark
                    || smartyResultBase instanceof SmartyResultNeighborhood;
        }
    },
    /**
     * Built with the single-argument constructor, so getPermissionExplanationRes returns 0 for
     * this kind.
     */
    PROPERTY_NAME(AppResources.StringRes.SMARTY_PROPERTY_NAMES_BRANDS_HINT) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // PROPERTY_NAME, HOTEL_CHAIN and HOTEL_NAMES_AND_BRANDS send this identical request,
            // and maxResults is forwarded here. The three kinds differ only in which result types
            // supportsSmartyResult keeps.
            return smartyApi.getSmartyHotelNamesAndBrands(MarvelFeature.get(), language, countryCode, term, maxResults);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultHotel;
        }

    },
    /**
     * Has no permission explanation, so the resource is 0. This kind is distinct from HOTEL_CHAINS
     * below, which calls a different endpoint.
     */
    HOTEL_CHAIN(AppResources.StringRes.NEW_SMARTY_PROPERTY_CHAINS_HINT_TEXT) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getSmartyHotelNamesAndBrands(MarvelFeature.get(), language, countryCode, term, maxResults);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            // From the shared names-and-brands response, this kind keeps brands and brand groups
            // and drops individual hotels.
            return smartyResultBase instanceof SmartyResultHotelBrand
                    || smartyResultBase instanceof SmartyResultHotelBrandGroup;
        }

    },
    /**
     * From the shared names-and-brands response, this kind keeps hotels, brands and brand groups.
     * It has no permission explanation, so the resource is 0.
     */
    HOTEL_NAMES_AND_BRANDS(AppResources.StringRes.SMARTY_HOTEL_NAMES_BRANDS_HINT_NEW) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getSmartyHotelNamesAndBrands(MarvelFeature.get(), language, countryCode, term, maxResults);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultHotelBrandGroup
                    || smartyResultBase instanceof SmartyResultHotelBrand
                    || smartyResultBase instanceof SmartyResultHotel;
        }
    },
    /**
     * Behaves like FLIGHT in both its request and its filter, including the ApplicationSettings
     * switch between the old and new search types.
     */
    PACKAGE_ORIGIN(AppResources.StringRes.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            String smartyType = ((ApplicationSettings) ServiceLocator.get(ApplicationSettings.class)).isFeatureFlightSearchByApiCode() ? newSmartySearchType : oldSmartySearchType;
            return smartyApi.getSmartyAirports(MarvelFeature.get(), smartyType, language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport;
        }
    },
    /**
     * This V2 kind ignores k4bEnabled and always sends airportTypeV2, so no K4B type string is
     * sent for package origins.
     */
    PACKAGE_ORIGIN_V2(AppResources.StringRes.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // airportTypeV2 is the same type string that FLIGHT_V2 sends when k4bEnabled is false.
            return smartyApi.getSmartyAirportsV2(airportTypeV2, language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport;
        }
    },
    /**
     * GUIDE and ROAD_TRIP send this same request, so the three kinds differ only in their hints,
     * explanations and accepted result types.
     */
    PACKAGE_DESTINATION(AppResources.StringRes.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // Uses the fixed literal first argument rather than MarvelFeature.get(), and ignores
            // maxResults and k4bEnabled.
            return smartyApi.getSmartyPackageDestinations("mv/marvel", language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultHotel
                    || smartyResultBase instanceof SmartyResultLandmark
                    || smartyResultBase instanceof SmartyResultRegion
                    || smartyResultBase instanceof SmartyResultCountry
                    || smartyResultBase instanceof SmartyResultNeighborhood
                    || smartyResultBase instanceof SmartyResultFreeRegion;
        }
    },
    /**
     * Accepts exactly the same result types as PACKAGE_DESTINATION; only the request differs.
     */
    PACKAGE_DESTINATION_V2(AppResources.StringRes.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // Sends packageTypeDestinationV2 whatever the value of k4bEnabled.
            return smartyApi.getSmartyPackageDestinationsV2(packageTypeDestinationV2, language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultHotel
                    || smartyResultBase instanceof SmartyResultLandmark
                    || smartyResultBase instanceof SmartyResultRegion
                    || smartyResultBase instanceof SmartyResultCountry
                    || smartyResultBase instanceof SmartyResultNeighborhood
                    || smartyResultBase instanceof SmartyResultFreeRegion;
        }
    },
    /**
     * The only kind in this enum that accepts restaurant results.
     */
    PLACES(AppResources.StringRes.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getPlaces("mv/marvel", language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultHotel
                    || smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultAddress
                    || smartyResultBase instanceof SmartyResultLandmark
                    || smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultRestaurant;
        }
    },
    /**
     * Its request uses getHotelChains, not the names-and-brands call behind HOTEL_CHAIN, and it
     * accepts SmartyHotelChain results.
     */
    HOTEL_CHAINS(AppResources.StringRes.NEW_SMARTY_PROPERTY_CHAINS_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getHotelChains("mv/marvel", language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            // Besides SmartyHotelChain, this kind also keeps hotel brand results from the same
            // response.
            return smartyResultBase instanceof SmartyHotelChain
                    || smartyResultBase instanceof SmartyResultHotelBrand;
        }
    },
    /**
     * The only kind in this enum that accepts country-group results, alongside countries, regions
     * and cities.
     */
    DESTINATION(AppResources.StringRes.SMARTY_TRIP_DESTINATION_HINT, AppResources.StringRes.LOCATION_EXPLANATION_TRIPS) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getSmartyDestinations(MarvelFeature.get(), language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultCountry
                    || smartyResultBase instanceof SmartyResultRegion
                    || smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultCountryGroup;
        }
    },
    /**
     * Forwards maxResults, unlike most kinds. It has no permission explanation, so the resource is
     * 0.
     */
    HOTEL_LOCATION_FILTER(AppResources.StringRes.SMARTY_HOTELS_LOCATION_FILTER_HINT) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // Like the other location filter, this call passes MarvelFeature.get() and maxResults
            // but no type string.
            return smartyApi.getSmartyHotelLocationFilter(MarvelFeature.get(), language, countryCode, term, maxResults);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultRegion
                    || smartyResultBase instanceof SmartyResultFreeRegion
                    || smartyResultBase instanceof SmartyResultCountry
                    || smartyResultBase instanceof SmartyResultLandmark
                    || smartyResultBase instanceof SmartyResultHotel
                    || smartyResultBase instanceof SmartyResultNeighborhood
                    || smartyResultBase instanceof SmartyResultAirport;
        }
    },
    /**
     * Compared with HOTEL_LOCATION_FILTER, this kind also accepts addresses but drops regions,
     * free regions, countries and airports.
     */
    HOTEL_MAP_LOCATION_FILTER(AppResources.StringRes.SMARTY_HOTELS_MAP_LOCATION_FILTER_HINT_V2, AppResources.StringRes.LOCATION_EXPLANATION_STAY_MAP_LOCATION_FILTER) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getSmartyHotelMapLocationFilter(MarvelFeature.get(), language, countryCode, term, maxResults);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultLandmark
                    || smartyResultBase instanceof SmartyResultHotel
                    || smartyResultBase instanceof SmartyResultNeighborhood
                    || smartyResultBase instanceof SmartyResultAddress;
        }
    },
    /**
     * Has a hint only, so the permission resource is 0. It keeps country results only.
     */
    COUNTRIES(AppResources.StringRes.SMARTY_COUNTRIES_HINT) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getSmartyCountries(MarvelFeature.get(), language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultCountry;
        }
    },
    /**
     * Has a hint only, so the permission resource is 0. It keeps airline results only.
     */
    AIRLINES(AppResources.StringRes.SMARTY_AIRLINES_HINT) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getSmartyAirlines(MarvelFeature.get(), language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirline;
        }
    },
    /**
     * Its filter matches FLIGHT's, but the request goes to a separate endpoint and gets no search
     * type string.
     */
    AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS(AppResources.StringRes.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getSmartyAirportsWithoutMetroCodesOrRailStations(MarvelFeature.get(), language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport;
        }
    },
    /**
     * Sends the package-destinations request but keeps only cities, countries, regions and free
     * regions.
     */
    GUIDE(AppResources.StringRes.SMARTY_GUIDE_DESTINATION_HINT, AppResources.StringRes.LOCATION_EXPLANATION_GUIDES) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getSmartyPackageDestinations("mv/marvel", language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultCity
                    || smartyResultBase instanceof SmartyResultCountry
                    || smartyResultBase instanceof SmartyResultRegion
                    || smartyResultBase instanceof SmartyResultFreeRegion;
        }
    },
    /**
     * Sends the same package-destinations request as GUIDE and has the same permission
     * explanation, but keeps only city results.
     */
    ROAD_TRIP(AppResources.StringRes.SMARTY_ROADTRIP_DESTINATION_HINT, AppResources.StringRes.LOCATION_EXPLANATION_GUIDES) { // City
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            return smartyApi.getSmartyPackageDestinations("mv/marvel", language, countryCode, term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultCity;
        }
    },
    /**
     * Shares the flight hint and explanation, but accepts airports, addresses, hotels and offices.
     */
    GROUND_TRANSFER(AppResources.StringRes.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringRes.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String term, String maxResults, boolean k4bEnabled) {
            // Only the term reaches the API. Language, country code, maxResults and k4bEnabled are
            // computed by request but dropped here.
            return smartyApi.getRaldaLix(term);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResultBase) {
            return smartyResultBase instanceof SmartyResultAirport
                    || smartyResultBase instanceof SmartyResultAddress
                    || smartyResultBase instanceof SmartyResultHotel
                    || smartyResultBase instanceof SmartyResultOffice;
        }
    },;
    /**
     * These string constants are read only inside the constants' methods, which run after class
     * initialization. That is why declaring them after the enum constants is safe.
     */
    private static final String oldSmartySearchType = "air2";
    private static final String newSmartySearchType = "air3";

    /**
     * Type strings for the V2 endpoints when k4bEnabled is false, or when a kind ignores that
     * flag. They are sent exactly as written.
     */
    private static final String airportTypeV2 = "airportonly";
    private static final String airportRegionTypeV2 = "aprfr";
    private static final String carTypeV2 = "car";
    private static final String hotelTypeV2 = "hotelmultitype";
    private static final String packageTypeDestinationV2 = "17";

    /**
     * Type strings sent instead of the V2 ones when a kind checks k4bEnabled and it is true.
     */
    private static final String carTypeK4B = "k4b_car";
    private static final String flightTypeK4B = "k4b_flight";
    private static final String flightWithRegionTypeK4B = "k4b_flight_with_region";

    private static final String hotelTypeK4B = "k4b_hotel";

    private final int hintRes;
    /**
     * This holds 0 for kinds built with the single-argument constructor. Android never assigns 0
     * as a resource id, so callers can test for it before resolving the string.
     */
    @StringRes
    private final int locationPermissionRes;

    /**
     * Delegates with 0 as the permission resource, for kinds that show no location explanation.
     */
    SmartyKind(@StringRes int hintRes) {
        this(hintRes, 0);
    }

    SmartyKind(@StringRes int hintRes, @StringRes int locationPermissionRes) {
        this.hintRes = hintRes;
        this.locationPermissionRes = locationPermissionRes;
    }

    /**
     * Returns a resource id, not text, so the caller must resolve it against a Context or
     * Resources.
     */
    @StringRes
    public int getHintText() {
        return hintRes;
    }

    /**
     * Can return 0 for kinds such as PROPERTY_NAME, COUNTRIES or AIRLINES. Passing 0 to a string
     * lookup throws, so check for it first.
     */
    @StringRes
    public int getPermissionExplanationRes() {
        return locationPermissionRes;
    }

    /**
     * Declared protected so callers go through request, which supplies the language and country
     * code. The constants override it as public, which Java allows because it widens access.
     */
    protected abstract Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String language, String countryCode, String searchTerm, String maxResults, boolean k4bEnabled);

    /**
     * Values are computed on each call, so a change to the default Locale or the selected server
     * applies to the next request. For example, a German default locale sends "de".
     */
    public Single<List<SmartyResultBase>> request(SmartyApi smartyApi, ServerConfigProvider serverConfigProvider, String term, String maxResults, boolean k4bEnabled) {
        // defaultIfEmpty turns a Maybe that completes without a value into a Single emitting an
        // empty list. An error from performRequest still reaches the subscriber as an error.
        return performRequest(smartyApi, Locale.getDefault().getLanguage(), serverConfigProvider.selectedServer().getCountryCode(), term, maxResults, k4bEnabled)
                .defaultIfEmpty(Collections.emptyList());
    }

    /**
     * This is a pure type test that does not look at the search term. Kinds that mention rail
     * results also read the AppFeatureConfig flag on each call.
     */
    public abstract boolean supportsSmartyResult(SmartyResultBase smartyResultBase);
}
