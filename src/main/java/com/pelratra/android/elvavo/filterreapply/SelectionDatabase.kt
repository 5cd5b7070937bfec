package com.pelratra.android.elvavo.filterreapply

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The stored selection records of one search vertical, kept in one JSON file. It holds at most
 * [capacity] records: the oldest is dropped to make room for a new one.
 */
class SelectionDatabase<SELECTIONS_TYPE>(
    val records: MutableList<SelectionRecord<SELECTIONS_TYPE>> = mutableListOf(),
    private val capacity: Int = DEFAULT_CAPACITY
) {

    @Throws(JSONException::class)
    constructor(json: JSONObject, driver: JsonRecordDriver<SELECTIONS_TYPE>) : this(
        records = json.getJSONArray(PROP_RECORDS).let { array ->
            MutableList(array.length()) { SelectionRecord(array.getJSONObject(it), driver) }
        }
    )

    /** Drops the record with the oldest time stamp when the database is full. */
    fun removeOldestRecordIfFull() {
        if (records.size >= capacity) {
            records.minByOrNull { it.timeStamp }?.let { records.remove(it) }
        }
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().put(PROP_RECORDS, JSONArray().apply { records.forEach { put(it.toJson()) } })

    companion object {
        private const val PROP_RECORDS = "records"
        const val DEFAULT_CAPACITY = 20
    }
}
