/*
 * Content model read through Gson annotations: a width, an optional element kind and an optional
 * list of elements.
 */
package app.lorrazo.content

import com.google.gson.annotations.SerializedName
import notification.ContentElement
import unit.Content

data class ArrayContent(

    @SerializedName("width")
    val width: Int = 0,

    @SerializedName("elementType")
    val elementType: ArrayElementType? = null,

    @SerializedName("elements")
    val elements: List<ContentElement>? = null
) : Content
