/*
 * Builds the display state for one hotel provider's deal row and exposes each part as LiveData:
 * name and logo, price and its color, badges, freebies, cashback, booking button and trip-approval
 * widgets. Constructor arguments feed the property initializers and the init block. Kotlin runs
 * these in declaration order, so values declared earlier, such as name and logo, can be read by
 * later initializers. During init, setupBadges posts the four badge states and returns the badge
 * flags that pick the price color. Subclasses supply the click handlers, the binding generator and
 * the list position.
 */
package com.pelratra.android.search.hotels.model.deals

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.falseIfNull
import app.settings.ApplicationSettings
import com.pelratra.android.businesstrip.RequestTripViewModelFactory
import com.pelratra.android.businesstrip.TripPolicyViewModel
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.HotelProviderDisplayPromoCodeHelper
import com.pelratra.android.search.hotels.R
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.deals.models.BadgeState
import com.pelratra.android.search.hotels.model.deals.models.BookingButton
import com.pelratra.android.search.hotels.model.deals.models.CashbackPoints
import com.pelratra.android.search.hotels.model.deals.models.DealLogoModel
import com.pelratra.android.search.hotels.model.deals.models.DealNameModel
import com.pelratra.android.search.hotels.model.deals.models.DealPriceModel
import com.pelratra.android.search.hotels.model.deals.models.HotelFreebies
import com.pelratra.android.search.hotels.model.deals.models.PriceDetails
import com.pelratra.android.search.hotels.model.deals.models.RoomName
import com.pelratra.android.elvavo.results.details.hotel.getLocalisedFreebiesWithFlexible
import hotel.badge.CouponBadge
import hotel.badge.MobileRateBadge
import hotel.badge.PrivateDealBadge
import hotel.badge.SplitBookingBadge
import org.koin.core.component.KoinComponent

abstract class HotelDealViewModel(
    context: Context,
    applicationSettings: ApplicationSettings,
    private val requestTripApprovalViewModelHelper: RequestTripViewModelFactory,
    final override val provider: HotelProvider,
    tripApprovalDetails: TripApprovalDetails?,
    private val daysCount: Int,
    private val roomCount: Int,
    bookButton: Boolean,
    logoDisplayed: Boolean,
    memberRateName: String?,
    isSaved: Boolean,
    isCartEnabled: Boolean,
    brandName: CharSequence,
    isRestricted: Boolean,
    isCheapestProvider: Boolean = false,
    private val hotelProviderDisplayPromoCodeHelper: HotelProviderDisplayPromoCodeHelper,
) : HotelDealModel, KoinComponent {

    /**
     * The setting must name a PriceDisplayMode constant: a null setting throws
     * NullPointerException, and an unknown name throws IllegalArgumentException from valueOf.
     */
    private val priceOptionsHotels: PriceDisplayMode = PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption!!)

    /**
     * The badge holders start empty and are filled by postValue in setupBadges. postValue delivers
     * on the main thread later, so reading .value right after construction can still return null.
     */
    override val privateBadge: MutableLiveData<BadgeState> = MutableLiveData()
    override val mobileBadge: MutableLiveData<BadgeState> = MutableLiveData()
    override val hackerStayBadge: MutableLiveData<BadgeState> = MutableLiveData()
    override val memberRateBadge: MutableLiveData<BadgeState> = MutableLiveData()

    /**
     * The second argument is true only when the logo is not displayed and the provider has no logo
     * URL.
     */
    final override val name: LiveData<DealNameModel> =
        MutableLiveData(DealNameModel(provider.name, !logoDisplayed && provider.logoUrl == null))
    final override val logo: LiveData<DealLogoModel> = MutableLiveData(
        DealLogoModel(provider.logoUrl, title = if (provider.isWhisky) provider.name else brandName, shouldShowTextWithLogo = provider.logoUrl != null)
    )
    /**
     * Both disclaimer flags depend on name and logo being initialized above them. A null
     * visibility counts as false. Disclaimer 1 shows only when the name is hidden and the logo is
     * shown; disclaimer 2 is the reverse. Neither shows when both are visible or both are hidden.
     */
    final override val isPriceDisclaimer1Visible: LiveData<Boolean> = MutableLiveData(!(name.value?.isVisible.falseIfNull()) && logo.value?.isVisible.falseIfNull())
    final override val isPriceDisclaimer2Visible: LiveData<Boolean> = MutableLiveData(name.value?.isVisible.falseIfNull() && !logo.value?.isVisible.falseIfNull())
    /**
     * Falls back to an empty label when the provider has no main room rate.
     */
    final override val freebiesLabel: LiveData<CharSequence> = MutableLiveData(provider.mainRoomRate?.getLocalisedFreebiesWithFlexible(context) ?: "")

    final override val price: LiveData<DealPriceModel>
    final override val priceDetails: LiveData<PriceDetails>


    final override val cashbackPoints: LiveData<CashbackPoints>
    final override val isBookNowVisible: LiveData<Boolean>
    final override val bookingButton: LiveData<BookingButton>
    final override val bookingButtonClickListener = View.OnClickListener { onBookingButtonClicked() }
    final override val freebies: LiveData<HotelFreebies>

    final override val roomName: LiveData<RoomName>

    final override val bobScore: LiveData<Boolean>

    final override val includesTaxesAndFees: Boolean = provider.isTaxesAndFeesIncluded

    /**
     * Raw badge flags, with getters that apply display priority. Member rate suppresses hacker
     * stay; member rate or hacker stay suppresses mobile rate; any of those three suppresses
     * private deals. Example: with hackerStay and mobileRate both true and memberRate false, only
     * the hacker stay badge is available.
     */
    data class AvailableBadges(
        val memberRate: Boolean = false,
        val hackerStay: Boolean = false,
        val mobileRate: Boolean = false,
        val pvUnlocked: Boolean = false,
        val pvLocked: Boolean = false,
    ) {
        /**
         * Uses the raw flags, not the priority-filtered getters, so it is true even when every
         * flag present is suppressed by a higher one.
         */
        val isAnyBadgeAvailable get() = memberRate or hackerStay or mobileRate or pvUnlocked or pvLocked
        val isHackerStayAvailable get() = hackerStay and !memberRate
        val isMemberRateAvailable get() = memberRate
        val isMobileRateAvailable get() = mobileRate and !(memberRate or hackerStay)
        val isPrivateDealAvailable get() = (pvUnlocked or pvLocked) and !(hackerStay or mobileRate or memberRate)
    }

    // Collects the provider's badges and publishes the resulting badge states.
    private fun setupBadges(
        provider: HotelProvider,
        memberRateName: String?,
        brandName: CharSequence,
        isCheapestProvider: Boolean,
    ) = provider.badges.fold(
        initial = AvailableBadges(memberRate = !memberRateName.isNullOrEmpty()),
        operation = { accumulator, badge ->
            accumulator.copy(
                hackerStay = accumulator.hackerStay || (badge is SplitBookingBadge && !isCheapestProvider),
                mobileRate = accumulator.mobileRate || badge is MobileRateBadge,
                pvUnlocked = accumulator.pvUnlocked || badge is PrivateDealBadge,
                pvLocked = accumulator.pvLocked || badge is CouponBadge
            )
        }
    ).apply {
        // The fold starts with memberRate true only for a non-empty memberRateName. It then ORs
        // each badge's type into the flags, so one matching badge is enough and duplicates change
        // nothing. A split-booking badge is ignored for the cheapest provider. The apply block
        // then publishes one BadgeState per kind, using the priority getters.
        memberRateBadge.postValue(
            BadgeState(
                isAvailable = isMemberRateAvailable,
                content = memberRateName,
                textColor = R.color.member_rate_text_or_disabled
            )
        )
        privateBadge.postValue(
            BadgeState(
                isAvailable = isPrivateDealAvailable,
                textColor = R.color.foreground_positive_default
            )
        )
        mobileBadge.postValue(
            BadgeState(
                isAvailable = isMobileRateAvailable,
                textColor = R.color.mobile_rate_text_or_disabled
            )
        )
        // The hacker stay badge shows the brand name as its content under a fixed title.
        hackerStayBadge.postValue(
            BadgeState(
                isAvailable = isHackerStayAvailable,
                title = R.string.HACKER_STAY_TITLE_NEW,
                content = brandName,
                textColor = R.color.hacker_stay_or_disabled
            )
        )
    }

    /**
     * As a getter, this asks the helper for a new coupon view model on every access.
     * isDiscountCouponVisible therefore triggers another lookup each time it is read.
     */
    final override val discountCouponViewModel
        get() = hotelProviderDisplayPromoCodeHelper.getDiscountCouponViewModel(
            provider = provider,
            secretDealLockVisible = false,
            roomCount = roomCount,
            daysCount = daysCount,
        )

    override val isDiscountCouponVisible: Boolean
        get() = discountCouponViewModel != null

    /**
     * Visible when there is a travel policy or an existing approval state. The view model below is
     * built only when there is a travel policy, so this can be true while
     * requestTripApprovalViewModel holds null.
     */
    final override val requestTripApprovalVisible: LiveData<Boolean> = MutableLiveData(provider.travelPolicy != null || tripApprovalDetails?.approvalState != null)

    final override val requestTripApprovalViewModel: LiveData<TripPolicyViewModel?> = MutableLiveData(
        provider.travelPolicy?.let { travelPolicy ->
            val approvalInfo = ApprovalInfo2(
                approvalState = tripApprovalDetails?.approvalState,
                null,
                price = provider.totalPrice,
                travelPolicy = provider.travelPolicy,
                companyRestriction = provider.companyRestriction,
            )

            // The approval and info callbacks are handed over as references to abstract members
            // that subclasses implement. Nothing here invokes them.
            requestTripApprovalViewModelHelper.createRequestTripViewModel(
                context = context,
                approvalInfo = approvalInfo,
                travelPolicy = travelPolicy,
                approvalButtonCallback = this::onTripApprovalRequested,
                infoButtonCallback = { this.showTravelPolicyInfo() }
            )
        }
    )

    /**
     * Runs after every property initializer above it, so the badge LiveData already exist when
     * setupBadges posts into them.
     */
    init {
        val availableBadges = setupBadges(provider, memberRateName, brandName, isCheapestProvider)
        // Member rate is dropped here, and the raw flags are used instead of the priority getters.
        // Example: with memberRate and mobileRate both true, the mobile badge is hidden but the
        // price still takes the mobile color.
        val (_, hackerStay: Boolean, mobileRate: Boolean, pvUnlocked: Boolean, pvLocked: Boolean) = availableBadges

        // Mobile rates win over private deals, which win over the cheapest-provider and hacker stay colors.
        val priceColor = when {
            mobileRate -> R.color.mobile_rate_text_or_disabled
            pvUnlocked || pvLocked -> R.color.foreground_positive_default
            isCheapestProvider -> R.color.foreground_positive_default
            // Reached only when none of the earlier branches match. For the cheapest provider,
            // hackerStay is already false because the fold ignores split booking there.
            hackerStay -> R.color.hacker_stay_or_disabled
            else -> R.color.text_black_or_disabled
        }

        price = MutableLiveData(
            DealPriceModel(
                priceOption = priceOptionsHotels,
                provider = provider,
                roomCount = roomCount,
                daysCount = daysCount,
                priceTextColor = priceColor
            )
        )

        // With no raw badge at all, the details text stays black even when priceColor differs.
        // Example: a cheapest provider with no badges gets a positive-colored price but black
        // details.
        priceDetails = MutableLiveData(
            PriceDetails(
                priceOption = priceOptionsHotels,
                textColor = if (availableBadges.isAnyBadgeAvailable.not()) R.color.text_black_or_disabled else priceColor
            )
        )
        cashbackPoints = MutableLiveData(
            CashbackPoints(
                cashBackText = provider.cashBack?.localizedText,
                iconRes = R.drawable.ic_hotel_provider_cash_back
            )
        )
        // Book-now visibility follows isWhisky alone.
        isBookNowVisible = MutableLiveData(provider.isWhisky)
        bookingButton = MutableLiveData(
            BookingButton(
                provider = provider,
                isSaved = isSaved,
                isAddToTripEnabled = provider.isWhisky && isCartEnabled,
                isRestricted = isRestricted,
                isBookButton = bookButton,
                isSecondaryStyle = provider.isPrivateLocked,
            )
        )
        freebies = MutableLiveData(
            HotelFreebies(
                hotelRoomRate = provider.mainRoomRate,
                isRestrictedAccess = isRestricted,
            )
        )
        roomName = MutableLiveData(
            RoomName(
                name = provider.mainRoomRate?.description
            )
        )
        // True only in debug mode when the provider carries bob info.
        bobScore = MutableLiveData(
            applicationSettings.isDebugMode && provider.bobInfo != null
        )
    }

    /**
     * Subclass hooks. bookingButtonClickListener looks up onBookingButtonClicked when a click
     * happens, not when the listener is created.
     */
    override abstract fun onBookingButtonClicked()
    override abstract fun onPriceDisclaimerClicked()
    override abstract fun onTripApprovalRequested()
    override abstract fun onBOBClicked()
    override abstract fun showTravelPolicyInfo()
    override abstract val bindingGenerator: AdapterItem.BindingGenerator
    override abstract var lannenexIndexPosition: Int
}
