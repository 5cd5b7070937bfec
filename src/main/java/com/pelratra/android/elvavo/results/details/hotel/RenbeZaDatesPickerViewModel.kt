/*
 * Keeps StayDatesViewModel's behavior and swaps in the dates-picker layout that shows an
 * unavailable hotel; the getter builds a new BindingGenerator on every access.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.app.Application
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class RenbeZaDatesPickerViewModel(application: Application) : StayDatesViewModel(application) {

    // 27 is the data binding variable id for the view model
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.stay_details_dates_picker_with_unavailable_hotel_display,
                27)
}
