/*
 * Fills the display fields of a CarSearchResultModel from a CarSearchResult for one car result
 * card. Most setup methods write text, image URLs and View visibility constants straight onto the
 * passed item and return nothing; the two setupAgencyLocation overloads return a CarLocationModel
 * and getPriceTextColor returns a colour resource ID. setupPickupDropOff calls the
 * CarAgencyLocationDetails overload once for pickup and, only for one-way requests, again for
 * drop-off. Localised text comes from the passed Context or from I18NUtils, thumbnail URLs from
 * the preferences, and the agency score display depends on a feature flag. The presenter keeps no
 * state of its own; the item each call changes is the only shared value.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.car.search.model.business.CarAgencyLocation
import com.pelratra.android.common.car.search.model.business.CarAgencyLocationDetails
import com.pelratra.android.common.car.search.model.business.CarFeature
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.widgets.InfoDialogFragment
import com.pelratra.android.common.widgets.InfoDialogFragmentViewModel
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.results.list.car.v2.CarLocationModel
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel
import com.pelratra.android.elvavo.results.list.car.v2.CarSpecialRateModel
import com.pelratra.android.trips.models.details.events.Place

class IxmeTraListItemPresenter(
    private val i18nUtils: I18NUtils,
    private val coreSettings: ReadablePreferences,
    private val appConfig: AppFeatureConfig
): CarSearchResultRenderer {

    /**
     * Opens the car model disclaimer in an info dialog. When the view's context does not resolve
     * to a CarSearchResultsActivity, the cast gives null and no dialog is shown.
     */
    override fun onDisclaimerIconClicked(view: View) {
        val activity = ContextUtils.castContextTo(view.context, CarSearchResultsActivity::class.java)
        val message = view.context.getString(R.string.CAR_MODEL_DISCLAIMER_MESSAGE)
        val buttonText = view.context.getString(R.string.OK)
        val infoDialogFragmentViewModel = InfoDialogFragmentViewModel(message, buttonText)

        // The dialog is shown under a tag equal to the dialog class's fully qualified name.
        activity?.supportFragmentManager?.let {
            InfoDialogFragment.newInstance(infoDialogFragmentViewModel).show(
                it,
                "com.pelratra.android.common.widgets.InfoDialogFragment"
            )
        }
    }

    /**
     * Builds the location line as plain text. On round trips the label is dropped, and when the
     * result overrides its address text the agency's secondary line is ignored. Example: one-way,
     * label L, location A, no address gives the no-separator placeholder formatted with L and A.
     * With address D, both label and location empty gives D alone. Otherwise the three-part
     * placeholder is used.
     */
    override fun setupAgencyLocation(
        agencyLocation: CarAgencyLocationDetails?,
        isRoundTrip: Boolean,
        labelId: Int,
        location: String,
        context: Context,
        item: CarSearchResultModel,
        isAddressTextOverridden: Boolean
    ): CarLocationModel {
        val label = if (isRoundTrip) "" else context.getString(labelId)
        val address = if (isAddressTextOverridden) "" else agencyLocation?.secondaryDisplayLine
        val text = if (address.isNullOrEmpty()) {
            i18nUtils.getString(
                R.string.CAR_AGENCY_LOCATION_PLACEHOLDER_WITHOUT_SEPARATOR,
                label,
                location
            )
        } else if (location.isEmpty() && label.isEmpty()) {
            // nothing to prefix, the address is shown on its own
            address
        } else {
            i18nUtils.getString(R.string.CAR_AGENCY_LOCATION_PLACEHOLDER, label, location, address)
        }

        // The icon comes from the agency location, so it is null when none was passed. trim strips
        // any whitespace left around the formatted text.
        return CarLocationModel(agencyLocation?.iconResource, text.toString().trim())
    }

    /**
     * Builds the location line as styled text for a trip Place. The label (one-way only) and the
     * raw address each get their own text appearance. The icon is always the in-terminal one.
     */
    override fun setupAgencyLocation(
        agencyLocation: Place,
        isRoundTrip: Boolean,
        labelId: Int,
        context: Context,
        item: CarSearchResultModel
    ): CarLocationModel {
        // The label is null rather than empty on round trips, so the let below skips the label
        // segment and its span entirely.
        val label = if (isRoundTrip) null else context.getString(labelId)
        val address = agencyLocation.rawAddress
        val addressSeparator = if (address.isNullOrEmpty() || "".isEmpty()) "" else "\u2022 "
        val locationTextAppearance =
            TextAppearanceSpan(context, R.style.IxmeTraListItemLocationLabel)
        val addressTextAppearance =
            TextAppearanceSpan(context, R.style.IxmeTraListItemPickupLocation)
        // The address and the separator share a style but need separate span objects, because
        // setting the same span object again on a Spannable moves it instead of adding a second
        // range.
        val separatorTextAppearance =
            TextAppearanceSpan(context, R.style.IxmeTraListItemPickupLocation)
        val description = TextAppearanceSpan(context, R.style.IxmeTraListItemPickupDescription)
        val text = SpannableStringBuilder().apply {
            // The trailing space keeps the label apart from the address that follows.
            label?.let { append("$it ", locationTextAppearance, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            append("$address ", addressTextAppearance, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(addressSeparator, separatorTextAppearance, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(
                "",
                description,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return CarLocationModel(CarAgencyLocation.LocationType.IN_TERMINAL.iconResourceId, text)
    }

    /**
     * The subtitle shows the provider name only for a single named provider on a non-mobile rate.
     * In every other case it shows the plural sites count. Example: providerCount 1 with a top
     * provider name gives that name. providerCount 3 gives the quantity string for 3.
     * providerCount 0 hides the subtitle, though its text is still set.
     */
    override fun setupPriceSubtitle(
        carResult: CarSearchResult,
        context: Context,
        item: CarSearchResultModel
    ) {
        val isMobileRate = carResult.isMobileRate
        item.priceSubtitleTextColor = R.color.elevation_one_content
        val agencies = carResult.providerCount
        val topProviderName = carResult.topProviderName

        item.priceSubtitleVisibility = if (agencies == 0) View.GONE else View.VISIBLE
        val numSites = context.resources.getQuantityString(
            R.plurals.NUMBER_OF_SITES,
            agencies,
            agencies
        )
        item.priceSubtitleText =
            if (isMobileRate || agencies != 1 || topProviderName.isNullOrEmpty()) numSites else topProviderName
    }

    override fun setupThumbnail(carResult: CarSearchResult, item: CarSearchResultModel) {
        // The path is resolved to a server image URL only when a thumbnail path exists; otherwise
        // it stays null.
        val path = carResult.vehicleDetail?.thumbnailPath?.let { coreSettings.getServerImageUrl(it) }
        val isExternal = carResult.vehicleDetail?.isExternalCarImage == true
        // Exactly one of the two URL fields receives the path, chosen by isExternalCarImage. A
        // missing vehicle detail counts as not external.
        item.thumbnailUrl = if (isExternal) null else path
        item.externalThumbnailUrl = if (isExternal) path else null
    }

    override fun setupAgency(
        carResult: CarSearchResult,
        logoPath: String?,
        item: CarSearchResultModel
    ) {
        // The branches are checked in order, so an opaque agency hides its logo even when a logo
        // path is given. Its name goes into the special-rate model instead.
        when {
            carResult.agency.isOpaque -> {
                item.agencyLogoVisibility = View.GONE
                item.specialRate = CarSpecialRateModel(0, carResult.agency.name)
                item.agencyLogoDescription = null
                item.agencyLogoPathUrl = ""
            }

            logoPath.isNullOrEmpty() -> {
                // INVISIBLE rather than GONE keeps the logo's space in the layout when a normal
                // agency has no logo.
                item.agencyLogoVisibility = View.INVISIBLE
                item.agencyLogoDescription = null
                item.agencyLogoPathUrl = ""
                item.specialRate = CarSpecialRateModel()
            }

            else -> {
                item.agencyLogoPathUrl = logoPath
                item.agencyLogoVisibility = View.VISIBLE
                item.specialRate = CarSpecialRateModel()
                item.agencyLogoDescription = carResult.agency.name
            }
        }

        // The score is shown only when it is present and the hide-score feature is off. When
        // hidden, item.agencyScore keeps whatever value it already had.
        if (carResult.agency.agencyScore != null && !appConfig.Feature_Hide_Car_Agency_Score()) {
            val agencyScore = carResult.agency.agencyScore!!
            item.agencyScore = agencyScore
            item.agencyScoreVisibility = View.VISIBLE
        } else {
            item.agencyScoreVisibility = View.GONE
        }
    }

    override fun setupCarCardTitle(
        carResult: CarSearchResult,
        context: Context,
        item: CarSearchResultModel
    ) {
        val vehicleDetail = carResult.vehicleDetail
        // The title is the brand when it is non-empty, else the car class, else empty. Example:
        // brand B, class C gives the title B. An empty brand with class C gives the title C.
        val carTitle = vehicleDetail?.brand.takeIf { !it.isNullOrEmpty() } ?: vehicleDetail?.carClass ?: ""
        val carSubtitle =
            vehicleDetail?.carClass ?: ""

        item.carCardTitle = carTitle

        val message = vehicleDetail?.specialClassMessage
        // A special class message replaces the usual subtitle only when it is non-empty and the
        // vehicle allows it to be shown.
        val specialClassLabelText =
            if (vehicleDetail == null || message == null || message.isEmpty() ||
                !vehicleDetail.showSpecialClassMessage
            ) null else message
        if (specialClassLabelText != null) {
            item.carCardSubtitleVisibility = View.VISIBLE; item.carCardSubtitleText =
            specialClassLabelText
        } else {
            // The brand equals the title only when the brand was chosen as the title. In that case
            // the class moves into the "or similar" subtitle. When the class became the title, the
            // subtitle is hidden so the class is not repeated.
            if (vehicleDetail?.brand == item.carCardTitle) {
                val brand = context.getString(
                    R.string.CAR_CLASS_OR_SIMILAR,
                    vehicleDetail?.carClass ?: carSubtitle
                )
                item.carCardSubtitleText = brand
                item.carCardSubtitleVisibility = View.VISIBLE
            } else {
                item.carCardSubtitleVisibility = View.GONE
            }
        }
    }

    override fun setupFeatures(
        carResult: CarSearchResult,
        context: Context,
        item: CarSearchResultModel
    ) {
        // A missing count defaults to 0. That hides the field, though its formatted text is still
        // written.
        val num_passengers = carResult.vehicleDetail?.passengerCount ?: 0
        item.passengersText = StringUtils.formatIntForDisplay(num_passengers)
        item.passengersVisibility = if (num_passengers > 0) View.VISIBLE else View.GONE

        val num_bags = carResult.vehicleDetail?.bagCount ?: 0
        item.bagsText = StringUtils.formatIntForDisplay(num_bags)
        item.bagsVisibility = if (num_bags > 0) View.VISIBLE else View.GONE

        val doorsLabelId = carResult.vehicleDetail?.doorCount?.shortLabelStringId
        // A short label ID of -1 is treated the same as having no door label.
        if (doorsLabelId != null && doorsLabelId != -1) {
            item.doorsText = context.getString(doorsLabelId)
            item.doorsVisibility = View.VISIBLE
        } else {
            item.doorsVisibility = View.GONE
        }

        item.contactlessVisibility =
            if (carResult.displayBadges.any { it.badgeType == CarFeature.CONTACTLESS }) View.VISIBLE else View.GONE
    }

    override fun setupFuelPolicy(
        carResult: CarSearchResult,
        context: Context,
        item: CarSearchResultModel
    ) {
        val fuelPolicy = carResult.fuelPolicyName
        // With no fuel policy the row is hidden and its text set to null.
        item.fuelPolicyVisibility = if (fuelPolicy != null) View.VISIBLE else View.GONE
        item.fuelPolicyText = fuelPolicy?.let {
            context.getString(
                R.string.CAR_FUEL_POLICY_TITLE,
                fuelPolicy
            )
        }
    }

    override fun setupPickupDropOff(
        request: StreamingCarSearchRequest,
        carResult: CarSearchResult,
        pickUpLocation: String,
        dropOffLocation: String,
        context: Context,
        item: CarSearchResultModel
    ) {
        // Pickup is always built. On round trips the first overload drops the label from it.
        item.pickupLocationModel = setupAgencyLocation(
            carResult.agency.pickupLocation,
            request.isRoundTrip,
            R.string.CAR_PICK_UP_LOCATION_LABEL,
            pickUpLocation,
            context,
            item,
            carResult.isAddressTextOverridden
        )

        if (!request.isRoundTrip) {
            item.dropoffContainerVisibility = View.VISIBLE
            // isRoundTrip is passed as false here because this branch runs only for one-way
            // requests, so the drop-off label is kept.
            item.dropoffLocationModel = setupAgencyLocation(
                carResult.agency.dropOffLocation,
                false,
                R.string.CAR_DROP_OFF_LOCATION_LABEL,
                dropOffLocation,
                context,
                item,
                carResult.isAddressTextOverridden
            )
        } else {
            // On round trips an empty location model replaces any previous drop-off model on the
            // item, and the container is hidden.
            item.dropoffLocationModel = CarLocationModel()
            item.dropoffContainerVisibility = View.GONE
        }
    }

    override fun setupHybridBadge(carResult: CarSearchResult, item: CarSearchResultModel) {
        item.hybridBadgeVisibility =
            if (carResult.displayBadges.any { it.badgeType == CarFeature.HYBRID }) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * The EU offer badge is hidden when the score is null or starts with "0". Example: "8.2" shows
     * the badge with that score and message. "0" hides it and leaves the earlier score and text
     * fields unchanged.
     */
    override fun setupGoodOfferEuBadge(carResult: CarSearchResult, item: CarSearchResultModel) {
        val carScore = carResult.carScore
        if (carScore == null) {
            item.goodOfferBadgeEUVisibility = View.GONE
            return
        }

        if (carScore.startsWith("0")) {
            item.goodOfferBadgeEUVisibility = View.GONE
            return
        } else {
            item.goodOfferBadgeEUVisibility = View.VISIBLE
            item.goodOfferBadgeEUCarScore = carScore
            item.goodOfferBadgeEUText = carResult.carScoreMessage
        }
    }

    override fun setupFreeCancellationBadge(carResult: CarSearchResult, item: CarSearchResultModel) {
        item.freeCancellationVisibility =
            if (carResult.displayBadges.any { it.badgeType == CarFeature.FREE_CANCELLATION }) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * A private rate, locked or unlocked, takes precedence over a mobile rate. The returned value
     * is a colour resource ID, not a resolved colour.
     */
    override fun getPriceTextColor(carResult: CarSearchResult, item: CarSearchResultModel): Int {
        return if (carResult.isPrivateRateUnLocked || carResult.isPrivateRateLocked) {
            R.color.text_green
        } else if (carResult.isMobileRate) {
            R.color.mobile_rate_background
        } else {
            R.color.text_black
        }
    }
}
