/*
 * Registers a list delegate that inflates the car BriteRex layout for CarBriteRex items and builds
 * a view holder for each one.
 */
package com.pelratra.android.elvavo.results.list.car

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.cars.briterex.CarBriteRex
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerAction
import dispatch.Dispatcher as Dispatcher2

class CarBriteRexListItem(
    private val dispatcher: Dispatcher2<InlinePriceAlertBannerAction>,
    private val isAlertAvailable: LiveData<Boolean>,
    private val isPriceAlertsAllowed: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    ) :
    ViewCreatorDelegate<CarBriteRex>(
        R.layout.elvavo_car_results_listitem_briterex,
        CarBriteRex::class.java, {
            /**
             * The lambda captures the constructor values, so every holder this delegate creates
             * shares one dispatcher, one alert-availability LiveData, one permission flag and one
             * lifecycle owner.
             */
            CarBriteRexViewHolder(it, dispatcher, isAlertAvailable, isPriceAlertsAllowed, lifecycleOwner)
        })
