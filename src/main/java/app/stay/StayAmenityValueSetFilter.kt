package app.stay

/**
 * Фильтр выбора бытовых деталей
 * @param id Код фильтра
 * @param items Элементы фильтра
 * */
data class StayAmenityValueSetFilter(
    val id: String?,
    val items: List<StayAmenityValueSetFilterItem>
)
