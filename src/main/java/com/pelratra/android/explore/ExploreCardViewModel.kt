/*
 * Backs one explore destination card. Callers push a result and a covid-info flag through update,
 * and push the bottom sheet state into bottomSheetState. Most card fields are LiveData mapped from
 * those two sources, so they recompute whenever either one emits. availabilityVisible listens to
 * both and also reads the plain showCovidInfo flag. Wishlist taps go through onWishlistClick,
 * which sets a loading flag and then either emits wishlistToggleEvent for an observer or logs and
 * raises an error dialog. Only update and the error path clear that flag again.
 */
package com.pelratra.android.explore

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Transformation
import transformations.DrawableCallbackTransformation
import app.image.transform.NoChangeTransformation
import com.pelratra.android.AppResources
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.explore.model.ExploreResult
import java.time.format.DateTimeFormatter

class ExploreCardViewModel(
    app: Application,
    appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
    private val resizeServlet: ResizeServlet,
) : BaseViewModel(app), ExploreCardViewState {

    /**
     * Not observable: availabilityVisible sees a change here only when bottomSheetState or
     * exploreResult next emits.
     */
    private var showCovidInfo: Boolean = false

    val bottomSheetState = MutableLiveData<Int>()
    val exploreResult = MutableLiveData<ExploreResult>()
    val wishlistToggleEvent = SingleLiveEvent<ExploreResult>()

    override val wishlistIconResId = exploreResult.map { result ->
        if (result.isAddedToWishlist()) {
            AppResources.DrawableResources.ic_brivelio_bookmark_alt
        } else {
            AppResources.DrawableResources.ic_brivelio_bookmark
        }
    }

    /**
     * Guards against repeated wishlist taps; set true in onWishlistClick and cleared only by
     * update or the invalid-id error path.
     */
    override val showWishlistLoading = MutableLiveData(false)

    override val wishlistIconVisible = showWishlistLoading.map { show -> !show }

    override val wishlistContainerVisible = appConfig.Feature_Trips_Wishlist()

    /**
     * Null when there is no city or its URL is blank. Otherwise it asks for a resized image as
     * wide as the screen in pixels and as tall as the card height dimension.
     */
    override val imageUrl = exploreResult.map { result ->
        val url = result.city?.imageUrl?.takeUnless { it.isBlank() }
        url?.let {
            val imageHeight = context.resources.getDimensionPixelSize(AppResources.DimenResources.exploreAirportCardHeight)
            val imageWidth = context.resources.displayMetrics.widthPixels
            resizeServlet.getImageResizeUrl(it, imageWidth, imageHeight, true)
        }
    }

    override val imagePlaceHolder = AppResources.DrawableResources.trip_destination_placeholder

    /**
     * With isMomondo, each loaded image is also handed to scrimDrawable. The cast is needed
     * because that property is exposed as read-only LiveData. The lambda reads scrimDrawable only
     * when invoked, so its later declaration does not matter after construction.
     */
    override val imageTransformation: Transformation = if (buildConfigHelper.isMomondo) {
        DrawableCallbackTransformation { drawable -> (scrimDrawable as MutableLiveData<Drawable>).value = drawable }
    } else {
        NoChangeTransformation()
    }

    /**
     * The image shows only while the sheet is collapsed; expanded, hidden and any other state give
     * GONE.
     */
    override val imageVisibility = bottomSheetState.map { state ->
        if (state == BottomSheetBehavior.STATE_COLLAPSED) View.VISIBLE else View.GONE
    }

    override val scrimDrawable: LiveData<Drawable> = MutableLiveData<Drawable>()

    /**
     * Derived from imageVisibility, so the scrim can show only when the image shows and isMomondo
     * is set.
     */
    override val scrimVisibility = imageVisibility.map { visibility ->
        if (visibility == View.VISIBLE && buildConfigHelper.isMomondo) View.VISIBLE else View.GONE
    }

    override val cityName = exploreResult.map { result -> result?.displayName }

    /**
     * Collapsed cards draw text over the image, so they use the scrim content color; other states
     * use the app content color.
     */
    override val cardTextColor = bottomSheetState.map { state ->
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            AppResources.ColorResources.elevation_scrim_content
        } else {
            AppResources.ColorResources.elevation_app_content
        }
    }

    override val seeLabelColor = bottomSheetState.map { state ->
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            AppResources.ColorResources.elevation_scrim_content
        } else {
            AppResources.ColorResources.elevation_app_content
        }
    }

    override val dates = exploreResult.map { result ->
        calculateDates(result)
    }

    override val price = exploreResult.map { result ->
        calculatePrice(result)
    }

    override val priceVisibility = price.map { value ->
        if (value != null) View.VISIBLE else View.GONE
    }

    /**
     * True only when all three hold: the covid flag is set, the sheet is collapsed and the result
     * has restriction info. Each source handler reads the other source's current value; for
     * example, collapsed with the flag on but no restriction info gives false.
     */
    override val availabilityVisible = MediatorLiveData<Boolean>().apply {
        addSource(bottomSheetState) { state -> value = showCovidInfo && state == BottomSheetBehavior.STATE_COLLAPSED && exploreResult.value?.restrictionInfo != null }
        addSource(exploreResult) { value = showCovidInfo && bottomSheetState.value == BottomSheetBehavior.STATE_COLLAPSED && it?.restrictionInfo != null }
    }

    /**
     * Null when the result has no restriction info, and priceVisibility-style hiding is left to
     * availabilityVisible.
     */
    override val availabilityLabel = exploreResult.map { result ->
        result.restrictionInfo
            ?.let { item -> with(RestrictionInfoMapper) { item.getLabel(context) } }
    }

    override val availabilityColor = exploreResult.map { result ->
        result.restrictionInfo
            ?.let(RestrictionInfoMapper::getRestrictionInfoColorResId)
    }

    /**
     * Declared above findFlightsEvent, but the lambda reads that property only when clicked, after
     * construction.
     */
    val findFlightsClicked = View.OnClickListener { v -> findFlightsEvent.value = v }

    val findFlightsEvent = SingleLiveEvent<View>()

    val hidden = bottomSheetState.map { state -> state == BottomSheetBehavior.STATE_HIDDEN }

    /**
     * The getter builds a new mapped LiveData on every access, so each caller observes its own
     * instance.
     */
    override val wishListIconSelected: LiveData<Boolean>
        get() = exploreResult.map(ExploreResult::isAddedToWishlist)

    /**
     * Reads the current value directly; with no result the check is false, so the save label is
     * returned.
     */
    override fun getWishlistContentDesc(context: Context) =
        context.getString(
            if (exploreResult.value?.isAddedToWishlist() == true) {
                AppResources.StringResources.ACCESSIBILITY_REMOVE_FROM_WISHLIST
            } else {
                AppResources.StringResources.ACCESSIBILITY_SAVE_TO_WISHLIST
            }
        )

    override fun onWishlistClick(v: View) {
        val loading = showWishlistLoading.value == true
        if (loading) {
            // we are already processing a request (loading is true), don't process again
            return
        }

        // Without a current result nothing happens and loading stays false.
        exploreResult.value?.let { exploreResult ->

            showWishlistLoading.value = true

            // Prefers the city id and falls back to the country id; for example, no city but a
            // country id still emits the toggle event.
            val cityId = exploreResult.city?.id
            val destinationId = cityId ?: exploreResult.country?.id
            if (destinationId == null) {
                showInvalidExploreDestinationIdDialog(exploreResult)
            } else {
                // The toggle itself is left to the observer; loading stays true until update is
                // called with the refreshed result.
                wishlistToggleEvent.value = exploreResult
            }
        }
    }

    fun update(showCovidInfo: Boolean, exploreResult: ExploreResult) {
        // Set before the result so availabilityVisible, triggered by the next line, already sees
        // the new flag.
        this.showCovidInfo = showCovidInfo
        this.exploreResult.value = exploreResult
        // Ends any pending wishlist request, re-enabling taps and showing the icon again.
        showWishlistLoading.value = false
    }

    private fun calculateDates(exploreResult: ExploreResult?): String? {
        // Both dates are required; if either is missing the card shows no dates.
        return if (exploreResult?.departDate != null && exploreResult.returnDate != null) {
            // The pattern comes from a string resource, so the date format follows the app's
            // localized text.
            val formatter = DateTimeFormatter.ofPattern(context.getString(AppResources.StringResources.WEEKDAY_COMMA_MONTH_DAY))
            val departDateStr = exploreResult.departDate?.format(formatter)
            val returnDateStr = exploreResult.returnDate?.format(formatter)
            return context.getString(com.pelratra.android.appbase.AppResources.StringRes.DATE_RANGE, departDateStr, returnDateStr)
        } else {
            null
        }
    }

    /**
     * @return a price string, or null if the result is missing or priceless,
     * or its formatted flight price is null or blank.
     */
    private fun calculatePrice(exploreResult: ExploreResult?): String? {
        if (exploreResult != null && !exploreResult.isPriceless) {
            exploreResult.flightInfo?.priceFormatted?.let { priceStr ->
                if (priceStr.isNotBlank()) {
                    // The wrapping format string depends on isMomondo; the formatted price itself
                    // is passed unchanged.
                    val stringResId = if (buildConfigHelper.isMomondo) {
                        AppResources.StringResources.MM_EXPLORE_PRICE_FORMAT
                    } else {
                        AppResources.StringResources.EXPLORE_PRICE_FORMAT
                    }
                    return context.resources.getString(stringResId, exploreResult.flightInfo?.priceFormatted)
                }
            }
        }
        return null
    }

    private fun showInvalidExploreDestinationIdDialog(exploreResult: ExploreResult) {
        // Logs the destination name and airport coordinates to help trace results lacking both
        // ids.
        Logger.errorWithExtras(message = "Explore destination does not have a valid city or country id for the given coordinates") {
            addExtra("destination", exploreResult.displayName)
            addExtra("coordinates", exploreResult.airport?.coordinates)
        }
        // Cleared so the user can tap again, then the base class error-dialog command shows the
        // message.
        showWishlistLoading.value = false
        showExpectedErrorDialogCommand.value = AppResources.StringResources.INVALID_EXPLORE_DESTINATION_ID_ERROR_MESSAGE
    }
}
