package com.pelratra.android.search.filters.ui

/**
 * Used to keep the state of a header within the filters.
 */
sealed interface SearchFilterHeaderState {
    /**
     * A header with "Select all" and "Clear all" links.
     *
     * @param isSelectAllEnabled Will determine if "select all" is enabled or not.
     * @param isClearAllEnabled Will determine if "clear all" is enabled or not.
     */
    data class TopHeader(val isSelectAllEnabled: Boolean, val isClearAllEnabled: Boolean) : SearchFilterHeaderState

    /**
     * Configuration to show a checkbox.
     *
     * @param state Indicates the state of the checkbox. The states are [CheckboxState.Checked], [CheckboxState.Unchecked] and [CheckboxState.PartiallyChecked].
     */
    data class EmbeddedCheckbox(val state: CheckboxState) : SearchFilterHeaderState {
        enum class CheckboxState {
            /**
             * When the filter is checked.
             */
            Checked,

            /**
             * When the filter had been partially checked.
             */
            PartiallyChecked,

            /**
             * When the filter is unchecked.
             */
            Unchecked;
        }

        companion object {
            /**
             * Folds two flags into one of three states; Unchecked only results when both flags are
             * false.
             */
            fun getState(isChecked: Boolean, isPartial: Boolean): CheckboxState {
                return when {
                    // isChecked is tested first, so it wins over isPartial: getState(true, true)
                    // gives Checked, while getState(false, true) gives PartiallyChecked.
                    isChecked -> CheckboxState.Checked
                    isPartial -> CheckboxState.PartiallyChecked
                    else -> CheckboxState.Unchecked
                }
            }
        }
    }

    /**
     * If no header state is required.
     */
    data object None : SearchFilterHeaderState
}
