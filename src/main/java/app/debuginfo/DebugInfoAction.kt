/*
 * Navigation actions raised from the debug info screen. Each one carries a fixed name string and
 * the arguments its destination needs.
 */
package app.debuginfo

import navigation.NavigationAction

sealed interface DebugInfoAction : NavigationAction {
    override val name: String

    sealed interface FromDebugInfo : DebugInfoAction {
        override val name: String

        data object ToLogcat : FromDebugInfo {
            override val name: String = "DebugInfoActions.FromDebugInfo.ToLogcat"
        }

        /**
         * These are plain classes, not data classes, so two instances with the same title and
         * details are not equal.
         */
        class ToDebugInfoDetails(val title: String, val details: String) : FromDebugInfo {
            override val name: String = "DebugInfoActions.FromDebugInfo.ToDebugInfoDetails"
        }

        class ToDebugInfoEditableDetails(
            val title: String,
            val details: String,
            val isNumber: Boolean,
            val requestKey: String,
        ) : FromDebugInfo {
            override val name: String = "DebugInfoActions.FromDebugInfo.ToDebugInfoEditableDetails"
        }
    }
}
