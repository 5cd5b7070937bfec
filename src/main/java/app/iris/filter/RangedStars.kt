package app.iris.filter

import com.pelratra.android.search.filters.model.FilterSummary
import com.pelratra.android.search.hotels.model.HotelSearchData

// When the star filter is active, only its selected options count;
// the first option's value is parsed without its last character
fun HotelSearchData.rangedStars(): Int? = activeFilter?.rangedStars
  ?.filter { filter ->
    val summary = FilterSummary(activeFilter?.rangedStars)
    // An inactive star filter keeps every option, so the first option is used.
    !summary.isActive || (summary.isActive && filter.isSelected)
  }?.map {
    // The last character is dropped before parsing, and a null value yields null.
    it.value?.substring(0, it.value!!.length - 1)?.toInt()
  }?.firstOrNull()
