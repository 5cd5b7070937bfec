/*
 * Builds the display state for one hotel room deal row and applies it to a HotelDealsRoomBinding.
 * At construction it derives nearly every shown value from the provider, the search request and
 * injected feature flags and settings: the name (optionally with an info icon), prices and
 * strike-through price, price colour, badge visibilities, and travel-policy and booking-button
 * state held in LiveData. onBind later writes these values into the views from a coroutine on the
 * binding's lifecycle scope. updateBookingButton replaces the button state and calls notifyChange.
 * Property initializers run in declaration order, so those that call helper methods depend on the
 * fields declared above them.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import hotel.badge.CouponBadge
import hotel.badge.MobileRateBadge
import hotel.badge.NaverBadge
import hotel.badge.PrivateDealBadge
import hotel.badge.ProviderPointsBadge
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.ui.tooling.getColorFromAttribute
import com.pelratra.android.core.ui.tooling.widget.image.DrawableSpan
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.databinding.HotelDealsRoomBinding
import com.pelratra.android.businesstrip.RequestTripViewModelFactory
import com.pelratra.android.businesstrip.TripPolicyViewModel
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.PromotionType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.deals.CashBackPriceItem
import com.pelratra.android.search.hotels.model.deals.DealItem
import com.pelratra.android.search.hotels.model.deals.DiscountCouponBadgeViewModel
import com.pelratra.android.search.hotels.model.deals.models.BookingButton
import com.pelratra.android.elvavo.getActionLabel
import com.pelratra.android.elvavo.getActionLabelForCart
import com.pelratra.android.elvavo.getActionLabelForHotelCart
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.results.details.hotel.getLocalisedFreebiesWithFlexible
import com.pelratra.android.elvavo.results.details.hotel.getPrepaidHotelsLocalisedFreebiesWithFlexible
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PrepaidStaysRegularBadgeViewModel
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import com.squareup.picasso.Picasso
import app.extensions.falseIfNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.settings.ApplicationSettings
import java.time.format.DateTimeFormatter

/**
 * Each callback is nullable and invoked with a safe call, so a null callback makes that click do
 * nothing. The class is open, but provider is final and only the open flags below can be
 * overridden.
 */
open class RoomDealViewModel(
    final override val provider: HotelProvider,
    private val tripApprovalDetails: TripApprovalDetails?,
    private val request: StaysSearchRequest,
    val memberRateName: String?,
    context: Context,
    isAddedToCart: Boolean,
    isAddToCartRestricted: Boolean,
    private val dispatchers: CoroutineDispatchers,
    private val itemClicked: ((HotelProvider, Int) -> Unit)?,
    private val requestApprovalClicked: ((HotelProvider) -> Unit)? = null,
    private val policyBadgeInfoClicked: ((TravelPolicy, CompanyRestriction?, TripApprovalDetails.ApprovalState?) -> Unit)? = null,
    private val bobClicked: ((HotelProvider) -> Unit)? = null,
    private val infoClicked: ((String, String) -> Unit)? = null
) : BaseObservable(), AdapterItem, KoinComponent, DealItem {

    /**
     * Protected so subclasses can read the feature flags; like the other injected fields it is
     * resolved lazily by Koin on first access.
     */
    protected val appConfig: AppFeatureConfig by inject()
    /**
     * Used by getDiscountCouponViewModel and prepaidFreebies, which take no Context parameter; the
     * constructor context is only available during initialization.
     */
    private val appContext: Context by inject()
    private val legalConfig: LegalSettings by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val requestTripApprovalViewModelHelper: RequestTripViewModelFactory by inject()

    /**
     * Both default to false; when secretDealLockVisible is true, getDiscountCouponViewModel passes
     * a null price and label.
     */
    open val secretDealsPromotionVisible = false
    open val secretDealLockVisible = false

    val logoUrl: String = provider.logoUrl
    /**
     * Hidden whenever the room details layout flag is on, even when a logo URL exists.
     */
    val logoVisible = provider.logoUrl != null && !appConfig.Feature_SDP_Show_Room_Details_Layout()
    /**
     * Uses isNullOrEmpty, so an empty URL hides this logo, whereas logoVisible above only rejects
     * null.
     */
    val pwcDetailsLogoVisible = appConfig.Feature_K4B_Prepaid_Hotels() && !provider.logoUrl.isNullOrEmpty()

    /**
     * Without the prepaid flag this is the plain room description; a missing main room rate or
     * description yields an empty string in both branches.
     */
    val name: CharSequence = if (appConfig.Feature_K4B_Prepaid_Hotels()) {
        val stringValue = provider.mainRoomRate?.description.orEmpty()
        val imageDrawable = ContextCompat.getDrawable(context, R.drawable.ic_brivelio_info)
        val newStr = SpannableStringBuilder(stringValue)
        newStr.append("  ")
        // the info icon replaces the last of the two appended spaces
        imageDrawable?.let {
            // A drawable draws inside its bounds, so the icon is given a square size from the
            // x-small icon dimension before being wrapped in the span.
            val iconSize = context.resources.getDimensionPixelSize(R.dimen.icon_size_x_small)
            it.setBounds(0, 0, iconSize, iconSize)
            // For a description of 11 characters the builder grows to 13, and the span covers
            // index 12 to 13. If the drawable cannot be loaded, the two spaces stay without an
            // icon.
            newStr.setSpan(DrawableSpan(it), newStr.length - 1, newStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        newStr
    } else {
        provider.mainRoomRate?.description ?: ""
    }
    /**
     * Shown when the exploded book button flag is off or the room details layout is on, and never
     * for a private-locked provider.
     */
    val isNameVisible = (!appConfig.Feature_SDP_Show_Exploded_Deal_Book_Button()
            || appConfig.Feature_SDP_Show_Room_Details_Layout())
            && !provider.isPrivateLocked

    val providerName: String = provider.name ?: ""

    val cashBackViewModel: CashBackBadge? = getCashBackViewModel(provider, context)
    /**
     * Needs both a badge model, which exists only for NAVER or LINE cashback with its flag
     * enabled, and a non-null cashBack.
     */
    val cashBackBadgeVisible = cashBackViewModel != null && provider.cashBack != null

    val strikeThroughPrice: String? = getStrikeThroughDisplayPrice(provider, request)
    /**
     * The elvis binds tighter than &&, so a null cashBack or a null isStrikeThroughPrice makes
     * this false even when a strike-through string exists.
     */
    val hasStrikeThroughPrice = strikeThroughPrice != null && !strikeThroughPrice.isBlank()
            && provider.cashBack?.isStrikeThroughPrice ?: false
    /**
     * Must be initialized after strikeThroughPrice, because the next line's
     * showPriceBeforeDiscount reads that field.
     */
    val discountCouponVisible = showDiscountCoupon()
    /**
     * When the coupon shows the price before discount, the main price shows the strike-through
     * value, and the discounted price is carried instead by the CashBackPriceItem from
     * getDiscountCouponViewModel.
     */
    val price = if (!showPriceBeforeDiscount()) getLocalisedPrice(provider, request, context) else strikeThroughPrice
    /**
     * True when the provider has a travel policy or there is an approval state; nothing in this
     * class changes the value after construction.
     */
    val requestTripApprovalVisible: LiveData<Boolean> = MutableLiveData<Boolean>(
        provider.travelPolicy != null
                || tripApprovalDetails?.approvalState != null
    )
    val requestTripApprovalViewModel: LiveData<TripPolicyViewModel?> = getRequestTripApprovalViewModel(context)

    /**
     * The value is null whenever the provider has no travel policy. Otherwise the factory gets the
     * approval state, total price, policy and company restriction, plus two lambdas forwarding to
     * the approval and policy-info callbacks; the second ignores its argument.
     */
    private fun getRequestTripApprovalViewModel(context: Context): MutableLiveData<TripPolicyViewModel?> {
        val travelPolicy = provider.travelPolicy
        return MutableLiveData(
            travelPolicy?.let {
                return@let requestTripApprovalViewModelHelper.createRequestTripViewModel(context,
                    ApprovalInfo2(tripApprovalDetails?.approvalState,
                        null,
                        provider.totalPrice,
                        provider.travelPolicy,
                        provider.companyRestriction
                    ),
                    travelPolicy,
                    { requestApprovalClicked?.invoke(provider) },
                    { _ ->
                        policyBadgeInfoClicked?.invoke(travelPolicy, provider.companyRestriction, tripApprovalDetails?.approvalState)
                    })
            }
        )
    }

    /**
     * The cashback annotation is used only when the coupon is visible and the cashback has a
     * non-empty localizedPriceText; otherwise it is the subtitle of the selected price display
     * mode.
     */
    val priceLabel = if (showPriceBeforeDiscountLabel()) {
        provider.cashBack?.localizedPriceAnnotation
    } else getLocalisedPriceLabel(context)

    val prepaidFreebiesVisible = appConfig.Feature_K4B_Prepaid_Hotels()

    /**
     * Always computed, but shown only without the prepaid flag and when non-empty; the prepaid
     * flag shows prepaidFreebies instead.
     */
    val freebies: CharSequence = getLocalisedFreebies(provider, context)

    val freebiesVisible = !appConfig.Feature_K4B_Prepaid_Hotels() && freebies.length > 0
    private val mobileBadgeVisible = provider.badges.any { it is MobileRateBadge }
    val mobileBadgesVisibility: Int = if (mobileBadgeVisible) View.VISIBLE else View.GONE
    /**
     * True when any badge is a private deal or coupon badge; it also selects the price colour
     * below.
     */
    open val privateDealVisible = provider.badges.any { it is PrivateDealBadge || it is CouponBadge }
    val memberRateVisible = !memberRateName.isNullOrBlank()
    val naverBadgeVisible = provider.badges.any { it is NaverBadge }
    val lineBadgeVisible = provider.badges.any { it is ProviderPointsBadge }
    open val bookNowIconVisible = provider.isWhisky
    /**
     * Set when any of the discount coupon, Naver or provider points badges applies.
     */
    open val priceDescriptionVisible = discountCouponVisible || naverBadgeVisible || lineBadgeVisible
    /**
     * Reads showPriceBeforeDiscount, privateDealVisible and mobileBadgeVisible, so it must stay
     * below their declarations.
     */
    val priceColor: Int = getPriceColor(context)
    val isRoomDetailsLayoutVisible = appConfig.Feature_SDP_Show_Room_Details_Layout()
    /**
     * Any one condition is enough: a private-locked provider, an empty booking id, the room
     * details layout, or the exploded book button flag.
     */
    val isBookButtonVisible = provider.isPrivateLocked
            || provider.bookingId.isEmpty()
            || isRoomDetailsLayoutVisible
            || appConfig.Feature_SDP_Show_Exploded_Deal_Book_Button()

    val enabled: Boolean = !isAddToCartRestricted
    /**
     * Positionally the arguments are the provider, saved state, add-to-trip enabled (only with the
     * cart setting on), restricted, book-button mode (only with the cart setting off) and
     * secondary style for private-locked deals.
     */
    val bookingButton: LiveData<BookingButton> = MutableLiveData(
        BookingButton(provider,
            isAddedToCart,
            provider.isWhisky && applicationSettings.isPwCCartEnabled,
            isAddToCartRestricted,
            isBookButtonVisible && !applicationSettings.isPwCCartEnabled,
            provider.isPrivateLocked
        ))
    /**
     * Shown only in debug mode and when the provider carries bob info.
     */
    val isBobInfoVisible: Boolean = applicationSettings.isDebugMode && !provider.bobInfo.isNullOrEmpty()
    val bobClickListener: View.OnClickListener = View.OnClickListener { bobClicked?.invoke(provider) }
    /**
     * Checks only the provider's long description, while infoClickListener below also falls back
     * to the main room rate's description.
     */
    val isInfoButtonVisible = !appConfig.Feature_K4B_Prepaid_Hotels() && !provider.localizedLongRoomDescription.isNullOrEmpty()
    /**
     * Null when neither description is non-empty; otherwise a click passes the room name, or an
     * empty string, and the chosen description.
     */
    val infoClickListener: View.OnClickListener? = (
            provider.localizedLongRoomDescription?.takeIf { it.isNotEmpty() } ?: provider.mainRoomRate?.localizedLongRoomDescription?.takeIf { it.isNotEmpty() }
            )?.let { description -> View.OnClickListener { infoClicked?.invoke(provider.mainRoomRate?.description ?: "", description) } }
    /**
     * Null when add-to-cart is restricted, which leaves both the row and the booking button
     * without a click listener.
     */
    open val itemClickListener: View.OnClickListener? = if (!isAddToCartRestricted)
        /**
         * lannenexIndexPosition is read when the click happens, so it reports the position assigned
         * after construction rather than the initial -1.
         */
        View.OnClickListener { itemClicked?.invoke(provider, lannenexIndexPosition) } else null

    /**
     * Stays -1 until the adapter assigns a position.
     */
    override var lannenexIndexPosition = -1
    val includesTaxesAndFees = provider.isTaxesAndFeesIncluded

    /**
     * Ties this item to the layout_hotel_deals_room layout; a new generator is created on each
     * read.
     */
    override val bindingGenerator get() = AdapterItem.BindingGenerator(R.layout.layout_hotel_deals_room, 56)

    /**
     * Returns false, binding nothing, when the binding is not a HotelDealsRoomBinding or has no
     * lifecycle owner. It returns true at once, before the launched coroutine has updated the
     * views; errors inside it go to handleException.
     */
    override fun onBind(binding: ViewDataBinding?): Boolean {
        val hotelDealsRoomBinding = binding as? HotelDealsRoomBinding ?: return false
        val lifecycleOwner = hotelDealsRoomBinding.lifecycleOwner ?: return false
        lifecycleOwner.lifecycleScope.launch(dispatchers.main + handleException()) {
            // Captured once because the property builds a new instance on every read.
            val discountCouponBadgeViewModel = this@RoomDealViewModel.discountCouponBadgeViewModel
            val savedBookingButton = bookingButton.value
            // The first matching case wins: the cart with a booking id uses the cart label, the
            // cart without one uses the hotel cart label, then an explicit buttonLabel, and
            // otherwise a resource chosen by isBookButton. falseIfNull turns a null flag into
            // false.
            val label = when {
                provider.isWhisky && applicationSettings.isPwCCartEnabled && provider.bookingId.isNotEmpty() -> getActionLabelForCart(hotelDealsRoomBinding.root.context, savedBookingButton?.isSaved.falseIfNull())
                provider.isWhisky && applicationSettings.isPwCCartEnabled -> getActionLabelForHotelCart(hotelDealsRoomBinding.root.context, savedBookingButton?.isSaved.falseIfNull())
                !savedBookingButton?.buttonLabel.isNullOrEmpty() -> savedBookingButton?.buttonLabel
                else -> {
                    hotelDealsRoomBinding.root.context.getText(getActionLabel(savedBookingButton?.isBookButton.falseIfNull()))
                }
            }
            // The data-binding variables are assigned on the default dispatcher, and the coroutine
            // then resumes on the main dispatcher for the direct view updates below.
            withContext(dispatchers.default) {
                hotelDealsRoomBinding.renbeZaNormal.viewModel = this@RoomDealViewModel
                hotelDealsRoomBinding.renbeZaPwC.viewModel = this@RoomDealViewModel
                hotelDealsRoomBinding.cashBackBadge.model = cashBackViewModel
                hotelDealsRoomBinding.discountCouponBadge.model = discountCouponBadgeViewModel
                hotelDealsRoomBinding.discountPromos.model = getDiscountCouponViewModel()
            }
            // Receives the current LiveData value, which is null when the provider has no travel
            // policy.
            hotelDealsRoomBinding.travelPolicyBadge.setViewModel(requestTripApprovalViewModel.value)

            hotelDealsRoomBinding.root.setOnClickListener(itemClickListener)
            hotelDealsRoomBinding.root.isEnabled = enabled
            hotelDealsRoomBinding.bobInfo.visibility = if (isBobInfoVisible) View.VISIBLE else View.GONE
            hotelDealsRoomBinding.bobInfo.setOnClickListener(bobClickListener)
            // The logo is requested even when logoContainer is hidden just below.
            Picasso.get()
                .load(logoUrl)
                .into(hotelDealsRoomBinding.logo)
            hotelDealsRoomBinding.logoContainer.visibility = if (logoVisible) View.VISIBLE else View.GONE
            hotelDealsRoomBinding.logo.contentDescription = providerName

            // Both helpers only copy fields computed at construction into the views.
            setupBadges(hotelDealsRoomBinding)
            setupPriceViews(hotelDealsRoomBinding)

            hotelDealsRoomBinding.bookingButton.visibility = if (isBookButtonVisible) View.VISIBLE else View.GONE
            // A null saved button configures an unrestricted button.
            hotelDealsRoomBinding.bookingButton.configure(label, savedBookingButton?.isRestricted.falseIfNull())
            hotelDealsRoomBinding.bookingButton.setOnClickListener(itemClickListener)
        }
        return true
    }

    @JvmOverloads
    fun getDiscountCouponViewModel(showBadge: Boolean = true): CashBackPriceItem? {
        val priceString = if (secretDealLockVisible) null else getLocalisedPrice(provider, request, appContext)
        val priceLabel = if (secretDealLockVisible) null else getLocalisedPriceLabel(appContext)
        val priceColor = getDiscountPriceColor(appContext)
        return if (discountCouponVisible) {
            CashBackPriceItem(
                provider.cashBack,
                priceString,
                priceColor,
                priceLabel,
                showPriceBeforeDiscount(),
                showBadge,
                DiscountCouponBadgeViewModel(provider, isCouponBadge())
            )
        } else {
            null
        }
    }

    /**
     * Recomputed on each read and builds a new badge view model to check its visibility.
     */
    val badgeContainerVisible: Boolean
        get() = (privateDealVisible
                || cashBackBadgeVisible
                || discountCouponBadgeViewModel.discountBadgeVisibility == View.VISIBLE)

    val discountCouponBadgeViewModel: DiscountCouponBadgeViewModel
        get() = DiscountCouponBadgeViewModel(provider, isCouponBadge(), showDiscountCoupon())


    /**
     * A null cashBack fails both provider comparisons and returns null; NAVER yields the tooltip
     * variant and LINE the plain one, each only with its flag on.
     */
    private fun getCashBackViewModel(
        provider: HotelProvider,
        context: Context
    ): CashBackBadge? {
        return if (provider.cashBack?.provider == PromotionType.NAVER && appConfig.Feature_Naver_CashBack()) {
            CashBackTooltipItem(context, cashBack = provider.cashBack)
        } else if (provider.cashBack?.provider == PromotionType.LINE && appConfig.Feature_Line_CashBack()) {
            CashBackItem(context, cashBack = provider.cashBack)
        } else {
            null
        }
    }


    /**
     * The first true case wins, so a private deal that is also the cheapest uses the private deal
     * colour, and the price-before-discount case overrides all others.
     */
    private fun getPriceColor(context: Context): Int = when {
        showPriceBeforeDiscount() -> getColorFromAttribute(context, R.styleable.ExplodedHotelDealsFragment, R.styleable.ExplodedHotelDealsFragment_ehdf_discountCouponPriceBeforeDiscountColor)
        privateDealVisible -> getColorFromAttribute(context, R.styleable.ExplodedHotelDealsFragment, R.styleable.ExplodedHotelDealsFragment_ehdf_privateDealsPriceColor)
        mobileBadgeVisible -> getColorFromAttribute(context, R.styleable.ExplodedHotelDealsFragment, R.styleable.ExplodedHotelDealsFragment_ehdf_mobileRatePriceColor)
        provider.isCheapest -> getColorFromAttribute(context, R.styleable.ExplodedHotelDealsFragment, R.styleable.ExplodedHotelDealsFragment_ehdf_cheapestPriceColor)
        else -> getColorFromAttribute(context, R.styleable.ExplodedHotelDealsFragment, R.styleable.ExplodedHotelDealsFragment_ehdf_normalPriceColor)
    }

    /**
     * Uses the special colour when the pre-discount price is shown in the main price field, and
     * the action colour otherwise.
     */
    private fun getDiscountPriceColor(context: Context): Int = if (showPriceBeforeDiscount()) context.getColor(com.pelratra.android.search.hotels.R.color.foreground_special_default) else context.getColor(com.pelratra.android.search.hotels.R.color.foreground_action_default)

    private fun getLocalisedFreebies(
        provider: HotelProvider,
        context: Context
    ): CharSequence {
        // An empty string when the provider has no main room rate.
        return provider.mainRoomRate?.getLocalisedFreebiesWithFlexible(context) ?: ""
    }

    /**
     * The stored setting is turned into a PriceDisplayMode with valueOf, which throws
     * IllegalArgumentException if it names no constant. The provider's preformatted string for
     * that mode wins; when it is null or blank, the computed price is rounded and formatted with
     * the provider currency.
     */
    private fun getLocalisedPrice(
        provider: HotelProvider,
        request: StaysSearchRequest,
        context: Context
    ): String {
        val selectedPriceOption = applicationSettings.selectedHotelsPriceOption
        val priceDisplayMode = PriceDisplayMode.valueOf(selectedPriceOption)
        val price = priceDisplayMode.getDisplayPrice(provider.basePrice, provider.totalPrice, request.ptc.roomCount, request.dates.dayCount)

        return with(priceDisplayMode) {
            // As an expression over the enum this when must cover every mode, so adding a mode
            // means adding a branch here.
            when (priceDisplayMode) {
                PriceDisplayMode.NIGHTLY_BASE -> provider.displayBasePrice
                PriceDisplayMode.NIGHTLY_TAXES -> provider.displayPrice
                PriceDisplayMode.TOTAL_TAXES -> provider.displayFullPrice
            }.takeIf { !it.isNullOrBlank() }
                ?: priceDisplayMode.getRoundedDisplayPrice(context, price, provider.currencyCode).orEmpty()
        }
    }


    private fun getLocalisedPriceLabel(context: Context): String {
        val selectedPriceOption = applicationSettings.selectedHotelsPriceOption
        val priceDisplayMode = PriceDisplayMode.valueOf(selectedPriceOption)
        return priceDisplayMode.getPriceSubtitle(context)

    }

    /**
     * The selected mode chooses among the base, total and full strike-through strings and may use
     * room and night counts; the result can be null.
     */
    private fun getStrikeThroughDisplayPrice(
        provider: HotelProvider,
        request: StaysSearchRequest
    ): String? {
        val selectedPriceOption = applicationSettings.selectedHotelsPriceOption
        val priceDisplayMode = PriceDisplayMode.valueOf(selectedPriceOption)
        return priceDisplayMode.getStrikeThroughDisplayPrice(
            provider.basePrice,
            provider.strikeThroughBaseDisplay,
            provider.strikeThroughTotalDisplay,
            provider.strikeThroughFullDisplay,
            request.ptc.roomCount,
            request.dates.dayCount,
        )
    }


    /**
     * Besides badge visibility, this also sets the strike-through and main price views.
     */
    private fun setupBadges(binding: HotelDealsRoomBinding) {
        binding.badges.visibility = if (badgeContainerVisible) View.VISIBLE else View.GONE
        binding.privateDealLabel.visibility = if (privateDealVisible) View.VISIBLE else View.GONE
        binding.cashBackBlock.visibility = if (cashBackBadgeVisible) View.VISIBLE else View.GONE
        binding.mobileBadge.visibility = if (mobileBadgesVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.memberRateBadge.text = memberRateName
        binding.memberRateBadge.visibility = if (memberRateVisible) View.VISIBLE else View.GONE
        // A null LiveData value counts as hidden.
        binding.travelPolicyBadge.visibility = if (requestTripApprovalVisible.value.falseIfNull()) View.VISIBLE else View.GONE

        binding.discountPromosBlock.visibility = if (discountCouponVisible) View.VISIBLE else View.GONE
        // Exactly one of the two data-bound sections is shown, chosen by the room details layout
        // flag.
        binding.renbeZaNormal.root.visibility = if (!isRoomDetailsLayoutVisible) View.VISIBLE else View.GONE
        binding.renbeZaPwC.root.visibility = if (isRoomDetailsLayoutVisible) View.VISIBLE else View.GONE
        // The strike flag is set on the TextView paint, so it applies to whatever text the view
        // shows.
        binding.strikeThroughPrice.paint.isStrikeThruText = hasStrikeThroughPrice
        binding.strikeThroughPrice.visibility = if (hasStrikeThroughPrice) View.VISIBLE else View.GONE
        binding.strikeThroughPrice.text = strikeThroughPrice
        binding.price.text = price
        binding.price.setTextColor(priceColor)
    }

    /**
     * The price label shares the main price colour and is disabled when add-to-cart is restricted.
     */
    private fun setupPriceViews(binding: HotelDealsRoomBinding) {
        binding.priceLabel.text = priceLabel
        binding.priceLabel.setTextColor(priceColor)
        binding.priceLabel.isEnabled = enabled

        binding.whiskyStrike.visibility = if (bookNowIconVisible) View.VISIBLE else View.GONE
        binding.whiskyStrike.isEnabled = enabled
    }

    /**
     * Needs the coupon conditions of isCouponBadge and a non-null discount text.
     */
    private fun showDiscountCoupon(): Boolean {
        val validCoupon = isCouponBadge()
        return validCoupon && provider.cashBack?.discountText != null
    }

    /**
     * True only with the discount code flag on and a COUPON cashback; a null cashBack gives false.
     */
    private fun isCouponBadge(): Boolean {
        val isValidDiscountCode = appConfig.Feature_Stays_Discount_Code()
        val isCoupon = provider.cashBack?.provider == PromotionType.COUPON
        return isValidDiscountCode && isCoupon
    }

    /**
     * Reads strikeThroughPrice, so calling it before that field is initialized would see null and
     * return false.
     */
    private fun showPriceBeforeDiscount(): Boolean {
        return showDiscountCoupon() && !strikeThroughPrice.isNullOrBlank()
    }

    private fun showPriceBeforeDiscountLabel(): Boolean {
        val labelText = provider.cashBack?.localizedPriceText
        return discountCouponVisible && !labelText.isNullOrEmpty()
    }

    /**
     * Rebuilt on each read. The list is empty when there is no main room rate or no freebies list.
     * The secondary text prefers the provider's localized cancellation policy, otherwise formats
     * the ISO cancellation date with a pattern from resources.
     */
    val prepaidFreebies: List<AdapterItem>
        get() {
            val mainProvider = provider.mainRoomRate ?: return emptyList()
            return mainProvider.getPrepaidHotelsLocalisedFreebiesWithFlexible(appConfig.Feature_SDP_Rates_V1())
                ?.map {
                    PrepaidStaysRegularBadgeViewModel(
                        badge = it,
                        isFlexibleCancellationRequired = legalConfig.isFlexibleCancellationLabelRequired,
                        secondaryText = try {
                            provider.localizedCancellationPolicy ?: mainProvider.roomTypeData?.isoCancellationDate?.format(DateTimeFormatter.ofPattern(appContext.getString(R.string.STAYS_PREPAID_AND_AGGREGATORS_CANCELLATION_DATE_FORMAT)))
                        } catch (_: Exception) {
                            null
                        },
                    )
                } ?: emptyList()
        }

    /**
     * Copies the current button with only isRestricted replaced; the cast holds because the field
     * was created as a MutableLiveData, and setting value must happen on the main thread.
     */
    fun updateBookingButton(isRestricted: Boolean) {
        bookingButton.value?.let { savedBookingButton ->
            (bookingButton as MutableLiveData<BookingButton>).value = BookingButton(savedBookingButton.provider,
                savedBookingButton.isSaved,
                savedBookingButton.isAddToTripEnabled,
                isRestricted,
                savedBookingButton.isBookButton,
                savedBookingButton.isSecondaryStyle,
                savedBookingButton.buttonLabel
            )

        }
        // Runs even when there was no button value, so bound views refresh from this object in
        // either case.
        notifyChange()
    }

}
