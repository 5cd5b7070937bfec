/*
 * Builds a room-deal list item that can show a secret rate as locked until the user signs in. It
 * passes fixed arguments to RoomDealViewModel, including null and false values. It then overrides
 * the lock, promotion, price-description and private-deal visibility flags. Each flag is computed
 * once at construction from the provider's rate type, a feature switch, an auth setting and the
 * login state. A click on the item only forwards to the supplied callback.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import android.content.Context
import android.view.View
import hotel.badge.CouponBadge
import hotel.badge.PrivateDealBadge
import com.pelratra.android.AppResources
import com.pelratra.android.common.AppFeatureConfig
import app.settings.ApplicationSettings
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.preferences.currency.CurrencySymbols
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.model.StreamingProvider
import com.pelratra.core.coroutines.CoroutineDispatchers
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

class HotelDealsSecretRoomItem(
    provider: HotelProvider,
    request: StaysSearchRequest,
    memberRateName: String?,
    context: Context,
    dispatchers: CoroutineDispatchers,
    itemClicked: () -> Unit
) : RoomDealViewModel(
    provider,
    null,
    request,
    memberRateName,
    context,
    false,
    false,
    dispatchers,
    null
) {

    private val loginController by inject<LoginController>()

    private val currencyFormatter by inject<CurrencySymbols>()

    /**
     * Evaluated once when the item is created, so signing in afterwards leaves this and the lock
     * flag unchanged until a new item is built.
     */
    override val secretDealsPromotionVisible: Boolean = isDealLocked()

    override val secretDealLockVisible: Boolean = isDealLocked()

    /**
     * A locked deal never shows the price description, even when a coupon or other badge flag is
     * set.
     */
    override val priceDescriptionVisible: Boolean = !isDealLocked() && (discountCouponVisible || naverBadgeVisible)

    /**
     * A secret deal always counts as private. Otherwise this is true only when at least one badge
     * is a PrivateDealBadge or CouponBadge, and an empty badge list gives false.
     */
    override val privateDealVisible: Boolean = if (isSecretDeal(provider)) {
        true
    } else {
        provider.badges.let { badges ->
            badges.isNotEmpty() && badges.any {
                it is PrivateDealBadge || it is CouponBadge
            }
        }
    }

    private fun isDealLocked(): Boolean {
        // A secret deal stays unlocked for a signed-in user.
        return isSecretDeal(provider) && !loginController.isUserSignedIn()
    }

    /**
     * All three conditions must hold: the PRIVATE_DEAL rate type, the reveal feature switched on,
     * and auth not disabled. If any one fails, the deal is treated as an ordinary rate.
     */
    private fun isSecretDeal(provider: HotelProvider) =
        provider.rateType == StreamingProvider.RateType.PRIVATE_DEAL &&
                KoinJavaComponent.get<AppFeatureConfig>(AppFeatureConfig::class.java).Feature_Reveal_Secret_Deals() &&
                false == KoinJavaComponent.get<ApplicationSettings>(ApplicationSettings::class.java).isAuthDisabled

    /**
     * Only the symbol is kept, resolved once from the provider's currency code.
     */
    val currencySymbol: String = currencyFormatter.getSymbolAlone(provider.currencyCode)

    override val itemClickListener = View.OnClickListener { itemClicked() }

    /**
     * The getter builds a new generator on every access, pairing the secret-deals layout with
     * binding id 56.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.layout.layout_hotel_secret_deals_room_pv_improvement, 56)
}
