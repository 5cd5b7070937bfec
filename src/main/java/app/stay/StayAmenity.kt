package app.stay

/**
 * Одна бытовая деталь
 *
 * @param icon Код иконки данной бытовой детали
 * @param localizedCategory Локализированная строка -- категория бытовой детали. Может быть null
 * @param category Код категории, соответсвующий localizedCategory
 * @param localizedName Локализированное наименование бытовой детали
 * @param isDisabled Флаг недоступности данной бытовой детали
 * */
data class StayAmenity(
    val icon: String?,
    val localizedCategory: String?,
    val category: ReviewTopic?,
    val localizedName: String?,
    val isDisabled: Boolean
)
