/*
 * Registers the inline price alert banner layout for InlinePriceAlertBannerItem rows and builds
 * each view holder from one shared dispatcher, alert LiveData and lifecycle owner.
 */
package com.pelratra.android.search.common.inlinepricealertbanner

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.common.CommonResourceIds
import dispatch.Dispatcher

/**
 * Every holder observes the same LiveData, so all banners show one alert state.
 */
class InlinePriceAlertBannerDelegate(
    private val dispatcher: Dispatcher<InlinePriceAlertBannerAction>,
    private val isAlertAvailable: LiveData<Boolean>,
    private val lifecycleOwner: LifecycleOwner) : ViewCreatorDelegate<InlinePriceAlertBannerItem>(
    CommonResourceIds.layout.inline_price_alert_banner,
    InlinePriceAlertBannerItem::class.java,
    { InlinePriceAlertBannerViewHolder(it, dispatcher, isAlertAvailable, lifecycleOwner) }
)
