/*
 * Writes a search hint resource id into a copy of the held header state; null or non-positive ids
 * such as 0 become null, and a null state stays null.
 */
package com.pelratra.android.frontdoor

import androidx.lifecycle.MediatorLiveData

private class SetSearchHintResId(
    private val data: MediatorLiveData<SearchHeaderState?>
) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        data.value = data.value?.copy(integer?.takeIf { it > 0 })
    }
}
