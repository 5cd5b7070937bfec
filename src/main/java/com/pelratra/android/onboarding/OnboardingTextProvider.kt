/*
 * Builds the localized title, subtitle and positive button label for each OnboardingPage. Titles
 * are context strings run through SpannableTextUtils. Subtitles are plain context strings. Button
 * labels come from i18NUtils, and for AHA_MOMENT they also depend on permission state and
 * applicationSettings.
 */
package com.pelratra.android.onboarding

import android.content.Context
import androidx.annotation.StringRes
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.util.I18NUtils
import app.settings.ApplicationSettings

class OnboardingTextProvider(val context: Context, val appConfig: AppFeatureConfig, val i18NUtils: I18NUtils, val applicationSettings: ApplicationSettings) {

    fun getTitle(content: OnboardingPage): CharSequence = when (content) {
        OnboardingPage.PROPOSITION -> getTitle(R.string.ONBOARDING_V3_PROPOSITION_PAGE_TITLE)
        OnboardingPage.AHA_MOMENT -> getTitle(R.string.ONBOARDING_V3_AHA_MOMENT_PAGE_TITLE)
    }

    /**
     * Substrings between delimiters in the resource text become bold and coloured with
     * foreground_graphic_base. The delimiter itself is decided by SpannableTextUtils.
     */
    private fun getTitle(@StringRes resId: Int): CharSequence = context.getString(resId).let {
        SpannableTextUtils.makeAllDelimitedSubstringBoldWithColor(it, context, R.color.foreground_graphic_base)
    }

    fun getPositiveCTALabel(content: OnboardingPage, hasFullPermission: Boolean): String = when (content) {
        OnboardingPage.PROPOSITION -> i18NUtils.getString(R.string.ONBOARDING_CONTINUE_BUTTON_TITLE)
        OnboardingPage.AHA_MOMENT -> {
            // Either full permission or an earlier permission request falls back to the plain
            // continue label. Only when neither holds does AHA_MOMENT show its own label.
            if (hasFullPermission || applicationSettings.hasShownRequestPermission()) {
                i18NUtils.getString(R.string.ONBOARDING_CONTINUE_BUTTON_TITLE)
            } else {
                i18NUtils.getString(R.string.ONBOARDING_AHA_MOMENT_POSITIVE_CTA_LABEL)
            }
        }
    }

    fun getSubtitle(content: OnboardingPage): CharSequence = when (content) {
        OnboardingPage.PROPOSITION -> context.getString(R.string.ONBOARDING_V3_PROPOSITION_PAGE_SUBTITLE)
        OnboardingPage.AHA_MOMENT -> context.getString(R.string.ONBOARDING_V3_AHA_MOMENT_PAGE_SUBTITLE)
    }
}
