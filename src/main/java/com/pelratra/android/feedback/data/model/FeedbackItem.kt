/*
 * Parcelable record of one feedback entry; consent is nullable, so it may be left unset.
 */
package com.pelratra.android.feedback.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackItem(val name: String, val comment: String, val mail: String, val consent: Boolean?) : Parcelable
