/*
 * Backs a coupon badge whose button copies the coupon code to the clipboard and confirms it with a
 * snackbar, while a plain badge click does nothing.
 */
package com.pelratra.android.search.hotels.model

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import app.settings.ApplicationSettings
import com.pelratra.android.core.util.ClipboardUtils
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.search.hotels.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CouponBadgeViewModel(
    val savings: Double?,
    val detailsUrl: String?,
    val coupon: String?,
    visible: Boolean = !coupon.isNullOrEmpty(),
) : BadgeViewModel, KoinComponent {
    /**
     * Resolved lazily by Koin on first access, which happens only when a snackbar is built.
     */
    private val applicationSettings: ApplicationSettings by inject()
    val visible: Boolean = visible

    override fun onBadgeButtonClick(view: View) {
        val context = view.context
        if (!coupon.isNullOrEmpty()) {
            // Null when the context is not an Activity; the copy still happens, but no snackbar is
            // shown.
            val activity = ContextUtils.castContextTo(view.context, Activity::class.java)
            ClipboardUtils.pushToClipboard(view.context, "discountCoupon", coupon)
            val contentView = activity?.findViewById<View>(android.R.id.content)
            val snackbar = contentView?.let {
                Snackbar.make(
                    it,
                    context.getString(R.HotelsStrings.DISCOUNT_COUPON_COPIED_MESSAGE, coupon),
                    applicationSettings.longSnackbarTime
                )
            }
            snackbar?.show()
        }
    }

    override fun onBadgeClick(view: View) {}
}
