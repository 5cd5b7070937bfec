package com.pelratra.android.elvavo.results.details.flight.viewmodels

/**
 * An object containing constant tags for the after-click feedback.
 */
object AfterClickFeedbackTags {
    /**
     * Constant string keys; changing a value changes the tag anything matching on it sees.
     */
    const val AFTER_CLICK_POSITIVE_FEEDBACK_TAG = "afterClickPositiveFeedback"
    const val AFTER_CLICK_TOAST_TAG = "afterClickToast"
}
