/*
 * Builds the display state for one stay row in a hotel results list and routes the row's clicks
 * back to lambdas supplied by the caller. The secondary constructor derives most text and
 * visibility values from a HotelSearchResult2 plus flags, then delegates to the primary
 * constructor, which stores them. Price-alert state lives in one MutableLiveData, and the icon and
 * content description are mapped from it. Each bind calls onBound, which records the position,
 * rebuilds the badge views inside a Flow, tracks member-rate badges and adjusts a top margin. The
 * click handlers read the position stored by that call, so they rely on onBound having run first.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.ixmetra.card.CarResultSaveCallbacks
import app.extensions.falseIfNull
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.BindingListenerAnyItem
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.databinding.HotelStaysBadgesBindingBase
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.SmartTag
import com.pelratra.android.elvavo.results.list.common.SavedTextBadgeProvider
import com.pelratra.android.elvavo.results.list.hotel.HotelImageGalleryViewPager
import com.pelratra.android.elvavo.results.list.hotel.stays.HotelStaysResultItem
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.PropertyTypeBadgeViewModel
import explore.search.LannenexMemberRatesTracker
import hotel.badge.MemberRateBadge
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.text.DecimalFormat
import search.results2.ResultHolder
import search.results2.SearchResultItem

/**
 * Holds precomputed values for the row layout. The only state that changes after construction is
 * the price-alert LiveData, the enabled flag, the gallery reference and the item position, which
 * are set on bind or on click.
 */
open class StayItemViewModel(
    override val result: HotelSearchResult2,
    val searchId: String?,
    val stayId: String?,
    val thumbnailPath: String?,
    val preferredAmenityIds: List<String>?,
    val stayName: CharSequence?,
    val stayLocalName: CharSequence?,
    val stayLocalNameVisibility: Int,
    val featuredAmenities: List<FeaturedAmenitiesItem>?,
    val isAddedToTripVisibility: Int,
    val priceAlertToggleVisibility: Int,
    private val isPriceAlertToggled: MutableLiveData<Boolean>,
    private val alertCreatedContentDescription: String,
    private val alertNotCreatedContentDescription: String,
    private val priceAlertToggleClickAction: (View) -> Unit,
    private val stayClickAction: (View, Int, LannenexStayResultDetailsTapSource?) -> Unit,
    private val stayCTAClickAction: (View, Int) -> Unit,
    val stayIdForDebuggingVisibility: Int,
    val resultPosition: Int?,
    val promotedBadgeText: CharSequence?,
    val promotedBadgeVisibility: Int,
    val propertyTypeModel: PropertyTypeBadgeViewModel,
    val starsContainerViewModel: StarRatingViewModel,
    val reviewsText: CharSequence?,
    val noReviewsText: CharSequence?,
    val reviewsTextVisibility: Int,
    val noReviewsTextVisibility: Int,
    val reviewScoreText: CharSequence?,
    val reviewScoreTextVisibility: Int,
    val referenceLocationText: CharSequence?,
    val referenceLocationTextVisibility: Int,
    val roomDescriptionText: CharSequence?,
    val roomDescriptionTextVisibility: Int,
    val badgeItems: List<AdapterItem>,
    val companyRecommendedBadgeVisible: Boolean,
    val cheapestProviderFreebies: CharSequence?,
    val cheapestProviderFreebiesVisibility: Int,
    val badgesListVisibility: Int,
    val priceViewModel: PriceDisplayModel,
    val cheapestProviderName: CharSequence?,
    val cheapestProviderNameVisibility: Int,
    val cheapestProviderNameColor: Int,
    val providerName: CharSequence?,
    val viewDealButtonBackground: Int,
    val viewDealButtonText: CharSequence?,
    val viewDealButtonVisibility: Int,
    val isViewDealButtonEnabled: Boolean,
    val unavailableStayVisibility: Int,
    val hotelPriceDiscountText: CharSequence?,
    val hotelPriceDiscountVisibility: Int,
    private val stayRevealDealClickAction: (View, Int) -> Unit,
    val revealDealVisibility: Int,
    val isCartItem: Boolean,
    val businessTripBadgeViewModel: ApprovalBadgeState?,
    val itemBackground: Int,
    val smartTag: SmartTag?,
    val isDualPriceVisible: Boolean,
    val cardStrokeWidth: Int = 0,
    val showStarsContainer: Boolean = true,
    val topProviderBookingId: String?,
    val context: Context,
    val shareClickAction: (String, String, Int) -> Unit,
    val showShareButton: Boolean,
    val showNewSaveBadge: Boolean
) : BindingListenerAnyItem, SearchResultItem, CarResultSaveCallbacks, KoinComponent, SavedTextBadgeProvider,
    ResultHolder
{

    companion object {
        /**
         * Resolved once and shared by every instance; priceAlertToggleIcon picks one of these two
         * depending on the toggle state.
         */
        private val PRICE_ALERT_CREATED_ICON = PriceAlertIcon.SAVED_SEARCH_DETAIL.icon
        private val PRICE_ALERT_NOT_CREATED_ICON = PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.icon

        /**
         * Always gives exactly one decimal digit, so a rating of 7 becomes "7.0" and 8.46 becomes
         * "8.5". This instance is shared by all rows.
         */
        val REVIEW_SCORE_FORMATTER = DecimalFormat("0.0")
    }

    // Derives the display fields from the result and the flags. When ratingData is null and
    // noRatingMessage is present, only the no-reviews text is shown and the score is hidden. The
    // view-deal button shows only if reveal-deal is hidden and the button text is non-empty, so
    // isRevealDealVisible = true hides it whatever the text is. isCartItem is always false on this
    // path, and a null propertyTypeModel becomes PropertyTypeBadgeViewModel(null). The REMOVE
    // message is passed as the created description and the SAVE message as the not-created one.
    constructor(
        result: HotelSearchResult2,
        searchId: String?,
        preferredAmenityIds: List<String>?,
        featuredAmenities: List<FeaturedAmenitiesItem>?,
        isAddedToTripVisible: Boolean,
        isPriceAlertToggled: Boolean,
        isPriceAlertToggleVisible: Boolean,
        priceAlertToggleClickAction: (View) -> Unit,
        stayClickAction: (View, Int, LannenexStayResultDetailsTapSource?) -> Unit,
        stayCTAClickAction: (View, Int) -> Unit,
        isStayIdForDebuggingVisible: Boolean,
        resultPosition: Int?,
        promotedBadgeText: CharSequence?,
        propertyTypeModel: PropertyTypeBadgeViewModel?,
        referenceLocationText: CharSequence?,
        roomDescriptionText: CharSequence?,
        badgeItems: List<AdapterItem>,
        companyRecommendedBadgeVisible: Boolean,
        cheapestProviderFreebies: CharSequence?,
        priceViewModel: PriceDisplayModel,
        cheapestProviderNameText: CharSequence?,
        cheapestProviderNameColor: Int,
        providerName: CharSequence?,
        viewDealButtonBackground: Int,
        viewDealButtonText: CharSequence?,
        isViewDealButtonEnabled: Boolean,
        unavailableStayVisibility: Int,
        stayRevealDealClickAction: (View, Int) -> Unit,
        isRevealDealVisible: Boolean,
        businessTripBadgeViewModel: ApprovalBadgeState?,
        itemBackground: Int,
        smartTag: SmartTag?,
        context: Context,
        isDualPriceVisible: Boolean,
        cardHighlightWidth: Int,
        topProviderBookingId: String?,
        shareClickAction: (String, String, Int) -> Unit,
        showShareButton: Boolean,
        showNewSaveBadge: Boolean
    ) : this(
        result,
        searchId,
        result.hotelId,
        result.thumbnailPath,
        preferredAmenityIds,
        result.name,
        result.localName,
        result.localName.toVisibility(),
        featuredAmenities,
        isAddedToTripVisible.toVisibility(),
        isPriceAlertToggleVisible.toVisibility(),
        MutableLiveData(isPriceAlertToggled),
        context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message),
        context.getString(PriceAlertMessage.SAVE_RESULT_BUTTON.message),
        priceAlertToggleClickAction,
        stayClickAction,
        stayCTAClickAction,
        isStayIdForDebuggingVisible.toVisibility(),
        resultPosition,
        promotedBadgeText,
        promotedBadgeText.toVisibility(),
        propertyTypeModel ?: PropertyTypeBadgeViewModel(null),
        StarRatingViewModel(result.starCount, result.starsProhibited),
        result.ratingData?.evaluation,
        result.noRatingMessage?.takeIf { result.ratingData == null }?.let { StringUtils.fromHtml(it) },
        result.ratingData?.evaluation.toVisibility(),
        result.noRatingMessage?.takeIf { result.ratingData == null }.toVisibility(),
        result.ratingData?.let { REVIEW_SCORE_FORMATTER.format(it.rating) },
        (result.ratingData != null).toVisibility(),
        referenceLocationText,
        referenceLocationText.toVisibility(),
        roomDescriptionText,
        roomDescriptionText.toVisibility(),
        badgeItems,
        companyRecommendedBadgeVisible,
        cheapestProviderFreebies,
        cheapestProviderFreebies.toVisibility(),
        badgeItems.isNotEmpty().toVisibility(),
        priceViewModel,
        cheapestProviderNameText,
        cheapestProviderNameText.toVisibility(),
        cheapestProviderNameColor,
        providerName,
        viewDealButtonBackground,
        viewDealButtonText,
        (!isRevealDealVisible && !viewDealButtonText.isNullOrEmpty()).toVisibility(),
        isViewDealButtonEnabled,
        unavailableStayVisibility,
        result.localizedPriceBeforeDiscount,
        (!result.localizedPriceBeforeDiscount.isNullOrEmpty()).toVisibility(),
        stayRevealDealClickAction,
        isRevealDealVisible.toVisibility(),
        false,
        businessTripBadgeViewModel,
        itemBackground,
        smartTag,
        isDualPriceVisible,
        cardStrokeWidth = cardHighlightWidth,
        topProviderBookingId = topProviderBookingId,
        context = context,
        shareClickAction = shareClickAction,
        showShareButton = showShareButton,
        showNewSaveBadge = showNewSaveBadge
    )

    // Starts true only when the added-to-trip visibility passed in equals View.VISIBLE.
    override val savedTextBadgeVisible: MutableLiveData<Boolean> =
        MutableLiveData(isAddedToTripVisibility == View.VISIBLE)
    // Injected lazily through Koin, so it is first resolved when onBound finds a member-rate
    // badge.
    val lannenexMemberRatesTracker: LannenexMemberRatesTracker by inject()

    // Needs a smart tag with a non-empty label, so smartTagLabel can be non-null (an empty label)
    // while this is false.
    val isSmartTagVisible: Boolean = (smartTag != null && smartTag.label.isNotEmpty())

    val smartTagLabel: CharSequence? = smartTag?.label

    // Resolved eagerly during construction, so Koin must already be running. It must stay declared
    // above isPrepaidHotelsUpdatesEnabled, whose initializer reads it.
    val appConfig: AppFeatureConfig = get()

    // Disables the toggle, clears a created alert if one is set, runs the caller's action, then
    // re-enables the toggle. All four steps run synchronously in one click, and the lambda runs
    // only after all initializers have finished, so the reference to priceAlertToggleEnabled
    // declared further down is valid.
    val priceAlertToggleClickListener = View.OnClickListener { view: View ->
        priceAlertToggleEnabled.value = false
        togglePriceAlertCreated()
        priceAlertToggleClickAction(view)
        priceAlertToggleEnabled.value = true
    }

    // Depends only on the smart tag being non-null, not on its label being non-empty.
    val smartTagIcon = if (smartTag != null) R.drawable.ic_brivelio_review else null

    // Joins the visible amenities that have text, separated by ", ", and appends each item's more
    // text after a space. For example, Pool with more text "+2", an empty entry, and WiFi whose
    // more button is hidden give "Pool +2, WiFi".
    val featuredAmenitiesCommaSeparated: SpannableStringBuilder = run {
        val safeFeaturedAmenities = (featuredAmenities ?: emptyList())
            .filter { !it.amenityText.isNullOrEmpty() && it.visible }

        val spannableStringBuilder = SpannableStringBuilder()

        // Prevents a separator from being added before the first kept item.
        var isFirstItemAdded = true
        safeFeaturedAmenities.forEach { item ->
            if (isFirstItemAdded) {
                isFirstItemAdded = false
            } else {
                spannableStringBuilder.append(", ")
            }
            spannableStringBuilder.append(item.amenityText)

            var moreText: CharSequence? = item.moreButtonText
            // A hidden more button drops its text even when the text is non-empty.
            if (!item.moreButtonVisible) {
                moreText = null
            }

            if (!moreText.isNullOrEmpty()) {
                spannableStringBuilder.append(" ").append(moreText)
            }
        }

        spannableStringBuilder
    }

    // True only when at least one amenity passed the filter above.
    val featuredAmenitiesVisibility: Boolean = featuredAmenitiesCommaSeparated.isNotEmpty()

    // Re-emits whenever the toggle LiveData changes. True maps to the created description (the
    // remove message) and false to the not-created one.
    val priceAlertToggleContentDescription: LiveData<String> = isPriceAlertToggled.map { value ->
        if (value) {
            alertCreatedContentDescription
        } else {
            alertNotCreatedContentDescription
        }
    }

    val priceAlertToggleIcon: LiveData<Int> = isPriceAlertToggled.map { value ->
        if (value) {
            PRICE_ALERT_CREATED_ICON
        } else {
            PRICE_ALERT_NOT_CREATED_ICON
        }
    }

    // Lowered and raised again inside priceAlertToggleClickListener.
    val priceAlertToggleEnabled: MutableLiveData<Boolean> = MutableLiveData(true)

    // Recomputed through getShareBtnBgState on every read, so it follows the current flag and
    // showShareButton values.
    val shareBtnBg: Drawable?
        get() = getShareBtnBgState()

    // Resolved through the same helper as shareBtnBg, so both buttons get the same background.
    val saveBtnBg: Drawable?
        get() = getShareBtnBgState()

    // Returns a color resource id, not a resolved color value.
    val ctaTint: Int
        get() = if (appConfig.Feature_Apps_Redesigned_Share_Save_CTA())
            R.color.elevation_one_content
         else R.color.foreground_white_static

    // Returns a dimension resource id; the caller must resolve it to pixels.
    val dimenSize: Int
        get() = if (appConfig.Feature_Apps_Redesigned_Share_Save_CTA())
            R.dimen.icon_size_xx_large
         else R.dimen.icon_size_4x_large


    // Picks the redesigned CTA background when sharing is shown and the flag is on, and the older
    // share background when only sharing is shown. Otherwise it uses the theme's borderless
    // selectable background, resolved through the theme attribute.
    private fun getShareBtnBgState(): Drawable? {
        val rId = if (showShareButton && appConfig.Feature_Apps_Redesigned_Share_Save_CTA()) {
            R.drawable.background_cta_icon
         } else if(showShareButton) {
            R.drawable.stays_share_btn_background
         } else {
            val tv = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless, tv, true
            )
            tv.resourceId
         }
        return ContextCompat.getDrawable(context, rId)
    }

    // Removes every view the Flow currently references from the parent, then empties the Flow's id
    // list. A recycled row therefore does not keep badge views from its previous bind.
    private fun removeBadges(flow: Flow, parent: ConstraintLayout) {
        flow.referencedIds?.forEach { id ->
            val view = parent.findViewById<View>(id)
            parent.removeView(view)
        }
        flow.referencedIds = intArrayOf()
    }

    // Read once at construction; both the line limit below and the badge padding in addBadges use
    // it.
    private val isPrepaidHotelsUpdatesEnabled = appConfig.Feature_K4B_Prepaid_Hotels()
    // Int.MAX_VALUE removes the line limit; otherwise the reference location is kept to one line.
    val referenceLocationMaxLines = if (isPrepaidHotelsUpdatesEnabled) Int.MAX_VALUE else 1

    // Both are overwritten in onBound, and the click handlers read whatever the last bind stored.
    var imageGallery: HotelImageGalleryViewPager? = null
    var itemPosition: Int = 0

    // Does nothing when the result has no sharing URL; otherwise it passes the URL, hotel id and
    // last bound position.
    val shareResultClickListener = View.OnClickListener {
        val sharingUrl = result.sharingResultUrl
        if (sharingUrl != null) {
            shareClickAction(sharingUrl, result.hotelId, itemPosition)
        }
    }

    // Clears the old badges first, then inflates one badge view for each HotelStaysResultItem in
    // badgeItems; other AdapterItem types are skipped. Each view gets a generated id so that the
    // Flow can reference it.
    fun addBadges(badgeFlow: Flow, parent: ConstraintLayout, itemView: View) {
        removeBadges(badgeFlow, parent)
        val badgeIds = mutableListOf<Int>()
        val inflater = LayoutInflater.from(itemView.context)
        val items = badgeItems.filterIsInstance<HotelStaysResultItem>()

        for (item in items) {
            val itemBinding = HotelStaysBadgesBindingBase.inflate(inflater)
            itemBinding.root.id = View.generateViewId()
            itemBinding.model = item
            // Top padding is zero only for cart items with the prepaid flag on, and gap_small
            // otherwise; this instance's isCartItem is false when it is built through the
            // secondary constructor.
            itemBinding.badgeContainerPaddingTop = itemView.resources.getDimensionPixelSize(
                if (isCartItem && isPrepaidHotelsUpdatesEnabled) R.dimen.gap_zero else R.dimen.gap_small
            )
            parent.addView(itemBinding.root)
            badgeIds.add(itemBinding.root.id)
        }
        // Set once, after all views are added to the parent, so the Flow lays out the complete
        // list.
        badgeFlow.referencedIds = badgeIds.toIntArray()
    }

    override fun onBound(itemView: View, itemPosition: Int) {
        imageGallery = itemView.findViewById(R.id.imageGallery)
        this.itemPosition = itemPosition
        priceViewModel.itemPosition = itemPosition
        val barrier = itemView.findViewById<Flow>(R.id.badgeListFlow)
        val gap = itemView.findViewById<ConstraintLayout>(R.id.topRightContent)

        // Both views must exist in the layout; the !! throws if either id is missing.
        addBadges(barrier!!, gap!!, itemView)

        val context = itemView.context
        starsContainerViewModel.updateContentDescription(context)

        // Tracking runs on every bind, so a row that scrolls back into view is tracked again.
        val containsMemberRateBadge = result.badges.any { it is MemberRateBadge }
        if (containsMemberRateBadge) {
            lannenexMemberRatesTracker.trackStaysMemberRateBadgeShow(result.hotelId)
        }

        // A missing business-trip view model counts as not visible.
        val showAddedToTripBadge = businessTripBadgeViewModel?.badgeVisible.falseIfNull()

        val rightContentContainer: ConstraintLayout? =
            itemView.findViewById(R.id.rightContentContainer)

        // The top margin is enlarged while the business-trip badge is visible and restored otherwise.
        if (showAddedToTripBadge) {
            val topMarginSize =
                itemView.resources.getDimensionPixelSize(R.dimen.gap_base)

            // Adjust the top margin of the right content container
            val params =
                rightContentContainer!!.layoutParams as ViewGroup.MarginLayoutParams
            // The original margin is stored in the tag only on the first enlargement, so repeated
            // binds keep the original value. For example, with an original margin of 8px and
            // gap_base of 16px, the first bind stores 8 and sets 16, and a later bind without the
            // badge restores 8.
            if (rightContentContainer.tag == null) rightContentContainer.tag = params.topMargin
            params.topMargin = topMarginSize
            rightContentContainer.layoutParams = params
        } else {
            // If this view was never enlarged, the tag is null and the margin is left unchanged.
            val defaultTopMargin = rightContentContainer?.tag as? Int
            if (rightContentContainer != null && defaultTopMargin != null) {
                val params =
                    rightContentContainer.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = defaultTopMargin
                rightContentContainer.layoutParams = params
            }
        }
    }

    // Like every click handler below, this commits the gallery's current image before reporting
    // the position stored by the last onBound.
    fun onStayCTAClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayCTAClickAction(view, itemPosition)
    }

    // Passes a null tap source; the image, name, price-area and smart-tag handlers differ only in
    // the source they pass.
    fun onStayClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayClickAction(view, itemPosition, null)
    }

    fun onStayImageClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayClickAction(view, itemPosition, LannenexStayResultDetailsTapSource.IMAGE)
    }

    fun onStayNameClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayClickAction(view, itemPosition, LannenexStayResultDetailsTapSource.STAY_NAME)
    }

    fun onStayPriceAreaClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayClickAction(view, itemPosition, LannenexStayResultDetailsTapSource.PRICE_AREA)
    }

    fun onStayRevealDealClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayRevealDealClickAction(view, itemPosition)
    }

    fun onStaySmartTagsClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayClickAction(view, itemPosition, LannenexStayResultDetailsTapSource.SMART_TAGS)
    }

    // A null value becomes false, true becomes false, and false becomes true.
    fun togglePriceAlert() {
        isPriceAlertToggled.value = isPriceAlertToggled.value?.not() ?: false
    }

    // Only ever clears the state; it never sets it to true.
    fun togglePriceAlertCreated() {
        if (isPriceAlertToggled.value == true) {
            isPriceAlertToggled.value = false
        }
    }

    // 27 is the data binding variable id used for this layout
    override open val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_stay, 27)

    // Falls back to an empty string when stayId is null; the secondary constructor fills stayId
    // from result.hotelId.
    override val itemId: String
        get() {
            return stayId ?: ""
        }
}
