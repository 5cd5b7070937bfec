/*
 * Four display states: checked, unchecked, loading, or gone from view.
 */
package com.pelratra.android.account.privacy

enum class ArrangerExclusiveModeState {
    Checked,
    Unchecked,
    Loading,
    Gone,
}
