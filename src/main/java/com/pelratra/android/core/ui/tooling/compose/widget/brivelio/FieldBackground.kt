package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

sealed interface FieldBackground {

    /**
     * As a data class, any Text built with the same flag equals Base or Transparent.
     */
    data class Text(val transparentBackground: Boolean = false) : FieldBackground {
        companion object {
            /** Base foreground text and background content color */
            val Base = Text()
            /** Base foreground text and transparent background content color */
            val Transparent = Text(true)
        }
    }

    /**
     * There is one preset per ColorRole, so Solid(role) equals the matching preset.
     */
    data class Solid(val style: ColorRole) : FieldBackground {
        companion object {
            /** Base content color */
            val Base = Solid(ColorRole.Base)
            /** Action content color */
            val Action = Solid(ColorRole.Action)
            /** Navigation content color */
            val Navigation = Solid(ColorRole.Navigation)
            /** Surface content color */
            val Surface = Solid(ColorRole.Surface)
        }
    }

    data object Outline : FieldBackground
}
