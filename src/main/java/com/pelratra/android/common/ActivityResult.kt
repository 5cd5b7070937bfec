package com.pelratra.android.common

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One result an activity received in onActivityResult, kept (and saved across recreation) until the
 * screen can handle it.
 */
@Parcelize
data class ActivityResult(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?,
) : Parcelable
