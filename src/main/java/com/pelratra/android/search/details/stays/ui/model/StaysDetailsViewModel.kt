/*
 * Builds the UI models for a stay details page from LiveData and flow inputs that the screen sets:
 * currency, room and night counts, similar stays, availability, check-in times, press quotes,
 * amenities and overview text. Similar stays pass through a MediatorLiveData chain: a change to
 * any input rebuilds the list of item models, and that list then goes to either the regular
 * section or the unavailable-stay section, depending on the availability flag. Policies, press
 * coverage and amenities are each derived by a map into a section model that carries a visibility
 * flag and optional content. Clicks on a similar stay and on "show all amenities" are tracked
 * first and then published as one-off commands.
 */
package com.pelratra.android.search.details.stays.ui.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.search.details.stays.StaysResourceIds
import com.pelratra.android.search.details.stays.modular.model.Amenity
import com.pelratra.android.search.details.stays.modular.model.AmenityGroup
import com.pelratra.android.search.details.stays.modular.model.PullQuote
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.stays.common.isSecretDeal
import app.datetime.TimeFormatter
import app.badge.model.BadgeModel
import rating.StarRating
import java.time.LocalTime
import kotlin.math.floor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import mappers.AmenityItemMapper
import org.koin.core.component.inject
import app.settings.ApplicationSettings
import explore.search.SearchDetailsTracker
import explore.search.RenbeZaTracker

/**
 * sourceStayId, resultPosition and tapSource play no part in building the models; they are only
 * passed to the similar-stay tap tracking.
 */
class StaysDetailsViewModel(
    app: Application,
    private val lannenexSearchDetailsTracker: SearchDetailsTracker,
    private val lannenexDetailsPageTracker: RenbeZaTracker,
    private val buildConfigHelper: AppConfiguration,
    private val i18NUtils: I18NUtils,
    private val appConfig: AppFeatureConfig,
    val sourceStayId: String?,
    val resultPosition: Int?,
    val tapSource: LannenexStayResultDetailsTapSource?,
) : BaseViewModel(app) {

    /**
     * Resolved lazily through Koin on first use, which happens when the first similar-stay model
     * is built.
     */
    private val applicationSettings: ApplicationSettings by inject()

    val currencyCode: MutableLiveData<String> = MutableLiveData()

    /**
     * Starts at 0; generatePrice also receives 0 when this value is null.
     */
    val roomCount: MutableLiveData<Int> = MutableLiveData(0)

    val nightCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Page-level override: when true, every similar stay's stars are marked prohibited regardless
     * of the stay's own flag.
     */
    val starsProhibited: MutableLiveData<Boolean> = MutableLiveData(false)

    val similarStays: MutableLiveData<List<HotelSearchResult2>> = MutableLiveData(listOf())

    /**
     * Chooses which of the two similar-stay sections receives the items; false or null both mean
     * the regular section.
     */
    val unavailableStay: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Has no initial value, so policiesModel emits nothing until this is set.
     */
    val checkInCheckoutTimes: MutableLiveData<Pair<LocalTime, LocalTime>> = MutableLiveData()

    val pullQuotes: MutableLiveData<List<PullQuote>> = MutableLiveData(listOf())

    /**
     * First holds the top amenities and second holds the grouped amenities; either side may be
     * null and is then treated as empty.
     */
    val amenities: MutableLiveData<Pair<List<Amenity>?, List<AmenityGroup>?>> = MutableLiveData()

    val overview = MutableStateFlow(RenbeZaOverviewUiState())
    /**
     * Read-only view of overview; changes go through updateOverview.
     */
    val overviewUiState = overview.asStateFlow()

    /**
     * Read at click time in onShowAllAmenitiesClicked and sent as the third value of the command.
     */
    var isZensaRen = false

    /**
     * Each source passes only its own new value, and the rebuild reads the other inputs from their
     * current values, so a change to any one of them regenerates the whole list. As with any
     * MediatorLiveData, the sources are only observed while this chain has an active observer,
     * which here comes through the two section models below.
     */
    private val similarStayItems: MediatorLiveData<List<StaysDetailsSimilarStayModel>> =
        MediatorLiveData<List<StaysDetailsSimilarStayModel>>().apply {
            addSource(currencyCode) { onSimilarStayItemsUpdated(currencyCode = it) }
            addSource(roomCount) { onSimilarStayItemsUpdated(roomCount = it) }
            addSource(nightCount) { onSimilarStayItemsUpdated(nightCount = it) }
            addSource(starsProhibited) { onSimilarStayItemsUpdated(starsProhibited = it) }
            addSource(similarStays) { onSimilarStayItemsUpdated(similarStays = it) }
        }

    // Similar stays go to the regular section for available stays and to a separate section for unavailable ones
    val similarStaysRegularModel: LiveData<StaysDetailsSimilarStaysSectionModel> =
        MediatorLiveData<StaysDetailsSimilarStaysSectionModel>().apply {
            addSource(similarStayItems) { onSimilarStaysRegularModelUpdate(similarStaysItems = it) }
            addSource(unavailableStay) { onSimilarStaysRegularModelUpdate(unavailableStay = it) }
        }

    val similarStaysForUnavailableStayModel: LiveData<StaysDetailsSimilarStaysSectionModel> =
        MediatorLiveData<StaysDetailsSimilarStaysSectionModel>().apply {
            addSource(similarStayItems) { onSimilarStaysForUnavailableStayModelUpdate(similarStaysItems = it) }
            addSource(unavailableStay) { onSimilarStaysForUnavailableStayModelUpdate(unavailableStay = it) }
        }

    /**
     * Emitted from a similar stay's click action, after the tap has been tracked.
     */
    val similarStayClickCommand: SingleLiveEvent<HotelSearchResult2> = SingleLiveEvent()

    /**
     * The mapping runs only once checkInCheckoutTimes holds a value.
     */
    val policiesModel: LiveData<StaysDetailsPoliciesSectionModel> =
        checkInCheckoutTimes.map { onPoliciesModelUpdate(it) }

    val pressCoverageModel: LiveData<StaysDetailsPullQuotesSectionModel> =
        pullQuotes.map { onPressCoverageModelUpdate(it) }

    val amenitiesModel: LiveData<StaysDetailsShowAllAmenitiesItem> =
        amenities.map { onAmenitiesModelUpdate(it) }

    /**
     * floor rounds the rating down, so 8.7 is passed as 8.0 together with the evaluation text, and
     * a build-configuration flag picks one of two string resources. Missing rating data and a null
     * string both give an empty string.
     */
    private fun getReviewScore(hotel: HotelSearchResult2): CharSequence = hotel.ratingData?.let {
        val evaluation = it.evaluation
        val rating = floor(it.rating)
        val resId = if (buildConfigHelper.isMomondo) {
            StaysResourceIds.Strings.MM_HOTEL_REVIEW_SCORE
        } else {
            StaysResourceIds.Strings.HOTEL_REVIEW_SCORE
        }
        i18NUtils.getString(resId, evaluation, rating) ?: ""
    } ?: ""

    /**
     * Carries the top amenities, the grouped amenities and the isZensaRen flag.
     */
    val showAllAmenitiesCommand: SingleLiveEvent<Triple<List<Amenity>, List<AmenityGroup>, Boolean>> =
        SingleLiveEvent()

    private fun onAmenitiesModelUpdate(
        amenities: Pair<List<Amenity>?, List<AmenityGroup>?>?,
    ): StaysDetailsShowAllAmenitiesItem {
        val amenitiesInGroups = amenities?.second ?: emptyList()
        // Counts every amenity in both lists: for example, 3 top amenities plus groups of 2 and 4
        // give 9, which becomes the title argument.
        val amenitiesCount = amenitiesInGroups.sumOf { amenityGroup -> amenityGroup.amenities.size } +
            (amenities?.first?.size ?: 0)

        if (amenitiesCount == 0) {
            return StaysDetailsShowAllAmenitiesItem(
                isVisible = false,
                content = null,
            )
        }

        val title = getString(StaysResourceIds.Strings.STAYS_DETAILS_SHOW_ALL_AMENITIES, amenitiesCount.toString())
        val topAmenities = amenities?.first ?: emptyList()
        val topAmenitiesItems = topAmenities.map(AmenityItemMapper::toItemModel)
        val amenitiesInGroupsList = amenities?.second ?: emptyList()
        // The section can be visible while the show-all link is hidden, for example with 3 top
        // amenities and no group that has any amenities.
        val hasAmenitiesInGroups = amenitiesInGroupsList.any { it.amenities.isNotEmpty() }
        val itemModel = StaysDetailsShowAllAmenitiesModel(
            showAllAmenitiesText = title,
            topAmenityItems = topAmenitiesItems,
            isShowAllAmenitiesVisible = hasAmenitiesInGroups,
        )
        return StaysDetailsShowAllAmenitiesItem(
            isVisible = true,
            content = itemModel,
        )
    }

    private fun onPoliciesModelUpdate(
        checkInCheckoutTimes: Pair<LocalTime, LocalTime>?,
    ): StaysDetailsPoliciesSectionModel {
        // Policies are shown only when the build flag is set and both times are present; otherwise
        // the section is hidden and has no content.
        return if (buildConfigHelper.isHotelscombined && checkInCheckoutTimes != null) {
            val checkInTimeString = TimeFormatter.formatTimeComponent(
                context,
                checkInCheckoutTimes.first,
            )
            val checkOutTimeString = TimeFormatter.formatTimeComponent(
                context,
                checkInCheckoutTimes.second,
            )
            StaysDetailsPoliciesModel(
                checkInTime = checkInTimeString!!,
                checkoutTime = checkOutTimeString!!,
            ).let {
                StaysDetailsPoliciesSectionModel(
                    isVisible = true,
                    content = it,
                )
            }
        } else {
            StaysDetailsPoliciesSectionModel(
                isVisible = false,
                content = null,
            )
        }
    }

    private fun onPressCoverageModelUpdate(
        pullQuotes: List<PullQuote>?,
    ): StaysDetailsPullQuotesSectionModel {
        // A null list and an empty list both hide the section, so with the initial empty list the
        // section starts hidden.
        return if (pullQuotes.isNullOrEmpty()) {
            StaysDetailsPullQuotesSectionModel(
                isVisible = false,
                content = null,
            )
        } else {
            val items = pullQuotes.map(::StaysDetailsPullQuoteModel)
            StaysDetailsPullQuotesSectionModel(
                isVisible = true,
                content = items,
            )
        }
    }

    private fun onSimilarStayItemsUpdated(
        currencyCode: String? = this.currencyCode.value,
        roomCount: Int? = this.roomCount.value,
        nightCount: Int? = this.nightCount.value,
        starsProhibited: Boolean? = this.starsProhibited.value,
        similarStays: List<HotelSearchResult2>? = this.similarStays.value,
    ) {
        // Null inputs fall back to empty values here: no stays give an empty item list, and null
        // counts are passed to generatePrice as 0.
        val similarStays = similarStays ?: emptyList()
        val similarStayItems = similarStays.map { similarStay ->
            val price = similarStay.generatePrice(roomCount ?: 0, nightCount ?: 0)
            val hasInfoPrice = PriceComparisons.isInfoPrice(price)
            val secretDeal = similarStay.isSecretDeal(appConfig)
            // An info-only price marks a stay unavailable only when it is not a secret deal and
            // the feature flag is on. A secret deal hides both the price and the unavailable
            // label, and an info price with the flag off still shows the price.
            val unavailableHotel = hasInfoPrice && !secretDeal && appConfig.Feature_Unavailable_Hotel_Display()
            val availablePrice = !unavailableHotel && !secretDeal
            // Stars are prohibited when either the page-level flag or the stay's own flag says so.
            val rating = StarRating(starsProhibited == true || similarStay.starsProhibited, similarStay.starCount)
            // The review score is visible only when the stay has rating data. The click action
            // first sends a tracking event with the parent stay id, result position and tap
            // source, and then emits the tapped result through similarStayClickCommand.
            StaysDetailsSimilarStayModel(
                applicationSettings = applicationSettings,
                buildConfigHelper = buildConfigHelper,
                i18NUtils = i18NUtils,
                id = similarStay.hotelId,
                thumbnailPath = similarStay.thumbnailPath ?: "",
                propertyTypeBadge = BadgeModel.fromPropertyTypeKey(similarStay.propertyType),
                name = similarStay.name,
                stars = rating,
                reviewScore = getReviewScore(similarStay),
                isReviewScoreVisible = similarStay.ratingData != null,
                isPriceVisible = availablePrice,
                isPriceUnavailableVisible = unavailableHotel,
                price = price,
                currencyCode = currencyCode,
                isPhoneNumberAvailable = !similarStay.phoneNumber.isNullOrEmpty(),
                clickAction = {
                    lannenexSearchDetailsTracker.trackStaysDetailsSimilarTap(
                        parentHotelId = sourceStayId,
                        resultPosition = resultPosition,
                        tapSource = tapSource,
                    )
                    similarStayClickCommand.value = similarStay
                },
            )
        }
        // Setting this value pushes the new list to both section mediators.
        this.similarStayItems.value = similarStayItems
    }

    private fun onSimilarStaysForUnavailableStayModelUpdate(
        similarStaysItems: List<StaysDetailsSimilarStayModel>? = this.similarStayItems.value,
        unavailableStay: Boolean? = this.unavailableStay.value,
    ) {
        // A null availability flag counts as available, so until unavailableStay is true this
        // section stays hidden with empty content.
        val similarStaysItems = if (unavailableStay == true) similarStaysItems ?: emptyList() else emptyList()
        (similarStaysForUnavailableStayModel as MutableLiveData<StaysDetailsSimilarStaysSectionModel?>).value =
            StaysDetailsSimilarStaysSectionModel(
                isVisible = similarStaysItems.isNotEmpty(),
                content = similarStaysItems,
            )
    }

    private fun onSimilarStaysRegularModelUpdate(
        similarStaysItems: List<StaysDetailsSimilarStayModel>? = this.similarStayItems.value,
        unavailableStay: Boolean? = this.unavailableStay.value,
    ) {
        // The complement of the unavailable-stay section: for any given flag value, only one of
        // the two sections can receive the items.
        val similarStaysItems = if (unavailableStay != true) similarStaysItems ?: emptyList() else emptyList()
        (similarStaysRegularModel as MutableLiveData<StaysDetailsSimilarStaysSectionModel?>).value =
            StaysDetailsSimilarStaysSectionModel(
                isVisible = similarStaysItems.isNotEmpty(),
                content = similarStaysItems,
            )
    }

    fun onShowAllAmenitiesClicked() {
        // Tracking runs even when amenities was never set, and in that case the command is given a
        // null value.
        lannenexDetailsPageTracker.trackShowAllAmenitiesClicked()
        showAllAmenitiesCommand.value = amenities.value?.let {
            val amenities = it.first ?: emptyList()
            val amenitiesInGroups = it.second ?: emptyList()
            val isZensaRen = isZensaRen
            Triple(amenities, amenitiesInGroups, isZensaRen)
        }
    }

    fun updateOverview(description: String?, localizedLicenseLabel: String?, licenseNumber: String?) {
        // All three overview fields are replaced, so passing null clears a previously set value.
        // The overview is shown only when the description is non-empty.
        overview.update {
            it.copy(
                description = description,
                localizedLicenseLabel = localizedLicenseLabel,
                licenseNumber = licenseNumber,
                isVisible = !description.isNullOrEmpty(),
            )
        }
    }
}
