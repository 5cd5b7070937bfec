/*
 * Turns one unit JSON object into e_2 by reading its header and style separately, then choosing
 * the content class from the style value. All three parts are parsed with a private plain Gson
 * rather than the supplied context, so adapters registered on the outer Gson are not applied to
 * them. A missing style or one with no mapping is passed as an IllegalArgumentException to
 * u0.crashlyticsNoContext, and null is returned.
 */
package com.pelratra.android.frontdoor.network

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.core.v.u0
import com.pelratra.android.frontdoor.network.d.b
import com.pelratra.android.frontdoor.network.d.e.e_2
import com.pelratra.android.frontdoor.network.d.e.f_2
import com.pelratra.android.frontdoor.network.d.e.k_2
import com.pelratra.android.frontdoor.network.d.e.n.i_2
import java.lang.reflect.Type

/**
 * Deserializing unit content based on its style.
 */
class FrontDoorUnitJsonDeserializer : JsonDeserializer<e_2> {

    private val gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): e_2? {
        val jsonObject = json.asJsonObject
        val header = gson.fromJson(jsonObject["header"], e_2.a::class.java)
        val style = gson.fromJson(jsonObject["style"], b::class.java)
        val contentJson = jsonObject["content"]

        // If style is null because the key is absent or JSON null, Gson returns null, the block is
        // skipped and execution falls through to the report.
        style?.let {
            val content: f_2 = when (it) {
                b.PROMO_CARD -> gson.fromJson(
                    contentJson,
                    k_2::class.java
                )
                b.TALL_QUARTER_CARD_CAROUSEL -> gson.fromJson(
                    contentJson,
                    com.pelratra.android.frontdoor.network.d.e.n.k_2::class.java
                )
                // Both carousel styles share one content class.
                b.HALF_CARD_CAROUSEL,
                b.QUARTER_CARD_CAROUSEL -> gson.fromJson(
                    contentJson,
                    i_2::class.java
                )
                b.QUARTER_CARD_LIST -> gson.fromJson(
                    contentJson,
                    com.pelratra.android.frontdoor.network.d.e.o.a::class.java
                )
                else ->
                    // Other styles are reported as unsupported below
                    return@let
            }

            // This is reached only when a content class was chosen, and it returns from
            // deserialize itself rather than just the let.
            return e_2(header, content)
        }

        "Unsupported content style: $style".let {
            // The message names the style, which reads null when the key was missing.
            u0.crashlyticsNoContext(IllegalArgumentException(it))
        }
        return null
    }
}
