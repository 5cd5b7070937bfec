/*
 * Static binding helper that passes a resource id to the header view's dimension-text setter.
 */
package app.baggage.ui

import com.android.kayak.arbaggage.views.baggageinfo.CustomBaggageInfoListHeader

object BaggageInfoHeaderBinder {

    @JvmStatic
    fun bindDimen(view: CustomBaggageInfoListHeader, resId: Int) {
        view.setDimenText(resId)
    }
}
