/*
 * Reports a right-to-left layout only when the default locale's layout direction is RTL and the
 * build configuration also has RTL enabled.
 */
package com.pelratra.android.common.settings

import android.text.TextUtils
import android.view.View
import app.settings.RightToLeftSettings
import com.pelratra.android.AppConfiguration
import java.util.Locale

class LocaleDirectionSettings(private val buildConfigHelper: AppConfiguration) : RightToLeftSettings {

    override fun isRTL(): Boolean {
        val locale = Locale.getDefault()
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL &&
                buildConfigHelper.isRTLEnabled
    }
}
