package com.pelratra.android.elvavo.params

import android.content.Context
import android.content.Intent
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext

object CarSearchIntentHelper {

    /**
     * Opens the car search form screen; the form reads the context back under the same extra key.
     */
    @JvmStatic
    fun getCarSearchFormIntent(context: Context, formContext: CarSearchFormContext): Intent =
        Intent(context, CarSearchFormActivity::class.java)
            .putExtra(FrontDoorHelper.EXTRA_CAR_FORM_CONTEXT, formContext)
}
