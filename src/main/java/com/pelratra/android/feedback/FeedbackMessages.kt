package com.pelratra.android.feedback

/**
 * The messages the feedback screen shows when a field fails its check.
 */
object FeedbackMessages {
    object Message {
        @JvmField
        val FEEDBACK_SCREEN_ENTER_COMMENTS = R.string.FEEDBACK_SCREEN_ENTER_COMMENTS

        @JvmField
        val LOGIN_SCREEN_MESSAGE_VALIED_EMAIL = R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL
    }
}
