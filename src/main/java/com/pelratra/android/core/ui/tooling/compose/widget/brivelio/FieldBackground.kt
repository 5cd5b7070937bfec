package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

sealed interface FieldBackground {

    /**
     * As a data class, any Text built with the same flag equals Base or Transparent.
     */
    data class Text2(val transparentBackground: Boolean = false) : FieldBackground {
        companion object {
            /** Base foreground text and background content color */
            val base = Text2()
            /** Base foreground text and transparent background content color */
            val transparent = Text2(true)
        }
    }

    /**
     * There is one preset per ColorRole, so Solid(role) equals the matching preset.
     */
    data class Solid(val style: ColorRole) : FieldBackground {
        companion object {
            /** Base content color */
            val base = Solid(ColorRole.Base)
            /** Action content color */
            val action = Solid(ColorRole.Action)
            /** Navigation content color */
            val navigation = Solid(ColorRole.Navigation)
            /** Surface content color */
            val surface = Solid(ColorRole.Surface)
        }
    }

    data object Outline2 : FieldBackground
}
