package app.stay

/**
 * Содержит информацию о pop-up хинтах
 *
 * @param localizedTooltipTitle Локализированный заголовок для Tooltip
 * @param localizedTooltipText Локализированный текст для Tooltip
 * @param localizedTooltipActionText Локализированный текст для действия (кнопки) в Tooltip. Может быть null.
 * @param detailsUrl Ссылка для действия в Tooltip. Может быть null.
 * */
data class TooltipDetails(
    val localizedTooltipTitle: String?,
    val localizedTooltipText: String?,
    val localizedTooltipActionText: String?,
    val detailsUrl: Url?
)
