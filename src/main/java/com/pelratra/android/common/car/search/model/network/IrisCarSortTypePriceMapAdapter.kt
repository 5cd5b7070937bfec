/*
 * Converts between a JSON object keyed by short sort-order codes and a map from SortOrder to
 * price. Reading walks the tokens and maps each key through toCarSortType. Each value is read as a
 * bare number or from a nested object's price field, then rounded up to two decimals. The map is a
 * LinkedHashMap, which keeps the JSON order. Writing maps the keys back through toSortTypeName and
 * writes each price as a long.
 */
package com.pelratra.android.common.car.search.model.network

import app.iris.car.SortOrder
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Reads lowest prices per sort type from a JSON object keyed by sort order name.
 *
 * Each value is either a plain number or an object holding a "price" or "numericPrice" field.
 */
class IrisCarSortTypePriceMapAdapter : TypeAdapter<Map<SortOrder, BigDecimal>>() {

    /**
     * A drained reader and a JSON null both yield null; any other token apart from an object fails
     * the check with IllegalStateException.
     */
    override fun read(reader: JsonReader): Map<SortOrder, BigDecimal>? {
        if (!reader.hasNext()) {
            return null
        }
        val token = reader.peek()
        check(token === JsonToken.BEGIN_OBJECT || token === JsonToken.NULL) { "Unexpected token: $token" }
        if (token === JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return readMap(reader)
    }

    @Suppress("GsonIllegalTypeAdapterDeclaration")
    override fun write(writer: JsonWriter, value: Map<SortOrder, BigDecimal>?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        for ((sortOrder, rawValue) in value) {
            writer.name(toSortTypeName(sortOrder))
            // toLong drops the fraction, so 12.99 is written as 12 and reads back as 12.00.
            writer.value(rawValue.toLong())
        }
        writer.endObject()
    }

    private fun readMap(reader: JsonReader): Map<SortOrder, BigDecimal> {
        reader.beginObject()
        val valueMap: MutableMap<SortOrder, BigDecimal> = LinkedHashMap()
        // A repeated key overwrites its earlier value. A key that toCarSortType does not recognise
        // throws IllegalArgumentException, so the whole map fails rather than that entry being
        // skipped.
        while (reader.peek() !== JsonToken.END_OBJECT) {
            val name = reader.nextName()
            val sortType = toCarSortType(name)
            if (!reader.hasNext()) {
                error("Unexpected EOF")
            }
            var token = reader.peek()
            // At this level quoted strings are rejected. Inside a nested object, readBigDecimal's
            // nextString also accepts a quoted numeric price.
            check(token === JsonToken.BEGIN_OBJECT || token === JsonToken.NUMBER) { "Unexpected token: $token" }
            // Expects plain numbers or objects holding a "price" or "numericPrice" field
            val value = if (token === JsonToken.BEGIN_OBJECT) {
                readObject(reader)
            } else {
                readBigDecimal(reader)
            }
            valueMap[sortType] = value
        }
        reader.endObject()
        return valueMap
    }

    private fun readBigDecimal(reader: JsonReader): BigDecimal {
        val numericValue = reader.nextString()
        // Parsing the token's text keeps the decimal digits exactly as written, with no double
        // conversion. RoundingMode.UP rounds away from zero, so 10.001 becomes 10.01 and -10.001
        // becomes -10.01. A non-numeric string throws NumberFormatException.
        return BigDecimal(numericValue).setScale(ROUNDING_DIGITS, RoundingMode.UP)
    }

    private fun readObject(reader: JsonReader): BigDecimal {
        reader.beginObject()
        // An object with neither field yields 0. When both fields appear, the later one wins.
        var value = BigDecimal.ZERO
        while (reader.peek() !== JsonToken.END_OBJECT) {
            val name = reader.nextName()
            if (name == "price" || name == "numericPrice") {
                value = readBigDecimal(reader)
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return value
    }

    private fun toCarSortType(sortType: String): SortOrder {
        return when (sortType) {
            "price_a" -> SortOrder.PRICE_ASCENDING
            "rank_a" -> SortOrder.RANK_ASCENDING
            "score_b" -> SortOrder.SCORE_DESCENDING
            "distance_a" -> SortOrder.DISTANCE_ASCENDING
            else -> throw IllegalArgumentException("Unknown sort type: $sortType")
        }
    }

    private fun toSortTypeName(sortOrder: SortOrder): String {
        return when (sortOrder) {
            SortOrder.PRICE_ASCENDING -> "price_a"
            SortOrder.RANK_ASCENDING -> "rank_a"
            SortOrder.SCORE_DESCENDING -> "score_b"
            SortOrder.DISTANCE_ASCENDING -> "distance_a"
            else -> sortOrder.name
        }
    }

    companion object {
        private const val ROUNDING_DIGITS = 2
    }

}
