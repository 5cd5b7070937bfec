package com.pelratra.android.appbase

import android.content.Context
import app.locale.LocaleProvider

/**
 * The app's hotel location mapper that AppDependencyModule binds as a single, over the app's
 * context and its locale.
 */
class HotelLocationMapper(
    private val context: Context,
    private val localeProvider: LocaleProvider,
)
