package com.pelratra.android.splash

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import datecard.DateCardState

/**
 * State of the splash screen if application being launched and some irrecoverable error occurred.
 */
@Parcelize
data class SplashAppIrrecoverableUiState(val reason: Int) : DateCardState, Parcelable
