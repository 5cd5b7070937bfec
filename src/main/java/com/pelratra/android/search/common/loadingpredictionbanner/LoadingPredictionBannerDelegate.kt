/*
 * Registers the loading prediction banner layout for LoadingBriteRexBannerItem rows. Each
 * LoadingPredictionBannerViewHolder is built from the shared dispatcher, alert LiveData, lifecycle
 * owner and the isPriceAlertsAllowed flag.
 */
package com.pelratra.android.search.common.loadingpredictionbanner

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.common.CommonResourceIds
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerAction
import dispatch.Dispatcher

class LoadingPredictionBannerDelegate(
    private val dispatcher: Dispatcher<InlinePriceAlertBannerAction>,
    private val isAlertAvailable: LiveData<Boolean>,
    private val isPriceAlertsAllowed: Boolean,
    private val lifecycleOwner: LifecycleOwner) : ViewCreatorDelegate<LoadingBriteRexBannerItem>(
    CommonResourceIds.layout.loading_price_prediction_banner,
    LoadingBriteRexBannerItem::class.java,
    { view ->
        LoadingPredictionBannerViewHolder(
            view,
            dispatcher,
            isAlertAvailable,
            isPriceAlertsAllowed,
            lifecycleOwner
        )
    }
)
