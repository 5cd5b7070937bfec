/*
 * Parcelable search result item holding string resource ids for a disclaimer heading and
 * description, plus an impressum path.
 */
package com.pelratra.android.elvavo.results.list

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import search.results2.SearchResultItem

@Parcelize
data class DisclaimerHeaderViewModel(
    @StringRes
    val headerResId: Int,
    @StringRes
    val descriptionResId: Int,
    val impressumPath: String
) : Parcelable, SearchResultItem
