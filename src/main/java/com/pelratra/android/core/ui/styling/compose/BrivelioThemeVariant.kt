/*
 * Lists the theme variants, each with a string key and an optional dark-only flag, and resolves a
 * string to a variant.
 */
package com.pelratra.android.core.ui.styling.compose

enum class BrivelioThemeVariant(
    val variant: String,
    val onlyDark: Boolean = false,
) {
    CHEAPFLIGHTS("cheapflights"),

    CHECKFELIX("checkfelix"),

    HOTELSCOMBINED("hotelscombined"),

    KAYAK("kayakFree"),

    MOMONDO("momondo", onlyDark = true),

    MUNDI("mundi"),

    SWOODOO("swoodoo"),

    K4B("enterpriseK4B");

    companion object {

        /**
         * Keys are matched exactly, and any unknown key falls back to KAYAK. For example, both
         * "kayak" and "Cheapflights" resolve to KAYAK.
         */
        fun findVariant(variant: String): BrivelioThemeVariant =
            entries.firstOrNull { it.variant == variant } ?: KAYAK

        val defaultVariant: BrivelioThemeVariant
            get() = findVariant("cheapflights")
    }
}
