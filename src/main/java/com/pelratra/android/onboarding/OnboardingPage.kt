/*
 * Defines two onboarding pages, each with a drawable and a choice of JSON animation asset path.
 * The isHotelsCombined flag takes priority over dark mode, and isTablet matters only in that
 * branch.
 */
package com.pelratra.android.onboarding

import androidx.annotation.DrawableRes

enum class OnboardingPage(
        @DrawableRes val imageResource: Int,
) {

    PROPOSITION(R.drawable.ic_proposition),
    AHA_MOMENT(R.drawable.ic_aha_moment),
    ;

    /**
     * Example: AHA_MOMENT with isHotelsCombined and isTablet true gives
     * hc-onboarding-2-border.json. With isHotelsCombined false, only isDarkMode decides and
     * isTablet is ignored.
     */
    fun getAnimation(isDarkMode: Boolean, isHotelsCombined: Boolean, isTablet: Boolean = false): String {
        return if (isHotelsCombined) {
            when (this) {
                PROPOSITION -> if (isTablet) HC1_BORDER else HC1
                AHA_MOMENT -> if (isTablet) HC2_BORDER else HC2
            }
        } else {
            getDefaultAnimation(isDarkMode)
        }
    }

    private fun getDefaultAnimation(isDarkMode: Boolean) : String {
        // The when over this is exhaustive, so a new page won't compile until both methods name an
        // asset for it.
        return when(this) {
            PROPOSITION -> if (isDarkMode) PROPOSITION_DARK else PROPOSITION_LIGHT
            AHA_MOMENT -> if (isDarkMode) AHA_MOMENT_DARK else AHA_MOMENT_LIGHT
        }
    }

    private companion object {
        @Deprecated("This value should not be used.")
        const val HC1_BORDER = "animations/hc-onboarding-1-border.json"
        @Deprecated("This value should not be used.")
        const val HC1 = "animations/hc-onboarding-1.json"
        @Deprecated("This value should not be used.")
        const val HC2_BORDER = "animations/hc-onboarding-2-border.json"
        @Deprecated("This value should not be used.")
        const val HC2 = "animations/hc-onboarding-2.json"

        @Deprecated("This value should not be used.")
        const val PROPOSITION_LIGHT = "animations/onboarding-compare.json"
        @Deprecated("This value should not be used.")
        const val PROPOSITION_DARK = "animations/onboarding-compare-darkmode.json"
        @Deprecated("This value should not be used.")
        const val AHA_MOMENT_LIGHT = "animations/onboarding-price.json"
        @Deprecated("This value should not be used.")
        const val AHA_MOMENT_DARK = "animations/onboarding-price-darkmode.json"
    }
}
