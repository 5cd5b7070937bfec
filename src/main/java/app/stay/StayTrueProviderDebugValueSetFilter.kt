package app.stay

/** A filter containing filter items with info metadata. */
public data class StayTrueProviderDebugValueSetFilter(
    override val id: String?,
    override val items: List<StayValueSetFilterItem>,
    /** Additional filter info metadata. */
    val info: List<StayTrueProviderDebugValueSetFilterItem>,
) : FilterSet
