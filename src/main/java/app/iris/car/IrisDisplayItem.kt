/*
 * Gson model of a display entry: a type tag plus optional content typed by an interface.
 */
package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.car.search.model.network.IrisListDisplayItemDeserializer

/**
 * Gson hands this class to the named deserializer instead of reflection, because it cannot
 * instantiate the interface-typed content on its own.
 */
@JsonAdapter(IrisListDisplayItemDeserializer::class)
data class IrisDisplayItem(

    @SerializedName("type")
    val type: IrisDisplayItemType,

    val content: IrisDisplayContent? = null

)
