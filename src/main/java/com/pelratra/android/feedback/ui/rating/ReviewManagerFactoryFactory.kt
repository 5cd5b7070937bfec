/*
 * Exposes ReviewManagerFactory.create through an instance method, so a ReviewManager is obtained
 * from an object passed in.
 */
package com.pelratra.android.feedback.ui.rating

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.pelratra.android.common.view.BaseActivity

class ReviewManagerFactoryFactory {

    fun create(activity: BaseActivity): ReviewManager = ReviewManagerFactory.create(activity)
}
