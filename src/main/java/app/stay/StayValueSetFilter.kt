package app.stay

/** A filter set that provides a value set list of filters. */
public data class StayValueSetFilter(override val id: String?, override val items: List<StayValueSetFilterItem>) :
  FilterSet
