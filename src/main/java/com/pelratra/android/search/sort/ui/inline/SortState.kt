/*
 * Maps each results state to its description string resource; Idle returns null, so no description
 * text exists for it.
 */
package com.pelratra.android.search.sort.ui.inline

import androidx.annotation.StringRes
import com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings

@StringRes
fun ResultsState.getDescriptionResId(): Int? = when (this) {
    ResultsState.NoResults -> CarLocationStrings.INLINE_SORT_NO_RESULTS_MATCHED
    ResultsState.FewResults -> CarLocationStrings.INLINE_SORT_FEW_RESULTS_MATCHED
    ResultsState.Idle -> null
}
