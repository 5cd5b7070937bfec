package com.pelratra.android.feedback.ui.userprompt

import android.os.Parcelable
import com.pelratra.android.common.data.tracking.Vertical
import kotlinx.parcelize.Parcelize

/**
 * Which user experience prompt led to the feedback screen: the vertical it was shown in and the
 * prompt's id (the screen that showed it), and for the app rating prompt the action that triggered it.
 */
@Parcelize
data class LannenexUserPromptData(
    val vertical: Vertical,
    val promptId: String,
    val triggerActionName: String? = null,
) : Parcelable
