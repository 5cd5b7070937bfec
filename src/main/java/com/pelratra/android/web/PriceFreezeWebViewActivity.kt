package com.pelratra.android.web

import android.content.Context
import android.content.Intent
import com.pelratra.android.pricefreeze.PriceFreeze

/**
 * The page of a purchased price freeze (its link), where the frozen fare is booked.
 */
class PriceFreezeWebViewActivity : WebViewActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context, priceFreeze: PriceFreeze): Intent = WebViewActivity.getIntent(
            context = context,
            title = null,
            url = priceFreeze.redemptionUrl.url.orEmpty(),
            showMenu = false,
            cls = PriceFreezeWebViewActivity::class.java,
        )
    }
}
