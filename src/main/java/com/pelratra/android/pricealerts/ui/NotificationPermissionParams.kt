/*
 * Parcelable sheet arguments; navigateToSettings is required, and isThirdSessionNotificationPrompt
 * defaults to false.
 */
package com.pelratra.android.pricealerts.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationPermissionParams(
    val origin: String?,
    val destination: String?,
    val navigateToSettings: Boolean,
    val isThirdSessionNotificationPrompt: Boolean = false
) : Parcelable
