package com.pelratra.android.elvavo.results.list.car

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerAction
import com.pelratra.android.elvavo.results.list.car.v2.CarBriteRexViewHolder
import dispatch.Dispatcher as Dispatcher2

/**
 * Adapter for showing the car price prediction in the search results list.
 */
class CarBriteRexAdapter(
    private val dispatcher: Dispatcher2<InlinePriceAlertBannerAction>,
    private val isAlertAvailable: LiveData<Boolean>,
    private val lifecycleOwner: LifecycleOwner,
    private val isPriceAlertsAllowed: Boolean,
) :
    ViewCreatorDelegate<CarBriteRexItem>(
        AppResources.LayoutIds.elvavo_car_results_listitem_briterex_revamp,
        CarBriteRexItem::class.java,
        { view ->
            CarBriteRexViewHolder(view, isAlertAvailable, lifecycleOwner, dispatcher, isPriceAlertsAllowed)
        })
