/*
 * Declares the Retrofit endpoints for location autocomplete lookups, each returning a Maybe of
 * SmartyResultBase results. The V0 and V1 methods take a feature path segment and have a fixed s
 * value built into the URL. Most V2 methods take s as an argument, and the HC method posts form
 * fields to its own path. Language code, country code and the typed query travel as lc, lc_cc and
 * where in every method except getRaldaLix, which sends only where.
 */
package com.pelratra.android.smarty.net;

import com.pelratra.android.smarty.model.SmartyResultBase;

import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface to Smarty API calls.
 *
 */
public interface SmartyApi {

    String ROOT_PATH_V0 = "/{feature}?f=j";
    String ROOT_PATH_V1 = "/{feature}?f=j&v=v1";
    /**
     * V2 and HC paths have no query string, so a fixed parameter must begin with ?, as getRaldaLix
     * does.
     */
    String ROOT_PATH_V2 = "/mvm/smartyv2/search";
    String ROOT_PATH_HC = "/mvm/algolia/search";

    @GET(ROOT_PATH_V2 + "?s=k4b_ground")
    Maybe<List<SmartyResultBase>> getRaldaLix(
        @Query("where") String destination);

    /**
     * This uses the same V2 path as getSmartyAirportsV2, but with @Field parameters under @FormUrlEncoded
     * and @POST instead of @Query under @GET. The parameter and method annotations must change together.
     */
    @FormUrlEncoded
    @POST(ROOT_PATH_V2)
    Maybe<List<SmartyResultBase>> getSmartyAirportsCitiesLandmarksAndHotelsV2(
        @Field("s") String searchType, @Field("lc") String languageCode, @Field("lc_cc") String countryCode, @Field("where") String query);

    /**
     * encoded = true puts the feature value into the path without escaping, so a value such as
     * MarvelFeature's "mv/marvel" keeps its slash and becomes two path segments instead of
     * containing %2F.
     */
    @GET(ROOT_PATH_V0 + "&s=airline")
    Maybe<List<SmartyResultBase>> getSmartyAirlines(
        @Path(value = "feature", encoded = true) String feature,
        @Query("lc") String languageCode, @Query("lc_cc") String countryCode, @Query("where") String query);

    @GET(ROOT_PATH_V1)
    Maybe<List<SmartyResultBase>> getSmartyAirports(
        @Path(value = "feature", encoded = true) String feature,
        @Query("s") String searchType, @Query("lc") String languageCode, @Query("lc_cc") String countryCode,
        @Query("where") String query);

    /**
     * Unlike getSmartyAirports, no feature segment is taken: the path is fixed and only s, lc,
     * lc_cc and where vary.
     */
    @GET(ROOT_PATH_V2)
    Maybe<List<SmartyResultBase>> getSmartyAirportsV2(
        @Query("s") String searchType, @Query("lc") String languageCode, @Query("lc_cc") String countryCode,
        @Query("where") String query);

    @GET(ROOT_PATH_V1 + "&s=50")
    Maybe<List<SmartyResultBase>> getSmartyAirportsCitiesLandmarksAndHotels(
        @Path(value = "feature", encoded = true) String feature,
        @Query("lc") String languageCode, @Query("lc_cc") String countryCode, @Query("where") String query);

    @GET(ROOT_PATH_V1 + "&s=realairports")
    Maybe<List<SmartyResultBase>> getSmartyAirportsWithoutMetroCodesOrRailStations(
        @Path(value = "feature", encoded = true) String feature,
        @Query("lc") String languageCode, @Query("lc_cc") String countryCode, @Query("where") String query);

    @GET(ROOT_PATH_V1 + "&s=66")
    Maybe<List<SmartyResultBase>> getSmartyCarAirportsAndCitiesAndAddresses(
        @Path(value = "feature", encoded = true) String feature,
        @Query("lc") String languageCode, @Query("lc_cc") String countryCode, @Query("where") String query);

    /**
     * The caller supplies searchType, so one method can send any s value to the V2 path.
     */
    @GET(ROOT_PATH_V2)
    Maybe<List<SmartyResultBase>> getSmartyCarAirportsAndCitiesAndAddressesV2(
        @Query("s") String searchType, @Query("lc") String languageCode, @Query("lc_cc") String countryCode,
        @Query("where") String query);

    @GET(ROOT_PATH_V0 + "&s=countryonly")
    Maybe<List<SmartyResultBase>> getSmartyCountries(
        @Path(value = "feature", encoded = true) String feature,
        @Query("lc") String languageCode, @Query("lc_cc") String countryCode, @Query("where") String query);

    @GET(ROOT_PATH_V1 + "&s=crcg")
    Maybe<List<SmartyResultBase>> getSmartyDestinations(
        @Path(value = "feature", encoded = true) String feature,
        @Query("lc") String languageCode, @Query("lc_cc") String countryCode, @Query("where") String query);

    /**
     * Adds a c query parameter carrying origin; this method and the next two hotel methods are the
     * only ones that take it.
     */
    @GET(ROOT_PATH_V1 + "&s=25")
    Maybe<List<SmartyResultBase>> getSmartyHotelLocationFilter(
        @Path(value = "feature", encoded = true) String feature,
        @Query("lc") String languageCode, @Query("lc_cc") String countryCode, @Query("where") String query,
        @Query("c") String origin);

    @GET(ROOT_PATH_V1 + "&s=lmncaneighborhoodshotels")
    Maybe<List<SmartyResultBase>> getSmartyHotelMapLocationFilter(
        @Path(value = "feature", encoded = true) String feature,
        @Query("lc") String languageCode, @Query("lc_cc") String countryCode, @Query("where") String query,
        @Query("c") String origin);

    @GET(ROOT_PATH_V1 + "&s=hbr")
    Maybe<List<SmartyResultBase>> getSmartyHotelNamesAndBrands(
        @Path(value = "feature", encoded = true) String feature,
        @Query("lc") String languageCode, @Query("lc_cc") String countryCode, @Query("where") String query,
        @Query("c") String origin);

    @GET(ROOT_PATH_V1 + "&s=69")
    Maybe<List<SmartyResultBase>> getSmartyPackageDestinations(
        @Path(value = "feature", encoded = true) String feature,
        @Query("lc") String languageCode, @Query("lc_cc") String countryCode, @Query("where") String query);

    @GET(ROOT_PATH_V2)
    Maybe<List<SmartyResultBase>> getSmartyPackageDestinationsV2(
        @Query("s") String searchType, @Query("lc") String languageCode, @Query("lc_cc") String countryCode,
        @Query("where") String query);

    /**
     * Same parameter style as the form-based V2 call above: @Field parameters under @FormUrlEncoded, with no search
     * type argument.
     */
    @FormUrlEncoded
    @POST(ROOT_PATH_HC)
    Maybe<List<SmartyResultBase>> getSmartyHcAirportsCitiesLandmarksAndHotels(@Field("lc") String languageCode,
                                                                            @Field("lc_cc") String countryCode, @Field("where") String query);

    @POST(ROOT_PATH_V0 + "&s=87&c=&cv=6")
    Maybe<List<SmartyResultBase>> getHotelChains(
        @Path(value = "feature", encoded = true) String feature,
        @Query("lc") String languageCode, @Query("lc_cc") String countryCode, @Query("where") String query);

    /**
     * Also a POST that sends query parameters only, built on the V1 path.
     */
    @POST(ROOT_PATH_V1 + "&s=84")
    Maybe<List<SmartyResultBase>> getPlaces(
        @Path(value = "feature", encoded = true) String feature, @Query("lc") String languageCode,
        @Query("lc_cc") String countryCode, @Query("where") String query);
}
