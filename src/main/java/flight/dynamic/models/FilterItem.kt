package flight.dynamic.models

import kotlinx.serialization.Serializable

/**
 * One item of a composite flight filter. The item's "type" names its subclass by the subclass's
 * @SerialName ("valueSet", "dateValue", "range").
 */
@Serializable
sealed interface FilterItem
