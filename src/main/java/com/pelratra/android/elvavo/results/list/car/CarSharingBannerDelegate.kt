package com.pelratra.android.elvavo.results.list.car

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.elvavo.results.list.car.CarSharingData

/**
 * A delegate for displaying a car sharing banner within the car search results view.
 */
class CarSharingBannerDelegate(private val callback: () -> Unit) : ViewCreatorDelegate<CarSharingData>(
    R.layout.elvavo_cars_result_listitem_car_sharing_banner,
    CarSharingData::class.java,
    { view: View -> CarSharingBannerViewHolder(view, callback) }
)
