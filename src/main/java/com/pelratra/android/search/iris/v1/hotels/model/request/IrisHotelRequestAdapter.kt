/*
 * Converts a stays search request into an IrisHotelSearchRequest and carries that request across
 * Android parcels. The adapter keeps the eight StaysSearchRequest fields plus optional search
 * attributes. toIrisRequest reads the stored fields and ApplicationSettings, AppConfiguration and
 * AppFeatureConfig, then builds each nested option block through a private assemble helper. Most
 * helpers branch on target, so user and cross-sell searches get different limits, sorts, filters
 * and flags. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * since the parcel format is purely positional.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import android.os.Parcel
import android.os.Parcelable
import app.settings.ApplicationSettings
import com.google.gson.Gson
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchRequest
import com.pelratra.android.search.stays.common.PriceOption
import app.iris.filter.FilterKeyType
import search.results2.PageSource

/**
 * Data class so copy() is available to withAttributes; equals, hashCode and toString are
 * overridden by hand below, so only copy and componentN keep their generated form.
 */
data class IrisHotelRequestAdapter(
    override val dates: HotelSearchRequestDates,
    override val location: StaysSearchRequestLocation,
    override val ptc: HotelSearchRequestPTC,
    override val deepLinkFilterState: String?,
    override val crossSellId: String?,
    override val target: SearchTarget,
    override val pinnedResultId: String?,
    override val pageType: PageSource,
    val filterReferenceLocation: IrisHotelSearchLatLon? = null,
    val searchId: String? = null,
    val revision: Int? = null,
    val priceModeOverride: PriceOption? = null,
    val searchKey: Long? = null,
) : StaysSearchRequest {

    /**
     * Wraps any StaysSearchRequest by copying its eight interface fields; filterReferenceLocation,
     * searchId, revision, priceModeOverride and searchKey start as null.
     */
    constructor(original: StaysSearchRequest) : this(
        dates = original.dates,
        location = original.location,
        ptc = original.ptc,
        deepLinkFilterState = original.deepLinkFilterState,
        crossSellId = original.crossSellId,
        target = original.target,
        pinnedResultId = original.pinnedResultId,
        pageType = original.pageType,
    )

    /**
     * - User searches request up to REGULAR_SEARCH_MAX_RESULTS results
     * - Cross-sell searches are limited to CROSS_SELL_MAX_RESULTS results
     */
    private fun assembleMaxResults(): Int = when (target) {
        // The when has no else, so it must cover every SearchTarget value; a user search asks for
        // up to 10,000 results and a cross-sell search for 10.
        SearchTarget.USER -> REGULAR_SEARCH_MAX_RESULTS
        SearchTarget.CROSS_SELL -> CROSS_SELL_MAX_RESULTS
    }

    /**
     * Builds the result options block. Sort option and cashback are only set for USER. Display
     * results is off for cross-sell. Business trip and dual price mode follow their settings, and
     * prepaid needs both business trip mode and the feature flag.
     */
    private fun assembleResultOptions(
        buildConfigHelper: AppConfiguration,
        applicationSettings: ApplicationSettings,
        appConfig: AppFeatureConfig
    ) = ResultOptions(
        buildConfigHelper.isHotelscombined,
        null,
        sortOrder = SortOrder.RECOMMENDED,
        sortOption = if (target == SearchTarget.USER) ResultSortOption.V1 else null,
        searchApiVersion = SearchApiVersion.V1,
        responseApiVersion = ResponseApiVersion.V1,
        businessTrip = if (applicationSettings.isBusinessTripMode) BusinessTripOption.V1 else null,
        apiVersionOption = ApiVersionOption.V1,
        displayResults = target != SearchTarget.CROSS_SELL,
        personalizePrice = (target == SearchTarget.USER || target == SearchTarget.CROSS_SELL) && applicationSettings.isStaysRevealSecretDeals,
        crossSell = target == SearchTarget.CROSS_SELL,
        cashbackOption = if (applicationSettings.isCashBackEnabled && target == SearchTarget.USER) RequestApiVersion.V1 else null,
        rentalInformationOption = RentalInformation.V1,
        dualPriceModeOption = if (!applicationSettings.isHotelDualPriceEnabled) null else DualPriceMode.V2,
        prepaid = applicationSettings.isBusinessTripMode && appConfig.Feature_K4B_Prepaid_Hotels()
    )

    /**
     * Filter keys and contextual filters are only requested in the USER flow. There, V2 contextual
     * filters are requested when enabled in the settings, V1 otherwise.
     */
    private fun assembleRequestFilterParams(applicationSettings: ApplicationSettings): FilterParams {
        val filterKeys = if (target == SearchTarget.USER) FilterKeyType.FILTER_KEYS else emptyList()
        val contextualFilterMode = when {
            // Checked first so that an enabled setting wins over the plain USER branch below; any
            // non-USER target falls through to null.
            target == SearchTarget.USER && applicationSettings.isStaysIrisContextualFilters -> ContextualFilterMode.V2
            target == SearchTarget.USER -> ContextualFilterMode.V1
            else -> null
        }
        return FilterParams(
            filterReferenceLocation,
            deepLinkFilterState,
            filterKeys = filterKeys,
            contextualFilterMode = contextualFilterMode,
        )
    }

    /**
     * A non-null priceModeOverride always wins. Otherwise the stored setting string is mapped, and
     * any value other than the two listed, for example "TOTAL" or an unknown string, gives
     * PriceOption.TOTAL.
     */
    private fun assemblePriceMode(applicationSettings: ApplicationSettings): PriceOption =
        priceModeOverride ?: when (applicationSettings.selectedHotelsPriceOption) {
            "NIGHTLY_BASE" -> PriceOption.PER_NIGHT
            "NIGHTLY_TAXES" -> PriceOption.PER_NIGHT_PLUS_TAXES_AND_FEES
            else -> PriceOption.TOTAL
        }

    /**
     * Null for any non-USER target; for USER the settings flag picks V2, otherwise V1.
     */
    private fun assembleDraleVikData(
        applicationSettings: ApplicationSettings,
    ): DraleVikData? = when {
        target != SearchTarget.USER -> null
        applicationSettings.isStaysIrisTeldaVoCollatorV2 -> DraleVikData.V2
        else -> DraleVikData.V1
    }

    /**
     * The settings check comes first, so a disallowed fetch gives null whatever the target is;
     * when fetching is allowed, only USER searches request V1 messages.
     */
    private fun assembleDisplayMessages(applicationSettings: ApplicationSettings): DisplayMessages? = when {
        !applicationSettings.isDisplayMessagesFetchAllowed -> null
        else -> when (target) {
            SearchTarget.USER -> DisplayMessages.V1
            SearchTarget.CROSS_SELL -> null
        }
    }

    /**
     * Picks the sort option set by target, with no else branch, in the same way as
     * assembleMaxResults.
     */
    private fun assembleSortOptions() = when (target) {
        SearchTarget.USER -> HotelSortOption.SORT_OPTIONS_PRESENTED_TO_THE_USER
        SearchTarget.CROSS_SELL -> HotelSortOption.SORT_OPTIONS_FOR_ACCESSORY_SEARCHES
    }

    /**
     * Each argument defaults to the current value, so callers pass only what changes; copy keeps
     * searchKey and the eight interface fields. Because equals ignores these four attributes, the
     * copy still compares equal to the receiver.
     */
    fun withAttributes(
        filterReferenceLocation: IrisHotelSearchLatLon? = this.filterReferenceLocation,
        searchId: String? = this.searchId,
        revision: Int? = this.revision,
        priceModeOverride: PriceOption? = this.priceModeOverride
    ): IrisHotelRequestAdapter = copy(
        filterReferenceLocation = filterReferenceLocation,
        searchId = searchId,
        revision = revision,
        priceModeOverride = priceModeOverride
    )

    /**
     * Builds the wire request from stored fields plus the assemble helpers. The same max results
     * value is used for both the final and non-final limit. pageType is mapped by enum name, so
     * PageType.valueOf throws IllegalArgumentException if PageType has no constant with that name.
     * showBackupResponse is false for cross-sell and null for user searches.
     */
    fun toIrisRequest(
        applicationSettings: ApplicationSettings,
        buildConfigHelper: AppConfiguration,
        appConfig: AppFeatureConfig,
    ) = IrisHotelSearchRequest(
        location = location.toIrisLocationParams(),
        checkInDate = dates.checkIn,
        checkOutDate = dates.checkOut,
        searchId = searchId,
        resultOptions = assembleResultOptions(buildConfigHelper, applicationSettings, appConfig),
        revision = revision,
        rooms = ptc.toIrisRooms(),
        filterParams = assembleRequestFilterParams(applicationSettings),
        priceMode = assemblePriceMode(applicationSettings),
        sortOptions = assembleSortOptions(),
        draleVikData = assembleDraleVikData(applicationSettings),
        personalizedRanking = PersonalizedRanking.V1,
        pageType = PageType.valueOf(pageType.name),
        isCrossSellSearch = target == SearchTarget.CROSS_SELL,
        crossSellLinkId = crossSellId,
        offerToken = null,
        maxResults = assembleMaxResults(),
        nonFinalMaxResults = assembleMaxResults(),
        displayMessages = assembleDisplayMessages(applicationSettings),
        pinnedResultId = pinnedResultId,
        promoteFreeCancellation = target == SearchTarget.CROSS_SELL && applicationSettings.isStaysCrossSellFreeCancellationPromoted,
        entityKey = location.entityKey,
        objectId = location.objectID,
        showBackupResponse = if (target == SearchTarget.CROSS_SELL) false else null,
        draleVikTypes = listOf(DraleVikType.BASIC, DraleVikType.HOTELSPECIFIC),
    )

    /**
     * Field order here must match createFromParcel exactly. target and pageType go out as enum
     * names. Each nullable non-string field is preceded by an int flag: 0 means absent, 1 means a
     * value follows. For example, revision = 3 writes 1 then 3, and null writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(dates, flags)
        dest.writeParcelable(location, flags)
        dest.writeParcelable(ptc, flags)
        dest.writeString(deepLinkFilterState)
        dest.writeString(crossSellId)
        dest.writeString(target.name)
        dest.writeString(pinnedResultId)
        dest.writeString(pageType.name)
        // The location writes its own fields inline rather than via writeParcelable, so the reader
        // uses IrisHotelSearchLatLon.CREATOR directly instead of a class loader lookup.
        filterReferenceLocation.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(searchId)
        revision.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        priceModeOverride.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        // searchKey is written last, so any field added later must go after it here and be read
        // after it in createFromParcel.
        searchKey.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Accepts any StaysSearchRequest, not only this class, so an adapter can equal the request it
     * was built from.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (!(other is StaysSearchRequest)) {
            return false
        }
        // Only location, dates, guest counts, child ages, room count, pinned result and target
        // take part. Deep link filters, cross-sell id, page type and all optional attributes are
        // ignored.
        return location == other.location &&
            dates.checkIn == other.dates.checkIn &&
            dates.checkOut == other.dates.checkOut &&
            ptc.adultCount == other.ptc.adultCount &&
            ptc.childCount == other.ptc.childCount &&
            ptc.childAges == other.ptc.childAges &&
            ptc.roomCount == other.ptc.roomCount &&
            pinnedResultId == other.pinnedResultId &&
            target == other.target
    }

    /**
     * Covers the same fields as equals except target, so requests that differ only in target share
     * a hash but are not equal, which the equals/hashCode contract allows.
     */
    override fun hashCode(): Int {
        var hash = HashUtils.hashCode(location)
        hash = HashUtils.updateHash(hash, dates.checkIn)
        hash = HashUtils.updateHash(hash, dates.checkOut)
        hash = HashUtils.updateHash(hash, ptc.roomCount)
        hash = HashUtils.updateHash(hash, ptc.adultCount)
        hash = HashUtils.updateHash(hash, ptc.childCount)
        // childAges is turned into an array before hashing.
        hash = HashUtils.updateHash(hash, ptc.childAges.toTypedArray())
        hash = HashUtils.updateHash(hash, pinnedResultId)
        return hash
    }

    /**
     * Assumes locationID is the subtype that matches locationType: a simple id for most types, an
     * airport code for AIRPORT and lat/lon for COORDINATES. A mismatch throws ClassCastException.
     * Any type not listed reaches the else branch, which throws IllegalStateException with the
     * location serialized to JSON by Gson.
     */
    private fun StaysSearchRequestLocation.toIrisLocationParams(): LocationParams = when (locationType) {
        LocationType.STAY -> LocationParams.Stay(id = (locationID as StaysSearchRequestLocationIDSimple).id)
        LocationType.AIRPORT -> LocationParams.Airport(code = (locationID as StaysSearchRequestLocationIDAirport).airportCode)
        LocationType.ADDRESS -> LocationParams.Address(id = (locationID as StaysSearchRequestLocationIDSimple).id)
        LocationType.COUNTRY -> LocationParams.Country(id = (locationID as StaysSearchRequestLocationIDSimple).id)
        LocationType.FREE_REGION -> LocationParams.FreeRegion(id = (locationID as StaysSearchRequestLocationIDSimple).id)
        LocationType.SUB_REGION -> LocationParams.SubRegion(id = (locationID as StaysSearchRequestLocationIDSimple).id)
        LocationType.REGION -> LocationParams.Region(id = (locationID as StaysSearchRequestLocationIDSimple).id)
        LocationType.LANDMARK -> LocationParams.Landmark(id = (locationID as StaysSearchRequestLocationIDSimple).id)
        LocationType.NEIGHBORHOOD -> LocationParams.Neighborhood(id = (locationID as StaysSearchRequestLocationIDSimple).id)
        LocationType.CITY -> LocationParams.City(id = (locationID as StaysSearchRequestLocationIDSimple).id)
        LocationType.COORDINATES -> LocationParams.Coordinates(coordinates = (locationID as StaysSearchRequestLocationIDLatLon).coordinates)
        LocationType.PLACE_ID -> LocationParams.Place(id = (locationID as StaysSearchRequestLocationIDSimple).id)
        LocationType.GOOGLE_PLACE -> LocationParams.MapPlace(id = (locationID as StaysSearchRequestLocationIDSimple).id)
        else -> error("Unknown location type: ${Gson().toJson(this)}")
    }

    /**
     * Child ages are parsed as integers, and null or non-numeric entries are dropped. For example,
     * ["5", null, "x"] becomes [5], so childrenAges can be shorter than the child count.
     */
    private fun HotelSearchRequestPTC.toIrisRooms(): RoomsConfig = RoomsConfig(
        rooms = roomCount,
        adults = adultCount,
        children = childCount,
        childrenAges = childAges.mapNotNull { it?.toIntOrNull() },
    )

    /**
     * Lists all thirteen constructor properties in declaration order, including the optional
     * attributes that equals ignores.
     */
    override fun toString(): String {
        return "IrisHotelRequestAdapter(dates=$dates, location=$location, ptc=$ptc, deepLinkFilterState=$deepLinkFilterState, crossSellId=$crossSellId, target=$target, pinnedResultId=$pinnedResultId, pageType=$pageType, filterReferenceLocation=$filterReferenceLocation, searchId=$searchId, revision=$revision, priceModeOverride=$priceModeOverride, searchKey=$searchKey)"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<IrisHotelRequestAdapter> = object : Parcelable.Creator<IrisHotelRequestAdapter> {
            // Reads in the same order writeToParcel writes. The three parcelable fields and the
            // two enum names are always written, so they are force-unwrapped. An empty or foreign
            // parcel fails with a NullPointerException or with IllegalArgumentException from
            // valueOf.
            override fun createFromParcel(parcel: Parcel) = IrisHotelRequestAdapter(
                dates = parcel.readParcelable<HotelSearchRequestDates>(IrisHotelRequestAdapter::class.java.classLoader)!!,
                location = parcel.readParcelable<StaysSearchRequestLocation>(IrisHotelRequestAdapter::class.java.classLoader)!!,
                ptc = parcel.readParcelable<HotelSearchRequestPTC>(IrisHotelRequestAdapter::class.java.classLoader)!!,
                deepLinkFilterState = parcel.readString(),
                crossSellId = parcel.readString(),
                target = SearchTarget.valueOf(parcel.readString()!!),
                pinnedResultId = parcel.readString(),
                pageType = PageSource.valueOf(parcel.readString()!!),
                filterReferenceLocation = parcel.readInt().let { hasValue -> if (hasValue == 0) null else IrisHotelSearchLatLon.CREATOR.createFromParcel(parcel) },
                searchId = parcel.readString(),
                revision = parcel.readInt().let { hasValue -> if (hasValue == 0) null else parcel.readInt() },
                priceModeOverride = parcel.readInt().let { hasValue -> if (hasValue == 0) null else PriceOption.valueOf(parcel.readString()!!) },
                searchKey = parcel.readInt().let { hasValue -> if (hasValue == 0) null else parcel.readLong() },
            )

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<IrisHotelRequestAdapter?> = arrayOfNulls(size)
        }

        /**
         * Upper limits passed to the request as maxResults and nonFinalMaxResults, chosen by
         * assembleMaxResults according to target.
         */
        const val REGULAR_SEARCH_MAX_RESULTS = 10_000
        const val CROSS_SELL_MAX_RESULTS = 10
    }
}
