package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

/** What a stay search response should hold and in which versions of the service's formats. */
data class ResultOptions(
    @SerializedName("partnerBrand") val isPartnerBrand: Boolean,
    @SerializedName("pageSize") val pageSize: Int?,
    @SerializedName("sortOrder") val sortOrder: SortOrder,
    @SerializedName("sortOption") val sortOption: ResultSortOption?,
    @SerializedName("searchApiVersion") val searchApiVersion: SearchApiVersion,
    @SerializedName("responseApiVersion") val responseApiVersion: ResponseApiVersion,
    @SerializedName("businessTrip") val businessTrip: BusinessTripOption?,
    @SerializedName("apiVersion") val apiVersionOption: ApiVersionOption,
    @SerializedName("displayResults") val displayResults: Boolean,
    @SerializedName("personalizePrice") val personalizePrice: Boolean,
    @SerializedName("crossSell") val crossSell: Boolean,
    @SerializedName("cashback") val cashbackOption: RequestApiVersion?,
    @SerializedName("rentalInformation") val rentalInformationOption: RentalInformation,
    @SerializedName("dualPriceMode") val dualPriceModeOption: DualPriceMode?,
    @SerializedName("prepaid") val prepaid: Boolean,
)
