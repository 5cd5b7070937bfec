/*
 * Writes the effective dark mode status on each startup. The stored ApplicationSettings value is
 * kept when Feature_Dark_Mode is on; otherwise MANUAL_OFF is written, which forces dark mode off
 * while the feature is disabled.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.preferences.DarkModeStatus
import com.pelratra.android.preferences.MutablePreferences
import app.settings.ApplicationSettings

class DarkModeInitializer(
    private val appConfig: AppFeatureConfig,
    private val appSettings: ApplicationSettings,
    private val appSettingsRepository: MutablePreferences,
) : Initializer {
    override suspend fun execute(intent: Intent?) {
        val newStatus = if (appConfig.Feature_Dark_Mode()) appSettings.darkModeStatus else DarkModeStatus.MANUAL_OFF
        appSettingsRepository.setDarkModeStatus(newStatus)
    }
}
