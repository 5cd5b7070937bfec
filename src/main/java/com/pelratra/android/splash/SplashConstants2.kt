/*
 * Holds splash timing values in milliseconds and a log tag, all private to this file.
 */
package com.pelratra.android.splash

private const val CONSENT_LOGO_SCREEN_TIME_MS: Long = 750
private const val LOGO_SCALE_DURATION_MS: Long = 500
private const val CONSENT_FADE_DURATION_MS: Long = 200
private const val TAG = "Splash"
