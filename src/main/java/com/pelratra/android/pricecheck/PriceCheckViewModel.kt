package com.pelratra.android.pricecheck

import android.app.Application
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate

class PriceCheckViewModel(
    app: Application,
    navigationViewModelDelegate: NavigationViewModelDelegate,
    val buildConfigHelper: AppConfiguration
) : BaseViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * The toolbar title takes the brand name as its format argument. It is resolved once, when the
     * view model is created.
     */
    val toolbarText: String = context.resources.getString(
        R.string.PRICE_CHECK_TOOLBAR_TITLE_V2,
        getString(R.string.BRAND_NAME)
    )

}
