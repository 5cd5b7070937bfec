package com.pelratra.android.smarty.net;

import com.pelratra.android.smarty.model.SmartyResultBase;

import io.reactivex.rxjava3.core.l_2;

import java.util.List;

import un.c_2;
import un.e_2;
import un.f_2;
import un.o_2;
import un.s_2;
import un.t_2;

/**
 * Interface to Smarty API calls.
 *
 */
public interface SmartyApi {

    /**
     * V0 and V1 paths contain {feature}, filled by each method's feature argument marked encoded =
     * true. V1 also sends v=v1, while V0 sends no v parameter.
     */
    String ROOT_PATH_V0 = "/{feature}?f=j";
    String ROOT_PATH_V1 = "/{feature}?f=j&v=v1";
    /**
     * V2 and HC paths have no placeholder. Most V2 methods take the search type as the s argument
     * instead of fixing it in the path.
     */
    String ROOT_PATH_V2 = "/mvm/smartyv2/search";
    String ROOT_PATH_HC = "/mvm/algolia/search";

    /**
     * The search type is fixed in the path here, so only the location text varies per call.
     */
    @f_2(ROOT_PATH_V2 + "?s=k4b_ground")
    l_2<List<SmartyResultBase>> getRaldaLix(
        @t_2("where") String destination);

    /**
     * This uses the same V2 path as getSmartyAirportsV2, but with c_2 parameters under e_2 and o_2
     * instead of t_2 under f_2. The parameter and method annotations must change together.
     */
    @e_2
    @o_2(ROOT_PATH_V2)
    l_2<List<SmartyResultBase>> getSmartyAirportsCitiesLandmarksAndHotelsV2(
        @c_2("s") String searchType, @c_2("lc") String languageCode, @c_2("lc_cc") String countryCode, @c_2("where") String query);

    @f_2(ROOT_PATH_V0 + "&s=airline")
    l_2<List<SmartyResultBase>> getSmartyAirlines(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode, @t_2("where") String query);

    @f_2(ROOT_PATH_V1)
    l_2<List<SmartyResultBase>> getSmartyAirports(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("s") String searchType, @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode,
        @t_2("where") String query);

    @f_2(ROOT_PATH_V2)
    l_2<List<SmartyResultBase>> getSmartyAirportsV2(
        @t_2("s") String searchType, @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode,
        @t_2("where") String query);

    @f_2(ROOT_PATH_V1 + "&s=50")
    l_2<List<SmartyResultBase>> getSmartyAirportsCitiesLandmarksAndHotels(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode, @t_2("where") String query);

    @f_2(ROOT_PATH_V1 + "&s=realairports")
    l_2<List<SmartyResultBase>> getSmartyAirportsWithoutMetroCodesOrRailStations(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode, @t_2("where") String query);

    @f_2(ROOT_PATH_V1 + "&s=66")
    l_2<List<SmartyResultBase>> getSmartyCarAirportsAndCitiesAndAddresses(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode, @t_2("where") String query);

    @f_2(ROOT_PATH_V2)
    l_2<List<SmartyResultBase>> getSmartyCarAirportsAndCitiesAndAddressesV2(
        @t_2("s") String searchType, @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode,
        @t_2("where") String query);

    @f_2(ROOT_PATH_V0 + "&s=countryonly")
    l_2<List<SmartyResultBase>> getSmartyCountries(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode, @t_2("where") String query);

    @f_2(ROOT_PATH_V1 + "&s=crcg")
    l_2<List<SmartyResultBase>> getSmartyDestinations(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode, @t_2("where") String query);

    /**
     * The hotel lookups here and below add a c parameter carrying the origin on top of the common
     * lc, lc_cc and where values.
     */
    @f_2(ROOT_PATH_V1 + "&s=25")
    l_2<List<SmartyResultBase>> getSmartyHotelLocationFilter(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode, @t_2("where") String query,
        @t_2("c") String origin);

    @f_2(ROOT_PATH_V1 + "&s=lmncaneighborhoodshotels")
    l_2<List<SmartyResultBase>> getSmartyHotelMapLocationFilter(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode, @t_2("where") String query,
        @t_2("c") String origin);

    @f_2(ROOT_PATH_V1 + "&s=hbr")
    l_2<List<SmartyResultBase>> getSmartyHotelNamesAndBrands(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode, @t_2("where") String query,
        @t_2("c") String origin);

    @f_2(ROOT_PATH_V1 + "&s=69")
    l_2<List<SmartyResultBase>> getSmartyPackageDestinations(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode, @t_2("where") String query);

    @f_2(ROOT_PATH_V2)
    l_2<List<SmartyResultBase>> getSmartyPackageDestinationsV2(
        @t_2("s") String searchType, @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode,
        @t_2("where") String query);

    /**
     * Same parameter style as the form-based V2 call above: c_2 fields under e_2, with no search
     * type argument.
     */
    @e_2
    @o_2(ROOT_PATH_HC)
    l_2<List<SmartyResultBase>> getSmartyHcAirportsCitiesLandmarksAndHotels(@c_2("lc") String languageCode,
                                                                            @c_2("lc_cc") String countryCode, @c_2("where") String query);

    /**
     * The fixed query sets c to an empty value and cv to 6 alongside s=87. Callers cannot override
     * these values.
     */
    @o_2(ROOT_PATH_V0 + "&s=87&c=&cv=6")
    l_2<List<SmartyResultBase>> getHotelChains(
        @s_2(value = "feature", encoded = true) String feature,
        @t_2("lc") String languageCode, @t_2("lc_cc") String countryCode, @t_2("where") String query);

    @o_2(ROOT_PATH_V1 + "&s=84")
    l_2<List<SmartyResultBase>> getPlaces(
        @s_2(value = "feature", encoded = true) String feature, @t_2("lc") String languageCode,
        @t_2("lc_cc") String countryCode, @t_2("where") String query);
}
