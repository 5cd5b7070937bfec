package com.pelratra.android.search.filters.iris

/**
 * One option of a value set filter: whether it is checked, and which results it lets through
 * (the results whose indexes are in its bucket, by its checked or unchecked strategy).
 */
interface IrisOptionItem {
    val id: String?
    val displayName: String?
    val price: Int?
    val resultsCount: Int?
    val checkedStrategy: String?
    val uncheckedStrategy: String?
    var isSelected: Boolean
    val defaultValue: Boolean
    val isDisabled: Boolean
    val isHidden: Boolean

    /** The user changed this option away from its default. */
    val isActive: Boolean
        get() = isSelected != defaultValue

    /** Back to its default state. */
    fun reset()

    /** Checks or unchecks this option in place. */
    fun setSelectedState(selected: Boolean) {
        isSelected = selected
    }

    /** The same option with another checked state (a selection carried over from an earlier poll). */
    fun copyWithSelected(selected: Boolean): IrisOptionItem = BaseFilterItem(this, selected)

    /** Whether the result at index shows with this option as the user set it. */
    fun shows(index: Int, bucket: IntArray): Boolean = isVisible(isSelected, index, bucket)

    /** Whether the result at index shows with this option at its default. */
    fun showsByDefault(index: Int, bucket: IntArray): Boolean = isVisible(defaultValue, index, bucket)

    private fun isVisible(checked: Boolean, index: Int, bucket: IntArray): Boolean =
        if (checked) isVisible(checkedStrategy, VISIBLE_IF_IN_BUCKET, index, bucket) else isVisible(uncheckedStrategy, VISIBLE, index, bucket)

    companion object {
        private const val VISIBLE = "all"
        private const val VISIBLE_IF_IN_BUCKET = "selected"
        private const val VISIBLE_IF_NOT_IN_BUCKET = "unselected"
        private const val NOT_VISIBLE = "none"

        /**
         * A missing strategy is the usual one (fallback): a checked option shows the results in
         * its bucket, an unchecked one shows every result.
         */
        private fun isVisible(strategy: String?, fallback: String, index: Int, bucket: IntArray): Boolean = when (strategy ?: fallback) {
            VISIBLE -> true
            NOT_VISIBLE -> false
            VISIBLE_IF_IN_BUCKET -> bucket.contains(index)
            VISIBLE_IF_NOT_IN_BUCKET -> !bucket.contains(index)
            else -> isVisible(fallback, fallback, index, bucket)
        }
    }
}
