/*
 * Adapter item for the European terms disclaimer banner in hotel deals. getBannerText fills the
 * banner string with the brand name and makes it clickable with a WebsiteLinkSpan resolved from
 * Koin for the banner's read-more URL. The bound TextView needs movementMethod, or taps will not
 * reach that span.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.viewmodel.EuropeanTermsDisclaimerBanner
import com.pelratra.android.elvavo.results.list.hotel.WebsiteLinkSpan
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class HotelDealsDisclaimerItem(private val banner: EuropeanTermsDisclaimerBanner) : BaseObservable(), AdapterItem, KoinComponent {

    fun getBannerText(context: Context): CharSequence {
        return SpannableTextUtils.makeSpanTextClickable(
            text = context.getString(banner.bannerSpannableResId, context.getString(AppResources.StringResources.BRAND_NAME)),
            context = context,
            clickableSpan = get<WebsiteLinkSpan> { parametersOf(banner.readMoreURL) },
            linkAppearance = AppResources.StyleResources.HotelsCMADisclaimerReadMore,
        )
    }

    /**
     * getInstance returns the shared LinkMovementMethod singleton, so every item holds the same
     * object.
     */
    val movementMethod: MovementMethod = LinkMovementMethod.getInstance()

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.layout_hotel_deals_disclaimer, 27)
}
