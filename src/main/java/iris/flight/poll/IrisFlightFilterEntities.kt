/*
 * Holds the filter groups of a flight poll payload as Gson-deserialized fields, with each field
 * bound to its JSON key by SerializedName. Discrete choices use ValueSetFilterEntity. Airports,
 * leg length, layover, stops per leg, arrival and departure use CompositeFilterEntity, imported
 * here under the alias IrisRangeFilter. Price alone uses RangeFilterEntity.
 */
package iris.flight.poll

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.filters.iris.CompositeFilterEntity as IrisRangeFilter
import com.pelratra.android.search.filters.iris.RangeFilterEntity
import com.pelratra.android.search.filters.iris.ValueSetFilterEntity

/**
 * Every field defaults to null, so a key missing from the payload leaves that filter null, and
 * each group needs a null check before use. Despite its name, an IrisRangeFilter field holds a
 * CompositeFilterEntity, not a RangeFilterEntity.
 */
data class IrisFlightFilterEntities(
        @SerializedName("airlines") val airlines: ValueSetFilterEntity? = null,
        @SerializedName("cabinClass") val cabinClass: ValueSetFilterEntity? = null,
        @SerializedName("flexDates") val flexDates: ValueSetFilterEntity? = null,
        @SerializedName("quality") val quality: ValueSetFilterEntity? = null,
        @SerializedName("flexOption") val flexOption: ValueSetFilterEntity? = null,
        @SerializedName("bookingSites") val bookingSites: ValueSetFilterEntity? = null,
        @SerializedName("stops") val stops: ValueSetFilterEntity? = null,
        @SerializedName("equipment") val equipment: ValueSetFilterEntity? = null,
        @SerializedName("transportation") val transportation: ValueSetFilterEntity? = null,
        @SerializedName("airports") val airports: IrisRangeFilter? = null,
        @SerializedName("legLength") val legLength: IrisRangeFilter? = null,
        @SerializedName("layover") val layover: IrisRangeFilter? = null,
        @SerializedName("stopsPerLeg") val stopsPerLeg: IrisRangeFilter? = null,
        @SerializedName("arrival") val arrival: IrisRangeFilter? = null,
        @SerializedName("departure") val departure: IrisRangeFilter? = null,
        @SerializedName("price") val price: RangeFilterEntity? = null,
        @SerializedName("whiskyContent") val whiskyContent: ValueSetFilterEntity? = null
)
