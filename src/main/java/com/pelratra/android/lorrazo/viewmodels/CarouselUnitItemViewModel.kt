/*
 * Turns one CarouselItem2 into the bindable state of a carousel card. The secondary constructor
 * flattens the item's text, prices, badge styles, stars and save widget into the primary
 * properties. Property initializers then derive visibility flags, badge corner contents and image
 * URLs once, in declaration order, at construction. Badges appear either inline or in one of four
 * corners, depending on whether badge1's position differs from badge2's default. Taps on the card
 * or the wishlist icon become HandleDynamicUnitActionData passed to the shared
 * DynamicUnitActionHandler.
 */
package com.pelratra.android.lorrazo.viewmodels

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import carousel.BadgePosition
import carousel.CarouselItem2
import carousel.SaveWidget
import com.pelratra.android.AppConfiguration as BuildConfigHelper
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.ActionWrapper
import com.pelratra.android.lorrazo.actions.ShowImageGalleryActionWrapper
import com.pelratra.android.lorrazo.actions.UnitAction
import app.feed.StyleResolver
import locator.ServiceLocator
import app.ui.model.LayoutType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData
import app.resources.IrisUrlBuilder
import stars.HotelStarsViewModel

/**
 * The view model for a carousel item.
 */
data class CarouselUnitItemViewModel(
    override val carouselItem: CarouselItem2,
    val title: String?,
    val imageUrl: IrisUrl?,
    val label1: CharSequence?,
    val label2: CharSequence?,
    val price: String?,
    val strikeThroughPrice: String?,
    val badge1Text: String?,
    val badge2Text: String?,
    @ColorRes val badge1TextColorId: Int?,
    @ColorRes val badge2TextColorId: Int?,
    @DrawableRes val badge1BgResId: Int?,
    @DrawableRes val badge2BgResId: Int?,
    private val badge1Position: BadgePosition?,
    private val badge2DefaultPosition: BadgePosition?,
    val hotelStarsViewModel: HotelStarsViewModel?,
    private val saveWidget: SaveWidget?,
    @ColorRes private val badgePriceColor: Int?,
    private val actionWrapper: ActionWrapper?,
    private val action: UnitAction?,
    private val dispatcher: DynamicUnitActionHandler,
    private val unitStyle: LayoutType?,
    private val showImageGalleryAction: ShowImageGalleryActionWrapper?,
) : CarouselItemData, KoinComponent {

    /**
     * Derives every primary property from carouselItem. The display price prefers localizedText
     * over price.localizedPrice. The price colour comes from badge1's style and falls back to
     * badge2's. Stars get showStarsNA set to the inverse of the app configuration flag.
     */
    constructor(
        carouselItem: CarouselItem2,
        unitStyle: LayoutType?,
        dispatcher: DynamicUnitActionHandler,
        showImageGalleryAction: ShowImageGalleryActionWrapper?,
    ) :
        this(
            carouselItem,
            carouselItem.localizedTitle,
            carouselItem.image?.urls?.let { StyleResolver.getStyled(it) },
            carouselItem.localizedText1,
            carouselItem.localizedText2,
            carouselItem.displayPrice?.let { displayPrice ->
                displayPrice.localizedText ?: displayPrice.price?.localizedPrice
            },
            carouselItem.originalPrice?.localizedPrice,
            carouselItem.badge1?.localizedText,
            carouselItem.badge2?.localizedText,
            carouselItem.badge1?.style?.let { StyleResolver.textColorResId(it) },
            carouselItem.badge2?.style?.let { StyleResolver.textColorResId(it) },
            carouselItem.badge1?.style?.let { StyleResolver.bgResId(it) },
            carouselItem.badge2?.style?.let { StyleResolver.bgResId(it) },
            carouselItem.badge1?.position,
            carouselItem.badge2?.position,
            carouselItem.stars?.let { stars ->
                HotelStarsViewModel(
                    numberOfStars = stars.numberOfStars,
                    useCircles = stars.useCircles,
                    showStarsNA = !ServiceLocator.get(BuildConfigHelper::class.java).isMomondo
                )
            },
            carouselItem.saveWidget,
            carouselItem.badge1?.style?.let { StyleResolver.priceColorResId(it) }
                ?: carouselItem.badge2?.style?.let { StyleResolver.priceColorResId(it) },
            carouselItem.actionWrapper,
            carouselItem.action,
            dispatcher,
            unitStyle,
            showImageGalleryAction
        )

    /**
     * The getter rebuilds this on each access: TALL_QUARTER_CARD_CAROUSEL selects the tall layout,
     * any other or null style selects the default one, and both bind this object to the viewModel
     * variable.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(
        if (unitStyle == LayoutType.TALL_QUARTER_CARD_CAROUSEL) {
            R.layout.unit_carousel_item_tall
        } else {
            R.layout.unit_carousel_item
        },
        BR.viewModel
    )

    val titleVisible = !title.isNullOrEmpty()
    /**
     * Corner mode applies when the positions differ. For example, badge1 TOP_START with badge2
     * default BOTTOM_END gives corners, so both inline badges are hidden; if both are BOTTOM_START
     * the badges stay inline.
     */
    val showBadgesOnCorner = showBadgesOnCorner()
    val badge1Visible = !badge1Text.isNullOrEmpty() && !showBadgesOnCorner
    val badge2Visible = !badge2Text.isNullOrEmpty() && !showBadgesOnCorner

    /**
     * This must stay above the corner fields below. Initializers run in declaration order, so
     * moving it lower would leave it null while getResourceByPosition and isBadgeVisible read it.
     */
    private val badge2Position = getBadge2Position()
    val badgeBottomStartVisible = isBadgeVisible(BadgePosition.BOTTOM_START)
    val badgeBottomEndVisible = isBadgeVisible(BadgePosition.BOTTOM_END)
    val badgeTopStartVisible = isBadgeVisible(BadgePosition.TOP_START)
    val badgeTopEndVisible = isBadgeVisible(BadgePosition.TOP_END)

    /**
     * Each corner takes badge1's value if the corner equals badge1Position, otherwise badge2's if
     * it equals badge2Position, else null. If both positions are equal, badge1 wins.
     */
    val badgeBottomStartText = getResourceByPosition(BadgePosition.BOTTOM_START, badge1Text, badge2Text)
    val badgeBottomEndText = getResourceByPosition(BadgePosition.BOTTOM_END, badge1Text, badge2Text)
    val badgeTopStartText = getResourceByPosition(BadgePosition.TOP_START, badge1Text, badge2Text)
    val badgeTopEndText = getResourceByPosition(BadgePosition.TOP_END, badge1Text, badge2Text)
    val badgeBottomStartTextColorId = getResourceByPosition(BadgePosition.BOTTOM_START, badge1TextColorId, badge2TextColorId)
    val badgeBottomEndTextColorId = getResourceByPosition(BadgePosition.BOTTOM_END, badge1TextColorId, badge2TextColorId)
    val badgeTopStartTextColorId = getResourceByPosition(BadgePosition.TOP_START, badge1TextColorId, badge2TextColorId)
    val badgeTopEndTextColorId = getResourceByPosition(BadgePosition.TOP_END, badge1TextColorId, badge2TextColorId)
    val badgeBottomStartBgResId = getResourceByPosition(BadgePosition.BOTTOM_START, badge1BgResId, badge2BgResId)
    val badgeBottomEndBgResId = getResourceByPosition(BadgePosition.BOTTOM_END, badge1BgResId, badge2BgResId)
    val badgeTopStartBgResId = getResourceByPosition(BadgePosition.TOP_START, badge1BgResId, badge2BgResId)
    val badgeTopEndBgResId = getResourceByPosition(BadgePosition.TOP_END, badge1BgResId, badge2BgResId)

    val label1Visible = !label1.isNullOrEmpty()
    val label2Visible = !label2.isNullOrEmpty()
    val priceVisible = !price.isNullOrEmpty()
    /**
     * A strike-through price identical to the current price is hidden, so "100" over "100" never
     * shows.
     */
    val strikeThroughPriceVisible = !strikeThroughPrice.isNullOrEmpty() && strikeThroughPrice != price
    /**
     * A badge-derived price colour overrides everything; otherwise a visible discount selects the
     * positive colour.
     */
    val priceTextColor = badgePriceColor ?: if (strikeThroughPriceVisible) R.color.foreground_positive_default else R.color.elevation_app_content
    val hotelStarsVisible = hotelStarsViewModel != null

    /**
     * When imageUrl is set, exactly one of these two URLs is non-null, chosen by isPicasso().
     */
    val resizableImageUrl = imageUrl?.takeIf { it.isPicasso() }?.let { with(IrisUrlBuilder) { it.buildAbsoluteUrl() } }
    val staticImageUrl = imageUrl?.takeIf { !it.isPicasso() }?.let { with(IrisUrlBuilder) { it.buildAbsoluteUrl() } }
    val placeHolderResource = R.drawable.no_hotel_placeholder

    /**
     * Differing positions keep badge2's default. Equal positions move badge2 to a sibling corner:
     * BOTTOM_START gives BOTTOM_END, TOP_END gives TOP_START, BOTTOM_END gives BOTTOM_START, and
     * TOP_START or null gives TOP_END.
     */
    private fun getBadge2Position() = when {
        badge1Position != badge2DefaultPosition -> badge2DefaultPosition
        badge1Position == BadgePosition.BOTTOM_START -> BadgePosition.BOTTOM_END
        badge1Position == BadgePosition.TOP_END -> BadgePosition.TOP_START
        badge1Position == BadgePosition.BOTTOM_END -> BadgePosition.BOTTOM_START
        else -> BadgePosition.TOP_END
    }

    /**
     * Branches compare position against the nullable badge positions, so a null badge position
     * never matches any corner.
     */
    private fun <T : Any?> getResourceByPosition(position: BadgePosition, resource1: T, resource2: T): T? =
        when (position) {
            badge1Position -> resource1
            badge2Position -> resource2
            else -> null
        }

    /**
     * A corner badge shows only in corner mode and only with non-empty text for the badge placed
     * there.
     */
    private fun isBadgeVisible(position: BadgePosition) = when (position) {
        badge1Position -> !badge1Text.isNullOrEmpty() && showBadgesOnCorner
        badge2Position -> !badge2Text.isNullOrEmpty() && showBadgesOnCorner
        else -> false
    }

    private fun showBadgesOnCorner() = badge1Position != badge2DefaultPosition

    /**
     * Unlike the vals, this reads the item's mutable save state on every access, so it tracks
     * loading after construction.
     */
    val showWishlistLoading: Boolean
        get() = carouselItem.mutableSaveWidgetState?.isLoading ?: false

    /**
     * Resolved once through Koin at construction; it requires both the trips wishlist feature flag
     * and a save widget.
     */
    val wishlistContainerVisible = get<AppFeatureConfig>().Feature_Trips_Wishlist() && saveWidget != null

    /**
     * The alternate bookmark marks an already saved item; with no save widget there is no icon.
     */
    val wishlistIconResId = when {
        saveWidget != null && carouselItem.isSavedByWidget -> R.drawable.ic_brivelio_bookmark_alt
        saveWidget != null -> R.drawable.ic_brivelio_bookmark
        else -> null
    }

    /**
     * The icon and the loading indicator are mutually exclusive.
     */
    val wishlistIconVisible: Boolean
        get() = !showWishlistLoading

    /**
     * The description names the action a tap would perform: remove when saved, save otherwise.
     */
    fun getWishlistContentDesc(context: Context): String {
        return context.getString(
            if (carouselItem.isSavedByWidget) {
                R.string.ACCESSIBILITY_REMOVE_FROM_WISHLIST
            } else {
                R.string.ACCESSIBILITY_SAVE_TO_WISHLIST
            }
        )
    }

    /**
     * Priority is actionWrapper, then action, then the gallery action; with none set the method
     * returns without dispatching.
     */
    fun onClick() {
        val data = when {
            actionWrapper != null -> HandleDynamicUnitActionData(actionWrapper)
            action != null -> HandleDynamicUnitActionData(action)
            showImageGalleryAction != null -> HandleDynamicUnitActionData(showImageGalleryAction)
            else -> return
        }
        dispatcher.executeAction(data)
    }

    /**
     * This reads carouselItem.saveWidget rather than the constructor copy, and does nothing when
     * it is null. A saved item dispatches deleteAction, an unsaved one dispatches saveAction.
     */
    fun onWishlistClick() {
        carouselItem.saveWidget?.let {
            val action = if (carouselItem.isSavedByWidget) {
                it.deleteAction
            } else {
                it.saveAction
            }
            val data = HandleDynamicUnitActionData(action)
            dispatcher.executeAction(data)
        }
    }
}
