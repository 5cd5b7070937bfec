/*
 * Defines three button variants as singleton objects; each overrides toString, so printing one
 * gives "Default", "Chart" or "Disabled".
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

sealed interface ButtonVariant {
    data object DefaultVariant : ButtonVariant {
        override fun toString(): String = "Default"
    }

    data object ChartVariant : ButtonVariant {
        override fun toString(): String = "Chart"
    }

    data object DisabledVariant : ButtonVariant {
        override fun toString(): String = "Disabled"
    }
}
