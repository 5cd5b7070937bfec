package com.pelratra.android.feedback.ui.rating

import com.pelratra.android.feedback.ui.rating.ReviewManagerFactory
import com.pelratra.android.common.view.BaseActivity
import q6.b_2

/**
 * Wraps the static factory call in an instance, so callers can be given a different one.
 */
class ReviewManagerFactoryFactory {

    fun create(activity: BaseActivity): b_2 = ReviewManagerFactory.create(activity)
}
