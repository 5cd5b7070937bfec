package com.pelratra.android.search.filters.iris

/**
 * A filter the results of a poll are checked against on the device, result by result (by the
 * result's index in the poll's result list).
 */
abstract class IrisFilter {

    /** The user changed the filter away from its defaults. */
    abstract val isActive: Boolean

    /** Back to the filter's defaults. */
    abstract fun reset()

    abstract fun shows(index: Int): Boolean

    abstract fun showsByDefault(index: Int): Boolean

    /**
     * How the options of a filter combine ("combineUsing"): a result shows when any checked option
     * lets it through (UNION) or when every option does (INTERSECTION). NONE: the server filters.
     */
    enum class CombinationMethod {
        UNION,
        INTERSECTION,
        NONE;

        companion object {
            /** The method named (any case); null for a missing or unknown name. */
            @JvmStatic
            fun of(value: String?): CombinationMethod? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
    }
}
