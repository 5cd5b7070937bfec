/*
 * Static accessors that each hand back the Parcelable.Creator held in a model class's public
 * CREATOR field, across car, flight, hotel, company-policy and search types. Every method is
 * static, takes no arguments and only reads that field. Callers that need a creator, for example
 * for Parcel.createTypedArrayList or readTypedList, can get it from this one class instead of
 * importing each model. The class keeps no state, and the methods can be called in any order.
 */
package com.pelratra.android.common;

import android.os.Parcelable;

import com.pelratra.android.common.car.search.model.business.CarAirportCoordinates;
import com.pelratra.android.common.car.search.model.business.CarPolicyOverview;
import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking;
import com.pelratra.android.search.flight.data.model.FlightCO2Info;
import com.pelratra.android.elvavo.model.CompanyPreference;
import com.pelratra.android.elvavo.model.CompanyRestriction;
import com.pelratra.android.elvavo.model.SearchModal;
import com.pelratra.android.elvavo.model.car.CarAgencyLogo;
import com.pelratra.android.elvavo.model.car.CarPolicy;
import com.pelratra.android.elvavo.model.car.CarPolicyScoreRanking;
import com.pelratra.android.elvavo.model.car.CarQueryInfo;
import com.pelratra.android.elvavo.model.car.CarScore;
import com.pelratra.android.elvavo.model.flight.AirlinePolicy;
import com.pelratra.android.elvavo.model.flight.FlightProviderBadge;
import com.pelratra.android.elvavo.model.flight.FlightProviderPriceBadge;
import com.pelratra.android.elvavo.model.flight.FlightResultPTCV8;
import com.pelratra.android.elvavo.model.flight.HBOProvider;
import com.pelratra.android.elvavo.model.flight.MutableIrisAirportFilter;
import com.pelratra.android.elvavo.model.flight.SavingsInfo;
import com.pelratra.android.elvavo.model.flight.TransportTypeBadge;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularNearbyLandmark;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularRentalInformation;
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhoto;

/**
 * Facade for obtaining the Parcelable.Creator of each listed model type.
 */
public class ParcelableCreators {

    /**
     * Reads AirlinePolicy.CREATOR on every call; nothing is cached here, so the result is whatever
     * the model class holds.
     */
    public static Parcelable.Creator<AirlinePolicy> getAirlinePolicyCreator() {
        return AirlinePolicy.CREATOR;
    }

    /**
     * Despite the Type in its name, this returns the creator for CarAgencyLogo itself.
     */
    public static Parcelable.Creator<CarAgencyLogo> getCarAgencyLogoTypeCreator() {
        return CarAgencyLogo.CREATOR;
    }

    /**
     * CarAirportCoordinates comes from the car search business-model package, not the elvavo model
     * package that most of the other types use.
     */
    public static Parcelable.Creator<CarAirportCoordinates> getCarAirportCoordinatesCreator() {
        return CarAirportCoordinates.CREATOR;
    }

    public static Parcelable.Creator<CarPolicy> getCarPolicyCreator() {
        return CarPolicy.CREATOR;
    }

    /**
     * Like CarAirportCoordinates, CarPolicyOverview belongs to the car search business-model
     * package.
     */
    public static Parcelable.Creator<CarPolicyOverview> getCarPolicyOverviewCreator() {
        return CarPolicyOverview.CREATOR;
    }

    /**
     * The name uses the plural Rankings, but the creator is typed to single CarPolicyScoreRanking
     * objects.
     */
    public static Parcelable.Creator<CarPolicyScoreRanking> getCarPolicyScoreRankingsCreator() {
        return CarPolicyScoreRanking.CREATOR;
    }

    public static Parcelable.Creator<CarQueryInfo> getCarQueryInfoTypeCreator() {
        return CarQueryInfo.CREATOR;
    }

    public static Parcelable.Creator<CarScore> getCarScoreCreator() {
        return CarScore.CREATOR;
    }

    public static Parcelable.Creator<CompanyPreference> getCompanyPreferenceCreator() {
        return CompanyPreference.CREATOR;
    }

    public static Parcelable.Creator<CompanyRestriction> getCompanyRestrictionCreator() {
        return CompanyRestriction.CREATOR;
    }

    /**
     * The name shortens the type to FlightCO2, but the creator is for FlightCO2Info from the
     * flight data model package.
     */
    public static Parcelable.Creator<FlightCO2Info> getFlightCO2Creator() {
        return FlightCO2Info.CREATOR;
    }

    public static Parcelable.Creator<FlightProviderBadge> getFlightProviderBadgeTypeCreator() {
        return FlightProviderBadge.CREATOR;
    }

    public static Parcelable.Creator<FlightProviderPriceBadge> getFlightProviderPriceBadgeTypeCreator() {
        return FlightProviderPriceBadge.CREATOR;
    }

    public static Parcelable.Creator<FlightResultPTCV8> getFlightResultPTCV8Creator() {
        return FlightResultPTCV8.CREATOR;
    }

    public static Parcelable.Creator<HBOProvider> getHBOProviderCreator() {
        return HBOProvider.CREATOR;
    }

    /**
     * The name is plural, but the element type is a single HotelModularNearbyLandmark.
     */
    public static Parcelable.Creator<HotelModularNearbyLandmark> getHotelModularNearbyLandmarksCreator() {
        return HotelModularNearbyLandmark.CREATOR;
    }

    /**
     * Unlike its neighbours, this name has no Creator suffix, yet it still returns the CREATOR of
     * HotelModularRentalInformation.
     */
    public static Parcelable.Creator<HotelModularRentalInformation> getHotelModularRentalInformation() {
        return HotelModularRentalInformation.CREATOR;
    }

    /**
     * HotelPhoto lives in the hotel details photos package rather than in a model package.
     */
    public static Parcelable.Creator<HotelPhoto> getHotelPhotoCreator() {
        return HotelPhoto.CREATOR;
    }

    public static Parcelable.Creator<MutableIrisAirportFilter> getMutableIrisAirportFilterCreator() {
        return MutableIrisAirportFilter.CREATOR;
    }

    public static Parcelable.Creator<SavingsInfo> getSavingsInfoCreator() {
        return SavingsInfo.CREATOR;
    }

    public static Parcelable.Creator<SearchModal> getSearchModalCreator() {
        return SearchModal.CREATOR;
    }

    /**
     * SearchResultPersonalizedRanking comes from the shared search personalized-ranking package.
     */
    public static Parcelable.Creator<SearchResultPersonalizedRanking> getSearchResultPersonalizedRankingCreator() {
        return SearchResultPersonalizedRanking.CREATOR;
    }

    public static Parcelable.Creator<TransportTypeBadge> getTransportTypeBadgeCreator() {
        return TransportTypeBadge.CREATOR;
    }

}
