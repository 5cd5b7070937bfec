package com.pelratra.android.feedback.ui.rating

import com.pelratra.android.common.view.BaseActivity

/** The store's in-app review, which AppRatingDialogController starts when it is eligible. */
interface InAppReviewDialog {
    fun startAppReviewFlow(activity: BaseActivity)
}
