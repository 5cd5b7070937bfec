/*
 * Holds a list block read from JSON by Gson key names: an optional styled header, item style,
 * elements and actions; all defaults give a no-argument constructor.
 */
package lorrazo.list

import app.ui.model.DetailItemType
import app.ui.model.SimpleContentType
import com.google.gson.annotations.SerializedName
import unit.Content

data class ListContent(

    @SerializedName("headerStyle") val headerStyle: SimpleContentType? = null,

    @SerializedName("header") val header: GenericListHeader? = null,

    @SerializedName("itemStyle") val itemStyle: DetailItemType? = null,

    @SerializedName("items") val items: List<ListElement>? = emptyList(),

    @SerializedName("actions") val actions: ListActions? = null
) : Content
