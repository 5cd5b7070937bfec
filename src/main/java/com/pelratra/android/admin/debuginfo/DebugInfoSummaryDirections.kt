/*
 * Builds the navigation directions that leave the debug info summary. Each companion function
 * pairs a target action id with its arguments, and the Navigation component reads actionId and
 * arguments from the returned NavDirections. Instances can only come from the companion, because
 * the outer constructor and both data classes are private.
 */
package com.pelratra.android.admin.debuginfo

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.R

public class DebugInfoSummaryDirections private constructor() {
    private data class ActionInfoSummaryToInfoDetails(
        val title: String,
        val details: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionInfoSummaryToInfoDetails

        /**
         * Builds a new Bundle on every read. The string keys are what the receiving destination
         * looks up.
         */
        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("details", this.details)
                return result
            }
    }

    private data class ActionInfoSummaryToInfoEditableDetails(
        val title: String,
        val details: String,
        val isNumber: Boolean,
        val requestKey: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionInfoSummaryToInfoEditableDetails

        /**
         * Uses the same keys as the read-only details action, plus isNumber and requestKey, and
         * sets all four every time.
         */
        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("details", this.details)
                result.putBoolean("isNumber", this.isNumber)
                result.putString("requestKey", this.requestKey)
                return result
            }
    }

    public companion object {
        public fun actionInfoSummaryToInfoDetails(title: String, details: String): NavDirections =
            ActionInfoSummaryToInfoDetails(title, details)

        public fun actionInfoSummaryToInfoEditableDetails(
            title: String,
            details: String,
            isNumber: Boolean,
            requestKey: String,
        ): NavDirections = ActionInfoSummaryToInfoEditableDetails(title, details, isNumber, requestKey)

        /**
         * This action carries no arguments, so the library's ActionOnlyNavDirections, whose
         * arguments are an empty Bundle, is enough.
         */
        public fun actionInfoSummaryToLogCat(): NavDirections =
            ActionOnlyNavDirections(R.id.actionInfoSummaryToLogCat)
    }
}
