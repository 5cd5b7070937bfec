package com.pelratra.android.frontdoor.ui.header

import com.pelratra.android.AppConfiguration
import frontdoor.header.DefaultHeaderStateProvider
import frontdoor.header.RegionalizedHeaderStateProvider

/**
 * The regionalized header (hero image, its feature flags and drawables) belongs to the
 * brand whose build flag is isHotelscombined; every other build shows the default header.
 */
internal class FrontDoorHeaderPresenterImpl(
    private val buildConfigHelper: AppConfiguration,
    private val defaultHeaderStateProvider: DefaultHeaderStateProvider,
    private val regionalizedHeaderStateProvider: RegionalizedHeaderStateProvider,
) : FrontDoorHeaderPresenter {

    override fun provide(): FdHeaderUiState = when {
        buildConfigHelper.isHotelscombined -> regionalizedHeaderStateProvider.provide()
        else -> defaultHeaderStateProvider.provide()
    }
}
