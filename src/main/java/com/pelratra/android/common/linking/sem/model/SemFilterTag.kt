/*
 * Holds one resolved filter tag, serializable with kotlinx.serialization and parcelable via
 * Parcelize.
 */
package com.pelratra.android.common.linking.sem.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SemFilterTag(
    val property: String,
    val value: String,
    val filterName: String,
) : Parcelable
